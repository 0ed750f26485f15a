/*
 * Finishes the activity hosting the photo detail fragment on click; the fragment must be attached,
 * or getActivity() returns null.
 */
package com.galvimex.andsantos.fragment;

import android.view.View;

final class PhotoDetailCloseListener implements View.OnClickListener {

    final PhotoDetailFragment fragment;

    PhotoDetailCloseListener(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.getActivity().finish();
    }
}
