/*
 * Renders a job's properties as rows in one of three layouts, picked per item from its adapter
 * type: a plain title and value, an image with a button that opens it in a dialog, or a text row
 * that folds to one line. Each title is the display name found by looking up the property's key in
 * the parsed object's header map, followed by a colon. Rows are drawn from propertiesFiltered, a
 * copy of the given list, and the row count is capped at maxItems. When onlyStandardItems is set,
 * the constructor starts the filter, which later swaps in a shorter list and refreshes; until it
 * publishes, the full copy is shown.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talmero.emerald.R;
import com.talmero.emerald.dialogs.ShowImageDialog;
import com.talmero.emerald.server.DataModel.activateJob.PendingJobParsedObject;
import com.talmero.emerald.server.DataModel.activateJob.Property;

import java.util.ArrayList;
import java.util.List;

public class PendingJobPropertyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * These values match the adapter type numbers read in getItemViewType: 1 gives IMAGE, 2 gives
     * EXPENDABLE, anything else BASIC.
     */
    private static final int BASIC = 0;
    public static final int IMAGE = 1;
    public static final int EXPENDABLE = 2;

    private final List<Property> properties;
    private ArrayList<Property> propertiesFiltered;
    private PendingJobParsedObject pendingJobParsedObject;
    private int maxItems;
    /**
     * One filter instance per adapter; getFilter hands out this same object.
     */
    private Filter filter = new PendingJobPropertyFilter();
    /**
     * Read by performFiltering, which runs on the filter's worker thread, so it is final and set
     * before the filter is started.
     */
    private final boolean onlyStandardItems;

    public PendingJobPropertyAdapter(PendingJobParsedObject pendingJobParsedObject, List<Property> properties, int maxItems, boolean onlyStandardItems) {
        this.properties = properties;
        propertiesFiltered = new ArrayList<>();
        propertiesFiltered.addAll(properties);
        this.pendingJobParsedObject = pendingJobParsedObject;
        this.maxItems = maxItems;
        this.onlyStandardItems = onlyStandardItems;

        if(onlyStandardItems){
            // The query text is ignored by performFiltering; only onlyStandardItems decides what
            // is kept. Filtering is asynchronous, so the unfiltered copy is what binds until
            // publishResults runs.
            filter.filter("");
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType){
            case BASIC:
                return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_job_property, parent, false));

            case IMAGE:
                return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_job_property_image, parent, false));

            case EXPENDABLE:
                return new ExpendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_job_property_expandable, parent, false));
        }

        // Any view type other than the three falls back to the plain text row.
        return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_job_property, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        switch (getItemViewType(position)){

            case IMAGE: {

                final ImageViewHolder imageViewHolder = (ImageViewHolder)holder;

                // The key must have an entry in the header map here; only the plain row handles a
                // missing one.
                imageViewHolder.title.setText(String.format("%s:", pendingJobParsedObject.getHashMapHeaders().get(this.propertiesFiltered.get(position).getKey()).getDisplayName()));

                if(this.propertiesFiltered.get(position).getValue() == null || this.propertiesFiltered.get(position).getValue().isEmpty()){
                    // Clearing the Glide request stops an earlier load into this recycled
                    // ImageView from landing after rebinding, and the null drawable blanks it. The
                    // button is made INVISIBLE, so it keeps its space in the layout.
                    Glide.with(holder.itemView.getContext()).clear(imageViewHolder.image);
                    imageViewHolder.image.setImageDrawable(null);
                    imageViewHolder.expand_btn.setVisibility(View.INVISIBLE);
                }else{
                    Glide.with(holder.itemView.getContext()).load(this.propertiesFiltered.get(position).getValue()).into(imageViewHolder.image);
                    imageViewHolder.expand_btn.setVisibility(View.VISIBLE);
                    // The listener captures the position from this bind and reads the value again
                    // when clicked.
                    imageViewHolder.expand_btn.setOnClickListener(view -> {

                        ShowImageDialog showImageDialog = ShowImageDialog.newInstance(this.propertiesFiltered.get(position).getValue());
                        showImageDialog.show(((AppCompatActivity)holder.itemView.getContext()).getSupportFragmentManager(), "");
                        showImageDialog.setupImage();
                    });
                }
                break;
            }

            case EXPENDABLE: {

                ExpendViewHolder expendViewHolder = (ExpendViewHolder)holder;

                expendViewHolder.title.setText(String.format("%s:", pendingJobParsedObject.getHashMapHeaders().get(this.propertiesFiltered.get(position).getKey()).getDisplayName()));
                expendViewHolder.value.setText(this.propertiesFiltered.get(position).getValue());

                // The stored expand flag is applied on every bind, so a recycled holder shows this
                // item's state rather than the last item's.
                updateExpendViews(expendViewHolder.arrowBtn, expendViewHolder.value, this.propertiesFiltered.get(position));

                expendViewHolder.arrowBtn.setOnClickListener(view -> {

                    // The flag lives on the Property itself, so it survives recycling; the views
                    // are then updated straight away without a rebind.
                    this.propertiesFiltered.get(position).setExpand(!this.propertiesFiltered.get(position).isExpand());

                    updateExpendViews(expendViewHolder.arrowBtn, expendViewHolder.value, this.propertiesFiltered.get(position));
                });
                break;
            }


            default: {

                TextViewHolder textViewHolder = (TextViewHolder)holder;

                if(pendingJobParsedObject.getHashMapHeaders().get(this.propertiesFiltered.get(position).getKey()) != null) {
                    textViewHolder.title.setText(String.format("%s:", pendingJobParsedObject.getHashMapHeaders().get(this.propertiesFiltered.get(position).getKey()).getDisplayName()));
                } else {
                    textViewHolder.title.setText("");
                }

                textViewHolder.value.setText(this.propertiesFiltered.get(position).getValue());
                break;
            }
        }
    }

    /**
     * Expanded rows turn the arrow 180 degrees and allow up to 100 lines; collapsed rows reset the
     * arrow to 0 and show one line.
     */
    private void updateExpendViews(View arrow, TextView textView, Property item){

        if(item.isExpand()){
            arrow.setRotation(180);
            textView.setMaxLines(100);
        }else{
            arrow.setRotation(0);
            textView.setMaxLines(1);
        }
    }


    @Override
    public int getItemViewType(int position) {

        // For example, an adapter type of 2 binds the expandable row, while 0 or any unlisted
        // number binds the plain row.
        switch (this.propertiesFiltered.get(position).getAdapterType()){

            case 1:{
                return IMAGE;
            }
            case 2:{
                return EXPENDABLE;
            }
            default:{
                return BASIC;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The cap cuts the tail of the list: with 8 filtered properties and maxItems 5, only the
        // first 5 are shown.
        return propertiesFiltered != null ? Math.min(propertiesFiltered.size(),maxItems) : 0;
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView value;

        public TextViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
        }
    }

    public class ExpendViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView value;
        private final View arrowBtn;

        public ExpendViewHolder(View itemView) {

            super(itemView);

            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
            arrowBtn = itemView.findViewById(R.id.arrow);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final ImageView image;
        private final TextView expand_btn;

        public ImageViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            expand_btn = itemView.findViewById(R.id.image_expand);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }


    private class PendingJobPropertyFilter extends Filter{

        /**
         * Runs off the main thread, so it only builds a local list and leaves propertiesFiltered
         * alone.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults filterResults = new FilterResults();
            // A new list, so the shown one stays whole until publishResults assigns this one.
            ArrayList<Property> filtered = new ArrayList<>();

            if(onlyStandardItems){
                // Image and description properties are left out of the standard list
                for(Property property: properties){

                    // The null check comes first so equals is never called on a missing key; kept
                    // properties stay in their original order.
                    if(property.getKey() == null || property.getKey().equals("ProductImagePath") || property.getKey().equals("ProductDescription")){
                        continue;
                    }

                    filtered.add(property);
                }

            }else{
                filtered.addAll(properties);
            }

            filterResults.values = filtered;
            filterResults.count = filtered.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {

            // Runs on the main thread; the list is replaced as a whole and every row is rebound.
            propertiesFiltered = (ArrayList<Property>) results.values;
            notifyDataSetChanged();
        }
    }
}
