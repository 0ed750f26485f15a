/*
 * Stand-in for the ad SDK's dynamic banner bean (outside code): a banner with the page, timers
 * and larger banner of a dynamic ad.
 */
package com.garlelio.beans;

public class BanniereDynamique extends Banniere {

    private String idFormat;
    private String bannerdyn;
    private String lbanner;
    private String text;
    private String dynamicHtml;
    private String timer;
    private String timerdelay;
    private String lbannersize;
    private String clicdyn;
    private String autoLoad;

    public void setIdFormat(String idFormat) {
        this.idFormat = idFormat;
    }

    public String getBannerdyn() {
        return bannerdyn;
    }

    public void setBannerdyn(String bannerdyn) {
        this.bannerdyn = bannerdyn;
    }

    public void setLbanner(String lbanner) {
        this.lbanner = lbanner;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDynamic_html(String dynamicHtml) {
        this.dynamicHtml = dynamicHtml;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public void setTimerdelay(String timerdelay) {
        this.timerdelay = timerdelay;
    }

    public void setLbannersize(String lbannersize) {
        this.lbannersize = lbannersize;
    }

    public void setClicdyn(String clicdyn) {
        this.clicdyn = clicdyn;
    }

    public void setAuto_load(String autoLoad) {
        this.autoLoad = autoLoad;
    }
}
