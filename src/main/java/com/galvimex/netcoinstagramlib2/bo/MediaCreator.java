/*
 * Rebuilds Media objects from a Parcel through Media's Parcel constructor and allocates typed
 * Media arrays.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new Media(in);
    }

    public final Object[] newArray(int size) {
        return new Media[size];
    }
}
