/*
 * Stand-in for the ad SDK's web listener (outside code): told of the text that WebThread
 * fetched, or of its error.
 */
package com.garlelio.webthread;

public interface WebListener {

    void onFinish(String str, String encoding);

    void onError(WebException e);
}
