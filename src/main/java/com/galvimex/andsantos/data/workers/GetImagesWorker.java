/*
 * Builds a paged photo-feed URL from the request bundle and maps each element of the response's
 * "flux" array to a PhotoFeed, keeping feed order.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.andsantos.bo.PhotoFeed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches a page of partner photo feeds ("page" and "limit", 1 and 30 unless given) and stores it
 * under "result" in the caller's bundle.
 */
public class GetImagesWorker extends BaseJsonObjectWorker {

	/**
	 * The two %d slots take page and then limit, in the order getUrl passes them.
	 */
	private static final String URL = "http://www.stats-feed.example/partnerimg/img_list/29/0/0/%d/%d.ijson";

	private static final String FLUX_TAG = "flux";

	public GetImagesWorker(Context context) {
		super(context);
	}

	@Override
	public Bundle parseJson(JSONObject jsonObject, Bundle data) {
		final ArrayList<PhotoFeed> result = new ArrayList<PhotoFeed>();
		// The "flux" array must be present; an empty one still stores an empty list under
		// "result".
		final JSONArray feedArray = jsonObject.optJSONArray(FLUX_TAG);
		for (int i = 0; i < feedArray.length(); i++) {
			result.add(new PhotoFeed(feedArray.optJSONObject(i)));
		}

		data.putParcelableArrayList("result", result);
		return data;
	}

	@Override
	public String getUrl(Bundle data) {
		// Example: a bundle holding only page 3 gives a path ending in /3/30.ijson, because limit
		// falls back to 30.
		final int page = data.getInt("page", 1);
		final int limit = data.getInt("limit", 30);
		return String.format(URL, page, limit);
	}

}
