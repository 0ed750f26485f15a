/*
 * Builds the head-to-head request URL for two teams and turns the JSON reply into a Bundle.
 * parseJson reads the flux object's events array into ConfrontationEvent objects under "result",
 * its table array into ConfrontationTabRow objects under "Rows", and the two team names under
 * "Team1" and "Team2". Each later stage runs only if the earlier ones did not throw, so a partial
 * reply yields a Bundle holding only the first keys.
 */
package com.galvimex.gsm.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.util.JsonUtils;
import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.gsm.bo.ConfrontationEvent;
import com.galvimex.gsm.bo.ConfrontationTabRow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * worker for getting the confrontation between 2 teams
 */
public class GetMatchsConfrontationsWorker extends BaseJsonObjectWorker {

    private static final String URL = "http://www.soccerdata.example/gsmsoccerexp/get_team_head_to_head/%s/%s.ijson";

    private static final String FLUX = "flux";
    private static final String TABLE = "table";
    private static final String INDEX = "index";
    private static final String INDEX_TABLE = "table";
    private static final String EVENTS = "events";
    private static final String T1 = "t1";
    private static final String T2 = "t2";

    public GetMatchsConfrontationsWorker(Context context) {
        super(context);

    }

    @Override
    public String getUrl(Bundle params) {
        // Bundle.getLong yields 0 when a key is absent, so a missing id goes into the URL as 0.
        long teamId = params.getLong("TeamId");
        long teamId2 = params.getLong("TeamId2");

        // For example TeamId 12 and TeamId2 34 give .../get_team_head_to_head/12/34.ijson.
        return String.format(URL, teamId, teamId2);
    }

    @Override
    public Bundle parseJson(JSONObject root, Bundle out) {

        // Results are collected in this fresh Bundle, and this Bundle is what gets returned; the
        // out argument is not written to.
        Bundle bundleReturn = new Bundle();

        try {
            // If the flux object or its events array is missing, JSONException is thrown and
            // everything below is skipped, so an empty bundle is returned.
            JSONArray flux = root.getJSONObject(FLUX).getJSONArray(EVENTS);

            ArrayList<ConfrontationEvent> meetings = new ArrayList<ConfrontationEvent>();
            // We iterate on each flux object
            if (flux != null && flux.length() != 0) {
                for (int index = 0; index < flux.length(); index++) {
                    meetings.add(new ConfrontationEvent(flux.getJSONObject(index)));
                }
            }
            bundleReturn.putParcelableArrayList("result", meetings);

            // flux was already fetched with getJSONObject above, so optJSONObject cannot return
            // null here. A missing table array throws, which leaves "result" set but no "Rows" or
            // team names.
            JSONArray jsonTable = root.optJSONObject(FLUX).getJSONArray(TABLE);

            ArrayList<ConfrontationTabRow> rows = new ArrayList<ConfrontationTabRow>();

            if (jsonTable != null && jsonTable.length() != 0) {
                for (int index = 0; index < jsonTable.length(); index++) {
                    rows.add(new ConfrontationTabRow(jsonTable.getJSONObject(index)));
                }
            }
            bundleReturn.putParcelableArrayList("Rows", rows);

            try {
                JSONArray indexes = root.getJSONArray(INDEX);
                // The team names sit in the second element of the index array. Any failure here,
                // such as an index array with fewer than two elements, is swallowed, so the lists
                // already stored are still returned without Team1 and Team2.
                JSONObject teamNames = indexes.getJSONObject(1).getJSONObject(INDEX_TABLE);
                bundleReturn.putString("Team1", JsonUtils.optString(teamNames, T1));
                bundleReturn.putString("Team2", JsonUtils.optString(teamNames, T2));
            } catch (Exception e) {

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundleReturn;
    }

}
