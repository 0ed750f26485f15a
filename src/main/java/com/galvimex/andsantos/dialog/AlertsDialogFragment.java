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

/**
 * Dialog with three switches (lineups, events, goals) for one match. Save passes the switch states
 * on, then closes the dialog.
 */
public class AlertsDialogFragment extends DialogFragment {

    private static final String EXTRA_MATCH_ID = "extra_match_id";
    private static final String EXTRA_LINEUPS = "extra_lineups";
    private static final String EXTRA_EVENTS = "extra_events";
    private static final String EXTRA_GOALS = "extra_goals";
    static final String EXTRA_FROM_HOME_SCREEN = "extra_from_home_screen";
    static final String EXTRA_FRAGMENT_ID = "extra_fragment_id";

    /**
     * Id of the fragment that receives the result of a dialog opened from the home screen. It is
     * written by newInstance(AlertMatch, int) and kept in that dialog's arguments.
     */
    static int fragmentId;

    public static AlertsDialogFragment newInstance(long matchId, boolean lineups, boolean events, boolean goals, boolean isFromHomeScreen) {
        final Bundle bundle = new Bundle();
        // The flag and the fragment id go into the bundle, so each dialog's Save reports where it
        // was opened from, even after it is restored. When the flag is set, the result goes to
        // the fragment with that id instead of the activity.
        bundle.putBoolean(EXTRA_FROM_HOME_SCREEN, isFromHomeScreen);
        bundle.putInt(EXTRA_FRAGMENT_ID, fragmentId);
        bundle.putLong(EXTRA_MATCH_ID, matchId);
        bundle.putBoolean(EXTRA_LINEUPS, lineups);
        bundle.putBoolean(EXTRA_EVENTS, events);
        bundle.putBoolean(EXTRA_GOALS, goals);
        final AlertsDialogFragment alertsDialogFragment = new AlertsDialogFragment();
        alertsDialogFragment.setArguments(bundle);
        return alertsDialogFragment;
    }

    public static AlertsDialogFragment newInstance(AlertMatch match) {
        // alertComp maps to lineups, alertTime to events and alertButton to goals. The result goes
        // to the activity.
        return AlertsDialogFragment.newInstance(match.id, match.alertComp, match.alertTime, match.alertButton, false);
    }

    public static AlertsDialogFragment newInstance(AlertMatch match, int fragmentId) {
        // This is set before delegating, because the delegate puts this id into the bundle, where
        // Save then looks it up.
        AlertsDialogFragment.fragmentId = fragmentId;
        return AlertsDialogFragment.newInstance(match.id, match.alertComp, match.alertTime, match.alertButton, true);
    }

    public AlertsDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final long matchId = getArguments().getLong(EXTRA_MATCH_ID);

        final Dialog dialog = new Dialog(getActivity());
        // The no-title feature must be requested before setContentView, or the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullWidthLayoutParams(dialog);

        dialog.setContentView(R.layout.alerts_dialog_layout);

        // All three rows use the same switch_button id, so each switch is looked up inside its own
        // row. Searching the whole dialog would return the first row's switch.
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

        // The listener reads the switches when Save is clicked, so it saves the user's current
        // choices rather than the initial arguments.
        dialog.findViewById(R.id.save).setOnClickListener(new AlertsSaveClickListener(this, matchId, lineupSwitch, eventsSwitch, goalsSwitch));
        return dialog;
    }

    private void setupRow(View row, int iconId, int textId) {
        ((ImageView) row.findViewById(R.id.image)).setImageResource(iconId);
        ((TextView) row.findViewById(R.id.text)).setText(textId);
    }

    private void setFullWidthLayoutParams(Dialog dialog) {
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        // copyFrom keeps the window's existing attributes, and only the width and height are
        // overridden.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
