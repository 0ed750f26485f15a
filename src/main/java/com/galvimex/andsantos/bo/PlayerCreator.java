package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for Player. createFromParcel hands all reading to Player's Parcel constructor.
 */
final class PlayerCreator implements Parcelable.Creator<Player> {

    @Override
    public final Player createFromParcel(final Parcel in) {
        return new Player(in);
    }

    @Override
    public final Player[] newArray(final int size) {
        return new Player[size];
    }
}
