/*
 * Requests a team's member list and groups the players by the names listed in the reply's index
 * array. parseJson parses the raw string itself and looks up each name as a key of the flux
 * object. It turns that array into Player objects and stores it in the returned Bundle under the
 * same name, then stores the names, in order, under "Indexes".
 */
package com.galvimex.gsm.workers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.foxykeep.datadroid.interfaces.BaseWorker;
import com.galvimex.gsm.StringResourceIds;
import com.galvimex.gsm.bo.Player;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTeamMemberWorker extends BaseWorker {

    private static final String URL_TEAM = "http://www.soccerdata.example/gsmsoccerexp/list_team_members/%1$d/%2$s.ijson";

    private static final String FLUX = "flux";
    private static final String INDEX = "index";

    public GetTeamMemberWorker(Context context) {
        super(context);
    }

    @Override
    public Bundle parseJson(String json, Bundle out) {

        Bundle bundleReturn = new Bundle();

        try {

            ArrayList<String> indexes = new ArrayList<String>();
            JSONObject root = new JSONObject(json);

            JSONArray indexesJson = root.getJSONArray(INDEX);
            JSONObject fluxObject = root.getJSONObject(FLUX);

            if (indexesJson != null) {
                for (int i = 0; i < indexesJson.length(); i++) {
                    String index = indexesJson.getString(i);
                    indexes.add(index);

                    ArrayList<Player> players = new ArrayList<Player>();

                    // A name listed in index but absent from flux throws here, which ends the
                    // loop.
                    JSONArray playersJson = fluxObject.getJSONArray(index);

                    for (int j = 0; j < playersJson.length(); j++) {
                        players.add(new Player(mContext, playersJson.getJSONObject(j)));
                    }

                    bundleReturn.putParcelableArrayList(index, players);

                }
                // Written after the loop, so on a JSONException the groups already parsed remain
                // in the Bundle but "Indexes" is missing.
                bundleReturn.putStringArrayList("Indexes", indexes);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundleReturn;
    }

    @Override
    public String getUrl(Bundle params) {

        long teamId = params.getLong("TeamId", -1);

        if (teamId == -1) {
            // -1 marks an absent TeamId. The default team id string resource must then hold a
            // plain number, or parseLong throws NumberFormatException.
            teamId = Long.parseLong(mContext.getString(StringResourceIds.defaultTeamId));
        }

        String lang = TextUtils.isEmpty(params.getString("lang")) ? Locale.getDefault().getLanguage() : params
                .getString("lang");

        // For example teamId 42 with lang es gives .../list_team_members/42/es.ijson.
        return String.format(URL_TEAM, teamId, lang);
    }

}
