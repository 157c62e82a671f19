package com.talmero.emerald.server.DataModel.activateJob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Describes one pending job property: its key (name), display name, column order and whether it
 * is shown as a column.
 */
public class Header {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("DisplayName")
    @Expose
    private String displayName;
    @SerializedName("Order")
    @Expose
    private Integer order;
    @SerializedName("ShowOnHeader")
    @Expose
    private boolean showOnHeader;

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getOrder() {
        return order;
    }

    public boolean isShowOnHeader() {
        return showOnHeader;
    }
}
