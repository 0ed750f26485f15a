package com.foxykeep.datadroid.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment base that sends requests to the app's WorkerService and gets their results in
 * onRequestFinishedSuccess/Error on the main thread while it has its view.
 */
public abstract class DataFragment extends Fragment implements Requests.Listener {

    private final Requests mRequests = new Requests(this);

    /**
     * Sends the request; isDataRequired marks one whose result invalidateRequest must not drop.
     */
    protected void loadRequest(final int workerType, final Bundle params, final boolean isDataRequired) {
        mRequests.load(getActivity(), workerType, params, isDataRequired);
    }

    /**
     * Drops the results of the loads of this type still running.
     */
    protected void invalidateRequest(final int workerType) {
        mRequests.invalidate(workerType);
    }

    @Override
    public void onDestroyView() {
        mRequests.clear();
        super.onDestroyView();
    }
}
