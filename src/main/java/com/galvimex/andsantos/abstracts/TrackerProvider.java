/*
 * Supplies an analytics Tracker chosen by a string tag.
 */
package com.galvimex.andsantos.abstracts;

import com.google.android.gms.analytics.Tracker;

public interface TrackerProvider {

    Tracker getTracker(String tag);

}
