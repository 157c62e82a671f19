/*
 * Binds the complete shift details layout: a LinearLayout root with two ImageViews, a
 * RecyclerView, a ProgressBar and a SemiBoldTextView. inflate creates the tree and passes its root
 * to bind. bind resolves the five children by id in order and builds the binding only if all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ActivityGetCompleteShiftDetailsBinding implements ViewBinding {
    /**
     * Root handed back by getRoot; only bind can supply it, because the constructor is private.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView AGCSDBack;

    @NonNull
    public final ImageView AGCSDFilter;

    @NonNull
    public final RecyclerView AGCSDList;

    @NonNull
    public final ProgressBar AGCSDProgress;

    @NonNull
    public final SemiBoldTextView AGCSDTitle;

    private ActivityGetCompleteShiftDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView AGCSDBack, @NonNull ImageView AGCSDFilter,
            @NonNull RecyclerView AGCSDList, @NonNull ProgressBar AGCSDProgress,
            @NonNull SemiBoldTextView AGCSDTitle) {
        this.rootView = rootView;
        this.AGCSDBack = AGCSDBack;
        this.AGCSDFilter = AGCSDFilter;
        this.AGCSDList = AGCSDList;
        this.AGCSDProgress = AGCSDProgress;
        this.AGCSDTitle = AGCSDTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGetCompleteShiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes have no container to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetCompleteShiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using attachToRoot false means the inflated root, not parent, is returned for bind,
        // while parent still determines layout params.
        View root = inflater.inflate(R.layout.activity_get_complete_shift_details, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGetCompleteShiftDetailsBinding bind(@NonNull View rootView) {
        // A missing child breaks out with id still holding that child's id.
        int id;
        missingId: {
            id = R.id.AGCSD_back;
            ImageView AGCSDBack = ViewBindings.findChildViewById(rootView, id);
            if (AGCSDBack == null) {
                break missingId;
            }

            id = R.id.AGCSD_filter;
            ImageView AGCSDFilter = ViewBindings.findChildViewById(rootView, id);
            if (AGCSDFilter == null) {
                break missingId;
            }

            id = R.id.AGCSD_list;
            RecyclerView AGCSDList = ViewBindings.findChildViewById(rootView, id);
            if (AGCSDList == null) {
                break missingId;
            }

            id = R.id.AGCSD_progress;
            ProgressBar AGCSDProgress = ViewBindings.findChildViewById(rootView, id);
            if (AGCSDProgress == null) {
                break missingId;
            }

            id = R.id.AGCSD_title;
            // findChildViewById is generic, so a view of another class under AGCSD_title fails
            // with ClassCastException at this assignment rather than at the null check.
            SemiBoldTextView AGCSDTitle = ViewBindings.findChildViewById(rootView, id);
            if (AGCSDTitle == null) {
                break missingId;
            }

            // The cast runs after all five lookups, so missing children are reported before a
            // non-LinearLayout root fails with ClassCastException.
            return new ActivityGetCompleteShiftDetailsBinding((LinearLayout) rootView, AGCSDBack,
                    AGCSDFilter, AGCSDList, AGCSDProgress, AGCSDTitle);
        }
        // Example: with AGCSD_list and AGCSD_title both missing, the break at AGCSD_list leaves id
        // there, so the message names AGCSD_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
