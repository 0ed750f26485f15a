/*
 * Wraps the refresh countdown and holds the resumed flag, which the countdown reads to skip its
 * first tick after each start.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.os.CountDownTimer;

final class RefreshTimer {
	
	final BaseTwitterFragment fragment;
	boolean resumed;
	private CountDownTimer timer;

	public RefreshTimer(BaseTwitterFragment fragment) {
		this.fragment = fragment;
		this.timer = new RefreshCountDownTimer(this, fragment);
	}

	public final void start() {
		// start and cancel lock the same timer object, so setting the flag and restarting the
		// countdown don't interleave with a cancel.
		synchronized (timer) {
			resumed = true;
			timer.start();
		}
	}

	public final void cancel() {
		synchronized (timer) {
			timer.cancel();
		}
	}
}
