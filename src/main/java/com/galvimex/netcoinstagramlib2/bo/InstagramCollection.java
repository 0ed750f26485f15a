/*
 * Generic wrapper for a list of items plus a total count, as Gson reads them from the data and
 * count JSON keys. It is parcelable together with its items.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstagramCollection<T extends Parcelable> implements Parcelable {

    /**
     * Holds the data items.
     */
    @SerializedName("data")
    public List<T> data;
    /**
     * Holds the total result count for a query.
     */
    @SerializedName("count")
    public String count;

    protected InstagramCollection(Parcel in) {
        // readArrayList pairs with writeList below. Each element is restored with this class's
        // loader, so element classes must be loadable by that loader.
        data = in.readArrayList(getClass().getClassLoader());
        count = in.readString();
    }

    public static final Creator<InstagramCollection> CREATOR = new InstagramCollectionCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(data);
        dest.writeString(count);
    }
}
