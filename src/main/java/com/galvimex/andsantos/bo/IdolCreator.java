package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for Idol. createFromParcel hands all reading to Idol's Parcel constructor.
 */
final class IdolCreator implements Parcelable.Creator<Idol> {

    @Override
    public final Idol createFromParcel(final Parcel in) {
        return new Idol(in);
    }

    @Override
    public final Idol[] newArray(final int size) {
        return new Idol[size];
    }
}
