package com.galvimex.andpush.workers;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.galvimex.gsm.workers.GetTeamAlertsWorker;

/**
 * Registers this device's alert for a team in a competition (teamId, compId; 0 for all of them)
 * with the switches ACBUT, ACTEMP, ACCOM and the push registration REGISTRATION_ID; the device's
 * team alerts come back under result.
 */
public class RegisterTeamAlertGSM extends GetTeamAlertsWorker {

    public RegisterTeamAlertGSM(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle params) {
        String registration = params.getString("REGISTRATION_ID");
        return RegisterMatchAlertGSM.call(mContext, "setalertsteam", team(params) + RegisterMatchAlertGSM.switches(params)
                + (registration != null ? "&registration=" + Uri.encode(registration) : ""));
    }

    static String team(Bundle params) {
        return "team_id=" + params.getLong("teamId") + "&comp_id=" + params.getLong("compId");
    }
}
