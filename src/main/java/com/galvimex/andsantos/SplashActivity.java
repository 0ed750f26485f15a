/*
 * Shows a full-screen splash layout with no title, then after SPLASH_TIME posts
 * SplashFinishRunnable on the main thread, which opens the home screen and finishes this activity.
 */
package com.galvimex.andsantos;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

public class SplashActivity extends FragmentActivity {
    /**
     * Splash delay in milliseconds.
     */
    private final long SPLASH_TIME = 1700;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState_p) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState_p);
        setContentView(R.layout.layout_splash);

        new Handler().postDelayed(new SplashFinishRunnable(SplashActivity.this), SPLASH_TIME);
    }
}
