package com.talmero.emerald.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * A root view kept from an earlier onCreateView may still sit in its old parent; it is taken out
     * of it so it can be returned again. A null view is ignored.
     */
    protected void cleanViewParentBeforeCreate(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
