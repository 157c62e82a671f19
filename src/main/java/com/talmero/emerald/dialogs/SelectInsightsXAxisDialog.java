/*
 * Presents x-axis options for an insight and hands the chosen XAxisItem back to the parent
 * fragment. The items travel in the fragment arguments as a parcelable list and are read in
 * onCreate; their display names then fill a second list for the adapter, so both lists share
 * positions. onAttach requires the dialog to be a child of an InsightsAnswerFragment, which serves
 * as the listener.
 */
package com.talmero.emerald.dialogs;

import android.content.Context;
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
import com.talmero.emerald.fragments.InsightsAnswerFragment;
import com.talmero.emerald.server.responses.resultInsightsResponse.XAxisItem;

import java.util.ArrayList;
import java.util.List;

public class SelectInsightsXAxisDialog extends DialogFragment {

    /**
     * Set in onAttach from the parent fragment.
     */
    private OnInsightXAxisClickListener mListener;
    /**
     * Display names shown in the list, one per item of mInsightXAxisList and in the same order.
     */
    private ArrayList<String> mInsightXAxis = new ArrayList<>();
    private static final String KEY_INSIGHT_X_AXIS_LIST = "KEY_INSIGHT_X_AXIS_LIST";
    private List<XAxisItem> mInsightXAxisList;

    /**
     * The list goes into the arguments bundle, so it is restored with the fragment rather than
     * held only in a field.
     */
    public static SelectInsightsXAxisDialog newInstance(ArrayList<XAxisItem> mInsightsXAxisArrayList){
        SelectInsightsXAxisDialog dialogFragment = new SelectInsightsXAxisDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_INSIGHT_X_AXIS_LIST,mInsightsXAxisArrayList);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        if(getArguments()!=null){
            mInsightXAxisList = getArguments().getParcelableArrayList(KEY_INSIGHT_X_AXIS_LIST);
        }
        // Appends display names to mInsightXAxis; with no arguments or an empty list the dialog
        // shows no rows.
        initXAxisList(mInsightXAxisList);
    }

    private void initXAxisList(List<XAxisItem> xAxisList)
    {
        if(xAxisList !=null && xAxisList.size()>0){
            for(XAxisItem xAxisItem : xAxisList){
                mInsightXAxis.add(xAxisItem.getDisplayName());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Shown as a child of any other fragment, or straight from an activity, the dialog throws
        // here while attaching.
        if (getParentFragment() instanceof InsightsAnswerFragment)
            mListener = (InsightsAnswerFragment) getParentFragment();
        else {
            throw new RuntimeException(context.toString()
                    + " must implement InsightsAnswerFragment");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insights_args_dialog, container, false);
        initListView(view);
        return view;
    }

    private void initListView(View view) {
        ListView listView = view.findViewById(R.id.IAD_args_list);
        if (getContext() != null) {
            ArrayAdapter<String> answersAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, mInsightXAxis) {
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
                    // The position indexes mInsightXAxisList, which lines up with the shown names
                    // because both come from the same list in order; the dialog closes after the
                    // tap.
                    if(mListener != null)
                        mListener.onInsightsXAxisClick(mInsightXAxisList.get(position));
                    dismiss();
                }
            });
        }
    }

    /**
     * InsightsAnswerFragment implements this, since onAttach casts the parent to that type and
     * stores it as the listener.
     */
    public interface OnInsightXAxisClickListener {
        void onInsightsXAxisClick(XAxisItem clickedOption);
    }
}
