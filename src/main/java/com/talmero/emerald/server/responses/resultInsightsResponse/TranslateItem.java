/*
 * Holds a column name, value and id read from JSON, plus a visibility flag that only the client
 * changes. It is not Parcelable.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import com.google.gson.annotations.SerializedName;

public class TranslateItem {
    @SerializedName("ColumnName")
    private String columnName;

    @SerializedName("Value")
    private String value;

    @SerializedName("ID")
    private int iD;

    /**
     * Starts as true for each new item; only setVisible changes it.
     */
    private boolean isVisible = true;

    public String getColumnName() {
        return columnName;
    }

    public String getValue() {
        return value;
    }

    public int getID() {
        return iD;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
