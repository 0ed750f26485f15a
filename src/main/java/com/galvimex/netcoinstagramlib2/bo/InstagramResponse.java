/*
 * Adds one parcelable data item after the shared meta and pagination; the parcel holds meta,
 * pagination, then data, in the same order for writing and reading.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An answer whose data is one item.
 */
public class InstagramResponse<T extends Parcelable> extends BaseInstagramResponse {

    /**
     * Holds the data item.
     */
    @SerializedName("data")
    public T data;

    protected InstagramResponse(Parcel in) {
        super(in);
        // Must stay after super(in), which mirrors writeToParcel writing data last.
        data = in.readParcelable(getClass().getClassLoader());
    }

    public static final Parcelable.Creator<InstagramResponse> CREATOR = new InstagramResponseCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
