package com.galvimex.andsantos.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Swipe-to-refresh layout whose test for whether the child can scroll up can be delegated to a
 * callback. This lets screens with complex content decide when a downward pull should start a
 * refresh.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private CanChildScrollUpCallback mCanChildScrollUpCallback;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanChildScrollUpCallback(CanChildScrollUpCallback canChildScrollUpCallback) {
        mCanChildScrollUpCallback = canChildScrollUpCallback;
    }

    @Override
    public boolean canChildScrollUp() {
        // A true answer blocks the refresh gesture. With no callback set, the standard check on
        // the direct child is used.
        return mCanChildScrollUpCallback != null ? mCanChildScrollUpCallback.canChildScrollUp() : super.canChildScrollUp();
    }
}
