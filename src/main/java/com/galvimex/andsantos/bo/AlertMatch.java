/*
 * Holds three alert flags and an id for one match, built from a JSON object or from a Parcel. The
 * flags are written back to a Parcel in the same order they are read, so instances can travel in
 * Intents or Bundles.
 */
package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class AlertMatch implements Parcelable {

    public final boolean alertComp;
    public final boolean alertTime;
    public final boolean alertButton;
    public final long id;

    public AlertMatch(final long id, final boolean alertComp, final boolean alertTime, final boolean alertButton) {
        this.alertComp = alertComp;
        this.alertTime = alertTime;
        this.alertButton = alertButton;
        this.id = id;
    }

    public AlertMatch(JSONObject object) {
        // Any value other than 0 makes a flag true, so a fallback result of -1 also counts as
        // enabled; only an explicit 0 gives false.
        alertButton = JsonUtils.optInt(object, "a_but", -1) != 0;
        alertTime = JsonUtils.optInt(object, "a_time", -1) != 0;
        alertComp = JsonUtils.optInt(object, "a_comp", -1) != 0;
        id = JsonUtils.optLong(object, "id");
    }

    public AlertMatch(Parcel in) {
        // Read order must mirror writeToParcel: button, time, comp, then id.
        alertButton = in.readInt() != 0;
        alertTime = in.readInt() != 0;
        alertComp = in.readInt() != 0;
        id = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(alertButton ? 1 : 0);
        parcel.writeInt(alertTime ? 1 : 0);
        parcel.writeInt(alertComp ? 1 : 0);
        parcel.writeLong(id);
    }

    public static final Parcelable.Creator<AlertMatch> CREATOR = new AlertMatchCreator();
}
