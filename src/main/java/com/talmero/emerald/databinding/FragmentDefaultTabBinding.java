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
 * A view binding class for the layout file: {@code fragment_default_tab.xml}.
 * Instances of this class hold references to views in the layout, and provide direct access to those views by their ID.
 */
public final class FragmentDefaultTabBinding implements ViewBinding {

    /**
     * bind() casts to LinearLayout, so the layout's root must stay one.
     */
    private final LinearLayout rootView;

    /**
     * The view referred to by the {@code R.id.fragment_default_tab_rv} ID, typically used in view binding.
     */
    public final RecyclerView fragmentDefaultTabRv;

    private FragmentDefaultTabBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView fragmentDefaultTabRv) {
        this.rootView = rootView;
        this.fragmentDefaultTabRv = fragmentDefaultTabRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDefaultTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and does not attach, so the caller must add getRoot() to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDefaultTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so root is the inflated view. Asking to attach with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_default_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDefaultTabBinding bind(@NonNull View rootView) {
        // With only one required view, the lookup and the failure are written inline without a
        // labeled block.
        RecyclerView fragmentDefaultTabRv = ViewBindings.findChildViewById(rootView, R.id.fragment_default_tab_rv);
        if (fragmentDefaultTabRv == null) {
            int id = R.id.fragment_default_tab_rv;
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the view passed in is not a LinearLayout.
        return new FragmentDefaultTabBinding((LinearLayout) rootView, fragmentDefaultTabRv);
    }
}
