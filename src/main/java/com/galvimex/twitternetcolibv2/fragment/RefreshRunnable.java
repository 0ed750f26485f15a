/*
 * Posted by BaseTwitterListFragment to switch the refresh spinner on after the view is laid out.
 */
package com.galvimex.twitternetcolibv2.fragment;

final class RefreshRunnable implements Runnable {

	final BaseTwitterListFragment fragment;

	RefreshRunnable(BaseTwitterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.mRefreshLayout.setRefreshing(true);
	}
}
