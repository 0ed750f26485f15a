/*
 * Exercises the Twitter screen's three tabs (the club timeline, a hashtag search and the user's
 * own timeline) against API answers registered with feed.put. Answers arrive asynchronously, so
 * after launch each test polls with waitFor until the views reach a state, then checks the
 * recorded requests through requested. Tabs are reached by position through the ViewPager's
 * adapter, and rows through each tab's list. logIn taps the login button on tab 2 and waits for
 * its switcher to turn. The tests cover first loads, paging with max_id, the timed refresh, and
 * the favorite, retweet and reply buttons.
 */
package com.galvimex.andsantos.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andsantos.testing.Feed;
import com.galvimex.twitternetcolibv2.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The Twitter screen's tabs with the Twitter API answered by the feed server.
 */
@RunWith(RobolectricTestRunner.class)
public class TwitterActivityTest {

    /**
     * Host and version prefix shared by every API path registered below.
     */
    private static final String API = "api.twitter.com/1.1/";

    @Rule
    public final Feed feed = new Feed();

    private TwitterActivity activity;

    /**
     * created_at uses the API's date form and is expected to display as August 27, 2008; the
     * favorite and retweet tests read the two flags back as the buttons' selected state.
     */
    private static String tweet(long id, String text, boolean favorited, boolean retweeted) {
        return "{\"id\":" + id + ",\"created_at\":\"Wed Aug 27 13:08:45 +0000 2008\",\"text\":\"" + text
                + "\",\"favorited\":" + favorited + ",\"retweeted\":" + retweeted
                + ",\"user\":{\"name\":\"Club\",\"screen_name\":\"club\"}}";
    }

    private void launch() {
        activity = Robolectric.buildActivity(TwitterActivity.class).setup().get();
    }

    private View tab(int position) {
        // The pager id comes from the app's R, while the list and row ids come from the library's
        // R imported above.
        ViewPager pager = (ViewPager) activity.findViewById(com.galvimex.andsantos.R.id.twitter_view_pager);
        // getItem has to yield the fragment already on screen, since its view is read directly.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private ListView list(int position) {
        return (ListView) tab(position).findViewById(R.id.list);
    }

    private String text(int position, int row, int id) {
        // getChildAt counts only laid-out rows, so row indexes are on-screen rows and the list
        // must already have drawn.
        return ((TextView) list(position).getChildAt(row).findViewById(id)).getText().toString();
    }

