/*
 * Shows a match's statistics as home and away rows in a list, inside a switcher whose child 1
 * holds the content. onViewCreated sends the first stats request and registers the same bundle for
 * auto refresh. Each success rebuilds the whole row list and passes it to the adapter. An error
 * only reveals the content child and leaves the previous rows in place. The match comes from the
 * fragment arguments set by newInstance.
 */
package com.galvimex.andsantos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataFragment;
import com.galvimex.andsantos.bo.MatchStats;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.List;

public class StatsFragment extends NetcoDataFragment {

    private static final String EXTRA_MATCH = "extra_match";
    /**
     * Period passed to addAutoRefresh for the stats request.
     */
    private static final int REFRESH_PERIOD = 30000;
    private Match mMatch;
    private ListView listView;
    private StatsListAdapter mAdapter;
    private ViewSwitcher mSwitcher;

    public static StatsFragment newInstance(Match match) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_MATCH, match);
        StatsFragment fragment = new StatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mMatch = args.getParcelable(EXTRA_MATCH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgt_stats, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle data = new Bundle();
        // mMatch must be non-null here; its id goes under the "match_id" key for both the first
        // load and the refreshes.
        data.putLong("match_id", mMatch.id);
        loadRequest(RequestType.GET_MATCH_STATS, data);
        // The same bundle is reused, so every refresh asks for the same match.
        addAutoRefresh(data, REFRESH_PERIOD, RequestType.GET_MATCH_STATS);
        mSwitcher = (ViewSwitcher) view.findViewById(R.id.content_switcher);
        listView = (ListView) view.findViewById(R.id.stats_list_view);
        listView.setEmptyView(view.findViewById(R.id.empty));
        mAdapter = new StatsListAdapter();
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle data) {
        switch (requestType) {
            case GET_MATCH_STATS:
                // The content child is shown even when the result is empty; the list then falls
                // back to its empty view.
                mSwitcher.setDisplayedChild(1);
                MatchStats homeStats = data.getParcelable("home_stats");
                MatchStats awayStats = data.getParcelable("away_stats");
                List<StatItem> stats = new ArrayList<>();
                // Rows are built only when both sides are present; otherwise an empty list
                // replaces any rows already shown.
                if (homeStats != null && awayStats != null) {
                    stats.add(new StatItem(getString(R.string.match_stats_corners), homeStats.corners, awayStats.corners));
                    stats.add(new StatItem(getString(R.string.match_stats_fouls), homeStats.fouls, awayStats.fouls));
                    stats.add(new StatItem(getString(R.string.match_stats_offsides), homeStats.offsides, awayStats.offsides));
                    // The (int) cast drops any fraction, so 55.7 shows as 55.
                    stats.add(new StatItem(getString(R.string.match_stats_ball_possession), (int) homeStats.possession, (int) awayStats.possession));
                    stats.add(new StatItem(getString(R.string.match_stats_shots_on_target), homeStats.shotsTarget, awayStats.shotsTarget));
                    stats.add(new StatItem(getString(R.string.match_stats_shots_off_target), homeStats.shotsWide, awayStats.shotsWide));
                    stats.add(new StatItem(getString(R.string.match_stats_attacks), homeStats.attacks, awayStats.attacks));
                    stats.add(new StatItem(getString(R.string.match_stats_dangerous_attacks), homeStats.dangerousAttacks, awayStats.dangerousAttacks));
                    stats.add(new StatItem(getString(R.string.match_stats_goal_kicks), homeStats.goalKicks, awayStats.goalKicks));
                    stats.add(new StatItem(getString(R.string.match_stats_free_kicks), homeStats.freeKicks, awayStats.freeKicks));
                    stats.add(new StatItem(getString(R.string.match_stats_penalties), homeStats.penalties, awayStats.penalties));
                    stats.add(new StatItem(getString(R.string.match_stats_shots_blocked), homeStats.shotsBlocked, awayStats.shotsBlocked));
                    stats.add(new StatItem(getString(R.string.match_stats_shots_woodwork), homeStats.shotsWoodwork, awayStats.shotsWoodwork));
                    stats.add(new StatItem(getString(R.string.match_stats_throw_ins), homeStats.throwIns, awayStats.throwIns));
                    stats.add(new StatItem(getString(R.string.match_stats_yellow_card), homeStats.yellowCards, awayStats.yellowCards));
                }
                // Replaces the rows on every success, including each auto refresh.
                mAdapter.setStats(stats);
                break;
        }
    }

    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle data) {
        // Hides the loading child so an error does not leave it spinning; the adapter keeps its
        // previous rows.
        mSwitcher.setDisplayedChild(1);
    }
}
