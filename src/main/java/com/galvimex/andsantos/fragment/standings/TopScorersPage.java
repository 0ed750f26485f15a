/*
 * Shows a competition season's top scorers, following the same flow as the other standings pages:
 * ids go into the arguments through newInstance, onViewCreated wires the list, empty text and
 * loader switcher, and loadData issues GET_TOP_SCORER_RANKINGS, whose "result" list replaces the
 * adapter's items.
 */
package com.galvimex.andsantos.fragment.standings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataFragment;
import com.galvimex.andsantos.adapters.TopScorersAdapter;
import com.galvimex.andsantos.data.RequestType;

import java.util.ArrayList;

public class TopScorersPage extends NetcoDataFragment {

    private static final String EXTRA_COMPETITION_ID = "extra_cid";
    private static final String EXTRA_SEASON_ID = "extra_sid";

    private TopScorersAdapter mAdapter;

    private ViewSwitcher mSwitcher;

    /**
     * Both ids are needed; a page created any other way reads them as 0 in loadData.
     */
    public static TopScorersPage newInstance(long cid, long sid) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_COMPETITION_ID, cid);
        args.putLong(EXTRA_SEASON_ID, sid);

        TopScorersPage topScoresPage = new TopScorersPage();
        topScoresPage.setArguments(args);

        return topScoresPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.top_scorers_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwitcher = (ViewSwitcher) view.findViewById(R.id.loader_switcher);
        TextView emptyView = (TextView) view.findViewById(R.id.empty);
        // The empty message is the shared standings text, shown by the list whenever the adapter
        // is empty.
        emptyView.setText(R.string.standing_empty);

        mAdapter = new TopScorersAdapter();
        ListView list = (ListView) view.findViewById(R.id.list);
        list.setAdapter(mAdapter);
        list.setEmptyView(emptyView);

        loadData();
    }

    private void loadData() {
        long cid = getArguments().getLong(EXTRA_COMPETITION_ID);
        long sid = getArguments().getLong(EXTRA_SEASON_ID);

        Bundle args = new Bundle();
        // These keys match the ones CardsPage sends for its season-scoped request.
        args.putLong("CompetitionId", cid);
        args.putLong("SeasonId", sid);

        loadRequest(RequestType.GET_TOP_SCORER_RANKINGS, args);
    }

    @Override
    public void onRequestFinishedSuccess(RequestType type, Bundle result) {
        // Child 1 replaces the loader whatever the result holds.
        mSwitcher.setDisplayedChild(1);

        if (result != null) {
            switch (type) {
                case GET_TOP_SCORER_RANKINGS:
                    // Raw ArrayList: the element type is left to TopScorersAdapter.
                    ArrayList items = result.getParcelableArrayList("result");
                    mAdapter.setItems(items);
                    break;
            }
        }
    }

    @Override
    public void onRequestFinishedError(RequestType type, Bundle errorBundle) {
        // Errors only hide the loader; the adapter keeps its previous items.
        mSwitcher.setDisplayedChild(1);
    }
}
