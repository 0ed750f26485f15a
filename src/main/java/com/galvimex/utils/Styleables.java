package com.galvimex.utils;

import com.galvimex.andsantos.R;

/**
 * The attribute sets that this package's views read.
 */
public final class Styleables {

    /**
     * Index 0: the image's width/height ratio (float).
     */
    public static final int[] FULL_WIDTH_IMAGE_VIEW = R.styleable.FullWidthImageView;

    /**
     * The drawable state of a row flagged even, for backgrounds that shade alternate rows.
     */
    public static final int[] STATE_EVEN = {R.attr.state_even};

    private Styleables() {
    }
}
