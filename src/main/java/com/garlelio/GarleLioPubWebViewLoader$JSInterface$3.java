package com.garlelio;

import android.util.Log;

class GarleLioPubWebViewLoader$JSInterface$3 implements Runnable {
    final GarleLioPubWebViewLoader$JSInterface this$0;

    GarleLioPubWebViewLoader$JSInterface$3(GarleLioPubWebViewLoader$JSInterface jsInterface) {
        this.this$0 = jsInterface;
    }

    public void run() {
        Log.e("NXM", "hideWebView");
        // Acts at most once. loaded is set first, so later calls, and any call after cancel, skip
        // the default launch.
        if (!this$0.loader.loaded && !this$0.loader.cancel) {
            this$0.loader.loaded = true;
            this$0.loader.webView.setWebViewClient(null);
            if (this$0.loader.garleLioWebViewListener != null) {
                this$0.loader.garleLioWebViewListener.onDefaultLaunch(this$0.loader.urlToLoad, this$0.loader.type);
            }
        }
    }
}
