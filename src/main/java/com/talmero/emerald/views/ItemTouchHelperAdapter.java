/*
 * Declares callbacks an adapter receives when an item is moved or dismissed.
 */
package com.talmero.emerald.views;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}
