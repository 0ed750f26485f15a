/*
 * Fetches per-team statistics for one match and stores two MatchStats, home and away, in the
 * request bundle. The "flux" array is positional: element 0 is the home side and element 1 is the
 * away side.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseWorker;
import com.galvimex.andsantos.bo.MatchStats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMatchStatsWorker extends BaseWorker {

	private static final String FLUX = "flux";
	private static final String URL = "http://www.stats-feed.example/gsmsoccerexp/match_sheet_stats/%d.ijson";

	private static final int TEAM_HOME = 0;
	private static final int TEAM_AWAY = 1;
	public GetMatchStatsWorker(Context context) {
		super(context);
	}

	@Override
	public Bundle parseJson(String responseFromServer, Bundle data) {
		// The bundle gets both keys only when both sides parse; if either one fails, neither key
		// is written.
		MatchStats stats_away = null, stats_home = null;
		try {
			final JSONObject jsonObject = new JSONObject(responseFromServer);
			final JSONArray flux = jsonObject.getJSONArray(FLUX);
			stats_home = new MatchStats(flux.getJSONObject(TEAM_HOME));
			stats_away = new MatchStats(flux.getJSONObject(TEAM_AWAY));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if(stats_away != null && stats_home != null) {
            data.putParcelable("home_stats", stats_home);
            data.putParcelable("away_stats", stats_away);
        }


		return data;
	}

	@Override
	public String getUrl(Bundle data) {
		// Without "match_id" the URL gets -1 as the id.
		return String.format(URL, data.getLong("match_id", -1));
	}

}
