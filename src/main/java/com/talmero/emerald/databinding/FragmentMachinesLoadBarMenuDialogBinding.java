/*
 * Holds typed references to the views of the fragment_machines_load_bar_menu_dialog layout: two
 * plain views, two RelativeLayouts, two TextViews, and a nested holder for the
 * machine_display_container child. bind checks seven ids in a fixed order. The fifth view found is
 * handed to MachineDisplayLegendBinding.bind before the last two lookups run. A holder is returned
 * only when every lookup succeeds; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentMachinesLoadBarMenuDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so the layout may use any widget under DHG_Target without affecting this
     * field.
     */
    @NonNull
    public final View DHGTarget;

    @NonNull
    public final View DHGTheoretical;

    @NonNull
    public final RelativeLayout graphLabel3;

    @NonNull
    public final RelativeLayout graphLabel4;

    /**
     * Stores the nested binding object rather than the raw container view; code reaches that
     * container's children through it.
     */
    @NonNull
    public final MachineDisplayLegendBinding machineDisplayContainer;

    @NonNull
    public final TextView title4;

    @NonNull
    public final TextView title5;

    /**
     * Receives already-validated views from bind; argument order must match the field list.
     */
    private FragmentMachinesLoadBarMenuDialogBinding(@NonNull LinearLayout rootView,
            @NonNull View DHGTarget, @NonNull View DHGTheoretical,
            @NonNull RelativeLayout graphLabel3, @NonNull RelativeLayout graphLabel4,
            @NonNull MachineDisplayLegendBinding machineDisplayContainer,
            @NonNull TextView title4, @NonNull TextView title5) {
        this.rootView = rootView;
        this.DHGTarget = DHGTarget;
        this.DHGTheoretical = DHGTheoretical;
        this.graphLabel3 = graphLabel3;
        this.graphLabel4 = graphLabel4;
        this.machineDisplayContainer = machineDisplayContainer;
        this.title4 = title4;
        this.title5 = title5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMachinesLoadBarMenuDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMachinesLoadBarMenuDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attachment, when asked for, happens below,
        // before binding.
        View root = inflater.inflate(R.layout.fragment_machines_load_bar_menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMachinesLoadBarMenuDialogBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.DHG_Target;
            View DHGTarget = ViewBindings.findChildViewById(rootView, id);
            if (DHGTarget == null) {
                break missingId;
            }

            id = R.id.DHG_Theoretical;
            View DHGTheoretical = ViewBindings.findChildViewById(rootView, id);
            if (DHGTheoretical == null) {
                break missingId;
            }

            id = R.id.graph_label3;
            RelativeLayout graphLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (graphLabel3 == null) {
                break missingId;
            }

            id = R.id.graph_label4;
            RelativeLayout graphLabel4 = ViewBindings.findChildViewById(rootView, id);
            if (graphLabel4 == null) {
                break missingId;
            }

            id = R.id.machine_display_container;
            // The found view is not stored directly; it is only the input for the nested bind call
            // that follows.
            View machineDisplayContainer = ViewBindings.findChildViewById(rootView, id);
            if (machineDisplayContainer == null) {
                break missingId;
            }
            // This call runs before title_4 and title_5 are looked up, so any exception it throws
            // leaves this method before those lookups happen.
            MachineDisplayLegendBinding binding_machineDisplayContainer = MachineDisplayLegendBinding.bind(machineDisplayContainer);

            id = R.id.title_4;
            TextView title4 = ViewBindings.findChildViewById(rootView, id);
            if (title4 == null) {
                break missingId;
            }

            id = R.id.title_5;
            TextView title5 = ViewBindings.findChildViewById(rootView, id);
            if (title5 == null) {
                break missingId;
            }

            // The cast requires the dialog layout's root to be a LinearLayout, otherwise
            // ClassCastException is thrown.
            return new FragmentMachinesLoadBarMenuDialogBinding((LinearLayout) rootView, DHGTarget,
                    DHGTheoretical, graphLabel3, graphLabel4, binding_machineDisplayContainer,
                    title4, title5);
        }
        // Example: if graph_label3 is found but graph_label4 is not, id equals R.id.graph_label4
        // at the break, so the message names graph_label4 even if title_4 is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
