/*
 * Stand-in for Play services analytics' HitBuilders (outside code): builds the hit maps that the
 * stand-in Tracker records.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * A screen view hit; the Tracker adds the screen name it was given.
     */
    public static class AppViewBuilder {

        public Map<String, String> build() {
            final Map<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "appview");
            return hit;
        }
    }
}
