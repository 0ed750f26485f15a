/*
 * Three strings about a featured player, mapped from JSON keys or restored from a Parcel. The
 * Parcel constructor and writeToParcel both use the order description, name, image URL.
 */
package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class Idol implements Parcelable{

    public final String playerDescription;
    public final String playerName;
    public final String imgUrl;

    public Idol(JSONObject object) {
        playerDescription = JsonUtils.optString(object, "player_description");
        playerName = JsonUtils.optString(object, "player_name");
        imgUrl = JsonUtils.optString(object, "img_url");
    }

    /**
     * Order matters because all three are strings: a mismatch would not fail, it would put text
     * into the wrong field.
     */
    public Idol(Parcel in) {
        playerDescription = in.readString();
        playerName = in.readString();
        imgUrl = in.readString();
    }

    public static final Parcelable.Creator<Idol> CREATOR = new IdolCreator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(playerDescription);
        parcel.writeString(playerName);
        parcel.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
