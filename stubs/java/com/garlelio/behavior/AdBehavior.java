/*
 * Stand-in for the ad SDK's interstitial behaviour (outside code): the ad box closes itself when
 * its countdown ends, or at once through close.
 */
package com.garlelio.behavior;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

public class AdBehavior {

    private final View view;
    private final ImageView imgView;
    private final long closeDelayMillis;
    private CountDownTimer timer;

    public AdBehavior(View view, ImageView imgView, long closeDelayMillis) {
        this.view = view;
        this.imgView = imgView;
        this.closeDelayMillis = closeDelayMillis;
    }

    public CountDownTimer getTimer() {
        return timer;
    }

    public void scheduleCloseTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(closeDelayMillis, closeDelayMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                close(view, imgView);
            }
        };
        timer.start();
    }

    public void close(View view, ImageView imgView) {
        imgView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }
}
