/*
 * Binds the machines of a department's current shift into rows that show the machine name, the
 * percentage of reported events, a PE value and an event line chart, and reports row taps by
 * machine id. The Department is the only data source, and setMachines swaps it in and rebinds
 * while ignoring null. Each ViewHolder keeps the Machine it last bound, so its click handler and
 * chart setup use that machine. The PE label comes from translated KPI names held by
 * PersistenceManager and falls back to a string resource.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.ResponseKPIS;
import com.talmero.emerald.server.responses.Utils.MachineEventLineCharManager;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.views.LineChartMachineView;
import com.talmero.emerald.views.text.RegularTextView;

import java.text.DecimalFormat;

public class ShiftMachinesLogAdapter extends RecyclerView.Adapter<ShiftMachinesLogAdapter.ViewHolder> {

    private final Context mContext;
    private final OnEventsLogItemClickListener mListener;
    private Department mDepartment;
    /**
     * Width passed to each row's chart view in setEventData.
     */
    private int itemWidth;

    public interface OnEventsLogItemClickListener {
        void onEventItemClick(int machineId);
    }

    public ShiftMachinesLogAdapter(Context context, Department department, OnEventsLogItemClickListener listener, int width) {
        mContext = context;
        mDepartment = department;
        mListener = listener;
        this.itemWidth = width;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.machine_log_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShiftMachinesLogAdapter.ViewHolder holder, int position) {
        // The position is valid only while getItemCount reads from the same department, since both
        // walk the current shift's machine list.
        holder.updateItem(mDepartment.getCurrentShift().getMachines().get(position));
    }

    @Override
    public int getItemCount() {
        // If the department, its current shift or its machine list is missing, the count is zero,
        // because the NullPointerException is caught instead of being thrown.
        try {
            return mDepartment.getCurrentShift().getMachines().size();
        }catch (NullPointerException e){
            return 0;
        }
    }

    public void setMachines(Department machines) {
        // A null department is ignored, so the previous data stays on screen.
        if (machines != null){
            mDepartment = machines;
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Machine mMachine;
        private TextView mMachineName;
        private final TextView mReported;
        private final TextView mPieValue;
        private LineChartMachineView mEventLineChartView;
        private RegularTextView mNoDataEvent;
        private final MachineEventLineCharManager mEventMachineLineCharManager;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mMachineName = itemView.findViewById(R.id.MLI_machine_name);
            mReported = itemView.findViewById(R.id.MLI_reported);
            mPieValue = itemView.findViewById(R.id.MLI_pie_value);
            mEventLineChartView = itemView.findViewById(R.id.MLI_event_line_chart_view);
            mNoDataEvent = itemView.findViewById(R.id.MLI_no_data_event);
            mEventMachineLineCharManager = new MachineEventLineCharManager();
        }

        void updateItem(Machine machine) {
            mMachine = machine;

            mMachineName.setText(machine.getMachineName());
            // Positive percentages are shown with up to two decimals, so 33.333 becomes "33.33"
            // inside "(<reported text> 33.33%)"; zero or negative values show as "0".
            if (mMachine.getPercentOfReportedEvents() > 0) {
                    mReported.setText(String.format("(%s %s%%)", mContext.getResources().
                            getString(R.string.reported),
                            new DecimalFormat("#.##").format(mMachine.getPercentOfReportedEvents())));
            } else {
                mReported.setText(String.format("(%s %s%%)", mContext.getResources().
                        getString(R.string.reported),
                        new DecimalFormat("#.##").format(0l)));
            }

            String textToShow = null;
            // The translated KPI name is looked up using the PE string resource as the KPI name.
            ResponseKPIS animoTranslation = PersistenceManager.getInstance().getTranslationForKPIS();
            if (animoTranslation != null)
                textToShow = animoTranslation.getKPIByName(mContext.getResources().getString(R.string.pee));

            // Falls back to the untranslated resource when the translation table is absent or has
            // no usable entry.
            if(textToShow == null || textToShow.isEmpty())
                textToShow = mPieValue.getContext().getString(R.string.pee);
            // A machine without a PE value shows an empty label instead of the "#.##" formatted
            // number.
            if (mMachine.getPE() != null) {
                mPieValue.setText(String.format("%s %s", textToShow, new DecimalFormat("#.##").
                        format(mMachine.getPE())));
            } else {
                mPieValue.setText("");
            }
            initEvents();
        }

        private void initEvents() {
            // The chart is shown only when the machine has at least one filter event; otherwise
            // the no-data text takes its place.
            if (mMachine != null && mMachine.getFilterEvents() != null && mMachine.getFilterEvents().size() > 0) {
                setEventData();
            } else {
                mEventLineChartView.setVisibility(View.GONE);
                mNoDataEvent.setVisibility(View.VISIBLE);
            }
        }

        private void setEventData() {
            // An IllegalArgumentException from any of the chart setup calls switches the row back
            // to the no-data view instead of failing the bind.
            try {
                mEventLineChartView.setVisibility(View.VISIBLE);
                mNoDataEvent.setVisibility(View.GONE);
                mEventMachineLineCharManager.initEventPercentage(mMachine.getFilterEvents());
                mEventLineChartView.setWidth(itemWidth);
                mEventLineChartView.initLineColorEvent(mMachine.getFilterEvents());
                mEventLineChartView.setPercentagesEvent(mMachine.getFilterEvents());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                mEventLineChartView.setVisibility(View.GONE);
                mNoDataEvent.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // Reports the machine bound most recently to this holder, which updateItem sets.
                mListener.onEventItemClick(mMachine.getId());
            }
        }

    }
}
