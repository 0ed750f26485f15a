/*
 * Opens the Instagram post behind a tapped image in WebUpActivity. The post comes from the view's
 * tag, which InstagramFeedAdapter sets on each bind, and the page title is the localized
 * "instagram" string.
 */
package com.galvimex.andsantos.phone;

import android.content.Intent;
import android.view.View;

import com.galvimex.andsantos.R;
import com.galvimex.netcoinstagramlib2.bo.Feed;

final class FeedItemClickListener implements View.OnClickListener {

    final InstagramFeedAdapter adapter;

    FeedItemClickListener(InstagramFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Feed feed = (Feed) v.getTag();
        // A view that has never been bound has no tag, and such views are ignored.
        if (null != feed) {
            Intent intent = WebUpActivity.getLaunchIntent(v.getContext(),
                    feed.link, adapter.mContext.getString(R.string.instagram));
            // The activity is started from the adapter's context rather than from the tapped
            // view's context.
            adapter.mContext.startActivity(intent);
        }
    }

}
