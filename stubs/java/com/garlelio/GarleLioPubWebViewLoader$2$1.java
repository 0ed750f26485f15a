/*
 * Stand-in piece of the ad SDK's web ad loader (outside code): run on the UI thread as the page's
 * download starts, it puts the web view, still hidden, into the ad box.
 */
package com.garlelio;

import android.view.ViewGroup;

class GarleLioPubWebViewLoader$2$1 implements Runnable {
    final GarleLioPubWebViewLoader$LoadThread this$1;

    GarleLioPubWebViewLoader$2$1(GarleLioPubWebViewLoader$LoadThread parent) {
        this.this$1 = parent;
    }

    public void run() {
        GarleLioPubWebViewLoader loader = this$1.this$0;
        if (loader.webView.getParent() == null) {
            ((ViewGroup) loader.sdk.getView()).addView(loader.webView);
        }
    }
}
