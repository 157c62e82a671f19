/*
 * Shows a single-line list of filter item names, centered, and hands the tapped item to a listener
 * before dismissing itself. newInstance sets the item list and the listener directly on the new
 * instance, not through fragment arguments. The list of names is therefore built before any view
 * exists. A row's position in the list view equals that item's index in the source list.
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
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsightItem;

import java.util.ArrayList;
import java.util.List;

public class MachineSelectionDialog extends DialogFragment {

    private OnInsightArgsClickListener mListener;
    private List<FilterInsightItem> mInsightArgsList;
    /**
     * Display strings that back the ArrayAdapter. setInsightArgs fills them in the same order as
     * mInsightArgsList, so one click position indexes both lists.
     */
    private ArrayList<String> mInsightArgs = new ArrayList<>();

    public static MachineSelectionDialog newInstance(List<FilterInsightItem> args,OnInsightArgsClickListener listener) {
        MachineSelectionDialog machineSelectionDialog = new MachineSelectionDialog();
        machineSelectionDialog.setInsightArgs(args);
        machineSelectionDialog.setListener(listener);
        return machineSelectionDialog;
    }

    private void setListener(OnInsightArgsClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Keeps the caller's list and appends each item's name to mInsightArgs. Names are appended
     * rather than replaced, so each call adds another full set of rows.
     */
    private void setInsightArgs(List<FilterInsightItem> mInsightArgsList) {
        this.mInsightArgsList = mInsightArgsList;
        for (FilterInsightItem item : mInsightArgsList){
            mInsightArgs.add(item.getName());
        }
    }

    public interface OnInsightArgsClickListener {
        void onMachineSelected(FilterInsightItem item);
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
        // The adapter and the click handler are attached only when a context exists; otherwise the
        // list view stays empty and does nothing on tap.
        if(getContext()!=null){
            actionsLv.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, mInsightArgs) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // simple_dropdown_item_1line is a TextView row, so the cast holds. Centering
                    // is applied on every getView because rows may be recycled.
                    TextView textView = (TextView) super.getView(position, convertView, parent);
                    textView.setGravity(Gravity.CENTER);
                    return textView;
                }
            });

            actionsLv.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                if (mListener != null) {
                    // The position comes from the adapter over mInsightArgs, which was built in
                    // the same order, so it picks the matching FilterInsightItem.
                    mListener.onMachineSelected(mInsightArgsList.get(position));
                }
                // The dialog closes whether or not a listener was supplied.
                dismiss();

            });
        }
    }
}
