/*
 * Caches the image, likes and comments views of one Instagram grid item. They are looked up once
 * by id when the holder is created, so binding does not search the layout again.
 */
package com.galvimex.andsantos.phone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andsantos.R;

public final class InstagramViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;

    TextView likesCountView;

    TextView commentsCountView;

    public InstagramViewHolder(View itemView) {
        super(itemView);
        // The casts assume instagram_list_item defines these ids with these widget types.
        // Otherwise this throws a ClassCastException.
        imageView = (ImageView) itemView.findViewById(R.id.instagramImageView);
        likesCountView = (TextView) itemView.findViewById(R.id.likesCountTextView);
        commentsCountView = (TextView) itemView.findViewById(R.id.commentsCountTextView);
    }
}
