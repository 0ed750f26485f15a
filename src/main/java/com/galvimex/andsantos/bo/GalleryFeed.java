/*
 * One gallery picture read from JSON, where "pid" becomes id, or from a Parcel. The parcel layout
 * puts filePath before filename, and the reader and the writer must keep that same order.
 */
package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class GalleryFeed implements Parcelable {

    public final String id;
    public final String title;
    public final String filename;
    public final String filePath;

    public GalleryFeed(final JSONObject object) {
        id = JsonUtils.optString(object, "pid");
        title = JsonUtils.optString(object, "title");
        filename = JsonUtils.optString(object, "filename");
        filePath = JsonUtils.optString(object, "filepath");
    }

    /**
     * Reading filename before filePath here would swap the two paths without any error, since both
     * are strings.
     */
    protected GalleryFeed(Parcel in) {
        id = in.readString();
        title = in.readString();
        filePath = in.readString();
        filename = in.readString();
    }

    public static final Creator<GalleryFeed> CREATOR = new GalleryFeedCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(filePath);
        parcel.writeString(filename);
    }
}
