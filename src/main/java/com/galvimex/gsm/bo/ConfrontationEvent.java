/*
 * Builds one past meeting of two teams from a JSON object, including its nested goal list, and
 * rebuilds it from a Parcel. Team A reads the "t1_" keys and team B the "t2_" keys; writeToParcel
 * and the Parcel constructor must list the fields in the same order, with the event list last.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A past meeting of two teams: a match in the feed's match shape (see {@link Match}) with its
 * goals under "events" ({@link GameEvent}).
 */
public class ConfrontationEvent implements Parcelable {

    public final long teamAId;
    public final String teamAName;
    public final boolean teamALogoType;
    public final int teamAScore;
    public final long teamBId;
    public final String teamBName;
    public final boolean teamBLogoType;
    public final int teamBScore;
    /**
     * The play day at UTC midnight, in milliseconds.
     */
    public final long date;
    /**
     * Initialised before either constructor body runs, so both can append to it; it is never null.
     */
    public final ArrayList<GameEvent> events = new ArrayList<GameEvent>();

    public ConfrontationEvent(final JSONObject object) {
        teamAId = JsonUtils.optLong(object, "t1_id");
        teamAName = JsonUtils.optString(object, "t1_name");
        // Any non-zero "t1_logo" counts as true, so 1 and 2 both give true and a missing key falls
        // back to 0, giving false.
        teamALogoType = JsonUtils.optInt(object, "t1_logo", 0) != 0;
        teamAScore = JsonUtils.optInt(object, "t1_score", 0);
        teamBId = JsonUtils.optLong(object, "t2_id");
        teamBName = JsonUtils.optString(object, "t2_name");
        teamBLogoType = JsonUtils.optInt(object, "t2_logo", 0) != 0;
        teamBScore = JsonUtils.optInt(object, "t2_score", 0);
        date = Match.parseDay(JsonUtils.optString(object, "day"));
        final JSONArray array = object.optJSONArray("events");
        // The null check inside the loop condition lets a missing or non-array "events" yield an
        // empty list instead of failing.
        for (int i = 0; array != null && i < array.length(); i++) {
            events.add(new GameEvent(array.optJSONObject(i)));
        }
    }

    public ConfrontationEvent(final Parcel in) {
        teamAId = in.readLong();
        teamAName = in.readString();
        teamALogoType = in.readInt() != 0;
        teamAScore = in.readInt();
        teamBId = in.readLong();
        teamBName = in.readString();
        teamBLogoType = in.readInt() != 0;
        teamBScore = in.readInt();
        date = in.readLong();
        // Fills the existing list in place through GameEvent.CREATOR, matching the writeTypedList
        // call at the end of writeToParcel.
        in.readTypedList(events, GameEvent.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeLong(teamAId);
        parcel.writeString(teamAName);
        parcel.writeInt(teamALogoType ? 1 : 0);
        parcel.writeInt(teamAScore);
        parcel.writeLong(teamBId);
        parcel.writeString(teamBName);
        parcel.writeInt(teamBLogoType ? 1 : 0);
        parcel.writeInt(teamBScore);
        parcel.writeLong(date);
        parcel.writeTypedList(events);
    }

    /**
     * Android looks up a Parcelable's public static CREATOR field by name when it rebuilds one
     * from a Parcel.
     */
    public static final Parcelable.Creator<ConfrontationEvent> CREATOR = new Parcelable.Creator<ConfrontationEvent>() {
        @Override
        public ConfrontationEvent createFromParcel(final Parcel in) {
            return new ConfrontationEvent(in);
        }

        @Override
        public ConfrontationEvent[] newArray(final int size) {
            return new ConfrontationEvent[size];
        }
    };
}
