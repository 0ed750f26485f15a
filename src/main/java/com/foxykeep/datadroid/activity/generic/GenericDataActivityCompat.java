package com.foxykeep.datadroid.activity.generic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.foxykeep.datadroid.activity.Requests;

/**
 * Activity base that sends requests to the app's WorkerService, worker types being the ordinals
 * of T, and gets their results in onRequestFinishedSuccess/Error on the main thread.
 */
public abstract class GenericDataActivityCompat<T> extends AppCompatActivity implements Requests.Listener {

    private static final String LOG_TAG = GenericDataActivityCompat.class.getSimpleName();

    private final Requests mRequests = new Requests(this);

    /**
     * Sends the request; isOperationOneShot marks one that changes something, which
     * invalidateRequest leaves to report back.
     */
    protected void loadRequest(final int workerType, final Bundle params, final boolean isOperationOneShot) {
        Log.d(LOG_TAG, "loadRequest " + getWorkerTypeByOrdinal(workerType));
        mRequests.load(this, workerType, params, isOperationOneShot);
    }

    /**
     * Drops the results of the loads of this type still running.
     */
    protected void invalidateRequest(final int workerType) {
        mRequests.invalidate(workerType);
    }

    @Override
    protected void onDestroy() {
        mRequests.clear();
        super.onDestroy();
    }

    public abstract void loadRequest(T workerType, Bundle params);

    public abstract void loadRequest(T workerType, Bundle params, boolean isOperationOneShot);

    public abstract void invalidateRequest(T workerType);

    /**
     * Registers a runnable to run delay ms after each result of workerType.
     */
    protected abstract void addAutoRefresh(Runnable runnable, long delay, T workerType);

    protected abstract void addAutoRefresh(long delay, T workerType);

    protected abstract void addAutoRefresh(Bundle params, long delay, T workerType);

    protected abstract T getWorkerTypeByOrdinal(int ordinal);
}
