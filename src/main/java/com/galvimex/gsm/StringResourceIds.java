package com.galvimex.gsm;

import com.galvimex.andsantos.R;

/**
 * The app's string resources that the football-data workers and models read.
 */
public final class StringResourceIds {

    /**
     * The club's team id in the feed, a decimal number.
     */
    public static final int defaultTeamId = R.string.team_id;
    /**
     * The application id that the prev/next match URL carries.
     */
    public static final int prevNextUrlParameter = R.string.application_id;
    /**
     * A match minute, e.g. "67'".
     */
    public static final int minuteFormat = R.string.timeline_min_format;

    private StringResourceIds() {
    }
}
