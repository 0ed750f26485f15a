/*
 * A drawer screen with tabs over a TwitterPagerAdapter, with every page kept alive at once.
 * Activity results are forwarded to each fragment in the support fragment manager. The request
 * callbacks are empty.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andsantos.data.RequestType;

public class TwitterActivity extends NetcoDataActivityWithDrawer {

    private ViewPager mViewPager;

    public static void launch(Context context) {
        final Intent intent = new Intent(context, TwitterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter);
        getSupportActionBar().setTitle(R.string.twitter);

        final TwitterPagerAdapter adapter = new TwitterPagerAdapter(
                this, getSupportFragmentManager(), this);

        mViewPager = (ViewPager) findViewById(R.id.twitter_view_pager);
        mViewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so no page is destroyed while swiping between
        // tabs.
        mViewPager.setOffscreenPageLimit(adapter.getCount());

        final TabLayout tablayout = (TabLayout) findViewById(R.id.twitter_tab_layout);
        tablayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every listed fragment receives every result, whichever one started the request, so each
        // must check the request code itself.
        for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle data) {

    }

    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle data) {

    }

    @Override
    public int getDrawerMenuId() {
        // The drawer menu item id for this screen.
        return R.id.menu_drawer_twitter;
    }
}
