package com.galvimex.andpush.workers;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andpush.utils.UuidUtils;
import com.galvimex.andsantos.data.workers.GetMatchesAlertsWorker;

/**
 * Registers this device's alert for one match (matchId, ACBUT, ACTEMP, ACCOM, ACCARD) with the
 * alerts API. The API answers the device's match alerts as they stand after the call, in the
 * shape that GetMatchesAlertsWorker reads, and they come back under result.
 */
public class RegisterMatchAlertGSM extends GetMatchesAlertsWorker {

    /**
     * The call, this device's id, the app's package, the call's query.
     */
    private static final String ALERTS_CALL = "http://www.stats-feed.example/gsmsocceralertes/%s/%s/%s/1.ijson?%s";

    public RegisterMatchAlertGSM(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle params) {
        return call(mContext, "setalertsmatch", "id=" + params.getLong("matchId") + switches(params));
    }

    static String call(Context context, String call, String query) {
        return String.format(ALERTS_CALL, call, UuidUtils.getUUID(context), context.getPackageName(), query);
    }

    /**
     * The switches as 1 (on) or 0: goals, time events, lineups, cards.
     */
    static String switches(Bundle params) {
        return "&a_but=" + bit(params, "ACBUT") + "&a_time=" + bit(params, "ACTEMP") + "&a_comp=" + bit(params, "ACCOM")
                + "&a_card=" + bit(params, "ACCARD");
    }

    private static int bit(Bundle params, String key) {
        return params.getBoolean(key) ? 1 : 0;
    }
}
