/*
 * Takes the tweet returned by a favorite create or destroy request and replaces the row with the
 * same id, so the row redraws; failures are only logged.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

final class FavoriteCallback extends Callback<Tweet> {

	final TweetActionHandler handler;

	FavoriteCallback(TweetActionHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void success(Result<Tweet> result) {
		// If no row has this id any more, the adapter leaves the list unchanged.
		handler.fragment.mAdapter.updateTweet(result.data);
	}

	@Override
	public final void failure(TwitterException exception) {
		Log.e("TwitterUtil", "Can't perform action", exception);
	}
}
