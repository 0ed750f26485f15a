package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for Competition. createFromParcel hands all reading to Competition's Parcel constructor.
 */
final class CompetitionCreator implements Parcelable.Creator<Competition> {

    @Override
    public final Competition createFromParcel(final Parcel in) {
        return new Competition(in);
    }

    @Override
    public final Competition[] newArray(final int size) {
        return new Competition[size];
    }
}
