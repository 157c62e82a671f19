/*
 * Drives the status list in a filter dialog, where each row shows a checkbox, a colored circle and
 * a name taken from a FilterStatus. The adapter holds the caller's list directly, so ticking a row
 * flips that FilterStatus's checked flag in place, and getList hands back the same list with the
 * choices applied. After every bind and every click it notifies the optional
 * OnUpdateSelectAllButtonListener so the dialog can refresh its select-all control.
 */
package com.talmero.emerald.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.dialogs.FilterStatus;
import com.talmero.emerald.fragments.interfaces.OnUpdateSelectAllButtonListener;

import java.util.ArrayList;

public class FilterDialogAdapter
        extends RecyclerView.Adapter<FilterDialogAdapter.ViewHolder> {
    private ArrayList<FilterStatus> mFilterStatuses;
    /**
     * May be null, and each call site checks before notifying.
     */
    private OnUpdateSelectAllButtonListener mButtonListener;

    public FilterDialogAdapter(ArrayList<FilterStatus> filterStatuses, OnUpdateSelectAllButtonListener onUpdateSelectAllButtonListener) {
        mFilterStatuses = filterStatuses;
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
        return mFilterStatuses.size();
    }

    public class ViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox mSelectMachine;
        private View mMachineColor;
        private TextView mMachineName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both the whole row and the checkbox use this holder as their click listener, so
            // tapping either one toggles the same item.
            itemView.setOnClickListener(this);
            mSelectMachine = itemView.findViewById(R.id.FSI_select_machine);
            mSelectMachine.setOnClickListener(this);
            mMachineColor = itemView.findViewById(R.id.FSI_machine_color);
            mMachineName = itemView.findViewById(R.id.FSI_machine_name);
        }

        void updateRow(final int position) {
            FilterStatus status = mFilterStatuses.get(position);
            mSelectMachine.setChecked(status.isChecked());
            Drawable drawable = mMachineColor.getResources().getDrawable(R.drawable.status_circle);
            // getColor() must return a string that Color.parseColor accepts, such as "#FF0000", or
            // an IllegalArgumentException is thrown. SRC_ATOP tints the circle's pixels while
            // keeping its shape.
            drawable.setColorFilter(Color.parseColor(status.getColor()), PorterDuff.Mode.SRC_ATOP);
            mMachineColor.setBackground(drawable);
            mMachineName.setText(status.getName());
            if (mButtonListener != null)
                mButtonListener.updateSelectAllButton();
        }

        @Override
        public void onClick(View v) {
            FilterStatus status = mFilterStatuses.get(getAdapterPosition());
            // The model is the source of truth: a tap on the checkbox has already flipped its
            // visual state, and setChecked then forces it to match the toggled flag.
            status.setChecked(!status.isChecked());
            mSelectMachine.setChecked(status.isChecked());
            if (mButtonListener != null)
                mButtonListener.updateSelectAllButton();
        }
    }

    public ArrayList<FilterStatus> getList() {
        return mFilterStatuses;
    }
}
