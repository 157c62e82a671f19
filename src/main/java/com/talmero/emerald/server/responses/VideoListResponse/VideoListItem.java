/*
 * Holds one video entry parsed by Gson and passed between Android components as a Parcelable. The
 * class has only getters, so its values are set only by parsing or by unparcelling.
 */
package com.talmero.emerald.server.responses.VideoListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tutorial video of video_items.json: its title, description and the URL that is played.
 */
public class VideoListItem implements Parcelable {

    @Expose
    @SerializedName("name")
    private String mName;
    @Expose
    @SerializedName("description")
    private String mDescription;
    @Expose
    @SerializedName("url")
    private String mUrl;

    /**
     * For Gson; all three strings are null until the JSON fills them.
     */
    public VideoListItem() {
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings go in the order name, description, url. The Parcel constructor reads
        // them back in the same order, so adding a field means changing both methods.
        dest.writeString(this.mName);
        dest.writeString(this.mDescription);
        dest.writeString(this.mUrl);
    }

    protected VideoListItem(Parcel in) {
        this.mName = in.readString();
        this.mDescription = in.readString();
        this.mUrl = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR; newArray sizes arrays
     * for typed lists.
     */
    public static final Creator<VideoListItem> CREATOR = new Creator<VideoListItem>() {
        @Override
        public VideoListItem createFromParcel(Parcel source) {
            return new VideoListItem(source);
        }

        @Override
        public VideoListItem[] newArray(int size) {
            return new VideoListItem[size];
        }
    };
}
