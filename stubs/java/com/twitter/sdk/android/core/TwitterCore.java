/*
 * Stand-in for the Twitter SDK's TwitterCore (outside code): holds the context and auth config
 * that the Twitter kit starts it with.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterCore {

    private static TwitterCore instance;

    private final Context context;
    private final TwitterAuthConfig authConfig;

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
}
