/*
 * Search list fragment whose query comes from newInstance arguments or, when declared in a layout,
 * from the hashtag XML attribute; each page asks for 50 tweets.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galvimex.twitternetcolibv2.R;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.Search;

public class TwitterHashTagFragment extends BaseTwitterSearchListFragment {

    private String mSearchQuery;
    public static final String EXTRA_HASHTAG = "extra_hashtag";

    /**
     * Fragments built here carry the hashtag in their arguments, which then take priority over any
     * XML attribute.
     */
    public static TwitterHashTagFragment newInstance(String hashTag) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_HASHTAG, hashTag);
        TwitterHashTagFragment fragment = new TwitterHashTagFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // Reads the hashtag attribute from the layout tag; a missing attribute leaves the query
        // null.
        final TypedArray arr = activity.obtainStyledAttributes(attrs, new int[]{R.attr.hashtag});
        mSearchQuery = arr.getString(0);
        arr.recycle();
    }

    @Override
    protected void load(Long maxId, Callback<Search> callback) {
        // Asks for 50 results; maxId bounds older pages, and null fetches the newest.
        TwitterCore.getInstance().getApiClient().getSearchService().tweets(getSearchQuery(), null, null, null, null, 50, null, null, maxId, null, callback);
    }

    protected String getSearchQuery() {
        // Arguments win whenever present, even if they lack the key, and then the query is null.
        return this.getArguments() != null ? this.getArguments().getString(EXTRA_HASHTAG) : mSearchQuery;
    }
}
