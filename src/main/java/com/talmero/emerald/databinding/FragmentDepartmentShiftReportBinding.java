package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

/**
 * A view binding class for the layout file: {@code fragment_department_shift_report.xml}.
 * Instances of this class hold references to views in the layout, and provide direct access to those views by their ID.
 */
public final class FragmentDepartmentShiftReportBinding implements ViewBinding {

    /**
     * bind() casts to RelativeLayout, so the layout's root must stay one.
     */
    private final RelativeLayout rootView;

    /**
     * The view referred to by the {@code R.id.FDSR_bar_container} ID, typically used in view binding.
     */
    public final LinearLayout FDSRBarContainer;

    /**
     * The view referred to by the {@code R.id.FDSR_legend_recycler} ID, typically used in view binding.
     */
    public final RecyclerView FDSRLegendRecycler;

    /**
     * The view referred to by the {@code R.id.FDSR_progress} ID, typically used in view binding.
     */
    public final ProgressBar FDSRProgress;

    /**
     * The view referred to by the {@code R.id.FDSR_status_name} ID, typically used in view binding.
     */
    public final RegularTextView FDSRStatusName;

    /**
     * Private; bind() is the only caller, and only after each view was found non-null.
     */
    private FragmentDepartmentShiftReportBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout FDSRBarContainer, @NonNull RecyclerView FDSRLegendRecycler,
            @NonNull ProgressBar FDSRProgress, @NonNull RegularTextView FDSRStatusName) {
        this.rootView = rootView;
        this.FDSRBarContainer = FDSRBarContainer;
        this.FDSRLegendRecycler = FDSRLegendRecycler;
        this.FDSRProgress = FDSRProgress;
        this.FDSRStatusName = FDSRStatusName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDepartmentShiftReportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller must place getRoot() in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDepartmentShiftReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the inflated view, not parent. Attaching then
        // happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_department_shift_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because binding runs after addView, a missing view throws with the root left attached.
        return bind(root);
    }

    @NonNull
    public static FragmentDepartmentShiftReportBinding bind(@NonNull View rootView) {
        // Set before each lookup; after a break it names the first view not found.
        int id;
        missingId: {
            // The first null lookup ends the block, and the remaining IDs are never searched.
            id = R.id.FDSR_bar_container;
            LinearLayout FDSRBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (FDSRBarContainer == null) {
                break missingId;
            }

            id = R.id.FDSR_legend_recycler;
            RecyclerView FDSRLegendRecycler = ViewBindings.findChildViewById(rootView, id);
            if (FDSRLegendRecycler == null) {
                break missingId;
            }

            id = R.id.FDSR_progress;
            ProgressBar FDSRProgress = ViewBindings.findChildViewById(rootView, id);
            if (FDSRProgress == null) {
                break missingId;
            }

            id = R.id.FDSR_status_name;
            RegularTextView FDSRStatusName = ViewBindings.findChildViewById(rootView, id);
            if (FDSRStatusName == null) {
                break missingId;
            }

            // Reached only when all four views exist. Throws ClassCastException if rootView is not
            // a RelativeLayout.
            return new FragmentDepartmentShiftReportBinding((RelativeLayout) rootView,
                    FDSRBarContainer, FDSRLegendRecycler, FDSRProgress, FDSRStatusName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here rather than yielding a null field, so the @NonNull fields
        // hold.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
