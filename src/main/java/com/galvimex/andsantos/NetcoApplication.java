/*
 * Sets up the application at startup. It registers the Crashlytics, Twitter and TweetComposer kits
 * with Fabric, using credentials read from string resources. Through TrackerProvider it also hands
 * out Google Analytics Trackers, creating one per key on first request and caching it.
 */
package com.galvimex.andsantos;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.galvimex.andsantos.abstracts.TrackerProvider;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.HashMap;

import io.fabric.sdk.android.Fabric;

public class NetcoApplication extends Application implements TrackerProvider {

    private HashMap<String, Tracker> trackers = new HashMap<String, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
        String TWITTER_KEY = getString(R.string.twitter_consumer_key);
        String TWITTER_SECRET = getString(R.string.twitter_consumer_secret);
        TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
        Fabric.with(this, new Crashlytics(), new Twitter(authConfig), new TweetComposer());
    }

    /**
     * Synchronized so that concurrent first calls for the same key build only one Tracker; later
     * calls return the cached instance, which had advertising-id collection enabled when it was
     * created.
     */
    @Override
    public final synchronized Tracker getTracker(String key) {
        if (!trackers.containsKey(key)) {
            final GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this);
            Tracker tracker = googleAnalytics.newTracker(key);
            tracker.enableAdvertisingIdCollection(true);

            trackers.put(key, tracker);
        }
        return trackers.get(key);
    }
}
