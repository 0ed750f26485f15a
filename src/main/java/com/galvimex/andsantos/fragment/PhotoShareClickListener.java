package com.galvimex.andsantos.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.GalleryFeed;
import com.galvimex.andsantos.task.ShareImageTask;
import com.galvimex.andsantos.util.TeamUrls;

/**
 * Shares the gallery photo through the share chooser: the image as shown, when it has loaded, with
 * its title and URL.
 */
final class PhotoShareClickListener implements View.OnClickListener {

    final PhotoDetailFragment fragment;
    final GalleryFeed galleryFeed;

    PhotoShareClickListener(PhotoDetailFragment fragment, GalleryFeed galleryFeed) {
        this.fragment = fragment;
        this.galleryFeed = galleryFeed;
    }

    @Override
    public final void onClick(View view) {
        final String url = TeamUrls.getGalleryUrl(galleryFeed);
        final Drawable drawable = ((ImageView) fragment.getView().findViewById(R.id.image)).getDrawable();
        final Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        // Named like the news share: the same image gets the same cache file.
        new ShareImageTask(fragment.getActivity(), bitmap, String.valueOf(url.hashCode()), url, galleryFeed.title).execute();
    }
}
