/*
 * Stand-in for Play services ads' AdListener (outside code): told when a stand-in ad has loaded or
 * failed to load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
