/*
 * Holds a user's media, follows and followed-by counts as strings. Gson fills the fields from JSON
 * by their serialized names, and the object is passed between components as a Parcelable.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Counts implements Parcelable {

    /**
     * Holds user post count.
     */
    @SerializedName("media")
    public String mediaCount;
    /**
     * Holds user follows count.
     */
    @SerializedName("follows")
    public String followsCount;
    /**
     * Holds user followers count.
     */
    @SerializedName("followed_by")
    public String followedByCount;

    /**
     * Fields are read in the same order that writeToParcel writes them. Changing one order without
     * the other would put values into the wrong fields.
     */
    protected Counts(Parcel in) {
        mediaCount = in.readString();
        followsCount = in.readString();
        followedByCount = in.readString();
    }

    public static final Creator<Counts> CREATOR = new CountsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaCount);
        dest.writeString(followsCount);
        dest.writeString(followedByCount);
    }
}
