/*
 * Shows one news item that arrives as a parcelable Feed: its title, its day and month, a
 * placeholder image chosen by feed type that Picasso later replaces, and its HTML content at a
 * text size the user can change. The size is read from the "PREFS" shared preferences when the
 * view is built, and written back each time manageZoomPlus changes it. The zoom menu item does not
 * change the size itself; it sends a local broadcast, and zoomPlusReceiver hears that broadcast
 * only between onStart and onStop. The gallery JSON is parsed into mGalleryList in onCreateView,
 * before any view field is bound.
 */
package com.galvimex.andsantos.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.Feed;
import com.galvimex.andsantos.bo.GalleryFeed;
import com.galvimex.andsantos.task.ShareImageTask;
import com.galvimex.andsantos.util.DateFormats;
import com.galvimex.asyncimageview.AsyncImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsDetailFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the Feed and onCreate reads it back.
     */
    public static final String COM_GALVIMEX_NEWS_FEED = "com.galvimex.andsantos.NEWS_FEED";
    /**
     * Action of the local broadcast that the zoom menu item sends and zoomPlusReceiver is
     * registered for.
     */
    public static final String COM_GALVIMEX_ZOOM_BUTTON = "com.galvimex.andsantos.ZOOM_PLUS";

    final static String URL_YOUTUBE = "http://www.youtube.com/watch?v=";
    /**
     * These two values of mFeed.type select the video and photo layouts in onViewCreated; any
     * other type gets the plain news layout.
     */
    private final static String VIDEO_TYPE = "cpt_video";
    private final static String PHOTOS_TYPE = "cpt_gallery_photos";
    AsyncImageView image;
    Bitmap mLoadedBitmap;
    Feed mFeed;
    List<GalleryFeed> mGalleryList;
    /**
     * Size passed to TextView.setTextSize(float), which counts in scaled pixels; when mFeed is not
     * null, onViewCreated replaces this initial 15 before it is ever applied.
     */
    protected float mTextSize = 15;
    LocalBroadcastManager mLocalBroadcastManager;
    private TextView date;
    private TextView description;
    private View bottomShadow;
    private ImageView typeImage;
    private TextView typeDesription;
    private ImageView playImage;
    private TextView title;
    /**
     * Both helpers get a reference to this fragment: mTarget is the Picasso target for
     * mFeed.image, and zoomPlusReceiver is the receiver registered in onStart.
     */
    private Target mTarget = new BitmapTarget(this);
    private BroadcastReceiver zoomPlusReceiver = new ZoomReceiver(this);


    /**
     * The feed goes in the arguments bundle, so the framework can hand it back when it recreates
     * the fragment.
     */
    public static NewsDetailFragment newInstance(Feed feed) {
        Bundle args = new Bundle();
        NewsDetailFragment fragment = new NewsDetailFragment();
        args.putParcelable(COM_GALVIMEX_NEWS_FEED, feed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken at attach time so that onStart and onStop, which always come later in the
        // lifecycle, register and unregister on the same application-wide instance.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, and the zoom and share items
        // would not appear.
        this.setHasOptionsMenu(true);
        if (getArguments() != null) {
            mFeed = getArguments().getParcelable(COM_GALVIMEX_NEWS_FEED);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.news_detail_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fgt_detail_news, container, false);
        try {
            // galleryJson is expected to hold an object with a "photos" array; any exception
            // during parsing is only logged and leaves mGalleryList as it was.
            JSONObject json = new JSONObject(mFeed.galleryJson);
            getGalleryPhotos(json);
        } catch (Exception e) {
            Log.e("NewDetailFragment", "Fail when parsing json.");
        }
        title = (TextView) view.findViewById(R.id.news_details_title);
        date = (TextView) view.findViewById(R.id.news_details_time);
        description = (TextView) view.findViewById(R.id.news_details_description);
        typeDesription = (TextView) view.findViewById(R.id.news_details_type_description);
        typeImage = (ImageView) view.findViewById(R.id.news_details_type_image);
        playImage = (ImageView) view.findViewById(R.id.news_details_play_button);
        bottomShadow = view.findViewById(R.id.news_details_bottom_shadow);
        image = (AsyncImageView) view.findViewById(R.id.news_details_image);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mLocalBroadcastManager.registerReceiver(zoomPlusReceiver, new IntentFilter(COM_GALVIMEX_ZOOM_BUTTON));
    }

    @Override
    public void onStop() {
        super.onStop();
        mLocalBroadcastManager.unregisterReceiver(zoomPlusReceiver);
    }

    /**
     * Builds a new list with one GalleryFeed per element of "photos", in array order, and puts it
     * in place of any earlier list.
     */
    private void getGalleryPhotos(JSONObject json) {
        JSONArray photos;
        if (json != null) {
            photos = json.optJSONArray("photos");
            mGalleryList = new ArrayList<GalleryFeed>();
            for (int i = 0; i < photos.length(); i++) {
                GalleryFeed galleryFeed = new GalleryFeed(photos.optJSONObject(i));
                mGalleryList.add(galleryFeed);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mFeed != null) {
            title.setText(mFeed.title);
            // Day and month are formatted separately from pubDate with the patterns "dd" and "MMM
            // " and then joined with a space.
            String formattedDay = DateFormats.formatDate("dd", mFeed.pubDate);
            String formattedMonth = DateFormats.formatDate("MMM ", mFeed.pubDate);
            date.setText(formattedDay + " " + formattedMonth);
            // A switch on a String compares with equals, so mFeed.type must not be null at this
            // point.
            switch (mFeed.type) {
                // Video layout: the placeholder plus a clickable play button; the type badge, the
                // shadow and the description are hidden.
                case VIDEO_TYPE:
                    image.setImageResource(R.drawable.ghost_img_video);
                    bottomShadow.setVisibility(View.GONE);
                    playImage.setOnClickListener(new VideoLinkClickListener(this));
                    playImage.setVisibility(View.VISIBLE);
                    typeImage.setVisibility(View.GONE);
                    typeDesription.setVisibility(View.GONE);
                    description.setVisibility(View.GONE);
                    break;
                // Photo layout: a tap on the image goes to PhotoGalleryClickListener, and the
                // description keeps the visibility it already had.
                case PHOTOS_TYPE:
                    image.setImageResource(R.drawable.ghost_img_photo);
                    image.setOnClickListener(new PhotoGalleryClickListener(this));
                    playImage.setVisibility(View.GONE);
                    bottomShadow.setVisibility(View.VISIBLE);
                    typeImage.setVisibility(View.VISIBLE);
                    typeDesription.setVisibility(View.VISIBLE);
                    break;
                default:
                    image.setImageResource(R.drawable.ghost_img_news);
                    bottomShadow.setVisibility(View.GONE);
                    playImage.setVisibility(View.GONE);
                    typeImage.setVisibility(View.GONE);
                    typeDesription.setVisibility(View.GONE);
                    break;
            }
            // The placeholder set above stays until mTarget gets the download; no request is made
            // when the URL is null or empty.
            if (!TextUtils.isEmpty(mFeed.image)) {
                Picasso.with(getActivity().getApplicationContext()).load(mFeed.image).into(mTarget);
            }
            // A saved size that is zero or less (0 is also the default when nothing is saved) or
            // above 18 falls back to 12; for example, a saved 16.0 is used as it is and a saved
            // 20.0 becomes 12.
            float textSize = getActivity().getSharedPreferences("PREFS", Context.MODE_PRIVATE).getFloat("TextSize", 0);
            if (textSize > 0) {
                mTextSize = textSize;
            } else {
                mTextSize = 12;
            }
            if (mTextSize > 18) {
                mTextSize = 12;
            }
            if (null != description) {
                description.setTextSize(mTextSize);
                description.setText(Html.fromHtml(mFeed.content));
            }
        }
    }

    /**
     * Steps the size up by one until it reaches 18, then wraps to 12 (for example 17 -> 18 -> 12
     * -> 13). It saves the result so later onViewCreated calls start from it, and applies it to
     * the description with the content rendered again.
     */
    protected void manageZoomPlus() {
        if (mTextSize < 18) {
            mTextSize++;
        } else {
            mTextSize = 12;
        }

        final SharedPreferences.Editor editor = getActivity().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit();
        editor.putFloat("TextSize", mTextSize);
        // apply() writes to disk in the background, but the in-memory preferences already hold the
        // new value.
        editor.apply();
        if (null != description) {
            description.setTextSize(mTextSize);
            description.setText(Html.fromHtml(mFeed.content));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Items the superclass has already handled are passed through unchanged.
        boolean selected = super.onOptionsItemSelected(item);

        // If option not selected.
        if (!selected) {
            switch (item.getItemId()) {

                case R.id.textZoomButton:
                    // Sent through the local broadcast manager rather than handled here, so every
                    // receiver registered for this action gets it, including this fragment's own
                    // receiver while it is started.
                    final Intent intent = new Intent(COM_GALVIMEX_ZOOM_BUTTON);
                    LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
                    selected = true;
                    break;

                case R.id.shareButton:

                    // Share button with image.
                    if (!TextUtils.isEmpty(mFeed.image)) {
                        // With an image, the task gets mLoadedBitmap, the decimal String of the
                        // URL's hashCode, the URL itself and the title; without one, it gets only
                        // the title.
                        new ShareImageTask(getActivity(), mLoadedBitmap, String.valueOf(mFeed.image.hashCode()), mFeed.image, mFeed.title).execute();
                    } else {
                        // Share button without image, just text.
                        new ShareImageTask(getActivity(), null, null, null, mFeed.title).execute();
                    }
                    selected = true;
                    break;
            }
        }
        return selected;

    }
}
