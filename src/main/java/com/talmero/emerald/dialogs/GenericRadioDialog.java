/*
 * Shows a single-choice radio list with a title and an optional arrow that toggles the sort
 * direction. It reports the chosen position and direction to a listener, then closes. newInstance
 * passes everything through setVars into plain fields rather than arguments, so a copy the system
 * rebuilds has no data and dismisses itself in onCreateView.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.GenericRadioAdapter;

import java.util.List;

public class GenericRadioDialog extends DialogFragment {

    /**
     * Index of the currently selected row. Picking this same row again flips the direction instead
     * of just reselecting.
     */
    private int mSelected;
    /**
     * Direction flag: true shows the arrow at 0 degrees and false at 180. It is reported to the
     * listener together with the chosen position.
     */
    private boolean isDesc;
    private boolean withIcon;
    private List<String> mDataList;
    private OnCheckedListener mListener;
    private String mTitle;
    private RecyclerView mRecycler;

    public GenericRadioDialog() {
    }

    public static GenericRadioDialog newInstance(String title, int selected, boolean isDesc,
                                          List<String> dataList, boolean withIcon,
                                          OnCheckedListener listener) {
        GenericRadioDialog dialog = new GenericRadioDialog();
        dialog.setVars(listener, dataList, title, selected, isDesc, withIcon);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A dialog the system rebuilt has lost the list and listener its caller gave; it closes.
        if (mDataList == null) {
            dismiss();
            return null;
        }
        View rootView = inflater.inflate(R.layout.dialog_generic_radio, container, false);
        findViews(rootView);
        return rootView;
    }

    private void findViews(View view) {
        TextView title = view.findViewById(R.id.generic_radio_dialog_title_tv);
        ImageView arrow = view.findViewById(R.id.generic_radio_dialog_descend_iv);
        // withIcon false hides the arrow but isDesc is still set and reported, so a row tap still
        // carries the direction the caller passed.
        if (!withIcon)
            arrow.setVisibility(View.GONE);
        mRecycler = view.findViewById(R.id.generic_radio_dialog_recycler);

        title.setText(mTitle);

        arrow.setRotation(isDesc ? 0 : 180);
        // Tapping the arrow only flips isDesc and its rotation. Nothing is reported until a row is
        // chosen.
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDesc = !isDesc;
                v.setRotation(isDesc ? 0 : 180);
            }
        });

        mRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecycler.setAdapter(
                new GenericRadioAdapter(
                        mSelected,
                        mDataList,
                        new GenericRadioAdapter.OnRadioItemCheckedListener() {
                            @Override
                            public void onItemChecked(int position) {
                                // choosing the already selected item flips the sort direction
                                isDesc = position == mSelected ? !isDesc : isDesc;
                                // Worked example: with mSelected 2 and isDesc false, tapping row 1
                                // reports (1, false) and tapping row 2 reports (2, true). If the
                                // arrow was tapped first (isDesc true), choosing row 2 flips it
                                // back and reports (2, false).
                                mListener.onChecked(position, isDesc);
                                dismiss();
                            }
                        })
        );
    }

    /**
     * Stores the caller's state in fields. It must be called before the view is created, since
     * onCreateView treats a null data list as a rebuilt dialog and dismisses.
     */
    public void setVars(
            OnCheckedListener onCheckedListener,
            List<String> data,
            String title,
            int selected,
            boolean isDesc,
            boolean withIcon) {
        mListener = onCheckedListener;
        mDataList = data;
        mTitle = title;
        mSelected = selected;
        this.isDesc = isDesc;
        this.withIcon = withIcon;
    }

    public interface OnCheckedListener {
        void onChecked(int selected, boolean isDesc);
    }
}
