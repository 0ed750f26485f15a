/*
 * Metadata for one photo. The JSON constructor maps keys such as "nbviews" and "himg_id" onto
 * named fields and passes -1 as the fallback for the int sizes and count. The Parcel constructor
 * and writeToParcel both keep the declaration order of all thirteen fields.
 */
package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class PhotoFeed implements Parcelable {

    public final long providerId;
    public final int width;
    public final String credits;
    public final String dateServiceTaken;
    public final String geoLat;
    public final String oExt;
    public final long dateServiceUpload;
    public final String title;
    public final int height;
    public final String geoLon;
    public final String burl;
    public final long himgId;
    public final int viewCount;

    public PhotoFeed(final JSONObject object) {
        providerId = JsonUtils.optLong(object, "provider_id");
        // Width and height both pass -1 as their fallback, so a size check is needed before these
        // values are used in arithmetic.
        width = JsonUtils.optInt(object, "width", -1);
        credits = JsonUtils.optString(object, "credits");
        // The taken date and both coordinates are stored as raw strings with no parsing, while the
        // upload date is read as a long.
        dateServiceTaken = JsonUtils.optString(object, "date_service_taken");
        geoLat = JsonUtils.optString(object, "geo_lat");
        oExt = JsonUtils.optString(object, "o_ext");
        dateServiceUpload = JsonUtils.optLong(object, "date_service_upload");
        title = JsonUtils.optString(object, "title");
        height = JsonUtils.optInt(object, "height", -1);
        geoLon = JsonUtils.optString(object, "geo_lon");
        burl = JsonUtils.optString(object, "burl");
        himgId = JsonUtils.optLong(object, "himg_id");
        // The JSON key "nbviews" feeds viewCount, with -1 as the fallback.
        viewCount = JsonUtils.optInt(object, "nbviews", -1);
    }

    /**
     * Mixed long, int and string reads must keep the writer's sequence; a Parcel stores no field
     * tags, so a reordered read would misread the bytes of later fields rather than fail.
     */
    public PhotoFeed(Parcel in) {
        providerId = in.readLong();
        width = in.readInt();
        credits = in.readString();
        dateServiceTaken = in.readString();
        geoLat = in.readString();
        oExt = in.readString();
        dateServiceUpload = in.readLong();
        title = in.readString();
        height = in.readInt();
        geoLon = in.readString();
        burl = in.readString();
        himgId = in.readLong();
        viewCount = in.readInt();
    }

    public static final Parcelable.Creator<PhotoFeed> CREATOR = new PhotoFeedCreator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(providerId);
        parcel.writeInt(width);
        parcel.writeString(credits);
        parcel.writeString(dateServiceTaken);
        parcel.writeString(geoLat);
        parcel.writeString(oExt);
        parcel.writeLong(dateServiceUpload);
        parcel.writeString(title);
        parcel.writeInt(height);
        parcel.writeString(geoLon);
        parcel.writeString(burl);
        parcel.writeLong(himgId);
        parcel.writeInt(viewCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
