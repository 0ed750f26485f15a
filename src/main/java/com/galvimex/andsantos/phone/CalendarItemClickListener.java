/*
 * Opens the match screen when a calendar list row is tapped, and only when the adapter's item at
 * that position is a Match.
 */
package com.galvimex.andsantos.phone;

import android.view.View;
import android.widget.AdapterView;

import com.galvimex.gsm.bo.Match;

final class CalendarItemClickListener implements AdapterView.OnItemClickListener {

    final CalendarMatchesActivity activity;

    CalendarItemClickListener(CalendarMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object object = adapterView.getAdapter().getItem(i);
        // Date headers are Strings and the footer row's item is null, so neither passes this check
        // and those taps do nothing.
        if (object instanceof Match) {
            Match match = (Match) object;
            MatchesActivity.launch(activity, match);
        }
    }
}
