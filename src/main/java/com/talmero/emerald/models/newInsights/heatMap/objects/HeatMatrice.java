/*
 * Carries one heat-map cell as a Parcelable: string keys arg and argID, an optional second key
 * pair arg2/arg2ID, an item name, a catalog id and three nullable numbers. One constructor fills
 * the name and the numbers; the other fills only the two key pairs and leaves the rest null. The
 * two Float count getters turn null into 0f, while getUnitsRatio passes null through. The parcel
 * code marks each nullable number with a presence byte.
 */
package com.talmero.emerald.models.newInsights.heatMap.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class HeatMatrice implements Parcelable {

    public static final Creator<HeatMatrice> CREATOR = new Creator<HeatMatrice>() {
        @Override
        public HeatMatrice createFromParcel(Parcel in) {
            return new HeatMatrice(in);
        }

        @Override
        public HeatMatrice[] newArray(int size) {
            return new HeatMatrice[size];
        }
    };
    private String arg;
    private String argID;
    private String itemName;
    private Float unitsProducedOK;
    private Float unitsProducedTheoretically;
    private Double unitsRatio;
    private String catalogID;
    private String arg2;
    private String arg2ID;

    /**
     * macName is kept as itemName; arg2, arg2ID and catalogID stay null until their setters are
     * called.
     */
    public HeatMatrice(String arg, String argID, String macName, Float unitsProducedOK, Float unitsProducedTheoretically, Double unitsRatio) {
        this.arg = arg;
        this.argID = argID;
        this.itemName = macName;
        this.unitsProducedOK = unitsProducedOK;
        this.unitsProducedTheoretically = unitsProducedTheoretically;
        this.unitsRatio = unitsRatio;
    }

    /**
     * Leaves itemName, catalogID and all three numbers null, so getUnitsProducedOK reads 0f for
     * such a cell while getUnitsRatio returns null.
     */
    public HeatMatrice(String arg, String argID, String arg2, String arg2ID) {
        this.arg = arg;
        this.argID = argID;
        this.arg2 = arg2;
        this.arg2ID = arg2ID;
    }

    public String getArg() {
        return arg;
    }

    public String getArgID() {
        return argID;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Maps null to 0f, so a missing count and a real zero look the same to callers, but unboxing
     * the result never throws.
     */
    public Float getUnitsProducedOK() {
        if (unitsProducedOK == null) {
            return 0f;
        }
        return unitsProducedOK;
    }

    public Float getUnitsProducedTheoretically() {
        if (unitsProducedTheoretically == null) {
            return 0f;
        }
        return unitsProducedTheoretically;
    }

    /**
     * Has no such fallback: assigning a null result to a double unboxes it and throws
     * NullPointerException.
     */
    public Double getUnitsRatio() {
        return unitsRatio;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public void setCatalogID(String catalogID) {
        this.catalogID = catalogID;
    }

    public String getArg2() {
        return arg2;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }

    public String getArg2ID() {
        return arg2ID;
    }

    public void setArg2ID(String arg2ID) {
        this.arg2ID = arg2ID;
    }

    /**
     * Accepts null; the getter then reports 0f again.
     */
    public void setUnitsProducedOK(Float unitsProducedOK) {
        this.unitsProducedOK = unitsProducedOK;
    }

    public void setUnitsProducedTheoretically(Float unitsProducedTheoretically) {
        this.unitsProducedTheoretically = unitsProducedTheoretically;
    }

    /**
     * Fields come back in writeToParcel's order, which differs from constructor order: the four
     * keys, itemName, the three flagged numbers, then catalogID.
     */
    protected HeatMatrice(Parcel in) {
        arg = in.readString();
        argID = in.readString();
        arg2 = in.readString();
        arg2ID = in.readString();
        itemName = in.readString();
        // A 0 flag means nothing follows for this value; reading a float anyway would shift every
        // later field.
        if (in.readByte() == 0) {
            unitsProducedOK = null;
        } else {
            unitsProducedOK = in.readFloat();
        }
        if (in.readByte() == 0) {
            unitsProducedTheoretically = null;
        } else {
            unitsProducedTheoretically = in.readFloat();
        }
        if (in.readByte() == 0) {
            unitsRatio = null;
        } else {
            unitsRatio = in.readDouble();
        }
        catalogID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arg);
        dest.writeString(argID);
        dest.writeString(arg2);
        dest.writeString(arg2ID);
        dest.writeString(itemName);
        // Each boxed number is preceded by a flag because writeFloat takes a primitive and
        // unboxing null would throw. For example, 5f writes byte 1 then 5.0, while null writes
        // byte 0 only.
        if (unitsProducedOK == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(unitsProducedOK);
        }
        if (unitsProducedTheoretically == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(unitsProducedTheoretically);
        }
        if (unitsRatio == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(unitsRatio);
        }
        dest.writeString(catalogID);
    }
}
