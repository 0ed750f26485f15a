package com.galvimex.twitternetcolibv2.fragment;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.models.Search;

public abstract class BaseTwitterSearchListFragment extends BaseTwitterListFragment {

    @Override
    protected void loadMore(Long maxId) {
        // Once an older page added nothing, a later older-page load only clears the spinner; a
        // refresh (null maxId) always fetches the newest page.
        if (hasMore() || maxId == null) {
            load(maxId, new SearchLoadCallback(this, maxId));
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    protected abstract void load(Long maxId, Callback<Search> callback);
}
