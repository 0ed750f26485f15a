package com.galvimex.asyncimageview;

/**
 * Told when an AsyncImageView has finished loading its URL, or failed to.
 */
public interface OnImageLoadedListener {

    void onImageLoaded(AsyncImageView asyncImageView, String imageUrl, boolean loaded);
}
