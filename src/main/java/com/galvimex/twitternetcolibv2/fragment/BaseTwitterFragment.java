/*
 * Chooses between a login child (switcher child 0) and a content child (child 1), and starts
 * loading once a session exists. Subclasses override forceLogin to require a user login, and
 * override loadData and onAutoRefresh, whose base versions do nothing. The RefreshTimer made in
 * onViewCreated runs from onResume to onPause and calls onAutoRefresh periodically. With no user
 * or guest session, a guest login runs first and its callback calls loadData.
 */
package com.galvimex.twitternetcolibv2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.galvimex.twitternetcolibv2.R;
import com.galvimex.twitternetcolibv2.util.LoginUtil;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class BaseTwitterFragment extends Fragment {

    /**
     * Created in onViewCreated, so onResume and onPause assume the view already exists.
     */
    private RefreshTimer mTimer;
    protected TwitterLoginButton mLoginButton;
    protected ViewSwitcher mSwitcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_twitter_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTimer = new RefreshTimer(this);

        mSwitcher = (ViewSwitcher) view.findViewById(R.id.switcher);
        mLoginButton = (TwitterLoginButton) view.findViewById(R.id.login_button);
        // On success the callback switches to child 1 and calls loadData.
        mLoginButton.setCallback(new LoginButtonCallback(this));

        // Child 0 shows only while a required user login is missing; child 1 is shown otherwise.
        if (forceLogin() && !LoginUtil.isLoggedIn()) {
            mSwitcher.setDisplayedChild(0);
        } else {
            mSwitcher.setDisplayedChild(1);

            // Any user or guest session lets loading start at once; otherwise GuestLoginCallback
            // calls loadData after the guest login succeeds.
            if (LoginUtil.hasAnySession()) {
                loadData();
            } else {
                loginGuest();
            }
        }
    }

    // by default, no user login is required
    protected boolean forceLogin() {
        return false;
    }

    private void loginGuest() {
        TwitterCore.getInstance().logInGuest(new GuestLoginCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        mTimer.start();

        // If a user session appeared while the login child was showing, resuming switches to child
        // 1 and loads.
        if (forceLogin() && mSwitcher.getDisplayedChild() == 0) {
            if (LoginUtil.isLoggedIn()) {
                mSwitcher.setDisplayedChild(1);
                loadData();
            }
        }
    }

    @Override
    public void onPause() {
        // Stopping the timer here limits auto refresh to the resumed state.
        mTimer.cancel();
        super.onPause();
    }

    protected void onAutoRefresh() {

    }

    protected void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the login button, which the Twitter SDK needs to complete a
        // login started from it.
        mLoginButton.onActivityResult(requestCode, resultCode, data);
    }
}
