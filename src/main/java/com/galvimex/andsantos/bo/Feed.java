/*
 * A news feed item parsed from JSON strings and one timestamp. The Parcel constructor and
 * writeToParcel share one field order: id, title, content, pubDate, then the remaining strings.
 * That order differs from the declaration order, so both sides must change together.
 */
package com.galvimex.andsantos.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class Feed implements Parcelable {

    public final String id;
    public final long pubDate;
    public final String title;
    public final String content;
    public final String image;
    public final String type;
    public final String ago;
    public final String galleryJson;
    public final String youtubeId;

    public Feed(final JSONObject object) {
        id = JsonUtils.optString(object, "id");
        title = JsonUtils.optString(object, "title");
        content = JsonUtils.optString(object, "content");
        type = JsonUtils.optString(object, "type");
        // Multiplied by 1000 in long arithmetic, so 1,600,000,000 becomes 1,600,000,000,000, which
        // is past int range; readers of pubDate get this scaled value, not the raw JSON one.
        pubDate = JsonUtils.optLong(object, "pub_date") * 1000l;
        image = JsonUtils.optString(object, "image");
        ago = JsonUtils.optString(object, "ago");
        galleryJson = JsonUtils.optString(object, "gallery_json");
        youtubeId = JsonUtils.optString(object, "youtubeID");
    }

    /**
     * Protected, so it can be reached from the package-level creator and from subclasses; the
     * reads follow writeToParcel exactly.
     */
    protected Feed(Parcel source) {
        id = source.readString();
        title = source.readString();
        content = source.readString();
        pubDate = source.readLong();
        image = source.readString();
        type = source.readString();
        ago = source.readString();
        galleryJson = source.readString();
        youtubeId = source.readString();
    }

    public static final Parcelable.Creator<Feed> CREATOR = new FeedCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeLong(pubDate);
        parcel.writeString(image);
        parcel.writeString(type);
        parcel.writeString(ago);
        parcel.writeString(galleryJson);
        parcel.writeString(youtubeId);
    }
}
