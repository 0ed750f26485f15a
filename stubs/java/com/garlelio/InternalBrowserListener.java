/*
 * Stand-in for the ad SDK's internal browser listener (outside code): told when the browser that
 * showed an ad's page is closed.
 */
package com.garlelio;

public interface InternalBrowserListener {

    void onInternalBrowserClosed();
}
