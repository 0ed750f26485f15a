/*
 * Stand-in for Play services analytics' Tracker (outside code): records the hits it is sent, each
 * with the screen name set at that time, instead of sending them anywhere.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private String screenName;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> recorded = new HashMap<String, String>(hit);
        recorded.put("&tid", trackingId);
        if (screenName != null) {
            recorded.put("&cd", screenName);
        }
        hits.add(recorded);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
