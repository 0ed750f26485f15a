/*
 * Stand-in for the ad SDK's parse listener (outside code): told of the banner that ParseThread
 * parsed, or of its error.
 */
package com.garlelio.parsethread;

import com.garlelio.webthread.WebException;

public interface ParseListener {

    void onFinishParsing(ParseThread thread, String type);

    void onParseError(WebException e);
}
