/*
 * Builds news rows for a paginated load-more list: each row gets a type icon and label, the feed
 * image or a per-type placeholder, title and age text, and a click listener that opens news
 * details. Row views are reused through a NewsViewHolder kept as the view's tag, so every field
 * set for one feed is overwritten for the next.
 */
package com.galvimex.andsantos.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.PaginatedSource;
import com.galvimex.andsantos.adapters.LoadMoreAdapter;
import com.galvimex.andsantos.bo.Feed;

import java.util.ArrayList;
import java.util.List;

final class NewsFeedAdapter extends LoadMoreAdapter<Feed> {

    /**
     * Filled only when a row is clicked, by NewsItemClickListener, with the current items just
     * before details are launched.
     */
    List<Feed> feeds = new ArrayList<Feed>();

    public NewsFeedAdapter(PaginatedSource source) {
        super(source);
    }

    @Override
    protected final int getBaseCount() {
        return getItems().size();
    }

    @Override
    public final View createItemView(final int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        // A fresh view gets a new holder stored as its tag; a recycled view reuses that holder, so
        // no findViewById runs on rebind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_news_home, parent, false);
            holder = new NewsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }

        final Feed feed = getItems().get(position);
        // feed.type must be non-null, because a switch on a String throws NullPointerException for
        // null; "cpt_gallery_photos" and "cpt_video" get photo and video styling, and any other
        // type is shown as news.
        switch (feed.type) {
            case "cpt_gallery_photos":
                holder.logoView.setImageDrawable(parent.getContext().getResources()
                        .getDrawable(R.drawable.home_photo_icon));
                holder.typeView.setText(R.string.news_type_photo);
                break;
            case "cpt_video":
                holder.logoView.setImageDrawable(parent.getContext().getResources()
                        .getDrawable(R.drawable.home_video_icon));
                holder.typeView.setText(R.string.news_type_video);
                break;
            default:
                holder.logoView.setImageDrawable(parent.getContext().getResources()
                        .getDrawable(R.drawable.home_news_icon));
                holder.typeView.setText(R.string.news_type_news);
                break;
        }
        // A new listener is set on every bind so the callback refers to the holder this row
        // currently uses.
        holder.image.setOnImageLoadedListener(new ImageLoadedCallback(this, holder));
        // Without an image URL, a placeholder chosen by the same type split is drawn instead.
        if (!TextUtils.isEmpty(feed.image)) {
            holder.image.setUrl(feed.image);
        } else {
            switch (feed.type) {
                case "cpt_gallery_photos":
                    holder.image.setImageDrawable(parent.getContext().getResources()
                            .getDrawable(R.drawable.ghost_img_photo));
                    break;
                case "cpt_video":
                    holder.image.setImageDrawable(parent.getContext().getResources()
                            .getDrawable(R.drawable.ghost_img_video));
                    break;
                default:
                    holder.image.setImageDrawable(parent.getContext().getResources()
                            .getDrawable(R.drawable.ghost_img_news));
                    break;
            }
        }
        holder.title.setText(feed.title + " ");
        holder.timeView.setText(feed.ago);
        holder.timeView.setTypeface(holder.timeView.getTypeface(), Typeface.ITALIC);

        final Context context = parent.getContext();
        // The listener captures this position; clicking opens details at that index of the
        // adapter's item list.
        convertView.setOnClickListener(new NewsItemClickListener(this, context, position));

        return convertView;
    }
}
