/*
 * Stand-in for the crash-report kit that the app starts (outside code): a plain kit with nothing
 * to report to.
 */
package com.a.a;

import android.content.Context;

import a.a.a.a.f;

public class h extends f.Kit {

    @Override
    protected void onStart(Context context) {
    }
}
