/*
 * Draws both teams' lineups on two soccer-field views, together with the team logos. The match is
 * read from the arguments in onCreate. onViewCreated binds the views, requests GET_TEAMS_LINEUPS
 * for the match id and registers the same request for auto-refresh every REFRESH_PERIOD. Any
 * finished request switches mSwitcher to child 1. mEmptySwitcher then shows the fields (child 0)
 * only when both lineups exist and every player has coordinates, and shows the empty state (child
 * 1) otherwise or on error.
 */
package com.galvimex.andsantos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataFragment;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.util.TeamUrls;
import com.galvimex.andsantos.views.LineupSoccerFieldView;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.gsm.bo.LineupPlayer;
import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailsLineupsFragment extends NetcoDataFragment {

    private static final String EXTRA_MATCH = "extra_match";
    /**
     * One minute, in milliseconds, between automatic lineup reloads.
     */
    protected static final long REFRESH_PERIOD = 60000L;

    private Match mMatch;

    private ViewSwitcher mSwitcher;
    private ViewSwitcher mEmptySwitcher;
    private LineupSoccerFieldView mHome;
    private LineupSoccerFieldView mAway;
    private AsyncImageView mHomeLogo;
    private AsyncImageView mAwayLogo;

    public static MatchDetailsLineupsFragment newInstance(final Match match) {
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_MATCH, match);
        final MatchDetailsLineupsFragment instance = new MatchDetailsLineupsFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.match_details_lineups_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMatch = getArguments().getParcelable(EXTRA_MATCH);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwitcher = (ViewSwitcher) view.findViewById(R.id.content_switcher);
        mEmptySwitcher = (ViewSwitcher) view.findViewById(R.id.empty_switcher);
        mHome = (LineupSoccerFieldView) view.findViewById(R.id.home);
        mAway = (LineupSoccerFieldView) view.findViewById(R.id.away);
        mHomeLogo = (AsyncImageView) view.findViewById(R.id.home_logo);
        mAwayLogo = (AsyncImageView) view.findViewById(R.id.away_logo);

        final Bundle bundle = new Bundle();
        bundle.putLong("MatchId", mMatch.id);
        bundle.putString("param_workaround", "workaround");
        // The bundle used for the first load is the same one handed to addAutoRefresh, so every
        // reload sends the same parameters.
        loadRequest(RequestType.GET_TEAMS_LINEUPS, bundle);

        addAutoRefresh(bundle, REFRESH_PERIOD, RequestType.GET_TEAMS_LINEUPS);
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle result) {
        // Switched before the null check, so a success with no result bundle still leaves child 0
        // and keeps whatever mEmptySwitcher already showed.
        mSwitcher.setDisplayedChild(1);
        if (result != null) {
            switch (requestType) {
                case GET_TEAMS_LINEUPS: {
                    final ArrayList<LineupPlayer> team1 = result.getParcelableArrayList("Team1");
                    final ArrayList<LineupPlayer> team2 = result.getParcelableArrayList("Team2");
                    // Both lists must be non-null and fully positioned; one player without a
                    // coordinate in either team sends the view to the empty state.
                    if (team1 != null && team2 != null && hasPositions(team1) && hasPositions(team2)) {
                        mEmptySwitcher.setDisplayedChild(0);
                        mHome.setData(team1, true);
                        mAway.setData(team2, false);

                        // Logo URLs are set only on this path, so an empty result leaves any
                        // earlier logos in place.
                        mHomeLogo.setUrl(TeamUrls.getTeamLogoUrl(mMatch.team1Id, mMatch.team1HasLogo));
                        mAwayLogo.setUrl(TeamUrls.getTeamLogoUrl(mMatch.team2Id, mMatch.team2HasLogo));
                    } else {
                        mEmptySwitcher.setDisplayedChild(1);
                    }

                    break;
                }
            }
        }
    }

    /**
     * True when every player has both xPosition and yPosition; an empty list has no player to fail
     * the check, so it returns true.
     */
    public boolean hasPositions(final List<LineupPlayer> players) {
        for (LineupPlayer player : players) {
            if (player.xPosition == null || player.yPosition == null) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle result) {
        // An error also lands on the content side, with the empty state shown.
        mSwitcher.setDisplayedChild(1);
        mEmptySwitcher.setDisplayedChild(1);
    }
}
