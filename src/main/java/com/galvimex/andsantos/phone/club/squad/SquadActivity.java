/*
 * Screen that hosts the squad page inside the drawer layout, with the squad menu title. All of its
 * content comes from the SquadPage fragment, and it ignores request callbacks.
 */
package com.galvimex.andsantos.phone.club.squad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.fragment.club.squad.SquadPage;

public class SquadActivity extends NetcoDataActivityWithDrawer {

    public static void launch(Context context) {
        Intent intent = new Intent(context, SquadActivity.class);
        // CLEAR_TOP reuses an existing instance in the task by removing the activities above it.
        // NO_ANIMATION suppresses the transition when switching from the drawer.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad);

        getSupportActionBar().setTitle(R.string.menu_elenco);

        setBanner();

        // This runs on every onCreate, including re-creation after rotation, so a fresh SquadPage
        // replaces any fragment the system restored into the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, SquadPage.newInstance()).commit();
    }

    @Override
    public int getDrawerMenuId() {
        // Identifies this screen's entry among the drawer menu items.
        return R.id.menu_drawer_squad;
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle bundle) {

    }

    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle bundle) {

    }
}
