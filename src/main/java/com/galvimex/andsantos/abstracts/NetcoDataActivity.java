/*
 * Base activity that runs data requests by RequestType and re-runs registered ones on a timer.
 * loadRequest and invalidateRequest pass the type's ordinal to the superclass, and
 * getWorkerTypeByOrdinal maps it back. addAutoRefresh records a task with its delay and links it
 * to a request type. When a request of that type finishes, successfully or not, the result is
 * dispatched through RequestDispatcher and the task is posted again after its delay. onPause
 * removes pending tasks and onResume reposts them, mIsPaused blocks reposts in between, and the
 * activity also sends an analytics screen view on start and manages an optional banner ad.
 */
package com.galvimex.andsantos.abstracts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;

import com.foxykeep.datadroid.activity.generic.GenericDataActivityCompat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.galvimex.andsantos.R;
import com.galvimex.andsantos.data.RequestListener;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.util.RequestDispatcher;

import java.util.HashMap;

public abstract class NetcoDataActivity extends GenericDataActivityCompat<RequestType> implements RequestListener {

    protected Handler mHandler;
    /**
     * Each auto-refresh task mapped to its delay in milliseconds, as passed to
     * Handler.postDelayed.
     */
    private HashMap<Runnable, Long> mRunnables;
    /**
     * Request-type ordinal to its refresh task; registering a second task for the same type
     * replaces the link here, while the first task stays in mRunnables.
     */
    private SparseArray<Runnable> mWorkerTypesRunnables;
    protected boolean mIsPaused = false;
    protected boolean mIsTablet = false;
    AdView mAdView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        mRunnables = new HashMap<Runnable, Long>();
        mWorkerTypesRunnables = new SparseArray<Runnable>();
    }

    /**
     * Only records the task; these overrides do not post it, so it first runs after a request of
     * that type finishes or on resume from a pause.
     */
    @Override
    protected void addAutoRefresh(final Runnable runnable, final long delay, final RequestType workerType) {
        mRunnables.put(runnable, delay);
        mWorkerTypesRunnables.put(workerType.ordinal(), runnable);
    }

    @Override
    protected void addAutoRefresh(final long delay, final RequestType workerType) {
        final Bundle bundle = null;
        addAutoRefresh(bundle, delay, workerType);
    }

    @Override
    protected void addAutoRefresh(final Bundle params, final long delay, final RequestType workerType) {
        final Runnable command = new ActivityRequestTask(this, workerType, params);
        addAutoRefresh(command, delay, workerType);
    }

    /**
     * Nothing is posted while paused. Removing before posting keeps a single pending copy when
     * several results arrive within one delay.
     */
    private void onRequestFinished(final Runnable command) {
        if (!mIsPaused) {
            if (mRunnables != null && mRunnables.size() != 0 && mRunnables.containsKey(command)) {
                final long delay = mRunnables.get(command);
                mHandler.removeCallbacks(command);
                mHandler.postDelayed(command, delay);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking runs only when the application implements TrackerProvider; the screen is named
        // after the concrete activity class.
        if (getApplicationContext() instanceof TrackerProvider) {
            final TrackerProvider application = (TrackerProvider) getApplicationContext();
            final Tracker tracker = application.getTracker(getString(R.string.ga_trackingId));
            tracker.setScreenName(this.getClass().getName());
            tracker.enableAdvertisingIdCollection(true);
            tracker.send(new HitBuilders.AppViewBuilder().build());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mAdView != null) {
            mAdView.pause();
        }

        // Pending refreshes are cancelled so none runs while the activity is in the background.
        if (mRunnables != null && mRunnables.size() != 0) {
            for (final Runnable runnable : mRunnables.keySet()) {
                mHandler.removeCallbacks(runnable);
            }
        }

        mIsPaused = true;
    }

    @Override
    public void onRequestFinishedError(final int requestType, final Bundle resultData) {
        RequestDispatcher.dispatchError(this, requestType, resultData);
        // The result is dispatched first; then the refresh task linked to this request type, if
        // any, is rescheduled.
        if (mWorkerTypesRunnables != null && mWorkerTypesRunnables.size() != 0) {
            if (mWorkerTypesRunnables.get(requestType) != null) {
                onRequestFinished(mWorkerTypesRunnables.get(requestType));
            }
        }
    }

    @Override
    public void onRequestFinishedSuccess(final int requestType, final Bundle resultData) {
        RequestDispatcher.dispatchSuccess(this, requestType, resultData);
        if (mWorkerTypesRunnables != null && mWorkerTypesRunnables.size() != 0) {
            if (mWorkerTypesRunnables.get(requestType) != null) {
                onRequestFinished(mWorkerTypesRunnables.get(requestType));
            }
        }
    }

    @Override
    public void loadRequest(final RequestType workerType, final Bundle params) {
        // Requests default to not one-shot.
        loadRequest(workerType, params, false);
    }

    @Override
    public void loadRequest(final RequestType workerType, final Bundle params, final boolean isOperationOneShot) {
        loadRequest(workerType.ordinal(), params, isOperationOneShot);
    }

    @Override
    public void invalidateRequest(final RequestType workerType) {
        invalidateRequest(workerType.ordinal());

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

        // Tasks are reposted only after a real pause, each with its full delay, so the first
        // resume after creation schedules nothing.
        if (mIsPaused && mRunnables != null && mRunnables.size() != 0) {
            for (final Runnable runnable : mRunnables.keySet()) {
                mHandler.postDelayed(runnable, mRunnables.get(runnable));
            }
        }

        mIsPaused = false;
    }

    @Override
    public void startActivity(final Intent intent) {
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // In case we have the error on a HTC, we fix the intent
            try {
                // The component is cleared only for that dispatcher, so the second attempt lets
                // the system resolve the intent by its action and data.
                if (intent.getComponent() != null && ".HtcLinkifyDispatcherActivity".equals(intent.getComponent().getShortClassName())) {
                    intent.setComponent(null);
                }
                super.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                // fall back to an app chooser
                super.startActivity(Intent.createChooser(intent, null));
            }
        }
    }

    // Maps an ordinal back to its request type
    @Override
    protected RequestType getWorkerTypeByOrdinal(final int ordinal) {
        // An ordinal outside RequestType's range throws ArrayIndexOutOfBoundsException.
        return RequestType.values()[ordinal];
    }

    /**
     * Must run after the content view is set, since it looks up R.id.adView; layouts without one
     * get no ad, and the lifecycle methods then skip the ad calls.
     */
    protected void setBanner() {
        mAdView = (AdView) findViewById(R.id.adView);
        if (mAdView != null) {
            mAdView.setAdListener(new AdVisibilityListener(this));
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity itself.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
