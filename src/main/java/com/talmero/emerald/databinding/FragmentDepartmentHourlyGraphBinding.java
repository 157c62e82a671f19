package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * A view binding class for the layout file: {@code fragment_department_hourly_graph.xml}.
 * Instances of this class hold references to views in the layout, and provide direct access to those views by their ID.
 */
public final class FragmentDepartmentHourlyGraphBinding implements ViewBinding {

    /**
     * The root layout of the view hierarchy, the same view as {@link #getRoot()}.
     */
    public final RelativeLayout FDHGContainerRL;

    /**
     * The view referred to by the {@code R.id.FDHG_top_line_VI} ID, typically used in view binding.
     */
    public final View FDHGTopLineVI;

    /**
     * The view referred to by the {@code R.id.container} ID, typically used in view binding.
     */
    public final FrameLayout container;

    /**
     * The view referred to by the {@code R.id.menuBtn} ID, typically used in view binding.
     */
    public final ImageView menuBtn;

    /**
     * The view referred to by the {@code R.id.progress} ID, typically used in view binding.
     */
    public final ProgressBar progress;

    /**
     * The view referred to by the {@code R.id.title} ID, typically used in view binding.
     */
    public final TextView title;

    /**
     * The same object as FDHGContainerRL; bind() passes the cast rootView for both.
     */
    private final RelativeLayout rootView;

    /**
     * rootView and FDHGContainerRL always receive the same view from bind().
     */
    private FragmentDepartmentHourlyGraphBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout FDHGContainerRL, @NonNull View FDHGTopLineVI,
            @NonNull FrameLayout container, @NonNull ImageView menuBtn,
            @NonNull ProgressBar progress, @NonNull TextView title) {
        this.rootView = rootView;
        this.FDHGContainerRL = FDHGContainerRL;
        this.FDHGTopLineVI = FDHGTopLineVI;
        this.container = container;
        this.menuBtn = menuBtn;
        this.progress = progress;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDepartmentHourlyGraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDepartmentHourlyGraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps root as the inflated view. Attaching is done below only on
        // request and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_department_hourly_graph, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view throws after the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentDepartmentHourlyGraphBinding bind(@NonNull View rootView) {
        // Holds the ID being searched so the throw reports the first missing one.
        int id;
        missingId: {
            // The root is taken directly, so it needs no lookup and cannot trigger the break. A
            // root that is not a RelativeLayout throws ClassCastException here, before any lookup.
            RelativeLayout FDHGContainerRL = (RelativeLayout) rootView;

            id = R.id.FDHG_top_line_VI;
            View FDHGTopLineVI = ViewBindings.findChildViewById(rootView, id);
            if (FDHGTopLineVI == null) {
                break missingId;
            }

            // The generic IDs container, menuBtn, progress and title are searched only under
            // rootView. Views with the same IDs outside this subtree are never matched.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.menuBtn;
            ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
            if (menuBtn == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded.
            return new FragmentDepartmentHourlyGraphBinding((RelativeLayout) rootView,
                    FDHGContainerRL, FDHGTopLineVI, container, menuBtn, progress, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
