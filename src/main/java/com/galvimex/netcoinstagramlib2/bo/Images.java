/*
 * Groups the thumbnail, low resolution and standard resolution Media of a post and carries them
 * through a Parcel.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Images implements Parcelable {

    /**
     * Resolution thumbnail
     */
    @SerializedName("thumbnail")
    public Media thumbnail;
    /**
     * Standard resolution
     */
    @SerializedName("standard_resolution")
    public Media standardResolution;
    /**
     * Low resolution
     */
    @SerializedName("low_resolution")
    public Media lowResolution;

    /**
     * The Parcel order is low resolution, thumbnail, standard resolution, which differs from the
     * field order. It matches writeToParcel and must stay in step with it.
     */
    protected Images(Parcel in) {
        lowResolution = in.readParcelable(getClass().getClassLoader());
        // Each Media is read with this class's loader; a null Media written by writeParcelable
        // comes back as null.
        thumbnail = in.readParcelable(getClass().getClassLoader());
        standardResolution = in.readParcelable(getClass().getClassLoader());
    }

    public static final Creator<Images> CREATOR = new ImagesCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(lowResolution, flags);
        dest.writeParcelable(thumbnail, flags);
        dest.writeParcelable(standardResolution, flags);
    }
}
