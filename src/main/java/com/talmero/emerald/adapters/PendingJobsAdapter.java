/*
 * Lists pending jobs; each row puts the job's first two properties in a header and, in open mode,
 * shows up to five of the rest in a nested property list when more than two remain. Rows come only
 * through the filter: the adapter starts empty, setData stores the parsed object, and running the
 * filter fills the list from it. An empty query keeps all jobs and a non-empty one keeps jobs with
 * any property value containing it, case-insensitively. Each published result reports its size to
 * the listener, and header taps report the chosen job until the adapter is detached.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.DataModel.activateJob.PendingJob;
import com.talmero.emerald.server.DataModel.activateJob.PendingJobParsedObject;
import com.talmero.emerald.server.DataModel.activateJob.Property;

import java.util.ArrayList;
import java.util.LinkedList;

public class PendingJobsAdapter extends RecyclerView.Adapter<PendingJobsAdapter.ViewHolder> implements Filterable {

    private ArrayList<PendingJob> mFilteredPendingJobs;
    private PendingJobParsedObject pendingJobParsedObject;
    private PendingJobAdapterInterface listener;
    private Filter filter = new PendingJobFilter();


    public interface PendingJobAdapterInterface{

        void onPendingJobSelected(PendingJob item);

        void onPendingJobsCountUpdate(int count);
    }

    public PendingJobsAdapter(PendingJobAdapterInterface listener) {

        // Starts empty; rows appear only after the filter publishes results.
        mFilteredPendingJobs = new ArrayList<>();
        mFilteredPendingJobs.addAll(new ArrayList<>());
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_job_open, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Copied into a new LinkedList so initHeader can pop from it without changing the job's
        // own property list.
        LinkedList<Property> propertyList = new LinkedList<>();
        propertyList.addAll(mFilteredPendingJobs.get(position).getProperties());

        LinkedList<Property> remainProperties = initHeader(holder, propertyList);

        // The parsed object must already be set. For example, a job with 5 properties leaves 3
        // after the header and shows the nested list; one with 4 leaves 2 and hides it.
        if(pendingJobParsedObject.isOpenMode() && remainProperties.size() > 2) {

            holder.mRv.setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind of a row that shows the list.
            initPropertiesRv(holder, remainProperties);

        }else{
            holder.mRv.setVisibility(View.GONE);
        }

        holder.header.setOnClickListener(view -> {

            if (listener != null) {
                // The job is looked up with the position captured at bind time.
                listener.onPendingJobSelected(mFilteredPendingJobs.get(position));
            }
        });
    }

    private void initPropertiesRv(ViewHolder holder, LinkedList<Property> propertiesList) {

        holder.mRv.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));

        // The nested list shows at most 5 of the remaining properties and keeps image and
        // description entries, since onlyStandardItems is false.
        holder.propertyAdapter = new PendingJobPropertyAdapter(pendingJobParsedObject, propertiesList, 5, false);
        holder.mRv.setAdapter(holder.propertyAdapter);
    }

    // Shows the first two properties in the header and returns the rest
    private LinkedList<Property> initHeader(ViewHolder holder, LinkedList<Property> propertiesList) {

        // Each job needs at least two properties: pop on an empty LinkedList throws
        // NoSuchElementException. Both keys also need entries in the header map.
        Property first = propertiesList.pop();
        Property second = propertiesList.pop();

        holder.firstTitle.setText(String.format("%s:", pendingJobParsedObject.getHashMapHeaders().get(first.getKey()).getDisplayName()));
        holder.firstValue.setText(first.getValue());
        holder.secondTitle.setText(String.format("%s:", pendingJobParsedObject.getHashMapHeaders().get(second.getKey()).getDisplayName()));
        holder.secondValue.setText(second.getValue());

        return propertiesList;
    }

    @Override
    public int getItemCount() {
        return mFilteredPendingJobs != null ? mFilteredPendingJobs.size() : 0;
    }

    /**
     * Only stores the object; nothing is shown until the filter is run.
     */
    public void setData(PendingJobParsedObject pendingJobParsedObject) {
        this.pendingJobParsedObject = pendingJobParsedObject;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView mRv;
        private final TextView firstTitle;
        private final TextView firstValue;
        private final TextView secondTitle;
        private final TextView secondValue;

        private PendingJobPropertyAdapter propertyAdapter;
        private final View header;

        public ViewHolder(@NonNull View view) {

            super(view);

            mRv = view.findViewById(R.id.rv);
            header = view.findViewById(R.id.header);
            firstTitle = view.findViewById(R.id.first_title);
            firstValue = view.findViewById(R.id.first_value);
            secondTitle = view.findViewById(R.id.second_title);
            secondValue = view.findViewById(R.id.second_value);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class PendingJobFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults filterResults = new FilterResults();

            ArrayList<PendingJob> filtered = new ArrayList<>();

            // A non-empty query reads the parsed object without checking it, so setData must come
            // first.
            if(charSequence != null && charSequence.length() != 0){

                for (PendingJob openItem : pendingJobParsedObject.getPendingJobs()) {

                    PendingJob temporary = null;

                    for(Property property: openItem.getProperties()){

                        // Properties with a null key or value are skipped; for example, the query
                        // "Ab" matches the value "xabc".
                        if(property.getKey() != null && property.getValue() != null && property.getValue().toLowerCase().contains(charSequence.toString().toLowerCase())){
                            temporary = openItem;
                            // Stopping at the first match adds each job at most once, however many
                            // of its values match.
                            break;
                        }
                    }

                    if (temporary != null) {
                        filtered.add(openItem);
                    }
                }

            }else if(pendingJobParsedObject != null && pendingJobParsedObject.getPendingJobs() != null){
                // With an empty query the result is every job, or an empty list if no jobs are
                // loaded yet.
                filtered.addAll(pendingJobParsedObject.getPendingJobs());
            }

            filterResults.values = filtered;
            filterResults.count = filtered.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            mFilteredPendingJobs = (ArrayList<PendingJob>) filterResults.values;
            notifyDataSetChanged();


            // Reports the new count after the list has been swapped and refreshed.
            if(listener != null && mFilteredPendingJobs != null) {
                listener.onPendingJobsCountUpdate(mFilteredPendingJobs.size());
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Dropping the listener stops click and count callbacks once the adapter leaves its
        // RecyclerView; both call sites check for null.
        listener = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
