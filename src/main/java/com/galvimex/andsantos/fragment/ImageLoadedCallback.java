/*
 * Image-load callback for a news row that clears the background of that row's image view once the
 * async image reports a successful load.
 */
package com.galvimex.andsantos.fragment;

import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.asyncimageview.OnImageLoadedListener;

final class ImageLoadedCallback implements OnImageLoadedListener {

    final NewsFeedAdapter adapter;
    final NewsViewHolder holder;

    ImageLoadedCallback(NewsFeedAdapter adapter, NewsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onImageLoaded(AsyncImageView asyncImageView, String imageUrl, boolean loaded) {
        // On a failed load the background stays as it was.
        if (loaded) {
            holder.image.setBackgroundDrawable(null);
        }
    }
}
