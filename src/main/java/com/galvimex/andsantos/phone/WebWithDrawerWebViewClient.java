/*
 * Drives the activity's view switcher and navigation buttons from WebView page events. Each page
 * start shows child 0, and a page finish shows child 1. The back and forward buttons are refreshed
 * after each resource load and after the page finishes.
 */
package com.galvimex.andsantos.phone;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebWithDrawerWebViewClient extends WebViewClient{

    final WebWithDrawerActivity activity;

    protected WebWithDrawerWebViewClient(WebWithDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.mViewSwitcher.setDisplayedChild(0);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Runs for each resource, so the buttons follow history changes while the page is still
        // loading.
        activity.updateNavigationButtonState();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.mViewSwitcher.setDisplayedChild(1);
        activity.updateNavigationButtonState();
    }
}
