package com.galvimex.andsantos.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ViewSwitcher;

import com.galvimex.andsantos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** J11: the web screens load their URL, show the page once it has loaded, and go up. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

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
        assertFalse(activity.findViewById(R.id.back).isEnabled());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
