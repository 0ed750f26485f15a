/*
 * Fetches the detail text of one push alert from the alerts API, by the alert's id, and returns it
 * as a one-entry bundle.
 */
package com.galvimex.andpush.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.andpush.PushAlert;

import org.json.JSONObject;

/**
 * Loads the details of the alert under "ALERT" from the alerts API: their text (HTML) under
 * "result".
 */
public class GetNotificationDetailGSM extends BaseJsonObjectWorker {

    private static final String URL = "http://www.stats-feed.example/gsmsocceralertes/getnotificationdetail/%s/%s.ijson";

    public GetNotificationDetailGSM(final Context context) {
        super(context);
    }

    @Override
    public String getUrl(final Bundle data) {
        final PushAlert alert = data.getParcelable("ALERT");
        // data must hold a PushAlert under "ALERT"; without one, alert.id throws a
        // NullPointerException.
        return String.format(URL, mContext.getPackageName(), alert.id);
    }

    @Override
    public Bundle parseJson(final JSONObject json, final Bundle data) {
        final Bundle result = new Bundle();
        // optString gives an empty string, not null, when "text" is missing.
        result.putString("result", json.optString("text"));
        return result;
    }
}