    private void waitFor(BooleanSupplier condition) throws Exception {
        // Twenty seconds of wall time; on timeout the message lists every recorded request.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out " + feed.requests());
            }
            // Advances the main looper's clock by 50 ms so due and delayed tasks run, then sleeps
            // so work on other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * Wraps the checked IOException from feed.requests so this can be called inside
     * BooleanSupplier lambdas.
     */
    private boolean requested(String fragment) {
        try {
            for (String request : feed.requests()) {
                if (request.contains(fragment)) {
                    return true;
                }
            }
            return false;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private void logIn() throws Exception {
        tab(2).findViewById(R.id.login_button).performClick();
        // Before login the switcher shows the login button; child 1 is reached once login
        // completes.
        waitFor(() -> ((ViewSwitcher) tab(2).findViewById(R.id.switcher)).getDisplayedChild() == 1);
    }

    @Test
    public void clubTimelineAndHashtagListTheirTweets() throws Exception {
        feed.put(API + "statuses/user_timeline.json", "[" + tweet(3, "Match day", false, false) + "]");
        feed.put(API + "search/tweets.json", "{\"statuses\":[" + tweet(7, "Go #club", false, false) + "]}");
        launch();
        waitFor(() -> list(0).getChildCount() > 0 && list(1).getChildCount() > 0);

        assertEquals("Club", text(0, 0, R.id.tweet_name));
        assertEquals("@club", text(0, 0, R.id.tweet_screen_name));
        assertEquals("Match day", text(0, 0, R.id.tweet_text));
        assertEquals("August 27, 2008", text(0, 0, R.id.tweet_time));
        assertEquals("Go #club", text(1, 0, R.id.tweet_text));
        // count=50 is the page size asked for; %23club is #club URL-encoded.
        assertTrue(requested("/statuses/user_timeline.json?screen_name=club&count=50"));
        assertTrue(requested("/search/tweets.json?q=%23club&count=50"));

        // the older pages repeat the tweets and end paging; the auto refresh still brings newer ones
        waitFor(() -> requested("max_id=3") && requested("max_id=7") && !spinning(0) && !spinning(1));
        // With paging over, newer answers are registered, and each now starts with a tweet above
        // the one shown.
        feed.put(API + "statuses/user_timeline.json", "[" + tweet(4, "Kick-off", false, false) + "," + tweet(3, "Match day", false, false) + "]");
        feed.put(API + "search/tweets.json", "{\"statuses\":[" + tweet(8, "Goal #club", false, false) + "," + tweet(7, "Go #club", false, false) + "]}");
        // Two minutes on the main looper's clock lets the timed refresh run; each list is then
        // expected to grow to two rows with the new tweet first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // getCount counts adapter items rather than only the visible rows.
        waitFor(() -> list(0).getCount() == 2 && list(1).getCount() == 2);
        assertEquals("Kick-off", text(0, 0, R.id.tweet_text));
        assertEquals("Goal #club", text(1, 0, R.id.tweet_text));
    }

    private boolean spinning(int position) {
        return ((SwipeRefreshLayout) tab(position).findViewById(R.id.refresh_layout)).isRefreshing();
    }

    @Test
    public void scrollingToTheEndAsksForOlderTweetsWithMaxId() throws Exception {
        feed.put(API + "statuses/user_timeline.json", "[" + tweet(3, "new", false, false) + "," + tweet(2, "mid", false, false) + "]");
        // The older page for max_id=2 is registered under its full query string.
        feed.put(API + "statuses/user_timeline.json?screen_name=club&count=50&max_id=2&exclude_replies=true",
                "[" + tweet(2, "mid", false, false) + "," + tweet(1, "old", false, false) + "]");
        launch();
        // the older page repeats tweet 2, dropped; the next page (max_id=1) adds nothing and ends paging
        waitFor(() -> requested("max_id=1&"));
        waitFor(() -> !((SwipeRefreshLayout) tab(0).findViewById(R.id.refresh_layout)).isRefreshing());

        // Tweets 3 and 2 come from the first page, and tweet 1 from the older one; the repeat of
        // tweet 2 is dropped, leaving three rows.
        assertEquals(3, list(0).getCount());
        // The adapter's item id is the tweet id, so the last row holds tweet 1.
        assertEquals(1, list(0).getItemIdAtPosition(2));
        assertEquals("old", text(0, 2, R.id.tweet_text));
    }

    @Test
    public void ownTimelineShowsTheLoginButtonUntilLogin() throws Exception {
        feed.put(API + "statuses/home_timeline.json", "[" + tweet(9, "From a friend", false, false) + "]");
        launch();
        ViewSwitcher switcher = (ViewSwitcher) tab(2).findViewById(R.id.switcher);

        assertEquals(R.id.login_button, switcher.getCurrentView().getId());
        // The own timeline is not fetched before login.
        assertFalse(requested("home_timeline"));

        logIn();
        waitFor(() -> list(2).getChildCount() > 0);
        assertEquals("From a friend", text(2, 0, R.id.tweet_text));
    }

    @Test
    public void favoriteSendsTheRequestAndShowsTheRowFavorited() throws Exception {
        feed.put(API + "statuses/user_timeline.json", "[" + tweet(3, "Match day", false, false) + "]");
        // The create answer carries favorited true, which the row is expected to show as a
        // selected button.
        feed.put(API + "favorites/create.json", tweet(3, "Match day", true, false));
        launch();
        logIn();
        waitFor(() -> list(0).getChildCount() > 0);

        list(0).getChildAt(0).findViewById(R.id.tweet_favorite).performClick();
        waitFor(() -> list(0).getChildAt(0).findViewById(R.id.tweet_favorite).isSelected());
        // Recorded requests are JSON with method, url and body, so the POST and its form body are
        // matched as text; id=3 is the tapped tweet.
        assertTrue(requested("\"method\":\"POST\",\"url\":\"https://api.twitter.com/1.1/favorites/create.json\""));
        assertTrue(requested("\"body\":\"id=3&include_entities=true\""));
    }

    @Test
    public void retweetStateFollowsTheAnswers() throws Exception {
        feed.put(API + "statuses/user_timeline.json", "[" + tweet(3, "Match day", false, false) + "]");
        // a retweet answers with the new retweet wrapping the original
        feed.put(API + "statuses/retweet/3.json", "{\"id\":40,\"retweeted_status\":" + tweet(3, "Match day", false, true) + "}");
        // an unretweet answers with the original, which is then loaded again
        feed.put(API + "statuses/unretweet/3.json", tweet(3, "Match day", false, true));
        // The reload that follows an unretweet answers retweeted false, which is what clears the
        // button.
        feed.put(API + "statuses/show.json", tweet(3, "Match day", false, false));
        launch();
        logIn();
        waitFor(() -> list(0).getChildCount() > 0);

        list(0).getChildAt(0).findViewById(R.id.tweet_retweet).performClick();
        waitFor(() -> list(0).getChildAt(0).findViewById(R.id.tweet_retweet).isSelected());

        list(0).getChildAt(0).findViewById(R.id.tweet_retweet).performClick();
        // The show request for id 3 has to be made before the button clears.
        waitFor(() -> requested("statuses/show.json?id=3"));
        waitFor(() -> !list(0).getChildAt(0).findViewById(R.id.tweet_retweet).isSelected());
        assertTrue(requested("statuses/unretweet/3.json"));
    }

    @Test
    public void replyAsksForLoginThenOpensTheComposer() throws Exception {
        feed.put(API + "statuses/user_timeline.json", "[" + tweet(3, "Match day", false, false) + "]");
        launch();
        waitFor(() -> list(0).getChildCount() > 0);

        list(0).getChildAt(0).findViewById(R.id.tweet_reply).performClick();
        // Without login, reply shows an alert with the login-required message, and its positive
        // button starts login.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.login_required_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Also waiting for an idle main looper lets the login finish before the second tap.
        waitFor(() -> list(0).getChildCount() > 0 && shadowOf(Looper.getMainLooper()).isIdle());

        list(0).getChildAt(0).findViewById(R.id.tweet_reply).performClick();
        Intent compose = shadowOf(activity).getNextStartedActivity();
        // The composer intent's URI carries the reply text: the author's screen name with @ and a
        // trailing space.
        assertEquals("@club ", Uri.parse(compose.getDataString()).getQueryParameter("text"));
    }

    @Test
    public void emptySearchListsNothingAndStopsTheSpinner() throws Exception {
        feed.put(API + "search/tweets.json", "{\"statuses\":[]}");
        launch();
        waitFor(() -> requested("search/tweets.json")
                && !((SwipeRefreshLayout) tab(1).findViewById(R.id.refresh_layout)).isRefreshing());

        assertEquals(0, list(1).getCount());
        // An empty first page ends paging, so no older page is asked for.
        assertFalse(requested("max_id"));
    }
}
