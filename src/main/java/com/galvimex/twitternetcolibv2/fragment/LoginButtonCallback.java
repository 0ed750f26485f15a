/*
 * After a successful user login through the button, switches to child 1 and loads the fragment's
 * data; a failed login changes nothing and the login child stays shown.
 */
package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

final class LoginButtonCallback extends Callback<TwitterSession> {

	final BaseTwitterFragment fragment;

	LoginButtonCallback(BaseTwitterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void success(Result<TwitterSession> result) {
		fragment.mSwitcher.setDisplayedChild(1);
		fragment.loadData();
	}

	@Override
	public final void failure(TwitterException exception) {

	}
}
