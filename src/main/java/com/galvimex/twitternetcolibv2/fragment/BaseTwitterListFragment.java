/*
 * Shows tweets in a pull-to-refresh list and merges each loaded page into the adapter. Every load
 * goes through the abstract loadMore(maxId). A null maxId fetches the newest page, used by the
 * first load, a pull and the timer. A tweet id fetches older tweets, used by the scroll listener.
 * Load callbacks hand results to updateTweets, which drops ids already in mTweetIds, puts refresh
 * results on top, appends older pages and updates mHasMore from older pages only. A showing
 * spinner also marks a load in flight, and the timer and scroll listener check it.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvimex.twitternetcolibv2.R;
import com.galvimex.twitternetcolibv2.adapter.TweetAdapter;
import com.galvimex.twitternetcolibv2.util.LoginUtil;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseTwitterListFragment extends BaseTwitterFragment {

    protected ListView mList;
    TweetAdapter mAdapter;
    protected SwipeRefreshLayout mRefreshLayout;
    /**
     * Set false once an older page adds no new tweet; subclasses read it through hasMore to stop
     * further older-page requests.
     */
    private boolean mHasMore = true;
    /**
     * Ids of every tweet added since the view was created; ids are never removed, so a dropped
     * duplicate stays dropped.
     */
    private Set<Long> mTweetIds = new HashSet<Long>();

    /**
     * Reads colorAccent from the activity theme and falls back to black if it is unset; the
     * finally block recycles the TypedArray even if getColor throws.
     */
    private int getAccentColor() {
        TypedArray a = getActivity().getTheme().obtainStyledAttributes(
                new int[]{R.attr.colorAccent});
        try {
            return a.getColor(0, Color.BLACK);
        } finally {
            a.recycle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_twitter_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set up before super.onViewCreated, because the base may call loadData right away, and
        // loading needs mAdapter and mRefreshLayout.
        mAdapter = new TweetAdapter(getActivity(), new TweetActionHandler(this));
        // A new view starts with an empty list, so no tweet counts as seen and paging starts over.
        mTweetIds.clear();
        mHasMore = true;

        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getAccentColor());
        // Posted so the spinner is switched on after the view is laid out; while it shows, the
        // scroll listener and timer don't start loads.
        mRefreshLayout.post(new RefreshRunnable(this));
        mRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        mList = (ListView) view.findViewById(R.id.list);
        mList.setAdapter(mAdapter);
        mList.setOnScrollListener(new ListScrollListener(this));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onAutoRefresh() {
        // Skipped while a load already shows the spinner or when no session exists; the load
        // callback clears the spinner set here.
        if (!mRefreshLayout.isRefreshing() && LoginUtil.hasAnySession()) {
            mRefreshLayout.setRefreshing(true);
            loadMore(null);
        }
    }

    @Override
    protected final void loadData() {
        loadMore(null);
    }

    protected abstract void loadMore(Long maxId);

    /**
     * Example: the list holds ids [5,4]; a refresh brings [7,6,5] and gives [7,6,5,4]; an older
     * page [3,2] then gives [7,6,5,4,3,2].
     */
    protected final void updateTweets(List<Tweet> tweets, boolean refresh) {
        List<Tweet> mergedTweets = new ArrayList<Tweet>();
        boolean hasMore = mergeTweets(mergedTweets, mAdapter.getTweets(), tweets, refresh);
        // Only older pages decide mHasMore; a refresh that finds nothing new says nothing about
        // the end of the history.
        if (!refresh) {
            mHasMore = hasMore;
        }
        mAdapter.replaceTweets(mergedTweets);
    }

    protected boolean hasMore() {
        return mHasMore;
    }

    // returns whether any tweet not seen before was added
    private boolean mergeTweets(List<Tweet> output, List<Tweet> oldTweets,
                                List<Tweet> newTweets, boolean refresh) {
        output.addAll(oldTweets);
        boolean hasMore = false;
        // Walking the refresh results from last to first while inserting at index 0 keeps their
        // order at the top; for [7,6,5], 6 goes in first and 7 then lands above it.
        if (refresh) {
            for (int i = newTweets.size() - 1; i >= 0; i--) {
                Tweet newTweet = newTweets.get(i);
                if (!mTweetIds.contains(newTweet.id)) {
                    mTweetIds.add(newTweet.id);
                    output.add(0, newTweet);
                    hasMore = true;
                }
            }
        } else {
            for (Tweet newTweet : newTweets) {
                if (!mTweetIds.contains(newTweet.id)) {
                    mTweetIds.add(newTweet.id);
                    output.add(newTweet);
                    hasMore = true;
                }
            }
        }
        return hasMore;
    }


}
