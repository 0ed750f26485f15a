/*
 * Fetches a match's lineups and gives each player his index within his line and the size of that
 * line. parseJson walks each team's players twice. The first pass counts players per Position, and
 * the second hands out running indexes per Position, so each LineupPlayer gets both its place and
 * its line's total. Only the first two flux entries are read, stored under Team1 and Team2. A JSON
 * error ends parsing but keeps any team already stored.
 */
package com.galvimex.gsm.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.gsm.bo.LineupPlayer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the starting lineups of a match, {"flux":[{"team_id":11, "players":[player, ...]},
 * {...}]}, the home team first, under Team1 and Team2, each player placed by the formation.
 */
public class GetMatchLineupWorker extends BaseJsonObjectWorker {

    private static final String URL = "http://www.soccerdata.example/gsmsoccerexp/match_sheet_lineups/%d.ijson";

    private static final String FLUX = "flux";
    private static final String PLAYERS = "players";
    private static final String[] TEAMS = {"Team1", "Team2"};

    public GetMatchLineupWorker(Context context) {
        super(context);
    }

    @Override
    public Bundle parseJson(JSONObject root, Bundle out) {
        Bundle ret = new Bundle();
        try {
            JSONArray flux = root.getJSONArray(FLUX);
            // A team missing from the flux is missing from the bundle.
            for (int t = 0; t < TEAMS.length && t < flux.length(); t++) {
                // A team entry without a players array throws here and ends the whole parse.
                JSONArray players = flux.getJSONObject(t).getJSONArray(PLAYERS);
                // The players of each line first, so each one's place across the pitch is known.
                Map<LineupPlayer.Position, Integer> lines = new EnumMap<LineupPlayer.Position, Integer>(LineupPlayer.Position.class);
                // First pass: lines ends up holding, for each Position that lineOf returns, how
                // many players share it. A line of four gets a count of 4.
                for (int i = 0; i < players.length(); i++) {
                    LineupPlayer.Position line = LineupPlayer.lineOf(players.getJSONObject(i));
                    lines.put(line, lines.containsKey(line) ? lines.get(line) + 1 : 1);
                }
                // Second pass: placed holds the next free index for each line. The four players of
                // one line get indexes 0, 1, 2 and 3 in feed order, each with the total 4 from the
                // first pass.
                Map<LineupPlayer.Position, Integer> placed = new EnumMap<LineupPlayer.Position, Integer>(LineupPlayer.Position.class);
                ArrayList<LineupPlayer> lineup = new ArrayList<LineupPlayer>();
                for (int i = 0; i < players.length(); i++) {
                    LineupPlayer.Position line = LineupPlayer.lineOf(players.getJSONObject(i));
                    int index = placed.containsKey(line) ? placed.get(line) : 0;
                    placed.put(line, index + 1);
                    lineup.add(new LineupPlayer(players.getJSONObject(i), index, lines.get(line)));
                }
                ret.putParcelableArrayList(TEAMS[t], lineup);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public String getUrl(Bundle params) {
        // A missing MatchId becomes 0 in the path.
        return String.format(Locale.US, URL, params.getLong("MatchId"));
    }
}
