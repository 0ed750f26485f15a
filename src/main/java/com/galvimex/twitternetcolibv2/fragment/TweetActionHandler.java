/*
 * Handles reply, retweet and favorite taps from tweet rows for a list fragment. Each action first
 * needs a user session; without one a dialog appears, and its OK button starts login through the
 * fragment's login button. Retweet and favorite toggle on the tweet's current flags. Their
 * callbacks write the returned tweet back into the adapter.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.app.AlertDialog;

import com.galvimex.twitternetcolibv2.R;
import com.galvimex.twitternetcolibv2.util.LoginUtil;
import com.galvimex.twitternetcolibv2.view.ActionButtonHandler;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

final class TweetActionHandler implements ActionButtonHandler {

	final BaseTwitterListFragment fragment;
	/**
	 * One FavoriteCallback serves all favorite requests, since it keeps no per-tweet state.
	 */
	private Callback<Tweet> favoriteCallback;

	TweetActionHandler(BaseTwitterListFragment fragment) {
		this.fragment = fragment;
		this.favoriteCallback = new FavoriteCallback(this);
	}

	/**
	 * Returns false after showing the dialog; Cancel only closes it and the action is dropped.
	 */
	private boolean checkLoggedIn() {
		if (!LoginUtil.isLoggedIn()) {
			new AlertDialog.Builder(fragment.getActivity())
					.setCancelable(true)
					.setPositiveButton(android.R.string.ok,
							new LoginDialogListener(this))
					.setNegativeButton(android.R.string.cancel, null)
					.setMessage(R.string.login_required_message).setTitle(R.string.login_required_title).show();
			return false;
		}
		return true;
	}

	@Override
	public final void onReply(Tweet tweet) {
		if (checkLoggedIn()) {
			// Opens the SDK composer with "@screenName " already typed, so the reply is addressed
			// to the author.
			new TweetComposer.Builder(fragment.getActivity()).text(
					"@" + tweet.user.screenName + " ").show();
		}
	}

	@Override
	public final void onRetweet(Tweet tweet) {
		if (checkLoggedIn()) {
			// A tweet already retweeted is unretweeted, otherwise retweeted; each request gets its
			// own RetweetCallback holding the tapped tweet for the refetch path.
			if (tweet.retweeted) {
				TwitterCore.getInstance().getApiClient().getStatusesService()
						.unretweet(tweet.id, false, new RetweetCallback(this, tweet));
			} else {
				TwitterCore.getInstance().getApiClient().getStatusesService()
						.retweet(tweet.id, false, new RetweetCallback(this, tweet));
			}

		}
	}

	@Override
	public final void onFavorite(Tweet tweet) {
		if (checkLoggedIn()) {
			// Same toggle for favorites: a favorited tweet is unfavorited, otherwise favorited.
			if (tweet.favorited) {
				TwitterCore.getInstance().getApiClient().getFavoriteService().destroy(tweet.id, true, favoriteCallback);
			} else {
				TwitterCore.getInstance().getApiClient().getFavoriteService().create(tweet.id, true, favoriteCallback);
			}
		}
	}
}
