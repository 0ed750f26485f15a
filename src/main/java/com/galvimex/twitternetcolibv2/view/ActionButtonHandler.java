package com.galvimex.twitternetcolibv2.view;

import com.twitter.sdk.android.core.models.Tweet;

/**
 * Receives the taps on a tweet row's action buttons.
 */
public interface ActionButtonHandler {

    void onReply(Tweet tweet);

    void onRetweet(Tweet tweet);

    void onFavorite(Tweet tweet);
}
