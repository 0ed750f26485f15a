/*
 * Shows a competition season's card ranking as a plain list. newInstance stores the competition
 * and season ids in the arguments, onViewCreated sets up the list and its empty text, and loadData
 * forwards the ids as a GET_CARD_RANKINGS request whose "result" list is handed to the adapter.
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
import com.galvimex.andsantos.adapters.PlayerListAdapter;
import com.galvimex.andsantos.data.RequestType;

import java.util.ArrayList;

public class CardsPage extends NetcoDataFragment {

    private static final String EXTRA_COMPETITION_ID = "extra_cid";
    private static final String EXTRA_SEASON_ID = "extra_sid";

    private PlayerListAdapter mAdapter;

    /**
     * Child 1 is the content side; both callbacks switch to it once the request ends, so the
     * loader does not stay up after a reply.
     */
    private ViewSwitcher mSwitcher;

    public static CardsPage newInstance(long cid, long sid) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_COMPETITION_ID, cid);
        args.putLong(EXTRA_SEASON_ID, sid);

        CardsPage cardsPage = new CardsPage();
        cardsPage.setArguments(args);

        return cardsPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cards_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwitcher = (ViewSwitcher) view.findViewById(R.id.loader_switcher);
        TextView emptyView = (TextView) view.findViewById(R.id.empty);
        emptyView.setText(R.string.standing_empty);

        mAdapter = new PlayerListAdapter();
        ListView list = (ListView) view.findViewById(R.id.list);
        list.setAdapter(mAdapter);
        // When the adapter has no items the list hides and the empty text shows instead.
        list.setEmptyView(emptyView);

        loadData();
    }

    private void loadData() {
        // Bundle.getLong returns 0 for a missing key, so a page not built through newInstance
        // sends ids of 0.
        long cid = getArguments().getLong(EXTRA_COMPETITION_ID);
        long sid = getArguments().getLong(EXTRA_SEASON_ID);

        Bundle args = new Bundle();
        // The ids are re-keyed under the request bundle's names, which differ from the argument
        // keys.
        args.putLong("CompetitionId", cid);
        args.putLong("SeasonId", sid);

        loadRequest(RequestType.GET_CARD_RANKINGS, args);
    }

    @Override
    public void onRequestFinishedSuccess(RequestType type, Bundle result) {
        mSwitcher.setDisplayedChild(1);

        if (result != null) {
            switch (type) {
                case GET_CARD_RANKINGS:
                    ArrayList items = result.getParcelableArrayList("result");
                    mAdapter.setItems(items);
                    break;
            }
        }
    }

    @Override
    public void onRequestFinishedError(RequestType type, Bundle errorBundle) {
        mSwitcher.setDisplayedChild(1);
    }
}
