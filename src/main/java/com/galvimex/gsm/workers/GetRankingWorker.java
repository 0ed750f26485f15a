package com.galvimex.gsm.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.gsm.bo.Ranking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a competition's table: {"index":["all"], "flux":{"all":[row, ...]}}, or one entry a group
 * where the competition has groups ({"index":["A","B"], "flux":{"A":[...], "B":[...]}}). Each
 * group's rows go under its name in rank order, the names under Indexes, and every row, group
 * after group, under "all".
 */
public class GetRankingWorker extends BaseJsonObjectWorker {

    private static final String URL = "http://www.soccerdata.example/gsmsoccerexp/get_rankings/%d/%s/%d.ijson";

    private static final String FLUX = "flux";
    private static final String INDEX = "index";
    private static final String ALL = "all";

    public GetRankingWorker(Context context) {
        super(context);
    }

    @Override
    public Bundle parseJson(JSONObject root, Bundle out) {
        Bundle ret = new Bundle();
        try {
            JSONArray indexes = root.getJSONArray(INDEX);
            JSONObject flux = root.getJSONObject(FLUX);
            ArrayList<String> names = new ArrayList<String>();
            ArrayList<Ranking> all = new ArrayList<Ranking>();
            for (int i = 0; i < indexes.length(); i++) {
                String name = indexes.getString(i);
                JSONArray rows = flux.getJSONArray(name);
                ArrayList<Ranking> group = new ArrayList<Ranking>();
                for (int j = 0; j < rows.length(); j++) {
                    group.add(new Ranking(rows.getJSONObject(j)));
                }
                sort(group);
                names.add(name);
                all.addAll(group);
                ret.putParcelableArrayList(name, group);
            }
            ret.putStringArrayList("Indexes", names);
            ret.putParcelableArrayList(ALL, all);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Rank order, as the table shows the row's place from its position; equal ranks keep the
     * feed's order.
     */
    private static void sort(ArrayList<Ranking> rows) {
        Collections.sort(rows, new Comparator<Ranking>() {
            @Override
            public int compare(Ranking a, Ranking b) {
                return a.rank - b.rank;
            }
        });
    }

    @Override
    public String getUrl(Bundle params) {
        // The general table of everything when rankType is absent.
        RankingType type = RankingType.values()[params.getInt("rankType", RankingType.GENERAL.ordinal())];
        return String.format(Locale.US, URL, params.getLong("CompetitionId"), type.key, params.getBoolean("FullScore") ? 1 : 0);
    }
}
