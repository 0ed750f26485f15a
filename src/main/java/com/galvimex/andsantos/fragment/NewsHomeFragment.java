/*
 * Top-level news screen. It holds a tabbed ViewPager whose pages come from NewsHomePagerAdapter,
 * and a carousel of matches filled by the GET_PREV_NEXT_MATCH request. The carousel starts paused,
 * and the progress view stays up until a non-empty match list arrives. Child list fragments reach
 * the carousel and its surrounding layout through getTopView and getTopPager.
 */
package com.galvimex.andsantos.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataFragment;
import com.galvimex.andsantos.abstracts.PaginatedSource;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.utils.carousel.CarouselViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class NewsHomeFragment extends NetcoDataFragment implements PaginatedSource {
    private ViewPager mViewPager;
    private NewsHomePagerAdapter mFragmentPageAdapter;
    private View mContainer;
    private View mProgress;
    private CarouselViewPager mPager;
    private MatchPagerAdapter mAdapter;
    private CirclePageIndicator mIndicator;
    private RelativeLayout prevNextRelativeLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fgt_news_home, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager_news_home_screen);
        mFragmentPageAdapter = new NewsHomePagerAdapter(NewsHomeFragment.this, getActivity().getSupportFragmentManager());
        mViewPager.setAdapter(mFragmentPageAdapter);
        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.newsHomeTabLayout);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and swiping in step.
        tabLayout.setupWithViewPager(mViewPager);

        // CAROUSEL
        mAdapter = new MatchPagerAdapter(getFragmentManager());
        mPager = (CarouselViewPager) view.findViewById(R.id.pager);
        // Left paused here; NewsHomeListFragment unpauses it when it finds the top view GONE.
        mPager.setPaused(true);
        mPager.setAdapter(mAdapter);
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mProgress = view.findViewById(R.id.progress);
        mContainer = view.findViewById(R.id.container);
        prevNextRelativeLayout = (RelativeLayout) view.findViewById(R.id.prev_next_relative_layout);
        // Has the base class repeat GET_PREV_NEXT_MATCH with an empty bundle, passing 30L * 1000L
        // = 30000 as the period.
        addAutoRefresh(new Bundle(), 30L * 1000L, RequestType.GET_PREV_NEXT_MATCH);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads on every start, separately from the periodic refresh set up in onCreateView.
        loadRequest(RequestType.GET_PREV_NEXT_MATCH, null);
    }

    /**
     * The match list always comes in one request, so loadMore does nothing and hasMoreItems always
     * returns false.
     */
    @Override
    public void loadMore() {
    }

    @Override
    public boolean hasMoreItems() {
        return false;
    }

    @Override
    public void onRequestFinishedSuccess(RequestType type, Bundle result) {
        switch (type) {
            case GET_PREV_NEXT_MATCH:
                List matches = result.getParcelableArrayList("result");
                // A null or empty list leaves the progress view up and keeps the previous matches
                // in the adapter.
                if (matches != null && !matches.isEmpty()) {
                    mAdapter.setMatches(matches);
                    mProgress.setVisibility(View.GONE);
                    mContainer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Errors are ignored, so the progress view stays until a later request succeeds.
     */
    @Override
    public void onRequestFinishedError(RequestType type, Bundle result) {

    }

    public RelativeLayout getTopView() {
        return prevNextRelativeLayout;
    }

    public CarouselViewPager getTopPager (){
        return mPager;
    }

}
