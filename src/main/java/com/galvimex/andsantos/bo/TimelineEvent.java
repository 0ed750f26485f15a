package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * An event of a match timeline: {"type":"Goals", "minute":12, "ml":1, "player":"Pelé"}. ml is 1
 * for the first team's side. Types: "Goals", "Bookings" (with "card": "YC", "Y2C" or "RC"),
 * "SubsIn" (with "player_in"), "SubsOut" (with "player_out"), and "Times", a period marker whose
 * "label" is shown.
 */
public class TimelineEvent implements Parcelable {

    public final String type;
    public final boolean isTeamA;
    public final int minute;
    public final String playerName;
    public final String cardType;
    /**
     * Set again when the timeline joins a substitution's two events.
     */
    public String subsInName;
    public final String subsOutName;
    public final String timeLabel;

    public TimelineEvent(final JSONObject object) {
        type = JsonUtils.optString(object, "type");
        isTeamA = JsonUtils.optInt(object, "ml", 0) != 0;
        minute = JsonUtils.optInt(object, "minute", 0);
        playerName = JsonUtils.optString(object, "player");
        cardType = JsonUtils.optString(object, "card");
        subsInName = JsonUtils.optString(object, "player_in");
        subsOutName = JsonUtils.optString(object, "player_out");
        timeLabel = JsonUtils.optString(object, "label");
    }

    public TimelineEvent(final Parcel in) {
        type = in.readString();
        isTeamA = in.readInt() != 0;
        minute = in.readInt();
        playerName = in.readString();
        cardType = in.readString();
        subsInName = in.readString();
        subsOutName = in.readString();
        timeLabel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(type);
        parcel.writeInt(isTeamA ? 1 : 0);
        parcel.writeInt(minute);
        parcel.writeString(playerName);
        parcel.writeString(cardType);
        parcel.writeString(subsInName);
        parcel.writeString(subsOutName);
        parcel.writeString(timeLabel);
    }

    public static final Parcelable.Creator<TimelineEvent> CREATOR = new TimelineEventCreator();
}
