/*
 * Handles taps on the squad list's position headers by reporting each one as handled, so sections
 * that SquadPage expands after loading stay open.
 */
package com.galvimex.andsantos.fragment.club.squad;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final SquadPage squadPage;

    GroupClickListener(SquadPage squadPage) {
        this.squadPage = squadPage;
    }

    // Consumes the click so groups cannot be collapsed
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v,
                                      int groupPosition, long id) {
        return true;
    }
}
