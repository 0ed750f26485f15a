/*
 * Opens the alerts dialog for one calendar match when its alert icon is tapped. It reads the
 * AlertMatch that CalendarMatchesAdapter stores as the icon's tag and shows the dialog on the
 * activity's support fragment manager.
 */
package com.galvimex.andsantos.phone;

import android.view.View;

import com.galvimex.andsantos.bo.AlertMatch;
import com.galvimex.andsantos.dialog.AlertsDialogFragment;

final class CalendarAlertClickListener implements View.OnClickListener {

    final CalendarMatchesActivity activity;

    CalendarAlertClickListener(CalendarMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The adapter sets this listener only on rows where it also sets an AlertMatch tag, so the
        // cast finds one whenever a click arrives.
        AlertMatch am = (AlertMatch) v.getTag();
        AlertsDialogFragment.newInstance(am.id, am.alertComp, am.alertTime, am.alertButton, false)
                .show(activity.getSupportFragmentManager(), AlertsDialogFragment.class.getSimpleName());
    }
}
