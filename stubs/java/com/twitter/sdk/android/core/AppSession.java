/*
 * Stand-in for the Twitter SDK's AppSession (outside code): the guest session of a guest login.
 */
package com.twitter.sdk.android.core;

public class AppSession extends Session {

    public AppSession(String token) {
        super(0, token);
    }
}
