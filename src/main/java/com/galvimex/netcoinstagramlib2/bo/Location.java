package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The place a post was made at. The numbers are kept as strings, as received.
 */
public class Location implements Parcelable {

    /**
     * Holds the id of the place
     */
    @SerializedName("id")
    public String id;
    /**
     * Holds the name of the place
     */
    @SerializedName("name")
    public String name;
    /**
     * Holds the latitude of the place
     */
    @SerializedName("latitude")
    public String latitude;
    /**
     * Holds the longitude of the place
     */
    @SerializedName("longitude")
    public String longitude;

    protected Location(Parcel in) {
        id = in.readString();
        name = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    public static final Creator<Location> CREATOR = new LocationCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
