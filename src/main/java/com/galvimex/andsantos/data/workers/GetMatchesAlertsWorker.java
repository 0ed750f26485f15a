/*
 * Fetches the match alerts registered for this device and app, identified by a UUID and the
 * package name, and maps each "flux" element to an AlertMatch. The list goes under "result" in a
 * fresh Bundle rather than in the one passed in.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseWorker;
import com.galvimex.andpush.utils.UuidUtils;
import com.galvimex.andsantos.bo.AlertMatch;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMatchesAlertsWorker extends BaseWorker {
    private static final String FLUX = "flux";
    private static final String GET_MATCH_ALERTS = "http://www.stats-feed.example/gsmsocceralertes/getalertsmatch/%s/%s/1.ijson";

    public GetMatchesAlertsWorker(Context context) {
        super(context);
    }

    @Override
    public Bundle parseJson(String s, Bundle bundle) {
        JSONObject jsonObject;
        Bundle result = new Bundle();

        try {
            jsonObject = new JSONObject(s);
            final JSONArray flux = jsonObject.optJSONArray(FLUX);
            final ArrayList<AlertMatch> matches = new ArrayList<AlertMatch>();

            // A missing or empty flux gives an empty list rather than an error, so "result" is
            // still set.
            if (flux != null && flux.length() != 0){
                for (int i = 0; i < flux.length(); i++){
                    matches.add(new AlertMatch(flux.getJSONObject(i)));
                }
            }

            result.putParcelableArrayList("result", matches);

        } catch (JSONException e) {
            // A parse error mid-loop skips the put, so the returned Bundle has no "result" key.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public String getUrl(Bundle bundle) {

        // mContext is inherited from the base worker. The first slot gets the device UUID and the
        // second the package name.
        return String.format(GET_MATCH_ALERTS, UuidUtils.getUUID(mContext), mContext.getPackageName());
    }
}
