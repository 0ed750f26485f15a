/*
 * Sends GCM's receive broadcast with a JSON content extra, settles the pending work and reads what
 * the NotificationManager shadow holds. The tests change only the content string, then check where
 * a notification's tap leads or that nothing was posted.
 */
package com.galvimex.andsantos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galvimex.andpush.PushAlert;
import com.galvimex.andsantos.testing.AppHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** A GCM message with an alert becomes a notification that opens the alert's screen. */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** GCM's broadcast of a data message; the notifications it posted. */
    private List<Notification> receive(String content) {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("from", "sender").putExtra("content", content));
        AppHost.settle();
        // Each receive also checks that the latest wake lock was released once processing settled.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aMsgAlertOpensNotificationActivity() {
        Notification notification = receive("{\"id\":\"12\",\"type\":\"msg\",\"message\":\"Match day\"}").get(0);

        assertEquals("Match day", shadowOf(notification).getContentText().toString());
        // getSavedIntent gives the intent inside the PendingIntent, so the tap's target activity
        // and extras can be read.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        // The id arrives as the string "12" from the JSON and is carried inside the parcelled
        // PushAlert.
        assertEquals("12", tap.<PushAlert>getParcelableExtra(NotificationActivity.EXTRA_ALERT).id);
    }

    @Test
    public void anotherTypeOpensTheSplash() {
        // No id here; a type other than msg is enough to route the tap to the splash.
        Notification notification = receive("{\"type\":\"goal\",\"message\":\"1-0\"}").get(0);

        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void malformedContentPostsNothing() {
        // Content cut off mid-object does not parse, and no notification is posted.
        assertTrue(receive("{\"type\":\"msg\",").isEmpty());
    }
}
