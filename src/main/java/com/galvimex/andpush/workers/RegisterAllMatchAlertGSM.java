package com.galvimex.andpush.workers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvimex.andsantos.data.workers.GetMatchesAlertsWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers one alert setting (ACBUT, ACTEMP, ACCOM, ACCARD) for every match of the long array
 * matchId in one call; the device's match alerts come back under result.
 */
public class RegisterAllMatchAlertGSM extends GetMatchesAlertsWorker {

    public RegisterAllMatchAlertGSM(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle params) {
        List<Long> ids = new ArrayList<Long>();
        long[] matchIds = params.getLongArray("matchId");
        for (int i = 0; matchIds != null && i < matchIds.length; i++) {
            ids.add(matchIds[i]);
        }
        return RegisterMatchAlertGSM.call(mContext, "setalertsmatch", "ids=" + TextUtils.join(",", ids)
                + RegisterMatchAlertGSM.switches(params));
    }
}
