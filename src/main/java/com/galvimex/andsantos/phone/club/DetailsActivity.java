/*
 * Shows a list of Parcelable items, read from the launching Intent, as swipeable pages that open
 * at a chosen position. Subclasses supply the pager adapter that turns each item into a page and a
 * launch helper that fills the two extras. The base class ignores request results.
 */
package com.galvimex.andsantos.phone.club;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.adapters.ParcelableFragmentPagerAdapter;
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithUp;
import com.galvimex.andsantos.data.RequestType;

public abstract class DetailsActivity<T extends Parcelable> extends NetcoDataActivityWithUp {

    /**
     * The extra keys are shared with subclass launch helpers, which must put the list and position
     * under exactly these names.
     */
    protected static final String EXTRA_ITEMS = "extra_items";
    protected static final String EXTRA_POSITION = "extra_position";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_viewpager);

        // The adapter is fetched once per onCreate, and its items are set before it is attached to
        // the pager.
        ParcelableFragmentPagerAdapter<T> pagerAdapter = getPagerAdapter();
        pagerAdapter.setItems(getIntent().<T>getParcelableArrayListExtra(EXTRA_ITEMS));
        final ViewPager pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // If the position extra is absent, the first page opens. Passing false jumps to the page
        // without a smooth-scroll animation.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
    }

    @Override
    protected void onUpClicked() {
        // Up closes this screen and returns to whatever launched it, rather than building a parent
        // stack.
        finish();
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle bundle) {

    }

    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle bundle) {

    }

    protected abstract ParcelableFragmentPagerAdapter<T> getPagerAdapter();
}
