/*
 * Shows the head-to-head record of two teams: their latest meetings in an expandable list, and a
 * statistics table added as that list's footer. The two team ids come from the arguments set by
 * newInstance and are read in onCreate. onViewCreated builds the list and the footer, then calls
 * refresh, which sends a GET_LIVE_CONFRONTATION request with both ids. On success the meeting list
 * is cut to MAX_MATCHES entries and handed to the adapter, and the per-statistic rows fill the
 * footer.
 */
package com.galvimex.andsantos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataFragment;
import com.galvimex.andsantos.adapters.ConfrontationExpandableAdapter;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.util.TeamUrls;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.gsm.bo.ConfrontationTabRow;
import com.galvimex.utils.EvenLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfrontationFragment extends NetcoDataFragment {

    /**
     * Upper bound on the meetings shown; if five are returned, only indices 0 and 1 reach the
     * adapter.
     */
    private static final int MAX_MATCHES = 2;
    private static final String EXTRA_TEAM1_ID = "extra_team1_id";
    private static final String EXTRA_TEAM2_ID = "extra_team2_id";
    private ConfrontationExpandableAdapter mAdapter;

    private long mTeam1Id;
    private long mTeam2Id;

    private View mFooter;

    public ConfrontationFragment() {}

    public static ConfrontationFragment newInstance(final long team1Id, final long team2Id) {
        final Bundle args = new Bundle();
        args.putLong(EXTRA_TEAM1_ID, team1Id);
        args.putLong(EXTRA_TEAM2_ID, team2Id);
        final ConfrontationFragment instance = new ConfrontationFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by newInstance, so the ids read here exist only for instances
        // built through it.
        final Bundle args = getArguments();
        mTeam1Id = args.getLong(EXTRA_TEAM1_ID);
        mTeam2Id = args.getLong(EXTRA_TEAM2_ID);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgt_confrontation, container, false);
    }

    /**
     * Public so the request can be sent again from outside; TeamId and TeamId2 carry the first and
     * second team, and the same two fields pick the footer logos.
     */
    public void refresh() {
        Bundle bundle = new Bundle();
        bundle.putLong("TeamId", mTeam1Id);
        bundle.putLong("TeamId2", mTeam2Id);
        loadRequest(RequestType.GET_LIVE_CONFRONTATION, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inflated with no parent and hidden, so the stats table stays out of sight until
        // fillFooter receives at least one row.
        mFooter = View.inflate(getActivity(), R.layout.confrontations_table, null);
        mFooter.setVisibility(View.GONE);

        ExpandableListView listView = (ExpandableListView) findViewById(R.id.list);
        listView.setChildDivider(null);
        listView.setDividerHeight(0);
        // Added before the adapter is set; the false flag makes the footer row not selectable.
        listView.addFooterView(mFooter, null, false);
        mAdapter = new ConfrontationExpandableAdapter();
        listView.setAdapter(mAdapter);

        refresh();
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle result) {
        switch (requestType) {
            case GET_LIVE_CONFRONTATION: {
                // This list is raw-typed. A missing list becomes an empty one, so the adapter is
                // cleared rather than given null.
                List confrontations = result.getParcelableArrayList("result");
                List<ConfrontationTabRow> rows = result.getParcelableArrayList("Rows");
                if (confrontations == null) {
                    confrontations = new ArrayList<>();
                }

                // With null or empty rows the footer is left as it was: hidden on the first load,
                // unchanged on later ones.
                if (rows != null && !rows.isEmpty()) {
                    fillFooter(rows);
                }

                // subList returns a view over the received list, not a copy; for example, 4
                // meetings leave the first 2.
                if (confrontations.size() > MAX_MATCHES) {
                    confrontations = confrontations.subList(0, MAX_MATCHES);
                }

                mAdapter.setConfrontations(confrontations);
                break;
            }
        }
    }

    /**
     * Errors are ignored and the list and footer keep their previous content.
     */
    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle result) {
    }

    /**
     * Fills the footer with the two team logos and one line per statistic, found by the row's type
     * tag. Every call makes the footer visible.
     */
    private void fillFooter(final List<ConfrontationTabRow> rows) {
        mFooter.setVisibility(View.VISIBLE);
        ((AsyncImageView) mFooter.findViewById(R.id.team1_logo)).setUrl(TeamUrls.getTeamLogoUrl(mTeam1Id, true));
        ((AsyncImageView) mFooter.findViewById(R.id.team2_logo)).setUrl(TeamUrls.getTeamLogoUrl(mTeam2Id, true));

        // Keyed by type; if two rows share a type, the later one replaces the earlier one.
        Map<String, ConfrontationTabRow> rowsMap = new HashMap<String, ConfrontationTabRow>();
        for (ConfrontationTabRow r : rows) {
            rowsMap.put(r.type, r);
        }

        // ids, titles and tags are parallel arrays read at the same index, so they must keep the
        // same length and order; index 4, for example, pairs R.id.goalsfor with the goals-scored
        // title and the goalsfor tag.
        final int[] ids = new int[]{
                R.id.matches,
                R.id.won,
                R.id.draw,
                R.id.lost,
                R.id.goalsfor,
                R.id.goalsagainst,
                R.id.points};

        final int[] titles = new int[]{
                R.string.md_conf_game_played,
                R.string.md_conf_won,
                R.string.md_conf_draw,
                R.string.md_conf_lost,
                R.string.md_conf_goal_scored,
                R.string.md_conf_goal_taken,
                R.string.md_conf_points};

        final String[] tags = new String[]{
                "num_match",
                "wins",
                "draw",
                "lost",
                "goalsfor",
                "goalsagainst",
                "points"
        };

        // Zero-based odd indices (won, lost, goalsagainst) get setEven(true) and, when shown, a
        // tinted background that is never cleared afterwards. A statistic with no matching tag
        // hides its line.
        for (int i = 0; i < ids.length; i++) {
            EvenLinearLayout row = (EvenLinearLayout) mFooter.findViewById(ids[i]);
            row.setEven(i % 2 != 0);
            ConfrontationTabRow tabRow = rowsMap.get(tags[i]);
            if (tabRow != null) {
                if (i % 2 != 0) {
                    row.setBackgroundColor(0x10000000);
                }

                row.setVisibility(View.VISIBLE);
                fillRow(row, titles[i], tabRow.team1Value, tabRow.team2Value);
            } else {
                row.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes the localized title and both team values, as plain decimal text, into the row's three
     * TextViews.
     */
    private void fillRow(final View row, final int titleResId, final long team1value, final long team2value) {
        ((TextView) row.findViewById(R.id.title)).setText(titleResId);
        ((TextView) row.findViewById(R.id.team1_value)).setText(String.valueOf(team1value));
        ((TextView) row.findViewById(R.id.team2_value)).setText(String.valueOf(team2value));
    }
}
