/*
 * A dialog in which the user turns translation columns on or off. `newInstance` puts the caller's
 * list, group code and apply listener into plain fields, and `onCreateView` builds a list of
 * switches over that same list, so toggles edit the caller's items directly. Apply only calls the
 * listener. Reset restores each column's default for the group, writes the list to
 * `PersistenceManager` and redraws.
 */
package com.talmero.emerald.fragments.insights;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.resultInsightsResponse.TranslateItem;

import java.util.ArrayList;

public class FilterShiftDetailsDialog extends DialogFragment implements View.OnClickListener {


    public static FilterShiftDetailsDialog newInstance(ArrayList<TranslateItem> translate
            , int insightGrope, FilterShiftDetailsDialog.OnApplyClickListener listener) {
        FilterShiftDetailsDialog dialog = new FilterShiftDetailsDialog();
        dialog.setListener(listener);
        dialog.setData(translate, insightGrope);
        return dialog;
    }

    private ArrayList<TranslateItem> mTranslate;
    private FilterShiftDetailsAdapter mAdapter;
    /**
     * Group code passed to `isViableByDefault` when resetting.
     */
    private int mGrope;
    private OnApplyClickListener mListener;

    private void setData(ArrayList<TranslateItem> translate, int insightGrope) {
        mTranslate = translate;
        mGrope = insightGrope;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog the system rebuilt has lost the list and listener its caller gave; it closes.
        if (mTranslate == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_filter_shift_details, container, false);
        View rootView = view;
        findView(rootView);
        initRecyclers(rootView);

        return view;
    }

    private void initRecyclers(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.DFSD_param_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FilterShiftDetailsAdapter(mTranslate);
        recyclerView.setAdapter(mAdapter);
    }

    private void findView(View view) {
        view.findViewById(R.id.DFSD_apply_btn).setOnClickListener(this);
        view.findViewById(R.id.DFSD_reset).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Nothing is stored here, because the toggles already sit in the shared items; storing
            // them is left to the listener.
            case R.id.DFSD_apply_btn:
                if (mListener != null)
                    mListener.onApply();
                break;
            case R.id.DFSD_reset:
                // Reset writes the list to `PersistenceManager` right away, so the defaults are
                // stored even if the dialog is then closed without Apply.
                for (TranslateItem item : mTranslate)
                    item.setVisible(CompleteShiftDetailsUtils.isViableByDefault(item.getColumnName(), mGrope));
                PersistenceManager.getInstance().setCompleteShiftDetailsFilterPreferences(mTranslate);
                // The whole list is redrawn because any flag may have changed.
                mAdapter.notifyDataSetChanged();
                break;


        }
    }

    private void setListener(OnApplyClickListener listener) {
        mListener = listener;
    }

    public interface OnApplyClickListener {
        void onApply();
    }
}
