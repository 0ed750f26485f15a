/*
 * Holds the Instagram posts shown in the grid and binds each one to an InstagramViewHolder.
 * setData either replaces or appends to the list, then redraws everything. Each bind stores the
 * Feed as the image view's tag. The single FeedItemClickListener shared by all holders reads that
 * tag to know which post was tapped.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andsantos.R;
import com.galvimex.netcoinstagramlib2.bo.Feed;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

final class InstagramFeedAdapter extends RecyclerView.Adapter {

    /**
     * This list is owned by the adapter. setData clears it or appends to it, so earlier pages stay
     * in place while new pages are added at the end.
     */
    private List<Feed> feeds = new ArrayList<>();

    Context mContext;

    private View.OnClickListener mOnClickListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InstagramViewHolder instagramHolder = (InstagramViewHolder) holder;
        Feed feed = feeds.get(position);
        // The tag is set before the image loads because FeedItemClickListener reads it on click.
        instagramHolder.imageView.setTag(feed);
        if (feed.images != null && feed.images.standardResolution != null && feed.images.standardResolution.url != null) {
            Picasso.with(mContext).load(feed.images.standardResolution.url)
                    .into(instagramHolder.imageView);
        } else {
            // Clearing the bitmap keeps a recycled holder from showing the previous post's image
            // when this post has no standard-resolution URL.
            instagramHolder.imageView.setImageBitmap(null);
        }
        if (feed.likes != null && feed.likes.count != null) {
            instagramHolder.likesCountView.setText(feed.likes.count);
        } else {
            // A missing likes object or count shows "0", and comments below are handled the same
            // way.
            instagramHolder.likesCountView.setText("0");
        }
        if (feed.comments != null && feed.comments.count != null) {
            instagramHolder.commentsCountView.setText(feed.comments.count);
        } else {
            instagramHolder.commentsCountView.setText("0");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.instagram_list_item, parent, false);
        InstagramViewHolder viewHolder = new InstagramViewHolder(view);
        // One listener instance serves every holder, since it looks up the post from the clicked
        // view's tag.
        viewHolder.imageView.setOnClickListener(mOnClickListener);
        return viewHolder;
    }

    public InstagramFeedAdapter(Context context) {
        mContext = context;
        mOnClickListener = new FeedItemClickListener(this);
    }

    /**
     * With clear true and newFeeds null, the list ends up empty. With clear false, new items are
     * appended, as when the next page arrives. notifyDataSetChanged always runs, so the whole grid
     * is rebound.
     */
    public final void setData(List<Feed> newFeeds, boolean clear) {
        if (clear) {
            feeds.clear();
        }
        if (newFeeds != null) {
            feeds.addAll(newFeeds);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return feeds.size();
    }
}
