/*
 * Stand-in for the Twitter SDK's User model (outside code): the fields of an API v1.1 user that
 * the app reads.
 */
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("name")
    public String name;

    @SerializedName("screen_name")
    public String screenName;
}
