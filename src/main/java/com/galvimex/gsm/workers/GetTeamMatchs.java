/*
 * Requests the match list of one team in a given language and parses the reply into Match objects.
 * getUrl takes TeamId and an optional lang, falling back to the device language; parseJson reads
 * the flux array and an index number into a new Bundle.
 */
package com.galvimex.gsm.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.util.JsonUtils;
import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTeamMatchs extends BaseJsonObjectWorker {

    private static final String GET_TEAM_MATCHS = "http://www.soccerdata.example/gsmsoccerexp/list_match_by_team/%s/%s.ijson";

    private static final String FLUX = "flux";
    private static final String INDEX = "index";
    private Context mContext;

    public GetTeamMatchs(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Bundle parseJson(JSONObject root, Bundle out) {
        Bundle ret = new Bundle();

        try {

            // -1 is passed as the fallback for an absent index value.
            int index = JsonUtils.optInt(root, INDEX, -1);
            JSONArray matchs = root.getJSONArray(FLUX);

            ArrayList<Match> rows = new ArrayList<Match>();

            for (int i = 0; i < matchs.length(); i++) {
                rows.add(new Match(mContext, matchs.getJSONObject(i)));
            }

            // Both keys are put only after every match has parsed, so any JSONException returns an
            // empty Bundle.
            ret.putInt("Index", index);
            ret.putParcelableArrayList("result", rows);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public String getUrl(Bundle params) {
        // A missing TeamId reads as 0.
        long teamId = params.getLong("TeamId");

        String lang = params.getString("lang");
        if (lang == null) {
            lang = Locale.getDefault().getLanguage();
        }
        return String.format(GET_TEAM_MATCHS, teamId, lang);
    }

}
