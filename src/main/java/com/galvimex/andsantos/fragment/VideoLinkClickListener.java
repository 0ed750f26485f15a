/*
 * Opens VideoPlayerActivity with a URL built by appending the detail fragment's mFeed.youtubeId to
 * NewsDetailFragment.URL_YOUTUBE, both read at click time.
 */
package com.galvimex.andsantos.fragment;

import android.view.View;

import com.galvimex.andsantos.phone.VideoPlayerActivity;

final class VideoLinkClickListener implements View.OnClickListener {

    final NewsDetailFragment fragment;

    VideoLinkClickListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        VideoPlayerActivity.launch(fragment.getActivity(),
                NewsDetailFragment.URL_YOUTUBE + fragment.mFeed.youtubeId);
    }
}
