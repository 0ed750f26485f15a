/*
 * Registers the device for push in two steps on a background thread. It asks GCM for a
 * registration id for the sender and stores that id in the default shared preferences. It then
 * posts the id with the device id to the push API through DeviceWorker. register only queues this
 * work on one HandlerThread, so calls run one after another and the caller gets no result back;
 * getRegistrationId reads the stored id.
 */
package com.galvimex.andpush;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.util.Log;

import com.galvimex.andpush.utils.UuidUtils;
import com.galvimex.andpush.workers.BaseNSApiWorker;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Registers the device for push: its GCM id for the sender, then that id with the device id at
 * the push API, signed with the secret. Runs on its own thread, one registration after another.
 */
public final class PushRegistration {

    private static final String TAG = PushRegistration.class.getSimpleName();
    /**
     * The push API's base URL with "register" appended.
     */
    private static final String URL = BaseNSApiWorker.NSAPI_URL + "register";

    private static final String PREF_REGISTRATION_ID = "push_registration_id";

    /**
     * Created on first use by handler() and kept for the life of the process.
     */
    private static Handler sHandler;

    private PushRegistration() {
    }

    public static void register(final Context context, final String senderId, final String secret) {
        // The runnable captures only the application context, not the caller's context, since it
        // may run later.
        final Context appContext = context.getApplicationContext();
        handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    final String registrationId = GoogleCloudMessaging.getInstance(appContext).register(senderId);
                    // The id is saved before the API call, so getRegistrationId returns it even
                    // when the push API request below fails.
                    PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString(PREF_REGISTRATION_ID, registrationId).apply();
                    // DeviceWorker ignores this empty bundle in getParams and returns it from
                    // parseJson, so the result is unused.
                    new DeviceWorker(appContext, registrationId, secret).start(new Bundle());
                } catch (final Exception e) {
                    // Any failure, whether from GCM, a non-2xx status in BaseWorker.start or
                    // unreadable JSON, is only logged; nothing here retries, and a later register
                    // call starts over.
                    Log.w(TAG, "push registration failed", e);
                }
            }
        });
    }

    /**
     * The device's push registration id, or null until a registration has got one.
     */
    public static String getRegistrationId(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_REGISTRATION_ID, null);
    }

    /**
     * Synchronized so that two first calls from different threads cannot start two HandlerThreads.
     */
    private static synchronized Handler handler() {
        if (sHandler == null) {
            final HandlerThread thread = new HandlerThread(TAG);
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    /**
     * The push API request that ties the GCM id to the device id of this app.
     */
    private static final class DeviceWorker extends BaseNSApiWorker {
        private final String mRegistrationId;
        private final String mSecret;

        DeviceWorker(final Context context, final String registrationId, final String secret) {
            super(context);
            mRegistrationId = registrationId;
            mSecret = secret;
        }

        @Override
        public String getUrl(final Bundle data) {
            return URL;
        }

        @Override
        protected List<NameValuePair> getParams(final Bundle data) {
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("app", mContext.getPackageName()));
            params.add(new BasicNameValuePair("device_id", UuidUtils.getUUID(mContext)));
            params.add(new BasicNameValuePair("token", mRegistrationId));
            params.add(new BasicNameValuePair("platform", "android"));
            return params;
        }

        @Override
        protected String getSecret() {
            // Uses the secret passed to register instead of the resource secret that
            // BaseNSApiWorker reads.
            return mSecret;
        }

        @Override
        public Bundle parseJson(final JSONObject json, final Bundle data) {
            // The body is parsed as a JSON object only to check that it is one; its content is
            // dropped.
            return data;
        }
    }
}
