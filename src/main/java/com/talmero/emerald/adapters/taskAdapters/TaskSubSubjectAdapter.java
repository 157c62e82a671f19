/*
 * Supplies sub-subject entries to a spinner-style widget, drawing each row, both collapsed and in
 * the drop-down, from one single-text layout filled with the item's display name. The list given
 * to the constructor is passed to ArrayAdapter and also kept here for counts, lookups and row
 * text.
 */
package com.talmero.emerald.adapters.taskAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.task.SubSubjectModelReference;

import java.util.ArrayList;

public class TaskSubSubjectAdapter extends ArrayAdapter<SubSubjectModelReference> {

    /**
     * getCount, getListItem and both row builders index this field, so a position must be below
     * its size or get throws IndexOutOfBoundsException.
     */
    private ArrayList<SubSubjectModelReference> mItemList;

    public TaskSubSubjectAdapter(Context context, ArrayList<SubSubjectModelReference> itemList) {
        super(context, R.layout.simple_string_layout, R.id.simple_string_tv, itemList);
        this.mItemList = itemList;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        // A recycled row already holds the inflated layout, so inflation happens only when there
        // is none to reuse; attach is false because the parent adds the view itself.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.simple_string_layout, parent, false);
        }
        TextView tv = view.findViewById(R.id.simple_string_tv);
        tv.setText(mItemList.get(position).getDisplayName());
        return view;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.simple_string_layout, parent, false);
        }
        TextView tv = view.findViewById(R.id.simple_string_tv);
        tv.setText(mItemList.get(position).getDisplayName());
        return view;
    }

    /**
     * Reads this field directly and returns the same object the widget shows at that position.
     */
    public SubSubjectModelReference getListItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }
}
