package com.galvimex.andpush.workers;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.gsm.workers.GetTeamAlertsWorker;

/**
 * Removes this device's alert for a team in a competition (teamId, compId); the device's remaining
 * team alerts come back under result.
 */
public class UnRegisterTeamAlertGSM extends GetTeamAlertsWorker {

    public UnRegisterTeamAlertGSM(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle params) {
        return RegisterMatchAlertGSM.call(mContext, "unsetalertsteam", RegisterTeamAlertGSM.team(params));
    }
}
