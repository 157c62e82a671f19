/*
 * A list of progress color rules from ResponseList, with the success and error parts handled by
 * StandardResponse. It maps a percentage to a color. Parceling writes and reads the base fields
 * first and then the list.
 */
package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductionProgressColorDefResponse extends StandardResponse{


    @Expose
    @SerializedName("ResponseList")
    private ArrayList<ProductionProgressColorDef> colorDefs;

    public ArrayList<ProductionProgressColorDef> getColorDefs() {
        return colorDefs;
    }

    public void setColorDefs(ArrayList<ProductionProgressColorDef> productionProgressColorDefs) {
        this.colorDefs = productionProgressColorDefs;
    }

    public ProductionProgressColorDefResponse(boolean success, int error_code, ErrorResponse error) {
        super(success, error_code, error);
    }

    /**
     * The base class reads its part of the parcel first, then the list is read into a fresh
     * ArrayList. This matches writeToParcel, which writes super first.
     */
    protected ProductionProgressColorDefResponse(Parcel in) {
        super(in);
        in.readList(this.colorDefs = new ArrayList<>(), ProductionProgressColorDef.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductionProgressColorDefResponse> CREATOR = new Parcelable.Creator<ProductionProgressColorDefResponse>() {
        @Override
        public ProductionProgressColorDefResponse createFromParcel(Parcel source) {
            return new ProductionProgressColorDefResponse(source);
        }

        @Override
        public ProductionProgressColorDefResponse[] newArray(int size) {
            return new ProductionProgressColorDefResponse[size];
        }
    };

    /**
     * Needs at least three rules and treats the first three by position, not by ID. Entry 0's Pc
     * is the upper threshold and entry 1's Pc the lower one. With Pc values 80, 50 and any third:
     * 90 gives color 0, 40 gives color 1, and 60 gives color 2. A null list or fewer than three
     * entries gives the fixed fallback color string.
     */
    public String getColorByPercent(int percent){
        if(colorDefs!=null){
            if(colorDefs.size() >= 3){
                if(percent >= colorDefs.get(0).getPc()) {
                    return colorDefs.get(0).getColorID();
                }else if(percent < colorDefs.get(1).getPc())
                    return colorDefs.get(1).getColorID();
                else
                    return colorDefs.get(2).getColorID();
            }
        }
        return "#fda400";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so that the Parcel constructor, which calls super(in) before
        // readList, reads them back in the same order.
        super.writeToParcel(dest, flags);
        dest.writeList(this.colorDefs);
    }
}
