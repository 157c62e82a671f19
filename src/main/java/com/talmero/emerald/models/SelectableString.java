package com.talmero.emerald.models;

import java.util.ArrayList;

/**
 * A text with an id, a checked state and an optional colour (0 = none), for check box lists.
 */
public class SelectableString {

    private String mString;
    private boolean mSelected;
    private String mId;
    private int mColor;

    public SelectableString(String string, String id) {
        mString = string;
        mId = id;
    }

    public SelectableString(String string, boolean selected, String id, int color) {
        mString = string;
        mSelected = selected;
        mId = id;
        mColor = color;
    }

    /**
     * The first item of the list with the given id, or null.
     */
    public static SelectableString getItemById(ArrayList<SelectableString> items, String id) {
        for (SelectableString item : items) {
            if (item.getId() != null && item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    public String getString() {
        return mString;
    }

    public String getId() {
        return mId;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public int getColor() {
        return mColor;
    }
}
