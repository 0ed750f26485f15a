package com.galvimex.gsm.bo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A player as the football-data feed counts him in a competition (team members, top scorers,
 * cards): {"name":"Pelé", "team_id":11, "played":20, "goals":12, "yellow":3, "red":0}.
 * Unlike the club's own squad player ({@link com.galvimex.andsantos.bo.Player}), who comes from
 * the club's site with his profile.
 */
public class Player implements Parcelable {

    public final String name;
    public final long teamId;
    public final int gamesPlayed;
    public final int goals;
    public final int yellowCards;
    public final int redCards;

    /**
     * The context is the workers' usual argument; the feed's values need none.
     */
    public Player(final Context context, final JSONObject object) {
        name = JsonUtils.optString(object, "name");
        teamId = JsonUtils.optLong(object, "team_id");
        gamesPlayed = JsonUtils.optInt(object, "played", 0);
        goals = JsonUtils.optInt(object, "goals", 0);
        yellowCards = JsonUtils.optInt(object, "yellow", 0);
        redCards = JsonUtils.optInt(object, "red", 0);
    }

    public Player(final Parcel in) {
        name = in.readString();
        teamId = in.readLong();
        gamesPlayed = in.readInt();
        goals = in.readInt();
        yellowCards = in.readInt();
        redCards = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(name);
        parcel.writeLong(teamId);
        parcel.writeInt(gamesPlayed);
        parcel.writeInt(goals);
        parcel.writeInt(yellowCards);
        parcel.writeInt(redCards);
    }

    public static final Parcelable.Creator<Player> CREATOR = new Parcelable.Creator<Player>() {
        @Override
        public Player createFromParcel(final Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(final int size) {
            return new Player[size];
        }
    };
}
