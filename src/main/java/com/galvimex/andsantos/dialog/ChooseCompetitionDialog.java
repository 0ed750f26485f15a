/*
 * Shows an untitled dialog that lists the competitions from its arguments through a
 * CompetitionAdapter, optionally with one extra entry appended at the end. Taps go to
 * CompetitionItemClickListener. The selected id lives in the static compId. newInstance sets it,
 * the click listener updates it, and the adapter reads it to highlight a row.
 */
package com.galvimex.andsantos.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.ListView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.Competition;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompetitionDialog extends DialogFragment {

    private static final String EXTRA_COMPETITINS = "extra_competitions";
    private static final String EXTRA_SHOW_ALL = "extra_show_all";

    // Id of the currently selected competition, highlighted in the list
    static long compId;

    public static ChooseCompetitionDialog newInstance(List<Competition> competitions, boolean showAll, long id) {
        final Bundle bundle = new Bundle();
        // The list is copied because putParcelableArrayList takes an ArrayList, whatever List type
        // the caller passed.
        bundle.putParcelableArrayList(EXTRA_COMPETITINS, new ArrayList<>(competitions));
        bundle.putBoolean(EXTRA_SHOW_ALL, showAll);
        // compId is static and kept outside the bundle, so all instances share the last value
        // written.
        compId = id;
        final ChooseCompetitionDialog dialog = new ChooseCompetitionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public ChooseCompetitionDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.competitions_dialog);

        // Copying first keeps the appended entry out of the list held in the arguments, so each
        // rebuild starts again from the caller's list.
        final List<Competition> competitions = new ArrayList<>(getArguments().<Competition>getParcelableArrayList(EXTRA_COMPETITINS));
        if (getArguments().getBoolean(EXTRA_SHOW_ALL, false)) {
            competitions.add(new Competition(0L, getString(R.string.calendar_footer_competitions), 0, 0L));
        }
        final CompetitionAdapter adapter = new CompetitionAdapter();
        adapter.setCompetitions(competitions);

        final ListView listView = (ListView) dialog.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CompetitionItemClickListener(this, adapter));

        return dialog;
    }
}
