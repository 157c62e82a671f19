/*
 * Gives callers the action bar layout's root RelativeLayout and its two TextViews as fields, so
 * they need no id lookups of their own. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and constructs the binding only
 * when both are found.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * 버튼 액션 바
 */
public final class ActionbarTitleAndButtonViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView rightActionBarButton;

    @NonNull
    public final TextView title;

    private ActionbarTitleAndButtonViewBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView rightActionBarButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.rightActionBarButton = rightActionBarButton;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionbarTitleAndButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionbarTitleAndButtonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root rather than parent, which
        // is what bind needs; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.actionbar_title_and_button_view, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionbarTitleAndButtonViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with id still holding that child's id.
        int id;
        missingId: {
            id = R.id.right_action_bar_button;
            TextView rightActionBarButton = ViewBindings.findChildViewById(rootView, id);
            if (rightActionBarButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast runs after both lookups, so a missing child is reported before a root of
            // the wrong type fails with ClassCastException.
            return new ActionbarTitleAndButtonViewBinding((RelativeLayout) rootView,
                    rightActionBarButton, title);
        }
        // Example: if right_action_bar_button is present but title is absent, the second break
        // leaves id at R.id.title, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
