/*
 * Shows a match's event timeline in a list inside a switcher: child 0 while loading and child 1
 * once a result arrives. updateData requests the timeline now, and onViewCreated also registers
 * the same request for auto refresh; onResume calls updateData again. Each success passes the
 * whole result bundle to TimelineAdapter.loadEvents.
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
import com.galvimex.andsantos.adapters.TimelineAdapter;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.gsm.TimelineRequests;
import com.galvimex.gsm.bo.Match;

public class TimeLineFragment extends NetcoDataFragment {

    /**
     * Period passed to addAutoRefresh for the timeline request.
     */
    private static final int REFRESH_PERIOD = 5000;
    private static final String EXTRA_MATCH = "extra_match";
    private TimelineAdapter mAdapter;
    private ViewSwitcher mViewSwitcher;
    private Match mMatch;
    private int mIndex = -1;

    public static TimeLineFragment newInstance(Match match) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_MATCH, match);
        TimeLineFragment fragment = new TimeLineFragment();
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
        // The switcher and adapter are set up here, before onViewCreated calls updateData, which
        // uses the switcher.
        final View view = inflater.inflate(R.layout.fgt_timeline, container, false);
        mViewSwitcher = (ViewSwitcher) view.findViewById(R.id.viewSwitcher);

        final View emptyStateView = view.findViewById(R.id.empty);
        final ListView timeline = (ListView) view.findViewById(R.id.lv_timeline);
        timeline.setEmptyView(emptyStateView);
        mAdapter = new TimelineAdapter(getActivity());
        timeline.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateData();
        // The refresh bundle is built with the same arguments as the one in updateData, so both
        // ask for the same match.
        Bundle data = TimelineRequests.createTimelineBundle(mMatch.id, "pt");
        addAutoRefresh(data, REFRESH_PERIOD, RequestType.GET_MATCH_TIMELINE);
    }

    public void updateData() {
        // With no match, nothing is requested and the switcher stays on whatever child it shows.
        if (mMatch != null) {
            mViewSwitcher.setDisplayedChild(0);
            loadRequest(RequestType.GET_MATCH_TIMELINE, TimelineRequests.createTimelineBundle(mMatch.id, "pt"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle data) {
        switch (requestType) {
            case GET_MATCH_TIMELINE:
                if (data != null) {
                    mAdapter.loadEvents(data);
                }
            break;
        }
        // Switches to the content child for any request type, even when data is null.
        mViewSwitcher.setDisplayedChild(1);
    }

    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle data) {}
}
