/*
 * Shows a list of shifts for one department, with the current shift passed through to the adapter,
 * and reports the tapped shift to a listener before closing. The shift list, current shift id and
 * department name travel in the arguments. The listener is set directly on the instance by
 * newInstance and is not kept in the arguments.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.ShiftsListDepartmentAdapter;
import com.talmero.emerald.server.DataModel.ShiftsNames;

import java.util.ArrayList;

public class ShiftsDialog extends DialogFragment {
    private static final String SHIFTS_NAMES = "SHIFTS_NAMES";
    private static final String CURRENT_SHIFT_ID = "CURRENT_SHIFT_ID";
    private static final String DEPARTMENT_NAME = "DEPARTMENT_NAME";
    private ArrayList<ShiftsNames> mShiftNames;
    private ShiftsListDepartmentDialogListener mListener;
    private int currentShiftId;
    private String departmentName;

    public static ShiftsDialog newInstance(ArrayList<ShiftsNames> shiftsNamesArrayList, int currentShiftId, String departmentName, ShiftsListDepartmentDialogListener mListener) {

        ShiftsDialog fragment = new ShiftsDialog();
        Bundle args = new Bundle();
        args.putInt(CURRENT_SHIFT_ID, currentShiftId);
        args.putString(DEPARTMENT_NAME, departmentName);
        args.putParcelableArrayList(SHIFTS_NAMES, shiftsNamesArrayList);
        fragment.setArguments(args);

        // The listener lives only in a field, so an instance re-created by the framework through
        // its no-argument constructor has a null listener.
        fragment.setListener(mListener);
        return fragment;
    }

    private void setListener(ShiftsListDepartmentDialogListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);

        if (getArguments() != null) {
            // With no arguments the list and name stay null and the current shift id stays 0.
            mShiftNames = getArguments().getParcelableArrayList(SHIFTS_NAMES);
            currentShiftId = getArguments().getInt(CURRENT_SHIFT_ID);
            departmentName = getArguments().getString(DEPARTMENT_NAME);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Let the dialog take the full width
        if (getDialog().getWindow() != null) {
            ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height follows the content
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // getAttributes returns a WindowManager.LayoutParams, so casting back to it holds.
            getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialod_shifts, container, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.SD_shifts_list);
        ShiftsListDepartmentAdapter adapter = new ShiftsListDepartmentAdapter(mShiftNames, currentShiftId, new ShiftsListDepartmentAdapter.ShiftsListDepartmentAdapterOnClickListener() {
            @Override
            public void onSelectShift(int shiftId,String shiftName) {
                // When no listener is set, a tap neither reports the shift nor closes the dialog.
                if (mListener != null) {
                    mListener.onSelectShift(shiftId,shiftName);
                    dismiss();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The title reads as the department name, " - ", and the localized previous-shifts text;
        // it is left unset when there is no context.
        if(getContext()!=null) {
            String title = departmentName + " - " + getContext().getString(R.string.previous_shifts);
            TextView textView = inflate.findViewById(R.id.SD_title);
            textView.setText(title);
        }
        return inflate;
    }

    public interface ShiftsListDepartmentDialogListener {
        void onSelectShift(int shiftId, String shiftName);
    }
}
