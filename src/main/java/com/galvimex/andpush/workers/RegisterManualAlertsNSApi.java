/*
 * Posts the app package and device id to the push API's manual endpoint, signed like every
 * BaseNSApiWorker request, and reports whether the API answered with success.
 */
package com.galvimex.andpush.workers;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andpush.utils.UuidUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Subscribes this device to the app's manual alerts, the ones the club's editors send; "result"
 * is true once the push API has taken it.
 */
public class RegisterManualAlertsNSApi extends BaseNSApiWorker {

    private static final String URL = NSAPI_URL + "manual";

    public RegisterManualAlertsNSApi(final Context context) {
        super(context);
    }

    @Override
    public String getUrl(final Bundle data) {
        return URL;
    }

    @Override
    protected List<NameValuePair> getParams(final Bundle data) {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("app", mContext.getPackageName()));
        // This is the same device id that PushRegistration sends with the GCM token, so the
        // subscription matches that registration.
        params.add(new BasicNameValuePair("device_id", UuidUtils.getUUID(mContext)));
        return params;
    }

    @Override
    public Bundle parseJson(final JSONObject json, final Bundle data) {
        final Bundle result = new Bundle();
        // optBoolean gives false when "success" is missing or cannot be read as a boolean.
        result.putBoolean("result", json.optBoolean("success"));
        return result;
    }
}
