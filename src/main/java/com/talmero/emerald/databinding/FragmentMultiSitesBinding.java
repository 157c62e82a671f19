/*
 * Holds typed references to the fragment_multi_sites layout. The FrameLayout root has an
 * empty_layout child, which is wrapped by ViewEmptyStateBinding.bind, and a MultiSiteCustomView.
 * bind looks up the empty-state view first and binds it, then looks up the site list. It returns a
 * holder only when both ids are found, and otherwise reports the first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.MultiSiteCustomView;

public final class FragmentMultiSitesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Stores the nested binding for the empty-state child rather than the view itself; its inner
     * views are reached through this object.
     */
    @NonNull
    public final ViewEmptyStateBinding emptyLayout;

    /**
     * App-specific custom view found by R.id.multi_site_list; the layout must use this class for
     * the cast in bind.
     */
    @NonNull
    public final MultiSiteCustomView multiSiteList;

    private FragmentMultiSitesBinding(@NonNull FrameLayout rootView,
            @NonNull ViewEmptyStateBinding emptyLayout,
            @NonNull MultiSiteCustomView multiSiteList) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.multiSiteList = multiSiteList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMultiSitesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMultiSitesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent only for layout parameters; attachment happens on request just
        // below.
        View root = inflater.inflate(R.layout.fragment_multi_sites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMultiSitesBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.empty_layout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // The nested bind runs before multi_site_list is looked up, so an exception from it
            // leaves this method before the list check.
            ViewEmptyStateBinding binding_emptyLayout = ViewEmptyStateBinding.bind(emptyLayout);

            id = R.id.multi_site_list;
            MultiSiteCustomView multiSiteList = ViewBindings.findChildViewById(rootView, id);
            if (multiSiteList == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new FragmentMultiSitesBinding((FrameLayout) rootView, binding_emptyLayout,
                    multiSiteList);
        }
        // If empty_layout is present but multi_site_list is not, id holds R.id.multi_site_list and
        // its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
