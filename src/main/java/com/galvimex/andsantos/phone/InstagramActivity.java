/*
 * Shows the club's Instagram posts in a two-column grid, with pull-to-refresh and paging. onCreate
 * sends the first media request with the account and client id from resources. Each successful
 * response stops the spinner, stores the pagination URL in mNextUrl and passes the posts to the
 * adapter. loadMore sends the next page request with that URL. The refresh and scroll listeners
 * are built with this activity, and several fields are package-private rather than private.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.netcoinstagramlib2.InstagramArguments;
import com.galvimex.netcoinstagramlib2.bo.InstagramListResponse;

public class InstagramActivity extends NetcoDataActivityWithDrawer {

    /**
     * Its presence in a success bundle is passed to the adapter's setData as a boolean.
     */
    private static final String IS_REFRESH_FLAG = "IS_REFRESH_FLAG";

    GridLayoutManager gridLayoutManager;
    InstagramFeedAdapter mAdapter;
    /**
     * Overwritten only when a response carries pagination, so a response without it keeps the
     * previous URL.
     */
    String mNextUrl;
    private RecyclerView mRecyclerView;

    SwipeRefreshLayout mRefreshLayout;

    public static void launch(Context context) {
        final Intent intent = new Intent(context, InstagramActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram);
        getSupportActionBar().setTitle(R.string.instagram);

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.instagram_refresh_layout);
        mRefreshLayout.setOnRefreshListener(new InstagramRefreshListener(this));
        mAdapter = new InstagramFeedAdapter(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.instagram_recycler_view);
        gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new InstagramScrollListener(this));

        final Bundle arguments = InstagramArguments.createArguments(
                getString(R.string.instagram_club_account),
                getString(R.string.instagram_client_id));

        // Posted to the refresh layout so that it runs from the layout's message queue after the
        // view is attached.
        mRefreshLayout.post(new ShowRefreshRunnable(this));
        loadRequest(RequestType.GET_INSTAGRAM_USER_MEDIA_RECENT, arguments);
    }

    @Override
    public int getDrawerMenuId() {
        return R.id.menu_drawer_instagram;
    }

    @Override
    public void onRequestFinishedSuccess(RequestType request, Bundle successBundle) {
        // Other request types and null bundles are ignored, and the spinner stays as it is for
        // them.
        if (successBundle != null && request == RequestType.GET_INSTAGRAM_USER_MEDIA_RECENT) {
            mRefreshLayout.setRefreshing(false);
            InstagramListResponse response = null;
            if (successBundle != null && successBundle.containsKey("RESULT_ARG")) {
                response = successBundle.getParcelable("RESULT_ARG");
            }
            // A response without "RESULT_ARG" leaves the adapter's data unchanged.
            if (response != null) {
                if (response.pagination != null) {
                    mNextUrl = response.pagination.nextUrl;
                }
                mAdapter.setData(response.data, successBundle.containsKey(IS_REFRESH_FLAG));
            }
        }
    }

    @Override
    public void onRequestFinishedError(RequestType request, Bundle errorBundle) {
        // mNextUrl is kept on error, so a later loadMore asks for the same page again.
        mRefreshLayout.setRefreshing(false);
    }

    final void loadMore() {
        // Does nothing until some response has supplied a next-page URL.
        if (mNextUrl != null) {
            final String url = mNextUrl;
            final Bundle arguments = new Bundle();
            arguments.putString("NEXT_URL", url);
            invalidateRequest(RequestType.GET_INSTAGRAM_USER_MEDIA_RECENT);
            loadRequest(RequestType.GET_INSTAGRAM_USER_MEDIA_RECENT, arguments);
        }
    }
}
