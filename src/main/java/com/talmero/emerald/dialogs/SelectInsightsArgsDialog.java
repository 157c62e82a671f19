/*
 * Shows a centered list of insight argument values and reports the tapped argument to one of three
 * listener methods, chosen by the key given to newInstance. newInstance sets the argument list,
 * the listener and the key directly on the instance. It builds the display strings in the same
 * order as the argument list, so a click position indexes both lists.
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

import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightArgs;

import java.util.ArrayList;
import java.util.List;

public class SelectInsightsArgsDialog extends DialogFragment {

    private OnInsightArgsClickListener mListener;
    private List<InsightArgs> mInsightArgsList;
    private ArrayList<String> mInsightArgs = new ArrayList<>();
    /**
     * Chooses the callback: "INSIGHT_ARGS", "INSIGHT_ARGS2" or "INSIGHT_ARGS3". Any other value
     * calls nothing, but the dialog still dismisses.
     */
    private String indexInsightsArgs;

    public static SelectInsightsArgsDialog newInstance(List<InsightArgs> args,String index,OnInsightArgsClickListener listener) {
        SelectInsightsArgsDialog selectInsightsFilterDialog = new SelectInsightsArgsDialog();
        selectInsightsFilterDialog.setInsightArgs(args);
        selectInsightsFilterDialog.setListener(listener);
        selectInsightsFilterDialog.setIndexInsightsArgs(index);
        return selectInsightsFilterDialog;
    }

    private void setIndexInsightsArgs(String index) {
        this.indexInsightsArgs = index;
    }

    private void setListener(OnInsightArgsClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Each argument's value is appended in list order and becomes the text of the row at the same
     * position.
     */
    private void setInsightArgs(List<InsightArgs> mInsightArgsList) {
        this.mInsightArgsList = mInsightArgsList;
        for (InsightArgs insightArgs : mInsightArgsList){
            mInsightArgs.add(insightArgs.getValue());
        }
    }

    public interface OnInsightArgsClickListener {
        void onInsightsArgsClick(InsightArgs insightArgs);
        void onInsightsArgs2Click(InsightArgs insightArgs);
        void onInsightsArgs3Click(InsightArgs insightArgs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and uses the device-default light dialog theme, which keeps a
        // minimum width.
        setStyle(DialogFragment.STYLE_NO_TITLE,android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.insights_args_dialog, container, false);
        initListView(v);
        return v;
    }



    private void initListView(View v) {
        final ListView actionsLv = v.findViewById(R.id.IAD_args_list);
        // Without a context no adapter or click handler is attached, and the list stays empty.
        if(getContext()!=null){
            actionsLv.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, mInsightArgs) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The built-in one-line row is a TextView; centering is reapplied on every
                    // call because rows may be recycled.
                    TextView textView = (TextView) super.getView(position, convertView, parent);
                    textView.setGravity(Gravity.CENTER);
                    return textView;
                }
            });
            actionsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mListener != null) {
                        // equals is called on indexInsightsArgs, so the key must be non-null
                        // whenever a listener is set. Example: with key "INSIGHT_ARGS2", tapping
                        // row 0 calls onInsightsArgs2Click with the first argument.
                        if (indexInsightsArgs.equals("INSIGHT_ARGS")){
                            mListener.onInsightsArgsClick(mInsightArgsList.get(position));
                        }else if (indexInsightsArgs.equals("INSIGHT_ARGS2")){
                            mListener.onInsightsArgs2Click(mInsightArgsList.get(position));
                        }else if(indexInsightsArgs.equals("INSIGHT_ARGS3")){
                            mListener.onInsightsArgs3Click(mInsightArgsList.get(position));
                        }
                    }
                    // The dialog is dismissed after every tap, whether or not any callback ran.
                    dismiss();
                }
            });        }
    }
}
