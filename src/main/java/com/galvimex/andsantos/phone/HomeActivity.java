/*
 * Home screen that shows the banner, registers the device for push with the sender id and secret
 * from resources, and loads a full-screen interstitial ad. onCreate passes its launch intent
 * through onNewIntent, so the first launch and each later intent delivery both build and load a
 * fresh interstitial. displayInterstitial shows that ad only once it has finished loading.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galvimex.andpush.PushRegistration;
import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andsantos.data.RequestType;

public class HomeActivity extends NetcoDataActivityWithDrawer {

    private InterstitialAd interstitial;

    public static void launch(Context context) {
        final Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        setBanner();

        PushRegistration.register(this,
                getString(R.string.gcm_sender_id),
                getString(R.string.nsapi_secret));

        // The same ad setup runs here as on any later intent delivered to this activity.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each call replaces the previous interstitial object with a new one that has its own
        // listener.
        interstitial = new InterstitialAd(this);
        interstitial.setAdListener(new InterstitialAdListener(this));
        interstitial.setAdUnitId(getResources().getString(R.string.splash_banner));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    @Override
    public void onRequestFinishedSuccess(RequestType request, Bundle successBundle) {

    }

    @Override
    public void onRequestFinishedError(RequestType request, Bundle errorBundle) {

    }

    @Override
    public int getDrawerMenuId() {
        return R.id.menu_drawer_home;
    }

    /**
     * Shows nothing while the ad is still loading or if loading failed.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
