/*
 * Base screen for activities that sit inside a navigation drawer. onCreate installs a shared
 * layout with toolbar, drawer and navigation view, wires the drawer toggle and item listener, and
 * checks the entry the subclass names in getDrawerMenuId. Subclasses then call setContentView,
 * which places their layout into that shared layout's frame instead of replacing it. The toggle
 * created in onCreate is reused by the later lifecycle and menu callbacks.
 */
package com.galvimex.andsantos.abstracts;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.galvimex.andsantos.R;

public abstract class NetcoDataActivityWithDrawer extends NetcoDataActivity {

    private ActionBarDrawerToggle actionBarDrawerToggle;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Calls the superclass version directly, because the override below expects this layout to
        // exist already.
        super.setContentView(R.layout.layout_drawer_base);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.appToolbar);
        setSupportActionBar(toolbar);
        // set up Toolbar to have the back button
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.app_name);

        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.baseDrawerLayout);
        actionBarDrawerToggle = new ActivityDrawerToggle(this, this, drawerLayout);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        final NavigationView drawerNavigationView = (NavigationView) findViewById(R.id.navigationView);
        drawerNavigationView.setCheckedItem(getDrawerMenuId());
        drawerNavigationView.setNavigationItemSelectedListener(new DrawerNavigationListener(this));
    }

    @Override
    public void setContentView(int layoutResId) {
        // Works only after onCreate has set the base layout; before that the frame lookup finds
        // nothing.
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.appBarFragmentContentFrameLayout);
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        // insert the content below the other children of the frame
        frameLayout.addView(layoutInflater.inflate(layoutResId, frameLayout, false), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Aligns the drawer indicator with the drawer's state once any saved state has been
        // restored.
        actionBarDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        actionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button tap to open or close the drawer; other items fall
        // through to the superclass.
        return (actionBarDrawerToggle.onOptionsItemSelected(item)) ||
               super.onOptionsItemSelected(item);
    }

    public void closeDrawers() {
        ((DrawerLayout) findViewById(R.id.baseDrawerLayout)).closeDrawers();
    }


    public abstract int getDrawerMenuId();

}
