/*
 * Lists shift names, draws the row whose shift id equals the current shift id in blue and the
 * others in black, and reports a tapped row's id and name to the listener.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.DataModel.ShiftsNames;

import java.util.ArrayList;

public class ShiftsListDepartmentAdapter extends RecyclerView.Adapter<ShiftsListDepartmentAdapter.ViewHolder> {

    private ArrayList<ShiftsNames> mShiftsNames;
    private ShiftsListDepartmentAdapterOnClickListener mListener;
    /**
     * Fixed at construction, so changing the highlighted shift needs a new adapter.
     */
    private int mCurrentShiftId;

    public ShiftsListDepartmentAdapter(ArrayList<ShiftsNames> shiftsNames, int currentShiftId,
                                       ShiftsListDepartmentAdapterOnClickListener listener) {
        mShiftsNames = shiftsNames;
        mCurrentShiftId = currentShiftId;
        mListener = listener;
    }

    @NonNull
    @Override
    public ShiftsListDepartmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflate = LayoutInflater.from(context);
        View inflatedView = inflate.inflate(R.layout.shift_item, parent, false);
        return new ShiftsListDepartmentAdapter.ViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.updateRow(position);
        holder.setOnClickListener(position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return mShiftsNames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mShiftName;

        public ViewHolder(View view) {
            super(view);
            mShiftName = view.findViewById(R.id.SI_name);
        }

        void updateRow(int pos) {
            ShiftsNames shiftsNames = mShiftsNames.get(pos);
            mShiftName.setText(shiftsNames.getShiftName());
            // Both branches set a colour because a recycled row keeps the colour from its last
            // binding.
            if (shiftsNames.getShiftId() == mCurrentShiftId) {
                mShiftName.setTextColor(Color.parseColor("#FF027BFF"));
            } else {
                mShiftName.setTextColor(Color.BLACK);
            }
        }

        /**
         * Each bind replaces the row's click listener, so the captured position matches the row's
         * current data; with a null listener taps do nothing.
         */
        public void setOnClickListener(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onSelectShift(mShiftsNames.get(position).getShiftId(), mShiftsNames.get(position).getShiftName());
                    }
                }
            });
        }
    }

    public interface ShiftsListDepartmentAdapterOnClickListener {
        void onSelectShift(int shiftId, String shiftName);
    }
}
