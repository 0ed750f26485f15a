/*
 * Turns a month-calendar response into a flat list of Match objects plus the keys that group them.
 * The response holds an "index" array of keys, a "flux" object mapping each key to an array of
 * matches, and a "current_index" number. Matches are collected in key order into a nested result
 * Bundle, while the keys and the current index go straight into the caller's bundle.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCalendarByMonthWorker extends com.galvimex.gsm.workers.GetCalendarByMonthWorker {

	public static final String CALENDAR_MATCHES = "calendar_matches";

	private static final String FLUX = "flux";

	private static final String CURRENT_INDEX = "current_index";
	private static final String INDEX = "index";

	/**
	 * Handed to each Match this worker builds.
	 */
	private Context mContext;

    public GetCalendarByMonthWorker(final Context context) {
        super(context);
		mContext = context;
    }

	@Override
	public Bundle parseJson(final String responseFromServer, final Bundle data) {
		final Bundle result = new Bundle();
		final ArrayList<String> indexes = new ArrayList<String>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(responseFromServer);
			final JSONArray indexArray = jsonObject.optJSONArray(INDEX);

			final JSONObject flux = jsonObject.optJSONObject(FLUX);

			// Both the index array and flux must be present, and each index key must name an array
			// inside flux.
			final int count = indexArray.length();
			final ArrayList<Match> matches = new ArrayList<Match>();
			for (int i = 0; i < count; i++) {
				final String index = indexArray.optString(i);
				indexes.add(index);

				final JSONArray matchArray = flux.optJSONArray(index);
				for (int y = 0; y < matchArray.length(); y++) {
					matches.add(new Match(mContext, matchArray.optJSONObject(y)));
				}
			}

			result.putParcelableArrayList(CALENDAR_MATCHES, matches);

			data.putInt("Index", jsonObject.getInt(CURRENT_INDEX));
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		// Runs even after a JSON error, so the caller gets whatever was collected before it:
		// possibly an empty result Bundle and a partial key list.
		data.putBundle("result", result);
		data.putStringArrayList("Indexes", indexes);
		return data;
	}
}
