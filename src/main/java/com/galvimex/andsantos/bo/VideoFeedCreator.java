package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for VideoFeed. createFromParcel hands all reading to VideoFeed's Parcel constructor.
 */
final class VideoFeedCreator implements Parcelable.Creator<VideoFeed> {

    @Override
    public final VideoFeed createFromParcel(final Parcel in) {
        return new VideoFeed(in);
    }

    @Override
    public final VideoFeed[] newArray(final int size) {
        return new VideoFeed[size];
    }
}
