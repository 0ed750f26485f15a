/*
 * Countdown that drives auto refresh, ticking every two minutes and handing each tick to
 * onAutoRefresh once the login rules allow.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.os.CountDownTimer;

import com.galvimex.twitternetcolibv2.util.LoginUtil;

final class RefreshCountDownTimer extends CountDownTimer {

	final RefreshTimer owner;
	final BaseTwitterFragment fragment;

	RefreshCountDownTimer(RefreshTimer owner, BaseTwitterFragment fragment) {
		// 60*60*72*1000 = 259,200,000 ms, which is 72 hours in total, with a tick every 120,000
		// ms, which is two minutes.
		super(60 * 60 * 72 * 1000, 120 * 1000);
		this.owner = owner;
		this.fragment = fragment;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// the first tick after start() only clears the flag
		if (owner.resumed) {
			owner.resumed = false;
		} else {
			// Screens that require a user login refresh only while a user session exists.
			if (!fragment.forceLogin() || LoginUtil.isLoggedIn()) {
				owner.fragment.onAutoRefresh();
			}
		}
	}

	@Override
	public final void onFinish() {

	}
}
