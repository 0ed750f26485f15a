package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An Instagram user profile with six strings and a nested counts object, which is written last.
 */
public class User implements Parcelable {

    /**
     * Holds id of the user
     */
    @SerializedName("id")
    public String id;
    /**
     * Holds username of the user
     */
    @SerializedName("username")
    public String username;
    /**
     * Holds the full name of the user
     */
    @SerializedName("full_name")
    public String fullName;
    /**
     * Holds the profile picture url of the user
     */
    @SerializedName("profile_picture")
    public String profilePicture;
    /**
     * Holds the bio, which contains previous notes and any word that would
     * describe user
     */
    @SerializedName("bio")
    public String bio;
    /**
     * Holds the website url of the user
     */
    @SerializedName("website")
    public String website;
    /**
     * Holds counts of follows, posts, followers of the user
     */
    @SerializedName("counts")
    public Counts counts;

    /**
     * Six strings then counts, the same order writeToParcel uses. A null counts reads back as
     * null.
     */
    protected User(Parcel in) {
        id = in.readString();
        username = in.readString();
        fullName = in.readString();
        profilePicture = in.readString();
        bio = in.readString();
        website = in.readString();
        // This class's loader must be able to load Counts, which is in the same package.
        counts = in.readParcelable(getClass().getClassLoader());
    }

    public static final Creator<User> CREATOR = new UserCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(fullName);
        dest.writeString(profilePicture);
        dest.writeString(bio);
        dest.writeString(website);
        dest.writeParcelable(counts, flags);
    }
}
