/*
 * Receives a match id with its lineups, events and goals flags.
 */
package com.galvimex.andsantos.dialog;

public interface AlertsChangeListener {

    void onChange(long matchId, boolean lineups, boolean events, boolean goals);
}
