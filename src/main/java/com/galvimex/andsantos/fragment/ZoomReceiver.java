/*
 * Broadcast receiver that calls the news detail fragment's manageZoomPlus for every intent it
 * receives, ignoring the intent's action and extras.
 */
package com.galvimex.andsantos.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ZoomReceiver extends BroadcastReceiver {

    final NewsDetailFragment fragment;

    ZoomReceiver(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.manageZoomPlus();
    }
}
