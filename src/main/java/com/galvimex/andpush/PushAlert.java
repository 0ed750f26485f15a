package com.galvimex.andpush;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * One push alert, read from the JSON "content" of a GCM message: its id (whose details the alerts
 * API gives), its type ("msg" for a message with a detail screen), its text and its sound.
 */
public class PushAlert implements Parcelable {

    public String id;
    public String type;
    public String message;
    /**
     * "default", or "club_<team id>" for the club's own sound.
     */
    public String sound;

    public PushAlert(final JSONObject content) {
        id = JsonUtils.optString(content, "id");
        type = JsonUtils.optString(content, "type");
        message = JsonUtils.optString(content, "message");
        sound = JsonUtils.optString(content, "sound");
    }

    protected PushAlert(final Parcel in) {
        id = in.readString();
        type = in.readString();
        message = in.readString();
        sound = in.readString();
    }

    public static final Creator<PushAlert> CREATOR = new Creator<PushAlert>() {
        @Override
        public PushAlert createFromParcel(final Parcel in) {
            return new PushAlert(in);
        }

        @Override
        public PushAlert[] newArray(final int size) {
            return new PushAlert[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(message);
        dest.writeString(sound);
    }
}
