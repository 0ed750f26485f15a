/*
 * Fetches a team's record for one season, one row per competition, and returns the rows as Ranking
 * objects under result. The team comes from GetTeamSeasons.teamId, so a missing TeamId means the
 * default team; the season comes from SeasonId. A JSON error leaves the Bundle with no result key.
 */
package com.galvimex.gsm.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.gsm.bo.Ranking;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a team's record in a season, one table row a competition ({"flux":[row, ...]}, a row in
 * the shape of {@link Ranking}), under result in the feed's order.
 */
public class GetTeamSeasonStats extends BaseJsonObjectWorker {

    private static final String URL = "http://www.soccerdata.example/gsmsoccerexp/get_team_season_stats/%d/%d.ijson";

    private static final String FLUX = "flux";

    public GetTeamSeasonStats(Context context) {
        super(context);
    }

    @Override
    public Bundle parseJson(JSONObject root, Bundle out) {
        Bundle ret = new Bundle();
        try {
            JSONArray flux = root.getJSONArray(FLUX);
            ArrayList<Ranking> rows = new ArrayList<Ranking>();
            for (int i = 0; i < flux.length(); i++) {
                // Rows stay in feed order; unlike GetRankingWorker, nothing here sorts by rank.
                rows.add(new Ranking(flux.getJSONObject(i)));
            }
            ret.putParcelableArrayList("result", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public String getUrl(Bundle params) {
        // Uses the same team fallback as GetTeamSeasons, so both workers ask about the same team
        // for the same params.
        return String.format(Locale.US, URL, GetTeamSeasons.teamId(mContext, params), params.getLong("SeasonId"));
    }
}
