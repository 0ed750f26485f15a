/*
 * Handles the response to a retweet or unretweet and refreshes that tweet's row.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TweetUtils;

final class RetweetCallback extends Callback<Tweet> {

	final TweetActionHandler handler;
	private final Tweet tweet;

	RetweetCallback(TweetActionHandler handler, Tweet tweet) {
		super();
		this.handler = handler;
		this.tweet = tweet;
	}

	@Override
	public final void success(Result<Tweet> result) {
		// updateTweet matches rows by id, so the embedded original status is used; without it, the
		// tapped tweet is fetched again by id and TweetLoadCallback updates the row.
		if (result.data.retweetedStatus != null) {
			handler.fragment.mAdapter.updateTweet(result.data.retweetedStatus);
		} else {
			TweetUtils.loadTweet(tweet.id, new TweetLoadCallback(this));
		}
	}

	@Override
	public final void failure(TwitterException exception) {
		Log.e("TwitterUtil", "Can't perform action", exception);
	}
}
