/*
 * Feeds a list of DepartmentsItem objects into a spinner, showing each department's English or
 * other-language name depending on LanguageHelper.defaultIsEng(). Both the closed view and the
 * drop-down rows go through createItemView, which differs only in the layout resource it inflates.
 * The drop-down layout is optional and falls back to the main one.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.getDepartmens.DepartmentsItem;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.List;

public class DepartmentsSpinnerAdapter
        extends ArrayAdapter<DepartmentsItem> {
    private LayoutInflater mInflater;
    private int mResource;
    /**
     * Stays 0 until setmDropDownResource is called, and 0 makes the drop-down rows reuse
     * mResource.
     */
    private int mDropDownResource;
    private List<DepartmentsItem> mDepartments;

    public DepartmentsSpinnerAdapter(Context context,
                                     int resource, List<DepartmentsItem> list) {
        super(context, resource, list);
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        mDepartments = list;
    }

    public void setmDropDownResource(int mDropDownResource) {
        this.mDropDownResource = mDropDownResource;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent, mDropDownResource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent, mResource);
    }

    /**
     * Inflates a fresh view on each call instead of recycling convertView. Whichever layout is
     * used must contain a TextView with the id department_item_name for the name to be set.
     */
    private View createItemView(int position, ViewGroup parent, int res) {
        View v = mInflater.inflate(res != 0 ? res : mResource, parent, false);
        final TextView tv = v.findViewById(R.id.department_item_name);
        tv.setText(LanguageHelper.defaultIsEng() ?
                mDepartments.get(position).getEName() : mDepartments.get(position).getLName());
        return v;
    }
}
