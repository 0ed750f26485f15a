/*
 * Credits screen opened from the drawer; its only interaction is the tap on the Opta logo, handled
 * by OptaUrlClickListener. It makes no data requests, so both request callbacks are empty.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andsantos.data.RequestType;

public class CreditsActivity extends NetcoDataActivityWithDrawer {
    public static void launch(Context context) {
        final Intent intent = new Intent(context, CreditsActivity.class);
        // With CLEAR_TOP, any activities above an existing instance in the task are finished when
        // the screen is reopened.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public int getDrawerMenuId() {
        return R.id.menu_drawer_credits;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
        getSupportActionBar().setTitle(getString(R.string.menu_credits));

        findViewById(R.id.opta_logo).setOnClickListener(new OptaUrlClickListener(this));
    }

    @Override
    public void onRequestFinishedSuccess(RequestType request, Bundle successBundle) {

    }

    @Override
    public void onRequestFinishedError(RequestType request, Bundle errorBundle) {

    }
}
