/*
 * Lists the club squad grouped by playing position. onViewCreated builds an expandable list on a
 * SquadAdapter, attaches the group and child click listeners and requests GET_SQUAD; the success
 * callback splits the returned players into one section per position and expands every section.
 * mAdapter and mPlayers are package-visible because ChildClickListener reads them to resolve a
 * tapped row.
 */
package com.galvimex.andsantos.fragment.club.squad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ViewSwitcher;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataFragment;
import com.galvimex.andsantos.abstracts.TitledItemList;
import com.galvimex.andsantos.adapters.SquadAdapter;
import com.galvimex.andsantos.bo.Player;
import com.galvimex.andsantos.data.RequestType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SquadPage extends NetcoDataFragment {

    private ViewSwitcher mSwitcher;
    private ExpandableListView mList;
    SquadAdapter mAdapter;
    /**
     * Flat player list as returned, including players without a position; ChildClickListener hands
     * it to the details screen, so its order defines the detail indexes.
     */
    List<Player> mPlayers;

    public static SquadPage newInstance() {
        return new SquadPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.squad_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);

        mAdapter = new SquadAdapter(getActivity());
        mList = (ExpandableListView) view.findViewById(R.id.list);
        mList.setEmptyView(view.findViewById(R.id.empty));
        mList.setAdapter(mAdapter);
        mList.setOnGroupClickListener(new GroupClickListener(this));
        mList.setOnChildClickListener(new ChildClickListener(this));

        // The squad request is sent with an empty bundle and no parameters.
        loadRequest(RequestType.GET_SQUAD, new Bundle());
    }

    @Override
    public void onRequestFinishedSuccess(RequestType type, Bundle result) {
        // The loading view is swapped out first, so it is hidden even when the result is null.
        mSwitcher.setDisplayedChild(1);
        if (result != null) {
            switch (type) {
                case GET_SQUAD:
                    mPlayers = result.getParcelableArrayList("result");
                    if (mPlayers == null) {
                        mPlayers = new ArrayList<Player>();
                    }

                    // Group players by position, keeping the order in which positions first appear
                    Map<String, List<Player>> map = new LinkedHashMap<String, List<Player>>();
                    List<Player> current;
                    for (Player pl : mPlayers) {
                        // Players with a null position get no section and so cannot be tapped in
                        // the list, yet they stay in mPlayers.
                        if (pl.position != null) {
                            if (map.containsKey(pl.position)) {
                                current = map.get(pl.position);
                            } else {
                                current = new ArrayList<Player>();
                                map.put(pl.position, current);
                            }
                            current.add(pl);
                        }
                    }

                    // Example: positions GK, DF, GK, FW give sections GK (2 players), DF (1), FW
                    // (1), in that order.
                    List<TitledItemList<String, Player>> sections = new ArrayList<TitledItemList<String, Player>>();
                    for (String st : map.keySet()) {
                        sections.add(new TitledItemList<String, Player>(st, map.get(st)));
                    }

                    mAdapter.setSections(sections);
                    // Runs after setSections so the group count reflects the new sections.
                    for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                        mList.expandGroup(i);
                    }
                break;
            }
        }
    }

    @Override
    public void onRequestFinishedError(RequestType type, Bundle errorBundle) {
        // On failure the loading view is still replaced, leaving the list or its empty view on
        // screen.
        mSwitcher.setDisplayedChild(1);
    }
}
