package com.garlelio;

import android.webkit.JavascriptInterface;

public class GarleLioPubWebViewLoader$JSInterface {
    final GarleLioPubWebViewLoader loader;
    boolean time;

    public GarleLioPubWebViewLoader$JSInterface(GarleLioPubWebViewLoader loader) {
        this.loader = loader;
        time = false;
    }
    @JavascriptInterface
    public void showWebView() {
        this.loader.sdk.getContext().runOnUiThread(new GarleLioPubWebViewLoader$JSInterface$1(this));
        // Five-second countdown with one-second ticks. When it finishes, it shows the close button
        // unless timerWebView has run.
        new GarleLioPubWebViewLoader$JSInterface$2(this, 5*1000, 1000).start();
    }
    @JavascriptInterface
    public void hideWebView() {
        this.loader.sdk.getContext().runOnUiThread(new GarleLioPubWebViewLoader$JSInterface$3(this));
    }
    @JavascriptInterface
    public void timerWebView() {
        // Set before posting, so a countdown that finishes afterwards leaves the close button
        // hidden.
        time = true;
        this.loader.sdk.getContext().runOnUiThread(new GarleLioPubWebViewLoader$JSInterface$4(this));
    }
}
