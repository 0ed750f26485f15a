/*
 * Receives page changes from the news details pager. Every callback is empty, so registering it
 * does not change paging behavior.
 */
package com.galvimex.andsantos.phone;

import android.support.v4.view.ViewPager;

final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewsDetailsActivity activity;

    NewsPageChangeListener(NewsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Do nothing
    }

    @Override
    public final void onPageSelected(int position) {
        // Do nothing
    }
}
