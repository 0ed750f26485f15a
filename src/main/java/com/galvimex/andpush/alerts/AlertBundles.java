package com.galvimex.andpush.alerts;

import android.os.Bundle;

/**
 * The parameters of the match alert requests (REGISTER_MATCH_ALERT, UNREGISTER_MATCH_ALERT), as
 * the alert workers read them: the match under "matchId" and the switches under ACBUT (goals),
 * ACTEMP (kick-off and the other time events) and ACCOM (lineups). The screens name these methods
 * in three ways; each pair builds the same bundles.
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

    public static Bundle createRegisterBundle(final long matchId, final boolean goals, final boolean timeEvents, final boolean lineups) {
        return registerMatch(matchId, goals, timeEvents, lineups);
    }

    public static Bundle createUnregisterBundle(final long matchId) {
        return unregisterMatch(matchId);
    }

    public static Bundle registerBundle(final long matchId, final boolean goals, final boolean timeEvents, final boolean lineups) {
        return registerMatch(matchId, goals, timeEvents, lineups);
    }

    public static Bundle unregisterBundle(final long matchId) {
        return unregisterMatch(matchId);
    }
}
