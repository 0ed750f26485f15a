/*
 * Robolectric tests of the news detail pager and the photo gallery. News items are parsed from
 * ITEMS by GetNewsWorker, as the app parses them, and the detail screen is launched through
 * NewsDetailsActivity.launch. The tests check a page's text, the share chooser and its inner
 * intent, and the intents that open the gallery and the video player. They also check that the
 * pager adapters show replaced items, and that a gallery photo is fetched from the Feed rule and
 * shared through a content URI. Share intents start from a background task, so they are awaited by
 * polling the application's started activities.
 */
package com.galvimex.andsantos.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.adapters.NewsPagerAdapter;
import com.galvimex.andsantos.adapters.PhotoPagerAdapter;
import com.galvimex.andsantos.bo.Feed;
import com.galvimex.andsantos.bo.GalleryFeed;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.data.workers.GetNewsWorker;
import com.galvimex.andsantos.fragment.NewsDetailFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The news detail pager, its share, the photo gallery and the video link. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    /** One item of each kind, as the all-news feed gives them. */
    public static final String ITEMS = "{\"id\":\"11\",\"type\":\"post\",\"title\":\"Victory at home\",\"pub_date\":1400000000,"
            + "\"ago\":\"2 hours ago\",\"content\":\"<p>The team won <b>2-0</b>.</p>\"},"
            + "{\"id\":\"21\",\"type\":\"cpt_gallery_photos\",\"title\":\"Training photos\",\"pub_date\":1400086400,\"content\":\"\","
            + "\"gallery_json\":\"{\\\"photos\\\":[{\\\"pid\\\":\\\"1\\\",\\\"title\\\":\\\"Warm-up\\\",\\\"filename\\\":\\\"warmup.jpg\\\","
            + "\\\"filepath\\\":\\\"http://img.club-api.example/gallery/\\\"},{\\\"pid\\\":\\\"2\\\",\\\"title\\\":\\\"Drills\\\","
            + "\\\"filename\\\":\\\"drills.jpg\\\",\\\"filepath\\\":\\\"http://img.club-api.example/gallery/\\\"}]}\"},"
            + "{\"id\":\"31\",\"type\":\"cpt_video\",\"title\":\"The goals\",\"pub_date\":1400172800,\"content\":\"\",\"youtubeID\":\"g0als\"}";

    /**
     * Serves the gallery image bytes and records every request, in order.
     */
    @Rule
    public final com.galvimex.andsantos.testing.Feed feed = new com.galvimex.andsantos.testing.Feed();

    @Before
    public void aShareTarget() {
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "org.example.messages";
        target.activityInfo.name = "org.example.messages.Send";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
    }

    @Test
    public void detailSharesOpensTheGalleryAndPlaysTheVideo() throws Exception {
        List<Feed> items = items();
        NewsDetailsActivity detail = open(items);

        View page = currentPage(detail);
        assertEquals("Victory at home", text(page, R.id.news_details_title));
        // The time text holds day and month only, with a trailing space.
        assertEquals("13 May ", text(page, R.id.news_details_time));
        // HTML tags in the content are dropped; trim removes the trailing whitespace left behind.
        assertEquals("The team won 2-0.", text(page, R.id.news_details_description).trim());

        shadowOf(detail).clickMenuItem(R.id.shareButton);
        Intent chooser = awaitStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.messages", share.getPackage());
        assertEquals("Victory at home", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text is the title, a blank line, then the app's store link.
        assertEquals("Victory at home \n\n https://play.google.com/store/apps/details?id=com.galvimex.andsantos",
                share.getStringExtra(Intent.EXTRA_TEXT));

        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 is the gallery item: clicking its image passes both photos from gallery_json as
        // "feeds".
        currentPage(detail).findViewById(R.id.news_details_image).performClick();
        Intent gallery = nextStarted();
        assertEquals(NewsPhotoGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        List<GalleryFeed> photos = gallery.getParcelableArrayListExtra("feeds");
        assertEquals(2, photos.size());
        assertEquals("Drills", photos.get(1).title);

        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(2);
        currentPage(detail).findViewById(R.id.news_details_play_button).performClick();
        Intent video = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        // The player URL is built from the item's youtubeID.
        assertEquals("http://www.youtube.com/watch?v=g0als", video.getStringExtra("extra_url"));
    }

    @Test
    public void galleryPhotoComesFromItsUrlAndIsSharedWithItsImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        feed.put("img.club-api.example/gallery/warmup.jpg", png.toByteArray());
        ArrayList<GalleryFeed> photos = new ArrayList<>();
        photos.add(new GalleryFeed(new JSONObject("{\"pid\":\"1\",\"title\":\"Warm-up\",\"filename\":\"warmup.jpg\","
                + "\"filepath\":\"http://img.club-api.example/gallery/\"}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPhotoGalleryActivity.class).putExtra("feeds", photos);
        FragmentActivity gallery = Robolectric.buildActivity(NewsPhotoGalleryActivity.class, intent).setup().get();

        assertEquals("Warm-up", text(gallery.getWindow().getDecorView(), R.id.title_photo_gallery));
        ImageView image = (ImageView) gallery.findViewById(R.id.image);
        // Picasso hands its results over in batches, 200 ms apart.
        for (int i = 0; i < 250 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The first recorded request names the photo's full URL, filepath followed by filename, in
        // quotes.
        assertTrue(feed.requests().get(0).contains("\"http://img.club-api.example/gallery/warmup.jpg\""));

        gallery.findViewById(R.id.share_clickable_layout_gallery).performClick();
        Intent share = awaitStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the provider authority plus the String.hashCode of the image URL. read()
        // returns -1 at end of stream, so >= 0 proves the shared file holds at least one byte.
        assertEquals("content://com.galvimex.andsantos.provider/" + "http://img.club-api.example/gallery/warmup.jpg".hashCode(),
                stream.toString());
        assertTrue(gallery.getContentResolver().openInputStream(stream).read() >= 0);
        assertEquals("Warm-up", share.getStringExtra(Intent.EXTRA_SUBJECT));

        gallery.findViewById(R.id.close_button_photo_gallery).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void withNoAppToShareWithTheChooserStillOpens() throws Exception {
        // With the only handler removed, the chooser is still started and carries the share
        // intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removeResolveInfosForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), "org.example.messages");
        NewsDetailsActivity detail = open(items());

        shadowOf(detail).clickMenuItem(R.id.shareButton);
        Intent share = awaitStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Victory at home", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void theOpenPagesShowTheItemsThatReplaceTheirs() throws Exception {
        List<Feed> items = items();
        NewsDetailsActivity detail = open(items);
        ((NewsPagerAdapter) ((ViewPager) detail.findViewById(R.id.pager)).getAdapter()).setFeeds(items.subList(2, 3));
        assertEquals("The goals", text(currentPage(detail), R.id.news_details_title));

        ArrayList<GalleryFeed> photos = new ArrayList<>();
        for (String title : new String[] {"Warm-up", "Drills"}) {
            // These photos have no filepath; only their titles are checked.
            photos.add(new GalleryFeed(new JSONObject("{\"pid\":\"1\",\"title\":\"" + title + "\",\"filename\":\"warmup.jpg\"}")));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPhotoGalleryActivity.class).putExtra("feeds",
                new ArrayList<>(photos.subList(0, 1)));
        FragmentActivity gallery = Robolectric.buildActivity(NewsPhotoGalleryActivity.class, intent).setup().get();
        ((PhotoPagerAdapter) ((ViewPager) gallery.findViewById(R.id.pager)).getAdapter()).setGalleries(photos.subList(1, 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Drills", text(gallery.getWindow().getDecorView(), R.id.title_photo_gallery));
    }

    /**
     * Parses ITEMS wrapped in a "data" array and returns the "result" list the worker puts in its
     * Bundle.
     */
    private static List<Feed> items() throws Exception {
        Bundle parsed = new GetNewsWorker(RuntimeEnvironment.getApplication(), RequestType.GET_ALL_NEWS)
                .parseJson(new JSONObject("{\"data\":[" + ITEMS + "]}"), new Bundle());
        return parsed.getParcelableArrayList("result");
    }

    /** The detail screen as the news list launches it, at the first item. */
    private static NewsDetailsActivity open(List<Feed> items) {
        // launch starts its intent from the application context. That intent is taken from the
        // application's started activities and used to build the screen.
        NewsDetailsActivity.launch(RuntimeEnvironment.getApplication(), items, 0);
        return Robolectric.buildActivity(NewsDetailsActivity.class, nextStarted()).setup().get();
    }

    /**
     * After idling, the page on show is found as the fragment with a visible menu and a news item
     * argument, since the ViewPager adapter makes only its primary fragment's menu visible. The
     * pager is used only in the failure message.
     */
    private static View currentPage(FragmentActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            Feed item = fragment.getArguments().getParcelable(NewsDetailFragment.COM_GALVIMEX_NEWS_FEED);
            if (fragment.isMenuVisible() && item != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next one, or
     * null.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The share task saves its image off the main thread, then starts the chooser on it. */
    private static Intent awaitStarted() throws InterruptedException {
        // Polls up to 100 times, idling the main looper and sleeping 20 ms each time, which is
        // about two seconds of real time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = nextStarted();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started");
    }
}
