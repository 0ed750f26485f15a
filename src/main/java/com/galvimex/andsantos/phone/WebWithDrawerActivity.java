/*
 * Shows a web page inside a screen that has the navigation drawer. The URL, title and drawer menu
 * id come from intent extras. launch starts it with flags that clear the activities above it, and
 * onNewIntent reloads the page when a new intent reaches an existing instance. The WebWithDrawer
 * callback classes share the activity's WebView, view switcher and refresh layout, and call
 * loadUrl and updateNavigationButtonState back on it.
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
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.views.CustomSwipeRefreshLayout;

public class WebWithDrawerActivity extends NetcoDataActivityWithDrawer {

    private static final String PAGE_NAME = "page_name";
    private static final String URL = "url";
    /**
     * Read by getDrawerMenuId, which defaults to 0 when the extra is missing.
     */
    private static final String MENU_ID = "MENU_ID";
    protected CustomSwipeRefreshLayout mRefreshLayout;
    protected WebView mWebView;
    protected ViewSwitcher mViewSwitcher;
    private View mBackButton;
    private View mForwardButton;

    public static void launch(Context context, String url, String pageName, int menuId) {
        Intent intent = new Intent(context, WebWithDrawerActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(PAGE_NAME, pageName);
        intent.putExtra(MENU_ID, menuId);
        // CLEAR_TOP removes any activities above an existing instance of this screen in the task,
        // and NO_ANIMATION skips the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same layout as WebUpActivity, so the view ids looked up below are the ones that
        // layout defines.
        setContentView(R.layout.activity_web_up);
        getSupportActionBar().setTitle(getIntent().getStringExtra(PAGE_NAME));

        mRefreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.web_refresh_layout);
        mRefreshLayout.setCanChildScrollUpCallback(new WebWithDrawerCanScrollUpCallback(this));
        mRefreshLayout.setOnRefreshListener(new WebWithDrawerRefreshListener(this));

        mViewSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);

        mBackButton = findViewById(R.id.back);
        mForwardButton = findViewById(R.id.forward);
        final NavigationOnClickListener navigationOnClickListener = new NavigationOnClickListener(this);
        mBackButton.setOnClickListener(navigationOnClickListener);
        mForwardButton.setOnClickListener(navigationOnClickListener);
        findViewById(R.id.refresh).setOnClickListener(navigationOnClickListener);

        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setWebViewClient(new WebWithDrawerWebViewClient(this));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        String url = getIntent().getStringExtra(URL);
        // The first page load is issued before the chrome client below is attached.
        loadUrl(url);
        mWebView.setWebChromeClient(new WebWithDrawerChromeClient(this));
    }

    @Override
    public int getDrawerMenuId() {
        // The drawer menu id comes from the current intent, so it follows onNewIntent's setIntent.
        return getIntent().getIntExtra(MENU_ID, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first. The title, the URL, getDrawerMenuId and the refresh listener
        // all read getIntent(), and without it they would keep the old extras.
        setIntent(intent);
        getSupportActionBar().setTitle(getIntent().getStringExtra(PAGE_NAME));
        String url = getIntent().getStringExtra(URL);
        loadUrl(url);
        super.onNewIntent(intent);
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
     * The refresh listener also calls this, so any override in a subclass applies to
     * pull-to-refresh as well as to the first load and to new intents.
     */
    protected void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Called by WebWithDrawerWebViewClient on each resource load and when a page finishes, to keep
     * back and forward in step with the history.
     */
    protected void updateNavigationButtonState() {
        mBackButton.setEnabled(mWebView.canGoBack());
        mForwardButton.setEnabled(mWebView.canGoForward());
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first and hands the key to the drawer base class only at
        // the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected static class NavigationOnClickListener implements View.OnClickListener {

        final WebWithDrawerActivity activity;

        protected NavigationOnClickListener(WebWithDrawerActivity activity) {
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
