/*
 * Fragment base that relays request results to RequestDispatcher and can refresh chosen request
 * types on a timer. addAutoRefresh records a runnable with its interval and links it to a request
 * type by ordinal. Each time a request of that type finishes, with success or error, the runnable
 * is posted again after its interval, and when it runs it reloads the request, closing the loop.
 * onPause cancels pending posts and onResume reposts them, so refreshing stops while the fragment
 * is paused.
 */
package com.galvimex.andsantos.abstracts;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import com.foxykeep.datadroid.activity.DataFragment;
import com.galvimex.andsantos.data.RequestListener;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.util.RequestDispatcher;

import java.util.HashMap;

public abstract class NetcoDataFragment extends DataFragment implements RequestListener {

    protected boolean   mIsPaused = false;
    protected Handler   mHandler;

    private HashMap<Runnable, Long> mRunnables;

    private SparseArray<Runnable> mWorkerTypesRunnables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        mRunnables = new HashMap<>();
        mWorkerTypesRunnables = new SparseArray<>();
    }

    /**
     * Call only after onCreate, which creates both maps. Registering a type again replaces its
     * SparseArray entry.
     */
    protected void addAutoRefresh(Runnable runnable, long interval, RequestType requestType) {
        mRunnables.put(runnable, interval);
        mWorkerTypesRunnables.put(requestType.ordinal(), runnable);
    }

    protected void addAutoRefresh(long interval, RequestType requestType) {
        addAutoRefresh((Bundle) null, interval, requestType);
    }

    protected void addAutoRefresh(Bundle extras, long interval, RequestType requestType) {
        FragmentRequestTask requestTask = new FragmentRequestTask(this, requestType, extras);
        addAutoRefresh(requestTask, interval, requestType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mIsPaused is false on the first resume, so nothing is posted then; the cycle begins when
        // a request of a registered type finishes.
        if (mIsPaused && mRunnables != null && mRunnables.size() != 0) {
            for (final Runnable runnable : mRunnables.keySet()) {
                mHandler.postDelayed(runnable, mRunnables.get(runnable));
            }
        }
        mIsPaused = false;
    }

    private void onRequestFinished(final Runnable runnable) {
        if (!mIsPaused && mRunnables != null && mRunnables.size() != 0 && mRunnables.containsKey(runnable)) {
            final long delay = mRunnables.get(runnable);
            // Removing first avoids a second pending copy, for example when the request was loaded
            // by hand while the timer was still queued.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, delay);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRunnables != null && mRunnables.size() != 0) {
            for (final Runnable runnable : mRunnables.keySet()) {
                mHandler.removeCallbacks(runnable);
            }
        }
        mIsPaused = true;
    }

    @Override
    public void onRequestFinishedError(int requestType, Bundle resultData) {
        RequestDispatcher.dispatchError(this, requestType, resultData);
        // requestType here is the ordinal used as key in addAutoRefresh, so with an interval of
        // 60000 the type reloads one minute after each finished request.
        if (mWorkerTypesRunnables != null && mWorkerTypesRunnables.size() != 0 && mWorkerTypesRunnables.get(requestType) != null) {
            onRequestFinished(mWorkerTypesRunnables.get(requestType));
        }
    }

    @Override
    public void onRequestFinishedSuccess(int requestType, Bundle resultData) {
        RequestDispatcher.dispatchSuccess(this, requestType, resultData);
        if (mWorkerTypesRunnables != null && mWorkerTypesRunnables.size() != 0 && mWorkerTypesRunnables.get(requestType) != null) {
            onRequestFinished(mWorkerTypesRunnables.get(requestType));
        }
    }

    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    public void loadRequest(final RequestType requestType, Bundle params) {
        loadRequest(requestType, params, false);
    }
    public void loadRequest(final RequestType requestType, Bundle params, boolean isDataRequired) {
        loadRequest(requestType.ordinal(), params, isDataRequired);
    }
    public void invalidateRequest(final RequestType requestType) {
        invalidateRequest(requestType.ordinal());
    }
}
