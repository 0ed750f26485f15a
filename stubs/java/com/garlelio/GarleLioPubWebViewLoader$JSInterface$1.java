/*
 * Stand-in piece of the ad SDK's web ad loader (outside code): run on the UI thread when the
 * page's script calls showWebView, it shows the web view.
 */
package com.garlelio;

import android.view.View;

class GarleLioPubWebViewLoader$JSInterface$1 implements Runnable {
    final GarleLioPubWebViewLoader$JSInterface this$0;

    GarleLioPubWebViewLoader$JSInterface$1(GarleLioPubWebViewLoader$JSInterface jsInterface) {
        this.this$0 = jsInterface;
    }

    public void run() {
        if (!this$0.loader.cancel) {
            this$0.loader.webView.setVisibility(View.VISIBLE);
        }
    }
}
