/*
 * Reloads the current intent's URL when the user pulls to refresh, then hides the refresh spinner.
 */
package com.galvimex.andsantos.phone;

import android.support.v4.widget.SwipeRefreshLayout;

final class WebWithDrawerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WebWithDrawerActivity activity;

    WebWithDrawerRefreshListener(WebWithDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // "url" is the same extra key that WebWithDrawerActivity writes. Reading the current
        // intent picks up a URL replaced by onNewIntent.
        activity.loadUrl(activity.getIntent().getStringExtra("url"));
        // The spinner is cleared at once and does not wait for the page load to finish.
        activity.mRefreshLayout.setRefreshing(false);
    }
}
