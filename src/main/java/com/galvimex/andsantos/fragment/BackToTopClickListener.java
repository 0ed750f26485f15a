/*
 * On click, hides the fragment's back-to-top button and smoothly scrolls its list back to the
 * first row.
 */
package com.galvimex.andsantos.fragment;

import android.view.View;

final class BackToTopClickListener implements View.OnClickListener {

    final NewsHomeListFragment fragment;

    BackToTopClickListener(NewsHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.back_to_the_top.setVisibility(View.GONE);
        fragment.mListView.smoothScrollToPosition(0);
    }
}
