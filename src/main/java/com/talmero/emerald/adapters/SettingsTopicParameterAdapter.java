/*
 * Lists one switch per TopicParameter inside an expandable topic row and reports each toggle to
 * OnParameterClickListener. It keeps a private filtered copy of the selection map that holds only
 * keys starting with the base text supplied by the parent. Binding reads this copy and the checked
 * listener writes to it. The constructor sets mBaseText before calling setSelectedList, because
 * the filter depends on it.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.TopicParameter;

import java.util.ArrayList;
import java.util.HashMap;

class SettingsTopicParameterAdapter extends RecyclerView.Adapter<SettingsTopicParameterAdapter.ViewHolder>{

    private final ArrayList<TopicParameter> mParameterList;
    private HashMap<String, Boolean> mSelectedList;
    private String mBaseText;
    private final OnParameterClickListener mListener;

    public interface OnParameterClickListener {
        void onParameterSelected(String parameterName, boolean selected);
    }

    public SettingsTopicParameterAdapter(String baseText, ArrayList<TopicParameter> mNetworkList, HashMap<String, Boolean> selectedList, OnParameterClickListener listener) {
        this.mParameterList = mNetworkList;
        this.mBaseText = baseText;
        this.mListener = listener;
        setSelectedList(selectedList);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_site_item_switch,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The field name is used both as the switch label and as the substring searched for in the
        // kept keys.
        String aux = mParameterList.get(position).getmFieldName();

        holder.mTopicSwitch.setText(aux);
        // Removing the listener before resetting the switch keeps the rebinding of a recycled row
        // from reporting a change.
        holder.mTopicSwitch.setOnCheckedChangeListener(null);
        holder.mTopicSwitch.setChecked(false);
        // A switch starts unchecked and is checked if any kept key containing the field name
        // anywhere maps to true; for field "Temp", the key "A_B_Temp" matches.
        for (String key : mSelectedList.keySet()) {
            if(key.contains(aux))
            if(mSelectedList.get(key))
                holder.mTopicSwitch.setChecked(true);
        }

        holder.mTopicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListener.onParameterSelected(mParameterList.get(position).getmFieldName(),
                        isChecked);
                // Writes the key baseText + fieldName + "_" into the private copy only, so the
                // parent's map learns of the change solely through the listener call above.
                mSelectedList.put(mBaseText + mParameterList.get(position).getmFieldName() + "_", isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {

        return mParameterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        Switch mTopicSwitch;


        ViewHolder(@NonNull View view) {
            super(view);
            mTopicSwitch=view.findViewById(R.id.settings_site_item_switch);
        }
    }

    // Keeps only the selections whose key belongs to this topic
    public void setSelectedList(HashMap<String, Boolean> list) {
        // Builds a new map on each call, so later puts here never reach the caller's map, and null
        // keys are skipped before startsWith is called on them.
        mSelectedList = new HashMap<>();
        for(String key : list.keySet())
            if(key != null && key.startsWith(mBaseText))
                mSelectedList.put(key, list.get(key));
    }
}
