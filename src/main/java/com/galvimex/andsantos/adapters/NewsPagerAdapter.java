/*
 * Supplies one NewsDetailFragment per feed to a ViewPager, through a FragmentStatePagerAdapter
 * that saves and drops fragment state as pages leave. setFeeds copies the given list into the
 * adapter's own list and notifies the pager.
 */
package com.galvimex.andsantos.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvimex.andsantos.bo.Feed;
import com.galvimex.andsantos.fragment.NewsDetailFragment;

import java.util.ArrayList;
import java.util.List;

public final class NewsPagerAdapter extends FragmentStatePagerAdapter {

	private List<Feed> feeds = new ArrayList<Feed>();

	public NewsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setFeeds(List<Feed> feeds) {
		this.feeds.clear();
		// A null list is treated as empty, giving zero pages instead of an exception.
		if (null != feeds) {
			this.feeds.addAll(feeds);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		// A fragment is made only when the pager asks for a page; position must be below getCount.
		return NewsDetailFragment.newInstance(feeds.get(position));
	}

	/**
	 * Every page is built again after setFeeds, so a new list shows at once.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return feeds.size();
	}
}
