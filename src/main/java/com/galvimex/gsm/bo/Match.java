/*
 * Turns one match object of the feed into an immutable value and carries it between components as
 * a Parcelable. The JSON constructor reads each field by key, scales kick-off from seconds to
 * milliseconds, turns the day string into UTC midnight through parseDay, and formats the live
 * minute once with the Context, so the Parcel copy needs no Context. writeToParcel and
 * Match(Parcel) visit the same fields in the same order. isLive and postponed are never written;
 * both constructors recompute them from status, and isFinished reads status on each call.
 */
package com.galvimex.gsm.bo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;
import com.galvimex.gsm.StringResourceIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * One match of the football-data feed, the same shape in every feed that lists matches:
 * <pre>
 * {"id":1001, "cid":8, "comp_name":"Série A", "phase":"Round 12",
 *  "status":"Fixture"|"Playing"|"Played"|"Postponed",
 *  "day":"2015-03-08", "kickoff":1425852000, "minute":67, "venue":"Vila Belmiro",
 *  "t1_id":11, "t1_name":"Santos", "t1_logo":1, "t1_score":2, "t1_pen":0,
 *  "t2_id":22, "t2_name":"Palmeiras", "t2_logo":0, "t2_score":1, "t2_pen":0,
 *  "a_but":0, "a_time":0, "a_comp":0}
 * </pre>
 * day is the play day (UTC), kickoff the kick-off in Unix seconds (absent or 0 while the time is
 * not fixed), t*_logo 1 when the team has its own logo, a_* the alerts the feed knows for the
 * device (goals, kick-off, lineups).
 */
public class Match implements Parcelable {

    /**
     * These are compared with the constant as receiver, so a null status gives false instead of
     * throwing. Any other status string, such as Fixture, leaves isLive, postponed and isFinished
     * all false.
     */
    private static final String PLAYING = "Playing";
    private static final String PLAYED = "Played";
    private static final String POSTPONED = "Postponed";

    public final long id;
    public final long competitionId;
    public final String competitionName;
    public final String phaseName;
    public final String status;
    /**
     * Read for every match, but turned into minuteText only when the status is Playing.
     */
    public final int minute;
    /**
     * The feed sends the three alert switches as ints, and any non-zero value counts as on, so 2
     * gives true just as 1 does.
     */
    public final boolean goalAlert;
    public final boolean kickOffAlert;
    public final boolean lineupsAlert;

    public final long team1Id;
    public final String team1Name;
    public final boolean team1HasLogo;
    public final int team1Score;
    public final int team1PenaltyScore;

    public final long team2Id;
    public final String team2Name;
    public final boolean team2HasLogo;
    public final int team2Score;
    public final int team2PenaltyScore;

    /**
     * Kick-off in UTC milliseconds, 0 while unknown.
     */
    public final long kickOffTime;
    /**
     * The play day at UTC midnight, in milliseconds.
     */
    public final long playDay;
    public final String venueName;
    /**
     * Derived from status rather than read from the feed or the parcel, so it always agrees with
     * status.
     */
    public final boolean isLive;
    public final boolean postponed;
    /**
     * The minute as shown while the match is played, else null.
     */
    private final String minuteText;

