/*
 * Stand-in piece of the ad SDK's web ad loader (outside code): run on the UI thread as the page's
 * download starts, it puts the web view, still hidden, into the ad box.
 */
package com.garlelio;

import android.view.ViewGroup;

class GarleLioPubWebViewLoader$2$1 implements Runnable {
    final GarleLioPubWebViewLoader$LoadThread thread;

    GarleLioPubWebViewLoader$2$1(GarleLioPubWebViewLoader$LoadThread parent) {
        this.thread = parent;
    }

    public void run() {
        GarleLioPubWebViewLoader loader = thread.loader;
        if (loader.webView.getParent() == null) {
            ((ViewGroup) loader.sdk.getView()).addView(loader.webView);
        }
    }
}
