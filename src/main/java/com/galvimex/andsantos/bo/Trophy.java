package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A title the club has won, from the titles feed: its name, the years it was won and its image.
 */
public class Trophy implements Parcelable {

    public final String title;
    public final String years;
    public final String imgUrl;

    public Trophy(final JSONObject object) {
        title = JsonUtils.optString(object, "title");
        years = JsonUtils.optString(object, "years");
        imgUrl = JsonUtils.optString(object, "img_url");
    }

    public Trophy(Parcel in) {
        title = in.readString();
        years = in.readString();
        imgUrl = in.readString();
    }

    public static final Parcelable.Creator<Trophy> CREATOR = new TrophyCreator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(years);
        parcel.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
