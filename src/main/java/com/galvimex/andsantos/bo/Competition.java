/*
 * Describes a competition season and has three ways to build one. The JSON constructor maps server
 * keys and turns a hex color string into an opaque ARGB int. The short constructor fills only id,
 * name, color and season, with zero or empty defaults for the rest. The Parcel constructor reads
 * the fields back in exactly the order writeToParcel writes them.
 */
package com.galvimex.andsantos.bo;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class Competition implements Parcelable {

    public final long seasonId;
    public final int compType;
    public final int color;
    public final int roundFormType;
    public final String areaName;
    public final String compFormat;
    public final int seasonName;
    public final long compId;
    public final String compName;
    public final int displayOrder;

    /**
     * Fields not passed in are set to 0 or empty strings here, while the JSON path passes -1 as
     * the fallback for its int fields.
     */
    public Competition(final long compId, final String compName, final int color, final long seasonId) {
        this.seasonId = seasonId;
        compType = 0;
        this.color = color;
        areaName = "";
        compFormat = "";
        seasonName = 0;
        roundFormType = 0;
        this.compId = compId;
        this.compName = compName;
        displayOrder = 0;
    }

    public Competition(JSONObject object) {

        seasonId = JsonUtils.optLong(object, "sid");
        compType = JsonUtils.optInt(object, "comp_type", -1);
        roundFormType = JsonUtils.optInt(object, "rnd_form_type", -1);
        areaName = JsonUtils.optString(object, "area_name");
        compFormat = JsonUtils.optString(object, "comp_format");
        seasonName = JsonUtils.optInt(object, "seas_name", -1);
        compId = JsonUtils.optLong(object, "cid");
        compName = JsonUtils.optString(object, "comp_name");
        displayOrder = JsonUtils.optInt(object, "display_order", -1);

        // white stays when the "#rrggbb" value is missing or malformed
        int c = Color.WHITE;

        try {
            // substring(1) drops the leading '#', so "#1a2b3c" leaves "1a2b3c", which parses in
            // base 16 to 0x1A2B3C.
            String col = JsonUtils.optString(object, "color").substring(1);
            c = Integer.parseInt(col, 16);
            // Six hex digits carry no alpha, so OR-ing in 0xFF000000 makes the color fully opaque:
            // 0x1A2B3C becomes 0xFF1A2B3C.
            c = c | 0xFF000000;
        } catch (NullPointerException e) {

        } catch (NumberFormatException e) {

        }
        color = c;
    }

    public Competition(Parcel in) {
        // Must read in the same sequence as writeToParcel; a mismatch would shift every later
        // field into the wrong slot.
        seasonId = in.readLong();
        compType = in.readInt();
        color = in.readInt();
        roundFormType = in.readInt();
        areaName = in.readString();
        compFormat = in.readString();
        seasonName = in.readInt();
        compId = in.readLong();
        compName = in.readString();
        displayOrder = in.readInt();
    }

    public static final Parcelable.Creator<Competition> CREATOR = new CompetitionCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(seasonId);
        parcel.writeInt(compType);
        parcel.writeInt(color);
        parcel.writeInt(roundFormType);
        parcel.writeString(areaName);
        parcel.writeString(compFormat);
        parcel.writeInt(seasonName);
        parcel.writeLong(compId);
        parcel.writeString(compName);
        parcel.writeInt(displayOrder);
    }
}
