/*
 * Pull-to-refresh handler that asks for the newest page with a null maxId; the load callback turns
 * the spinner off.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {

	final BaseTwitterListFragment fragment;

	RefreshListener(BaseTwitterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.loadMore(null);
	}

}
