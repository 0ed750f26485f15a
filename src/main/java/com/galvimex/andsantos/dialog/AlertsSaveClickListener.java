package com.galvimex.andsantos.dialog;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.galvimex.andsantos.fragment.PrevNextItemFragment;

/**
 * Save handler for AlertsDialogFragment. The dialog's from-home-screen argument decides whether
 * the result goes to a fragment or to the activity.
 */
final class AlertsSaveClickListener implements View.OnClickListener {

    final AlertsDialogFragment fragment;
    final long matchId;
    final SwitchCompat lineupsSwitch;
    final SwitchCompat eventsSwitch;
    final SwitchCompat goalsSwitch;

    AlertsSaveClickListener(AlertsDialogFragment fragment, long matchId, SwitchCompat lineupsSwitch, SwitchCompat eventsSwitch, SwitchCompat goalsSwitch) {
        this.fragment = fragment;
        this.matchId = matchId;
        this.lineupsSwitch = lineupsSwitch;
        this.eventsSwitch = eventsSwitch;
        this.goalsSwitch = goalsSwitch;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getArguments().getBoolean(AlertsDialogFragment.EXTRA_FROM_HOME_SCREEN)) {
            // The fragment registered under the dialog's fragment id must be a
            // PrevNextItemFragment, or the cast throws.
            final PrevNextItemFragment itemFragment = (PrevNextItemFragment) fragment.getFragmentManager().findFragmentById(fragment.getArguments().getInt(AlertsDialogFragment.EXTRA_FRAGMENT_ID));
            itemFragment.onChange(matchId, lineupsSwitch.isChecked(), eventsSwitch.isChecked(), goalsSwitch.isChecked());
        } else if (fragment.getActivity() instanceof AlertsChangeListener) {
            ((AlertsChangeListener) fragment.getActivity()).onChange(matchId, lineupsSwitch.isChecked(), eventsSwitch.isChecked(), goalsSwitch.isChecked());
        }
        // The dialog closes even when no listener received the states.
        fragment.dismiss();
    }
}
