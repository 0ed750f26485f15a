/*
 * Fetches the titles list from a fixed URL, ignoring the request bundle, and turns each element of
 * the response's "data" array into a Trophy stored under "result".
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.andsantos.bo.Trophy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetTitlesWorker extends BaseJsonObjectWorker {

	private static final String DATA = "data";
	private static final String URL = "http://www.club-titles.example/site/futebol/feed/mobile/json/titles/";

	public GetTitlesWorker(Context context) {
		super(context);
	}

	@Override
	public Bundle parseJson(JSONObject jsonObject, Bundle data) {
		final ArrayList<Trophy> trophies = new ArrayList<Trophy>();
		// The "data" array must be present; its order is kept, and an empty array stores an empty
		// list.
		final JSONArray data_array = jsonObject.optJSONArray(DATA);
		for (int i = 0; i < data_array.length(); i++) {
			trophies.add(new Trophy(data_array.optJSONObject(i)));
		}
		data.putParcelableArrayList("result", trophies);
		return data;
	}

	@Override
	public String getUrl(Bundle data) {
		return URL;
	}
}
