/*
 * Groups a list of InsightsItem under one category, read by Gson from JSON, and can be sent
 * between Android components as a Parcelable. The fields from JSON come with two more flags, the
 * open state and the favourite state. These flags can be set after parsing, and the parcel carries
 * them too. writeToParcel and the Parcel constructor must read and write the same fields in the
 * same order, and the nested list relies on InsightsItem.CREATOR.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryInsights implements Parcelable {

    @SerializedName("EName")
    private String eName;

    @SerializedName("DisplayOrder")
    private int displayOrder;

    @SerializedName("LName")
    private String lName;

    @SerializedName("insights")
    private List<InsightsItem> insights;

    @SerializedName("ID")
    private int ID;

    @SerializedName("Name")
    private String name;

    /**
     * Has no SerializedName, so Gson matches it by the field name itself. Only setIsOpen changes
     * it after the object is built.
     */
    private boolean mIsOpen;

    private boolean isFavorite;

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getEName() {
        return eName;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getLName() {
        return lName;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public List<InsightsItem> getInsights() {
        return insights;
    }

    public void setInsights(List<InsightsItem> insights) {
        this.insights = insights;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setIsOpen(boolean is_open) {
        this.mIsOpen = is_open;
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence here runs eName, displayOrder, lName, insights, ID, name, favourite, open. The
     * Parcel constructor reads in exactly this order, so adding a field means inserting it at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eName);
        dest.writeInt(this.displayOrder);
        dest.writeString(this.lName);
        // A null list is written as a -1 count, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(this.insights);
        dest.writeInt(this.ID);
        dest.writeString(this.name);
        // A Parcel has no boolean slot here, so each flag is stored as one byte: 1 or 0.
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsOpen ? (byte) 1 : (byte) 0);
    }

    public CategoryInsights() {
    }

    /**
     * Reads back what writeToParcel wrote, in the same order. Any byte other than 0 counts as
     * true.
     */
    protected CategoryInsights(Parcel in) {
        this.eName = in.readString();
        this.displayOrder = in.readInt();
        this.lName = in.readString();
        this.insights = in.createTypedArrayList(InsightsItem.CREATOR);
        this.ID = in.readInt();
        this.name = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.mIsOpen = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances and typed arrays of this class from a Parcel.
     */
    public static final Parcelable.Creator<CategoryInsights> CREATOR = new Parcelable.Creator<CategoryInsights>() {
        @Override
        public CategoryInsights createFromParcel(Parcel source) {
            return new CategoryInsights(source);
        }

        @Override
        public CategoryInsights[] newArray(int size) {
            return new CategoryInsights[size];
        }
    };
}
