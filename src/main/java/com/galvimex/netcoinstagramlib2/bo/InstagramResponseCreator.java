/*
 * Rebuilds InstagramResponse objects from a Parcel and allocates arrays of them; the raw type
 * leaves the payload type open.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class InstagramResponseCreator implements Parcelable.Creator<InstagramResponse> {
    public final InstagramResponse createFromParcel(Parcel in) {
        return new InstagramResponse<>(in);
    }
    public final InstagramResponse[] newArray(int size) { return new InstagramResponse[size]; }
}
