/*
 * Binds the fragment_report_stop_event layout's views to typed fields. The flow is the same in
 * every case: either inflate overload creates the tree, and bind looks up eighteen child ids in a
 * fixed order before the private constructor stores them. A missing id stops the sequence and
 * becomes a NullPointerException carrying that id's resource name. An id that resolves to a view
 * of the wrong class fails with ClassCastException instead. Callers therefore either get a binding
 * where every field is set, or no binding at all.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class FragmentReportStopEventBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the inflated root to that class; getRoot hands
     * it back with the same type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout FRSEButtonsReportContainer;

    @NonNull
    public final TextView FRSECancelReportButton;

    /**
     * One of two ProgressBar fields. This one and FRSEOnReportProgressBar are separate views under
     * separate ids, so showing or hiding one does not affect the other.
     */
    @NonNull
    public final ProgressBar FRSECategoryProgressBar;

    /**
     * Declared as ImageButton, so the view under this id must be an ImageButton or a subclass of
     * it for the assignment in bind to succeed.
     */
    @NonNull
    public final ImageButton FRSECloseButton;

    @NonNull
    public final TextView FRSECountCategory;

    @NonNull
    public final LinearLayout FRSECountCategoryLil;

    @NonNull
    public final TextView FRSECountReasons;

    /**
     * SemiBoldTextView is the app's own view class. The layout must use exactly that class, or a
     * subclass, under this id; a plain TextView there would fail the implicit cast in bind.
     */
    @NonNull
    public final SemiBoldTextView FRSEDateEvent;

    @NonNull
    public final SemiBoldTextView FRSEDurationEvent;

    @NonNull
    public final LinearLayout FRSEDurationLayout;

    @NonNull
    public final RecyclerView FRSEListReasonsRv;

    @NonNull
    public final ProgressBar FRSEOnReportProgressBar;

    /**
     * This is the framework android.widget.SearchView. A layout element of the AppCompat
     * SearchView class does not extend it and would fail the cast in bind.
     */
    @NonNull
    public final SearchView FRSEReasonSearchView;

    @NonNull
    public final RecyclerView FRSEReasonsCategoryRv;

    @NonNull
    public final SemiBoldTextView FRSESelectReasonTv;

    /**
     * Declared as TextView, so callers get only TextView methods here without a cast, whatever
     * subclass the layout uses.
     */
    @NonNull
    public final TextView FRSESubmitReportButton;

    @NonNull
    public final SemiBoldTextView textView5;

    @NonNull
    public final LinearLayout view2;

    /**
     * Parameter order must match the argument list in bind exactly. Several neighbouring
     * parameters share a type, so a swap would still compile but would wire the wrong views to
     * fields.
     */
    private FragmentReportStopEventBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout FRSEButtonsReportContainer, @NonNull TextView FRSECancelReportButton,
            @NonNull ProgressBar FRSECategoryProgressBar, @NonNull ImageButton FRSECloseButton,
            @NonNull TextView FRSECountCategory, @NonNull LinearLayout FRSECountCategoryLil,
            @NonNull TextView FRSECountReasons, @NonNull SemiBoldTextView FRSEDateEvent,
            @NonNull SemiBoldTextView FRSEDurationEvent, @NonNull LinearLayout FRSEDurationLayout,
            @NonNull RecyclerView FRSEListReasonsRv, @NonNull ProgressBar FRSEOnReportProgressBar,
            @NonNull SearchView FRSEReasonSearchView, @NonNull RecyclerView FRSEReasonsCategoryRv,
            @NonNull SemiBoldTextView FRSESelectReasonTv, @NonNull TextView FRSESubmitReportButton,
            @NonNull SemiBoldTextView textView5, @NonNull LinearLayout view2) {
        this.rootView = rootView;
        this.FRSEButtonsReportContainer = FRSEButtonsReportContainer;
        this.FRSECancelReportButton = FRSECancelReportButton;
        this.FRSECategoryProgressBar = FRSECategoryProgressBar;
        this.FRSECloseButton = FRSECloseButton;
        this.FRSECountCategory = FRSECountCategory;
        this.FRSECountCategoryLil = FRSECountCategoryLil;
        this.FRSECountReasons = FRSECountReasons;
        this.FRSEDateEvent = FRSEDateEvent;
        this.FRSEDurationEvent = FRSEDurationEvent;
        this.FRSEDurationLayout = FRSEDurationLayout;
        this.FRSEListReasonsRv = FRSEListReasonsRv;
        this.FRSEOnReportProgressBar = FRSEOnReportProgressBar;
        this.FRSEReasonSearchView = FRSEReasonSearchView;
        this.FRSEReasonsCategoryRv = FRSEReasonsCategoryRv;
        this.FRSESelectReasonTv = FRSESelectReasonTv;
        this.FRSESubmitReportButton = FRSESubmitReportButton;
        this.textView5 = textView5;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportStopEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it. With
     * false, parent only shapes the root's layout params and the root stays detached.
     */
    @NonNull
    public static FragmentReportStopEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root rather than the parent, which bind
        // depends on; attaching is done separately just below.
        View root = inflater.inflate(R.layout.fragment_report_stop_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportStopEventBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets every failed lookup jump to one shared throw. Because id is
        // overwritten before each search, it always holds the id that was being looked for when
        // the jump happened.
        missingId: {
            id = R.id.FRSE_buttons_report_container;
            // findChildViewById returns null when the id is not found beneath rootView. Its
            // generic result is cast to the declared type at this assignment, so a view of another
            // class here throws ClassCastException rather than taking the null path.
            LinearLayout FRSEButtonsReportContainer = ViewBindings.findChildViewById(rootView, id);
            if (FRSEButtonsReportContainer == null) {
                break missingId;
            }

            id = R.id.FRSE_cancel_report_button;
            TextView FRSECancelReportButton = ViewBindings.findChildViewById(rootView, id);
            if (FRSECancelReportButton == null) {
                break missingId;
            }

            id = R.id.FRSE_category_progressBar;
            ProgressBar FRSECategoryProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (FRSECategoryProgressBar == null) {
                break missingId;
            }

            id = R.id.FRSE_close_button;
            ImageButton FRSECloseButton = ViewBindings.findChildViewById(rootView, id);
            if (FRSECloseButton == null) {
                break missingId;
            }

            id = R.id.FRSE_count_category;
            TextView FRSECountCategory = ViewBindings.findChildViewById(rootView, id);
            if (FRSECountCategory == null) {
                break missingId;
            }

            id = R.id.FRSE_count_category_lil;
            LinearLayout FRSECountCategoryLil = ViewBindings.findChildViewById(rootView, id);
            if (FRSECountCategoryLil == null) {
                break missingId;
            }

            id = R.id.FRSE_count_reasons;
            TextView FRSECountReasons = ViewBindings.findChildViewById(rootView, id);
            if (FRSECountReasons == null) {
                break missingId;
            }

            id = R.id.FRSE_date_event;
            SemiBoldTextView FRSEDateEvent = ViewBindings.findChildViewById(rootView, id);
            if (FRSEDateEvent == null) {
                break missingId;
            }

            id = R.id.FRSE_duration_event;
            SemiBoldTextView FRSEDurationEvent = ViewBindings.findChildViewById(rootView, id);
            if (FRSEDurationEvent == null) {
                break missingId;
            }

            id = R.id.FRSE_duration_layout;
            LinearLayout FRSEDurationLayout = ViewBindings.findChildViewById(rootView, id);
            if (FRSEDurationLayout == null) {
                break missingId;
            }

            id = R.id.FRSE_list_reasons_rv;
            RecyclerView FRSEListReasonsRv = ViewBindings.findChildViewById(rootView, id);
            if (FRSEListReasonsRv == null) {
                break missingId;
            }

            id = R.id.FRSE_on_report_progressBar;
            ProgressBar FRSEOnReportProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (FRSEOnReportProgressBar == null) {
                break missingId;
            }

            id = R.id.FRSE_reason_search_view;
            SearchView FRSEReasonSearchView = ViewBindings.findChildViewById(rootView, id);
            if (FRSEReasonSearchView == null) {
                break missingId;
            }

            id = R.id.FRSE_reasons_category_rv;
            RecyclerView FRSEReasonsCategoryRv = ViewBindings.findChildViewById(rootView, id);
            if (FRSEReasonsCategoryRv == null) {
                break missingId;
            }

            id = R.id.FRSE_select_reason_tv;
            SemiBoldTextView FRSESelectReasonTv = ViewBindings.findChildViewById(rootView, id);
            if (FRSESelectReasonTv == null) {
                break missingId;
            }

            id = R.id.FRSE_submit_report_button;
            TextView FRSESubmitReportButton = ViewBindings.findChildViewById(rootView, id);
            if (FRSESubmitReportButton == null) {
                break missingId;
            }

            // Lookups run in the same order as the fields. An earlier missing id is therefore
            // always the one reported, even if this one is also absent.
            id = R.id.textView5;
            SemiBoldTextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.view2;
            LinearLayout view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned views. The ConstraintLayout cast
            // fails if the layout's root element is of another class.
            return new FragmentReportStopEventBinding((ConstraintLayout) rootView,
                    FRSEButtonsReportContainer, FRSECancelReportButton, FRSECategoryProgressBar,
                    FRSECloseButton, FRSECountCategory, FRSECountCategoryLil, FRSECountReasons,
                    FRSEDateEvent, FRSEDurationEvent, FRSEDurationLayout, FRSEListReasonsRv,
                    FRSEOnReportProgressBar, FRSEReasonSearchView, FRSEReasonsCategoryRv,
                    FRSESelectReasonTv, FRSESubmitReportButton, textView5, view2);
        }
        // Converts the stored id into its package:type/entry resource name, so the exception
        // identifies the first absent view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
