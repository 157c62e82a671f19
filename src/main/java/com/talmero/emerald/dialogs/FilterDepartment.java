/*
 * Holds one department entry for a filter list: its id, two names, a shown flag, and the checked
 * flag inherited from Filters. It is Parcelable so lists of departments can go into a Bundle, and
 * Cloneable so callers can copy an entry. The parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.talmero.emerald.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterDepartment extends Filters implements Parcelable, Cloneable {
    private int departmentId;
    /**
     * The constructor sets only departmentLName; departmentEName stays null until
     * setDepartmentEName is called.
     */
    private String departmentLName, departmentEName;
    private boolean isShow = true;

    public FilterDepartment(String departmentLName, int departmentId) {
        this.departmentLName = departmentLName;
        this.departmentId = departmentId;
    }

    public String getDepartmentEName() {
        return departmentEName;
    }

    public void setDepartmentEName(String departmentEName) {
        this.departmentEName = departmentEName;
    }

    public String getDepartmentLName() {
        return departmentLName;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    protected Object clone() {
        try {
            // Returns the copy from super.clone(), or null when CloneNotSupportedException is
            // thrown.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads id, two names, then isChecked and isShow, each boolean stored as one byte where any
     * non-zero value is true; this must mirror writeToParcel field for field.
     */
    protected FilterDepartment(Parcel in) {
        departmentId = in.readInt();
        departmentLName = in.readString();
        departmentEName = in.readString();
        isChecked = in.readByte() != 0;
        isShow = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(departmentId);
        dest.writeString(departmentLName);
        dest.writeString(departmentEName);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isShow ? 1 : 0));
    }

    /**
     * Used by Parcel and Bundle readers to rebuild FilterDepartment objects and arrays from
     * parceled data.
     */
    public static final Creator<FilterDepartment> CREATOR = new Creator<FilterDepartment>() {
        @Override
        public FilterDepartment createFromParcel(Parcel in) {
            return new FilterDepartment(in);
        }

        @Override
        public FilterDepartment[] newArray(int size) {
            return new FilterDepartment[size];
        }
    };
}
