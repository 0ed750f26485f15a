/*
 * Stand-in for the ad SDK's web error (outside code): an error code (3 bad URL, 4 failed request,
 * 100 and up the ad server's answer codes), with the kind of request and the step it came from.
 */
package com.garlelio.webthread;

public class WebException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int code;

    protected WebException(int type, int code, int detailStep) {
        super("type " + type + ", code " + code + ", step " + detailStep);
        this.code = code;
    }

    public static WebException getException(int code) {
        return new WebException(0, code, 0);
    }

    public int getCode() {
        return code;
    }
}
