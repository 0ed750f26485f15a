package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for Feed. createFromParcel hands all reading to Feed's Parcel constructor.
 */
final class FeedCreator implements Parcelable.Creator<Feed> {

    @Override
    public final Feed createFromParcel(final Parcel in) {
        return new Feed(in);
    }

    @Override
    public final Feed[] newArray(final int size) {
        return new Feed[size];
    }
}
