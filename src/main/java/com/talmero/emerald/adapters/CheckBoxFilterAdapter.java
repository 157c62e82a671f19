package com.talmero.emerald.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.databinding.ItemCheckBoxBinding;
import com.talmero.emerald.models.SelectableString;

import java.util.ArrayList;

/**
 * One checkbox row per item. Checking a row sets the item's selected flag, which the caller reads
 * back later. A row with the id SELECT_ALL_ID selects or clears all the other rows, and is itself
 * checked only while all of them are.
 */
public class CheckBoxFilterAdapter extends RecyclerView.Adapter<CheckBoxFilterAdapter.ViewHolder> {

    private static final String SELECT_ALL_ID = "SELECT_ALL_ID";

    private final ArrayList<SelectableString> mItems;
    private final OnItemClick mListener;
    private final boolean mHasSelectAll;
    private final boolean mIsColored;

    /**
     * @param hasSelectAll whether the SELECT_ALL_ID row acts on all the other rows
     * @param isColored    whether a row's checkbox takes the item's colour (a colour of 0 keeps the
     *                     default)
     */
    public CheckBoxFilterAdapter(ArrayList<SelectableString> items, OnItemClick listener, boolean hasSelectAll, boolean isColored) {
        mItems = items;
        mListener = listener;
        mHasSelectAll = hasSelectAll;
        mIsColored = isColored;
        updateSelectAll();
    }

    public interface OnItemClick {
        void onItemClick(SelectableString item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCheckBoxBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.updateItem(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private boolean isSelectAll(SelectableString item) {
        return mHasSelectAll && SELECT_ALL_ID.equals(item.getId());
    }

    /**
     * Checks the select-all row exactly when every other row is checked.
     */
    private void updateSelectAll() {
        if (!mHasSelectAll) {
            return;
        }
        SelectableString selectAll = null;
        boolean allSelected = true;
        for (SelectableString item : mItems) {
            if (isSelectAll(item)) {
                selectAll = item;
            } else if (!item.isSelected()) {
                allSelected = false;
            }
        }
        if (selectAll != null) {
            selectAll.setSelected(allSelected);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemCheckBoxBinding binding;
        private final ColorStateList mDefaultTint;

        public ViewHolder(ItemCheckBoxBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            mDefaultTint = CompoundButtonCompat.getButtonTintList(binding.ICBCheckBox);
            // The model changes on click only, so a rebind never reports a change.
            binding.ICBCheckBox.setOnClickListener(v -> onItemChecked(binding.ICBCheckBox.isChecked()));
        }

        void updateItem(SelectableString item) {
            binding.ICBCheckBox.setText(item.getString());
            binding.ICBCheckBox.setChecked(item.isSelected());
            // Rows are reused, so a row without a colour gets the default tint back.
            CompoundButtonCompat.setButtonTintList(binding.ICBCheckBox, mIsColored && item.getColor() != 0
                    ? ColorStateList.valueOf(item.getColor()) : mDefaultTint);
        }

        private void onItemChecked(boolean checked) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SelectableString item = mItems.get(position);
            if (isSelectAll(item)) {
                for (SelectableString other : mItems) {
                    other.setSelected(checked);
                }
            } else {
                item.setSelected(checked);
                updateSelectAll();
            }
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }
    }
}
