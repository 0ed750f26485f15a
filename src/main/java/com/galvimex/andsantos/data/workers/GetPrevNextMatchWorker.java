/*
 * Fetches the previous and next match for a team and returns them as a list of zero to two Match
 * objects under "result" in the request bundle. The team id comes from the request bundle or, when
 * absent there, from the team_id resource.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.andsantos.R;
import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class GetPrevNextMatchWorker extends BaseJsonObjectWorker {

	private static final String FLUX = "flux";
	private static final String PREV = "prev";
	private static final String NEXT = "next";

	private Context mContext;

	private static final String url = "http://stats-feed.example/gsmsoccerexp/get_prevnextmatch_by_team/%s/%s/pt.ijson";

	public GetPrevNextMatchWorker(final Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public Bundle parseJson(JSONObject responseFromServer, Bundle extras) {
		final ArrayList<Match> result = new ArrayList<Match>();

		final JSONObject flux = responseFromServer.optJSONObject(FLUX);
		if (flux != null) {
			// The previous match comes first when present, so a response with only a next match
			// gives a one-element list with that match at index 0.
			if(flux.optJSONObject(PREV) != null)result.add(new Match(mContext, flux.optJSONObject(PREV)));
			if(flux.optJSONObject(NEXT) != null)result.add(new Match(mContext, flux.optJSONObject(NEXT)));
		}

		extras.putParcelableArrayList("result", result);
		return extras;
	}

	@Override
	public String getUrl(Bundle data) {
		final String teamId = data.getString("TeamId") != null ? data.getString("TeamId") : mContext.getString(R.string.team_id);
		final String applicationId = mContext.getString(R.string.application_id);
		// Locale.US keeps formatting independent of the device locale. Both slots take strings:
		// the team id first, then the application id.
		return String.format(Locale.US, url, teamId, applicationId);
	}

}
