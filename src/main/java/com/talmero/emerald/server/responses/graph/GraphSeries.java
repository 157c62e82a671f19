/*
 * Models one named graph series, with its items, color and a min and max value; Gson parses it
 * from the annotated JSON keys, and it travels between components as a Parcelable. The
 * two-argument constructor builds a new series that reuses another series' name, color and range
 * with a different item list. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.talmero.emerald.server.responses.graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GraphSeries implements Parcelable {

    @SerializedName("Items")
    @Expose
    private List<Item> items = null;

    @SerializedName("Name")
    @Expose
    private String name;

     @SerializedName("Color")
     @Expose
     private String color;

    @SerializedName("MaxValue")
    @Expose
    private float maxValue;

    @SerializedName("MinValue")
    @Expose
    private float minValue;

    /**
     * No args constructor for use in serialization
     *
     */
    public GraphSeries() {
        items = null;
    }

    /**
     * Copies name, color and value range from another series, with the given items.
     *
     * @param items
     * @param graphSeries
     */
    public GraphSeries(List<Item> items, GraphSeries graphSeries) {
        // The given list is stored by reference, not copied, so later changes to it show in this
        // series; graphSeries must be non-null or the getter calls throw.
        this.items = items;
        this.name = graphSeries.getName();
        this.color = graphSeries.getColor();
        this.maxValue = graphSeries.getMaxValue();
        this.minValue = graphSeries.getMinValue();
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }


    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null items list is written as length -1 and read back by createTypedArrayList as null,
        // so an unset list stays null after the round trip.
        dest.writeTypedList(this.items);
        dest.writeString(this.name);
        dest.writeString(this.color);
        // maxValue and minValue are primitives, so they hold 0 when the JSON omits MaxValue or
        // MinValue, and a null cannot be parceled for them.
        dest.writeFloat(this.maxValue);
        dest.writeFloat(this.minValue);
    }

    protected GraphSeries(Parcel in) {
        this.items = in.createTypedArrayList(Item.CREATOR);
        this.name = in.readString();
        this.color = in.readString();
        this.maxValue = in.readFloat();
        this.minValue = in.readFloat();
    }

    public static final Creator<GraphSeries> CREATOR = new Creator<GraphSeries>() {
        @Override
        public GraphSeries createFromParcel(Parcel source) {
            return new GraphSeries(source);
        }

        @Override
        public GraphSeries[] newArray(int size) {
            return new GraphSeries[size];
        }
    };
}
