/*
 * Receives the competition a user picked from the competition chooser.
 */
package com.galvimex.andsantos.dialog;

import com.galvimex.andsantos.bo.Competition;

public interface CompetitionSelectListener {
    void onCompetitionSelected(Competition competition);
}
