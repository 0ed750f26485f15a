/*
 * Holds the views of one news list row, looked up once by id when the row is inflated so the
 * adapter can rebind them without searching again.
 */
package com.galvimex.andsantos.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.asyncimageview.AsyncImageView;

final class NewsViewHolder {
    public final AsyncImageView image;
    public final TextView typeView;
    public final TextView title;
    public final TextView timeView;
    /**
     * Shows the per-type icon; findViewById returns null if the layout lacks this id.
     */
    ImageView logoView;

    public NewsViewHolder(View view) {
        image = (AsyncImageView) view.findViewById(R.id.imageNewsHome);
        typeView = (TextView) view.findViewById(R.id.news_type_title);
        title = (TextView) view.findViewById(R.id.news_title);
        timeView = (TextView) view.findViewById(R.id.news_time_ago);
        logoView = (ImageView) view.findViewById(R.id.item_logo_news_home);
    }
}
