/*
 * Runnable that reissues one request for an activity, so it can be posted to a Handler and run
 * again later.
 */
package com.galvimex.andsantos.abstracts;

import android.os.Bundle;

import com.galvimex.andsantos.data.RequestType;

final class ActivityRequestTask implements Runnable {

    final NetcoDataActivity activity;
    final RequestType requestType;
    final Bundle bundle;

    ActivityRequestTask(NetcoDataActivity activity, RequestType requestType, Bundle bundle) {
        this.activity = activity;
        this.requestType = requestType;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        // The order matters: the type is invalidated first, then loaded again with the stored
        // bundle, which may be null.
        activity.invalidateRequest(requestType);
        activity.loadRequest(requestType, bundle);
    }
}
