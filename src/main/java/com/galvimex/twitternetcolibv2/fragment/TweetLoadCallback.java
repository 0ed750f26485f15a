/*
 * Second step of RetweetCallback: takes the tweet fetched again by id and puts it in place of the
 * row with that id; a failed fetch is only logged and the row keeps its old state.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

final class TweetLoadCallback extends Callback<Tweet> {

	final RetweetCallback owner;

	TweetLoadCallback(RetweetCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void success(Result<Tweet> result) {
		owner.handler.fragment.mAdapter.updateTweet(result.data);
	}

	@Override
	public final void failure(TwitterException exception) {
		Log.e("TwitterUtil", "Can't load tweet", exception);
	}
}
