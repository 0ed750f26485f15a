/*
 * Stand-in for the Twitter SDK's TweetUtils (outside code): loads one tweet by id through the API
 * client (statuses/show).
 */
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.Tweet;

public final class TweetUtils {

    private TweetUtils() {
    }

    public static void loadTweet(long tweetId, Callback<Tweet> cb) {
        TwitterCore.getInstance().getApiClient().getStatusesService()
                .show(tweetId, null, null, null, cb);
    }
}
