/*
 * Adds a parcelable list of data items to the base Instagram response fields.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstagramListResponse<T extends Parcelable> extends BaseInstagramResponse {

    /**
     * Holds the data items.
     */
    @SerializedName("data")
    public List<T> data;

    protected InstagramListResponse(Parcel in) {
        // The base class reads its fields first and the list comes second, the same order
        // writeToParcel writes them.
        super(in);
        data = in.readArrayList(getClass().getClassLoader());
    }

    public static final Parcelable.Creator<InstagramListResponse> CREATOR = new InstagramListResponseCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(data);
    }
}
