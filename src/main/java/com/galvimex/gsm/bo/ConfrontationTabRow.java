/*
 * Holds one row of a head-to-head comparison, a label and one number per team, read from JSON or
 * from a Parcel. writeToParcel writes the string and then both longs in the order the Parcel
 * constructor reads them back.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A row of the head-to-head table: {"type":"wins", "t1":3, "t2":2}, the count of each team.
 */
public class ConfrontationTabRow implements Parcelable {

    public final String type;
    /**
     * Counts are kept as long; team1Value comes from "t1" and team2Value from "t2", the same t1/t2
     * sides that ConfrontationEvent uses.
     */
    public final long team1Value;
    public final long team2Value;

    public ConfrontationTabRow(final JSONObject object) {
        type = JsonUtils.optString(object, "type");
        team1Value = JsonUtils.optLong(object, "t1");
        team2Value = JsonUtils.optLong(object, "t2");
    }

    public ConfrontationTabRow(final Parcel in) {
        type = in.readString();
        team1Value = in.readLong();
        team2Value = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(type);
        parcel.writeLong(team1Value);
        parcel.writeLong(team2Value);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild rows from a Parcel.
     */
    public static final Parcelable.Creator<ConfrontationTabRow> CREATOR = new Parcelable.Creator<ConfrontationTabRow>() {
        @Override
        public ConfrontationTabRow createFromParcel(final Parcel in) {
            return new ConfrontationTabRow(in);
        }

        @Override
        public ConfrontationTabRow[] newArray(final int size) {
            return new ConfrontationTabRow[size];
        }
    };
}
