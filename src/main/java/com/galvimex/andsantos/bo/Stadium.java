/*
 * A stadium page made of a name, an image URL, a description and eight aspect strings. These are
 * read from numbered JSON keys or from a Parcel. In the Parcel, aspect2 is written and read
 * between imgUrl and description rather than in numeric order.
 */
package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class Stadium implements Parcelable{

    public final String name;
    public final String imgUrl;
    public final String description;
    public final String aspect1;
    public final String aspect2;
    public final String aspect3;
    public final String aspect4;
    public final String aspect5;
    public final String aspect6;
    public final String aspect7;
    public final String aspect8;

    public Stadium(final JSONObject object) {
        // The JSON keys carry a "stadium_" prefix, except "img_url", which is read without it.
        name = JsonUtils.optString(object, "stadium_name");
        imgUrl = JsonUtils.optString(object, "img_url");
        description = JsonUtils.optString(object, "stadium_description");
        // aspect1 to aspect8 map one for one to stadium_aspect_1 through stadium_aspect_8.
        aspect1 = JsonUtils.optString(object, "stadium_aspect_1");
        aspect2 = JsonUtils.optString(object, "stadium_aspect_2");
        aspect3 = JsonUtils.optString(object, "stadium_aspect_3");
        aspect4 = JsonUtils.optString(object, "stadium_aspect_4");
        aspect5 = JsonUtils.optString(object, "stadium_aspect_5");
        aspect6 = JsonUtils.optString(object, "stadium_aspect_6");
        aspect7 = JsonUtils.optString(object, "stadium_aspect_7");
        aspect8 = JsonUtils.optString(object, "stadium_aspect_8");
    }

    /**
     * The read order is name, imgUrl, aspect2, description, aspect1, then aspect3 to aspect8,
     * matching writeToParcel exactly; because all eleven are strings, moving aspect2 on only one
     * side would shift text among fields without any error.
     */
    public Stadium(Parcel in) {
        name = in.readString();
        imgUrl = in.readString();
        aspect2 = in.readString();
        description = in.readString();
        aspect1 = in.readString();
        aspect3 = in.readString();
        aspect4 = in.readString();
        aspect5 = in.readString();
        aspect6 = in.readString();
        aspect7 = in.readString();
        aspect8 = in.readString();
    }

    public static final Creator<Stadium> CREATOR = new StadiumCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this sequence identical to the Parcel constructor; a Parcel holds positions only,
        // not field names.
        parcel.writeString(name);
        parcel.writeString(imgUrl);
        parcel.writeString(aspect2);
        parcel.writeString(description);
        parcel.writeString(aspect1);
        parcel.writeString(aspect3);
        parcel.writeString(aspect4);
        parcel.writeString(aspect5);
        parcel.writeString(aspect6);
        parcel.writeString(aspect7);
        parcel.writeString(aspect8);
    }
}
