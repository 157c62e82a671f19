/*
 * Exposes the fragment_selected_machine_mode layout's views as typed fields. Either inflate
 * overload passes the new root to bind. bind then resolves eleven child ids in a fixed order and
 * builds the binding only when all are present. If any id is missing, bind throws a
 * NullPointerException naming the first one that was not found. The fields are final, so they keep
 * referring to the views found at bind time.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class FragmentSelectedMachineModeBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout, matching the cast bind applies to the inflated
     * root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout FSSLyShiftAndOnline;

    @NonNull
    public final FrameLayout SMMContainer;

    /**
     * Typed as plain View, like SSOnlineView and SSShiftView. Any view class under this id
     * satisfies the lookup, and only its absence fails.
     */
    @NonNull
    public final View SSLogView;

    /**
     * One of three RelativeLayout fields; SSLyOnline and SSLyShift are the others, each resolved
     * from its own id.
     */
    @NonNull
    public final RelativeLayout SSLyLog;

    @NonNull
    public final RelativeLayout SSLyOnline;

    @NonNull
    public final RelativeLayout SSLyShift;

    @NonNull
    public final View SSOnlineView;

    @NonNull
    public final View SSShiftView;

    /**
     * SemiBoldTextView is the app's own class. The layout must use it, or a subclass, under this
     * id, or the implicit cast in bind throws ClassCastException.
     */
    @NonNull
    public final SemiBoldTextView SSTvLog;

    @NonNull
    public final SemiBoldTextView SSTvOnline;

    @NonNull
    public final SemiBoldTextView SSTvShift;

    /**
     * Arguments are assigned positionally. Several share the types View, RelativeLayout or
     * SemiBoldTextView, so reordering them would compile yet wire the wrong views.
     */
    private FragmentSelectedMachineModeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout FSSLyShiftAndOnline, @NonNull FrameLayout SMMContainer,
            @NonNull View SSLogView, @NonNull RelativeLayout SSLyLog, @NonNull RelativeLayout SSLyOnline,
            @NonNull RelativeLayout SSLyShift, @NonNull View SSOnlineView, @NonNull View SSShiftView,
            @NonNull SemiBoldTextView SSTvLog, @NonNull SemiBoldTextView SSTvOnline,
            @NonNull SemiBoldTextView SSTvShift) {
        this.rootView = rootView;
        this.FSSLyShiftAndOnline = FSSLyShiftAndOnline;
        this.SMMContainer = SMMContainer;
        this.SSLogView = SSLogView;
        this.SSLyLog = SSLyLog;
        this.SSLyOnline = SSLyOnline;
        this.SSLyShift = SSLyShift;
        this.SSOnlineView = SSOnlineView;
        this.SSShiftView = SSShiftView;
        this.SSTvLog = SSTvLog;
        this.SSTvOnline = SSTvOnline;
        this.SSTvShift = SSTvShift;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectedMachineModeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without container layout params; the caller
        // attaches getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectedMachineModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root that bind expects. attachToParent true
        // then needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.fragment_selected_machine_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectedMachineModeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each search, so a break leaves it holding the failing id. If
        // SMM_container is absent, for instance, the exception names it even when SS_log_view is
        // missing too.
        missingId: {
            id = R.id.FSS_ly_shift_and_online;
            LinearLayout FSSLyShiftAndOnline = ViewBindings.findChildViewById(rootView, id);
            if (FSSLyShiftAndOnline == null) {
                break missingId;
            }

            id = R.id.SMM_container;
            FrameLayout SMMContainer = ViewBindings.findChildViewById(rootView, id);
            if (SMMContainer == null) {
                break missingId;
            }

            id = R.id.SS_log_view;
            // For a field typed View, the cast at this assignment cannot fail, so null from a
            // missing id is the only failure path for this lookup.
            View SSLogView = ViewBindings.findChildViewById(rootView, id);
            if (SSLogView == null) {
                break missingId;
            }

            id = R.id.SS_ly_log;
            RelativeLayout SSLyLog = ViewBindings.findChildViewById(rootView, id);
            if (SSLyLog == null) {
                break missingId;
            }

            id = R.id.SS_ly_online;
            RelativeLayout SSLyOnline = ViewBindings.findChildViewById(rootView, id);
            if (SSLyOnline == null) {
                break missingId;
            }

            id = R.id.SS_ly_shift;
            RelativeLayout SSLyShift = ViewBindings.findChildViewById(rootView, id);
            if (SSLyShift == null) {
                break missingId;
            }

            id = R.id.SS_online_view;
            View SSOnlineView = ViewBindings.findChildViewById(rootView, id);
            if (SSOnlineView == null) {
                break missingId;
            }

            id = R.id.SS_shift_view;
            View SSShiftView = ViewBindings.findChildViewById(rootView, id);
            if (SSShiftView == null) {
                break missingId;
            }

            id = R.id.SS_tv_log;
            SemiBoldTextView SSTvLog = ViewBindings.findChildViewById(rootView, id);
            if (SSTvLog == null) {
                break missingId;
            }

            id = R.id.SS_tv_online;
            SemiBoldTextView SSTvOnline = ViewBindings.findChildViewById(rootView, id);
            if (SSTvOnline == null) {
                break missingId;
            }

            id = R.id.SS_tv_shift;
            SemiBoldTextView SSTvShift = ViewBindings.findChildViewById(rootView, id);
            if (SSTvShift == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the cast throws if the layout's root
            // element is not a LinearLayout.
            return new FragmentSelectedMachineModeBinding((LinearLayout) rootView,
                    FSSLyShiftAndOnline, SMMContainer, SSLogView, SSLyLog, SSLyOnline, SSLyShift,
                    SSOnlineView, SSShiftView, SSTvLog, SSTvOnline, SSTvShift);
        }
        // getResourceName gives the package:type/entry form of the id, so the message names the
        // first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
