/*
 * Stand-in for the Twitter SDK's Tweet model (outside code): the fields of an API v1.1 tweet that
 * the app reads.
 */
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Tweet {

    @SerializedName("id")
    public long id;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("text")
    public String text;

    @SerializedName("user")
    public User user;

    @SerializedName("favorited")
    public boolean favorited;

    @SerializedName("retweeted")
    public boolean retweeted;

    @SerializedName("retweeted_status")
    public Tweet retweetedStatus;
}
