/*
 * Stand-in for the ad SDK's web thread (outside code): fetches a URL with a GET when the device
 * has a network, reads the answer in the given encoding and hands it to its listener; a failure
 * reaches the listener as a WebException (3 bad URL, 4 no network or failed request). It sends no
 * header of its own, so the crypt-header flag changes nothing here.
 */
package com.garlelio.webthread;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WebThread extends Thread {

    private static final int TIMEOUT_MS = 10000;

    private final String url;
    private final int type;
    private final ConnectivityManager manager;
    private final String encoding;
    private WebListener listener;

    public WebThread(String url, int type, ConnectivityManager manager, String encoding, boolean cryptHttpHeader) {
        this.url = url;
        this.type = type;
        this.manager = manager;
        this.encoding = encoding;
    }

    public void setListener(WebListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.onFinish(fetch(), encoding);
        } catch (WebException e) {
            listener.onError(e);
        }
    }

    private String fetch() throws WebException {
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        if (network == null || !network.isConnected()) {
            throw new WebException(type, 4, 0);
        }
        URL address;
        try {
            address = new URL(url);
        } catch (MalformedURLException e) {
            throw new WebException(type, 3, 0);
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) address.openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new WebException(type, 4, 0);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toString(encoding);
        } catch (WebException e) {
            throw e;
        } catch (Exception e) {
            throw new WebException(type, 4, 0);
        }
    }
}
