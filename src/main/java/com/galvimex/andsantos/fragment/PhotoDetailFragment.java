/*
 * Shows one gallery photo. It reads the GalleryFeed from its arguments, shows its title, loads the
 * image from the URL that TeamUrls builds for it, and attaches share and close listeners that each
 * get a reference to this fragment.
 */
package com.galvimex.andsantos.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.GalleryFeed;
import com.galvimex.andsantos.util.TeamUrls;
import com.galvimex.asyncimageview.AsyncImageView;

public class PhotoDetailFragment extends Fragment {

    private static final String EXTRA_FEED = "feed";

    /**
     * The photo goes in the arguments bundle under "feed", so the framework can restore it when it
     * recreates the fragment.
     */
    public static PhotoDetailFragment newInstance(GalleryFeed news) {
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_FEED, news);
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must have been created through newInstance, because this value is used
        // below without a null check.
        final GalleryFeed galleryFeed = getArguments().getParcelable(EXTRA_FEED);
        AsyncImageView image = (AsyncImageView) view.findViewById(R.id.image);
        RelativeLayout shareButton = (RelativeLayout) view.findViewById(R.id.share_clickable_layout_gallery);
        view.findViewById(R.id.description_gallery);
        TextView title = (TextView) view.findViewById(R.id.title_photo_gallery);
        Button closeButton = (Button) view.findViewById(R.id.close_button_photo_gallery);
        title.setText(galleryFeed.title);
        // The share listener gets the same GalleryFeed whose title is shown above.
        shareButton.setOnClickListener(new PhotoShareClickListener(PhotoDetailFragment.this, galleryFeed));
        closeButton.setOnClickListener(new PhotoDetailCloseListener(PhotoDetailFragment.this));
        image.setUrl(TeamUrls.getGalleryUrl(galleryFeed));
    }
}
