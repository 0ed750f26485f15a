/*
 * Drives three simple screens under Robolectric and checks what they display or start. Each test
 * builds an activity with setup(), acts on a view or menu item, and reads the outcome from
 * shadows. The WebView shadow keeps the last loaded URL and hands back the page's clients, so
 * their callbacks can be fired by hand. The application shadow queues each started intent for
 * nextStarted to pop. Both web tests end with assertAConfirmWaitsForItsAnswer.
 */
package com.galvimex.andsantos.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import com.galvimex.andsantos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The web screens load their URL and show the page once loaded; Share starts a chooser; Credits links out. */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @Test
    public void theFacebookItemOpensItsPageInTheWebScreen() {
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
        ((NavigationView) credits.findViewById(R.id.navigationView)).getMenu()
                .performIdentifierAction(R.id.menu_drawer_facebook, 0);
        // The intent the drawer item queued is popped here and used to build the web screen, so
        // that screen sees exactly the extras the credits screen set.
        WebWithDrawerActivity web = Robolectric.buildActivity(WebWithDrawerActivity.class, nextStarted()).setup().get();
        WebView page = web.findViewById(R.id.webview);

        assertEquals("https://www.social.example/club", shadowOf(page).getLastLoadedUrl());
        assertEquals("Facebook", web.getSupportActionBar().getTitle());
        assertTrue(((NavigationView) web.findViewById(R.id.navigationView)).getMenu()
                .findItem(R.id.menu_drawer_facebook).isChecked());
        // Page loads never finish on their own here, so onPageFinished is called by hand; the
        // switcher is then expected on child 1, the page.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://www.social.example/club");
        assertEquals(1, ((ViewSwitcher) web.findViewById(R.id.content_switcher)).getDisplayedChild());
        assertAConfirmWaitsForItsAnswer(page);

        // The drawer's intent was already popped above, so the next queued intent is the one this
        // click starts.
        credits.findViewById(R.id.opta_logo).performClick();
        assertEquals(credits.getString(R.string.opta_url), nextStarted().getDataString());
    }

    @Test
    public void webUpLoadsItsUrlAndGoesUp() {
        WebUpActivity activity = Robolectric.buildActivity(WebUpActivity.class, WebUpActivity.getLaunchIntent(
                RuntimeEnvironment.getApplication(), "https://club.example/tickets", "Tickets")).setup().get();
        WebView web = activity.findViewById(R.id.webview);

        assertEquals("https://club.example/tickets", shadowOf(web).getLastLoadedUrl());
        assertEquals("Tickets", activity.getSupportActionBar().getTitle());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://club.example/tickets");
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.content_switcher)).getDisplayedChild());
        assertAConfirmWaitsForItsAnswer(web);
        // With only one page loaded, the back control is expected to be disabled.
        assertFalse(activity.findViewById(R.id.back).isEnabled());

        // The up arrow is delivered straight to onOptionsItemSelected as a menu item with the home
        // id; isFinishing shows the screen closed itself.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareStartsAChooser() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();

        share.findViewById(R.id.share_mail).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent it offers in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertEquals(share.getString(R.string.share_news_message), mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A page's confirm dialog stays up on the back key, so the page's script gets OK or Cancel. */
    private static void assertAConfirmWaitsForItsAnswer(WebView page) {
        // The result is never answered in this check, so it is built without a receiver.
        shadowOf(page).getWebChromeClient().onJsConfirm(page, page.getUrl(), "Leave?", new JsResult(null));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // If back dismissed the dialog, the page's script would wait for an answer that never
        // comes.
        confirm.onBackPressed();
        assertTrue(confirm.isShowing());
    }

    private static Intent nextStarted() {
        // Pops the oldest started intent, or returns null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
