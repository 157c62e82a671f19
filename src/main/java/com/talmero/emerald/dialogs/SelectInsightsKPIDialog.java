/*
 * Shows a centered list of KPI values and reports the tapped KPI to the parent fragment, which
 * must be an InsightsAnswerFragment. The KPI list travels in the fragment arguments, and the
 * listener is looked up in onAttach. onCreate turns the items into display strings in list order,
 * and onCreateView binds those strings to the list view. A click maps the row position back to the
 * KPI item at the same index.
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

import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.InsightsAnswerFragment;
import com.talmero.emerald.server.responses.resultInsightsResponse.KPIsItem;

import java.util.ArrayList;
import java.util.List;

public class SelectInsightsKPIDialog extends DialogFragment {

    private static final String KEY_INSIGHT_KPI_LIST = "KEY_INSIGHT_KPI";

    private OnInsightKPIClickListener mListener;
    private List<KPIsItem> mInsightKPIItemList;
    private ArrayList<String> mInsightKPIs = new ArrayList<>();

    public static SelectInsightsKPIDialog newInstance(ArrayList<KPIsItem> insightKPIList) {
        Bundle args = new Bundle();
        SelectInsightsKPIDialog fragment = new SelectInsightsKPIDialog();
        args.putParcelableArrayList(KEY_INSIGHT_KPI_LIST, insightKPIList);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnInsightKPIClickListener {
        void onInsightsKPIClick(KPIsItem insightKPIsItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);

        // Without arguments the item list stays null. initKPIsList accepts null, so the dialog
        // then shows an empty list.
        if(getArguments()!=null){
            mInsightKPIItemList = getArguments().getParcelableArrayList(KEY_INSIGHT_KPI_LIST);
        }

        initKPIsList(mInsightKPIItemList);

    }


    private void initKPIsList(List<KPIsItem> items){
        // A null or empty list adds no strings. Otherwise each item's value is added in order, one
        // per row.
        if(items!=null&&items.size()>0){
            for(KPIsItem item : items){
                mInsightKPIs.add(item.getValue());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The dialog must be shown from an InsightsAnswerFragment's child fragment manager so that
        // getParentFragment returns it. The assignment means that fragment implements
        // OnInsightKPIClickListener.
        if (getParentFragment() instanceof InsightsAnswerFragment) {
            mListener = ((InsightsAnswerFragment) getParentFragment());
        } else {
            // Any other parent fails as soon as the dialog is attached, not later on the first
            // tap.
            throw new RuntimeException(context.toString()
                    + " must implement InsightsAnswerFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.insights_args_dialog, container, false);
        initListView(v);
        return v;
    }

    private void initListView(View v) {
        final ListView kpiLV = v.findViewById(R.id.IAD_args_list);
        if(getContext()!=null){
            // Rows use the built-in one-line layout, which is a TextView, and are centered on
            // every getView because rows may be recycled.
            kpiLV.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, mInsightKPIs) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView textView = (TextView) super.getView(position, convertView, parent);
                    textView.setGravity(Gravity.CENTER);
                    return textView;
                }
            });
            kpiLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mListener != null) {
                        // The position indexes mInsightKPIItemList because mInsightKPIs was built
                        // from it in the same order.
                        mListener.onInsightsKPIClick(mInsightKPIItemList.get(position));
                    }
                    // The dialog closes after every tap, whether or not the listener was set.
                    dismiss();
                }
            });

        }
    }

}
