/*
 * Stand-in for the Twitter SDK's TweetComposer kit (outside code): its Builder opens the tweet
 * web intent with the text to post.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.fabric.sdk.android.Kit;

public class TweetComposer extends Kit {

    @Override
    protected void onStart(Context context) {
    }

    public static class Builder {

        private final Context context;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public void show() {
            Uri uri = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                    .appendQueryParameter("text", text == null ? "" : text).build();
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
