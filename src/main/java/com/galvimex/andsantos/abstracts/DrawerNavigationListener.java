/*
 * Turns a tap on a navigation drawer entry into a screen change. Most entries call a static launch
 * method of the matching activity with the drawer activity as context, one opens a fixed web page
 * inside WebWithDrawerActivity, and the media kit entry hands a string resource to the system as a
 * view intent. After any entry, including ids that match no case, the drawer closes and the tap
 * counts as handled.
 */
package com.galvimex.andsantos.abstracts;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.phone.CalendarMatchesActivity;
import com.galvimex.andsantos.phone.CreditsActivity;
import com.galvimex.andsantos.phone.HomeActivity;
import com.galvimex.andsantos.phone.InstagramActivity;
import com.galvimex.andsantos.phone.ShareActivity;
import com.galvimex.andsantos.phone.StandingsActivity;
import com.galvimex.andsantos.phone.TwitterActivity;
import com.galvimex.andsantos.phone.WebWithDrawerActivity;
import com.galvimex.andsantos.phone.club.squad.SquadActivity;

final class DrawerNavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    final NetcoDataActivityWithDrawer drawer;

    DrawerNavigationListener(NetcoDataActivityWithDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_drawer_home:
                HomeActivity.launch(drawer);
                break;

            case R.id.menu_drawer_calendar:
                CalendarMatchesActivity.launch(drawer);
                break;

            case R.id.menu_drawer_standings:
                StandingsActivity.launch(drawer);
                break;

            case R.id.menu_drawer_squad:
                SquadActivity.launch(drawer);
                break;

            case R.id.menu_drawer_facebook:
                // Besides the address and title, this entry passes its own menu id along to the
                // web screen.
                WebWithDrawerActivity.launch(drawer, "https://www.social.example/club",
                        drawer.getString(R.string.facebook), R.id.menu_drawer_facebook);
                break;

            case R.id.menu_drawer_twitter:
                TwitterActivity.launch(drawer);
                break;

            case R.id.menu_drawer_instagram:
                InstagramActivity.launch(drawer);
                break;

            case R.id.menu_drawer_share:
                ShareActivity.launch(drawer);
                break;

            case R.id.menu_drawer_credits:
                CreditsActivity.launch(drawer);
                break;

            case R.id.menu_drawer_media_kit:
                // The app_announce string must parse as a Uri that some installed app can view;
                // the intent carries no extras.
                final String appAnnounce = drawer.getString(R.string.app_announce);
                final Uri uri = Uri.parse(appAnnounce);
                final Intent mediaKitIntent = new Intent(Intent.ACTION_VIEW, uri);
                drawer.startActivity(mediaKitIntent);
                break;
        }

        drawer.closeDrawers();

        // Returning true tells the NavigationView to show the tapped item as selected.
        return true;
    }
}
