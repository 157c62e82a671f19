/*
 * Holds the item name, PE text and produced-unit figures that a bar entry carries for its tooltip.
 * Values are set only through the constructors and read back through getters.
 */
package com.talmero.emerald.views;

/**
 * Payload of a bar entry, read by XYMarkerView to build the bar's tooltip.
 */
public class TooltipData {

    private String mItemName;
    private String mPEString;
    private float mUnitsProducedOK;
    private float mUnitsProducedTheoretically;

    /**
     * With only a name, the PE text stays null and both unit counts stay 0.
     */
    public TooltipData(String itemName) {
        mItemName = itemName;
    }

    public TooltipData(String itemName, String peString, float unitsProducedOK, float unitsProducedTheoretically) {
        mItemName = itemName;
        mPEString = peString;
        mUnitsProducedOK = unitsProducedOK;
        mUnitsProducedTheoretically = unitsProducedTheoretically;
    }

    public String getItemName() {
        return mItemName;
    }

    public String getPEString() {
        return mPEString;
    }

    public float getUnitsProducedOK() {
        return mUnitsProducedOK;
    }

    public float getUnitsProducedTheoretically() {
        return mUnitsProducedTheoretically;
    }
}
