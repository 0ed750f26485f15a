/*
 * Stand-in for the crash-report kit that the app starts (outside code): a plain kit with nothing
 * to report to.
 */
package com.crashlytics.android;

import android.content.Context;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    @Override
    protected void onStart(Context context) {
    }
}
