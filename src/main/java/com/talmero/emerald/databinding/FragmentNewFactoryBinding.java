/*
 * Holds typed references to the fragment_new_factory layout: a LinearLayout root with a TextView,
 * two EditTexts, an inner LinearLayout and a title TextView. bind looks up five ids in declaration
 * order and throws naming the first one missing. The sixth field, newFactoryFragmentCroutonAnchor,
 * is not looked up; it is the root view itself. So that field and getRoot always return the same
 * object.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentNewFactoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by R.id.FNF_done; typed as TextView, so any TextView subclass in the layout fits.
     */
    @NonNull
    public final TextView FNFDone;

    /**
     * The two EditText fields give callers direct access to the entered name and url text.
     */
    @NonNull
    public final EditText FNFFactoryName;

    @NonNull
    public final EditText FNFFactoryUrl;

    @NonNull
    public final LinearLayout FNFMainFieldsLil;

    @NonNull
    public final TextView FNFMainTitleTv;

    /**
     * Same object as rootView; bind assigns the root here instead of searching by id.
     */
    @NonNull
    public final LinearLayout newFactoryFragmentCroutonAnchor;

    /**
     * Called only from bind after the five lookups succeed; the last argument is always the root
     * itself.
     */
    private FragmentNewFactoryBinding(@NonNull LinearLayout rootView, @NonNull TextView FNFDone,
            @NonNull EditText FNFFactoryName, @NonNull EditText FNFFactoryUrl,
            @NonNull LinearLayout FNFMainFieldsLil, @NonNull TextView FNFMainTitleTv,
            @NonNull LinearLayout newFactoryFragmentCroutonAnchor) {
        this.rootView = rootView;
        this.FNFDone = FNFDone;
        this.FNFFactoryName = FNFFactoryName;
        this.FNFFactoryUrl = FNFFactoryUrl;
        this.FNFMainFieldsLil = FNFMainFieldsLil;
        this.FNFMainTitleTv = FNFMainTitleTv;
        this.newFactoryFragmentCroutonAnchor = newFactoryFragmentCroutonAnchor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewFactoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewFactoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false keeps the parent's layout parameters
        // without adding the view; addView follows only when asked.
        View root = inflater.inflate(R.layout.fragment_new_factory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewFactoryBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.FNF_done;
            TextView FNFDone = ViewBindings.findChildViewById(rootView, id);
            if (FNFDone == null) {
                break missingId;
            }

            id = R.id.FNF_factory_name;
            EditText FNFFactoryName = ViewBindings.findChildViewById(rootView, id);
            if (FNFFactoryName == null) {
                break missingId;
            }

            id = R.id.FNF_factory_url;
            EditText FNFFactoryUrl = ViewBindings.findChildViewById(rootView, id);
            if (FNFFactoryUrl == null) {
                break missingId;
            }

            // An inner LinearLayout under FNF_main_fields_lil, kept separate from the root
            // LinearLayout.
            id = R.id.FNF_main_fields_lil;
            LinearLayout FNFMainFieldsLil = ViewBindings.findChildViewById(rootView, id);
            if (FNFMainFieldsLil == null) {
                break missingId;
            }

            id = R.id.FNF_main_title_tv;
            TextView FNFMainTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (FNFMainTitleTv == null) {
                break missingId;
            }

            // No id check is needed because the root is already known to exist; a non-LinearLayout
            // root makes this cast throw ClassCastException.
            LinearLayout newFactoryFragmentCroutonAnchor = (LinearLayout) rootView;

            return new FragmentNewFactoryBinding((LinearLayout) rootView, FNFDone, FNFFactoryName,
                    FNFFactoryUrl, FNFMainFieldsLil, FNFMainTitleTv,
                    newFactoryFragmentCroutonAnchor);
        }
        // Example: a layout lacking FNF_factory_url leaves id at that value, so the message names
        // it even if later ids such as FNF_main_title_tv are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
