/*
 * Rebuilds User objects from a Parcel through User's Parcel constructor and allocates typed User
 * arrays.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new User(in);
    }

    public final Object[] newArray(int size) {
        return new User[size];
    }
}
