/*
 * Loads the club account's recent Instagram media through InstagramUserMediaRecentWorker, with the
 * Feed rule answering the https URLs from the files each test puts. The load helper runs the
 * worker and passes its result Bundle through a Parcel before reading the response. This shows the
 * parsed objects survive that trip. One test follows next_url from page to page, and the other
 * shows that an error status fails the request with an IOException.
 */
package com.galvimex.netcoinstagramlib2.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Parcel;

import com.galvimex.netcoinstagramlib2.InstagramArguments;
import com.galvimex.netcoinstagramlib2.bo.Feed;
import com.galvimex.netcoinstagramlib2.bo.InstagramListResponse;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The club account's recent media, page by page, from the Instagram API over https. */
@RunWith(RobolectricTestRunner.class)
public class InstagramUserMediaRecentWorkerTest {

    /**
     * Fully qualified, because the imported media type Feed takes the simple name.
     */
    @Rule
    public final com.galvimex.andsantos.testing.Feed feed = new com.galvimex.andsantos.testing.Feed();

    /**
     * The key includes the query string. The rule answers a key with "?QUERY" for that exact query
     * only.
     */
    private static final String PAGE = "api.instagram.com/v1/users/42/media/recent?client_id=abc";

    @Test
    public void pagesFollowTheNextUrlToTheEnd() throws Exception {
        // The first page's next_url points, over https, to the same path plus "&max_id=7", which
        // is exactly the key of the second page below.
        feed.put(PAGE, "{\"meta\":{\"code\":200},\"pagination\":{\"next_url\":\"https://" + PAGE + "&max_id=7\","
                + "\"next_max_id\":\"7\"},\"data\":[{\"id\":\"7\",\"caption\":{\"text\":\"Goal\"},\"likes\":{\"count\":3},"
                + "\"location\":{\"id\":5,\"name\":\"Vila\"}}]}");
        feed.put(PAGE + "&max_id=7", "{\"meta\":{\"code\":200},\"pagination\":{},\"data\":[{\"id\":\"6\"}]}");

        InstagramListResponse<Feed> first = load(InstagramArguments.createArguments("42", "abc"));
        assertEquals("Goal", first.data.get(0).caption.text);
        // The like count is read as the string "3".
        assertEquals("3", first.data.get(0).likes.count);
        assertEquals("Vila", first.data.get(0).location.name);
        Bundle next = new Bundle();
        // A bundle holding only NEXT_URL makes the worker fetch that URL as it is.
        next.putString("NEXT_URL", first.pagination.nextUrl);
        InstagramListResponse<Feed> second = load(next);
        assertEquals("6", second.data.get(0).id);
        // An empty pagination object leaves nextUrl null, which ends the paging.
        assertNull(second.pagination.nextUrl);
        // Request 1 is the second one the server logged, and it must have gone to the next_url
        // unchanged.
        assertTrue(feed.requests().get(1).contains("\"url\":\"https://" + PAGE + "&max_id=7\""));
    }

    @Test
    public void anErrorAnswerFailsTheRequest() throws Exception {
        // A ".status" entry holding "400" is put next to the answer. The worker then reports an
        // IOException whose message starts with "HTTP 400".
        feed.put(PAGE, "{\"meta\":{\"code\":400,\"error_type\":\"OAuthParameterException\","
                + "\"error_message\":\"The client_id provided is invalid\"}}").put(PAGE + ".status", "400");
        try {
            load(InstagramArguments.createArguments("42", "abc"));
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage().startsWith("HTTP 400"));
        }
    }

    /** Runs the worker and reads its result back from a parcel, as it crosses to the screen. */
    private static InstagramListResponse<Feed> load(Bundle arguments) throws Exception {
        // The whole result Bundle is written to a parcel and read back with the media class's
        // loader, so the parcelable under RESULT_ARG can be rebuilt.
        Bundle result = new InstagramUserMediaRecentWorker(RuntimeEnvironment.getApplication()).start(arguments);
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle back = parcel.readBundle(Feed.class.getClassLoader());
        parcel.recycle();
        return back.getParcelable("RESULT_ARG");
    }
}
