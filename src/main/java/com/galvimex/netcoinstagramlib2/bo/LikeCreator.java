/*
 * Rebuilds Like objects from a Parcel through Like's Parcel constructor and allocates typed Like
 * arrays.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class LikeCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new Like(in);
    }

    public final Object[] newArray(int size) {
        return new Like[size];
    }
}
