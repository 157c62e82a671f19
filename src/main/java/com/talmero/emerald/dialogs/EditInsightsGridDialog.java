/*
 * Lists insight categories in a RecyclerView so the user can choose which ones appear in a grid.
 * The close icon dismisses the dialog. The clear action empties the persisted selection for the
 * currently selected site, then installs a fresh adapter over the same categories. Every
 * dismissal, including the close icon and the early dismiss when no list was provided, reaches
 * onDismiss, which forwards to the optional listener. The category list is passed by reference in
 * a field, not through the fragment's arguments.
 */
package com.talmero.emerald.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.SelectInsightsForGridAdapter;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.resultInsightsResponse.CategoryInsights;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditInsightsGridDialog extends DialogFragment {
    /**
     * Set only by newInstance; null means the instance was created some other way.
     */
    private List<CategoryInsights> mCategoryInsight;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public static EditInsightsGridDialog newInstance(List<CategoryInsights> categoryInsight)
    {
        EditInsightsGridDialog dialog = new EditInsightsGridDialog();

        dialog.setParams(categoryInsight);


        return dialog;
    }

    private void setParams(List<CategoryInsights> categoryInsight)
    {
        mCategoryInsight = categoryInsight;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Optional, and stored in a plain field, so it is not kept on an instance the system
        // recreates.
        mOnDismissListener = onDismissListener;
    }

    /**
     * DialogFragment's own dismiss handling runs first, then the listener is told.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A dialog the system rebuilt has lost the list its caller gave; it closes.
        if (mCategoryInsight == null) {
            dismiss();
            // Returning no view after dismiss means none of the setup below runs.
            return null;
        }
        View v = inflater.inflate(R.layout.edit_insight_grid_dialog, container, false);

        RecyclerView mRecycler = v.findViewById(R.id.edit_insight_grid_dialog_rv);
        final LinearLayoutManager linearLayoutManager;
        SelectInsightsForGridAdapter mAdapter;


        /*
        Recycler View
        * */
        mAdapter = new SelectInsightsForGridAdapter(getContext(), mCategoryInsight);
        // The one-argument constructor gives a vertical, non-reversed list.
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(mAdapter);

        v.findViewById(R.id.edit_insight_grid_dialog_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Triggers onDismiss, which also notifies the dismiss listener.
                EditInsightsGridDialog.this.dismiss();
            }
        });

        v.findViewById(R.id.edit_insight_grid_dialog_clear_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map goes from site id to a list of integer insight ids. It is changed
                // locally and then written back through the setter.
                HashMap<String, ArrayList<Integer>> hashMap = PersistenceManager.getInstance().getSelectedInsightsForGrid();
                // Only the current site's entry is replaced; entries for other sites are kept. For
                // example, {"3":[5,7],"4":[2]} with site "3" selected becomes {"3":[],"4":[2]}.
                hashMap.put(PersistenceManager.getInstance().getSelectedSiteId(), new ArrayList<Integer>());
                PersistenceManager.getInstance().setSelectedInsightsForGrid(hashMap);

                // Replaces the adapter rather than notifying the old one, so every row is bound
                // again after the selection has been cleared.
                mRecycler.setAdapter(new SelectInsightsForGridAdapter(getContext(), mCategoryInsight));
            }
        });


        return v;
    }
}
