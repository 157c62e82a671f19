/*
 * Declares one callback that turns scrolling on or off by a boolean.
 */
package com.talmero.emerald.fragments.interfaces;

public interface onTouchRangeBarListener {
    void enableScrolling(boolean enable);
}
