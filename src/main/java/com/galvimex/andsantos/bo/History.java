/*
 * A history entry of four strings (image URL, title, description, date) taken straight from JSON
 * keys or restored from a Parcel. The date is kept as the raw server string and is never parsed.
 */
package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class History implements Parcelable {

    public final String imgUrl;
    public final String title;
    public final String description;
    public final String date;

    public History(JSONObject object) {
        imgUrl = JsonUtils.optString(object, "img_url");
        title = JsonUtils.optString(object, "title");
        description = JsonUtils.optString(object, "description");
        date = JsonUtils.optString(object, "date");
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; a reorder on one side must be
     * copied to the other.
     */
    public History(Parcel in) {
        imgUrl = in.readString();
        title = in.readString();
        description = in.readString();
        date = in.readString();
    }

    public static final Parcelable.Creator<History> CREATOR = new HistoryCreator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imgUrl);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
