/*
 * Pager adapter that shows one PrevNextItemFragment per match held in its own list; setMatches
 * replaces that list and notifies the pager.
 */
package com.galvimex.andsantos.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.List;

final class MatchPagerAdapter extends FragmentStatePagerAdapter {

	private List<Match> matches = new ArrayList<Match>();

	public MatchPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public final void setMatches(List<Match> matches) {
		// The elements are copied into this adapter's list, so later changes to the caller's list
		// do not reach the pager; null yields an empty pager.
		this.matches.clear();
		if (matches != null) {
			this.matches.addAll(matches);
		}

		notifyDataSetChanged();
	}

	@Override
	public final Fragment getItem(int position) {
		return PrevNextItemFragment.newInstance(matches.get(position));
	}

	/**
	 * Every page is built again after setMatches, so a new list shows at once.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public final int getCount() {
		return matches.size();
	}
}
