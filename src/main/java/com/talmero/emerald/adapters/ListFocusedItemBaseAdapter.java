/*
 * Base RecyclerView adapter that keeps one focused item outside its row list. The focused item is
 * shown through bindFocusedView, and the remaining items are the rows. setNewData picks the first
 * focus, and each row tap swaps the tapped item into focus while putting the previous one back at
 * its old index. Subclasses supply the view holders and the binding.
 */
package com.talmero.emerald.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ListFocusedItemBaseAdapter<T, R extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<R> {

    private ArrayList<T> mData = new ArrayList<>();
    private T mBaseFocusedItem;
    /**
     * Index the focused item held in mData before it was taken out, used to put it back in the
     * same place.
     */
    private int mFocusedItemPosition;

    ListFocusedItemBaseAdapter() {}

    protected abstract void bindFocusedView(T itemModel, boolean isClicked);

    @Override
    public abstract void onBindViewHolder(R holder, int position);

    public ArrayList<T> getData() {
        return mData;
    }

    T getDataInPosition(int position) {
        return mData.get(position);
    }

    protected abstract R getItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public final R onCreateViewHolder(ViewGroup parent, int viewType) {

        final R viewHolder = getItemViewHolder(parent, viewType);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during a layout change can report NO_POSITION, so such taps are ignored.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                // The tapped item is read before the old focus is reinserted, which shifts
                // indexes. Trace: with data [A,B,C] and focus index 0, mData is [B,C]. A tap on C
                // reads C, inserts A at 0 to give [A,B,C], focuses C, then removes it, leaving
                // [A,B] with a stored index of 2.
                T itemModel = mData.get(position);
                add(mBaseFocusedItem, mFocusedItemPosition);
                mBaseFocusedItem = itemModel;
                bindFocusedView(mBaseFocusedItem, true);
                mFocusedItemPosition = remove(itemModel);

            }
        });

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void add(T itemModel, int position) {
        mData.add(position, itemModel);
        notifyItemInserted(position);
    }

    public int remove(T itemModel) {
        // Removes the first element equal to the item and returns its index; the item must be
        // present in mData.
        int position = mData.indexOf(itemModel);
        mData.remove(position);
        notifyItemRemoved(position);

        return position;
    }

    public void setNewData(ArrayList<T> data) {
        setNewData(data, 0);
    }

    public void setNewData(ArrayList<T> data, int focusedItemPosition) {
        // Empty data is ignored, keeping the current list and focus. Otherwise the given list
        // itself becomes mData and loses its focused element, so the caller's list is changed too.
        if (data.size() == 0) return;

        mData = data;
        mFocusedItemPosition = focusedItemPosition;
        mBaseFocusedItem = data.get(mFocusedItemPosition);
        bindFocusedView(mBaseFocusedItem, false);

        mData.remove(mFocusedItemPosition);

        notifyDataSetChanged();
    }

}
