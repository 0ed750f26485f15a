package com.galvimex.gsm;

/**
 * The order in which the feed lists a calendar's months. It travels as its ordinal.
 */
public enum SortOrder {
    ASCENDING("asc"),
    DESCENDING("desc");

    /**
     * The URL segment of this order.
     */
    public final String key;

    SortOrder(final String key) {
        this.key = key;
    }
}
