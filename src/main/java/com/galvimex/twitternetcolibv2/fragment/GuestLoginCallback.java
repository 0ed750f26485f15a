/*
 * Ends the guest login path of BaseTwitterFragment: once the SDK grants an app session, it starts
 * the fragment's data load. A failure is only logged, and the content child stays empty.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.util.Log;

import com.twitter.sdk.android.core.AppSession;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

final class GuestLoginCallback extends Callback<AppSession> {

	final BaseTwitterFragment fragment;

	GuestLoginCallback(BaseTwitterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void success(Result<AppSession> result) {
		fragment.loadData();
	}

	@Override
	public final void failure(TwitterException exception) {
		Log.e("TwitterUtil", "fail to loginguest", exception);
	}
}
