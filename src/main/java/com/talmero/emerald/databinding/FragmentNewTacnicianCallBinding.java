/*
 * Holds typed references to the fragment_new_tacnician_call layout: a LinearLayout root with an
 * EditText, a Button, an ImageView and a Spinner. Both inflate overloads pass the new root to
 * bind. bind looks up the four ids in order and returns a holder only when all are found.
 * Otherwise it throws an exception naming the first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentNewTacnicianCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by R.id.FNTC_message_et; typed as EditText, so the layout view must be an EditText or
     * a subclass.
     */
    @NonNull
    public final EditText FNTCMessageEt;

    /**
     * Typed as Button; a view of another type under FNTC_send_call makes the assignment in bind
     * throw ClassCastException.
     */
    @NonNull
    public final Button FNTCSendCall;

    @NonNull
    public final ImageView FNTCSpeechIv;

    /**
     * Found by R.id.FNTC_technician_spinner and kept as a Spinner.
     */
    @NonNull
    public final Spinner FNTCTechnicianSpinner;

    private FragmentNewTacnicianCallBinding(@NonNull LinearLayout rootView,
            @NonNull EditText FNTCMessageEt, @NonNull Button FNTCSendCall,
            @NonNull ImageView FNTCSpeechIv, @NonNull Spinner FNTCTechnicianSpinner) {
        this.rootView = rootView;
        this.FNTCMessageEt = FNTCMessageEt;
        this.FNTCSendCall = FNTCSendCall;
        this.FNTCSpeechIv = FNTCSpeechIv;
        this.FNTCTechnicianSpinner = FNTCTechnicianSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewTacnicianCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewTacnicianCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout parameters here; the view is added below only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_new_tacnician_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewTacnicianCallBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.FNTC_message_et;
            EditText FNTCMessageEt = ViewBindings.findChildViewById(rootView, id);
            if (FNTCMessageEt == null) {
                break missingId;
            }

            id = R.id.FNTC_send_call;
            Button FNTCSendCall = ViewBindings.findChildViewById(rootView, id);
            if (FNTCSendCall == null) {
                break missingId;
            }

            id = R.id.FNTC_speech_iv;
            ImageView FNTCSpeechIv = ViewBindings.findChildViewById(rootView, id);
            if (FNTCSpeechIv == null) {
                break missingId;
            }

            // Final lookup, reached only after the message field, button and image were found.
            id = R.id.FNTC_technician_spinner;
            Spinner FNTCTechnicianSpinner = ViewBindings.findChildViewById(rootView, id);
            if (FNTCTechnicianSpinner == null) {
                break missingId;
            }

            // Requires a LinearLayout root, otherwise the cast throws ClassCastException.
            return new FragmentNewTacnicianCallBinding((LinearLayout) rootView, FNTCMessageEt,
                    FNTCSendCall, FNTCSpeechIv, FNTCTechnicianSpinner);
        }
        // Example: if FNTC_speech_iv is missing, id holds that value and getResourceName turns it
        // into the full name appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
