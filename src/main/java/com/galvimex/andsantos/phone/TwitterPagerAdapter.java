/*
 * Supplies the three tabs of the Twitter screen: the club account's timeline, the hashtag search
 * and the user's own timeline. The fragments and titles are built once in the constructor, in
 * matching index order. getCount takes its value from titles.length.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvimex.andsantos.R;
import com.galvimex.twitternetcolibv2.fragment.TwitterHashTagFragment;
import com.galvimex.twitternetcolibv2.fragment.TwitterMyTimelineFragment;
import com.galvimex.twitternetcolibv2.fragment.TwitterTimelineFragment;

final class TwitterPagerAdapter extends FragmentPagerAdapter {

    final TwitterActivity activity;

    /**
     * These are built once and handed out as they are. FragmentPagerAdapter only asks getItem for
     * a position whose fragment is not already attached to the manager.
     */
    private Fragment[] fragments;

    private String[] titles;

    public TwitterPagerAdapter(TwitterActivity activity, FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.activity = activity;
        // The account and "me" titles get an "@" prefix, while the hashtag title is shown as the
        // string resource gives it.
        titles = new String[] {"@" + context.getString(R.string.twitter_account_name),
                context.getString(R.string.twitter_hashtag),
                "@" + context.getString(R.string.twitter_me) };
        // The order must match titles, since both arrays are indexed by the same page position.
        fragments = new Fragment[] {TwitterTimelineFragment.newInstance(activity.getString(R.string.twitter_account_name)),
                TwitterHashTagFragment.newInstance(activity.getString(R.string.twitter_hashtag)),
                TwitterMyTimelineFragment.newInstance() };
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    @Override
    public final Fragment getItem(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
