/*
 * Holds typed references to the fragment_machine_progress layout: a LinearLayout root and one
 * RecyclerView. Both inflate overloads pass the new view to bind, which returns a holder only when
 * the RecyclerView is found and otherwise throws with its resource name.
 */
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

public final class FragmentMachineProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView MPRv;

    private FragmentMachineProgressBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView MPRv) {
        this.rootView = rootView;
        this.MPRv = MPRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMachineProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout parameters from a container and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMachineProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; attaching is done separately so bind
        // always receives the inflated root itself.
        View root = inflater.inflate(R.layout.fragment_machine_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMachineProgressBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.MP_rv;
            // The generic lookup is cast to RecyclerView on assignment, so a view of another type
            // under this id raises ClassCastException.
            RecyclerView MPRv = ViewBindings.findChildViewById(rootView, id);
            if (MPRv == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a LinearLayout.
            return new FragmentMachineProgressBinding((LinearLayout) rootView, MPRv);
        }
        // With a single lookup, id can only be R.id.MP_rv at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
