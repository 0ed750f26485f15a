/*
 * Rebuilds Feed objects from a Parcel through Feed's Parcel constructor and allocates typed Feed
 * arrays.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new Feed(in);
    }

    public final Object[] newArray(int size) {
        return new Feed[size];
    }
}
