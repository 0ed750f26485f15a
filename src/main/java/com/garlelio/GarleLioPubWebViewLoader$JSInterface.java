/*
 * Bridge object whose three methods are called from page JavaScript; each posts its work to the UI
 * thread of the loader's SDK context, where the loader's loaded and cancel flags and its listener
 * are read and updated. showWebView also starts a five-second timer that reveals the close button
 * unless timerWebView has been called by then. hideWebView reports a default launch only while
 * nothing is loaded or cancelled. timerWebView marks the load done and confirms a dynamic launch
 * unless the loader is cancelled.
 */
package com.garlelio;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

public class GarleLioPubWebViewLoader$JSInterface {
    final GarleLioPubWebViewLoader loader;
    boolean timerWebViewCalled;

    public GarleLioPubWebViewLoader$JSInterface(GarleLioPubWebViewLoader loader) {
        this.loader = loader;
        timerWebViewCalled = false;
    }
    @JavascriptInterface
    public void showWebView() {
        this.loader.sdk.getContext().runOnUiThread(new GarleLioPubWebViewLoader.ShowWebViewTask(this));
        // 5*1000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish acts, after
        // about five seconds.
        new CloseButtonTimer(this, 5*1000, 1000).start();
    }
    @JavascriptInterface
    public void hideWebView() {
        this.loader.sdk.getContext().runOnUiThread(new HideWebViewTask(this));
    }
    @JavascriptInterface
    public void timerWebView() {
        // Set before the task is posted, so that a CloseButtonTimer finishing later sees it and
        // leaves the close button hidden.
        timerWebViewCalled = true;
        this.loader.sdk.getContext().runOnUiThread(new TimerWebViewTask(this));
    }

    static class CloseButtonTimer extends CountDownTimer {
        final GarleLioPubWebViewLoader$JSInterface jsInterface;

        CloseButtonTimer(GarleLioPubWebViewLoader$JSInterface jsInterface, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.jsInterface = jsInterface;
        }

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            if(!jsInterface.timerWebViewCalled) {
                jsInterface.loader.sdk.getContext().runOnUiThread(new ShowCloseButtonTask(this));
            }
        }

        static class ShowCloseButtonTask implements Runnable {
            final CloseButtonTimer timer;

            ShowCloseButtonTask(CloseButtonTimer timer) {
                this.timer = timer;
            }

            public void run() {
                // getBtnClose is read again for each step; when it returns null the button is not
                // shown.
                if(timer.jsInterface.loader.sdk.getBtnClose() != null){
                    timer.jsInterface.loader.sdk.getBtnClose().setVisibility(View.VISIBLE);
                    timer.jsInterface.loader.sdk.getBtnClose().bringToFront();
                    timer.jsInterface.loader.sdk.getBtnClose().setClickable(true);
                }
            }
        }
    }

    static class HideWebViewTask implements Runnable {
        final GarleLioPubWebViewLoader$JSInterface jsInterface;

        HideWebViewTask(GarleLioPubWebViewLoader$JSInterface jsInterface) {
            this.jsInterface = jsInterface;
        }

        public void run() {
            Log.e("NXM", "hideWebView");
            // The loaded check makes this fire at most once, and also stops it from firing after
            // timerWebView has already set loaded.
            if (!jsInterface.loader.loaded && !jsInterface.loader.cancel) {
                jsInterface.loader.loaded = true;
                jsInterface.loader.webView.setWebViewClient(null);
                if (jsInterface.loader.garleLioWebViewListener != null) {
                    jsInterface.loader.garleLioWebViewListener.onDefaultLaunch(jsInterface.loader.urlToLoad, jsInterface.loader.type);
                }
            }
        }
    }

    static class TimerWebViewTask implements Runnable {
        final GarleLioPubWebViewLoader$JSInterface jsInterface;

        TimerWebViewTask(GarleLioPubWebViewLoader$JSInterface jsInterface) {
            this.jsInterface = jsInterface;
        }

        public void run() {
            Log.e("NXM", "timerWebView");
            if (!jsInterface.loader.cancel) {
                // Sets loaded even if it was already true, unlike HideWebViewTask, so each
                // repeated call notifies the listener again.
                jsInterface.loader.loaded = true;
                if (jsInterface.loader.garleLioWebViewListener != null) {
                    jsInterface.loader.garleLioWebViewListener.onDynamicLaunchConfirmed(jsInterface.loader.urlToLoad, jsInterface.loader.type);
                }
            }
        }
    }
}
