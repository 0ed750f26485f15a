/*
 * Fetches a fixed history JSON document and turns every element of its "data" array into a History
 * object. The list is stored under "result" in the request bundle, and getUrl ignores the bundle.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.andsantos.bo.History;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetHistoryWorker extends BaseJsonObjectWorker {

	private static final String DATA = "data";
	private static final String URL = "http://www.club-archive.example/json/historia.json";

	public GetHistoryWorker(Context context) {
		super(context);
	}

	@Override
	public Bundle parseJson(JSONObject jsonObject, Bundle data) {
		final ArrayList<History> history = new ArrayList<History>();
		// The response must contain a "data" array; entries are converted in feed order, and an
		// empty array gives an empty list.
		final JSONArray data_array = jsonObject.optJSONArray(DATA);
		for(int i = 0; i < data_array.length(); i++){
			history.add(new History(data_array.optJSONObject(i)));
		}
		data.putParcelableArrayList("result", history);
		return data;
	}

	@Override
	public String getUrl(Bundle data) {
		return URL;
	}
}
