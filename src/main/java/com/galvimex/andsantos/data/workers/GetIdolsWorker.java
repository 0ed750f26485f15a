/*
 * Fetches a fixed JSON document of idols and maps each element of its "data" array to an Idol. The
 * list goes under "result" in the request bundle, and the URL takes no parameters.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.andsantos.bo.Idol;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetIdolsWorker extends BaseJsonObjectWorker {

	private static final String DATA = "data";
	private static final String URL = "http://www.club-archive.example/json/idolos.json";

	public GetIdolsWorker(Context context) {
		super(context);
	}

	@Override
	public Bundle parseJson(JSONObject jsonObject, Bundle data) {
		final ArrayList<Idol> players = new ArrayList<Idol>();
		// The "data" array is required; entries keep feed order, and an empty array stores an
		// empty list.
		final JSONArray data_array = jsonObject.optJSONArray(DATA);
		for(int i = 0; i < data_array.length(); i++){
			players.add(new Idol(data_array.optJSONObject(i)));
		}
		data.putParcelableArrayList("result", players);
		return data;
	}

	@Override
	public String getUrl(Bundle data) {
		return URL;
	}
}
