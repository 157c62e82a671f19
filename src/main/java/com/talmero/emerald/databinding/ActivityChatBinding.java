/*
 * Binds the chat layout: a ConstraintLayout root holding an EditText, a RecyclerView, a
 * ProgressBar, a SemiBoldTextView, four ImageViews, two LinearLayouts, a RelativeLayout and a
 * plain View. inflate builds the tree and passes its root to bind. bind resolves twelve children
 * by id in order and reuses the root itself as ACActivityRoot. The binding is built only when
 * every lookup succeeds; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ActivityChatBinding implements ViewBinding {
    /**
     * Returned by getRoot, and the same object as ACActivityRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id; bind assigns the root view itself to this field.
     */
    @NonNull
    public final ConstraintLayout ACActivityRoot;

    @NonNull
    public final RelativeLayout ACBar;

    @NonNull
    public final EditText ACEditText;

    @NonNull
    public final ImageView ACEditTextSpeechIv;

    @NonNull
    public final SemiBoldTextView ACMachineName;

    @NonNull
    public final RecyclerView ACNotificationList;

    @NonNull
    public final ImageView ACProgress;

    @NonNull
    public final ProgressBar ACProgressBar;

    @NonNull
    public final ImageView NLAddBtn;

    @NonNull
    public final LinearLayout NLEditTextBorder;

    @NonNull
    public final ImageView NLSendBtn;

    @NonNull
    public final LinearLayout layoutChatbox;

    /**
     * Typed as plain View, so a widget of any class under R.id.view satisfies bind.
     */
    @NonNull
    public final View view;

    private ActivityChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ACActivityRoot, @NonNull RelativeLayout ACBar,
            @NonNull EditText ACEditText, @NonNull ImageView ACEditTextSpeechIv,
            @NonNull SemiBoldTextView ACMachineName, @NonNull RecyclerView ACNotificationList,
            @NonNull ImageView ACProgress, @NonNull ProgressBar ACProgressBar,
            @NonNull ImageView NLAddBtn, @NonNull LinearLayout NLEditTextBorder,
            @NonNull ImageView NLSendBtn, @NonNull LinearLayout layoutChatbox,
            @NonNull View view) {
        this.rootView = rootView;
        this.ACActivityRoot = ACActivityRoot;
        this.ACBar = ACBar;
        this.ACEditText = ACEditText;
        this.ACEditTextSpeechIv = ACEditTextSpeechIv;
        this.ACMachineName = ACMachineName;
        this.ACNotificationList = ACNotificationList;
        this.ACProgress = ACProgress;
        this.ACProgressBar = ACProgressBar;
        this.NLAddBtn = NLAddBtn;
        this.NLEditTextBorder = NLEditTextBorder;
        this.NLSendBtn = NLSendBtn;
        this.layoutChatbox = layoutChatbox;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not parent, reaches bind; a given parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // A missing child breaks out with id still holding that child's id.
        int id;
        missingId: {
            // This cast comes before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException before any missing child can be reported.
            ConstraintLayout ACActivityRoot = (ConstraintLayout) rootView;

            id = R.id.AC_bar;
            RelativeLayout ACBar = ViewBindings.findChildViewById(rootView, id);
            if (ACBar == null) {
                break missingId;
            }

            id = R.id.AC_edit_text;
            EditText ACEditText = ViewBindings.findChildViewById(rootView, id);
            if (ACEditText == null) {
                break missingId;
            }

            id = R.id.AC_edit_text_speech_iv;
            ImageView ACEditTextSpeechIv = ViewBindings.findChildViewById(rootView, id);
            if (ACEditTextSpeechIv == null) {
                break missingId;
            }

            id = R.id.AC_machine_name;
            // findChildViewById is generic, so if the view under AC_machine_name is not a
            // SemiBoldTextView, this assignment fails with ClassCastException instead of reaching
            // the null check.
            SemiBoldTextView ACMachineName = ViewBindings.findChildViewById(rootView, id);
            if (ACMachineName == null) {
                break missingId;
            }

            id = R.id.AC_notification_list;
            RecyclerView ACNotificationList = ViewBindings.findChildViewById(rootView, id);
            if (ACNotificationList == null) {
                break missingId;
            }

            id = R.id.AC_progress;
            ImageView ACProgress = ViewBindings.findChildViewById(rootView, id);
            if (ACProgress == null) {
                break missingId;
            }

            id = R.id.AC_progress_bar;
            ProgressBar ACProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (ACProgressBar == null) {
                break missingId;
            }

            id = R.id.NL_add_btn;
            ImageView NLAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (NLAddBtn == null) {
                break missingId;
            }

            id = R.id.NL_edit_text_border;
            LinearLayout NLEditTextBorder = ViewBindings.findChildViewById(rootView, id);
            if (NLEditTextBorder == null) {
                break missingId;
            }

            id = R.id.NL_send_btn;
            ImageView NLSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (NLSendBtn == null) {
                break missingId;
            }

            id = R.id.layout_chatbox;
            LinearLayout layoutChatbox = ViewBindings.findChildViewById(rootView, id);
            if (layoutChatbox == null) {
                break missingId;
            }

            // Last lookup: if only this view is absent, every earlier check passes and the message
            // names R.id.view.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // rootView is cast again and passed alongside ACActivityRoot, the same object, so
            // getRoot and that field always agree.
            return new ActivityChatBinding((ConstraintLayout) rootView, ACActivityRoot, ACBar,
                    ACEditText, ACEditTextSpeechIv, ACMachineName, ACNotificationList, ACProgress,
                    ACProgressBar, NLAddBtn, NLEditTextBorder, NLSendBtn, layoutChatbox, view);
        }
        // getResourceName gives the id's package:type/name string used in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
