/*
 * Fetches the squad from a fixed URL and maps each element of its "data" array to a Player in feed
 * order, stored under "result" in the request bundle.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.andsantos.bo.Player;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSquadWorker extends BaseJsonObjectWorker {

	private static final String DATA = "data";
	private static final String URL = "http://club-api.example/mobileapi/elenco-json/";

	public GetSquadWorker(Context context) {
		super(context);
	}

	@Override
	public Bundle parseJson(JSONObject jsonObject, Bundle data) {
		final ArrayList<Player> players = new ArrayList<Player>();
		// The "data" array is required. getUrl ignores the bundle, so every request uses the same
		// address.
		final JSONArray data_array = jsonObject.optJSONArray(DATA);
		for(int i = 0; i < data_array.length(); i++){
			players.add(new Player(data_array.optJSONObject(i)));
		}
		data.putParcelableArrayList("result", players);
		return data;
	}

	@Override
	public String getUrl(Bundle data) {
		return URL;
	}
}
