/*
 * Stand-in for the kit loader of the app's crash-report and Twitter SDK (outside code, not served
 * by any registry): it starts each kit that it is given with the application's context.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.onStart(context.getApplicationContext());
        }
    }
}
