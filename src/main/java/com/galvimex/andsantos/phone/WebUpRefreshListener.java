/*
 * Handles pull-to-refresh in the web screen by loading the URL from the launching intent's "url"
 * extra again.
 */
package com.galvimex.andsantos.phone;

import android.support.v4.widget.SwipeRefreshLayout;

final class WebUpRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WebUpActivity activity;

    WebUpRefreshListener(WebUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadUrl(activity.getIntent().getStringExtra("url"));
        // The indicator is cleared as soon as the load is requested. Page progress then shows
        // through the view switcher, which the web clients drive.
        activity.mRefreshLayout.setRefreshing(false);
    }
}
