/*
 * Binds the fragment_schedule layout, whose FrameLayout root holds one required RecyclerView.
 * inflate creates the tree and bind either returns a binding or throws naming the missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentScheduleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView fragScheduleRv;

    private FragmentScheduleBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView fragScheduleRv) {
        this.rootView = rootView;
        this.fragScheduleRv = fragScheduleRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleBinding bind(@NonNull View rootView) {
        // With only one required view, bind checks it directly instead of using a labeled block
        // and a shared throw.
        int id = R.id.frag_schedule_rv;
        RecyclerView fragScheduleRv = ViewBindings.findChildViewById(rootView, id);
        if (fragScheduleRv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }

        // The cast requires the layout's root element to be a FrameLayout; any other root class
        // throws ClassCastException here.
        return new FragmentScheduleBinding((FrameLayout) rootView, fragScheduleRv);
    }
}
