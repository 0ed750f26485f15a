/*
 * Opens player details when a squad row is tapped: the tapped player comes from SquadPage's
 * grouped adapter, is found by name in SquadPage's flat player list, and that list plus the found
 * index are passed to the details screen.
 */
package com.galvimex.andsantos.fragment.club.squad;

import android.view.View;
import android.widget.ExpandableListView;

import com.galvimex.andsantos.bo.Player;
import com.galvimex.andsantos.phone.club.squad.PlayerDetailsActivity;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final SquadPage squadPage;

    ChildClickListener(SquadPage squadPage) {
        this.squadPage = squadPage;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v,
                                      int groupPosition, int childPosition, long id) {

        Player player = squadPage.mAdapter.getPlayer(groupPosition, childPosition);

        // With no case-insensitive name match the index stays 0, so the first player in the list
        // opens.
        int index = 0;
        for (int i = 0; i < squadPage.mPlayers.size(); i++) {
            if (squadPage.mPlayers.get(i).name.equalsIgnoreCase(player.name)) {
                index = i;
                break;
            }
        }

        PlayerDetailsActivity.launch(v.getContext(), squadPage.mPlayers, index);
        return true;
    }
}
