/*
 * Feeds a list of FilterInsightItem objects to a drop-down, showing each item's name in up to two
 * lines of simple_string_layout. Both the closed view and the drop-down rows read names from
 * mItemList, not from ArrayAdapter's default toString rendering. getListItem gives callers the
 * typed item for a position.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmero.emerald.R;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsightItem;

import java.util.ArrayList;

public class InsightFilterAdapter extends ArrayAdapter {

    /**
     * The same list is given to the superclass; the count is taken from it.
     */
    private ArrayList<FilterInsightItem> mItemList;

    public InsightFilterAdapter(@NonNull Context context, ArrayList<FilterInsightItem> objects) {
        super(context, R.layout.simple_string_layout, R.id.simple_string_tv,objects);
        mItemList = objects;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_string_layout, parent, false);
        }

        // A reused row keeps its old text, so the name is set on every call.
        TextView textView = convertView.findViewById(R.id.simple_string_tv);
        textView.setText(mItemList.get(position).getName());
        textView.setMaxLines(2);
        // Drop-down rows use the tab indicator colour; the closed view keeps the layout's colour.
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.tabIndicatorColor));
        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_string_layout, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.simple_string_tv);
        textView.setMaxLines(2);
        textView.setText(mItemList.get(position).getName());
        return convertView;
    }

    public FilterInsightItem getListItem(int position){
        return mItemList.get(position);
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }
}
