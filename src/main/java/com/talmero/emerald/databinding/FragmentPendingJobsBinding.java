/*
 * Gives typed access to the views of the fragment_pending_jobs layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves each required child id in a fixed order, and only when all of them resolve
 * does it call the private constructor, which just stores the views. If any id is missing, bind
 * throws before an instance exists, so every field of a live binding is non-null.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentPendingJobsBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it as a RelativeLayout so callers can use
     * layout-specific methods without casting.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView collapseAllBtn;

    @NonNull
    public final TextView pendingJobsNumber;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final LinearLayout searchBox;

    @NonNull
    public final EditText searchText;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout toolbar;

    /**
     * Private, so bind is the only way to get an instance, and bind has already null-checked every
     * argument.
     */
    private FragmentPendingJobsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
            @NonNull TextView collapseAllBtn, @NonNull TextView pendingJobsNumber,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView rv, @NonNull LinearLayout searchBox,
            @NonNull EditText searchText, @NonNull TextView title, @NonNull RelativeLayout toolbar) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.collapseAllBtn = collapseAllBtn;
        this.pendingJobsNumber = pendingJobsNumber;
        this.progressBar = progressBar;
        this.rv = rv;
        this.searchBox = searchBox;
        this.searchText = searchText;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPendingJobsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root gets no layout params from a container and stays
        // detached; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPendingJobsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout's own root rather than the parent, which
        // is what bind needs; the parent still supplies layout params. Attaching happens in the
        // next step, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_pending_jobs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPendingJobsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step writes its id before searching, so a break leaves id holding the first missing
        // one. For example, if close_btn resolves but collapse_all_btn does not, the message names
        // collapse_all_btn even when later ids are also absent.
        missingId: {
            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.collapse_all_btn;
            TextView collapseAllBtn = ViewBindings.findChildViewById(rootView, id);
            if (collapseAllBtn == null) {
                break missingId;
            }

            id = R.id.pending_jobs_number;
            TextView pendingJobsNumber = ViewBindings.findChildViewById(rootView, id);
            if (pendingJobsNumber == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.search_box;
            LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
            if (searchBox == null) {
                break missingId;
            }

            id = R.id.search_text;
            EditText searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the cast requires the layout's root
            // element to be a RelativeLayout, otherwise this throws ClassCastException.
            return new FragmentPendingJobsBinding((RelativeLayout) rootView, closeBtn, collapseAllBtn,
                    pendingJobsNumber, progressBar, rv, searchBox, searchText, title, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // text names the absent view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
