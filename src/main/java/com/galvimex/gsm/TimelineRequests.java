package com.galvimex.gsm;

import android.os.Bundle;

/**
 * Parameters of a match timeline request.
 */
public final class TimelineRequests {

    private TimelineRequests() {
    }

    /**
     * The timeline of one match with its period markers ("Times" events) included.
     */
    public static Bundle createTimelineBundle(final long matchId, final String lang) {
        final Bundle bundle = new Bundle();
        bundle.putLong("MatchId", matchId);
        bundle.putString("lang", lang);
        bundle.putBoolean("SHOW_TIME_EVENTS", true);
        return bundle;
    }
}
