package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for MatchStats. createFromParcel hands all reading to MatchStats's Parcel constructor.
 */
final class MatchStatsCreator implements Parcelable.Creator<MatchStats> {

    @Override
    public final MatchStats createFromParcel(final Parcel in) {
        return new MatchStats(in);
    }

    @Override
    public final MatchStats[] newArray(final int size) {
        return new MatchStats[size];
    }
}
