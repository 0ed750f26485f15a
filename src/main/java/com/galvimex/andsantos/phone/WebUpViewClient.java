/*
 * Drives WebUpActivity's view switcher and navigation buttons from WebView page events. A page
 * start shows child 0, and a finished page shows child 1. Each loaded resource and each finished
 * page refreshes the navigation button state.
 */
package com.galvimex.andsantos.phone;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebUpViewClient extends WebViewClient {

    final WebUpActivity activity;

    protected WebUpViewClient(WebUpActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Child 0 is shown whenever any page begins loading, including in-page navigations.
        // WebUpChromeClient may switch back to child 1 before the page finishes.
        activity.mViewSwitcher.setDisplayedChild(0);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // This runs for every resource the page loads, so updateNavigationButtonState is called
        // often during a load.
        activity.updateNavigationButtonState();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Showing child 1 here covers pages that finish without passing the chrome client's
        // progress threshold.
        activity.mViewSwitcher.setDisplayedChild(1);
        activity.updateNavigationButtonState();
    }
}
