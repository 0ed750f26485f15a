/*
 * Shows one web page, with its title and URL taken from intent extras, inside a WebView. The
 * screen has swipe-to-refresh, back, forward and reload buttons, and an up action that closes it.
 * getLaunchIntent only builds the intent; the caller starts it. The back key and the back button
 * both step through the WebView history before leaving the screen.
 */
package com.galvimex.andsantos.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithUp;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.views.CustomSwipeRefreshLayout;

public class WebUpActivity extends NetcoDataActivityWithUp {

    private static final String PAGE_NAME = "page_name";
    private static final String URL = "url";
    protected CustomSwipeRefreshLayout mRefreshLayout;
    protected WebView mWebView;
    protected ViewSwitcher mViewSwitcher;
    private View mBackButton;
    private View mForwardButton;

    /**
     * Returns the intent without starting it. The extras written here are the ones onCreate reads
     * for the title and the first URL.
     */
    public static Intent getLaunchIntent(Context context, String url, String pageName) {
        Intent intent = new Intent(context, WebUpActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(PAGE_NAME, pageName);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_up);
        getSupportActionBar().setTitle(getIntent().getStringExtra(PAGE_NAME));

        mRefreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.web_refresh_layout);
        // The scroll-up callback tells the refresh layout whether the page is scrolled down.
        mRefreshLayout.setCanChildScrollUpCallback(new WebUpCanScrollUpCallback(this));
        mRefreshLayout.setOnRefreshListener(new WebUpRefreshListener(this));

        mViewSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);

        mBackButton = findViewById(R.id.back);
        mForwardButton = findViewById(R.id.forward);
        // One listener serves the back, forward and reload buttons and tells them apart by view
        // id.
        final NavigationOnClickListener navigationOnClickListener = new NavigationOnClickListener(this);
        mBackButton.setOnClickListener(navigationOnClickListener);
        mForwardButton.setOnClickListener(navigationOnClickListener);
        findViewById(R.id.refresh).setOnClickListener(navigationOnClickListener);

        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setWebViewClient(new WebUpViewClient(this));
        // The SetJavaScriptEnabled lint warning is suppressed on this method because of this
        // setting.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        String url = getIntent().getStringExtra(URL);
        loadUrl(url);
        mWebView.setWebChromeClient(new WebUpChromeClient(this));
    }

    /**
     * Protected so that subclasses can change how URLs are loaded; onCreate routes its first load
     * through here.
     */
    protected void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    protected void onUpClicked() {
        finish();
    }

    /**
     * Left empty: request results change nothing on this screen.
     */
    @Override
    public void onRequestFinishedSuccess(RequestType type, Bundle b) {

    }

    @Override
    public void onRequestFinishedError(RequestType type, Bundle b) {

    }

    /**
     * Enables back and forward only while the WebView's history allows each move.
     */
    protected void updateNavigationButtonState() {
        mBackButton.setEnabled(mWebView.canGoBack());
        mForwardButton.setEnabled(mWebView.canGoForward());
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first and hands the key to the default behavior only at
        // the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected static class NavigationOnClickListener implements View.OnClickListener {

        final WebUpActivity activity;

        protected NavigationOnClickListener(WebUpActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // An id not listed here is ignored. back and forward check the history first, so a
            // click at either end of the history does nothing.
            switch (v.getId()) {
                case R.id.back:
                    if (activity.mWebView.canGoBack()) {
                        activity.mWebView.goBack();
                    }
                    break;
                case R.id.forward:
                    if (activity.mWebView.canGoForward()) {
                        activity.mWebView.goForward();
                    }
                    break;
                case R.id.refresh:
                    activity.mWebView.reload();
                    break;
            }
        }
    }
}
