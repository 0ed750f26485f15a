/*
 * Answers one timeline request for a fragment. On success it stops the refresh spinner and hands
 * the tweets to the fragment. When RetryableCallback has used up its retries, it logs the error
 * and stops the spinner.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.galvimex.twitternetcolibv2.RetryableCallback;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.List;

final class TimelineLoadCallback extends RetryableCallback<List<Tweet>> {

	final BaseTwitterTimelineListFragment fragment;
	/**
	 * Null for a refresh; otherwise the same id is passed back to the fragment's load on each
	 * retry, since load reuses this callback and its retry count.
	 */
	final Long maxId;

	TimelineLoadCallback(BaseTwitterTimelineListFragment fragment, Long maxId) {
		super();
		this.fragment = fragment;
		this.maxId = maxId;
	}

	@Override
	public final void success(Result<List<Tweet>> result) {
		fragment.mRefreshLayout.setRefreshing(false);
		// A null maxId marks a refresh, so new tweets go to the top and hasMore is left alone.
		fragment.updateTweets(result.data, maxId == null);
	}

	@Override
	protected final void load(Callback<List<Tweet>> callback) {
		fragment.load(maxId, callback);
	}

	@Override
	protected final void onFailure(TwitterException e) {
		Log.e(getClass().getSimpleName(), "can't load tweets", e);
		fragment.mRefreshLayout.setRefreshing(false);
	}
}
