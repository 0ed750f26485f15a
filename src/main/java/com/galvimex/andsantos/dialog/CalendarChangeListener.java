/*
 * Receives the lineups, events and goals flags from a saved dialog.
 */
package com.galvimex.andsantos.dialog;

public interface CalendarChangeListener {

    void onChange(boolean lineups, boolean events, boolean goals);
}
