/*
 * Shows a full-width dialog with no title and three switch rows for lineups, events and goals.
 * Each switch starts from a boolean held in the fragment's arguments. The factories write those
 * booleans and onCreateDialog reads them back. The Save button is wired to a
 * CalendarSaveClickListener, which holds the three switches and reports their state when tapped.
 */
package com.galvimex.andsantos.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.AlertMatch;

public class CalendarAlertsDialogFragment extends DialogFragment {

    private static final String EXTRA_LINEUPS = "extra_lineups";
    private static final String EXTRA_EVENTS = "extra_events";
    private static final String EXTRA_GOALS = "extra_goals";

    /**
     * The flags go into the arguments bundle rather than into fields, so onCreateDialog finds them
     * again when the framework recreates the fragment.
     */
    public static CalendarAlertsDialogFragment newInstance(boolean lineups, boolean events, boolean goals) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_LINEUPS, lineups);
        bundle.putBoolean(EXTRA_EVENTS, events);
        bundle.putBoolean(EXTRA_GOALS, goals);
        final CalendarAlertsDialogFragment alertsDialogFragment = new CalendarAlertsDialogFragment();
        alertsDialogFragment.setArguments(bundle);
        return alertsDialogFragment;
    }

    /**
     * alertComp feeds the lineups switch, alertTime the events switch and alertButton the goals
     * switch.
     */
    public static CalendarAlertsDialogFragment newInstance(AlertMatch match) {
        return CalendarAlertsDialogFragment.newInstance(match.alertComp, match.alertTime, match.alertButton);
    }

    /**
     * A public no-argument constructor is needed for the framework to recreate the fragment; all
     * state comes from the arguments.
     */
    public CalendarAlertsDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        // Android requires window features such as the missing title to be requested before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullWidthLayoutParams(dialog);

        dialog.setContentView(R.layout.alerts_dialog_layout);

        final View lineupRow = dialog.findViewById(R.id.lineups);
        setupRow(lineupRow, R.drawable.calendar_squad_alert_icon, R.string.alerts_escalation);
        final SwitchCompat lineupSwitch = (SwitchCompat) lineupRow.findViewById(R.id.switch_button);
        lineupSwitch.setChecked(getArguments().getBoolean(EXTRA_LINEUPS));

        final View eventsRow = dialog.findViewById(R.id.events);
        setupRow(eventsRow, R.drawable.calendar_time_alert_icon, R.string.alerts_events);
        final SwitchCompat eventsSwitch = (SwitchCompat) eventsRow.findViewById(R.id.switch_button);
        eventsSwitch.setChecked(getArguments().getBoolean(EXTRA_EVENTS));

        final View goalsRow = dialog.findViewById(R.id.goals);
        setupRow(goalsRow, R.drawable.calendar_goal_alert_icon, R.string.alerts_goals);
        final SwitchCompat goalsSwitch = (SwitchCompat) goalsRow.findViewById(R.id.switch_button);
        goalsSwitch.setChecked(getArguments().getBoolean(EXTRA_GOALS));

        // The listener keeps the switch views themselves, so it reads whatever state they hold at
        // the moment Save is tapped.
        dialog.findViewById(R.id.save).setOnClickListener(new CalendarSaveClickListener(this, lineupSwitch, eventsSwitch, goalsSwitch));
        return dialog;
    }

    private void setupRow(View row, int iconId, int textId) {
        ((ImageView) row.findViewById(R.id.image)).setImageResource(iconId);
        ((TextView) row.findViewById(R.id.text)).setText(textId);
    }

    private void setFullWidthLayoutParams(Dialog dialog) {
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        // Copying the current attributes first keeps every other window setting. Only the width is
        // stretched to the parent, and the height wraps the content.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
