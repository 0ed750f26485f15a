package com.foxykeep.datadroid.interfaces;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * One request of the WorkerService: fetches getUrl(data) with HttpURLConnection (so the standard
 * proxy settings apply) and hands the body to parseJson, whose bundle is the request's result.
 */
public abstract class BaseWorker {

    private static final int TIMEOUT_MS = 20000;

    protected final Context mContext;

    public BaseWorker(final Context context) {
        mContext = context;
    }

    /**
     * The URL to fetch for the caller's parameters.
     */
    public abstract String getUrl(Bundle data);

    /**
     * Turns the body into the result bundle; data holds the caller's parameters.
     */
    public abstract Bundle parseJson(String json, Bundle data) throws JSONException;

    /**
     * Sets the request up before it is sent: headers, and method and body for other than a GET.
     */
    protected void prepare(final HttpURLConnection connection, final String url, final Bundle data) throws IOException {
    }

    /**
     * Fetches and parses. A status other than 2xx, like a failed connection, is an IOException.
     */
    public Bundle start(final Bundle data) throws IOException, JSONException {
        final String url = getUrl(data);
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            prepare(connection, url, data);
            final int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            return parseJson(read(connection.getInputStream()), data);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(final InputStream in) throws IOException {
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
