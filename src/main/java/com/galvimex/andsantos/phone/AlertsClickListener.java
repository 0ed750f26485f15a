/*
 * Shows the alerts dialog for the match activity's current alert when the view is tapped. If the
 * activity has no alert yet, the tap does nothing.
 */
package com.galvimex.andsantos.phone;

import android.view.View;

import com.galvimex.andsantos.dialog.AlertsDialogFragment;

final class AlertsClickListener implements View.OnClickListener {

    final MatchesActivity activity;

    AlertsClickListener(MatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (null != activity.mAlert) {
            // The fragment is tagged with the dialog class's simple name, so the fragment manager
            // can find it by that tag.
            AlertsDialogFragment.newInstance(activity.mAlert)
                    .show(activity.getSupportFragmentManager(), AlertsDialogFragment.class.getSimpleName());
        }
    }
}
