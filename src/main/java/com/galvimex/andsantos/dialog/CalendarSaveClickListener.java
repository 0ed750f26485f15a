/*
 * Reports the three switch states to the hosting activity when Save is tapped, then dismisses the
 * dialog.
 */
package com.galvimex.andsantos.dialog;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

final class CalendarSaveClickListener implements View.OnClickListener {

    final CalendarAlertsDialogFragment fragment;
    final SwitchCompat lineupsSwitch;
    final SwitchCompat eventsSwitch;
    final SwitchCompat goalsSwitch;

    CalendarSaveClickListener(CalendarAlertsDialogFragment fragment, SwitchCompat lineupsSwitch, SwitchCompat eventsSwitch, SwitchCompat goalsSwitch) {
        this.fragment = fragment;
        this.lineupsSwitch = lineupsSwitch;
        this.eventsSwitch = eventsSwitch;
        this.goalsSwitch = goalsSwitch;
    }

    @Override
    public final void onClick(View v) {
        // If the activity does not implement CalendarChangeListener, the choice is not passed on,
        // yet the dialog is still dismissed below.
        if (fragment.getActivity() instanceof CalendarChangeListener) {
            ((CalendarChangeListener) fragment.getActivity()).onChange(lineupsSwitch.isChecked(), eventsSwitch.isChecked(), goalsSwitch.isChecked());
        }
        fragment.dismiss();
    }
}
