/*
 * Fetches the team alerts a device has registered for this app and returns them as TeamAlert
 * objects. getUrl puts into the path the UserId param, or the device id from UuidUtils when UserId
 * is absent, plus the package name. parseJson receives the raw response string, parses it into a
 * JSONObject itself and stores the list under result.
 */
package com.galvimex.gsm.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseWorker;
import com.galvimex.andpush.utils.UuidUtils;
import com.galvimex.gsm.bo.TeamAlert;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the team alerts registered for a device (UserId, else this device) and this app,
 * {"flux":[team alert, ...]}, under result.
 */
public class GetTeamAlertsWorker extends BaseWorker {

    private static final String FLUX = "flux";
    private static final String GET_TEAM_ALERTS = "http://www.stats-feed.example/gsmsocceralertes/getalertsteam/%s/%s/1.ijson";

    public GetTeamAlertsWorker(Context context) {
        super(context);
    }

    @Override
    public Bundle parseJson(String json, Bundle params) {
        Bundle result = new Bundle();
        // A response that is not a JSON object, or a flux entry that is not an object, throws
        // before result is put, so the returned Bundle is then empty.
        try {
            // An absent flux is an empty list.
            JSONArray flux = new JSONObject(json).optJSONArray(FLUX);
            ArrayList<TeamAlert> alerts = new ArrayList<TeamAlert>();
            for (int i = 0; flux != null && i < flux.length(); i++) {
                alerts.add(new TeamAlert(flux.getJSONObject(i)));
            }
            result.putParcelableArrayList("result", alerts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getUrl(Bundle params) {
        String userId = params.getString("UserId");
        // Only a null UserId falls back to the device id; an empty string goes into the path as it
        // is.
        return String.format(GET_TEAM_ALERTS, userId != null ? userId : UuidUtils.getUUID(mContext), mContext.getPackageName());
    }
}
