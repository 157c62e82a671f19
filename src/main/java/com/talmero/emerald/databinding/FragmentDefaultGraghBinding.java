package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

/**
 * A view binding class for the layout file: {@code fragment_default_gragh.xml}.
 * Instances of this class hold references to views in the layout, and provide direct access to those views by their ID.
 */
public final class FragmentDefaultGraghBinding implements ViewBinding {

    /**
     * bind() casts the passed view to LinearLayout, so the layout's root must keep that type.
     */
    private final LinearLayout rootView;

    /**
     * The view referred to by the {@code R.id.FDG_no_data} ID, typically used in view binding.
     */
    public final RegularTextView FDGNoData;

    /**
     * The view referred to by the {@code R.id.FDG_progress} ID, typically used in view binding.
     */
    public final ImageView FDGProgress;

    /**
     * The view referred to by the {@code R.id.FDG_refresh_ly} ID, typically used in view binding.
     */
    public final LinearLayout FDGRefreshLy;

    private FragmentDefaultGraghBinding(@NonNull LinearLayout rootView,
            @NonNull RegularTextView FDGNoData, @NonNull ImageView FDGProgress,
            @NonNull LinearLayout FDGRefreshLy) {
        this.rootView = rootView;
        this.FDGNoData = FDGNoData;
        this.FDGProgress = FDGProgress;
        this.FDGRefreshLy = FDGRefreshLy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDefaultGraghBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDefaultGraghBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always deferred to addView below, so root stays the inflated view rather
        // than parent. Attaching with a null parent throws there.
        View root = inflater.inflate(R.layout.fragment_default_gragh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDefaultGraghBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched; after a break it is the first one missing.
        int id;
        missingId: {
            // Lookups stop at the first null, so later IDs are not checked.
            id = R.id.FDG_no_data;
            RegularTextView FDGNoData = ViewBindings.findChildViewById(rootView, id);
            if (FDGNoData == null) {
                break missingId;
            }

            id = R.id.FDG_progress;
            ImageView FDGProgress = ViewBindings.findChildViewById(rootView, id);
            if (FDGProgress == null) {
                break missingId;
            }

            id = R.id.FDG_refresh_ly;
            LinearLayout FDGRefreshLy = ViewBindings.findChildViewById(rootView, id);
            if (FDGRefreshLy == null) {
                break missingId;
            }

            // Reached only when all three views were found. Throws ClassCastException if rootView
            // is not a LinearLayout.
            return new FragmentDefaultGraghBinding((LinearLayout) rootView, FDGNoData, FDGProgress,
                    FDGRefreshLy);
        }
        // Resolves the numeric ID to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
