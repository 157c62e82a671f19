/*
 * Shows notification topics as a settings list of switches, with one row per TopicItem. Rows whose
 * sub-topic key is "MachineParameterDeviation" get an expandable layout that holds a nested
 * SettingsTopicParameterAdapter with one switch per parameter. Selection state lives in a map
 * shared with the caller and keyed "<key>_<subTopicKey>", with "_<fieldName>" appended for
 * parameters. Binding reads the map and switch events write it. Each change is reported through
 * OnItemClickListener, with an empty parameter name when a whole topic is toggled, and
 * setSelectedList swaps the map and rebinds every row.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.TopicItem;
import com.talmero.emerald.server.responses.TopicParameter;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a plain single-switch row; any topic not matched in getItemViewType gets this
     * type.
     */
    private static final int TYPE_REGULAR = 0;
    /**
     * View type for the expandable row that nests a per-parameter list.
     */
    private static final int TYPE_MACHINE_PARAM_DEV = 1;

    private final ArrayList<TopicItem> mTopicList;
    /**
     * Not final because setSelectedList replaces it; nested parameter adapters receive this same
     * reference when they are created.
     */
    private HashMap<String, Boolean> mSelectedMap;
    private final OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onTopicSelected(TopicItem item, String parameterName, boolean selected);
    }

    /**
     * Keeps the given list and map references without copying them, so later changes made through
     * either side are visible to the other.
     */
    public SettingsTopicAdapter(ArrayList<TopicItem> mNetworkList, HashMap<String, Boolean> selectedMap, OnItemClickListener listener) {
        this.mTopicList = mNetworkList;
        this.mSelectedMap = selectedMap;
        this.mListener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        // Regular rows reuse the single-switch layout, and the other type gets the parent layout
        // with a title, a switch and a nested RecyclerView.
        if (viewType == TYPE_REGULAR) {
            view = mLayoutInflater.inflate(R.layout.settings_site_item_switch, parent, false);
            return new TopicViewHolder(view);
        } else {
            view = mLayoutInflater.inflate(R.layout.settings_topic_parent_item, parent, false);
            return new TopicParamDeviationViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast depends on onCreateViewHolder having built the holder class that matches the
        // same view type.
        if (getItemViewType(position) == TYPE_REGULAR)
            ((TopicViewHolder) holder).bindView(position);
        else
            ((TopicParamDeviationViewHolder)holder).bindView(position);

    }

    @Override
    public int getItemCount() {
        return mTopicList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An exact, case-sensitive match on the sub-topic key selects the expandable row.
        if (mTopicList.get(position).getmSubTopicKey().equals("MachineParameterDeviation"))
            return TYPE_MACHINE_PARAM_DEV;
        else
            return TYPE_REGULAR;
    }

    /**
     * Replaces the map reference rather than merging into it, then rebinds all rows so every
     * switch reflects the new map.
     */
    public void setSelectedList(HashMap<String, Boolean> list) {
        this.mSelectedMap = list;
        notifyDataSetChanged();
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {

        final Switch mTopicSwitch;

        TopicViewHolder(@NonNull View view) {
            super(view);
            mTopicSwitch = view.findViewById(R.id.settings_site_item_switch);
        }

        public void bindView(int position) {
            TopicItem currentTopic = mTopicList.get(position);
            // For key "A" and sub-topic "B" the lookup key is "A_B"; a topic with no entry in the
            // map is shown unchecked.
            String keyToInsert = currentTopic.getmKey() + "_"  + currentTopic.getmSubTopicKey();
            mTopicSwitch.setText(mTopicList.get(position).getmSubTopicName());
            if (mSelectedMap.containsKey(keyToInsert))
                mTopicSwitch.setChecked(mSelectedMap.get(keyToInsert));
            else
                mTopicSwitch.setChecked(false);

            setListener(this, position);
        }
    }

    public class TopicParamDeviationViewHolder extends RecyclerView.ViewHolder {

        Switch mTopicSwitch;
        TextView mTopicTv;
        RecyclerView mRecycler;

        TopicParamDeviationViewHolder(@NonNull View view) {
            super(view);
            mTopicSwitch = view.findViewById(R.id.settings_topic_parent_switch);
            mTopicTv = view.findViewById(R.id.settings_topic_parent_tv);
            mRecycler = view.findViewById(R.id.settings_topic_parent_recycler);
        }

        public void bindView(final int position) {
            TopicItem topic = mTopicList.get(position);
            String keyToInsert = topic.getmKey() + "_"  + topic.getmSubTopicKey();

            mTopicTv.setText(mTopicList.get(position).getmSubTopicName());
            // Removing the old checked listener before setChecked stops a recycled holder from
            // pushing the restored state down to its parameters while it is being rebound.
            mTopicSwitch.setOnCheckedChangeListener(null);
            if (mSelectedMap.containsKey(keyToInsert))
                mTopicSwitch.setChecked(mSelectedMap.get(keyToInsert));
            else
                mTopicSwitch.setChecked(false);

            // Turning the parent switch gives every parameter the same value. The listener is told
            // once per parameter, and the map gets "<key>_<subTopicKey>_<field>". The nested
            // adapter is then handed the map again, rebuilds its filtered copy and redraws.
            mTopicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    for(TopicParameter parameter: topic.getParameterList()){
                        mListener.onTopicSelected(topic, parameter.getmFieldName(), isChecked);
                        mSelectedMap.put(topic.getmKey() + "_"
                                + topic.getmSubTopicKey() + "_" + parameter.getmFieldName(), isChecked);
                    }

                    ((SettingsTopicParameterAdapter)mRecycler.getAdapter()).setSelectedList(mSelectedMap);
                    mRecycler.getAdapter().notifyDataSetChanged();
                }
            });

            // Tapping the row body collapses or expands the nested parameter list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mRecycler.getVisibility() != View.VISIBLE){
                        mRecycler.setVisibility(View.VISIBLE);
                    }else
                        mRecycler.setVisibility(View.GONE);
                }
            });

            setListener(this, position);
            // Each bind makes the nested list visible again and builds a new layout manager and
            // parameter adapter, so the collapsed state is not kept across rebinds.
            mRecycler.setVisibility(View.VISIBLE);
            mRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // The base text "<key>_<subTopicKey>" limits which map keys the nested adapter keeps,
            // and its parameter clicks are forwarded along with this row's TopicItem.
            mRecycler.setAdapter(new SettingsTopicParameterAdapter(topic.getmKey() + "_"  + topic.getmSubTopicKey(),
                    mTopicList.get(position).getParameterList(), mSelectedMap, new SettingsTopicParameterAdapter.OnParameterClickListener() {
                @Override
                public void onParameterSelected(String parameterName, boolean selected) {
                    mListener.onTopicSelected(mTopicList.get(position), parameterName, selected);
                }
            }));

        }

    }

    /**
     * Both branches install the same toggle: read the value stored for "<key>_<subTopicKey>",
     * store its negation, and report it with an empty parameter name; the position is the one
     * captured at bind time.
     */
    private void setListener(final RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_REGULAR){
            ((TopicViewHolder) holder).mTopicSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean currentSelected;
                    TopicItem currentTopic = mTopicList.get(position);
                    String keyToInsert = currentTopic.getmKey() + "_"  + currentTopic.getmSubTopicKey();
                    // A topic with no entry counts as off, so the first click stores and reports
                    // true, and the next click reads true and stores false.
                    if (mSelectedMap.containsKey(keyToInsert)) {
                        currentSelected = mSelectedMap.get(keyToInsert);
                    } else {
                        currentSelected = false;
                    }
                    mSelectedMap.put(keyToInsert, !currentSelected);
                    mListener.onTopicSelected(mTopicList.get(position), "", !currentSelected);
                }
            });
        }else {
            ((TopicParamDeviationViewHolder) holder).mTopicSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean currentSelected;
                    TopicItem currentTopic = mTopicList.get(position);
                    String keyToInsert = currentTopic.getmKey() + "_"  + currentTopic.getmSubTopicKey();
                    if (mSelectedMap.containsKey(keyToInsert)) {
                        currentSelected = mSelectedMap.get(keyToInsert);
                    } else {
                        currentSelected = false;
                    }
                    mSelectedMap.put(keyToInsert, !currentSelected);
                    mListener.onTopicSelected(mTopicList.get(position), "", !currentSelected);
                }
            });
        }
    }
}
