package com.galvimex.utils;

import com.galvimex.andsantos.R;

/**
 * The attribute sets that this package's views read.
 */
public final class Styleables {

    /**
     * The drawable state of a row flagged even, for backgrounds that shade alternate rows.
     */
    public static final int[] STATE_EVEN = {R.attr.state_even};

    private Styleables() {
    }
}
