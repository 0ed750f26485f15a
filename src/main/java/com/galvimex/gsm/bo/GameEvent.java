/*
 * Holds one goal or other event of a past match, parsed from a JSON object or rebuilt from a
 * Parcel, and is the element type of ConfrontationEvent's event list. The Parcel constructor reads
 * type, side flag, minute and player in the order writeToParcel writes them.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * An event of a past match, in the timeline's shape: {"type":"Goals", "minute":12, "ml":1,
 * "player":"Pelé"}; ml is 1 for the first team's side.
 */
public class GameEvent implements Parcelable {

    public final String type;
    public final boolean isTeamA;
    public final int minute;
    public final String playerName;

    public GameEvent(final JSONObject object) {
        type = JsonUtils.optString(object, "type");
        // Any non-zero "ml" means team A; a missing key falls back to 0 and so means team B.
        isTeamA = JsonUtils.optInt(object, "ml", 0) != 0;
        minute = JsonUtils.optInt(object, "minute", 0);
        playerName = JsonUtils.optString(object, "player");
    }

    public GameEvent(final Parcel in) {
        type = in.readString();
        isTeamA = in.readInt() != 0;
        minute = in.readInt();
        playerName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(type);
        // The flag travels as an int, 1 or 0, and the Parcel constructor turns it back with != 0.
        parcel.writeInt(isTeamA ? 1 : 0);
        parcel.writeInt(minute);
        parcel.writeString(playerName);
    }

    public static final Parcelable.Creator<GameEvent> CREATOR = new Parcelable.Creator<GameEvent>() {
        @Override
        public GameEvent createFromParcel(final Parcel in) {
            return new GameEvent(in);
        }

        @Override
        public GameEvent[] newArray(final int size) {
            return new GameEvent[size];
        }
    };
}
