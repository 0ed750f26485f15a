/*
 * Keeps the options menu of a drawer activity in step with the drawer: each time the drawer
 * finishes opening or closing, the owning activity is asked to rebuild its menu.
 */
package com.galvimex.andsantos.abstracts;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.galvimex.andsantos.R;

final class ActivityDrawerToggle extends ActionBarDrawerToggle {

    final NetcoDataActivityWithDrawer drawer;

    ActivityDrawerToggle(NetcoDataActivityWithDrawer drawer, Activity activity, DrawerLayout drawerLayout) {
        // The two string resources serve as the accessibility descriptions of the open and close
        // actions.
        super(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        this.drawer = drawer;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        drawer.supportInvalidateOptionsMenu();
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        drawer.supportInvalidateOptionsMenu();
    }
}
