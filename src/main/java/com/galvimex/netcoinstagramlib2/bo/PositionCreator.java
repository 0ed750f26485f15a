/*
 * Rebuilds Position objects from a Parcel through Position's Parcel constructor and allocates
 * typed Position arrays for unmarshalling.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class PositionCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new Position(in);
    }

    public final Object[] newArray(int size) {
        return new Position[size];
    }
}
