/*
 * Each test drives a real NetcoDataActivity subclass, Screen, that records every finished request
 * in callback order. A test puts canned bodies for URLs into the Feed rule, calls loadRequest for
 * one or more RequestTypes, and then calls AppHost.settle() so the workers run and their callbacks
 * reach the screen. It then checks the recorded outcomes and result bundles, and the URLs the rule
 * logged, which the tests read by position in request order.
 */
package com.galvimex.andsantos.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.foxykeep.datadroid.service.WorkerService;
import com.galvimex.andsantos.abstracts.NetcoDataActivity;
import com.galvimex.andsantos.bo.Feed;
import com.galvimex.andsantos.testing.AppHost;
import com.galvimex.netcoinstagramlib2.InstagramArguments;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A screen's request goes through the data layer to its worker, and its result comes back. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Built with no data directory, this rule answers only the URLs a test puts;
     * aMissingFeedComesBackAsAnError shows that any other URL comes back as a request error.
     */
    @Rule
    public final com.galvimex.andsantos.testing.Feed feed = new com.galvimex.andsantos.testing.Feed();

    /** A screen on the app's activity base that keeps what comes back. */
    public static class Screen extends NetcoDataActivity {
        /**
         * finished and bundles grow together, one entry per callback, so index i in one list pairs
         * with index i in the other; the tests rely on this to fetch the result of the i-th
         * finished request.
         */
        final List<String> finished = new ArrayList<>();
        final List<Bundle> bundles = new ArrayList<>();

        @Override
        public void onRequestFinishedSuccess(RequestType operation, Bundle resultData) {
            // The entry reads "success " followed by the enum name, for example "success
            // GET_NEWS", which is the form the assertions compare against.
            finished.add("success " + operation);
            bundles.add(resultData);
        }

        @Override
        public void onRequestFinishedError(RequestType operation, Bundle resultData) {
            finished.add("error " + operation);
            bundles.add(resultData);
        }
    }

    private Screen screen;

    @Before
    public void setUp() {
        // Each test builds a new Screen through create, start and resume, so no recorded callbacks
        // carry over from a previous test.
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @Test
    public void newsPagesComeBackParsed() throws Exception {
        // The first item gives pub_date in seconds and the second has none, so parsing must cope
        // with the field both present and absent.
        feed.put("club-api.example/mobileapi/feed-json-min/page/1/",
                "{\"data\":[{\"id\":\"7\",\"title\":\"Win\",\"pub_date\":1400000000},{\"id\":\"8\",\"title\":\"Draw\"}]}");
        feed.put("club-api.example/mobileapi/videos-json-min/page/3/", "{\"data\":[{\"id\":\"9\",\"youtubeID\":\"abc\"}]}");
        // For GET_PHOTOS the page 3 and limit 10 set below appear as the last two path segments,
        // 3/10.
        feed.put("www.stats-feed.example/partnerimg/img_list/29/0/0/3/10.ijson", "{\"flux\":[{\"title\":\"Stand\"}]}");

        // An empty bundle has no page key, so the request goes to page/1/.
        screen.loadRequest(RequestType.GET_ALL_NEWS, new Bundle());
        Bundle page = new Bundle();
        page.putInt("page", 3);
        screen.loadRequest(RequestType.GET_VIDEO_NEWS, page);
        // The copy constructor carries page 3 over, so the photos request gets both page 3 and
        // limit 10 while the video request's bundle stays without a limit.
        Bundle photos = new Bundle(page);
        photos.putInt("limit", 10);
        screen.loadRequest(RequestType.GET_PHOTOS, photos);
        AppHost.settle();

        assertEquals(List.of("success GET_ALL_NEWS", "success GET_VIDEO_NEWS", "success GET_PHOTOS"), screen.finished);
        List<Feed> all = screen.bundles.get(0).getParcelableArrayList("result");
        assertEquals(2, all.size());
        assertEquals("Win", all.get(0).title);
        // The feed's 1400000000 seconds times 1000 gives 1400000000000, so pubDate is held in
        // milliseconds.
        assertEquals(1400000000000L, all.get(0).pubDate);
        List<Feed> videos = screen.bundles.get(1).getParcelableArrayList("result");
        assertEquals("abc", videos.get(0).youtubeId);
        assertTrue(feed.requests().get(1).contains("http://club-api.example/mobileapi/videos-json-min/page/3/"));
    }

    @Test
    public void aMissingFeedComesBackAsAnError() {
        // A null bundle is accepted and asks for page 1 of GET_NEWS, which this test never stubs.
        screen.loadRequest(RequestType.GET_NEWS, null);
        AppHost.settle();

        assertEquals(List.of("error GET_NEWS"), screen.finished);
        assertEquals(WorkerService.ERROR_REQUEST, screen.bundles.get(0).getInt(WorkerService.EXTRA_ERROR_TYPE));
    }

    @Test
    public void dataServiceTellsARuntimeFailureFromAFailedRequest() throws Exception {
        // A body that is not JSON still comes back as ERROR_REQUEST, while the Instagram body
        // below, valid JSON whose data is a number, comes back as ERROR_RUNTIME; GET_HOME_HEADER
        // has no stub at all and gives ERROR_REQUEST.
        feed.put("club-api.example/mobileapi/noticias-json-min/page/1/", "not json");
        feed.put("api.instagram.com/v1/users/42/media/recent?client_id=abc", "{\"data\":7}");

        screen.loadRequest(RequestType.GET_NEWS, new Bundle());
        screen.loadRequest(RequestType.GET_INSTAGRAM_USER_MEDIA_RECENT, InstagramArguments.createArguments("42", "abc"));
        screen.loadRequest(RequestType.GET_HOME_HEADER, new Bundle());
        AppHost.settle();

        assertEquals(List.of("error GET_NEWS", "error GET_INSTAGRAM_USER_MEDIA_RECENT", "error GET_HOME_HEADER"), screen.finished);
        assertEquals(WorkerService.ERROR_REQUEST, screen.bundles.get(0).getInt(WorkerService.EXTRA_ERROR_TYPE));
        assertEquals(WorkerService.ERROR_RUNTIME, screen.bundles.get(1).getInt(WorkerService.EXTRA_ERROR_TYPE));
        assertEquals(WorkerService.ERROR_REQUEST, screen.bundles.get(2).getInt(WorkerService.EXTRA_ERROR_TYPE));
    }

    @Test
    public void anInvalidatedLoadDoesNotReport() throws Exception {
        feed.put("club-api.example/mobileapi/noticias-json-min/page/1/", "{\"data\":[{\"title\":\"Old\"}]}");
        feed.put("club-api.example/mobileapi/noticias-json-min/page/2/", "{\"data\":[{\"title\":\"New\"}]}");
        Bundle page = new Bundle();
        page.putInt("page", 2);

        // The first load is invalidated before settle runs, so only the page 2 load reports, and
        // the one success carries "New".
        screen.loadRequest(RequestType.GET_NEWS, new Bundle());
        screen.invalidateRequest(RequestType.GET_NEWS);
        screen.loadRequest(RequestType.GET_NEWS, page);
        AppHost.settle();

        assertEquals(List.of("success GET_NEWS"), screen.finished);
        List<Feed> news = screen.bundles.get(0).getParcelableArrayList("result");
        assertEquals("New", news.get(0).title);
        // Both loads still reach the feed; invalidating only keeps the first one's result from
        // being reported.
        assertEquals(2, feed.requests().size());
    }
}
