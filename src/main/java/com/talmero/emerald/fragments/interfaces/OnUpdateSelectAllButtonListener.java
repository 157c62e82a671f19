/*
 * Declares one callback that asks the implementer to refresh its select-all button.
 */
package com.talmero.emerald.fragments.interfaces;

public interface OnUpdateSelectAllButtonListener {
    void updateSelectAllButton();
}
