/*
 * Turns an incoming push message into a status-bar notification. onHandleIntent reads the
 * "content" extra as JSON and wraps it in a PushAlert. It then asks createAlertIntent for a detail
 * screen and getAlertSoundUri for a custom sound. When either returns null it falls back to
 * SplashActivity, or to the default sound, vibration and lights. The work runs on the
 * IntentService worker thread, and the wake lock taken by GCMReceiver is released at the end of
 * each call, whether or not a notification was posted.
 */
package com.galvimex.andsantos;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.galvimex.andpush.AlertIntentProvider;
import com.galvimex.andpush.AlertSoundProvider;
import com.galvimex.andpush.PushAlert;
import com.galvimex.andpush.PushStrings;
import com.galvimex.andsantos.data.workers.AssetCopier;

import java.io.File;
import java.util.Random;

import org.json.JSONObject;

public class GCMIntentService extends IntentService implements AlertIntentProvider, AlertSoundProvider {

    private static final String TAG = GCMIntentService.class.getSimpleName();

    public GCMIntentService() {
         super(TAG);
    }

    @Override
    protected void onHandleIntent(final Intent myIntent_p) {
        final Bundle extras = myIntent_p.getExtras();
        String messageType = GoogleCloudMessaging.getInstance(this).getMessageType(myIntent_p);
        // Only a non-empty bundle of the regular message type produces a notification; anything
        // else goes straight to the wake-lock release at the end.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Intent intent = new Intent(this, SplashActivity.class);
                int primaryColor = getApplicationContext().getResources().getColor(R.color.color_primary_dark);
                try {
                    // If parsing the JSON or building the alert or notification throws, the catch
                    // below ends handling for this message and nothing is shown.
                    final JSONObject content = new JSONObject(myIntent_p.getStringExtra("content"));
                    final PushAlert pushAlert = new PushAlert(content);
                    //here is your bundle, build your notification
                    if (this != null) {
                        //the first thing we do is to instanciate the AlertMessage intent so we keep a reference here
                        Intent messageIntent = createAlertIntent(pushAlert);
                        if (messageIntent != null) {
                            messageIntent.setData(Uri.parse("foobar://" + SystemClock.elapsedRealtime())); // unique data keeps each PendingIntent distinct
                        }
                        intent = messageIntent != null ? messageIntent : intent; //if not alert intent's been created here, we take the default one
                    }

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                    builder.setContentTitle(getString(PushStrings.notificationTitle));
                    builder.setAutoCancel(true);
                    builder.setSmallIcon(R.drawable.ic_notification_santos);
                    builder.setColor(primaryColor);

                    builder.setContentText(pushAlert.message);
                    builder.setStyle(new NotificationCompat.BigTextStyle().bigText(pushAlert.message));
                    builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, 0));
                    //let's build sound and vibration
                    if (this != null 
                            && !TextUtils.isEmpty(pushAlert.sound)) {
                        // A custom sound is tried only when the alert names one; a null result,
                        // such as for "default", falls back to the platform defaults.
                        Uri soundUri = getAlertSoundUri(this, pushAlert);
                        if (soundUri != null) {
                            builder.setSound(soundUri);
                        } else {
                            builder.setDefaults(Notification.DEFAULT_ALL);
                        }
                    } else {
                        builder.setDefaults(Notification.DEFAULT_ALL);
                    }

                    Notification notification = builder.build();
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // A fresh random id gives each message its own notification, since notify with
                    // an id already in use replaces that notification.
                    int notificationID = new Random().nextInt();
                    notificationManager.notify(notificationID, notification);

                } catch (Exception ex) {
                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GCMReceiver.completeWakefulIntent(myIntent_p);
    }

    /**
     * Returns a NotificationActivity intent that carries the whole alert as a parcelable extra,
     * but only when the alert type is "msg", compared without case, so "MSG" also matches; an
     * empty or other type gives null and the caller keeps its splash intent.
     */
    @Override
    public final Intent createAlertIntent(final PushAlert alertMessage_p) {
        Intent messageIntent = null;
        if (!TextUtils.isEmpty(alertMessage_p.type) 
                && alertMessage_p.type.equalsIgnoreCase("msg")) {
            messageIntent = new Intent(this, NotificationActivity.class);
            messageIntent.putExtra(NotificationActivity.EXTRA_ALERT, alertMessage_p);
        }
        return messageIntent;
    }

    /**
     * Resolves a sound only for names of the form "club_<number>" whose number equals this app's
     * team_id resource. For example, with team_id 12, "club_12" maps to club_12.mp3 in internal
     * storage, copied from assets the first time it is needed. "club_7" yields null, and a
     * non-numeric name makes parseLong throw, which also yields null.
     */
    @Override
    public final Uri getAlertSoundUri(final Context context_p, final PushAlert alertMessage_p) {
        Uri soundUri = null;
        if (!TextUtils.isEmpty(alertMessage_p.sound) 
                && !alertMessage_p.sound.equals("default")) {
            try {
                long targetTeam = Long.parseLong(context_p.getString(R.string.team_id));
                String item = alertMessage_p.sound.replace("club_", "");
                long currentTeam = Long.parseLong(item);
                if (targetTeam == currentTeam) {
                    // The file name keeps the "club_" prefix, so the asset must be named with the
                    // full sound name plus ".mp3".
                    File local_sound = new File(context_p.getFilesDir() + "/" + alertMessage_p.sound + ".mp3");
                    boolean fileExists = local_sound.exists();
                    if (!fileExists) {
                        AssetCopier.copyAsset(this, alertMessage_p.sound + ".mp3");
                    }
                    soundUri = Uri.fromFile(local_sound);
                }
            } catch (Exception ex) {
            }
        }
        return soundUri;
    }
}
