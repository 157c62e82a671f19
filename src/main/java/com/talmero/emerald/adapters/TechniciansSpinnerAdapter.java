/*
 * Fills a spinner with technician names, showing getDisplayName when LanguageHelper reports
 * English as default and getDisplayHName otherwise. Both the closed view and the dropdown rows
 * come from createItemView. That method inflates a new row on every call and ignores convertView.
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
import com.talmero.emerald.server.responses.getAllTechnicians.AllTechniciansItem;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.List;

public class TechniciansSpinnerAdapter extends ArrayAdapter<AllTechniciansItem> {
    private LayoutInflater mInflater;
    private int mResource;
    private List<AllTechniciansItem> mTechnicians;

    public TechniciansSpinnerAdapter(@NonNull Context context, int resource, @NonNull List<AllTechniciansItem> objects) {
        super(context, resource, objects);
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        // The list reference is kept so createItemView can read items by position.
        mTechnicians = objects;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, parent);
    }

    private View createItemView(int position, ViewGroup parent) {
        // Inflating with attachToRoot false uses the parent's layout params without adding the
        // view. The layout must contain department_item_name.
        View view = mInflater.inflate(mResource, parent, false);

        AllTechniciansItem technicianItem = mTechnicians.get(position);

        // A null entry leaves the inflated row with its layout's default text.
        if (technicianItem != null) {
            TextView mSpinnerItem = view.findViewById(R.id.department_item_name);
            String DISPLAY_NAME = LanguageHelper.defaultIsEng() ? mTechnicians.get(position).getDisplayName() : mTechnicians.get(position).getDisplayHName();
            mSpinnerItem.setText(DISPLAY_NAME);
        }

        return view;
    }
}
