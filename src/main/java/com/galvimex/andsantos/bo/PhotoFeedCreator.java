package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for PhotoFeed. createFromParcel hands all reading to PhotoFeed's Parcel constructor.
 */
final class PhotoFeedCreator implements Parcelable.Creator<PhotoFeed> {

    @Override
    public final PhotoFeed createFromParcel(final Parcel in) {
        return new PhotoFeed(in);
    }

    @Override
    public final PhotoFeed[] newArray(final int size) {
        return new PhotoFeed[size];
    }
}
