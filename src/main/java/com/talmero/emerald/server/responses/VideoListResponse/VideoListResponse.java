/*
 * Gson model of a video list response, where each JSON key fills its own list of VideoListItem
 * entries and a getter returns each list. It is also Parcelable, so it can pass between Android
 * components. writeToParcel writes all thirteen lists in one fixed order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.talmero.emerald.server.responses.VideoListResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoListResponse implements Parcelable {


    public static final String VIDEO_RESPONSE = "VIDEO_RESPONSE";

    public ArrayList<VideoListItem> getHun() {
        return hun;
    }

    public ArrayList<VideoListItem> getIta() {
        return ita;
    }

    public ArrayList<VideoListItem> getPol() {
        return pol;
    }

    public ArrayList<VideoListItem> getArb() {
        return arb;
    }

    /**
     * Some field names differ from their JSON keys; for example, the key hu fills hun. Renaming a
     * field leaves parsing unchanged, but editing the annotation changes which key is read.
     */
    @SerializedName("hu")
    private ArrayList<VideoListItem> hun;

    @SerializedName("ita")
    private ArrayList<VideoListItem> ita;
    @SerializedName("pol")
    private ArrayList<VideoListItem> pol;
    @SerializedName("arb")
    private ArrayList<VideoListItem> arb;


    /**
     * A key missing from the JSON leaves its list null, so callers of these getters must handle
     * null.
     */
    @SerializedName("spn")
    private ArrayList<VideoListItem> spn;
    @SerializedName("rus")
    private ArrayList<VideoListItem> rus;
    @SerializedName("heb")
    private ArrayList<VideoListItem> heb;
    @SerializedName("ger")
    private ArrayList<VideoListItem> ger;
    @SerializedName("eng")
    private ArrayList<VideoListItem> eng;
    @SerializedName("chn")
    private ArrayList<VideoListItem> chn;
    @SerializedName("fre")
    private ArrayList<VideoListItem> fre;
    @SerializedName("ned")
    private ArrayList<VideoListItem> ned;
    @SerializedName("ukr")
    private ArrayList<VideoListItem> ukr;

    public ArrayList<VideoListItem> getSpn() {
        return spn;
    }

    public ArrayList<VideoListItem> getRus() {
        return rus;
    }

    public ArrayList<VideoListItem> getHeb() {
        return heb;
    }

    public ArrayList<VideoListItem> getGer() {
        return ger;
    }

    public ArrayList<VideoListItem> getChn() {
        return chn;
    }

    public ArrayList<VideoListItem> getFre() {
        return fre;
    }

    public ArrayList<VideoListItem> getNed() {
        return ned;
    }

    public ArrayList<VideoListItem> getUkr() {
        return ukr;
    }

    public ArrayList<VideoListItem> getEng() {
        return eng;
    }




    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. The Parcel constructor must read in exactly this
        // sequence, so a new list has to go in at the same position in both places, or lists swap
        // languages. A null list is written as a marker and comes back as null.
        dest.writeTypedList(this.heb);
        dest.writeTypedList(this.eng);
        dest.writeTypedList(this.rus);
        dest.writeTypedList(this.spn);
        dest.writeTypedList(this.ned);
        dest.writeTypedList(this.chn);
        dest.writeTypedList(this.ger);
        dest.writeTypedList(this.ukr);
        dest.writeTypedList(this.fre);
        dest.writeTypedList(this.arb);
        dest.writeTypedList(this.ita);
        dest.writeTypedList(this.hun);
        dest.writeTypedList(this.pol);
    }

    /**
     * No-argument constructor, which Gson uses when it builds the object from JSON.
     */
    public VideoListResponse() {
    }

    /**
     * Called by CREATOR to rebuild an instance from the data that writeToParcel wrote.
     */
    protected VideoListResponse(Parcel in) {
        this.heb = in.createTypedArrayList(VideoListItem.CREATOR);
        this.eng = in.createTypedArrayList(VideoListItem.CREATOR);
        this.rus = in.createTypedArrayList(VideoListItem.CREATOR);
        this.spn = in.createTypedArrayList(VideoListItem.CREATOR);
        this.ned = in.createTypedArrayList(VideoListItem.CREATOR);
        this.chn = in.createTypedArrayList(VideoListItem.CREATOR);
        this.ger = in.createTypedArrayList(VideoListItem.CREATOR);
        this.ukr = in.createTypedArrayList(VideoListItem.CREATOR);
        this.fre = in.createTypedArrayList(VideoListItem.CREATOR);
        this.arb = in.createTypedArrayList(VideoListItem.CREATOR);
        this.ita = in.createTypedArrayList(VideoListItem.CREATOR);
        this.hun = in.createTypedArrayList(VideoListItem.CREATOR);
        this.pol = in.createTypedArrayList(VideoListItem.CREATOR);

    }

    /**
     * Android finds this field by name when it unparcels the class, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<VideoListResponse> CREATOR = new Parcelable.Creator<VideoListResponse>() {
        @Override
        public VideoListResponse createFromParcel(Parcel source) {
            return new VideoListResponse(source);
        }

        @Override
        public VideoListResponse[] newArray(int size) {
            return new VideoListResponse[size];
        }
    };
}
