/*
 * Stand-in for the ad SDK's web ad loader (outside code): it holds the web view of an HTML ad and
 * what the loading thread (GarleLioPubWebViewLoader$LoadThread) and the page's JavaScript
 * interface use, with the steps that these run on the UI thread.
 * load() fetches the page in that thread; the page is shown once its script asks to be.
 */
package com.garlelio;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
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

    /**
     * Stand-in piece of the ad SDK's web ad loader (outside code): run on the UI thread as the page's
     * download starts, it puts the web view, still hidden, into the ad box.
     */
    static class AddWebViewTask implements Runnable {
        final GarleLioPubWebViewLoader$LoadThread thread;

        AddWebViewTask(GarleLioPubWebViewLoader$LoadThread parent) {
            this.thread = parent;
        }

        public void run() {
            GarleLioPubWebViewLoader loader = thread.loader;
            if (loader.webView.getParent() == null) {
                ((ViewGroup) loader.sdk.getView()).addView(loader.webView);
            }
        }
    }

    /**
     * Stand-in piece of the ad SDK's web ad loader (outside code): run on the UI thread with the
     * downloaded page, it loads the page into the web view.
     */
    static class LoadPageTask implements Runnable {
        final GarleLioPubWebViewLoader$LoadThread thread;
        final String html;

        LoadPageTask(GarleLioPubWebViewLoader$LoadThread parent, String html) {
            this.thread = parent;
            this.html = html;
        }

        public void run() {
            GarleLioPubWebViewLoader loader = thread.loader;
            loader.webView.loadDataWithBaseURL(loader.urlToLoad, html, "text/html", "UTF-8", null);
        }
    }

    /**
     * Stand-in piece of the ad SDK's web ad loader (outside code): run on the UI thread when the
     * page's script calls showWebView, it shows the web view.
     */
    static class ShowWebViewTask implements Runnable {
        final GarleLioPubWebViewLoader$JSInterface jsInterface;

        ShowWebViewTask(GarleLioPubWebViewLoader$JSInterface jsInterface) {
            this.jsInterface = jsInterface;
        }

        public void run() {
            if (!jsInterface.loader.cancel) {
                jsInterface.loader.webView.setVisibility(View.VISIBLE);
            }
        }
    }
}
