/*
 * Shows a small no-title dialog of sort choices for online machines and reports the chosen one as
 * a string key. newInstance stores the listener, and onCreateView inflates the layout and makes
 * this fragment the click handler of the option views. onClick maps the clicked view to DEFAULT,
 * TIME, TIME_DESC or STATUS, hands that key to the listener and then dismisses the dialog.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.AccountManager;

public class SortOnlineMachinesDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These are the keys passed to OnSortSelectListener.onSortClick, and receivers compare against
     * them, so changing a value changes what they see.
     */
    public static final String DEFAULT = "DEFAULT";
    public static final String TIME = "TIME";
    public static final String TIME_DESC = "TIME_DESC";
    public static final String STATUS = "STATUS";

    /**
     * The listener lives only in this field and not in the fragment arguments, so it stays null
     * unless newInstance or setListener set it; onClick checks for null before each call.
     */
    private OnSortSelectListener mListener;

    public static SortOnlineMachinesDialog newInstance(OnSortSelectListener selectListener) {
        SortOnlineMachinesDialog dialog = new SortOnlineMachinesDialog();
        dialog.setListener(selectListener);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sort_machines, container, false);
        findViews(view);
        return view;
    }

    private void findViews(View view) {
        view.findViewById(R.id.DSM_sort_default).setOnClickListener(this);

        // The plain time option is clickable only when the selected site reports isNewVersion;
        // otherwise it is hidden with GONE, while the descending time option stays.
        if (AccountManager.getInstance().getSelectedSite().isNewVersion()) {
            view.findViewById(R.id.DSM_sort_time).setOnClickListener(this);
        } else {
            view.findViewById(R.id.DSM_sort_time).setVisibility(View.GONE);
        }
        view.findViewById(R.id.DSM_sort_time_descend).setOnClickListener(this);
        view.findViewById(R.id.DSM_sort_status).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.DSM_sort_default:
                if (mListener != null) {
                    mListener.onSortClick(DEFAULT);
                }
                break;
            case R.id.DSM_sort_time:
                if (mListener != null) {
                    mListener.onSortClick(TIME);
                }
                break;
            case R.id.DSM_sort_time_descend:
                if (mListener != null) {
                    mListener.onSortClick(TIME_DESC);
                }
                break;
            case R.id.DSM_sort_status:
                if (mListener != null) {
                    mListener.onSortClick(STATUS);
                }
                break;
        }
        // This runs after the switch for every click, so the dialog closes even when no listener
        // is set or the id matches no case.
        dismiss();
    }

    public void setListener(OnSortSelectListener mListener) {
        this.mListener = mListener;
    }

    public interface OnSortSelectListener {
        void onSortClick(String key);
    }
}
