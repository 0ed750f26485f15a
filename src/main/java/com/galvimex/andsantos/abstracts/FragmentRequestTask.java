/*
 * Runnable that NetcoDataFragment builds in addAutoRefresh and posts on its Handler to re-run one
 * request type.
 */
package com.galvimex.andsantos.abstracts;

import android.os.Bundle;

import com.galvimex.andsantos.data.RequestType;

final class FragmentRequestTask implements Runnable {

    final NetcoDataFragment fragment;
    final RequestType requestType;
    final Bundle bundle;

    FragmentRequestTask(NetcoDataFragment fragment, RequestType requestType, Bundle bundle) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        // Invalidation comes first, then the request is loaded again with the stored bundle, which
        // may be null.
        fragment.invalidateRequest(requestType);
        fragment.loadRequest(requestType, bundle);
    }
}
