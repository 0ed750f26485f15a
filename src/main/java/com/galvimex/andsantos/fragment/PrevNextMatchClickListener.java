/*
 * On click, launches MatchesActivity from the clicked view's context with the fragment's mMatch,
 * read when the click happens.
 */
package com.galvimex.andsantos.fragment;

import android.view.View;

import com.galvimex.andsantos.phone.MatchesActivity;

final class PrevNextMatchClickListener implements View.OnClickListener {

	final PrevNextItemFragment fragment;

	PrevNextMatchClickListener(PrevNextItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		MatchesActivity.launch(view.getContext(), this.fragment.mMatch);
	}
}
