/*
 * Makes a thumb's saved state Parcelable so it can be written to and rebuilt from an Android
 * Parcel. Callers fill it through the no-arg constructor and setters. writeToParcel then emits the
 * fields in a fixed order, and CREATOR rebuilds an instance through the Parcel constructor, which
 * reads them back in that same order. The nested InsightArgs and InsightsItem values travel as
 * Parcelables, so those types implement Parcelable themselves.
 */
package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.talmero.emerald.server.responses.resultInsightsResponse.InsightArgs;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;

import java.util.ArrayList;

/**
 * This class persists the basic state of a thumb -
 * its unique Insight ID, width and args.
 */
public class InsightThumbStructure implements Parcelable {

    /**
     * Saved state of one thumb. All fields are written to the parcel.
     */
    private int insightId;
    private int insightWidth;
    private ArrayList<Integer> insightArgs;
    private String name;
    private int displayTypeId;
    /**
     * Up to three chosen arguments, each written as a nested Parcelable; a null one is carried
     * through and reads back as null.
     */
    private InsightArgs selectedArg;
    private InsightArgs selectedArg2;
    private InsightArgs selectedArg3;

    private InsightsItem insightsItem;




    /**
     * Reads in the exact order writeToParcel writes. Parcel stores no field names, so any change
     * to one method needs the same change in the other. readArrayList returns the Integer values
     * written by writeList, and a null list written there reads back as null.
     */
    protected InsightThumbStructure(Parcel in) {
        insightId = in.readInt();
        insightWidth = in.readInt();
        insightArgs = in.readArrayList(Integer.class.getClassLoader());
        name = in.readString();
        displayTypeId = in.readInt();
        // Each nested read needs a class loader that can find the concrete class, here the one
        // that loaded InsightArgs.
        selectedArg = in.readParcelable(InsightArgs.class.getClassLoader());
        selectedArg2 = in.readParcelable(InsightArgs.class.getClassLoader());
        selectedArg3 = in.readParcelable(InsightArgs.class.getClassLoader());
        insightsItem = in.readParcelable(InsightsItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(insightId);
        dest.writeInt(insightWidth);
        dest.writeList(insightArgs);
        dest.writeString(name);
        dest.writeInt(displayTypeId);
        dest.writeParcelable(selectedArg, flags);
        dest.writeParcelable(selectedArg2, flags);
        dest.writeParcelable(selectedArg3, flags);
        // flags is passed to each nested writeParcelable so they share the same write context.
        dest.writeParcelable(insightsItem, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public InsightsItem getInsightsItem() {
        return insightsItem;
    }

    public void setInsightsItem(InsightsItem insightsItem) {
        this.insightsItem = insightsItem;
    }





    public static final Creator<InsightThumbStructure> CREATOR = new Creator<InsightThumbStructure>() {
        @Override
        public InsightThumbStructure createFromParcel(Parcel in) {
            return new InsightThumbStructure(in);
        }

        @Override
        public InsightThumbStructure[] newArray(int size) {
            return new InsightThumbStructure[size];
        }
    };

    public int getInsightId() {
        return insightId;
    }

    public void setInsightId(int insightId) {
        this.insightId = insightId;
    }

    public int getInsightWidth() {
        return insightWidth;
    }

    public void setInsightWidth(int insightWidth) {
        this.insightWidth = insightWidth;
    }

    public ArrayList<Integer> getInsightArgs() {
        return insightArgs;
    }

    public void setInsightArgs(ArrayList<Integer> insightArgs) {
        this.insightArgs = insightArgs;
    }

    public void setName(String name){

        this.name = name;
    }

    public String getName(){

        return name;
    }

    /**
     * Used by callers that build a thumb and then fill it through setters; every field starts at 0
     * or null.
     */
    public InsightThumbStructure() {}


    public int getDisplayTypeId() {
        return displayTypeId;
    }

    public void setDisplayTypeId(int displayTypeId) {
        this.displayTypeId = displayTypeId;
    }

    public void setSelectedArg(InsightArgs selectedArg){
        this.selectedArg = selectedArg;
    }

    public InsightArgs getSelectedArg() {
        return selectedArg;
    }

    public InsightArgs getSelectedArg2() {
        return selectedArg2;
    }

    public void setSelectedArg2(InsightArgs selectedArg2) {
        this.selectedArg2 = selectedArg2;
    }

    public InsightArgs getSelectedArg3() {
        return selectedArg3;
    }

    public void setSelectedArg3(InsightArgs selectedArg3) {
        this.selectedArg3 = selectedArg3;
    }
}
