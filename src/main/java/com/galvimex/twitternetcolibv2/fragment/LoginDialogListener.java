/*
 * OK handler of the login-required dialog; it clicks the fragment's login button from code,
 * starting the same user login as a tap.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.content.DialogInterface;

final class LoginDialogListener implements DialogInterface.OnClickListener {

	final TweetActionHandler handler;

	LoginDialogListener(TweetActionHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.fragment.mLoginButton.performClick();
	}
}
