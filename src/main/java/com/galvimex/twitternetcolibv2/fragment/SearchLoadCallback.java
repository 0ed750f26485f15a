/*
 * Delivers one page of search results to a search list fragment and clears the spinner on success
 * or failure. load sends the same request again with the saved maxId, through the
 * RetryableCallback base class.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.galvimex.twitternetcolibv2.RetryableCallback;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Search;

final class SearchLoadCallback extends RetryableCallback<Search> {

	final BaseTwitterSearchListFragment fragment;
	final Long maxId;

	SearchLoadCallback(BaseTwitterSearchListFragment fragment, Long maxId) {
		super();
		this.fragment = fragment;
		this.maxId = maxId;
	}

	@Override
	public final void success(Result<Search> result) {
		fragment.mRefreshLayout.setRefreshing(false);
		// A null maxId marks a refresh, so the results go to the top; any other value means an
		// older page, appended at the end.
		fragment.updateTweets(result.data.tweets, maxId == null);
	}

	@Override
	protected final void load(Callback<Search> callback) {
		fragment.load(maxId, callback);
	}

	@Override
	protected final void onFailure(TwitterException e) {
		Log.e(getClass().getSimpleName(), "can't load tweets", e);
		// Clearing the spinner lets the scroll listener and timer start new loads after a failure.
		fragment.mRefreshLayout.setRefreshing(false);
	}
}
