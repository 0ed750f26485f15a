/*
 * Maps the four news RequestType constants to case numbers by ordinal: GET_NEWS 1, GET_VIDEO_NEWS
 * 2, GET_PHOTOS_NEWS 3, GET_ALL_NEWS 4; every other entry stays 0.
 */
package com.galvimex.andsantos.fragment;

import com.galvimex.andsantos.data.RequestType;

final class NewsSwitchMap {

    static final int[] REQUEST_TYPE_CASES = new int[RequestType.values().length];

    static {
        // Each lookup has its own try, so a constant missing at run time leaves only its own entry
        // 0.
        try {
            REQUEST_TYPE_CASES[RequestType.GET_NEWS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // NOTHING
        }
        try {
            REQUEST_TYPE_CASES[RequestType.GET_VIDEO_NEWS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // NOTHING
        }
        try {
            REQUEST_TYPE_CASES[RequestType.GET_PHOTOS_NEWS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // NOTHING
        }
        try {
            REQUEST_TYPE_CASES[RequestType.GET_ALL_NEWS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // NOTHING
        }
    }
}
