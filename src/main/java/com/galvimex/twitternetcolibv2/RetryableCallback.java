package com.galvimex.twitternetcolibv2;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;

/**
 * Runs a failed load again, up to MAX_RETRIES times, and only then reports the failure to
 * onFailure.
 */
public abstract class RetryableCallback<T> extends Callback<T> {

    private static final int MAX_RETRIES = 2;
    private int retries;

    @Override
    public final void failure(TwitterException exception) {
        if (retries < MAX_RETRIES) {
            retries++;
            load(this);
        } else {
            onFailure(exception);
        }
    }

    // sends the same request again, answering to callback
    protected abstract void load(Callback<T> callback);

    protected abstract void onFailure(TwitterException e);
}
