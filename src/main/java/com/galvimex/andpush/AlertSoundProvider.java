package com.galvimex.andpush;

import android.content.Context;
import android.net.Uri;

/**
 * Gives the sound an alert's notification plays, or null for the default one.
 */
public interface AlertSoundProvider {
    Uri getAlertSoundUri(Context context, PushAlert alert);
}
