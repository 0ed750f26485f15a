package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for Stadium. createFromParcel hands all reading to Stadium's Parcel constructor.
 */
final class StadiumCreator implements Parcelable.Creator<Stadium> {

    @Override
    public final Stadium createFromParcel(final Parcel in) {
        return new Stadium(in);
    }

    @Override
    public final Stadium[] newArray(final int size) {
        return new Stadium[size];
    }
}
