/*
 * Stand-in piece of the ad SDK's web ad loader (outside code): run on the UI thread when the
 * page's script calls showWebView, it shows the web view.
 */
package com.garlelio;

import android.view.View;

class GarleLioPubWebViewLoader$JSInterface$1 implements Runnable {
    final GarleLioPubWebViewLoader$JSInterface jsInterface;

    GarleLioPubWebViewLoader$JSInterface$1(GarleLioPubWebViewLoader$JSInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    public void run() {
        if (!jsInterface.loader.cancel) {
            jsInterface.loader.webView.setVisibility(View.VISIBLE);
        }
    }
}
