/*
 * Row click listener that stores the adapter's current items in its feeds field, then launches
 * NewsDetailsActivity with that list and the row position captured at bind time.
 */
package com.galvimex.andsantos.fragment;

import android.content.Context;
import android.view.View;

import com.galvimex.andsantos.phone.NewsDetailsActivity;

final class NewsItemClickListener implements View.OnClickListener {

    final NewsFeedAdapter adapter;
    final Context context;
    final int position;

    NewsItemClickListener(NewsFeedAdapter adapter, Context context, int position) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.feeds = adapter.getItems();
        NewsDetailsActivity.launch(context, adapter.feeds, position);
    }
}
