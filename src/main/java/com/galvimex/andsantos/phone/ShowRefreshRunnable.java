/*
 * Turns on the Instagram screen's refresh indicator when run.
 */
package com.galvimex.andsantos.phone;

final class ShowRefreshRunnable implements Runnable {

    final InstagramActivity activity;

    ShowRefreshRunnable(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mRefreshLayout.setRefreshing(true);
    }
}
