package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.insightFilters.DepartmentItem;

import java.util.List;

/**
 * Lists departments with one checkbox each; the check state lives on each DepartmentItem's
 * department object.
 */
public class FilterInsightsDepaermentAdapter extends RecyclerView.Adapter<FilterInsightsDepaermentAdapter.ViewHolder> {

    private final Context mContext;
    private List<DepartmentItem> mDepartmentItems;
    private final String mItemName;
    private final OnItemSelected mListener;

    public FilterInsightsDepaermentAdapter(Context context,
                                           List<DepartmentItem> departments,
                                           String itemName,
                                           OnItemSelected listener) {
        mContext = context;
        mDepartmentItems = departments;
        mItemName = itemName;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.filter_insights_department_item, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.updateItem(position);
    }

    @Override
    public int getItemCount() {
        return mDepartmentItems.size();
    }

    public interface OnItemSelected {
        public void onItemSelected(String itemName);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        RecyclerView mMachineList;
        TextView mName;
        CheckBox mCheck;

        private DepartmentItem departmentItem;

        public ViewHolder(View item) {
            super(item);
            mMachineList = item.findViewById(R.id.FIDI_machine_list);
            mName = item.findViewById(R.id.FIDI_name);
            mCheck = item.findViewById(R.id.FIDI_check);
            // This keeps the department in sync when the checkbox itself is tapped, which does not
            // go through the row's onClick.
            mCheck.setOnCheckedChangeListener(this);
            item.setOnClickListener(this);
        }

        private void updateItem(int position) {
            // Stored so the click and check listeners act on the department currently bound to
            // this holder.
            departmentItem = mDepartmentItems.get(position);
            mName.setText(departmentItem.getDepartment().getName());
            // setChecked also fires onCheckedChanged, which writes the same value back to the
            // department.
            mCheck.setChecked(departmentItem.getDepartment().isChecked());
        }

        @Override
        public void onClick(View v) {
            // setChecked fires onCheckedChanged first, so the department receives the same value
            // twice.
            mCheck.setChecked(!mCheck.isChecked());
            departmentItem.getDepartment().setChecked(mCheck.isChecked());
            if (mListener != null) {
                // Row clicks notify here; a direct tap on the checkbox notifies from
                // onCheckedChanged.
                mListener.onItemSelected(mItemName);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            departmentItem.getDepartment().setChecked(isChecked);
            if (buttonView.isPressed() && mListener != null) {
                mListener.onItemSelected(mItemName);
            }
        }
    }
}
