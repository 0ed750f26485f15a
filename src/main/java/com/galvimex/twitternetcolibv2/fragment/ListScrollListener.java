/*
 * Starts loading older tweets when the list is scrolled near its end, passing the last row's tweet
 * id as maxId.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.widget.AbsListView;

import com.galvimex.twitternetcolibv2.util.LoginUtil;

final class ListScrollListener implements AbsListView.OnScrollListener {

	final BaseTwitterListFragment fragment;

	ListScrollListener(BaseTwitterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0 && !fragment.mRefreshLayout.isRefreshing()) {
			// With 50 rows, loading starts once the first visible index reaches 40; the spinner
			// set below blocks repeat triggers until the load callback clears it.
			if (firstVisibleItem + 10 >= totalItemCount) {
				if (LoginUtil.hasAnySession()) {
					fragment.mRefreshLayout.setRefreshing(true);
					// Adapter item ids are tweet ids, so this is the id of the oldest loaded
					// tweet.
					fragment.loadMore(fragment.mList
							.getItemIdAtPosition(totalItemCount - 1));
				}
			}
		}
	}
}
