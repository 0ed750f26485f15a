package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One post, filled by Gson through the SerializedName keys and passed between components as a
 * Parcelable.
 */
public class Feed implements Parcelable {

    /**
     * Holds the list of comments on this post
     */
    @SerializedName("comments")
    public InstagramCollection<Comment> comments;
    /**
     * Holds the caption of this post
     */
    @SerializedName("caption")
    public Caption caption;
    /**
     * Holds the list of likes on this post
     */
    @SerializedName("likes")
    public InstagramCollection<Like> likes;
    /**
     * Holds the url of this post
     */
    @SerializedName("link")
    public String link;
    /**
     * Holds owner of this post
     */
    @SerializedName("user")
    public User user;
    /**
     * Holds the time of post creation of current item
     */
    @SerializedName("created_time")
    public String createdTime;
    /**
     * Holds the media images, thumbnail and standard resolution of this post
     */
    @SerializedName("images")
    public Images images;
    /**
     * Holds the media videos, low and standard resolution of this post
     */
    @SerializedName("videos")
    public Videos videos;
    /**
     * Holds the type of the content of this post(image or video)
     */
    @SerializedName("type")
    public String type;
    /**
     * Holds the people/users that are on the image
     */
    @SerializedName("users_in_photo")
    public List<UserInPhoto> usersInPhoto;
    /**
     * Holds the selected filter on this item
     */
    @SerializedName("filter")
    public String filter;
    /**
     * Holds the list of tags on this post
     */
    @SerializedName("tags")
    public List<String> tags;
    /**
     * Holds the id of this post
     */
    @SerializedName("id")
    public String id;
    /**
     * Holds the location of this post
     */
    @SerializedName("location")
    public Location location;

    /**
     * The fourteen reads must follow writeToParcel's order exactly. A new field has to be added at
     * the same position on both sides.
     */
    protected Feed(Parcel in) {
        comments = in.readParcelable(getClass().getClassLoader());
        caption = in.readParcelable(getClass().getClassLoader());
        likes = in.readParcelable(getClass().getClassLoader());
        link = in.readString();
        user = in.readParcelable(getClass().getClassLoader());
        createdTime = in.readString();
        images = in.readParcelable(getClass().getClassLoader());
        videos = in.readParcelable(getClass().getClassLoader());
        type = in.readString();
        // readArrayList needs a class loader that can find UserInPhoto, since each element is
        // stored with its class name.
        usersInPhoto = in.readArrayList(getClass().getClassLoader());
        filter = in.readString();
        // Pairs with writeStringList, and a null tags list comes back as null.
        tags = in.createStringArrayList();
        id = in.readString();
        location = in.readParcelable(getClass().getClassLoader());
    }

    public static final Creator<Feed> CREATOR = new FeedCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(comments, flags);
        dest.writeParcelable(caption, flags);
        dest.writeParcelable(likes, flags);
        dest.writeString(link);
        dest.writeParcelable(user, flags);
        dest.writeString(createdTime);
        dest.writeParcelable(images, flags);
        dest.writeParcelable(videos, flags);
        dest.writeString(type);
        // Elements go through writeValue, so each UserInPhoto is written as a Parcelable along
        // with its class name.
        dest.writeList(usersInPhoto);
        dest.writeString(filter);
        dest.writeStringList(tags);
        dest.writeString(id);
        dest.writeParcelable(location, flags);
    }
}
