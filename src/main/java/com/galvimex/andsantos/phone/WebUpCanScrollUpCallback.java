/*
 * Tells the refresh layout of WebUpActivity whether its WebView is scrolled down from the top of
 * the page.
 */
package com.galvimex.andsantos.phone;

import com.galvimex.andsantos.views.CanChildScrollUpCallback;

final class WebUpCanScrollUpCallback implements CanChildScrollUpCallback {

    final WebUpActivity activity;

    WebUpCanScrollUpCallback(WebUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean canChildScrollUp() {
        // True at any scroll offset above 0. At 0 it returns false, so a pull-down there is free
        // to start a refresh.
        return activity.mWebView.getScrollY() > 0;
    }
}
