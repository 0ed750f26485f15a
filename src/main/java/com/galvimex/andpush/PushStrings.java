package com.galvimex.andpush;

import com.galvimex.andsantos.R;

/**
 * The app's strings that the push notifications show, by the ids that res/values/public.xml keeps.
 */
public final class PushStrings {
    public static final int notificationTitle;

    static {
        notificationTitle = R.string.push_notification_title;
    }
}
