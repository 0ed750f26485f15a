package com.foxykeep.datadroid.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.interfaces.BaseWorker;

import java.io.IOException;

import org.json.JSONException;

/**
 * The service that runs the app's requests one after another on its own thread. A screen sends a
 * request with start(): the worker type, its parameters and the ResultReceiver that takes the
 * result back to the screen's main thread. The subclass picks the worker in
 * handleRequest(intent).
 */
public abstract class WorkerService extends IntentService {

    public static final String EXTRA_WORKER_TYPE = "com.foxykeep.datadroid.extras.workerType";
    public static final String EXTRA_PARAMS = "com.foxykeep.datadroid.extras.params";
    public static final String EXTRA_RECEIVER = "com.foxykeep.datadroid.extras.receiver";
    /**
     * In an error bundle: ERROR_REQUEST or ERROR_RUNTIME.
     */
    public static final String EXTRA_ERROR_TYPE = "com.foxykeep.datadroid.extras.errorType";

    /**
     * Result codes sent to the ResultReceiver.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    /**
     * The request failed: no answer, an HTTP error, an answer that is no JSON, or no worker.
     */
    public static final int ERROR_REQUEST = 1;
    /**
     * The worker failed at run time on what it was given.
     */
    public static final int ERROR_RUNTIME = 2;

    public WorkerService() {
        super("WorkerService");
    }

    @Override
    protected final void onHandleIntent(final Intent intent) {
        handleRequest(intent);
    }

    /**
     * Runs the worker of the intent's worker type through runWorkerRequiringResult(intent, worker)
     * or runWorker(intent, worker).
     */
    protected abstract void handleRequest(Intent intent);

    /**
     * Runs the worker and sends its result; a worker that gives no result has failed the request.
     */
    protected void runWorkerRequiringResult(final Intent intent, final BaseWorker worker) throws IOException, JSONException {
        final Bundle result = worker.start(params(intent));
        if (result == null) {
            sendRequestError(intent);
        } else {
            send(intent, SUCCESS, result);
        }
    }

    /**
     * Runs the worker and sends its result as it is.
     */
    protected void runWorker(final Intent intent, final BaseWorker worker) throws IOException, JSONException {
        send(intent, SUCCESS, worker.start(params(intent)));
    }

    /**
     * Sends the error of a failed request.
     */
    protected void sendRequestError(final Intent intent) {
        sendError(intent, ERROR_REQUEST);
    }

    /**
     * Sends the error of a worker that failed at run time.
     */
    protected void sendRuntimeError(final Intent intent) {
        sendError(intent, ERROR_RUNTIME);
    }

    private static Bundle params(final Intent intent) {
        final Bundle params = intent.getBundleExtra(EXTRA_PARAMS);
        return params != null ? params : new Bundle();
    }

    private static void sendError(final Intent intent, final int errorType) {
        final Bundle error = new Bundle();
        error.putInt(EXTRA_ERROR_TYPE, errorType);
        send(intent, ERROR, error);
    }

    private static void send(final Intent intent, final int resultCode, final Bundle resultData) {
        final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver != null) {
            receiver.send(resultCode, resultData);
        }
    }

    /**
     * Sends a request to the app's WorkerService, the one its manifest declares.
     */
    public static void start(final Context context, final int workerType, final Bundle params,
            final ResultReceiver receiver) {
        final Intent intent = new Intent(context, serviceClass(context));
        intent.putExtra(EXTRA_WORKER_TYPE, workerType);
        intent.putExtra(EXTRA_PARAMS, params);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        context.startService(intent);
    }

    private static Class<?> serviceClass(final Context context) {
        try {
            final ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (final ServiceInfo service : services != null ? services : new ServiceInfo[0]) {
                try {
                    final Class<?> cls = Class.forName(service.name, false, WorkerService.class.getClassLoader());
                    if (WorkerService.class.isAssignableFrom(cls)) {
                        return cls;
                    }
                } catch (final ClassNotFoundException e) {
                    // not a class of this build
                }
            }
        } catch (final PackageManager.NameNotFoundException e) {
            // falls through
        }
        throw new IllegalStateException("No WorkerService in the manifest of " + context.getPackageName());
    }
}
