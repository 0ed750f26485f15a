package com.galvimex.andpush;

/**
 * The app's strings that the push notifications show, by the ids that res/values/public.xml keeps.
 */
public final class PushStrings {
    public static final int notificationTitle;

    static {
        notificationTitle = 2131099912;
    }
}
