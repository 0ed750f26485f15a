/*
 * Builds the activity from an intent that holds a PushAlert and reads one text view before and
 * after settling. The first assert sees the alert's own message, and the second sees the details
 * served by the Feed stub.
 */
package com.galvimex.andsantos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.galvimex.andpush.PushAlert;
import com.galvimex.andsantos.testing.AppHost;
import com.galvimex.andsantos.testing.Feed;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification's screen shows the alert, then its details from the alerts API. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Rule
    public final Feed feed = new Feed();

    @Test
    public void showsTheAlertThenItsDetails() throws Exception {
        // The stub path ends in the package name and the alert id 12.
        feed.put("www.stats-feed.example/gsmsocceralertes/getnotificationdetail/com.galvimex.andsantos/12.ijson",
                "{\"text\":\"Kick-off at <b>16:00</b>\"}");
        Intent intent = new Intent().putExtra(NotificationActivity.EXTRA_ALERT,
                new PushAlert(new JSONObject("{\"id\":\"12\",\"type\":\"msg\",\"message\":\"Match day\"}")));

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        TextView text = activity.findViewById(R.id.text);
        assertEquals("Match day", text.getText().toString());
        // Settling lets the details request finish and update the same view.
        AppHost.settle();

        // The HTML markup in the details is dropped, leaving only its text.
        assertEquals("Kick-off at 16:00", text.getText().toString());
    }
}
