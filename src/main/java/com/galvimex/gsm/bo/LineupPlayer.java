package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A player of a starting lineup, {"name":"Pelé", "pos":"A"}, placed on a 100 x 60 pitch
 * by the formation: the depth from the goal follows the line of his position, and the players of
 * one line spread evenly across the width in the feed's order.
 */
public class LineupPlayer implements Parcelable {

    /**
     * The lines of a formation, from the goal out, each with its depth on the pitch.
     */
    public enum Position {
        GK(4), D1(13), D2(19), DM(25), M(32), AM(40), A(48), UNKNOWN(-1);

        final int depth;

        Position(final int depth) {
            this.depth = depth;
        }

        static Position of(final String code) {
            for (final Position position : values()) {
                if (position.name().equals(code)) {
                    return position;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * One coordinate in pitch units.
     */
    public static final class Coordinate {
        public final int position;

        Coordinate(final int position) {
            this.position = position;
        }

        static Coordinate of(final int position) {
            return position < 0 ? null : new Coordinate(position);
        }
    }

    private static final int PITCH_WIDTH = 100;

    public final String name;
    public final Position position;
    /**
     * Across the pitch and from the goal; both null for a player of no known line.
     */
    public final Coordinate xPosition, yPosition;

    /**
     * The player at index (from 0) among the lineCount players of his line.
     */
    public LineupPlayer(final JSONObject object, final int index, final int lineCount) {
        name = JsonUtils.optString(object, "name");
        position = Position.of(JsonUtils.optString(object, "pos"));
        final boolean placed = position != Position.UNKNOWN;
        xPosition = placed ? new Coordinate(PITCH_WIDTH * (index + 1) / (lineCount + 1)) : null;
        yPosition = placed ? new Coordinate(position.depth) : null;
    }

    public LineupPlayer(final Parcel in) {
        name = in.readString();
        position = Position.values()[in.readInt()];
        xPosition = Coordinate.of(in.readInt());
        yPosition = Coordinate.of(in.readInt());
    }

    /**
     * The line of a feed entry, to count the players of each line before placing them.
     */
    public static Position lineOf(final JSONObject object) {
        return Position.of(JsonUtils.optString(object, "pos"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(name);
        parcel.writeInt(position.ordinal());
        // -1 stands for a missing coordinate
        parcel.writeInt(xPosition != null ? xPosition.position : -1);
        parcel.writeInt(yPosition != null ? yPosition.position : -1);
    }

    public static final Parcelable.Creator<LineupPlayer> CREATOR = new Parcelable.Creator<LineupPlayer>() {
        @Override
        public LineupPlayer createFromParcel(final Parcel in) {
            return new LineupPlayer(in);
        }

        @Override
        public LineupPlayer[] newArray(final int size) {
            return new LineupPlayer[size];
        }
    };
}
