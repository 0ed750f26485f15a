/*
 * Rebuilds InstagramCollection objects from a Parcel through their Parcel constructor and
 * allocates typed InstagramCollection arrays for unmarshalling.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class InstagramCollectionCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new InstagramCollection(in);
    }

    public final Object[] newArray(int size) {
        return new InstagramCollection[size];
    }
}
