/*
 * Fetches the partner video list and maps each element of the response's "flux" array to a
 * VideoFeed. The list keeps feed order and is stored under "result" in the request bundle.
 */
package com.galvimex.andsantos.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.andsantos.bo.VideoFeed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetVideosWorker extends BaseJsonObjectWorker {
    private static final String URL = "http://www.stats-feed.example/partnervideo/get_app_videolist/29/1/20.ijson";

    private static final String FLUX_TAG = "flux";


    public GetVideosWorker(Context context) {
        super(context);
    }

    @Override
    public Bundle parseJson(JSONObject jsonObject, Bundle data) {
        final ArrayList<VideoFeed> result = new ArrayList<VideoFeed>();
        // The "flux" array must be present; an empty one stores an empty list.
        final JSONArray feedArray = jsonObject.optJSONArray(FLUX_TAG);
        for (int i = 0; i < feedArray.length(); i++) {
            result.add(new VideoFeed(feedArray.optJSONObject(i)));
        }

        data.putParcelableArrayList("result", result);
        return data;
    }

    @Override
    public String getUrl(Bundle data) {
        // When the bundle lacks them, page defaults to 0 and limit to 30.
        final int page = data.getInt("page", 0);
        final int limit = data.getInt("limit", 30);
        return String.format(URL, page, limit);
    }
}
