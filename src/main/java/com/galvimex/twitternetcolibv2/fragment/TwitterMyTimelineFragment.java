/*
 * Shows the logged-in user's home timeline, 50 tweets a page; forceLogin returns true, so the
 * login child shows and auto refresh is skipped until a user session exists.
 */
package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.List;

public class TwitterMyTimelineFragment extends BaseTwitterTimelineListFragment {

    public static TwitterMyTimelineFragment newInstance() {
        return new TwitterMyTimelineFragment();
    }

    @Override
    protected void load(Long maxId, Callback<List<Tweet>> callback) {
        TwitterCore.getInstance().getApiClient().getStatusesService().homeTimeline(50, null, maxId, null, true, null, null, callback);
    }

    @Override
    protected boolean forceLogin() {
        return true;
    }
}
