package com.foxykeep.datadroid.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.service.WorkerService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The requests that one screen has sent and that are still running. Their results come back on
 * the main thread, and reach the screen unless it invalidated them or is gone.
 */
public final class Requests {

    /**
     * The screen's side: worker type and result (or error bundle) of each finished request.
     */
    public interface Listener {

        void onRequestFinishedSuccess(int workerType, Bundle resultData);

        void onRequestFinishedError(int workerType, Bundle resultData);
    }

    private final Listener mListener;
    private final List<Receiver> mPending = new ArrayList<Receiver>();

    public Requests(final Listener listener) {
        mListener = listener;
    }

    /**
     * Sends a request. A one-shot operation (one that changes something) always reports back; a
     * load can be invalidated while it runs.
     */
    public void load(final Context context, final int workerType, final Bundle params, final boolean isOperationOneShot) {
        final Receiver receiver = new Receiver(workerType, isOperationOneShot);
        mPending.add(receiver);
        WorkerService.start(context, workerType, params, receiver);
    }

    /**
     * Drops the results of the loads of this type still running, so only a later load reports.
     */
    public void invalidate(final int workerType) {
        for (final Iterator<Receiver> it = mPending.iterator(); it.hasNext(); ) {
            final Receiver receiver = it.next();
            if (receiver.mWorkerType == workerType && !receiver.mOneShot) {
                it.remove();
            }
        }
    }

    /**
     * The screen is gone: no running request reports to it any more.
     */
    public void clear() {
        mPending.clear();
    }

    private final class Receiver extends ResultReceiver {

        final int mWorkerType;
        final boolean mOneShot;

        Receiver(final int workerType, final boolean oneShot) {
            super(new Handler(Looper.getMainLooper()));
            mWorkerType = workerType;
            mOneShot = oneShot;
        }

        @Override
        protected void onReceiveResult(final int resultCode, final Bundle resultData) {
            if (mPending.remove(this)) {
                if (resultCode == WorkerService.SUCCESS) {
                    mListener.onRequestFinishedSuccess(mWorkerType, resultData);
                } else {
                    mListener.onRequestFinishedError(mWorkerType, resultData);
                }
            }
        }
    }
}
