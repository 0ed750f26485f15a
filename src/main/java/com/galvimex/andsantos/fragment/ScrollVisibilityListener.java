/*
 * Toggles the news list fragment's top view and top pager as the list scrolls: moving down hides
 * them, pauses the pager and shows the back-to-top button, and moving up undoes this. Each first
 * visible row is compared with the one seen last time, stored on the fragment, and no change is
 * made while a layout transition runs.
 */
package com.galvimex.andsantos.fragment;

import android.view.View;
import android.widget.AbsListView;

final class ScrollVisibilityListener implements AbsListView.OnScrollListener {

    final NewsHomeListFragment fragment;

    ScrollVisibilityListener(NewsHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // NOTHING
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Only the fragment's own list is handled, matched by view id.
        if (fragment.mListView.getId() == view.getId()) {
            if (firstVisibleItem > fragment.mLastFirstVisibleItem) {
                if (fragment.topView.getVisibility() == View.VISIBLE && !fragment.mTransition) {
                    fragment.topView.setVisibility(View.GONE);
                    fragment.back_to_the_top.setVisibility(View.VISIBLE);
                    fragment.topPager.setVisibility(View.INVISIBLE);
                    fragment.topPager.setPaused(true);
                }
            } else if (firstVisibleItem < fragment.mLastFirstVisibleItem) {
                if (fragment.topView.getVisibility() == View.GONE && !fragment.mTransition) {
                    fragment.topView.setVisibility(View.VISIBLE);
                    fragment.topPager.setVisibility(View.VISIBLE);
                    fragment.back_to_the_top.setVisibility(View.GONE);
                    fragment.topPager.setPaused(false);
                }
            }
            // Saved even when a transition blocked the change, so the next comparison starts from
            // this row.
            fragment.mLastFirstVisibleItem = firstVisibleItem;
        }
    }
}
