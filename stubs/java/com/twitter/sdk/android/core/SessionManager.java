/*
 * Stand-in for the Twitter SDK's SessionManager (outside code): holds the active session of one
 * kind, for the life of the process.
 */
package com.twitter.sdk.android.core;

public class SessionManager<T extends Session> {

    private volatile T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
    }
}
