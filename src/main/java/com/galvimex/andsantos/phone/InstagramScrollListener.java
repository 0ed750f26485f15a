/*
 * Loads the next page of Instagram posts when the user nears the end of the grid. It only does
 * this if no load is in progress and the activity has a next-page URL.
 */
package com.galvimex.andsantos.phone;

import android.support.v7.widget.RecyclerView;

final class InstagramScrollListener extends RecyclerView.OnScrollListener {

    final InstagramActivity activity;

    InstagramScrollListener(InstagramActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A null mNextUrl means no further page is known, so scrolling triggers nothing.
        if (!activity.mRefreshLayout.isRefreshing() && null != activity.mNextUrl) {
            // Example: with 30 items and item 25 the last one visible, 25 + 10 = 35 > 30, so more
            // posts load.
            if ((activity.gridLayoutManager.findLastVisibleItemPosition()) + 10 > activity.mAdapter
                    .getItemCount()) {
                // The refreshing flag is set before loadMore, so further scroll events fail the
                // isRefreshing check and do not start duplicate loads.
                activity.mRefreshLayout.setRefreshing(true);
                activity.loadMore();
            }
        }
    }
}
