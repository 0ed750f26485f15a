/*
 * Updates the standings screen when the selected competition changes in shared preferences.
 * Changes to any other key are ignored.
 */
package com.galvimex.andsantos.phone;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galvimex.andsantos.util.CompetitionPrefs;

final class StandingsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final StandingsActivity activity;

    StandingsPreferenceListener(StandingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // TextUtils.equals compares safely even when key is null.
        if (TextUtils.equals(key, CompetitionPrefs.KEY_STANDING_COMPETITION)) {
            // The field is read again from preferences rather than from the changed entry, and it
            // is set before updateUI is called.
            activity.mSelectedCompetition = CompetitionPrefs
                    .getStandingsCompetition(activity.getApplicationContext());
            activity.updateUI();
        }
    }
}
