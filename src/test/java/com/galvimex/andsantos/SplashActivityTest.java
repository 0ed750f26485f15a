/*
 * Steps the splash through the main looper to time its hand-off. It then opens Home with the
 * intent the splash started and presses each drawer item, taking each started intent in turn
 * through nextStarted. A last activity checks that a screen other than Home marks its own drawer
 * item.
 */
package com.galvimex.andsantos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import com.galvimex.andsantos.phone.CalendarMatchesActivity;
import com.galvimex.andsantos.phone.CreditsActivity;
import com.galvimex.andsantos.phone.HomeActivity;
import com.galvimex.andsantos.phone.InstagramActivity;
import com.galvimex.andsantos.phone.ShareActivity;
import com.galvimex.andsantos.phone.StandingsActivity;
import com.galvimex.andsantos.phone.TwitterActivity;
import com.galvimex.andsantos.phone.WebWithDrawerActivity;
import com.galvimex.andsantos.phone.club.squad.SquadActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash gives way to Home, whose drawer opens each screen it names and marks the current one. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Home's requests at start (news, matches, push registration) go to the feed server, not out. */
    @Rule
    public final com.galvimex.andsantos.testing.Feed feed = new com.galvimex.andsantos.testing.Feed();

    @Test
    public void splashOpensHomeWhoseDrawerOpensEachScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started at 1600 ms, but Home has by 1700 ms, so the splash delay lies
        // between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The splash finishes itself when it starts Home.
        assertTrue(splash.isFinishing());

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        NavigationView drawer = activity.findViewById(R.id.navigationView);
        assertTrue(drawer.getMenu().findItem(R.id.menu_drawer_home).isChecked());
        // Each pair is a menu id and the activity its item must start; Home's own item also starts
        // Home.
        Object[][] destinations = {{R.id.menu_drawer_home, HomeActivity.class},
                {R.id.menu_drawer_calendar, CalendarMatchesActivity.class}, {R.id.menu_drawer_standings, StandingsActivity.class},
                {R.id.menu_drawer_squad, SquadActivity.class}, {R.id.menu_drawer_facebook, WebWithDrawerActivity.class},
                {R.id.menu_drawer_twitter, TwitterActivity.class}, {R.id.menu_drawer_instagram, InstagramActivity.class},
                {R.id.menu_drawer_share, ShareActivity.class}, {R.id.menu_drawer_credits, CreditsActivity.class}};
        for (Object[] destination : destinations) {
            // Each action must start exactly one activity, because nextStarted takes one intent
            // per item; an item that started none would give a null intent here.
            drawer.getMenu().performIdentifierAction((Integer) destination[0], 0);
            assertEquals(((Class<?>) destination[1]).getName(), nextStarted().getComponent().getClassName());
        }
        // The media kit item opens a view intent on the app_announce string instead of one of the
        // app's activities.
        drawer.getMenu().performIdentifierAction(R.id.menu_drawer_media_kit, 0);
        Intent mediaKit = nextStarted();
        assertEquals(Intent.ACTION_VIEW, mediaKit.getAction());
        assertEquals(activity.getString(R.string.app_announce), mediaKit.getDataString());

        // Credits is built directly to check that a screen other than Home checks its own item.
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class,
                new Intent(activity, CreditsActivity.class)).setup().get();
        NavigationView creditsDrawer = credits.findViewById(R.id.navigationView);
        assertTrue(creditsDrawer.getMenu().findItem(R.id.menu_drawer_credits).isChecked());
    }

    private static Intent nextStarted() {
        // Takes and removes the next started intent recorded by the application shadow; gives null
        // when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
