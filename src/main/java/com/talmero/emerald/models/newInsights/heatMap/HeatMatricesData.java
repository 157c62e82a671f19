/*
 * Bundles everything one heat map needs into a single Parcelable: HeatMatrice rows,
 * HeatMatriceTarget rows, raw Object[] rows and the Y and X label lists. writeToParcel and the
 * Parcel constructor must walk the five lists in the same order. The getters hand back the stored
 * lists themselves.
 */
package com.talmero.emerald.models.newInsights.heatMap;

import android.os.Parcel;
import android.os.Parcelable;

import com.talmero.emerald.models.newInsights.heatMap.objects.HeatMatrice;
import com.talmero.emerald.models.newInsights.heatMap.objects.HeatMatriceTarget;

import java.util.ArrayList;

public class HeatMatricesData implements Parcelable {

    public static final Creator<HeatMatricesData> CREATOR = new Creator<HeatMatricesData>() {
        @Override
        public HeatMatricesData createFromParcel(Parcel in) {
            return new HeatMatricesData(in);
        }

        @Override
        public HeatMatricesData[] newArray(int size) {
            return new HeatMatricesData[size];
        }
    };
    private ArrayList<HeatMatrice> mHeatMatrices;
    private ArrayList<HeatMatriceTarget> mHeatMatricesTarget;
    private ArrayList<Object[]> heatMapData;
    private ArrayList<String> YLabels;
    private ArrayList<String> XLabels;

    /**
     * Leaves all five lists null until setters run; the typed, string and plain list writers
     * accept null, and the matching readers give null back.
     */
    public HeatMatricesData() {
    }

    protected HeatMatricesData(Parcel in) {
        mHeatMatrices = in.createTypedArrayList(HeatMatrice.CREATOR);
        mHeatMatricesTarget = in.createTypedArrayList(HeatMatriceTarget.CREATOR);
        // readArrayList returns a raw ArrayList, so this assignment to ArrayList<Object[]> is
        // unchecked and element types are not verified here.
        heatMapData = in.readArrayList(null);
        YLabels = in.createStringArrayList();
        XLabels = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the two typed lists, then heatMapData, then Y before X labels, and it
        // is what the Parcel constructor reads back.
        dest.writeTypedList(mHeatMatrices);
        dest.writeTypedList(mHeatMatricesTarget);
        dest.writeList(heatMapData);
        dest.writeStringList(YLabels);
        dest.writeStringList(XLabels);
    }

    public ArrayList<HeatMatriceTarget> getHeatMatricesTarget() {
        return mHeatMatricesTarget;
    }

    public void setHeatMatricesTarget(ArrayList<HeatMatriceTarget> HeatMatricesTarget) {
        this.mHeatMatricesTarget = HeatMatricesTarget;
    }

    public ArrayList<Object[]> getHeatMapData() {
        return heatMapData;
    }

    public void setHeatMapData(ArrayList<Object[]> heatMapData) {
        this.heatMapData = heatMapData;
    }

    public ArrayList<HeatMatrice> getHeatMatrices() {
        return mHeatMatrices;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here and in the next parcel write.
     */
    public void setHeatMatrices(ArrayList<HeatMatrice> heatMatrices) {
        this.mHeatMatrices = heatMatrices;
    }

    public ArrayList<String> getYLabels() {
        return YLabels;
    }

    public void setYLabels(ArrayList<String> YLabels) {
        this.YLabels = YLabels;
    }

    public ArrayList<String> getXLabels() {
        return XLabels;
    }

    public void setXLabels(ArrayList<String> XLabels) {
        this.XLabels = XLabels;
    }
}
