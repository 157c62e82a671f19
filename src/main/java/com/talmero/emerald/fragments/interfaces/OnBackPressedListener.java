/*
 * Declares a single callback that answers a back press with a boolean.
 */
package com.talmero.emerald.fragments.interfaces;

public interface OnBackPressedListener {
    boolean onBackPressed();
}
