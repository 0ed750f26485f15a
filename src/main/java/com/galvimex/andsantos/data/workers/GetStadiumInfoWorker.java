/*
 * Fetches stadium details from a fixed URL and stores under "result" in the request bundle a
 * single Stadium built from the first element of the "data" array.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.andsantos.bo.Stadium;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStadiumInfoWorker extends BaseJsonObjectWorker {

	private static final String URL = "http://www.club-archive.example/json/estadio.json";

	public GetStadiumInfoWorker(Context context) {
		super(context);
	}

	@Override
	public Bundle parseJson(JSONObject jsonObject, Bundle data) {
		final JSONArray data_array = jsonObject.optJSONArray("data");
		// Only element 0 is used, and an empty array stores null under "result".
		final Stadium responseToSend = data_array.length() > 0 ? new Stadium(data_array.optJSONObject(0)) : null;
		data.putParcelable("result", responseToSend);
		return data;
	}

	@Override
	public String getUrl(Bundle data) {
		return URL;
	}
}