    /**
     * The context is used only to format the live minute; every other field comes straight from
     * the object.
     */
    public Match(final Context context, final JSONObject object) {
        id = JsonUtils.optLong(object, "id");
        competitionId = JsonUtils.optLong(object, "cid");
        competitionName = JsonUtils.optString(object, "comp_name");
        phaseName = JsonUtils.optString(object, "phase");
        status = JsonUtils.optString(object, "status");
        minute = JsonUtils.optInt(object, "minute", 0);
        goalAlert = JsonUtils.optInt(object, "a_but", 0) != 0;
        kickOffAlert = JsonUtils.optInt(object, "a_time", 0) != 0;
        lineupsAlert = JsonUtils.optInt(object, "a_comp", 0) != 0;

        team1Id = JsonUtils.optLong(object, "t1_id");
        team1Name = JsonUtils.optString(object, "t1_name");
        team1HasLogo = JsonUtils.optInt(object, "t1_logo", 0) != 0;
        team1Score = JsonUtils.optInt(object, "t1_score", 0);
        team1PenaltyScore = JsonUtils.optInt(object, "t1_pen", 0);

        team2Id = JsonUtils.optLong(object, "t2_id");
        team2Name = JsonUtils.optString(object, "t2_name");
        team2HasLogo = JsonUtils.optInt(object, "t2_logo", 0) != 0;
        team2Score = JsonUtils.optInt(object, "t2_score", 0);
        team2PenaltyScore = JsonUtils.optInt(object, "t2_pen", 0);

        // Feed seconds times 1000, so 1425852000 becomes 1425852000000; a 0 from the feed stays 0,
        // the unknown marker.
        kickOffTime = JsonUtils.optLong(object, "kickoff") * 1000L;
        playDay = parseDay(JsonUtils.optString(object, "day"));
        venueName = JsonUtils.optString(object, "venue");
        isLive = PLAYING.equals(status);
        postponed = POSTPONED.equals(status);
        // Formatted here because the Parcel constructor has no Context. A match that is not live
        // keeps null, which writeString and readString carry through the parcel as null.
        minuteText = isLive ? context.getString(StringResourceIds.minuteFormat, minute) : null;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one side must go at the
     * same spot on the other, or every later value is read into the wrong field.
     */
    public Match(final Parcel in) {
        id = in.readLong();
        competitionId = in.readLong();
        competitionName = in.readString();
        phaseName = in.readString();
        status = in.readString();
        minute = in.readInt();
        goalAlert = in.readInt() != 0;
        kickOffAlert = in.readInt() != 0;
        lineupsAlert = in.readInt() != 0;

        team1Id = in.readLong();
        team1Name = in.readString();
        team1HasLogo = in.readInt() != 0;
        team1Score = in.readInt();
        team1PenaltyScore = in.readInt();

        team2Id = in.readLong();
        team2Name = in.readString();
        team2HasLogo = in.readInt() != 0;
        team2Score = in.readInt();
        team2PenaltyScore = in.readInt();

        kickOffTime = in.readLong();
        playDay = in.readLong();
        venueName = in.readString();
        // Not in the parcel; recomputed from the status just read, as the JSON constructor does.
        isLive = PLAYING.equals(status);
        postponed = POSTPONED.equals(status);
        minuteText = in.readString();
    }

    /**
     * Midnight UTC of a "yyyy-MM-dd" day, 0 when it is missing or malformed.
     */
    static long parseDay(final String day) {
        // Pinned to UTC, so "2015-03-08" parses to midnight UTC of that day whatever the device's
        // zone.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // A null day gives 0 without parsing, and a string with no leading date makes parse
            // throw ParseException, caught below as 0. DateFormat.parse(String) needs only a valid
            // prefix, so text after the date is ignored.
            return day != null ? format.parse(day).getTime() : 0;
        } catch (final ParseException e) {
            return 0;
        }
    }

    /**
     * The final whistle has gone.
     */
    public boolean isFinished() {
        // Only Played counts; Playing and Postponed both give false.
        return PLAYED.equals(status);
    }

    public String getMinuteText() {
        return minuteText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Match(Parcel) reads in this order.
        parcel.writeLong(id);
        parcel.writeLong(competitionId);
        parcel.writeString(competitionName);
        parcel.writeString(phaseName);
        parcel.writeString(status);
        parcel.writeInt(minute);
        parcel.writeInt(goalAlert ? 1 : 0);
        parcel.writeInt(kickOffAlert ? 1 : 0);
        parcel.writeInt(lineupsAlert ? 1 : 0);
        parcel.writeLong(team1Id);
        parcel.writeString(team1Name);
        parcel.writeInt(team1HasLogo ? 1 : 0);
        parcel.writeInt(team1Score);
        parcel.writeInt(team1PenaltyScore);
        parcel.writeLong(team2Id);
        parcel.writeString(team2Name);
        parcel.writeInt(team2HasLogo ? 1 : 0);
        parcel.writeInt(team2Score);
        parcel.writeInt(team2PenaltyScore);
        parcel.writeLong(kickOffTime);
        parcel.writeLong(playDay);
        parcel.writeString(venueName);
        // Written last and read last by Match(Parcel). It carries the minute already formatted, so
        // the receiving side needs no Context.
        parcel.writeString(minuteText);
    }

    /**
     * Parcel and Bundle use this to rebuild matches, for example lists put with
     * putParcelableArrayList.
     */
    public static final Parcelable.Creator<Match> CREATOR = new Parcelable.Creator<Match>() {
        @Override
        public Match createFromParcel(final Parcel in) {
            return new Match(in);
        }

        @Override
        public Match[] newArray(final int size) {
            return new Match[size];
        }
    };
}
