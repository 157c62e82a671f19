package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * A view binding class for the layout file: {@code fragment_all_machines_on_shif.xml}.
 * Instances of this class hold references to views in the layout, and provide direct access to those views by their ID.
 */
public final class FragmentAllMachinesOnShifBinding implements ViewBinding {

    /**
     * Root of the layout. bind() casts it to LinearLayout, so the layout's root must remain one.
     */
    private final LinearLayout rootView;

    /**
     * The view referred to by the {@code R.id.FA_t} ID, typically used in view binding.
     */
    public final RecyclerView FAT;

    private FragmentAllMachinesOnShifBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView FAT) {
        this.rootView = rootView;
        this.FAT = FAT;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllMachinesOnShifBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllMachinesOnShifBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_all_machines_on_shif, parent, false);
        if (attachToParent) {
            // Inflation above never attaches, so the returned view is the inflated root, not
            // parent. A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllMachinesOnShifBinding bind(@NonNull View rootView) {
        // With a single required view there is no labeled block; the check and the throw are
        // written inline.
        RecyclerView FAT = ViewBindings.findChildViewById(rootView, R.id.FA_t);
        if (FAT == null) {
            int id = R.id.FA_t;
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the view passed in is not a LinearLayout.
        return new FragmentAllMachinesOnShifBinding((LinearLayout) rootView, FAT);
    }
}
