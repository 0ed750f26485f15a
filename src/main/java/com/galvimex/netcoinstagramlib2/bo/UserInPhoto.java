/*
 * Pairs a tagged user with that user's position on a post, both held as nested Parcelables.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInPhoto implements Parcelable {

    /**
     * Holds position of the user on the post
     */
    @SerializedName("position")
    public Position position;
    /**
     * Holds information of the user on the post
     */
    @SerializedName("user")
    public User user;

    /**
     * Position is read before user, mirroring writeToParcel. Each nested object is read with this
     * class's loader and comes back null if it was written as null.
     */
    protected UserInPhoto(Parcel in) {
        position = in.readParcelable(getClass().getClassLoader());
        user = in.readParcelable(getClass().getClassLoader());
    }

    public static final Creator<UserInPhoto> CREATOR = new UserInPhotoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(position, flags);
        dest.writeParcelable(user, flags);
    }
}
