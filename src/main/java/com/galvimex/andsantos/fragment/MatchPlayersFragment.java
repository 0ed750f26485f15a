/*
 * Lists both teams' lineups in an expandable list backed by LineupAdapter. The match comes from
 * the arguments in onCreate. onViewCreated sets up the list with an empty-state text view and
 * calls refresh, which requests GET_TEAMS_LINEUPS with the match id and a Portuguese language
 * code. On success both lineups go to the adapter, and the list is shown only when the home
 * lineup's first player has coordinates; otherwise the empty text takes its place.
 */
package com.galvimex.andsantos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataFragment;
import com.galvimex.andsantos.adapters.LineupAdapter;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.gsm.bo.LineupPlayer;
import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.List;

public class MatchPlayersFragment extends NetcoDataFragment {

    private static final String EXTRA_MATCH = "extra_match";
    private LineupAdapter mAdapter;
    private ExpandableListView mListView;
    private Match mMatch;
    private ViewSwitcher mSwitcher;
    private TextView mEmpty;

    public static MatchPlayersFragment newInstance(final Match match) {
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_MATCH, match);
        final MatchPlayersFragment instance = new MatchPlayersFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMatch = getArguments().getParcelable(EXTRA_MATCH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgt_match_players, container, false);
    }

    /**
     * Public so the lineup can be reloaded on demand; it always sends the same two parameters for
     * the current match.
     */
    public void refresh() {
        Bundle bundle = new Bundle();
        bundle.putLong("MatchId", mMatch.id);
        bundle.putString("lang", "pt");
        loadRequest(RequestType.GET_TEAMS_LINEUPS, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEmpty = (TextView) view.findViewById(R.id.empty);
        mEmpty.setText(R.string.standing_empty);

        mSwitcher = (ViewSwitcher) view.findViewById(R.id.content_players_switcher);
        mListView = (ExpandableListView) view.findViewById(R.id.expandablePlayersListView);

        mListView.setDivider(null);
        mAdapter = new LineupAdapter(getActivity(), mMatch);
        mListView.setAdapter(mAdapter);
        // setEmptyView lets the list show mEmpty on its own when the adapter is empty; the success
        // handler also sets both visibilities directly.
        mListView.setEmptyView(mEmpty);
        refresh();
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle result) {
        switch (requestType) {
            case GET_TEAMS_LINEUPS:
                if (result != null) {
                    mSwitcher.setDisplayedChild(1);
                    final ArrayList<LineupPlayer> team1Lineup = result.getParcelableArrayList("Team1");
                    final ArrayList<LineupPlayer> team2Lineup = result.getParcelableArrayList("Team2");
                    // Both lineups are handed over before any check, even when null, so the
                    // adapter always holds the latest response.
                    mAdapter.setHomePlayers(team1Lineup);
                    mAdapter.setAwayPlayers(team2Lineup);

                    // Only the home lineup decides what is shown; the away lineup is not
                    // inspected.
                    if (team1Lineup != null && checkPositions(team1Lineup)) {
                        mListView.setVisibility(View.VISIBLE);
                        // Group 0 is expanded again on every load that passes the check, including
                        // later ones.
                        mListView.expandGroup(0);
                        mEmpty.setVisibility(View.GONE);
                        mAdapter.refreshLineup();
                        mAdapter.setPlayers(team1Lineup);
                    } else {
                        mListView.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Checks only the first player: an empty list fails, and a first player with both coordinates
     * passes even if later players lack them.
     */
    private boolean checkPositions(final List<LineupPlayer> players) {
        if (players.isEmpty()) {
            return false;
        }
        LineupPlayer player = players.get(0);
        return !(player.xPosition == null || player.yPosition == null);
    }

    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle result) {
        // Only the switcher changes, so the list and the empty text keep the state left by the
        // last success.
        switch (requestType) {
            case GET_TEAMS_LINEUPS:
                mSwitcher.setDisplayedChild(1);
                break;
        }
    }
}
