/*
 * Opens NewsPhotoGalleryActivity with the detail fragment's mGalleryList, read at click time, so
 * the gallery gets whatever list the fragment holds then.
 */
package com.galvimex.andsantos.fragment;

import android.view.View;

import com.galvimex.andsantos.phone.NewsPhotoGalleryActivity;

final class PhotoGalleryClickListener implements View.OnClickListener {

    final NewsDetailFragment fragment;

    PhotoGalleryClickListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        NewsPhotoGalleryActivity.launch(fragment.getActivity(), fragment.mGalleryList);
    }
}
