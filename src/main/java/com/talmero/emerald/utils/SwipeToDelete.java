/*
 * Turns a left or right swipe on a notification row into mAdapter.deleteItem at that row's
 * position. Dragging is disabled: there are no drag directions and onMove refuses every move.
 */
package com.talmero.emerald.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.adapters.GeneralNotificationsAdapter;

/**
 * Swipe a notification row left or right to delete it; the adapter offers the undo.
 */
public class SwipeToDelete extends ItemTouchHelper.SimpleCallback {

    private final GeneralNotificationsAdapter mAdapter;

    public SwipeToDelete(GeneralNotificationsAdapter adapter) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mAdapter = adapter;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // NO_POSITION means the row's item is already gone or the adapter is updating, so no row
        // is deleted.
        int position = viewHolder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            mAdapter.deleteItem(position);
        }
    }
}
