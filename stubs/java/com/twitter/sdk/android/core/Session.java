/*
 * Stand-in for the Twitter SDK's Session (outside code): a signed-in user or a guest. Sessions are
 * made on the device (no OAuth server); the token only names the session.
 */
package com.twitter.sdk.android.core;

public class Session {

    private final long id;
    private final String token;

    public Session(long id, String token) {
        this.id = id;
        this.token = token;
    }

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
