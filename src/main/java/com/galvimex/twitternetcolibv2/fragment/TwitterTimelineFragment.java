/*
 * Shows one user's tweets, 50 a page, with older pages bounded by maxId; the screen name comes
 * from newInstance arguments or, in a layout, from the screenName XML attribute.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galvimex.twitternetcolibv2.R;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.List;

public class TwitterTimelineFragment extends BaseTwitterTimelineListFragment {

    private String mScreenName;
    public static final String EXTRA_SCREEN_NAME = "extra_screen_name";

    /**
     * Fragments built here carry the screen name in their arguments, which take priority over any
     * XML attribute.
     */
    public static TwitterTimelineFragment newInstance(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SCREEN_NAME, screenName);
        TwitterTimelineFragment fragment = new TwitterTimelineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // Reads the screenName attribute from the layout tag; a missing attribute leaves the name
        // null.
        final TypedArray arr = activity.obtainStyledAttributes(attrs, new int[]{R.attr.screenName});
        mScreenName = arr.getString(0);
        arr.recycle();
    }

    @Override
    protected void load(Long maxId, Callback<List<Tweet>> callback) {
        // Requests by screen name with a null user id, 50 tweets per page.
        TwitterCore.getInstance().getApiClient().getStatusesService().userTimeline(null, getScreenName(), 50,
                null, maxId, null, true, null, null, callback);
    }

    protected String getScreenName() {
        // Arguments win whenever present, even if they lack the key, and then the name is null.
        return this.getArguments() != null ? this.getArguments().getString(EXTRA_SCREEN_NAME) : mScreenName;
    }
}
