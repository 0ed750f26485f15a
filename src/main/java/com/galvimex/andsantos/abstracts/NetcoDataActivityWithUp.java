/*
 * Base screen with a toolbar whose home button leads to the parent activity. onCreate installs a
 * shared app bar layout, and subclasses then call setContentView to place their own layout inside
 * its frame. A home tap runs onUpClicked, which subclasses may override.
 */
package com.galvimex.andsantos.abstracts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.galvimex.andsantos.R;

public abstract class NetcoDataActivityWithUp extends NetcoDataActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Goes to the superclass version because the override below inserts into this layout's
        // frame.
        super.setContentView(R.layout.layout_app_bar_base);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.appToolbar);
        setSupportActionBar(toolbar);
        // set up Toolbar to have the back button
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.app_name);
    }

    @Override
    public void setContentView(int layoutResId) {
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.appBarFragmentContentFrameLayout);
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        // insert the content below the other children of the frame
        frameLayout.addView(layoutInflater.inflate(layoutResId, frameLayout, false), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                result = true;
                onUpClicked();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Handle the home button click.
     */
    protected void onUpClicked() {
        // A parent must be declared for this activity, or getParentActivityIntent returns null.
        // CLEAR_TOP reuses a running parent and drops screens above it, and finish removes this
        // one.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(upIntent);
        finish();
    }
}
