package com.garlelio;

import android.util.Log;

class GarleLioPubWebViewLoader$JSInterface$4 implements Runnable {
    final GarleLioPubWebViewLoader$JSInterface this$0;

    GarleLioPubWebViewLoader$JSInterface$4(GarleLioPubWebViewLoader$JSInterface jsInterface) {
        this.this$0 = jsInterface;
    }

    public void run() {
        Log.e("NXM", "timerWebView");
        // Unlike hideWebView, this runs even when loaded is already true. Only cancel blocks the
        // dynamic launch confirmation.
        if (!this$0.loader.cancel) {
            this$0.loader.loaded = true;
            if (this$0.loader.garleLioWebViewListener != null) {
                this$0.loader.garleLioWebViewListener.onDynamicLaunchConfirmed(this$0.loader.urlToLoad, this$0.loader.type);
            }
        }
    }
}
