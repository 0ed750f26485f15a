/*
 * Static helpers that check for sessions in the Twitter SDK's session managers and turn a tweet's
 * created_at text into milliseconds.
 */
package com.galvimex.twitternetcolibv2.util;

import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.TwitterCore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LoginUtil {

    /**
     * English locale, so day and month names parse whatever the device language is.
     */
    private static SimpleDateFormat dateFormat =
            new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);

    public static boolean isLoggedIn() {
        // Only a user session counts here; guest sessions sit in the separate app session manager
        // that hasAnySession also checks.
        return TwitterCore.getInstance().getSessionManager().getActiveSession() != null;
    }

    // a user session or, failing that, a guest session
    public static boolean hasAnySession() {
        Session session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session == null) {
            session = TwitterCore.getInstance().getAppSessionManager().getActiveSession();
        }
        return session != null;
    }

    // a tweet's created_at in ms, 0 when it can't be read
    public static long parseCreatedAt(String createdAt) {
        try {
            // A null input returns 0 without parsing.
            return createdAt == null ? 0 : dateFormat.parse(createdAt).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
