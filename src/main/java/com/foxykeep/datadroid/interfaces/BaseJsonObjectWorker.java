package com.foxykeep.datadroid.interfaces;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A worker whose answer is one JSON object: the body that is not one is a JSONException.
 */
public abstract class BaseJsonObjectWorker extends BaseWorker {

    public BaseJsonObjectWorker(final Context context) {
        super(context);
    }

    @Override
    public Bundle parseJson(final String json, final Bundle data) throws JSONException {
        return parseJson(new JSONObject(json), data);
    }

    public abstract Bundle parseJson(JSONObject json, Bundle data);
}
