/*
 * Stores two competition selections in the default SharedPreferences, a current one and a
 * standings one, each as four keys: id, name, color and season id. saveCompetition writes the
 * current set every time and copies the same values into the standings set when the id is nonzero.
 * The two getters rebuild a Competition from one key set through readCompetition. writeCompetition
 * compares the stored values first and edits only when something differs.
 */
package com.galvimex.andsantos.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.galvimex.andsantos.bo.Competition;

public final class CompetitionPrefs {

    private static final String PREF_COMPETITION_ID = "com.galvimex.sportspro.ID";
    private static final String PREF_COMPETITION_SEASON = "com.galvimex.sportspro.SID";
    private static final String PREF_COMPETITION_NAME = "com.galvimex.sportspro.NAME";
    private static final String PREF_COMPETITION_COLOR = "com.galvimex.sportspro.COLOR";

    private static final String PREF_STANDINGS_COMPETITION_ID = "com.galvimex.sportspro.standings.ID";
    /**
     * Public alias of the standings id key, so other classes can name that preference key without
     * the private constant.
     */
    public static final String KEY_STANDING_COMPETITION = PREF_STANDINGS_COMPETITION_ID;
    private static final String PREF_STANDINGS_COMPETITION_SEASON = "com.galvimex.sportspro.standings.SID";
    private static final String PREF_STANDINGS_COMPETITION_NAME = "com.galvimex.sportspro.standings.NAME";
    private static final String PREF_STANDINGS_COMPETITION_COLOR = "com.galvimex.sportspro.standings.COLOR";

    /**
     * Save a {@link Competition} in preferences
     */
    public static void saveCompetition(Context context, Competition competition) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        writeCompetition(preferences, competition, PREF_COMPETITION_ID, PREF_COMPETITION_NAME, PREF_COMPETITION_COLOR, PREF_COMPETITION_SEASON);

        // Also saved as the standings competition when it has an id
        if (competition.compId != 0) {
            writeCompetition(preferences, competition, PREF_STANDINGS_COMPETITION_ID, PREF_STANDINGS_COMPETITION_NAME, PREF_STANDINGS_COMPETITION_COLOR,
                    PREF_STANDINGS_COMPETITION_SEASON);
        }
    }

    /**
     * Get the saved standings {@link Competition}
     *
     * @return competition
     */
    public static Competition getStandingsCompetition(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null while no standings id is stored, which stays so until a competition with a
        // nonzero id has been saved.
        return readCompetition(preferences, PREF_STANDINGS_COMPETITION_ID, PREF_STANDINGS_COMPETITION_NAME, PREF_STANDINGS_COMPETITION_COLOR,
                PREF_STANDINGS_COMPETITION_SEASON);
    }

    /**
     * Get the saved {@link Competition}
     *
     * @return competition
     */
    public static Competition getCompetition(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return readCompetition(preferences, PREF_COMPETITION_ID, PREF_COMPETITION_NAME, PREF_COMPETITION_COLOR, PREF_COMPETITION_SEASON);
    }

    /**
     * Create and return the saved Competition
     *
     * @return competition, or null when none is saved
     */
    private static Competition readCompetition(SharedPreferences preferences, String prefCompId, String prefCompName, String prefcompColor,
                                               String prefCompSID) {
        // -1 means no stored id, so a competition saved with compId -1 also reads back as null.
        final long compId = preferences.getLong(prefCompId, -1);
        // These defaults only matter if the id key exists without the others: name "", color -1,
        // season -1.
        final String compName = preferences.getString(prefCompName, "");
        final int compColor = preferences.getInt(prefcompColor, -1);
        final long compSID = preferences.getLong(prefCompSID, -1);
        Competition competition = null;
        if (compId != -1) {
            competition = new Competition(compId, compName, compColor, compSID);
        }

        return competition;
    }

    private static void writeCompetition(SharedPreferences preferences, Competition compet, String prefCompId, String prefCompName, String prefcompColor,
                                         String prefCompSID) {
        // The write is skipped only when the stored id, name, color and season all match already.
        if (preferences.getLong(prefCompId, -1) == compet.compId && TextUtils.equals(preferences.getString(prefCompName, null), compet.compName)
                && preferences.getInt(prefcompColor, 0) == compet.color && preferences.getLong(prefCompSID, -1) == compet.seasonId) {
            return;
        } else {
            // All four keys go in one editor. apply updates the in-memory values at once and
            // writes to disk asynchronously, so a getter called right after sees the new values.
            preferences.edit().putLong(prefCompId, compet.compId).putString(prefCompName, compet.compName).putInt(prefcompColor, compet.color)
                    .putLong(prefCompSID, compet.seasonId).apply();
        }
    }
}
