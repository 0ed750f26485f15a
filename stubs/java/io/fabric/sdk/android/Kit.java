/*
 * Stand-in for the kit type of the kit loader (outside code): a kit that the loader starts.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    protected abstract void onStart(Context context);
}
