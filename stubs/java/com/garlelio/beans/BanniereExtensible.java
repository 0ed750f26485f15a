/*
 * Stand-in for the ad SDK's expandable banner bean (outside code): a banner with the larger
 * banner that it opens into.
 */
package com.garlelio.beans;

public class BanniereExtensible extends Banniere {

    private String lbanner;
    private String lHdBanner;
    private String lLandscapeBanner;
    private String lHdLandscapeBanner;

    public String getLbanner() {
        return lbanner;
    }

    public void setLbanner(String lbanner) {
        this.lbanner = lbanner;
    }

    public void setlHdBanner(String lHdBanner) {
        this.lHdBanner = lHdBanner;
    }

    public void setlLandscapebanner(String lLandscapeBanner) {
        this.lLandscapeBanner = lLandscapeBanner;
    }

    public void setlHdLandscpaeBanner(String lHdLandscapeBanner) {
        this.lHdLandscapeBanner = lHdLandscapeBanner;
    }
}
