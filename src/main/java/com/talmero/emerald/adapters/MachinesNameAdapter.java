/*
 * Lists machine names in a RecyclerView, each row with a colour swatch and a tap callback that
 * reports the row's position. The list is held by reference and can be replaced with
 * setMachineNames, which does not refresh the rows itself, so the caller has to notify the adapter
 * afterwards.
 */
package com.talmero.emerald.adapters;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.models.MachineName;

import java.util.ArrayList;

public class MachinesNameAdapter extends RecyclerView.Adapter<MachinesNameAdapter.ViewHolder> {

    private ArrayList<MachineName> mMachineNames;
    /**
     * Zero, the default, keeps the layout's text size; a positive value is applied in scaled
     * pixels on each bind.
     */
    private int textSize;
    private MachineNameClickListener mMachineNameClickListener;

    public MachinesNameAdapter() {
        this.mMachineNames = new ArrayList<>();
    }

    public MachinesNameAdapter(ArrayList<MachineName> machineNames) {
        ArrayList<MachineName> mMahinesNames = new ArrayList<>();
        this.mMachineNames = machineNames;
    }

    public void setMachineNames(ArrayList<MachineName> machineNames) {
        this.mMachineNames = machineNames;
    }

    @Override
    public MachinesNameAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.machin_name_item, parent, false);
        return new MachinesNameAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MachinesNameAdapter.ViewHolder holder, int position) {
        holder.name.setText(mMachineNames.get(position).getName());
        if (textSize > 0) {
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        // A machine marked as not displayed gets a gray swatch instead of its own colour.
        if (mMachineNames.get(position).getDisplay()) {
            holder.color.setBackgroundColor(mMachineNames.get(position).getColor());
        } else {
            holder.color.setBackgroundColor(Color.GRAY);
        }


        // The position is stored at bind time and sent unchanged on tap, so it is the row's index
        // as of its last bind.
        holder.setPosition(position);

    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getItemCount() {
        return mMachineNames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        View color;
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.MN_name);
            color = itemView.findViewById(R.id.MN_color);
            itemView.setOnClickListener(this);
        }

        void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (mMachineNameClickListener != null)
                mMachineNameClickListener.onMachineNameClick(position);
        }
    }

    // allows clicks events to be caught
    public void setClickListener(MachineNameClickListener mMachineNameClickListener) {
        this.mMachineNameClickListener = mMachineNameClickListener;
    }

    public interface MachineNameClickListener {
        void onMachineNameClick(int position);
    }

}
