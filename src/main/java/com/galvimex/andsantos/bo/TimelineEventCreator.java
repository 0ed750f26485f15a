package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for TimelineEvent. createFromParcel hands all reading to TimelineEvent's Parcel
 * constructor.
 */
final class TimelineEventCreator implements Parcelable.Creator<TimelineEvent> {

    @Override
    public final TimelineEvent createFromParcel(final Parcel in) {
        return new TimelineEvent(in);
    }

    @Override
    public final TimelineEvent[] newArray(final int size) {
        return new TimelineEvent[size];
    }
}
