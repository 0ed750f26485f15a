package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * What every Instagram API answer carries beside its data: the meta (the status code, and the
 * error of a failed call) and, for a list, the pagination (where the next page is).
 */
public class BaseInstagramResponse implements Parcelable {

    /**
     * Holds the status of the call
     */
    @SerializedName("meta")
    public Meta meta;
    /**
     * Holds the next page of a list, null on the last page
     */
    @SerializedName("pagination")
    public Pagination pagination;

    /**
     * Subclasses read their own fields after these two, in writeToParcel's order.
     */
    protected BaseInstagramResponse(Parcel in) {
        meta = in.readParcelable(getClass().getClassLoader());
        pagination = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(meta, flags);
        dest.writeParcelable(pagination, flags);
    }

    /**
     * The status of a call: code 200, or an HTTP error code with its type and message.
     */
    public static class Meta implements Parcelable {

        @SerializedName("code")
        public int code;
        @SerializedName("error_type")
        public String errorType;
        @SerializedName("error_message")
        public String errorMessage;

        protected Meta(Parcel in) {
            code = in.readInt();
            errorType = in.readString();
            errorMessage = in.readString();
        }

        public static final Creator<Meta> CREATOR = new MetaCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(code);
            dest.writeString(errorType);
            dest.writeString(errorMessage);
        }
    }

    /**
     * The next page of a list: its full URL (which carries the next page's max_id).
     */
    public static class Pagination implements Parcelable {

        @SerializedName("next_url")
        public String nextUrl;

        protected Pagination(Parcel in) {
            nextUrl = in.readString();
        }

        public static final Creator<Pagination> CREATOR = new PaginationCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nextUrl);
        }
    }
}
