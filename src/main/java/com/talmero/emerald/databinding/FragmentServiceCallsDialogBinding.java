/*
 * Binds the fragment_service_calls_dialog layout: a LinearLayout root holding one Button and two
 * EditText fields. inflate creates the tree and hands its root to bind. bind checks the three ids
 * in order and builds the binding only if all are found; otherwise it throws with the name of the
 * first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentServiceCallsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as Button, so the view under this id must be a Button or a subclass of it for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final Button FSCDSaveBUT;

    /**
     * This field and FSCDWaitingTimeIsOverET are separate EditText views under separate ids, so
     * text typed in one never appears in the other.
     */
    @NonNull
    public final EditText FSCDTreatmentTimeIsOverET;

    @NonNull
    public final EditText FSCDWaitingTimeIsOverET;

    private FragmentServiceCallsDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button FSCDSaveBUT, @NonNull EditText FSCDTreatmentTimeIsOverET,
            @NonNull EditText FSCDWaitingTimeIsOverET) {
        this.rootView = rootView;
        this.FSCDSaveBUT = FSCDSaveBUT;
        this.FSCDTreatmentTimeIsOverET = FSCDTreatmentTimeIsOverET;
        this.FSCDWaitingTimeIsOverET = FSCDWaitingTimeIsOverET;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceCallsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceCallsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root for bind. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_service_calls_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceCallsDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each of the three searches, so a break leaves the missing one in id
        // for the message below.
        missingId: {
            id = R.id.FSCD_save_BUT;
            Button FSCDSaveBUT = ViewBindings.findChildViewById(rootView, id);
            if (FSCDSaveBUT == null) {
                break missingId;
            }

            id = R.id.FSCD_treatment_time_is_over_ET;
            EditText FSCDTreatmentTimeIsOverET = ViewBindings.findChildViewById(rootView, id);
            if (FSCDTreatmentTimeIsOverET == null) {
                break missingId;
            }

            id = R.id.FSCD_waiting_time_is_over_ET;
            EditText FSCDWaitingTimeIsOverET = ViewBindings.findChildViewById(rootView, id);
            if (FSCDWaitingTimeIsOverET == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast requires the layout's root
            // element to be a LinearLayout.
            return new FragmentServiceCallsDialogBinding((LinearLayout) rootView, FSCDSaveBUT,
                    FSCDTreatmentTimeIsOverET, FSCDWaitingTimeIsOverET);
        }
        // Turns the stored id into its resource name, so the exception names the first view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
