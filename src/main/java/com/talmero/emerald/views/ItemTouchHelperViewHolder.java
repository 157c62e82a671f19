/*
 * Declares callbacks a row receives when selected and when cleared.
 */
package com.talmero.emerald.views;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
