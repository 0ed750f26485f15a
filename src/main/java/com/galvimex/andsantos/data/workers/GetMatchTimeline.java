/*
 * Fetches a match timeline and returns a new Bundle, not the caller's. It holds every event under
 * "result" and the same events split between "Team1" and "Team2". The request bundle supplies the
 * match id and whether time events are included.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseWorker;
import com.galvimex.andsantos.bo.TimelineEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMatchTimeline extends BaseWorker {

	private static final String FLUX = "flux";
	/**
	 * The first %s takes the match id and the second the 1-or-0 flag; %s prints both numbers as
	 * plain decimal text.
	 */
	private static final String GET_MATCH_TIMELINE = "http://www.stats-feed.example/gsmsoccerexp/match_sheet_timeline/%s/pt/%s.ijson";

	public GetMatchTimeline(Context context) {
		super(context);
	}

	@Override
	public Bundle parseJson(String responseFromServer, Bundle data) {
		JSONObject jsonObject;
		TimelineEvent event;
		// Stays empty if parsing fails anywhere, because the three lists are stored only after the
		// loop completes.
		Bundle result = new Bundle();
		try {
			jsonObject = new JSONObject(responseFromServer);
			final JSONArray flux = jsonObject.getJSONArray(FLUX);
			final ArrayList<TimelineEvent> inner_result = new ArrayList<TimelineEvent>();
			final ArrayList<TimelineEvent> team1Events = new ArrayList<TimelineEvent>();
			final ArrayList<TimelineEvent> team2Events = new ArrayList<TimelineEvent>();
			for (int i = 0; i < flux.length(); i++){
				event = new TimelineEvent(flux.getJSONObject(i));
				inner_result.add(event);
				// Events with isTeamA set go to Team1 and all others to Team2. Every event also stays
				// in the combined list in feed order.
				if (event.isTeamA) team1Events.add(event);
				else team2Events.add(event);
			}
			result.putParcelableArrayList("Team1", team1Events);
			result.putParcelableArrayList("Team2", team2Events);
			result.putParcelableArrayList("result", inner_result);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public String getUrl(Bundle data) {
		// getLong returns 0 when "MatchId" is absent. Example: id 123 with the flag set gives
		// .../match_sheet_timeline/123/pt/1.ijson.
		final long matchId = data.getLong("MatchId");
		final boolean showTimeEvents = data.getBoolean("SHOW_TIME_EVENTS",false);
		return String.format(GET_MATCH_TIMELINE, matchId, showTimeEvents ? 1 : 0);
	}

}
