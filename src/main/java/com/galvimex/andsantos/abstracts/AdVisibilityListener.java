/*
 * Shows the activity's ad view only once an ad has loaded, and removes it from the layout when
 * loading fails.
 */
package com.galvimex.andsantos.abstracts;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdVisibilityListener extends AdListener {

    final NetcoDataActivity activity;

    AdVisibilityListener(NetcoDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        activity.mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE rather than INVISIBLE, so a failed banner takes no space in the layout.
        activity.mAdView.setVisibility(View.GONE);
    }
}
