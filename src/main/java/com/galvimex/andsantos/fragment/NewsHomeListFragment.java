/*
 * Paged list of news feeds for the RequestType given at creation, shown inside the parent
 * NewsHomeFragment. loadMore asks the base class for the next page of LIMIT items. Each success
 * appends to mNews and hands the whole list to the adapter, and a full page means another page may
 * follow. On creation the fragment takes the parent's top view and pager, shows them if they are
 * hidden, and listens to the layout transitions of the top view's LinearLayout parent until its
 * own view is destroyed.
 */
package com.galvimex.andsantos.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataFragment;
import com.galvimex.andsantos.abstracts.PaginatedSource;
import com.galvimex.andsantos.bo.Feed;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.utils.carousel.CarouselViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewsHomeListFragment extends NetcoDataFragment implements PaginatedSource {
    private static final int LIMIT = 10;
    /**
     * Bundle key for the RequestType that decides which news request this instance pages through.
     */
    private static String WORKER_TYPE_ARG = "WORKER_TYPE_ARG";
    NewsFeedAdapter mAdapter;
    ListView mListView;
    RelativeLayout topView;
    CarouselViewPager topPager;
    List<Feed> mNews = new ArrayList<>();
    int mLastFirstVisibleItem;
    boolean mTransition;
    private boolean mHasMoreItems;
    private ViewSwitcher mViewSwitcher;
    private TransitionStateListener mTransitionListener;
    TextView back_to_the_top;

    public static NewsHomeListFragment newInstance(RequestType workerTag) {
        NewsHomeListFragment fragment = new NewsHomeListFragment();
        final Bundle args = new Bundle();
        args.putSerializable(WORKER_TYPE_ARG, workerTag);
        fragment.setArguments(args);
        return fragment;
    }

    public ListView getListView() {
        return mListView;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Requires a NewsHomeFragment with the id newsHomeFragment in the same fragment manager;
        // the cast and the calls after it depend on that.
        final NewsHomeFragment parentFragment = (NewsHomeFragment) getFragmentManager().findFragmentById(R.id.newsHomeFragment);
        topView = parentFragment.getTopView();
        topPager = parentFragment.getTopPager();
        View view = inflater.inflate(R.layout.fgt_news_list, container, false);
        mListView = (ListView) view.findViewById(R.id.list);
        mListView.setEmptyView(view.findViewById(R.id.empty));
        mViewSwitcher = (ViewSwitcher) view.findViewById(R.id.viewSwitcher);
        back_to_the_top = (TextView) view.findViewById(R.id.back_to_the_top);
        back_to_the_top.setOnClickListener(new BackToTopClickListener(NewsHomeListFragment.this));
        // The listener is attached only when the top view sits in a LinearLayout; onDestroyView
        // removes it only when it was attached.
        if (null != topView && topView.getParent() instanceof LinearLayout) {
            mTransitionListener = new TransitionStateListener(NewsHomeListFragment.this);
            ((LinearLayout) topView.getParent()).getLayoutTransition().addTransitionListener(mTransitionListener);
        }
        mAdapter = new NewsFeedAdapter(NewsHomeListFragment.this);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new ScrollVisibilityListener(NewsHomeListFragment.this));
        mListView.setOnItemClickListener(new FeedItemClickListener(NewsHomeListFragment.this));
        // Shows the carousel again and restarts its paging when an earlier state left the top view
        // GONE.
        if (null != topView && topView.getVisibility() == View.GONE) {
            topView.setVisibility(View.VISIBLE);
            topPager.setVisibility(View.VISIBLE);
            topPager.setPaused(false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first call asks for page 1, because mNews is still empty.
        loadMore();
    }

    @Override
    public void onDestroyView() {
        // Removed before super.onDestroyView, so the parent's layout transition no longer calls
        // this fragment's listener once its views are gone.
        if (mTransitionListener != null) {
            ((LinearLayout) topView.getParent()).getLayoutTransition().removeTransitionListener(mTransitionListener);
            mTransitionListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestFinishedSuccess(RequestType type, Bundle result) {
        // The switcher moves to child 1 on every outcome, including a null result here and errors
        // in onRequestFinishedError.
        mViewSwitcher.setDisplayedChild(1);
        if (result == null) {
            return;
        }
        switch (type) {
            case GET_NEWS:
            case GET_VIDEO_NEWS:
            case GET_PHOTOS_NEWS:
            case GET_ALL_NEWS:
                final ArrayList<Feed> results = result.getParcelableArrayList("result");
                if (null != results && results.size() > 0) {
                    mNews.addAll(results);
                }
                // Exactly LIMIT results mean another page may exist, while a short, empty or null
                // page stops paging; for example, 10 items give true and 7 give false.
                mHasMoreItems = results != null && results.size() == LIMIT;
                // The adapter gets the whole accumulated list, not just the new page.
                mAdapter.setItems(mNews);
                break;
        }
    }

    @Override
    public void onRequestFinishedError(RequestType type, Bundle result) {
        mViewSwitcher.setDisplayedChild(1);
        Log.e("ERROR NEWS", "REQUEST");
    }

    @Override
    public void loadMore() {
        final RequestType type = (RequestType) getArguments().get(WORKER_TYPE_ARG);
        // Rounds the loaded count up to whole pages and asks for the next page: 0 items -> page 1,
        // 10 -> page 2, 15 -> page 3.
        int lastPage = (mNews.size() + LIMIT - 1) / LIMIT;
        int currentPage = lastPage + 1;
        final Bundle bundle = new Bundle();
        bundle.putInt("page", currentPage);
        bundle.putInt("limit", LIMIT);
        loadRequest(type, bundle);
    }

    @Override
    public boolean hasMoreItems() {
        return mHasMoreItems;
    }

}
