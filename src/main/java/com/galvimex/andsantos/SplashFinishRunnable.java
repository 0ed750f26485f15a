/*
 * Run after the splash delay: opens HomeActivity, then finishes the splash so back does not return
 * to it.
 */
package com.galvimex.andsantos;

import com.galvimex.andsantos.phone.HomeActivity;

final class SplashFinishRunnable implements Runnable {
    final SplashActivity activity;

    SplashFinishRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity.launch(activity);
        activity.finish();
    }
}
