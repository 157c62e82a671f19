/*
 * Describes one named graph color with its hex code, RGB text and display order; Gson parses it,
 * and it travels between components as a Parcelable whose write and read order must match.
 * getHexCode trims a leading tab from the stored code, and getDefaultArrayColor supplies a
 * fallback list holding only black.
 */
package com.talmero.emerald.server.responses.graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GraphColor implements Parcelable{

    public static final String TAG = GraphColor.class.getCanonicalName();

    @Expose
    @SerializedName("ColorName")
    private String colorName;

    @Expose
    @SerializedName("HexCode")
    private String hexCode;

    @Expose
    @SerializedName("RGB")
    private String rGB;

    @Expose
    @SerializedName("DisplayOrder")
    private Integer displayOrder;

    private final static String DEFAULT_COLOR = "#000000";
    private final static String DEFAULT_NAME = "Black";

    public GraphColor(String colorName, String hexCode) {
        this.colorName = colorName;
        this.hexCode = hexCode;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getHexCode() {
        // Strips one leading tab only, so "\t#FF0000" becomes "#FF0000" while "\t\t#FF0000" keeps
        // one tab; hexCode must be non-null or startsWith throws.
        if(hexCode.startsWith("\t"))
            return hexCode.substring(1);
        return hexCode;
    }

    public void setHexCode(String hexCode) {
        this.hexCode = hexCode;
    }

    public String getRGB() {
        return rGB;
    }

    public void setRGB(String rGB) {
        this.rGB = rGB;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colorName);
        // The raw hexCode is parceled with any leading tab included, and getHexCode trims it again
        // after reading.
        dest.writeString(hexCode);
        dest.writeString(rGB);
        // writeValue lets a null displayOrder survive the round trip, and the reader casts it back
        // to Integer.
        dest.writeValue(displayOrder);
    }

    public GraphColor() {
    }

    protected GraphColor(Parcel in) {
        colorName = in.readString();
        hexCode = in.readString();
        rGB = in.readString();
        displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<GraphColor> CREATOR = new Parcelable.Creator<GraphColor>() {
        @Override
        public GraphColor createFromParcel(Parcel in) {
            return new GraphColor(in);
        }

        @Override
        public GraphColor[] newArray(int size) {
            return new GraphColor[size];
        }
    };

    /**
     * Builds a fresh list on each call, so a caller may modify it without affecting lists handed
     * to others; it holds one entry named Black with hex code #000000 and null RGB and display
     * order.
     */
    public static ArrayList<GraphColor> getDefaultArrayColor() {
        ArrayList<GraphColor> graphColors = new ArrayList<>();
        GraphColor black = new GraphColor(DEFAULT_NAME, DEFAULT_COLOR);
        graphColors.add(black);
        return graphColors;
    }
}
