package com.talmero.emerald.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe a row left or right and the listener decides what the swipe removes. The context is
 * taken for the caller's convenience; nothing is drawn behind the row.
 */
public class SwipeToDeleteHelper extends ItemTouchHelper.SimpleCallback {

    private final OnItemSwipe mOnItemSwipe;

    public SwipeToDeleteHelper(Context context, OnItemSwipe onItemSwipe) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mOnItemSwipe = onItemSwipe;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        if (mOnItemSwipe != null && position != RecyclerView.NO_POSITION) {
            mOnItemSwipe.onItemSwipe(position, viewHolder, direction);
        }
    }

    public interface OnItemSwipe {
        void onItemSwipe(int position, RecyclerView.ViewHolder viewHolder, int direction);
    }
}
