/*
 * A drawer screen hosting the ShareFragmentNew declared in its layout. Its only logic passes
 * activity results on to that fragment; its request callbacks do nothing.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.fragment.ShareFragmentNew;

public class ShareActivity extends NetcoDataActivityWithDrawer {

    private ShareFragmentNew mShareFragment;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ShareActivity.class);
        // CLEAR_TOP reuses an existing instance and removes activities above it, and NO_ANIMATION
        // suppresses the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        getSupportActionBar().setTitle(getString(R.string.menu_share));

        // Looked up after setContentView, since the fragment comes from the inflated layout; it
        // stays null if the layout has no such fragment.
        mShareFragment = (ShareFragmentNew) getSupportFragmentManager().findFragmentById(R.id.share_fragment);
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle data) {
        //nothing to do
    }

    @Override
    public void onRequestFinishedError(RequestType inputRequestType, Bundle data) {
        //nothing to do
    }

    @Override
    public int getDrawerMenuId() {
        // The drawer menu item id for this screen.
        return R.id.menu_drawer_share;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to the fragment only if the lookup in onCreate found it.
        if (mShareFragment != null) {
            mShareFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
