/*
 * Shows a competition's general league table. newInstance stores only a competition id; loadData
 * turns it into a GET_RANKINGS request with fixed ranking options, and the success callback takes
 * the list stored under "all" in the result and gives it to the adapter.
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
import com.galvimex.andsantos.adapters.StandingsAdapter;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.gsm.workers.RankingType;

import java.util.ArrayList;

public class StandingsPage extends NetcoDataFragment {

    private static final String EXTRA_COMPETITION_ID = "extra_cmp_id";
    /**
     * Key of the full table inside the result bundle.
     */
    private static final String INDEX_ALL = "all";

    private ViewSwitcher mSwitcher;

    private StandingsAdapter mAdapter;
    private ListView mList;

    public static StandingsPage newInstance(long cid) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_COMPETITION_ID, cid);

        StandingsPage standingsPage = new StandingsPage();
        standingsPage.setArguments(args);
        return standingsPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.standigs_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwitcher = (ViewSwitcher) view.findViewById(R.id.loader_switcher);
        TextView emptyView = (TextView) view.findViewById(R.id.empty);
        emptyView.setText(R.string.standing_empty);

        mAdapter = new StandingsAdapter();
        mList = (ListView) view.findViewById(R.id.list);
        mList.setAdapter(mAdapter);
        mList.setEmptyView(emptyView);

        loadData();
    }

    private void loadData() {
        // Reads 0 if the argument is missing, so build the page with newInstance.
        long cid = getArguments().getLong(EXTRA_COMPETITION_ID);
        Bundle args = new Bundle();
        // The ranking type travels as its enum ordinal, so reordering RankingType's constants
        // changes the number sent.
        args.putInt("rankType", RankingType.GENERAL.ordinal());
        args.putBoolean("FullScore", true);
        // TeamId is put as a boolean false rather than a numeric id.
        args.putBoolean("TeamId", false);
        args.putLong("CompetitionId", cid);

        loadRequest(RequestType.GET_RANKINGS, args);
    }

    @Override
    public void onRequestFinishedSuccess(RequestType type, Bundle result) {
        // The loader is replaced before the result is checked, so it also disappears on a null
        // result.
        mSwitcher.setDisplayedChild(1);

        if (result != null) {
            switch (type) {
                case GET_RANKINGS:
                    ArrayList items = result.getParcelableArrayList(INDEX_ALL);
                    mAdapter.setItems(items);
                    break;
            }
        }
    }

    @Override
    public void onRequestFinishedError(RequestType type, Bundle errorBundle) {
        // An error changes no data; only the loader is swapped out.
        mSwitcher.setDisplayedChild(1);
    }
}
