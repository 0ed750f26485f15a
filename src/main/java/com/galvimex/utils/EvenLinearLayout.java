package com.galvimex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout row that adds the state_even drawable state when flagged even, so a selector
 * background can shade alternate rows.
 */
public class EvenLinearLayout extends LinearLayout {

    private boolean mEven;

    public EvenLinearLayout(Context context) {
        super(context);
    }

    public EvenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvenLinearLayout(Context context, AttributeSet attrs, int defStyle) {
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
        final int[] state = super.onCreateDrawableState(extraSpace + 1);
        return mEven ? mergeDrawableStates(state, Styleables.STATE_EVEN) : state;
    }
}
