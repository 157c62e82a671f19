/*
 * Holds typed references to the views of the fragment_machine_log layout: a RelativeLayout root, a
 * progress bar and a view pager. Both inflate overloads finish in bind. bind looks up each
 * required child by id and then either builds the holder through the private constructor or throws
 * an exception naming the first id it could not find. As a result, every instance it returns
 * carries non-null lookup results.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talmero.emerald.R;

public final class FragmentMachineLogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar FMLProgressBar;

    @NonNull
    public final ViewPager FMLViewPager;

    /**
     * Only bind calls this, and only after both lookups returned a view.
     */
    private FragmentMachineLogBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar FMLProgressBar, @NonNull ViewPager FMLViewPager) {
        this.rootView = rootView;
        this.FMLProgressBar = FMLProgressBar;
        this.FMLViewPager = FMLViewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMachineLogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to size layout parameters for, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMachineLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters for
        // that parent without adding the view; adding happens on the next lines only when
        // requested.
        View root = inflater.inflate(R.layout.fragment_machine_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMachineLogBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.FML_progress_bar;
            ProgressBar FMLProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (FMLProgressBar == null) {
                break missingId;
            }

            // Checked after the progress bar, so if both views are absent the message names
            // FML_progress_bar.
            id = R.id.FML_view_pager;
            ViewPager FMLViewPager = ViewBindings.findChildViewById(rootView, id);
            if (FMLViewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root element is not a
            // RelativeLayout.
            return new FragmentMachineLogBinding((RelativeLayout) rootView, FMLProgressBar,
                    FMLViewPager);
        }
        // id still holds the last id tried, so when only the view pager is absent the message ends
        // with the full resource name of FML_view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
