/*
 * Supplies DictionaryItem entries to an ArrayAdapter, showing each item's full name in both the
 * closed view and the dropdown rather than ArrayAdapter's default toString text. The same list
 * reference is passed to super and kept in mItemList, so getCount and both views read the same
 * data.
 */
package com.talmero.emerald.adapters.taskAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.DictionaryItem;

import java.util.ArrayList;

public class TaskInfoObjectAdapter<T> extends ArrayAdapter<DictionaryItem> {

    private final ArrayList<DictionaryItem> mItemList;

    public TaskInfoObjectAdapter(Context context, ArrayList<DictionaryItem> itemList) {
        super(context, R.layout.simple_string_layout, R.id.simple_string_tv, itemList);
        this.mItemList = itemList;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // An existing convertView is reused; the layout is inflated only when none is passed in.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_string_layout, parent, false);
        }

        TextView text = convertView.findViewById(R.id.simple_string_tv);
        // set data
        text.setText(mItemList.get(position).getFullName());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Mirrors getDropDownView, so the selected item looks the same as its dropdown row.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_string_layout, parent, false);
        }

        TextView text = convertView.findViewById(R.id.simple_string_tv);
        // set data
        text.setText(mItemList.get(position).getFullName());

        return convertView;
    }

    /**
     * get item by position
     */
    public DictionaryItem getListItem(int position) {
        // position must be from 0 to getCount() - 1, or ArrayList.get throws
        // IndexOutOfBoundsException.
        return mItemList.get(position);
    }

    public int getCount() {
        return mItemList.size();
    }
}
