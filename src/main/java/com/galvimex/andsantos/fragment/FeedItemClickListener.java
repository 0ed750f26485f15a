/*
 * Handles a list row click by looking up the adapter item and, if it is a Feed, scanning the
 * fragment's mNews list for the entry with the same id.
 */
package com.galvimex.andsantos.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.galvimex.andsantos.bo.Feed;

final class FeedItemClickListener implements AdapterView.OnItemClickListener {

    final NewsHomeListFragment fragment;

    FeedItemClickListener(NewsHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = fragment.mAdapter.getItem(position);

        if (item instanceof Feed) {
            // Find its position in the news list
            Feed actualFeed = (Feed) item;
            int counter = 0;
            while (counter < fragment.mNews.size()) {
                // If no id matches, counter ends at mNews.size().
                Feed newsFeed = fragment.mNews.get(counter);
                // TextUtils.equals treats two null ids as equal, so a feed with a null id matches
                // the first entry whose id is also null.
                if (TextUtils.equals(newsFeed.id, actualFeed.id)) {
                    break;
                }
                counter++;
            }
        }
    }
}
