package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for History. createFromParcel hands all reading to History's Parcel constructor.
 */
final class HistoryCreator implements Parcelable.Creator<History> {

    @Override
    public final History createFromParcel(final Parcel in) {
        return new History(in);
    }

    @Override
    public final History[] newArray(final int size) {
        return new History[size];
    }
}
