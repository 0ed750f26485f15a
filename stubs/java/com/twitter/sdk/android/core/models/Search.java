/*
 * Stand-in for the Twitter SDK's Search model (outside code): the tweets of an API v1.1 search.
 */
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Search {

    @SerializedName("statuses")
    public List<Tweet> tweets;
}
