package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Caption implements Parcelable {

    /**
     * Holds the caption text
     */
    @SerializedName("text")
    public String text;
    /**
     * Holds the id of the caption
     */
    @SerializedName("id")
    public String id;
    /**
     * Holds the time of post creation of current item
     */
    @SerializedName("created_time")
    public String createdTime;
    /**
     * Holds author of the item caption
     */
    @SerializedName("from")
    public User author;

    /**
     * Reads fields in exactly the order writeToParcel writes them: createdTime, text, author, id.
     * Changing one side alone shifts every later field.
     */
    protected Caption(Parcel in) {
        createdTime = in.readString();
        text = in.readString();
        // A null author reads back as null.
        author = in.readParcelable(getClass().getClassLoader());
        id = in.readString();
    }

    public static final Creator<Caption> CREATOR = new CaptionCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createdTime);
        dest.writeString(text);
        dest.writeParcelable(author, flags);
        dest.writeString(id);
    }
}
