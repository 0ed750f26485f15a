/*
 * Stand-in for the Twitter SDK's TwitterCore (outside code): holds the context and auth config
 * that the Twitter kit starts it with, the user and guest sessions, and the API client. A guest
 * login makes a local session (no OAuth server).
 */
package com.twitter.sdk.android.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class TwitterCore {

    private static TwitterCore instance;

    private final Context context;
    private final TwitterAuthConfig authConfig;
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();
    private final SessionManager<AppSession> appSessionManager = new SessionManager<>();
    private final TwitterApiClient apiClient = new TwitterApiClient();

    private TwitterCore(Context context, TwitterAuthConfig authConfig) {
        this.context = context;
        this.authConfig = authConfig;
    }

    public static synchronized void start(Context context, TwitterAuthConfig authConfig) {
        instance = new TwitterCore(context, authConfig);
    }

    public static synchronized TwitterCore getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TwitterCore is started by the Twitter kit");
        }
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    public SessionManager<AppSession> getAppSessionManager() {
        return appSessionManager;
    }

    public TwitterApiClient getApiClient() {
        return apiClient;
    }

    /** Makes a guest session on the device and answers on the main thread. */
    public void logInGuest(final Callback<AppSession> callback) {
        final AppSession session = new AppSession(UUID.randomUUID().toString());
        appSessionManager.setActiveSession(session);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.success(new Result<>(session));
            }
        });
    }
}
