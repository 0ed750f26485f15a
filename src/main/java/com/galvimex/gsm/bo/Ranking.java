/*
 * Holds one team's row of a competition table as the feed gives it and carries it through Bundles
 * as a Parcelable. The JSON constructor fills each field by key, passing 0 as the fallback for
 * every count. writeToParcel and the Parcel constructor write and read the same ten fields in the
 * same order.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A team's row of a table: {"rank":1, "team_id":11, "team_name":"Santos FC",
 * "display_name":"Santos", "won":8, "drawn":3, "lost":1, "goals_for":25, "goals_against":9,
 * "points":27}.
 */
public class Ranking implements Parcelable {

    /**
     * The feed's place in the table. GetRankingWorker sorts each group on it in ascending order,
     * while GetTeamSeasonStats keeps rows in feed order.
     */
    public final int rank;
    public final long teamId;
    public final String teamName;
    public final String displayName;
    public final int won;
    public final int drawn;
    public final int lost;
    public final int goalsFor;
    public final int goalsAgainst;
    public final int points;

    /**
     * Takes no Context, unlike Match and Player, since no field here needs resources.
     */
    public Ranking(final JSONObject object) {
        rank = JsonUtils.optInt(object, "rank", 0);
        teamId = JsonUtils.optLong(object, "team_id");
        teamName = JsonUtils.optString(object, "team_name");
        displayName = JsonUtils.optString(object, "display_name");
        won = JsonUtils.optInt(object, "won", 0);
        drawn = JsonUtils.optInt(object, "drawn", 0);
        lost = JsonUtils.optInt(object, "lost", 0);
        goalsFor = JsonUtils.optInt(object, "goals_for", 0);
        goalsAgainst = JsonUtils.optInt(object, "goals_against", 0);
        points = JsonUtils.optInt(object, "points", 0);
    }

    /**
     * Reads rank, teamId, the two names, then the six counts, the order writeToParcel uses.
     * Reordering one side shifts every later value into the wrong field.
     */
    public Ranking(final Parcel in) {
        rank = in.readInt();
        teamId = in.readLong();
        teamName = in.readString();
        displayName = in.readString();
        won = in.readInt();
        drawn = in.readInt();
        lost = in.readInt();
        goalsFor = in.readInt();
        goalsAgainst = in.readInt();
        points = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeInt(rank);
        parcel.writeLong(teamId);
        parcel.writeString(teamName);
        parcel.writeString(displayName);
        parcel.writeInt(won);
        parcel.writeInt(drawn);
        parcel.writeInt(lost);
        parcel.writeInt(goalsFor);
        parcel.writeInt(goalsAgainst);
        parcel.writeInt(points);
    }

    /**
     * Lets Bundle rebuild the lists the workers store with putParcelableArrayList.
     */
    public static final Parcelable.Creator<Ranking> CREATOR = new Parcelable.Creator<Ranking>() {
        @Override
        public Ranking createFromParcel(final Parcel in) {
            return new Ranking(in);
        }

        @Override
        public Ranking[] newArray(final int size) {
            return new Ranking[size];
        }
    };
}
