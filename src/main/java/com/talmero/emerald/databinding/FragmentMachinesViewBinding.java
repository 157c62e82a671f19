/*
 * Holds typed references to the fragment_machines_view layout: a LinearLayout root with a progress
 * bar, an inner LinearLayout, two RegularTextView labels, a FrameLayout container and a ViewPager.
 * Both inflate overloads pass the inflated root to bind. bind looks up the six ids in the order
 * the fields are declared. It returns a holder only if all six are found; the first absent id ends
 * the lookups and is named in the thrown exception.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

public final class FragmentMachinesViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar FMVProgress;

    /**
     * Typed as LinearLayout, so the view under LTC_got_it must be a LinearLayout or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout LTCGotIt;

    /**
     * Custom text view from the app's views.text package; the layout must declare this exact class
     * for the cast in bind to succeed.
     */
    @NonNull
    public final RegularTextView scrollLeftMachineName;

    @NonNull
    public final RegularTextView scrollRightMachineName;

    /**
     * Found by R.id.single_machine_container and kept as a FrameLayout.
     */
    @NonNull
    public final FrameLayout singleMachineContainer;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Called only from bind with six non-null lookups; the parameter order mirrors the lookup
     * order.
     */
    private FragmentMachinesViewBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar FMVProgress, @NonNull LinearLayout LTCGotIt,
            @NonNull RegularTextView scrollLeftMachineName,
            @NonNull RegularTextView scrollRightMachineName,
            @NonNull FrameLayout singleMachineContainer, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.FMVProgress = FMVProgress;
        this.LTCGotIt = LTCGotIt;
        this.scrollLeftMachineName = scrollLeftMachineName;
        this.scrollRightMachineName = scrollRightMachineName;
        this.singleMachineContainer = singleMachineContainer;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMachinesViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMachinesViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the inflated root matching layout parameters, while attachment
        // stays under the caller's control through attachToParent.
        View root = inflater.inflate(R.layout.fragment_machines_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMachinesViewBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.FMV_progress;
            ProgressBar FMVProgress = ViewBindings.findChildViewById(rootView, id);
            if (FMVProgress == null) {
                break missingId;
            }

            id = R.id.LTC_got_it;
            LinearLayout LTCGotIt = ViewBindings.findChildViewById(rootView, id);
            if (LTCGotIt == null) {
                break missingId;
            }

            // The left and right labels are checked separately, so a layout with only one of them
            // still fails, naming the missing side.
            id = R.id.scroll_left_machine_name;
            RegularTextView scrollLeftMachineName = ViewBindings.findChildViewById(rootView, id);
            if (scrollLeftMachineName == null) {
                break missingId;
            }

            id = R.id.scroll_right_machine_name;
            RegularTextView scrollRightMachineName = ViewBindings.findChildViewById(rootView, id);
            if (scrollRightMachineName == null) {
                break missingId;
            }

            id = R.id.single_machine_container;
            FrameLayout singleMachineContainer = ViewBindings.findChildViewById(rootView, id);
            if (singleMachineContainer == null) {
                break missingId;
            }

            // Last lookup; it is reached only if the five earlier views were all found.
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type throws ClassCastException here.
            return new FragmentMachinesViewBinding((LinearLayout) rootView, FMVProgress, LTCGotIt,
                    scrollLeftMachineName, scrollRightMachineName, singleMachineContainer,
                    viewPager);
        }
        // Example: if scroll_right_machine_name is missing, id holds that id, and the message ends
        // with its full resource name even if later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
