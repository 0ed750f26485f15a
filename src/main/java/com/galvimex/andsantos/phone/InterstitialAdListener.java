/*
 * Shows the home screen's interstitial ad once it has loaded. A failed load only reaches the base
 * listener, so nothing is shown.
 */
package com.galvimex.andsantos.phone;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {

    final HomeActivity activity;

    InterstitialAdListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Display is triggered from the load callback, so displayInterstitial runs only after an
        // ad is ready.
        activity.displayInterstitial();
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }
}
