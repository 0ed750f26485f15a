/*
 * Holds one video entry parsed from a JSON object and carries it between Android components as a
 * Parcel. The JSON constructor and the Parcel constructor fill the same seven fields, and
 * writeToParcel writes them in exactly the order the Parcel constructor reads them, so the three
 * must change together.
 */
package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A partner video from the video list feed, with the same provider fields as PhotoFeed: title,
 * image base URL, the video's URL, its length in seconds, upload date and view count.
 */
public class VideoFeed implements Parcelable {

    public final long providerId;
    public final String title;
    public final String burl;
    public final String videoUrl;
    public final int duration;
    public final long dateServiceUpload;
    public final int viewCount;

    public VideoFeed(final JSONObject object) {
        providerId = JsonUtils.optLong(object, "provider_id");
        title = JsonUtils.optString(object, "title");
        burl = JsonUtils.optString(object, "burl");
        videoUrl = JsonUtils.optString(object, "video_url");
        // -1 is the fallback when "duration" is absent, so a reader can tell a missing length from
        // a zero-second one; "nbviews" below works the same way.
        duration = JsonUtils.optInt(object, "duration", -1);
        dateServiceUpload = JsonUtils.optLong(object, "date_service_upload");
        viewCount = JsonUtils.optInt(object, "nbviews", -1);
    }

    /**
     * Reads the fields back in writeToParcel's order: long, three strings, int, long, int; a
     * mismatch shifts every later value.
     */
    public VideoFeed(Parcel in) {
        providerId = in.readLong();
        title = in.readString();
        burl = in.readString();
        videoUrl = in.readString();
        duration = in.readInt();
        dateServiceUpload = in.readLong();
        viewCount = in.readInt();
    }

    public static final Parcelable.Creator<VideoFeed> CREATOR = new VideoFeedCreator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(providerId);
        parcel.writeString(title);
        parcel.writeString(burl);
        parcel.writeString(videoUrl);
        parcel.writeInt(duration);
        parcel.writeLong(dateServiceUpload);
        parcel.writeInt(viewCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
