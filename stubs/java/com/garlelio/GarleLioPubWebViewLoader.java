/*
 * Stand-in for the ad SDK's web ad loader (outside code): it holds the web view of an HTML ad and
 * what the loading thread (GarleLioPubWebViewLoader$LoadThread) and the page's JavaScript
 * interface use.
 * load() fetches the page in that thread; the page is shown once its script asks to be.
 */
package com.garlelio;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GarleLioPubWebViewLoader {

    /** Told when the page falls back to the default ad, or confirms the dynamic one. */
    public interface GarleLioWebViewListener {
        void onDefaultLaunch(String url, String type);

        void onDynamicLaunchConfirmed(String url, String type);
    }

    final GarleLioLibrary sdk;
    final String urlToLoad;
    final String type;
    final GarleLioWebViewListener garleLioWebViewListener;
    final WebView webView;
    volatile boolean cancel;
    boolean loaded;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public GarleLioPubWebViewLoader(GarleLioLibrary sdk, String urlToLoad, String type, GarleLioWebViewListener listener) {
        this.sdk = sdk;
        this.urlToLoad = urlToLoad;
        this.type = type;
        this.garleLioWebViewListener = listener;
        webView = new WebView(sdk.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new GarleLioPubWebViewLoader$JSInterface(this), "JSInterface");
        webView.setVisibility(View.GONE);
    }

    public void load() {
        new GarleLioPubWebViewLoader$LoadThread(this).start();
    }

    public void cancel() {
        cancel = true;
    }

    public WebView getWebView() {
        return webView;
    }

    String convertToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
