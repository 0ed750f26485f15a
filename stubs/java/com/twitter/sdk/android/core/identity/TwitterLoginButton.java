/*
 * Stand-in for the Twitter SDK's TwitterLoginButton (outside code): a plain sign-in. A click makes
 * a local user session (no OAuth server), makes it the active one and answers the callback on the
 * main thread.
 */
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.UUID;

public class TwitterLoginButton extends Button {

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                logIn();
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    private void logIn() {
        final TwitterSession session = new TwitterSession(1, "me", UUID.randomUUID().toString());
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.success(new Result<>(session));
                }
            }
        });
    }

    /** The local sign-in starts no activity, so no result comes back to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
