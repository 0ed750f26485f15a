/*
 * Tells the refresh layout of WebWithDrawerActivity whether its WebView is scrolled down, so a
 * pull-down starts a refresh only at the top of the page.
 */
package com.galvimex.andsantos.phone;

import com.galvimex.andsantos.views.CanChildScrollUpCallback;

final class WebWithDrawerCanScrollUpCallback implements CanChildScrollUpCallback {

    final WebWithDrawerActivity activity;

    WebWithDrawerCanScrollUpCallback(WebWithDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean canChildScrollUp() {
        // For example, scrollY 0 gives false and a refresh can start, while scrollY 1 or more
        // gives true.
        return activity.mWebView.getScrollY() > 0;
    }
}
