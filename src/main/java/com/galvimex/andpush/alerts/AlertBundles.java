package com.galvimex.andpush.alerts;

import android.os.Bundle;

/**
 * The parameters of the match alert requests (REGISTER_MATCH_ALERT, UNREGISTER_MATCH_ALERT), as
 * the alert workers read them: the match under "matchId" and the switches under ACBUT (goals),
 * ACTEMP (kick-off and the other time events) and ACCOM (lineups).
 */
public final class AlertBundles {

    private AlertBundles() {
    }

    public static Bundle registerMatch(final long matchId, final boolean goals, final boolean timeEvents, final boolean lineups) {
        final Bundle bundle = unregisterMatch(matchId);
        bundle.putBoolean("ACBUT", goals);
        bundle.putBoolean("ACTEMP", timeEvents);
        bundle.putBoolean("ACCOM", lineups);
        return bundle;
    }

    public static Bundle unregisterMatch(final long matchId) {
        final Bundle bundle = new Bundle();
        bundle.putLong("matchId", matchId);
        return bundle;
    }
}
