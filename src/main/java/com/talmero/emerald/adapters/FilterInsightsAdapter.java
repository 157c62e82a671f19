package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.interfaces.OnUpdateSelectAllButtonListener;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsightItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a flat list of group-title rows (any type other than 0) and checkbox rows (type 0), linked
 * by group id. A title's open flag decides whether its group's rows are shown.
 */
public class FilterInsightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final List<FilterInsightItem> mFilterInsightItems;
    private final String mItemName;
    private final OnItemSelected mListener;
    private OnUpdateSelectAllButtonListener mButtonListener;
    private final FilterInsightsAdapterFilter mFilter;
    /**
     * This is the visible subset of mFilterInsightItems, and every position-based call reads it.
     * Both lists hold the same item objects, so checking a visible row also changes the full list.
     */
    private ArrayList<FilterInsightItem> mFilterInsightItemsFiltered = new ArrayList<>();

    public FilterInsightsAdapter(List<FilterInsightItem> filterInsightItems,
                                 String itemName,
                                 OnItemSelected listener,
                                 OnUpdateSelectAllButtonListener mButtonListener) {
        mFilterInsightItems = filterInsightItems;
        // Filled with every item first, so positions are valid before the asynchronous filter
        // below delivers its result.
        mFilterInsightItemsFiltered.addAll(filterInsightItems);
        mItemName = itemName;
        mListener = listener;
        mFilter = new FilterInsightsAdapterFilter();
        // Filter.filter runs performFiltering on a worker thread and publishResults on the main
        // thread. The collapsed view therefore appears only after construction returns.
        mFilter.filter("");
        this.mButtonListener = mButtonListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a checkbox row; any other type is a group title.
        if (viewType == 0) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkbox_for_vertical, parent, false);
            return new ViewHolder(item);
        } else {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_title, parent, false);
            return new ViewHolderGroupTitle(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mFilterInsightItemsFiltered.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((ViewHolder) holder).updateItem(position);
        } else {
            ((ViewHolderGroupTitle) holder).updateItem(position);
        }
    }

    @Override
    public int getItemCount() {
        return mFilterInsightItemsFiltered.size();
    }

    public List<FilterInsightItem> getFilterInsightItems() {
        // Returns the full list rather than the filtered one, or a new empty list when it is null.
        return mFilterInsightItems == null ? new ArrayList<>() : mFilterInsightItems;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public interface OnItemSelected {
        public void onItemSelected(String itemName);

        public void updateMachineListInCheck(int id, boolean check);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox mCheck;
        TextView mCheckText;
        private final View mMarginView;

        public ViewHolder(View item) {
            super(item);
            mCheck = item.findViewById(R.id.ICB_check_box);
            mCheckText = item.findViewById(R.id.ICB_text_check_box_TV);
            mMarginView = item.findViewById(R.id.margin);
            // The checkbox ignores taps; the row's click listener toggles it so the view and the
            // model change together.
            mCheck.setClickable(false);
            item.setOnClickListener(this);
        }

        private void updateItem(int position) {
            FilterInsightItem filterInsightItem = mFilterInsightItemsFiltered.get(position);
            mCheckText.setText(filterInsightItem.getName());
            mCheck.setChecked(filterInsightItem.isChecked());

            // A row whose group id and id are both 0 gets no indent margin.
            if (filterInsightItem.getGroupId() == 0 &&
                    filterInsightItem.getId() == 0) {
                mMarginView.setVisibility(View.GONE);
            } else {
                mMarginView.setVisibility(View.VISIBLE);
            }

            if(mButtonListener != null) {
                mButtonListener.updateSelectAllButton();
            }
        }

        @Override
        public void onClick(View v) {
            // The view is toggled first and its state copied to the model, so both agree before
            // the listeners run.
            mCheck.setChecked(!mCheck.isChecked());
            mFilterInsightItemsFiltered.get(getAdapterPosition()).setChecked(mCheck.isChecked());
            if (mListener != null) {
                mListener.onItemSelected(mItemName);
                mListener.updateMachineListInCheck(mFilterInsightItemsFiltered.get(getAdapterPosition()).getId(), mCheck.isChecked());
            }
            // After a row changes, its group title's check state is recomputed from all rows of
            // that group.
            updateChildCheckInLineGroup(mFilterInsightItemsFiltered.get(getAdapterPosition()).getGroupId());
            notifyDataSetChanged();
            if(mButtonListener != null) {
                mButtonListener.updateSelectAllButton();
            }
        }
    }

    /**
     * Checks the title of groupId only when every type-0 item of that group is checked; a group
     * with no such items leaves it checked. If several titles share the id, the last one found is
     * updated.
     */
    private void updateChildCheckInLineGroup(int groupId) {
        boolean check = true;
        FilterInsightItem parent = null;
        for (FilterInsightItem item : mFilterInsightItems) {
            if (item.getGroupId() == groupId && item.getType() != 0) {
                parent = item;
            }
            if (item.getGroupId() == groupId && item.getType() == 0 && item.isChecked() == false) {
                check = false;
            }
        }

        if (parent != null) {
            parent.setChecked(check);
        }
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the title's check state to each child of the group, wherever it is listed, reporting
     * each child to mListener.
     */
    private void updateCheckLineGroupInChild(int groupId) {
        FilterInsightItem parent = null;
        for (FilterInsightItem item : mFilterInsightItems) {
            if (item.getGroupId() == groupId && item.getType() != 0) {
                parent = item;
            }
        }
        for (FilterInsightItem item : mFilterInsightItems) {
            if (item.getGroupId() == groupId && item.getType() == 0 && parent != null) {
                item.setChecked(parent.isChecked());
                mListener.onItemSelected(mItemName);
                mListener.updateMachineListInCheck(item.getId(), item.isChecked());
            }
        }

        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolderGroupTitle extends RecyclerView.ViewHolder {

        private CheckBox title;
        private ImageView arrow;
        private View item;

        public ViewHolderGroupTitle(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.IGT_title);
            arrow = itemView.findViewById(R.id.IGT_arrow);
            item = itemView;
        }

        public void updateItem(int position) {
            FilterInsightItem filterInsightItem = mFilterInsightItemsFiltered.get(position);
            title.setChecked(filterInsightItem.isChecked());

            String groupText = filterInsightItem.getName();
            if (groupText != null && !groupText.isEmpty()) {
                title.setText(groupText);
            } else {
                title.setText(title.getContext().getString(R.string.others));
            }
            if(mButtonListener != null) {
                mButtonListener.updateSelectAllButton();
            }
            setArrowView(filterInsightItem);
            // Clicking the row body toggles the open state and refilters; clicking the checkbox
            // changes the check state instead.
            item.setOnClickListener(v -> {
                filterInsightItem.setOpen(!filterInsightItem.isOpen());
                mFilter.filter("");
            });

            title.setOnClickListener(v -> {
                // The CheckBox has already toggled itself when this runs, so its new state is read
                // from the view.
                filterInsightItem.setChecked(((CheckBox)v).isChecked());
                updateCheckLineGroupInChild(mFilterInsightItemsFiltered.get(getAdapterPosition()).getGroupId());
                if(mButtonListener != null)
                    mButtonListener.updateSelectAllButton();
            });
        }

        private boolean isGroupSelected(FilterInsightItem filterInsightItem){
            for(FilterInsightItem item : mFilterInsightItemsFiltered){
                if(item.getGroupId() == filterInsightItem.getGroupId() && !item.isChecked()){
                    return false;
                }
            }
            return true;
        }

        private void setArrowView(FilterInsightItem filterInsightItem) {
            if (filterInsightItem.isOpen()) {
                arrow.setRotation(arrow.getContext().getResources().getInteger(R.integer.arrow_rotation));
            } else {
                arrow.setRotation(0);
            }
        }
    }

    /**
     * Treats each title as owning the type-0 items that follow it, up to the next title. A title
     * ends checked only if all those items are checked; items before the first title are ignored.
     */
    public void createLineGroupWithCheck() {
        boolean check = false;
        FilterInsightItem parent = null;
        for (FilterInsightItem item : mFilterInsightItems) {
            if (item.getType() != 0) {
                check = true;
                parent = item;
            }

            if (item.getType() == 0 && !item.isChecked()) {
                check = false;
            }

            if (parent != null) {
                parent.setChecked(check);
            }
        }
    }

    private class FilterInsightsAdapterFilter extends Filter {

        // shows every group title, plus the items of the groups that are open
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            if (mFilterInsightItems == null) {
                return results;
            }
            // Builds a new list on the worker thread; publishResults makes it the displayed list.
            ArrayList<FilterInsightItem> filtered = new ArrayList<>();
            for (FilterInsightItem item : mFilterInsightItems) {
                if (item.getType() != 0) {
                    filtered.add(item);
                    if(item.isOpen()){
                        // The open title's rows are found by scanning the whole list for its group
                        // id, so they need not sit right after the title.
                        for(FilterInsightItem child : mFilterInsightItems){
                            if(child.getGroupId() == item.getGroupId() && child.getName() != item.getName()){
                                filtered.add(child);
                            }
                        }
                    }
                }
            }
            // With no titles at all, every item is shown, so a list without groups appears flat.
            if (filtered.size() == 0) { // groups are empty
                filtered.addAll(mFilterInsightItems);
            }
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            mFilterInsightItemsFiltered = (ArrayList<FilterInsightItem>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
