package com.galvimex.andpush.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.signing.RequestSigner;
import com.galvimex.signing.ResourceIds;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * A request of the push API (NSApi): getParams(data) posted as a form, signed by RequestSigner
 * with the app's secret under the app's package name as client id.
 */
public abstract class BaseNSApiWorker extends BaseJsonObjectWorker {

    public static final String NSAPI_URL = "https://nsapi.example/v1/push/";

    public BaseNSApiWorker(final Context context) {
        super(context);
    }

    protected abstract List<NameValuePair> getParams(Bundle data);

    /**
     * The app's secret, R.string.nsapi_secret, by the id that ResourceIds keeps.
     */
    protected String getSecret() {
        return mContext.getString(ResourceIds.secretKeyResId);
    }

    @Override
    protected void prepare(final HttpURLConnection connection, final String url, final Bundle data) throws IOException {
        final List<NameValuePair> params = getParams(data);
        for (final Header header : RequestSigner.createHeaders(url, params, mContext.getPackageName(), getSecret())) {
            connection.setRequestProperty(header.getName(), header.getValue());
        }
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        final OutputStream out = connection.getOutputStream();
        try {
            out.write(URLEncodedUtils.format(params, "UTF-8").getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
