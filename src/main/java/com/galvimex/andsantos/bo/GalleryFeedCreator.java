package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for GalleryFeed. createFromParcel hands all reading to GalleryFeed's Parcel constructor.
 */
final class GalleryFeedCreator implements Parcelable.Creator<GalleryFeed> {

    @Override
    public final GalleryFeed createFromParcel(final Parcel in) {
        return new GalleryFeed(in);
    }

    @Override
    public final GalleryFeed[] newArray(final int size) {
        return new GalleryFeed[size];
    }
}
