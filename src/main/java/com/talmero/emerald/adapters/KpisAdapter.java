/*
 * Lists gauge items as rows with a checkbox, a color legend and a drag handle, and serves as the
 * adapter for an item-touch helper. Touching the handle asks the listener to start dragging that
 * row. A move swaps two list entries and renumbers every item's position to match its index.
 * Checkbox changes are refused when they would leave fewer than 2 or more than 4 selected items. A
 * dismiss removes the item from the list.
 */
package com.talmero.emerald.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.interfaces.OnStartDragListener;
import com.talmero.emerald.models.ActivityGaugeItem;
import com.talmero.emerald.views.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class KpisAdapter extends RecyclerView.Adapter<KpisAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    private ArrayList<ActivityGaugeItem> list;
    private final OnStartDragListener startDragListener;


    public KpisAdapter(ArrayList<ActivityGaugeItem> list, OnStartDragListener startDragListener) {
        this.list = list;
        this.startDragListener = startDragListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_kpi, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ActivityGaugeItem item = list.get(position);
        holder.checkBox.setText(item.getName());
        // drop the listener of a recycled holder before restoring the checked state
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isSelected());
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        holder.legend.setBackgroundColor(Color.parseColor(item.getColor()));
        // Touching the handle starts the drag at once.
        holder.dragHandle.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startDragListener.onStartDrag(holder);
            }
            // Returns false so the touch is not consumed by this listener.
            return false;
        });

        holder.checkBox.setOnCheckedChangeListener((compoundButton, isSelected) -> {
            // The count is taken before this change is stored. With exactly 2 selected, unchecking
            // is refused; with 4 or more selected, checking is refused. A refused change is undone
            // by notifyItemChanged, which rebinds the row from the unchanged item. Example: with 2
            // selected, unchecking one gives count 2 and isSelected false, so the box is checked
            // again.
            int numberOfSelectedItems = getNumberOfSelectedItems();
            if (numberOfSelectedItems == 2 && !isSelected ||
                    numberOfSelectedItems >= 4 && isSelected) {
                notifyItemChanged(holder.getAdapterPosition());
            } else
                item.setSelected(isSelected);
        });
    }

    private int getNumberOfSelectedItems() {
        int numberOfSelectedItems = 0;
        for (ActivityGaugeItem gaugeItem : list) {
            if (gaugeItem.isSelected()) {
                numberOfSelectedItems++;
            }
        }
        return numberOfSelectedItems;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows; the other methods assume the list is not null.
        if (list == null) return 0;
        return list.size();
    }

    @Override
    public void onItemDismiss(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Collections.swap exchanges only the two entries, and updatePositions then renumbers the
        // whole list. Example: [A,B,C] moving 0 to 1 gives [B,A,C] with positions B=0, A=1, C=2.
        // Returning true reports the move as accepted.
        Collections.swap(list, fromPosition, toPosition);
        updatePositions(list);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Sets each item's position to its current index, from 0 to size-1.
     */
    private void updatePositions(ArrayList<ActivityGaugeItem> list) {
        for (int index = 0; index < list.size(); index++) {
            list.get(index).setPosition(index);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final CheckBox checkBox;
        private final View legend;
        private final View dragHandle;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.IK_check_box);
            legend = itemView.findViewById(R.id.IK_legend);
            dragHandle = itemView.findViewById(R.id.IK_menu_btn);
        }
    }
}
