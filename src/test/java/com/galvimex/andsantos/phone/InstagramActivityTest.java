/*
 * Robolectric tests that run InstagramActivity against the Feed rule, which answers each request
 * with the body stored under its address. The first test serves two JSON pages linked by
 * pagination.next_url, plus a PNG for the first item's image. It then checks the grid's bound
 * counts, waits for the image, follows a click to the item's link, and fires a pull-to-refresh.
 * The second test answers the first page with a meta code of 400 and checks that the screen
 * settles empty but stays open.
 */
package com.galvimex.andsantos.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.testing.AppHost;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The club's recent Instagram media, page after page, refreshed from the first, and an error answer. */
@RunWith(RobolectricTestRunner.class)
public class InstagramActivityTest {

    private static final String PAGE = "api.instagram.com/v1/users/1415926/media/recent?client_id=local-instagram-client";

    @Rule
    public final com.galvimex.andsantos.testing.Feed feed = new com.galvimex.andsantos.testing.Feed();

    @Test
    public void listsPageOneThenPageTwoAndRefreshesFromTheFirst() throws Exception {
        // A real 8x8 PNG is encoded so the image loader has bytes it can decode; PNG is lossless,
        // so the quality argument 100 has no effect.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Page one points to page two through next_url with max_id=6. Page two has an empty
        // pagination object, so loading stops after it. Its item 6 carries only a likes count,
        // with no link or image.
        feed.put("img.instagram.example/7.jpg", png.toByteArray())
                .put(PAGE, "{\"meta\":{\"code\":200},\"pagination\":{\"next_url\":\"https://" + PAGE + "&max_id=6\"},\"data\":["
                        + "{\"id\":\"7\",\"link\":\"https://instagram.example/p/7\",\"likes\":{\"count\":12},\"comments\":{\"count\":3},"
                        + "\"images\":{\"standard_resolution\":{\"url\":\"http://img.instagram.example/7.jpg\"}}}]}")
                .put(PAGE + "&max_id=6", "{\"meta\":{\"code\":200},\"pagination\":{},\"data\":[{\"id\":\"6\",\"likes\":{\"count\":5}}]}");

        InstagramActivity activity = Robolectric.buildActivity(InstagramActivity.class).setup().get();
        AppHost.settle();
        RecyclerView grid = activity.findViewById(R.id.instagram_recycler_view);
        // Two rows means one item from each page: after setup and settle alone, the activity has
        // already followed next_url.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("12", text(grid, 0, R.id.likesCountTextView));
        assertEquals("3", text(grid, 0, R.id.commentsCountTextView));
        assertEquals("5", text(grid, 1, R.id.likesCountTextView));
        ImageView image = grid.getChildAt(0).findViewById(R.id.instagramImageView);
        // The image arrives asynchronously. Each round advances the main looper 50 ms and sleeps
        // 20 ms of real time, for at most 100 rounds, until a drawable is set.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNotNull(image.getDrawable());
        image.performClick();
        // Clicking the image starts an activity whose "url" extra is the item's link.
        Intent item = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://instagram.example/p/7", item.getStringExtra("url"));

        SwipeRefreshLayout refresh = activity.findViewById(R.id.instagram_refresh_layout);
        // The refresh is fired by calling the listener kept in SwipeRefreshLayout's private
        // mListener field, because setRefreshing does not notify that listener.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        AppHost.settle();
        // Still two rows after refreshing: the list is rebuilt from page one rather than appended
        // to.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertFalse(refresh.isRefreshing());
        // Four API requests: page one and page two at launch, then both again on refresh.
        assertEquals(4, feed.requests().stream().filter(r -> r.contains("api.instagram.com")).count());
    }

    @Test
    public void anErrorAnswerStopsTheSpinnerOnAnEmptyGrid() throws Exception {
        feed.put(PAGE, "{\"meta\":{\"code\":400,\"error_type\":\"OAuthParameterException\"}}").put(PAGE + ".status", "400");

        InstagramActivity activity = Robolectric.buildActivity(InstagramActivity.class).setup().get();
        AppHost.settle();

        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.instagram_refresh_layout)).isRefreshing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.instagram_recycler_view)).getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    /**
     * getChildAt indexes attached children, so it matches adapter positions only while the grid is
     * scrolled to the top.
     */
    private static String text(RecyclerView grid, int position, int id) {
        return ((TextView) grid.getChildAt(position).findViewById(id)).getText().toString();
    }
}
