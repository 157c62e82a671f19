/*
 * Shows a title and a centered one-line list of label names in a dialog, then reports the tapped
 * name to the listener given to newInstance and closes. The names start as three built-in entries
 * and can be replaced with setNames before the view is built, because the adapter reads mNames
 * when onCreateView runs.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;

public class SelectInsightsLabel extends DialogFragment {
    public interface OnLabelSelectedListener{
        void onLabelSelected(String type);
    }
    private OnLabelSelectedListener mListener;
    /**
     * Default entries, kept when setNames is never called or is only given null.
     */
    private String[] mNames = {"LName","EName","Catalog ID"};

    public static SelectInsightsLabel newInstance(OnLabelSelectedListener lis){
        SelectInsightsLabel fragment = new SelectInsightsLabel();
        fragment.setListener(lis);
        return fragment;
    }

    /**
     * A null array is ignored, so mNames always holds an array; a non-null array is used as given,
     * and an empty one shows no rows.
     */
    public void setNames(String[] names) {
        if(names!=null)
            mNames = names;
    }

    private void setListener(OnLabelSelectedListener lis) {
        mListener = lis;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insights_args_dialog, container, false);
        if(getContext()!=null)
            ((TextView) view.findViewById(R.id.IAD_title)).setText(getContext().getString(R.string.select_axis_name));
        initListView(view);
        return view;
    }

    private void initListView(View view) {
        ListView listView = view.findViewById(R.id.IAD_args_list);
        if (getContext() != null) {
            // getView is overridden only to center each row's text; the cast relies on the root of
            // android's one-line dropdown item layout being a TextView.
            ArrayAdapter<String> answersAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, mNames) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setGravity(Gravity.CENTER);
                    return v;
                }
            };
            listView.setAdapter(answersAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The bounds check skips the callback when the position is past the end of
                    // mNames; the dialog closes either way, also when no listener was set.
                    if(mListener != null && mNames.length > position)
                        mListener.onLabelSelected(mNames[position]);
                    dismiss();
                }
            });
        }
    }
}
