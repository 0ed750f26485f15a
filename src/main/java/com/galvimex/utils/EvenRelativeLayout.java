/*
 * Keeps one even flag and adds the shared STATE_EVEN attribute to the drawable state while it is
 * set. setEven recomputes the state only when the flag actually changes.
 */
package com.galvimex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout row that adds the state_even drawable state when flagged even, so a selector
 * background can shade alternate rows.
 */
public class EvenRelativeLayout extends RelativeLayout {

    private boolean mEven;

    public EvenRelativeLayout(Context context) {
        super(context);
    }

    public EvenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvenRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEven(boolean even) {
        if (mEven != even) {
            mEven = even;
            refreshDrawableState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room for the single STATE_EVEN
        // entry.
        final int[] state = super.onCreateDrawableState(extraSpace + 1);
        return mEven ? mergeDrawableStates(state, Styleables.STATE_EVEN) : state;
    }
}
