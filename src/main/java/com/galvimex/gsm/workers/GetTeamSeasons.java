/*
 * Fetches the competition seasons a team has played and returns them as Competition objects under
 * result, in feed order. getUrl and GetTeamSeasonStats both resolve the team through teamId. A
 * JSON error leaves the Bundle with no result key.
 */
package com.galvimex.gsm.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.andsantos.bo.Competition;
import com.galvimex.gsm.StringResourceIds;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the seasons a team played, one entry a competition's season ({"cid":8,
 * "comp_name":"Série A", "sid":2015, "seas_name":2015, ...}), under result in the feed's order.
 */
public class GetTeamSeasons extends BaseJsonObjectWorker {

    private static final String URL = "http://www.soccerdata.example/gsmsoccerexp/list_team_seasons/%d.ijson";

    private static final String FLUX = "flux";

    public GetTeamSeasons(Context context) {
        super(context);
    }

    @Override
    public Bundle parseJson(JSONObject root, Bundle out) {
        Bundle ret = new Bundle();
        try {
            JSONArray flux = root.getJSONArray(FLUX);
            ArrayList<Competition> seasons = new ArrayList<Competition>();
            for (int i = 0; i < flux.length(); i++) {
                // Each whole flux object goes to Competition, whose constructor decides which keys
                // it reads.
                seasons.add(new Competition(flux.getJSONObject(i)));
            }
            ret.putParcelableArrayList("result", seasons);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public String getUrl(Bundle params) {
        return String.format(Locale.US, URL, teamId(mContext, params));
    }

    /**
     * TeamId, else the default team.
     */
    static long teamId(Context context, Bundle params) {
        // -1 marks an absent TeamId; any other value, 0 included, is used as given.
        long teamId = params.getLong("TeamId", -1);
        // The default team id is a string resource parsed with Long.parseLong, which throws
        // NumberFormatException if the text is not a number.
        return teamId != -1 ? teamId : Long.parseLong(context.getString(StringResourceIds.defaultTeamId));
    }
}
