/*
 * Holds one team alert the device has registered, as parsed from the alerts feed, and moves it
 * through Bundles as a Parcelable. Unlike Match, it keeps the three switches as raw ints (0 off, 1
 * on) instead of booleans. Both constructors fill the same four fields, and writeToParcel writes
 * them in the order the Parcel constructor reads them.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A team alert of the device, as the alerts API lists it:
 * {"team_id":11, "comp_id":0, "a_but":1, "a_time":0, "a_comp":1}. Each switch is 0 (off) or 1.
 */
public class TeamAlert implements Parcelable {

    public final long teamId;
    /**
     * Goals.
     */
    public final int goalAlert;
    /**
     * Kick-off and the other time events.
     */
    public final int kickOffAlert;
    /**
     * Lineups.
     */
    public final int lineupsAlert;

    /**
     * Each switch is given 0, meaning off, as its fallback.
     */
    public TeamAlert(final JSONObject object) {
        teamId = JsonUtils.optLong(object, "team_id");
        goalAlert = JsonUtils.optInt(object, "a_but", 0);
        kickOffAlert = JsonUtils.optInt(object, "a_time", 0);
        lineupsAlert = JsonUtils.optInt(object, "a_comp", 0);
    }

    /**
     * Reads teamId and then the goal, kick-off and lineups switches, the order writeToParcel
     * writes them.
     */
    public TeamAlert(final Parcel in) {
        teamId = in.readLong();
        goalAlert = in.readInt();
        kickOffAlert = in.readInt();
        lineupsAlert = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeLong(teamId);
        parcel.writeInt(goalAlert);
        parcel.writeInt(kickOffAlert);
        parcel.writeInt(lineupsAlert);
    }

    public static final Parcelable.Creator<TeamAlert> CREATOR = new Parcelable.Creator<TeamAlert>() {
        @Override
        public TeamAlert createFromParcel(final Parcel in) {
            return new TeamAlert(in);
        }

        @Override
        public TeamAlert[] newArray(final int size) {
            return new TeamAlert[size];
        }
    };
}
