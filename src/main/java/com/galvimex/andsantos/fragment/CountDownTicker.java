/*
 * Updates the countdown time, then reposts the fragment's mRunnable on mHandler after
 * CountDownFragment.MILLS_IN_SEC, so ticks keep coming until that post is removed.
 */
package com.galvimex.andsantos.fragment;

final class CountDownTicker implements Runnable {

    final CountDownFragment fragment;

    CountDownTicker(CountDownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateTime();
        fragment.mHandler.postDelayed(fragment.mRunnable, CountDownFragment.MILLS_IN_SEC);
    }
}
