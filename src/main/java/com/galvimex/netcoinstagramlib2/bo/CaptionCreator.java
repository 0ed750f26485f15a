/*
 * Parcelable creator for Caption: rebuilds a Caption through its Parcel constructor and allocates
 * Caption arrays of the requested size.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class CaptionCreator implements Parcelable.Creator<Caption> {

    @Override
    public final Caption createFromParcel(final Parcel pIn) {
        return new Caption(pIn);
    }

    @Override
    public final Caption[] newArray(final int pSize) {
        return new Caption[pSize];
    }
}
