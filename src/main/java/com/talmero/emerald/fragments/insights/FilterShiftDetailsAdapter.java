/*
 * Lists translation columns, one label and one switch per column, and writes each switch change
 * straight into the `TranslateItem` it was given. The list is held by reference, so a toggle
 * changes the caller's items at once, and nothing is stored here.
 */
package com.talmero.emerald.fragments.insights;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.resultInsightsResponse.TranslateItem;

import java.util.ArrayList;

class FilterShiftDetailsAdapter extends RecyclerView.Adapter<FilterShiftDetailsAdapter.ViewHolder> {

    private ArrayList<TranslateItem> mTranslate;

    public FilterShiftDetailsAdapter(ArrayList<TranslateItem> mTranslate) {
        this.mTranslate = mTranslate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_shift_details_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The old listener is removed before `updateItem` calls `setChecked`; otherwise binding a
        // recycled switch would fire the previous row's listener and overwrite that row's flag.
        holder.switchCompat.setOnCheckedChangeListener(null);
        holder.updateItem(mTranslate.get(position));
        holder.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured at bind time to find the item to update.
                mTranslate.get(position).setVisible(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTranslate.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        SwitchCompat switchCompat;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.FSDI_name);
            switchCompat = itemView.findViewById(R.id.FSDI_switch);
        }

        /**
         * Shows the translated label rather than the raw column name, and shows the switch in the
         * item's current visible state.
         */
        public void updateItem(TranslateItem item) {
            name.setText(item.getValue());
            switchCompat.setChecked(item.isVisible());
        }
    }
}
