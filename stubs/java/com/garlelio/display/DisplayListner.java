/*
 * Stand-in for the ad SDK's display listener (outside code): a shown banner told of the device's
 * orientation.
 */
package com.garlelio.display;

public interface DisplayListner {

    void onOrientationChanged(int rotation);
}
