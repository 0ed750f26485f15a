package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Position implements Parcelable {

    /**
     * Holds X coordinate of the user on this post
     */
    @SerializedName("x")
    public String xCoordinate;
    /**
     * Holds Y coordinate of the user on this post
     */
    @SerializedName("y")
    public String yCoordinate;

    /**
     * y is read before x, the reverse of the declarations. writeToParcel uses the same order, and
     * both must change together.
     */
    protected Position(Parcel in) {
        yCoordinate = in.readString();
        xCoordinate = in.readString();
    }

    public static final Creator<Position> CREATOR = new PositionCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(yCoordinate);
        dest.writeString(xCoordinate);
    }
}
