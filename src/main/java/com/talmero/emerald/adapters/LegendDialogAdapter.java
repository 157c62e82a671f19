/*
 * Builds the machine-status legend once, in the constructor, into two parallel lists of names and
 * colour strings, then binds each pair to a row. The rows come from the status list saved in
 * PersistenceManager or, when that is missing or empty, from a fixed set of string resources and
 * app colours. Later changes to the saved list show only in a new adapter.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.LegendHelperItemBinding;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.MachineStatusDetails;
import com.talmero.emerald.utils.Consts;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The machine-status legend: one row per status with its colour and name, in the server's
 * display order. Without a saved status list the app's own status colours are shown.
 */
public class LegendDialogAdapter extends RecyclerView.Adapter<LegendDialogAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * mNames and mColors are filled only through add(), so they stay the same length and index i
     * of each belongs to one status.
     */
    private final ArrayList<String> mNames = new ArrayList<>();
    private final ArrayList<String> mColors = new ArrayList<>();

    public LegendDialogAdapter(Context context) {
        mContext = context;
        ArrayList<MachineStatusDetails> statusList = PersistenceManager.getInstance().getMachineStatusList();
        if (statusList != null && statusList.size() > 0) {
            // Sorts a copy, so the saved list keeps its own order.
            ArrayList<MachineStatusDetails> sorted = new ArrayList<>(statusList);
            // Ascending display order, e.g. orders 3, 1, 2 give rows in the order 1, 2, 3.
            // Collections.sort is stable, so statuses with equal orders keep their saved order.
            Collections.sort(sorted, (s1, s2) -> Integer.compare(s1.getmDisplayOrder(), s2.getmDisplayOrder()));
            for (MachineStatusDetails status : sorted) {
                // A status lacking a name or a colour is left out rather than shown blank.
                if (status.getmName() != null && status.getmColor() != null) {
                    add(status.getmName(), status.getmColor());
                }
            }
        } else {
            // Fallback for a null or empty saved list: eight fixed rows using the app's own status
            // colours.
            add(context.getString(R.string.working), Consts.MachineColor.WORKING_OK);
            add(context.getString(R.string.working_setup), Consts.MachineColor.SETUP_WORKING);
            add(context.getString(R.string.parameter_deviation), Consts.MachineColor.PARAMETER_DEVIATION);
            add(context.getString(R.string.stop), Consts.MachineColor.STOPPED);
            add(context.getString(R.string.stop_setup), Consts.MachineColor.SETUP_STOPPED);
            add(context.getString(R.string.idle), Consts.MachineColor.STOP_IDLE);
            add(context.getString(R.string.no_communication_p), Consts.MachineColor.COMMUNICATION_FAILURE);
            add(context.getString(R.string.no_data), Consts.MachineColor.NO_JOB);
        }
    }

    private void add(String name, String color) {
        mNames.add(name);
        mColors.add(color);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LegendHelperItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.LHIName.setText(mNames.get(position));
        // The colour text must be a form Color.parseColor accepts, such as #RRGGBB; any other text
        // makes it throw IllegalArgumentException during binding.
        int color = Color.parseColor(mColors.get(position));
        // A shape background keeps its shape and takes the colour.
        Drawable background = holder.binding.LHIColor.getBackground();
        // mutate() gives this row its own drawable state, so colouring one row does not recolour
        // other rows that share the layout's background.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            holder.binding.LHIColor.setBackgroundColor(color);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the names list, which matches the colours list in length.
        return mNames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LegendHelperItemBinding binding;

        public ViewHolder(LegendHelperItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
