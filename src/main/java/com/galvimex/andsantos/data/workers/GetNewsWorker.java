/*
 * Fetches one page of a news feed whose kind is fixed at construction by the request type: general
 * news, all items, photos or videos. parseJson reads the array named by getJsonArrayTag, which
 * subclasses may override, and maps each entry to a Feed stored under "result".
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.andsantos.bo.Feed;
import com.galvimex.andsantos.data.RequestType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNewsWorker extends BaseJsonObjectWorker {

	protected static final int DEF_PAGE = 1;

	private static final String JSON_FEED = "data";

	/**
	 * Set once in the constructor; its %s slot takes the page number.
	 */
	private String URL;

	public GetNewsWorker(final Context context, final RequestType requestType) {
		super(context);
		switch (requestType) {
			case GET_NEWS:
				URL = "http://club-api.example/mobileapi/noticias-json-min/page/%s/";
				break;
			case GET_ALL_NEWS:
				URL = "http://club-api.example/mobileapi/feed-json-min/page/%s/";
				break;
			case GET_PHOTOS_NEWS:
				URL = "http://club-api.example/mobileapi/fotos-json-min/page/%s/";
				break;
			case GET_VIDEO_NEWS:
				URL = "http://club-api.example/mobileapi/videos-json-min/page/%s/";
				break;
			// Any other request type falls back to the full-feed address, the same one
			// GET_ALL_NEWS uses.
			default:
				URL = "http://club-api.example/mobileapi/feed-json-min/page/%s/";
		}
	}

	@Override
	public Bundle parseJson(JSONObject jsonObject, Bundle data) {
		final ArrayList<Feed> matches = new ArrayList<Feed>();
		final JSONArray data_array = jsonObject.optJSONArray(getJsonArrayTag());
		// A missing array gives an empty list, so "result" is always stored.
		if (data_array != null) {
			for (int i = 0; i < data_array.length(); i++) {
				matches.add(new Feed(data_array.optJSONObject(i)));
			}
		}
		data.putParcelableArrayList("result", matches);
		return data;
	}

	protected String getJsonArrayTag() {
		return JSON_FEED;
	}

	@Override
	public String getUrl(Bundle data) {
		// Example: with no "page" in the bundle, DEF_PAGE is used and the address ends in
		// /page/1/.
		final int indexPage = data.getInt("page", DEF_PAGE);
		return String.format(URL, indexPage);
	}
}
