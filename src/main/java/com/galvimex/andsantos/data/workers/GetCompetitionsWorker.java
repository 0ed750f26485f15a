/*
 * Fetches the competition list for the app's configured application id. Each element of the "flux"
 * array becomes a Competition, and the list is stored under "result" in the request bundle.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.Competition;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCompetitionsWorker extends BaseJsonObjectWorker {

    /**
     * Kept so that getUrl can read the application_id string resource.
     */
    private Context context;

    private static final String URL = "http://www.stats-feed.example/gsmsoccerexp/colored_list_comps/%s/pt/1/0.ijson";
    private static final String TAG_FLUX = "flux";

    public GetCompetitionsWorker(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle parseJson(JSONObject responseFromServer, Bundle extras) {
        try {
            ArrayList<Competition> competitions = new ArrayList<Competition>();
            JSONArray jsonArray = responseFromServer.getJSONArray(TAG_FLUX);
            for (int i = 0; i < jsonArray.length(); i++) {
                competitions.add(new Competition(jsonArray.getJSONObject(i)));
            }
            extras.putParcelableArrayList("result", competitions);

        } catch (JSONException e) {
            // One malformed entry drops the whole list: parseJson returns null rather than a
            // partial result.
            Log.d(GetCompetitionsWorker.class.getSimpleName(), "can't parse json");
            return null;
        }
        return extras;
    }

    @Override
    public String getUrl(Bundle data) {
        // The single %s slot in URL is filled with the application_id string resource.
        final String applicationId = this.context.getString(R.string.application_id);
        return String.format(URL, applicationId);
    }
}
