/*
 * Fetches a competition season's card counts and returns the players sorted for display. getUrl
 * fills CompetitionId and SeasonId into the endpoint. parseJson builds a Player for each flux
 * entry, sorts them by red cards and then yellow cards, and stores the list under result. A
 * missing flux array or a bad entry throws JSONException, and the returned Bundle then has no
 * result key.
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
 * Loads a competition season's cards, {"flux":[player, ...]}, under result, most red cards
 * first, then most yellow cards.
 */
public class GetCardsRankings extends BaseJsonObjectWorker {

    private static final String URL = "http://www.soccerdata.example/gsmsoccerexp/get_cards/%d/%d.ijson";

    private static final String FLUX = "flux";

    public GetCardsRankings(Context context) {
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
                    // Most red cards first, with ties broken by most yellow cards. For example,
                    // players with 1 red and 2 yellow, 1 red and 5 yellow, and 2 red and 0 yellow
                    // end up ordered 2/0, 1/5, 1/2.
                    return b.redCards != a.redCards ? b.redCards - a.redCards : b.yellowCards - a.yellowCards;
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
        // Locale.US keeps the ids as ASCII digits on any device, and a missing id becomes
        // getLong's default of 0.
        return String.format(Locale.US, URL, params.getLong("CompetitionId"), params.getLong("SeasonId"));
    }
}
