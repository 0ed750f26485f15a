package com.galvimex.andpush.workers;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andsantos.data.workers.GetMatchesAlertsWorker;

/**
 * Removes this device's alert for one match (matchId); the device's remaining match alerts come
 * back under result.
 */
public class UnRegisterMatchAlertGSM extends GetMatchesAlertsWorker {

    public UnRegisterMatchAlertGSM(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle params) {
        return RegisterMatchAlertGSM.call(mContext, "unsetalertsmatch", "id=" + params.getLong("matchId"));
    }
}
