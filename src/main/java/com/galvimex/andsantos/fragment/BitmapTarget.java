/*
 * Receives Picasso load results for a news detail fragment, storing the loaded bitmap on the
 * fragment and showing it in the fragment's image view.
 */
package com.galvimex.andsantos.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;

final class BitmapTarget implements Target {

    final NewsDetailFragment fragment;

    BitmapTarget(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
        // Do nothing
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap, LoadedFrom from) {
        fragment.mLoadedBitmap = bitmap;
        fragment.image.setImageBitmap(bitmap);
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        // Clearing the field on failure keeps an earlier bitmap from standing in for the failed
        // load.
        fragment.mLoadedBitmap = null;
    }
}
