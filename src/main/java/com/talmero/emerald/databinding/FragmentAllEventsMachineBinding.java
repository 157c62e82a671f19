package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

/**
 * A view binding class for the layout file: {@code fragment_all_events_machine.xml}.
 * Instances of this class hold references to views in the layout, and provide direct access to those views by their ID.
 */
public final class FragmentAllEventsMachineBinding implements ViewBinding {

    /**
     * The layout's top-level view, kept private and exposed only through getRoot(). bind() casts
     * the passed view to ConstraintLayout, so the layout's root must stay that type.
     */
    private final ConstraintLayout rootView;

    /**
     * The view referred to by the {@code R.id.FAEM_arrow_back} ID, typically used in view binding.
     */
    public final LinearLayout FAEMArrowBack;

    /**
     * The view referred to by the {@code R.id.FAEM_buttons_report_container} ID, typically used in view binding.
     */
    public final LinearLayout FAEMButtonsReportContainer;

    /**
     * The view referred to by the {@code R.id.FAEM_close_selected_count_iv} ID, typically used in view binding.
     */
    public final ImageView FAEMCloseSelectedCountIv;

    /**
     * The view referred to by the {@code R.id.FAEM_dialog_success} ID, typically used in view binding.
     */
    public final DialogSuccessReportEventBinding FAEMDialogSuccess;

    /**
     * The view referred to by the {@code R.id.FAEM_filter_event_iv} ID, typically used in view binding.
     */
    public final ImageView FAEMFilterEventIv;

    /**
     * The view referred to by the {@code R.id.FAEM_list_event_rv} ID, typically used in view binding.
     */
    public final RecyclerView FAEMListEventRv;

    /**
     * The view referred to by the {@code R.id.FAEM_pencil_iv} ID, typically used in view binding.
     */
    public final ImageView FAEMPencilIv;

    /**
     * The view referred to by the {@code R.id.FAEM_progress_bar} ID, typically used in view binding.
     */
    public final ProgressBar FAEMProgressBar;

    /**
     * The view referred to by the {@code R.id.FAEM_report_event_button} ID, typically used in view binding.
     */
    public final LinearLayout FAEMReportEventButton;

    /**
     * The view referred to by the {@code R.id.FAEM_report_event_text_button} ID, typically used in view binding.
     */
    public final TextView FAEMReportEventTextButton;

    /**
     * The view referred to by the {@code R.id.FAEM_selected_container} ID, typically used in view binding.
     */
    public final LinearLayout FAEMSelectedContainer;

    /**
     * The view referred to by the {@code R.id.FAEM_selected_tv} ID, typically used in view binding.
     */
    public final SemiBoldTextView FAEMSelectedTv;

    /**
     * The view referred to by the {@code R.id.FAEM_split_event_button} ID, typically used in view binding.
     */
    public final ImageView FAEMSplitEventButton;

    /**
     * The view referred to by the {@code R.id.FAEM_stop_event_lil} ID, typically used in view binding.
     */
    public final LinearLayout FAEMStopEventLil;

    /**
     * The view referred to by the {@code R.id.textView2} ID, typically used in view binding.
     */
    public final SemiBoldTextView textView2;

