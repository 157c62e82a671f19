package com.talmero.emerald.dialogs;

/**
 * Base of the selectable filter entries: holds whether the entry is checked.
 */
public class Filters {

    protected boolean isChecked;

    public Filters() {
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
