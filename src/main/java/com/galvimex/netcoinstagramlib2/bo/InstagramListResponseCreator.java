/*
 * Rebuilds InstagramListResponse objects from a Parcel and allocates arrays of them; the creator
 * uses the raw type, so the element type is not fixed here.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class InstagramListResponseCreator implements Parcelable.Creator<InstagramListResponse> {
    public final InstagramListResponse createFromParcel(Parcel in) {
        return new InstagramListResponse<>(in);
    }
    public final InstagramListResponse[] newArray(int size) {
        return new InstagramListResponse[size];
    }
}
