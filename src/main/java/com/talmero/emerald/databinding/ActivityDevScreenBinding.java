/*
 * Binds the dev screen layout: a LinearLayout root holding an ImageView and a RecyclerView.
 * inflate builds the tree and passes its root to bind. bind finds both children by id and returns
 * a binding only when both exist; otherwise it throws with the first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ActivityDevScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ADSDelete;

    @NonNull
    public final RecyclerView ADSRvLog;

    private ActivityDevScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView ADSDelete,
            @NonNull RecyclerView ADSRvLog) {
        this.rootView = rootView;
        this.ADSDelete = ADSDelete;
        this.ADSRvLog = ADSRvLog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than parent;
        // parent still provides layout params.
        View root = inflater.inflate(R.layout.activity_dev_screen, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since this runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDevScreenBinding bind(@NonNull View rootView) {
        // A missing child breaks out with id still holding that child's id.
        int id;
        missingId: {
            id = R.id.ADS_delete;
            ImageView ADSDelete = ViewBindings.findChildViewById(rootView, id);
            if (ADSDelete == null) {
                break missingId;
            }

            // Checked after ADS_delete, so with both absent the message names ADS_delete.
            id = R.id.ADS_rv_log;
            RecyclerView ADSRvLog = ViewBindings.findChildViewById(rootView, id);
            if (ADSRvLog == null) {
                break missingId;
            }

            // The LinearLayout cast follows both lookups, so a missing child is reported before a
            // wrong root type fails with ClassCastException.
            return new ActivityDevScreenBinding((LinearLayout) rootView, ADSDelete, ADSRvLog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
