/*
 * Holds the numbers and labels for one chart entry. These are up to three scalar values, two
 * arrays of y values, a colour, a key, an id, and a few descriptive fields. The scalar and array
 * setters clamp negatives to 0, while the constructors store values as given. Instances can be
 * passed between Android components as a Parcelable, with writeToParcel and the Parcel constructor
 * using one fixed field order.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GraphItem implements Parcelable {

    private float value;
    private float secondValue;
    private float thirdValue;
    private int color;
    private String label;
    /**
     * getFirstYValues and getYValues both return this same array. It can be filled by setYValues,
     * setFirstYValues or setArrayYValues.
     */
    private float[] firstYValues;
    private float[] secondYValues;
    private String key;
    private int id;
    private String eventReason;
    private float unitsProducedOK;
    private float unitsProducedTheoretically;
    private String PEString;

    public GraphItem() {

    }

    public GraphItem(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public GraphItem(String label, float value, float secondValue) {
        this.label = label;
        this.value = value;
        this.secondValue = secondValue;
    }

    /**
     * Values go in unchanged here, so GraphItem("a", -2f, 1f, c, k) keeps -2 even though setValue
     * would store 0.
     */
    public GraphItem(String label, float value, float secondValue, int color, String key) {
        this.label = label;
        this.value = value;
        this.secondValue = secondValue;
        this.color = color;
        this.key = key;
    }


    public float[] getFirstYValues() {
        return firstYValues;
    }

    public void setFirstYValues(float[] firstYValues) {
        this.firstYValues = firstYValues;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        // Math.max(0, -3.5f) stores 0 and Math.max(0, 4f) stores 4. NaN passes through as NaN.
        this.value = Math.max(0, value);
    }

    public String getPEString() {
        return PEString;
    }

    public void setPEString(String PEString) {
        this.PEString = PEString;
    }

    public float getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(float secondValue) {
        this.secondValue = Math.max(0, secondValue);
    }

    public float getThirdValue() {
        return thirdValue;
    }

    public void setColor(int color){
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setThirdValue(float thirdValue) {
        this.thirdValue = Math.max(0, thirdValue);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float[] getYValues(){
        return firstYValues;
    }

    /**
     * The given array is clamped in place, so the caller's array is changed too, then stored
     * without a copy. Passing null sets firstYValues to null.
     */
    public void setYValues(float... val) {
        if (val != null) {
            for (int i = 0; i < val.length; i++) {
                val[i] = Math.max(0, val[i]);
            }
        }
        this.firstYValues = val;
    }

    /**
     * Copies the list into a new primitive array and clamps each entry. A null list or a null
     * element throws NullPointerException on size() or on unboxing.
     */
    public void setArrayYValues(ArrayList<Float> val) {
        float[] arr = new float[val.size()];
        for (int i = 0; i < val.size(); i++) {
            arr[i] = Math.max(0, val.get(i));
        }
        this.firstYValues = arr;
    }

    public float[] getSecondYValues() {
        return secondYValues;
    }

    /**
     * Clamps in place like setYValues. Unlike setYValues, a null argument leaves the previous
     * array untouched.
     */
    public void setSecondYValues(float... secondYValues) {
        if (secondYValues != null) {
            for (int i = 0; i < secondYValues.length; i++) {
                secondYValues[i] = Math.max(0, secondYValues[i]);
            }
            this.secondYValues = secondYValues;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getUnitsProducedOK() {
        return unitsProducedOK;
    }

    public void setUnitsProducedOK(float unitsProducedOK) {
        this.unitsProducedOK = unitsProducedOK;
    }

    public float getUnitsProducedTheoretically() {
        return unitsProducedTheoretically;
    }

    public void setUnitsProducedTheoretically(float unitsProducedTheoretically) {
        this.unitsProducedTheoretically = unitsProducedTheoretically;
    }

    public void setEventReasonName(String eventReason) {
        this.eventReason = eventReason;
    }

    public String getEventReason() {
        return eventReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.value);
        dest.writeFloat(this.secondValue);
        // Each array goes out as an explicit length followed by writeFloatArray, which writes its
        // own length again. For a 3-element array the parcel holds 3, 3, then the floats. For null
        // it holds 0, then -1.
        dest.writeInt(this.firstYValues != null ? this.firstYValues.length : 0);
        dest.writeFloatArray(this.firstYValues);
        dest.writeInt(this.secondYValues != null ? this.secondYValues.length : 0);
        dest.writeFloatArray(this.secondYValues);
        dest.writeFloat(this.thirdValue);
        dest.writeString(this.label);
        dest.writeInt(this.id);
        dest.writeInt(this.color);
        dest.writeString(this.key);
        dest.writeString(this.eventReason);
        dest.writeFloat(this.unitsProducedOK);
        dest.writeFloat(this.unitsProducedTheoretically);
        dest.writeString(this.PEString);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Any change to one side must be made to
     * the other.
     */
    protected GraphItem(Parcel in) {
        this.value = in.readFloat();
        this.secondValue = in.readFloat();
        // The first int sizes the array, and readFloatArray then reads the second length and
        // throws if it differs. For a null array written as 0 and -1, the read throws after
        // consuming -1. The catch keeps the parcel position aligned, and the field ends up as an
        // empty array rather than null.
        this.firstYValues = new float[in.readInt()];
        try {
            in.readFloatArray(this.firstYValues);
        } catch (Exception e) {
        }
        this.secondYValues = new float[in.readInt()];
        try {
            in.readFloatArray(this.secondYValues);
        } catch (Exception e) {
        }
        this.thirdValue = in.readFloat();
        this.label = in.readString();
        this.id = in.readInt();
        this.color = in.readInt();
        this.key = in.readString();
        this.eventReason = in.readString();
        this.unitsProducedOK = in.readFloat();
        this.unitsProducedTheoretically = in.readFloat();
        this.PEString = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays of GraphItem from a Parcel.
     */
    public static final Parcelable.Creator<GraphItem> CREATOR = new Parcelable.Creator<GraphItem>() {
        @Override
        public GraphItem createFromParcel(Parcel source) {
            return new GraphItem(source);
        }

        @Override
        public GraphItem[] newArray(int size) {
            return new GraphItem[size];
        }
    };
}
