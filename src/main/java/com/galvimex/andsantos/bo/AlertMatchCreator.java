package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for AlertMatch. createFromParcel hands all reading to AlertMatch's Parcel constructor.
 */
final class AlertMatchCreator implements Parcelable.Creator<AlertMatch> {

    @Override
    public final AlertMatch createFromParcel(final Parcel in) {
        return new AlertMatch(in);
    }

    @Override
    public final AlertMatch[] newArray(final int size) {
        return new AlertMatch[size];
    }
}
