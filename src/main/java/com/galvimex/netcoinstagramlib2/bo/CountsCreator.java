/*
 * Rebuilds Counts objects from a Parcel through Counts' Parcel constructor and allocates typed
 * Counts arrays.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class CountsCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new Counts(in);
    }

    public final Object[] newArray(int size) {
        return new Counts[size];
    }
}
