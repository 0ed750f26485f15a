/*
 * Stand-in for the ad SDK's expandable banner display (outside code): only what
 * OrientationListner asks of it, the SDK whose banner it shows.
 */
package com.garlelio.display;

import com.garlelio.GarleLioLibrary;

public abstract class DisplayExpandableBanner implements DisplayListner {

    protected GarleLioLibrary sdk;

    public GarleLioLibrary getSdk() {
        return sdk;
    }
}
