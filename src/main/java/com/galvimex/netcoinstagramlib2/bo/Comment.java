package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Comment implements Parcelable {

    /**
     * Holds the comment text
     */
    @SerializedName("text")
    public String text;
    /**
     * Holds the id of the comment
     */
    @SerializedName("id")
    public String id;
    /**
     * Holds the time of post creation of current item
     */
    @SerializedName("created_time")
    public String createdTime;
    /**
     * Holds author of the comment
     */
    @SerializedName("from")
    public User author;

    /**
     * Read order must match writeToParcel: createdTime, text, author, id. Reordering one side
     * alone misreads every following field.
     */
    protected Comment(Parcel in) {
        createdTime = in.readString();
        text = in.readString();
        // This class's loader is used to find User, and a null author comes back as null.
        author = in.readParcelable(getClass().getClassLoader());
        id = in.readString();
    }

    public static final Creator<Comment> CREATOR = new CommentCreator();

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
