package com.talmero.emerald.interfaces;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the activity that shows the app's fragments.
 */
public interface OnFragmentNavigationListener {

    /**
     * @param isAdding true adds the fragment over the current one, false replaces it
     */
    void onFragmentNavigation(Fragment fragment, boolean addToBackStack, boolean isAdding);
}
