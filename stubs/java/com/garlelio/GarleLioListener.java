/*
 * Stand-in for the ad SDK's listener (outside code): the app answers whether an ad's in-app URL
 * may be opened.
 */
package com.garlelio;

public interface GarleLioListener {

    boolean shouldOpenURL(String url);
}
