package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One user who liked a post, and all four values are strings.
 */
public class Like implements Parcelable {

    /**
     * Holds the username of user who liked the post of current item
     */
    @SerializedName("username")
    public String username;
    /**
     * Holds the profile picture of user who liked the post of current item
     */
    @SerializedName("profile_picture")
    public String profilePicture;
    /**
     * Holds the id of user who liked the post of current item
     */
    @SerializedName("id")
    public String id;
    /**
     * Holds the full name of user who liked the post of current item
     */
    @SerializedName("full_name")
    public String fullName;

    /**
     * Order must match writeToParcel: username, profilePicture, id, fullName. Changing one side
     * alone shifts every later value.
     */
    protected Like(Parcel in) {
        username = in.readString();
        profilePicture = in.readString();
        id = in.readString();
        fullName = in.readString();
    }

    public static final Creator<Like> CREATOR = new LikeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(profilePicture);
        dest.writeString(id);
        dest.writeString(fullName);
    }
}
