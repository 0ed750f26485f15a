/*
 * Stand-in for the Twitter SDK's TweetComposer kit (outside code).
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;

import a.a.a.a.f;

public class TweetComposer extends f.Kit {

    @Override
    protected void onStart(Context context) {
    }
}
