package com.garlelio;

import android.os.CountDownTimer;

class GarleLioPubWebViewLoader$JSInterface$2 extends CountDownTimer {
    final GarleLioPubWebViewLoader$JSInterface this$0;

    GarleLioPubWebViewLoader$JSInterface$2(GarleLioPubWebViewLoader$JSInterface jsInterface, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.this$0 = jsInterface;
    }

    public void onTick(long millisUntilFinished) {
    }

    /**
     * The close button is shown only if timerWebView has not been called before the countdown
     * ends.
     */
    public void onFinish() {
        if(!this$0.time) {
            this$0.loader.sdk.getContext().runOnUiThread(new GarleLioPubWebViewLoader$JSInterface$2$1(this));
        }
    }
}
