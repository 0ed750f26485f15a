/*
 * Runs the same paging scheme for a list that may carry header views. onScroll subtracts the
 * headers before calling populateList, which sends page and limit through the hosting activity's
 * loadRequest. The owner reports results through onRequestFinished and passes the
 * ExtensibleListAdapter itself, because with headers getAdapter returns a HeaderViewListAdapter
 * wrapper. mIsLoading, mIsExtensible, totalItems and isReloading carry the paging state between
 * those calls.
 */
package com.galvimex.andsantos.abstracts;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.asyncimageview.AsyncImageView;

import java.util.List;

abstract public class IListView extends ListView implements AbsListView.OnScrollListener {

    public final static int LIMIT = 25;

    protected static final String SAVE_IS_LOADING = "saveIsLoading";
    protected static final String SAVE_IS_EXTENSIBLE = "saveIsExtensible";

    /**
     * While set, onScroll issues no request, so scrolling keeps at most one page load in flight.
     */
    protected volatile boolean mIsLoading = false;
    protected volatile boolean mIsExtensible = true;
    protected ListViewLoader mListViewLoader;

    public MenuItem.OnMenuItemClickListener itemClickListener;
    /**
     * Set by the first onRequestFinished call only; -1 means unknown.
     */
    protected int totalItems = -1;

    protected volatile boolean isReloading = false;

    public IListView(Context context) {
        super(context);
    }

    public IListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initListView(ExtensibleListAdapter adapter, AdapterView.OnItemClickListener listener, ListViewLoader listViewLoader) {
        setAdapter(adapter);
        initializeListViewListeners(listener);
        setListViewLoader(listViewLoader);
        setOnScrollListener(this);
    }

    public void setListViewLoader(ListViewLoader l) {
        mListViewLoader = l;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void setExtensible(boolean isExtensible) {
        mIsExtensible = isExtensible;
    }

    /**
     * The page rounds up, e.g. currentSize 24 gives ceil(0.96) + 1 = 2, 25 gives 2, 26 gives 3 and
     * 0 gives 1. The context must be a NetcoDataActivity or the cast throws.
     */
    protected void populateList(final int currentSize) {
        final Bundle bundle = new Bundle();

        bundle.putInt("page", (int) Math.ceil(currentSize / (double) LIMIT) + 1);
        bundle.putInt("limit", LIMIT);

        ((NetcoDataActivity) getContext()).loadRequest(getWorkerType(), getRequestBundle(bundle));
    }

    protected abstract RequestType getWorkerType();

    public abstract Bundle getRequestBundle(Bundle params);

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter);
        // The passed adapter, not the header wrapper, is marked finished when paging is already
        // off.
        if (!mIsExtensible) {
            ((ExtensibleListAdapter) adapter).finishExtension();
        }
    }

    public void initializeListViewListeners(AdapterView.OnItemClickListener l) {
        setOnItemClickListener(l);
    }

    /**
     * Besides the flags, the adapter is told to extend again; a HeaderViewListAdapter is unwrapped
     * first, and any other adapter must be an ExtensibleListAdapter.
     */
    public void reset() {
        mIsExtensible = true;
        mIsLoading = false;
        final ListAdapter adapter = getAdapter();
        ((ExtensibleListAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter)).startExtension();
    }

    /**
     * Loads page one without setting mIsLoading; the first non-empty result replaces the adapter
     * contents instead of appending.
     */
    public void reload() {
        if (!isReloading) {
            isReloading = true;
            populateList(0);
        }
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        if (!mIsLoading && mIsExtensible) {
            // An empty list matches too (0 + 0 == 0); a list that is not visible never loads.
            if (getVisibility() == View.VISIBLE && firstVisibleItem + visibleItemCount == totalItemCount) {
                mIsLoading = true;
                final int headerCount = getHeaderViewsCount();
                // Header rows are not data, e.g. 27 rows with 2 headers gives 25 items and
                // populateList(24); an empty list stays at 0.
                int totalCount = totalItemCount - headerCount;
                populateList(totalCount == 0 ? 0 : totalCount - 1);
            }
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // image loading is paused while the list is flinging
        boolean isScrolling = (scrollState == SCROLL_STATE_FLING);

        // search all async image views and pause or resume their loading
        searchAsyncImageViews((ViewGroup) view, isScrolling);
    }

    /**
     * Walks only the rows on screen; rows lacking an R.id.image view are skipped.
     */
    private void searchAsyncImageViews(ViewGroup viewGroup, boolean isScrolling) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            AsyncImageView currentView = (AsyncImageView) viewGroup.getChildAt(i).findViewById(R.id.image);
            if (currentView != null) {
                currentView.setPaused(isScrolling);
            }
        }
    }

    public void onRequestFinished(final List newItems, final ExtensibleListAdapter adapter) {
        onRequestFinished(newItems, -1, LIMIT, adapter);
    }

    public void onRequestFinished(final List newItems, final int limit, final ExtensibleListAdapter adapter) {
        onRequestFinished(newItems, -1, limit, adapter);
    }


    /**
     * Paging ends when the rows minus headers reach the known total, when a page is shorter than
     * limit (limit -1 skips that check), or when the page is null or empty; e.g. 10 items with
     * limit 25 ends it. Exceptions are printed and end paging too, leaving mIsLoading false.
     */
    @SuppressWarnings("unchecked")
    public void onRequestFinished(final List newItems, final int total, final int limit, final ExtensibleListAdapter adapter) {
        try {
            if (totalItems == -1) {
                totalItems = total;
            }

            if (newItems != null && newItems.size() != 0) {
                if (isReloading) {
                    // clear
                    adapter.clear();
                    isReloading = false;
                }

                adapter.addItems(newItems);

                if (totalItems != -1 && getCount() - getHeaderViewsCount() >= totalItems) {
                    adapter.finishExtension();
                    mIsExtensible = false;
                } else if (limit != -1 && newItems.size() < limit) {
                    adapter.finishExtension();
                    mIsExtensible = false;
                }

                mIsLoading = false;
            } else {
                adapter.finishExtension();
                mIsExtensible = false;
                mIsLoading = false;

                if (isReloading) {
                    isReloading = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            adapter.finishExtension();
            mIsExtensible = false;
            mIsLoading = false;
        }
    }

}
