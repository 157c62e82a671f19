/*
 * Lists departments in a filter dialog as checkable rows backed by FilterDepartment objects,
 * reusing the filter_status_item layout built for machine statuses. The caller's list is held by
 * reference, so clicks flip each FilterDepartment's checked flag in place and getList returns
 * those same objects. The displayed name is the English or other-language variant chosen by
 * LanguageHelper.defaultIsEng(). The optional OnUpdateSelectAllButtonListener is called after each
 * bind and each toggle.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.dialogs.FilterDepartment;
import com.talmero.emerald.fragments.interfaces.OnUpdateSelectAllButtonListener;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;

public class FilterDialogDepartmentsAdapter
        extends RecyclerView.Adapter<FilterDialogDepartmentsAdapter.ViewHolder> {
    private ArrayList<FilterDepartment> mFilterDepartments;
    private OnUpdateSelectAllButtonListener mButtonListener;

    public FilterDialogDepartmentsAdapter(ArrayList<FilterDepartment> filterDepartments, OnUpdateSelectAllButtonListener onUpdateSelectAllButtonListener) {
        mFilterDepartments = filterDepartments;
        mButtonListener = onUpdateSelectAllButtonListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_status_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.updateRow(position);
    }

    @Override
    public int getItemCount() {
        return mFilterDepartments.size();
    }

    public class ViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox mSelectDepartment;
        private TextView mDepartmentName;
        private View mDepartmentColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // The view ids come from the shared status layout, so the FSI_machine ids serve here
            // as the department checkbox and name.
            mSelectDepartment = itemView.findViewById(R.id.FSI_select_machine);
            mSelectDepartment.setOnClickListener(this);
            mDepartmentName = itemView.findViewById(R.id.FSI_machine_name);
            mDepartmentColor = itemView.findViewById(R.id.FSI_machine_color);
            // Departments carry no color, so the circle from the shared layout is set to GONE and
            // takes up no space in the row.
            mDepartmentColor.setVisibility(View.GONE);
        }

        void updateRow(final int position) {
            FilterDepartment department = mFilterDepartments.get(position);
            mSelectDepartment.setChecked(department.isChecked());
            mDepartmentName.setText(LanguageHelper.defaultIsEng() ?
                    department.getDepartmentEName() : department.getDepartmentLName());
            // Fires on every bind, including while scrolling, so the listener hears about each row
            // as it comes on screen.
            if (mButtonListener != null)
                mButtonListener.updateSelectAllButton();
        }

        @Override
        public void onClick(View v) {
            FilterDepartment department = mFilterDepartments.get(getAdapterPosition());
            // Flips the model first and then copies it onto the checkbox, so a tap on the row body
            // and a tap on the checkbox itself end in the same state.
            department.setChecked(!department.isChecked());
            mSelectDepartment.setChecked(department.isChecked());
            if (mButtonListener != null)
                mButtonListener.updateSelectAllButton();
        }
    }

    public ArrayList<FilterDepartment> getList() {
        return mFilterDepartments;
    }
}
