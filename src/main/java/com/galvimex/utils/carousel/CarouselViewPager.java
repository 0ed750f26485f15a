/*
 * A posted runnable turns the pager and then reposts itself. schedule is the one place that
 * cancels and reposts it, so after any pause, attach or detach there is at most one turn pending,
 * and none unless the view is attached and not paused.
 */
package com.galvimex.utils.carousel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that turns to its next page every few seconds, back to the first after the last,
 * while it is attached and not paused.
 */
public class CarouselViewPager extends ViewPager {

    static final long INTERVAL = 5000L;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            final PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps by modulo: with 3 pages, page 2 goes to (2 + 1) % 3 = 0. With no adapter
                // or a single page, the turn is skipped but is still rescheduled.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            schedule();
        }
    };
    private boolean mPaused;
    private boolean mAttached;

    public CarouselViewPager(Context context) {
        super(context);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
        schedule();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        schedule();
        super.onDetachedFromWindow();
    }

    void schedule() {
        // Removing first also restarts the 5000 ms wait on each call.
        removeCallbacks(mTurn);
        if (mAttached && !mPaused) {
            postDelayed(mTurn, INTERVAL);
        }
    }
}
