/*
 * Rebuilds Images objects from a Parcel through Images' Parcel constructor and allocates typed
 * Images arrays.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class ImagesCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new Images(in);
    }

    public final Object[] newArray(int size) {
        return new Images[size];
    }
}
