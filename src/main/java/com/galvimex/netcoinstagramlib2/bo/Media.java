package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One image or video rendition. Width and height are kept as strings, not numbers.
 */
public class Media implements Parcelable {

    /**
     * Holds the url of the media (image or video) of this post
     */
    @SerializedName("url")
    public String url;
    /**
     * Holds the width of the media (image or video) of this post
     */
    @SerializedName("width")
    public String width;
    /**
     * Holds the height of the media (image or video) of this post
     */
    @SerializedName("height")
    public String height;

    /**
     * The read order url, width, height must stay matched with writeToParcel.
     */
    protected Media(Parcel in) {
        url = in.readString();
        width = in.readString();
        height = in.readString();
    }

    public static final Creator<Media> CREATOR = new MediaCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(width);
        dest.writeString(height);
    }
}
