package com.galvimex.gsm.workers;

/**
 * Which games a table counts. It travels as its ordinal.
 */
public enum RankingType {
    GENERAL("general"),
    HOME("home"),
    AWAY("away");

    /**
     * The URL segment of this table.
     */
    final String key;

    RankingType(final String key) {
        this.key = key;
    }
}
