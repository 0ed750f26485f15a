/*
 * Passes a tapped competition to the hosting activity and closes the chooser.
 */
package com.galvimex.andsantos.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.galvimex.andsantos.bo.Competition;

final class CompetitionItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseCompetitionDialog chooserDialog;
    final CompetitionAdapter adapter;

    CompetitionItemClickListener(ChooseCompetitionDialog chooserDialog, CompetitionAdapter adapter) {
        this.chooserDialog = chooserDialog;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If the activity is not a CompetitionSelectListener, the tap does nothing and the dialog
        // stays open.
        if (chooserDialog.getActivity() instanceof CompetitionSelectListener) {
            final Competition competition = adapter.getCompetition(position);
            // The static id is updated before the callback, so the next chooser highlights this
            // competition.
            ChooseCompetitionDialog.compId = competition.compId;
            ((CompetitionSelectListener) chooserDialog.getActivity()).onCompetitionSelected(competition);
            chooserDialog.dismiss();
        }
    }
}
