package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for Trophy. createFromParcel hands all reading to Trophy's Parcel constructor.
 */
final class TrophyCreator implements Parcelable.Creator<Trophy> {

    @Override
    public final Trophy createFromParcel(final Parcel in) {
        return new Trophy(in);
    }

    @Override
    public final Trophy[] newArray(final int size) {
        return new Trophy[size];
    }
}
