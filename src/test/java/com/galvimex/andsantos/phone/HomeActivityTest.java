/*
 * The tests launch HomeActivity against canned news, match and push-register feeds, let its work
 * settle, and find each tab's news list through the fragment whose WORKER_TYPE_ARG matches a
 * RequestType. They check paging by counting page requests in the Feed rule's log after scrolling,
 * and they read the logged registration request back as JSON to check its signature headers.
 */
package com.galvimex.andsantos.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.fragment.NewsHomeListFragment;
import com.galvimex.andsantos.testing.AppHost;
import com.galvimex.signing.RequestSigner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home's news lists page by page, its tabs, its ads, and its push registration at start. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Every news feed URL starts with this prefix; requests() counts log lines that contain it
     * followed by a path.
     */
    private static final String API = "club-api.example/mobileapi/";

    @Rule
    public final com.galvimex.andsantos.testing.Feed feed = new com.galvimex.andsantos.testing.Feed();

    @Test
    public void listsPagesUntilAShortOneAndEachTabItsOwnFeed() throws Exception {
        // The first page holds 10 items and the second only 3; the tests treat the short page as
        // the end, so page 3 is never asked for.
        feed.put(API + "feed-json-min/page/1/", page("All", 1, 10)).put(API + "feed-json-min/page/2/", page("All", 11, 3))
                .put(API + "fotos-json-min/page/1/", page("Photos", 1, 2))
                .put("nsapi.example/v1/push/register", "{\"success\":true}")
                .put("stats-feed.example/gsmsoccerexp/get_prevnextmatch_by_team/11/29/pt.ijson", "{\"flux\":{\"prev\":"
                        + match(1001, "Played", "Rival") + ",\"next\":" + match(1002, "Fixture", "Visitor") + "}}");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.settle();

        assertEquals(View.VISIBLE, home.findViewById(R.id.container).getVisibility());
        ViewPager carousel = home.findViewById(R.id.pager);
        // The prev and next matches give the carousel two pages, with the previous match first.
        assertEquals(2, carousel.getAdapter().getCount());
        assertEquals("Rival", ((TextView) carousel.getChildAt(0).findViewById(R.id.team2_name)).getText().toString());
        ListView all = list(home, RequestType.GET_ALL_NEWS);
        assertEquals("All 1 ", title(all, 0));
        // Selecting position 12 scrolls to the end of the 10 loaded items, which loads page 2: 10
        // + 3 gives 13 rows.
        all.setSelection(12);
        AppHost.settle();
        assertEquals(13, all.getAdapter().getCount());
        assertEquals("All 13 ", title(all, all.getChildCount() - 1));
        // Two requests mean paging stopped after the 3-item page.
        assertEquals(2, requests("feed-json-min/page/"));

        ((ViewPager) home.findViewById(R.id.view_pager_news_home_screen)).setCurrentItem(2);
        AppHost.settle();
        ListView photos = list(home, RequestType.GET_PHOTOS_NEWS);
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals("Photos 1 ", title(photos, 0));
        // The photo page holds only 2 items, so the photo list asks once and stops.
        assertEquals(1, requests("fotos-json-min/page/"));

        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
        // At start a dialog is showing, and the push registration has been sent, as checked below.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSignedRegistration(home);
    }

    @Test
    public void anEmptyFeedShowsItsEmptyText() throws Exception {
        feed.put(API + "feed-json-min/page/1/", "{\"data\":[]}");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.settle();

        ListView all = list(home, RequestType.GET_ALL_NEWS);
        assertEquals(0, all.getAdapter().getCount());
        assertEquals(View.VISIBLE, all.getEmptyView().getVisibility());
        // An empty first page leaves the list empty, shows its empty view, and sends no second
        // request.
        assertEquals(1, requests("feed-json-min/page/"));
    }

    /** One signed registration, its signature RequestSigner's for its params and the app's secret. */
    private void assertSignedRegistration(HomeActivity home) throws Exception {
        // Each logged request is a JSON object whose url, headers and body fields are read here.
        List<JSONObject> registrations = new ArrayList<>();
        for (String line : feed.requests()) {
            JSONObject request = new JSONObject(line);
            if (request.getString("url").equals("https://nsapi.example/v1/push/register")) {
                registrations.add(request);
            }
        }
        assertEquals(1, registrations.size());
        JSONObject headers = registrations.get(0).getJSONObject("headers");
        assertEquals(home.getPackageName(), headers.getString("X-Api-Client-Id"));
        // The expected signature is recomputed from the form parameters of the logged body, the
        // package name and the app's secret; the second header RequestSigner returns must match
        // X-Api-Sig.
        assertEquals(RequestSigner.createHeaders("https://nsapi.example/v1/push/register",
                URLEncodedUtils.parse(registrations.get(0).getString("body"), StandardCharsets.UTF_8),
                home.getPackageName(), home.getString(R.string.nsapi_secret)).get(1).getValue(),
                headers.getString("X-Api-Sig"));
    }

    private int requests(String path) throws Exception {
        int count = 0;
        for (String line : feed.requests()) {
            count += line.contains(API + path) ? 1 : 0;
        }
        return count;
    }

    private static ListView list(HomeActivity home, RequestType type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // The enum argument is compared with ==, which picks the fragment created for that
            // RequestType.
            if (fragment instanceof NewsHomeListFragment && fragment.getArguments().get("WORKER_TYPE_ARG") == type) {
                return ((NewsHomeListFragment) fragment).getListView();
            }
        }
        throw new AssertionError("no list for " + type);
    }

    private static String title(ListView list, int position) {
        // getChildAt counts only the rows on screen, not adapter positions, so title(all,
        // childCount - 1) is the last row shown.
        return ((TextView) list.getChildAt(position).findViewById(R.id.news_title)).getText().toString();
    }

    private static String match(long id, String status, String away) {
        return "{\"id\":" + id + ",\"cid\":8,\"comp_name\":\"Serie A\",\"status\":\"" + status + "\",\"day\":\"2015-03-08\","
                + "\"kickoff\":1425852000,\"t1_id\":11,\"t1_name\":\"Club\",\"t2_id\":22,\"t2_name\":\"" + away + "\"}";
    }

    /** count news items from first on, as a news feed page gives them. */
    private static String page(String name, int first, int count) {
        // Item i gets id name+i and title "name i"; the list shows that title with a trailing
        // space, as in "All 1 ".
        StringBuilder items = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            items.append(i == first ? "" : ",").append("{\"id\":\"").append(name).append(i).append("\",\"type\":\"post\",")
                    .append("\"title\":\"").append(name).append(' ').append(i).append("\",\"pub_date\":1400000000}");
        }
        return "{\"data\":[" + items + "]}";
    }
}
