/*
 * Fetches a competition season's top scorers and returns them sorted by goals. getUrl fills
 * CompetitionId and SeasonId into the endpoint. parseJson turns each flux entry into a Player,
 * sorts the list and stores it under result. A missing flux array or a bad entry throws
 * JSONException, and the Bundle then has no result key.
 */
package com.galvimex.gsm.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.gsm.bo.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a competition season's top scorers, {"flux":[player, ...]}, under result, most goals
 * first.
 */
public class GetScorersRankings extends BaseJsonObjectWorker {

    private static final String URL = "http://www.soccerdata.example/gsmsoccerexp/get_top_scorers/%d/%d.ijson";

    private static final String FLUX = "flux";

    public GetScorersRankings(Context context) {
        super(context);
    }

    @Override
    public Bundle parseJson(JSONObject root, Bundle out) {
        Bundle ret = new Bundle();
        try {
            JSONArray flux = root.getJSONArray(FLUX);
            ArrayList<Player> players = new ArrayList<Player>();
            for (int i = 0; i < flux.length(); i++) {
                players.add(new Player(mContext, flux.getJSONObject(i)));
            }
            // The list shows the place from the position; equal counts keep the feed's order.
            Collections.sort(players, new Comparator<Player>() {
                @Override
                public int compare(Player a, Player b) {
                    // b minus a is positive when b has scored more, which puts b first. Players
                    // with 9, 12 and 5 goals end up ordered 12, 9, 5.
                    return b.goals - a.goals;
                }
            });
            ret.putParcelableArrayList("result", players);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public String getUrl(Bundle params) {
        // Locale.US keeps the ids as ASCII digits on any device, and a missing id becomes 0.
        return String.format(Locale.US, URL, params.getLong("CompetitionId"), params.getLong("SeasonId"));
    }
}
