package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * A view binding class for the layout file: {@code fragment_all_open_service_call.xml}.
 * Instances of this class hold references to views in the layout, and provide direct access to those views by their ID.
 */
public final class FragmentAllOpenServiceCallBinding implements ViewBinding {

    /**
     * bind() casts the passed view to RelativeLayout, so the layout's root must be one.
     */
    private final RelativeLayout rootView;

    /**
     * The view referred to by the {@code R.id.FAOSC_fragment_container_FL} ID, typically used in view binding.
     */
    public final FrameLayout FAOSCFragmentContainerFL;

    /**
     * The view referred to by the {@code R.id.FAOSC_ProgressBar} ID, typically used in view binding.
     */
    public final ProgressBar FAOSCProgressBar;

    private FragmentAllOpenServiceCallBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout FAOSCFragmentContainerFL,
            @NonNull ProgressBar FAOSCProgressBar) {
        this.rootView = rootView;
        this.FAOSCFragmentContainerFL = FAOSCFragmentContainerFL;
        this.FAOSCProgressBar = FAOSCProgressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllOpenServiceCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllOpenServiceCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the inflated root as the return value; LayoutInflater would
        // otherwise return parent. Attaching is done explicitly below.
        View root = inflater.inflate(R.layout.fragment_all_open_service_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after addView, so a missing view throws with the root already attached
        // to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAllOpenServiceCallBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw below reports the first ID not found.
        int id;
        missingId: {
            id = R.id.FAOSC_fragment_container_FL;
            FrameLayout FAOSCFragmentContainerFL = ViewBindings.findChildViewById(rootView, id);
            if (FAOSCFragmentContainerFL == null) {
                break missingId;
            }

            id = R.id.FAOSC_ProgressBar;
            ProgressBar FAOSCProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (FAOSCProgressBar == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new FragmentAllOpenServiceCallBinding((RelativeLayout) rootView,
                    FAOSCFragmentContainerFL, FAOSCProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so the @NonNull fields never hold null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
