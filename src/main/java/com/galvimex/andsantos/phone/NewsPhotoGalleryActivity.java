/*
 * Shows the GalleryFeed list passed at launch in a ViewPager filled by PhotoPagerAdapter. It
 * extends FragmentActivity directly and handles no requests or menus.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.adapters.PhotoPagerAdapter;
import com.galvimex.andsantos.bo.GalleryFeed;

import java.util.ArrayList;
import java.util.List;

public class NewsPhotoGalleryActivity extends FragmentActivity {

    private static final String EXTRA_FEEDS = "feeds";

    public static void launch(Context context, List<GalleryFeed> feeds) {
        final Intent intent = new Intent(context, NewsPhotoGalleryActivity.class);
        // Copied into an ArrayList so onCreate can read it back with getParcelableArrayListExtra.
        final ArrayList<GalleryFeed> feedsToSend = new ArrayList<>(feeds);
        intent.putExtra(EXTRA_FEEDS, feedsToSend);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_detail);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);

        final Intent intent = getIntent();
        final ArrayList<GalleryFeed> feeds = intent.getParcelableArrayListExtra(EXTRA_FEEDS);

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        // The adapter receives the list exactly as read from the intent, with no null check.
        adapter.setGalleries(feeds);
        pager.setAdapter(adapter);
    }
}
