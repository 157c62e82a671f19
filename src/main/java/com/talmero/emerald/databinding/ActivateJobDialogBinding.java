/*
 * Gives typed access to the job activation dialog layout: a RelativeLayout root holding two
 * Buttons, three TextViews, an ImageView, a RecyclerView and four plain Views. The inflate
 * overloads create the view tree and hand its root to bind. bind resolves all eleven children by
 * id and returns a binding only if every lookup succeeds; otherwise it throws naming the first
 * missing id. All fields are final and set once in the private constructor, so a binding never
 * changes which views it holds.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * 작업 활성화 다이얼로그
 */
public final class ActivateJobDialogBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it can only come from bind, because the constructor is private.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button activateBtn;

    @NonNull
    public final TextView areYouSure;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final ImageView icon;

    /**
     * The margin fields are typed as plain View, so bind accepts a widget of any class under these
     * ids.
     */
    @NonNull
    public final View margin1;

    @NonNull
    public final View margin2;

    @NonNull
    public final View margin6;

    @NonNull
    public final View margin7;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    private ActivateJobDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull Button activateBtn, @NonNull TextView areYouSure,
            @NonNull Button cancelBtn, @NonNull ImageView icon, @NonNull View margin1,
            @NonNull View margin2, @NonNull View margin6, @NonNull View margin7,
            @NonNull RecyclerView rv, @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.activateBtn = activateBtn;
        this.areYouSure = areYouSure;
        this.cancelBtn = cancelBtn;
        this.icon = icon;
        this.margin1 = margin1;
        this.margin2 = margin2;
        this.margin6 = margin6;
        this.margin7 = margin7;
        this.rv = rv;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container, so its own layout_
     * attributes are not applied.
     */
    @NonNull
    public static ActivateJobDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivateJobDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the inflated root, not parent; parent, when
        // given, still supplies layout params.
        View root = inflater.inflate(R.layout.activate_job_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivateJobDialogBinding bind(@NonNull View rootView) {
        // A missing child breaks out with id still holding that child's id.
        int id;
        // Lookups run in field order, so the first absent id is reported even when several are
        // missing; with both cancel_btn and title gone, cancel_btn is named.
        missingId: {
            id = R.id.activate_btn;
            Button activateBtn = ViewBindings.findChildViewById(rootView, id);
            if (activateBtn == null) {
                break missingId;
            }

            id = R.id.are_you_sure;
            TextView areYouSure = ViewBindings.findChildViewById(rootView, id);
            if (areYouSure == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.margin_1;
            View margin1 = ViewBindings.findChildViewById(rootView, id);
            if (margin1 == null) {
                break missingId;
            }

            id = R.id.margin_2;
            View margin2 = ViewBindings.findChildViewById(rootView, id);
            if (margin2 == null) {
                break missingId;
            }

            id = R.id.margin_6;
            View margin6 = ViewBindings.findChildViewById(rootView, id);
            if (margin6 == null) {
                break missingId;
            }

            id = R.id.margin_7;
            View margin7 = ViewBindings.findChildViewById(rootView, id);
            if (margin7 == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all eleven lookups, so a missing child is reported ahead
            // of a ClassCastException for a root that is not a RelativeLayout.
            return new ActivateJobDialogBinding((RelativeLayout) rootView, activateBtn, areYouSure,
                    cancelBtn, icon, margin1, margin2, margin6, margin7, rv, subTitle, title);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
