/*
 * Binds the actual zoom layout: a RelativeLayout root that holds a FrameLayout and a ViewPager.
 * inflate creates the tree and passes its root to bind, which finds both children by id and builds
 * the binding only if both exist.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talmero.emerald.R;

public final class ActivityActualZoomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout AAZContainer;

    @NonNull
    public final ViewPager AAZViewPager;

    private ActivityActualZoomBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout AAZContainer, @NonNull ViewPager AAZViewPager) {
        this.rootView = rootView;
        this.AAZContainer = AAZContainer;
        this.AAZViewPager = AAZViewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityActualZoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActualZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root rather than parent; parent
        // still shapes the layout params.
        View root = inflater.inflate(R.layout.activity_actual_zoom, parent, false);
        if (attachToParent) {
            // parent has to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityActualZoomBinding bind(@NonNull View rootView) {
        // A missing child breaks out with id still holding that child's id.
        int id;
        missingId: {
            id = R.id.AAZ_container;
            FrameLayout AAZContainer = ViewBindings.findChildViewById(rootView, id);
            if (AAZContainer == null) {
                break missingId;
            }

            // Looked up only after the container is found, so when both are missing the message
            // names AAZ_container.
            id = R.id.AAZ_view_pager;
            ViewPager AAZViewPager = ViewBindings.findChildViewById(rootView, id);
            if (AAZViewPager == null) {
                break missingId;
            }

            // The RelativeLayout cast follows both lookups, so missing children are reported
            // before a wrong root type fails with ClassCastException.
            return new ActivityActualZoomBinding((RelativeLayout) rootView, AAZContainer, AAZViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
