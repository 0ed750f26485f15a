/*
 * Per-match statistics made of fourteen int counters and one float possession. The JSON
 * constructor fills each counter with -1 as the fallback value. The Parcel constructor and
 * writeToParcel move the same fifteen fields in one fixed order, with possession as the single
 * float between offsides and attacks.
 */
package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class MatchStats implements Parcelable {

    public final int shotsWide;
    public final int shotsTarget;
    public final int fouls;
    public final int corners;
    public final int offsides;
    public final float possession;
    public final int attacks;
    public final int dangerousAttacks;
    public final int freeKicks;
    public final int goalKicks;
    public final int penalties;
    public final int shotsBlocked;
    public final int shotsWoodwork;
    public final int throwIns;
    public final int yellowCards;

    public MatchStats(JSONObject object) {
        // Each counter passes -1 as its fallback, so a fallback result can be told apart from a
        // genuine count of zero.
        shotsWide = JsonUtils.optInt(object, "shots_wide", -1);
        shotsTarget = JsonUtils.optInt(object, "shots_target", -1);
        fouls = JsonUtils.optInt(object, "fouls", -1);
        corners = JsonUtils.optInt(object, "corners", -1);
        offsides = JsonUtils.optInt(object, "offsides", -1);
        // Read as a long and widened to float, so the value stored by this path carries no
        // fractional part; only the parcel path moves it as a float.
        possession = JsonUtils.optLong(object, "possession");
        attacks = JsonUtils.optInt(object, "attacks", -1);
        dangerousAttacks = JsonUtils.optInt(object, "dangerous_attacks", -1);
        freeKicks = JsonUtils.optInt(object, "free_kicks", -1);
        goalKicks = JsonUtils.optInt(object, "goal_kicks", -1);
        penalties = JsonUtils.optInt(object, "penalties", -1);
        shotsBlocked = JsonUtils.optInt(object, "shots_blocked", -1);
        shotsWoodwork = JsonUtils.optInt(object, "shots_woodwork", -1);
        throwIns = JsonUtils.optInt(object, "throw_ins", -1);
        yellowCards= JsonUtils.optInt(object, "yellow cards", -1);
    }

    /**
     * Reads must stay in step with writeToParcel; readFloat for possession sits in the sixth slot,
     * and swapping it with an int read would misinterpret the bits of both values.
     */
    public MatchStats(Parcel in) {
        shotsWide = in.readInt();
        shotsTarget = in.readInt();
        fouls = in.readInt();
        corners = in.readInt();
        offsides = in.readInt();
        possession = in.readFloat();
        attacks = in.readInt();
        dangerousAttacks = in.readInt();
        freeKicks = in.readInt();
        goalKicks = in.readInt();
        penalties = in.readInt();
        shotsBlocked = in.readInt();
        shotsWoodwork = in.readInt();
        throwIns = in.readInt();
        yellowCards= in.readInt();
    }

    public static final Parcelable.Creator<MatchStats> CREATOR = new MatchStatsCreator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(shotsWide);
        parcel.writeInt(shotsTarget);
        parcel.writeInt(fouls);
        parcel.writeInt(corners);
        parcel.writeInt(offsides);
        // Written as a float in the sixth position, matching the readFloat in the Parcel
        // constructor.
        parcel.writeFloat(possession);
        parcel.writeInt(attacks);
        parcel.writeInt(dangerousAttacks);
        parcel.writeInt(freeKicks);
        parcel.writeInt(goalKicks);
        parcel.writeInt(penalties);
        parcel.writeInt(shotsBlocked);
        parcel.writeInt(shotsWoodwork);
        parcel.writeInt(throwIns);
        parcel.writeInt(yellowCards);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
