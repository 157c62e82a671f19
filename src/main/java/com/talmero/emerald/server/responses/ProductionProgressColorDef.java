/*
 * A color rule for production progress: an ID, a name, a color ID, a percentage threshold Pc and a
 * parameter ID. Gson reads it from JSON, and it travels between Android components as a
 * Parcelable. Boxed types keep absent values as null, and the parcel round trip keeps those nulls
 * too.
 */
package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductionProgressColorDef implements Parcelable {

    /**
     * Expose matters only when Gson is set to skip unannotated fields. Every field here carries
     * it, so all five are read.
     */
    @Expose
    @SerializedName("ID")
    private Integer iD;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("ColorID")
    private String colorID;
    @Expose
    @SerializedName("Pc")
    private Double pc;
    @Expose
    @SerializedName("ParameterID")
    private Integer parameterID;

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColorID() {
        return colorID;
    }

    public void setColorID(String colorID) {
        this.colorID = colorID;
    }

    /**
     * Gives 0.0 for a missing threshold, so the percent comparisons in the response class never
     * unbox null.
     */
    public Double getPc() {
        if(pc == null)
            return 0.0;
        else
            return pc;
    }

    public void setPc(Double pc) {
        this.pc = pc;
    }

    public Integer getParameterID() {
        return parameterID;
    }

    public void setParameterID(Integer parameterID) {
        this.parameterID = parameterID;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeValue(iD);
        out.writeString(name);
        out.writeString(colorID);
        out.writeValue(pc);
        out.writeValue(parameterID);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public ProductionProgressColorDef() {
    }
    public ProductionProgressColorDef(Integer id) {
        iD = id;
    }

    /**
     * Reads the fields back in write order. readValue returns Object, so each boxed value is cast
     * to the type written in that slot.
     */
    protected ProductionProgressColorDef(Parcel in) {
        this.iD = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.colorID = in.readString();
        this.pc = (Double) in.readValue(Double.class.getClassLoader());
        this.parameterID = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductionProgressColorDef> CREATOR = new Parcelable.Creator<ProductionProgressColorDef>() {
        @Override
        public ProductionProgressColorDef createFromParcel(Parcel source) {
            return new ProductionProgressColorDef(source);
        }

        @Override
        public ProductionProgressColorDef[] newArray(int size) {
            return new ProductionProgressColorDef[size];
        }
    };
}
