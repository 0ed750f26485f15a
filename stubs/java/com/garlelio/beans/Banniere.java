/*
 * Stand-in for the ad SDK's banner bean (outside code): what the ad server's answer says of a
 * banner ad, as ParseThread fills it in.
 */
package com.garlelio.beans;

public class Banniere {

    private int code;
    private String type;
    private int alid;
    private String banner;
    private String action;
    private String clic;
    private String expire;
    private boolean mnt;
    private String confirmUrl;
    private String hdBanner;
    private String landscapeBanner;
    private String hdLandscapeBanner;
    private String clicInApp;

    public void setCode(int code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAlid() {
        return alid;
    }

    public void setAlid(int alid) {
        this.alid = alid;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getClic() {
        return clic;
    }

    public void setClic(String clic) {
        this.clic = clic;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public boolean isMnt() {
        return mnt;
    }

    public void setMnt(boolean mnt) {
        this.mnt = mnt;
    }

    public String getConfirmUrl() {
        return confirmUrl;
    }

    public void setConfirmUrl(String confirmUrl) {
        this.confirmUrl = confirmUrl;
    }

    public void setHdBanner(String hdBanner) {
        this.hdBanner = hdBanner;
    }

    public void setLandscapeBanner(String landscapeBanner) {
        this.landscapeBanner = landscapeBanner;
    }

    public void setHdLandscapeBanner(String hdLandscapeBanner) {
        this.hdLandscapeBanner = hdLandscapeBanner;
    }

    public String getClicInApp() {
        return clicInApp;
    }

    public void setClicInApp(String clicInApp) {
        this.clicInApp = clicInApp;
    }
}
