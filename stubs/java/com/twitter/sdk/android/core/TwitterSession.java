/*
 * Stand-in for the Twitter SDK's TwitterSession (outside code): the session of a signed-in user.
 */
package com.twitter.sdk.android.core;

public class TwitterSession extends Session {

    private final String userName;

    public TwitterSession(long userId, String userName, String token) {
        super(userId, token);
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
