/*
 * Holds typed references to the fragment_machines_messages layout: a RelativeLayout root holding a
 * ViewPager and a RecyclerView. The inflate overloads end in bind, which looks up the pager and
 * then the list by id. It builds the holder only when both are present and otherwise throws naming
 * the first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talmero.emerald.R;

public final class FragmentMachinesMessagesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by R.id.FMM_pager_vp; the lookup result is cast to ViewPager on assignment.
     */
    @NonNull
    public final ViewPager FMMPagerVp;

    /**
     * Found by R.id.FMM_recycler_rv; a view of another type under that id raises
     * ClassCastException in bind.
     */
    @NonNull
    public final RecyclerView FMMRecyclerRv;

    private FragmentMachinesMessagesBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager FMMPagerVp, @NonNull RecyclerView FMMRecyclerRv) {
        this.rootView = rootView;
        this.FMMPagerVp = FMMPagerVp;
        this.FMMRecyclerRv = FMMRecyclerRv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMachinesMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMachinesMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps layout parameters correct; addView
        // below runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_machines_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMachinesMessagesBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.FMM_pager_vp;
            ViewPager FMMPagerVp = ViewBindings.findChildViewById(rootView, id);
            if (FMMPagerVp == null) {
                break missingId;
            }

            // Reached only after the pager was found, so when both are absent the reported id is
            // FMM_pager_vp.
            id = R.id.FMM_recycler_rv;
            RecyclerView FMMRecyclerRv = ViewBindings.findChildViewById(rootView, id);
            if (FMMRecyclerRv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new FragmentMachinesMessagesBinding((RelativeLayout) rootView, FMMPagerVp,
                    FMMRecyclerRv);
        }
        // Example: a layout with the pager but no list leaves id at R.id.FMM_recycler_rv, and
        // getResourceName turns it into the full name placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
