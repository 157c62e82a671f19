/*
 * Binds the job activation widget layout: a RelativeLayout root with an ImageView, a plain View
 * and two TextViews. inflate builds the tree and defers to bind. bind resolves the four children
 * by id in order and throws a NullPointerException naming the first one that is absent.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Instances exist only through bind, since the constructor is private.
 */
public final class ActivateJobWidgetLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Typed as plain View, so a widget of any class under R.id.margin satisfies bind.
     */
    @NonNull
    public final View margin;

    @NonNull
    public final TextView selectJobBtn;

    @NonNull
    public final TextView selectJobTitle;

    private ActivateJobWidgetLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull View margin, @NonNull TextView selectJobBtn,
            @NonNull TextView selectJobTitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.margin = margin;
        this.selectJobBtn = selectJobBtn;
        this.selectJobTitle = selectJobTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivateJobWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes get no container to apply
        // to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivateJobWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false returns the new root, which bind needs, while
        // still deriving layout params from parent.
        View root = inflater.inflate(R.layout.activate_job_widget_layout, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivateJobWidgetLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with id still holding that child's id.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.margin;
            View margin = ViewBindings.findChildViewById(rootView, id);
            if (margin == null) {
                break missingId;
            }

            id = R.id.select_job_btn;
            TextView selectJobBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectJobBtn == null) {
                break missingId;
            }

            id = R.id.select_job_title;
            TextView selectJobTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectJobTitle == null) {
                break missingId;
            }

            // The cast happens after all four lookups, so a missing child is reported before a
            // wrong root type raises ClassCastException.
            return new ActivateJobWidgetLayoutBinding((RelativeLayout) rootView, icon, margin,
                    selectJobBtn, selectJobTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