    /**
     * Private so that instances come only from bind(), which has already checked that every
     * argument is non-null.
     */
    private FragmentAllEventsMachineBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout FAEMArrowBack,
            @NonNull LinearLayout FAEMButtonsReportContainer,
            @NonNull ImageView FAEMCloseSelectedCountIv,
            @NonNull DialogSuccessReportEventBinding FAEMDialogSuccess,
            @NonNull ImageView FAEMFilterEventIv, @NonNull RecyclerView FAEMListEventRv,
            @NonNull ImageView FAEMPencilIv, @NonNull ProgressBar FAEMProgressBar,
            @NonNull LinearLayout FAEMReportEventButton,
            @NonNull TextView FAEMReportEventTextButton,
            @NonNull LinearLayout FAEMSelectedContainer,
            @NonNull SemiBoldTextView FAEMSelectedTv,
            @NonNull ImageView FAEMSplitEventButton, @NonNull LinearLayout FAEMStopEventLil,
            @NonNull SemiBoldTextView textView2) {
        this.rootView = rootView;
        this.FAEMArrowBack = FAEMArrowBack;
        this.FAEMButtonsReportContainer = FAEMButtonsReportContainer;
        this.FAEMCloseSelectedCountIv = FAEMCloseSelectedCountIv;
        this.FAEMDialogSuccess = FAEMDialogSuccess;
        this.FAEMFilterEventIv = FAEMFilterEventIv;
        this.FAEMListEventRv = FAEMListEventRv;
        this.FAEMPencilIv = FAEMPencilIv;
        this.FAEMProgressBar = FAEMProgressBar;
        this.FAEMReportEventButton = FAEMReportEventButton;
        this.FAEMReportEventTextButton = FAEMReportEventTextButton;
        this.FAEMSelectedContainer = FAEMSelectedContainer;
        this.FAEMSelectedTv = FAEMSelectedTv;
        this.FAEMSplitEventButton = FAEMSplitEventButton;
        this.FAEMStopEventLil = FAEMStopEventLil;
        this.textView2 = textView2;
    }

    /**
     * Returns the same view that was passed to bind(); every public field is a descendant of it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * hierarchy itself. With no parent, the root gets no layout parameters generated from its XML.
     */
    @NonNull
    public static FragmentAllEventsMachineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent fails with a NullPointerException at addView.
     */
    @NonNull
    public static FragmentAllEventsMachineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asks to attach. LayoutInflater
        // returns the parent when it attaches, so this keeps root as the inflated view for bind().
        // The parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_all_events_machine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after any addView. If a required view is missing, the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAllEventsMachineBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up. After a break it names the first missing view,
        // which the message below reports.
        int id;
        // Any lookup that returns null breaks straight to the throw, so later views are not
        // searched for.
        missingId: {
            // Each lookup searches the descendants of rootView by ID. The order only decides which
            // view is reported when several are absent.
            id = R.id.FAEM_arrow_back;
            LinearLayout FAEMArrowBack = ViewBindings.findChildViewById(rootView, id);
            if (FAEMArrowBack == null) {
                break missingId;
            }

            id = R.id.FAEM_buttons_report_container;
            LinearLayout FAEMButtonsReportContainer = ViewBindings.findChildViewById(rootView, id);
            if (FAEMButtonsReportContainer == null) {
                break missingId;
            }

            id = R.id.FAEM_close_selected_count_iv;
            ImageView FAEMCloseSelectedCountIv = ViewBindings.findChildViewById(rootView, id);
            if (FAEMCloseSelectedCountIv == null) {
                break missingId;
            }

            // This ID marks an included layout, so the view found here is the included layout's
            // root rather than a leaf.
            id = R.id.FAEM_dialog_success;
            View FAEMDialogSuccess = ViewBindings.findChildViewById(rootView, id);
            if (FAEMDialogSuccess == null) {
                break missingId;
            }
            // The included view is wrapped in its own binding class, and its children are resolved
            // inside that bind call. This happens only after the included view itself was found
            // non-null.
            DialogSuccessReportEventBinding binding_FAEMDialogSuccess = DialogSuccessReportEventBinding.bind(FAEMDialogSuccess);

            id = R.id.FAEM_filter_event_iv;
            ImageView FAEMFilterEventIv = ViewBindings.findChildViewById(rootView, id);
            if (FAEMFilterEventIv == null) {
                break missingId;
            }

            id = R.id.FAEM_list_event_rv;
            RecyclerView FAEMListEventRv = ViewBindings.findChildViewById(rootView, id);
            if (FAEMListEventRv == null) {
                break missingId;
            }

            id = R.id.FAEM_pencil_iv;
            ImageView FAEMPencilIv = ViewBindings.findChildViewById(rootView, id);
            if (FAEMPencilIv == null) {
                break missingId;
            }

            id = R.id.FAEM_progress_bar;
            ProgressBar FAEMProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (FAEMProgressBar == null) {
                break missingId;
            }

            id = R.id.FAEM_report_event_button;
            LinearLayout FAEMReportEventButton = ViewBindings.findChildViewById(rootView, id);
            if (FAEMReportEventButton == null) {
                break missingId;
            }

            id = R.id.FAEM_report_event_text_button;
            TextView FAEMReportEventTextButton = ViewBindings.findChildViewById(rootView, id);
            if (FAEMReportEventTextButton == null) {
                break missingId;
            }

            id = R.id.FAEM_selected_container;
            LinearLayout FAEMSelectedContainer = ViewBindings.findChildViewById(rootView, id);
            if (FAEMSelectedContainer == null) {
                break missingId;
            }

            id = R.id.FAEM_selected_tv;
            SemiBoldTextView FAEMSelectedTv = ViewBindings.findChildViewById(rootView, id);
            if (FAEMSelectedTv == null) {
                break missingId;
            }

            id = R.id.FAEM_split_event_button;
            ImageView FAEMSplitEventButton = ViewBindings.findChildViewById(rootView, id);
            if (FAEMSplitEventButton == null) {
                break missingId;
            }

            id = R.id.FAEM_stop_event_lil;
            LinearLayout FAEMStopEventLil = ViewBindings.findChildViewById(rootView, id);
            if (FAEMStopEventLil == null) {
                break missingId;
            }

            id = R.id.textView2;
            SemiBoldTextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new FragmentAllEventsMachineBinding((ConstraintLayout) rootView, FAEMArrowBack,
                    FAEMButtonsReportContainer, FAEMCloseSelectedCountIv, binding_FAEMDialogSuccess,
                    FAEMFilterEventIv, FAEMListEventRv, FAEMPencilIv, FAEMProgressBar,
                    FAEMReportEventButton, FAEMReportEventTextButton, FAEMSelectedContainer,
                    FAEMSelectedTv, FAEMSplitEventButton, FAEMStopEventLil, textView2);
        }
        // Turns the numeric ID into its resource name so the message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an exception rather than left as a null field, so the
        // fields can be declared @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
