/*
 * Shows job definitions as checkable rows, each with a colored circle and a name, over a list the
 * caller supplies. The list is kept, not copied, and returned by getList. Tapping the row or its
 * checkbox flips the item's checked flag and syncs the checkbox to it. Every bind and every toggle
 * calls the listener so a select-all button can refresh.
 */
package com.talmero.emerald.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.interfaces.OnUpdateSelectAllButtonListener;
import com.talmero.emerald.server.responses.ResponseJobDefinitions;

import java.util.ArrayList;

public class JobDefinitionAdapter extends RecyclerView.Adapter<JobDefinitionAdapter.ViewHolder> {

    /**
     * Toggles write into these items, so getList returns the current selections.
     */
    private final ArrayList<ResponseJobDefinitions.JobDefinition> mJobDefList;
    private OnUpdateSelectAllButtonListener mButtonListener;

    public JobDefinitionAdapter(ArrayList<ResponseJobDefinitions.JobDefinition> jobDef,
                                OnUpdateSelectAllButtonListener butListener) {
        mJobDefList = jobDef;
        mButtonListener = butListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.filter_status_item, parent, false);
        // Return a new holder instance
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.updateRow(position);
    }

    @Override
    public int getItemCount() {
        return mJobDefList.size();
    }

    public ArrayList<ResponseJobDefinitions.JobDefinition> getList() {
        return mJobDefList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox mSelectJob;
        private View mJobColor;
        private TextView mJobName;

        public ViewHolder(View itemViewJob) {
            super(itemViewJob);
            mSelectJob = itemViewJob.findViewById(R.id.FSI_select_machine);
            mJobColor = itemViewJob.findViewById(R.id.FSI_machine_color);
            mJobName = itemViewJob.findViewById(R.id.FSI_machine_name);

            // The checkbox and the whole row share one handler, so either one toggles the same
            // item.
            mSelectJob.setOnClickListener(this);
            itemViewJob.setOnClickListener(this);

        }

        void updateRow(int position) {
            ResponseJobDefinitions.JobDefinition jobDefinition = mJobDefList.get(position);
            mSelectJob.setChecked(jobDefinition.isChecked());

            Drawable drawable = mJobColor.getResources().getDrawable(R.drawable.status_circle);
            // Color.parseColor accepts strings like "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot parse. SRC_ATOP tints the circle while
            // keeping its shape.
            drawable.setColorFilter(Color.parseColor(jobDefinition.getmColor()), PorterDuff.Mode.SRC_ATOP);
            mJobColor.setBackground(drawable);
            mJobName.setText(jobDefinition.getmName());

            // Runs on every bind, so scrolling also refreshes the select-all button.
            if (mButtonListener!= null) {
                mButtonListener.updateSelectAllButton();
            }
        }

        @Override
        public void onClick(View v) {
            // The position is looked up at click time, so the toggle hits the item the row shows
            // now.
            ResponseJobDefinitions.JobDefinition jobDefinition = mJobDefList.get(getAdapterPosition());
            jobDefinition.setChecked(!jobDefinition.isChecked());
            // Reasserts the model value on the checkbox, which may already have toggled itself
            // when it was the view clicked.
            mSelectJob.setChecked(jobDefinition.isChecked());
            if (mButtonListener!= null) {
                mButtonListener.updateSelectAllButton();
            }
        }
    }


}
