/*
 * Holds the low and standard resolution Media of a video post and carries them through a Parcel.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Videos implements Parcelable {

    /**
     * Holds low resolution videos
     */
    @SerializedName("low_resolution")
    public Media lowResolution;
    /**
     * Holds standard resolution videos
     */
    @SerializedName("standard_resolution")
    public Media standardResolution;

    /**
     * Low resolution is read first and standard resolution second, the order writeToParcel uses.
     * Both fields are Media, so swapping the order on one side would silently swap the resolutions
     * rather than fail.
     */
    protected Videos(Parcel in) {
        lowResolution = in.readParcelable(getClass().getClassLoader());
        standardResolution = in.readParcelable(getClass().getClassLoader());
    }

    public static final Creator<Videos> CREATOR = new VideosCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(lowResolution, flags);
        dest.writeParcelable(standardResolution, flags);
    }
}
