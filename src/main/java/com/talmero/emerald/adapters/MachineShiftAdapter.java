/*
 * Renders a department's current shift as a grid of machine cells, each with an outer pie of the
 * current shift's event distribution, an optional inner pie from the reference shift, a name, a PE
 * figure and production-line connectors. The constructor copies the department and inserts a
 * marker row after each machine that ends a line, so adapter positions index that extended machine
 * list, and every lookup by position goes through mDepartment's current shift. Two display flags,
 * read from PersistenceManager when the adapter is built, decide whether the inner pie and the
 * notification-selection icons show. In selection mode a tap toggles notification registration for
 * the machine instead of reaching the click listener.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.flavor.FlavorManager;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.ShiftPieCharManager;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.EventDistribution;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.views.PieChartShiftView;
import com.talmero.emerald.views.text.SemiBoldTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MachineShiftAdapter extends RecyclerView.Adapter<MachineShiftAdapter.ViewHolder> {
    public static final String LOG_TAG = "MachineShiftAdapter";
    /**
     * Line id given to inserted marker rows; it doubles as their view type, so it must differ from
     * MACHINE.
     */
    public static final int GAIN_FOR_END_LINE = -100;
    public static final int MACHINE = 1;
    private  Department mDepartment;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    private final ArrayList<ApiDepartmentsMachineResponse> mOnlineMachines;
    /**
     * Read once when the adapter is built; viewInnerPieStatus changes it later and also persists
     * the new value.
     */
    private boolean mIsInnerDisplay = PersistenceManager.getInstance().displayInnerShift();
    /**
     * Read once here; viewSelectedMachines changes it later without refreshing rows, so rows on
     * screen pick up a change on their next bind.
     */
    private boolean mIsSelectedMachineDisplay = PersistenceManager.getInstance().getDisplaySelectedMachines();

    // data is passed into the constructor
    public MachineShiftAdapter(Context context, Department department, ArrayList<ApiDepartmentsMachineResponse> onlineMachines) {
        this.mInflater = LayoutInflater.from(context);
        // A null list becomes empty, so isEndLine can loop over it without a null check.
        this.mOnlineMachines = onlineMachines == null ? new ArrayList<>() : onlineMachines;
        this.mDepartment = addObjectsForEndLines(department);
        this.context = context;
    }

    private Department addObjectsForEndLines(Department department) {
        Department departmentWithEndLines = Department.copyDepartment(department);
        ArrayList<Machine> machinesWithEndLines = new ArrayList<>();

        if (department != null && department.getCurrentShift() != null && department.getCurrentShift().getMachines() != null) {
            for (Machine machine : department.getCurrentShift().getMachines()) {
                machinesWithEndLines.add(machine);
                if (needDownLine(machine)) {
                    Machine machineAfterEndLine = new Machine();
                    machineAfterEndLine.setLineID(GAIN_FOR_END_LINE);
                    machinesWithEndLines.add(machineAfterEndLine);
                }

            }
        }
        departmentWithEndLines.getCurrentShift().setMachines(machinesWithEndLines);
        return departmentWithEndLines;
    }

    /**
     * True for the last machine of a line: it belongs to a line (id not 0), has a machine before
     * it (prev id positive) and none after it (next id 0). A machine alone in its line, with prev
     * 0, gets no marker.
     */
    public static boolean needDownLine(Machine machine) {
        return machine.getLineID() != 0 && machine.getPrevLineMachineID() > 0 && machine.getNextLineMachineID() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Marker rows are recognised only by their line id, so any machine whose line id is -100
        // is also drawn as a marker.
        if (mDepartment.getCurrentShift().getMachines().get(position).getLineID() == GAIN_FOR_END_LINE) {
            return GAIN_FOR_END_LINE;
        }
        return MACHINE;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Any view type other than MACHINE, which here means GAIN_FOR_END_LINE, gets the down-line
        // layout.
        if (viewType == MACHINE) {
            view = mInflater.inflate(R.layout.view_shift_machine, parent, false);
        } else {
            view = mInflater.inflate(R.layout.view_shift_downline, parent, false);
        }
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Marker rows carry no data, so they are left exactly as inflated.
        if (holder.getItemViewType() == MACHINE) {

            //Inner circle display
            if(mIsInnerDisplay)
                holder.inner.setVisibility(View.VISIBLE);
            else
                holder.inner.setVisibility(View.INVISIBLE);

            setSelectedAndRegisterdState(holder,position);

            // set outer pie view
            ShiftPieCharManager.sortShiftEventDistribution(mDepartment.getCurrentShift().getMachines().get(position).getEventDistributions());
            ArrayList<EventDistribution> buildEventDistribution = ShiftPieCharManager.buildEventDistribution(mDepartment.getCurrentShift().getMachines().get(position).getEventDistributions());
            holder.outer.initLineColor(buildEventDistribution);
            holder.outer.setPercentages(buildEventDistribution);

            // The reference pie shows the reference shift's entry for this cell's machine.
            Machine reference = null;
            // The loop has no break, so if ids repeat in the reference shift, the last matching
            // entry is used.
            if (mDepartment.getReferenceShift() != null && mDepartment.getReferenceShift().getMachines() != null) {
                for (Machine machine : mDepartment.getReferenceShift().getMachines()) {
                    if (machine.getId().equals(mDepartment.getCurrentShift().getMachines().get(position).getId())) {
                        reference = machine;
                    }
                }
            }
            if (reference != null) {
                // set inner pie view
                ShiftPieCharManager.sortShiftEventDistribution(reference.getEventDistributions());
                ArrayList<EventDistribution> refrenceDistribution = ShiftPieCharManager.buildEventDistribution(reference.getEventDistributions());
                holder.inner.initLineColor(refrenceDistribution);
                holder.inner.setPercentages(refrenceDistribution);
            }
            if(mDepartment.getCurrentShift().getMachines().get(position)!=null&&mDepartment.getCurrentShift().getMachines().get(position).getMachineName()!=null)
            {holder.machineName.setText(mDepartment.getCurrentShift().getMachines().get(position).getMachineName());}

            //set pe
            setPeData( holder, position);
            // set lines for prev and next machine
            setLineForMachines(holder.itemView, mDepartment.getCurrentShift().getMachines().get(position));
        }
    }

    /**
     * With selection display on, the flag icon always shows, and its drawable and the circle show
     * whether a notification key is registered for this department and machine. With it off, both
     * are hidden.
     */
    private void setSelectedAndRegisterdState(MachineShiftAdapter.ViewHolder holder,int position) {
        if(mIsSelectedMachineDisplay) {

            if (checkIfRegistered(""+mDepartment.getID(),""+mDepartment.getCurrentShift().getMachines().get(position).getId())) {
                holder.machineSelectionIv.setVisibility(View.VISIBLE);
                holder.criticalFlag.setVisibility(View.VISIBLE);
                ((ImageView)(holder.criticalFlag)).setImageDrawable(mInflater.getContext().getResources().getDrawable(R.drawable.machine_notification_selected));
            }
            else{
                holder.machineSelectionIv.setVisibility(View.INVISIBLE);
                holder.criticalFlag.setVisibility(View.VISIBLE);
                ((ImageView) (holder.criticalFlag)).setImageDrawable(mInflater.getContext().getResources().getDrawable(R.drawable.machine_notification));
            }

        } else {
            holder.machineSelectionIv.setVisibility(View.INVISIBLE);
            holder.criticalFlag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When the flavor shows PE, the value is formatted with at most two decimals, so 0.8567
     * becomes "0.86" and 12.0 becomes "12". A missing PE leaves peSum at "--" and also sets the
     * label to "--". Otherwise both views are hidden with GONE.
     */
    private void setPeData( ViewHolder holder, int position) {
        if(FlavorManager.showPeeData()) {
            holder.peSum.setText("--");
            holder.peText.setText(context.getResources().getString(R.string.pe_with_space));
            if (mDepartment.getCurrentShift().getMachines().get(position) != null&& mDepartment.getCurrentShift().getMachines().get(position).getPE()!= null) {
                DecimalFormat df = new DecimalFormat("#.##");
                String peString = df.format( mDepartment.getCurrentShift().getMachines().get(position).getPE());
                holder.peSum.setText(peString);
                holder.peText.setText(context.getResources().getString(R.string.pe_with_space));
            } else {
                holder.peText.setText("--");
            }
        }else{
            holder.peSum.setVisibility(View.GONE);
            holder.peText.setVisibility(View.GONE);
        }

    }

    /**
     * Registration is looked up by a key of the form site_department_machine_ with a trailing
     * underscore, for example "North_4_17_" for site North, department 4 and machine 17.
     */
    private boolean checkIfRegistered(String departmentId, String machineId) {
        String originalSiteName = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
        String key = originalSiteName + "_" + departmentId + "_" + machineId + "_";
        return NotificationManager.getInstance().isRegistered(key);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null department, shift or machine list raises NullPointerException here, which is
        // caught so the grid shows no rows.
        try {
            return mDepartment.getCurrentShift().getMachines().size();
        } catch (NullPointerException e) {}
        return 0;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        PieChartShiftView outer;
        PieChartShiftView inner;
        ImageView machineSelectionIv;
        SemiBoldTextView machineName;
        TextView peText, peSum;
        View criticalFlag;

        /**
         * Looks up all child views once per holder and makes the whole cell handle both taps and
         * long presses.
         */
        ViewHolder(View itemView) {
            super(itemView);
            outer = itemView.findViewById(R.id.outer_pie);
            inner = itemView.findViewById(R.id.inner_pie);
            machineSelectionIv = itemView.findViewById(R.id.machine_notification_selection_circle);
            machineName = itemView.findViewById(R.id.machine_name);
            peText = itemView.findViewById(R.id.pe_text);
            peSum = itemView.findViewById(R.id.pe_num);
            criticalFlag = itemView.findViewById(R.id.machine_notification_selection);


            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // In selection mode a tap on a machine cell toggles its registration, the listener is
            // not called, and taps on marker rows do nothing. Otherwise the listener gets the row
            // view and adapter position for any row type, markers included.
            if(mIsSelectedMachineDisplay){
                if (getItemViewType() == MACHINE) {
                    onRegisterSelected(""+mDepartment.getCurrentShift().getMachines().get(getAdapterPosition()).getId(), view);
                }
            } else {
                if (mClickListener != null) {
                    mClickListener.onItemClick(view, getAdapterPosition());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press hands the listener the flag view instead of the row: onItemLongClick in
            // selection mode, onItemClick otherwise.
            if (mClickListener != null) {
                if(mIsSelectedMachineDisplay){
                    mClickListener.onItemLongClick(criticalFlag, getAdapterPosition());
                }else{
                    mClickListener.onItemClick(criticalFlag, getAdapterPosition());
                }
            }

            // Returning true consumes the long press, so the tap handler does not also run.
            return true;
        }
    }

    public void setData(Department department) {
        // The department is stored as given and all rows rebind from it; addObjectsForEndLines is
        // not applied here, so marker rows appear only if the caller's list already contains them.
        this.mDepartment = department;
        notifyDataSetChanged();
    }

    private void setLineForMachines(View view, Machine machine) {
        View nextLineMachineView = view.findViewById(R.id.line_next_machine);
        View prevLineMAchineView = view.findViewById(R.id.line_prev_machine);
        View endLineMachineView = view.findViewById(R.id.shift_line_end_machine);

        // Holders are recycled, so all three connectors are hidden before deciding; a machine with
        // line id 0 keeps all of them hidden.
        nextLineMachineView.setVisibility(View.INVISIBLE);
        prevLineMAchineView.setVisibility(View.INVISIBLE);
        endLineMachineView.setVisibility(View.INVISIBLE);

        if (machine.getLineID() == 0) {
            return;
        }

        // The end-of-line mark depends on the online machine list, matched by machine id; a
        // machine missing from that list shows no mark.
        if(isEndLine(machine)) {
            endLineMachineView.setVisibility(View.VISIBLE);
        }

        // Each neighbour id turns on one connector independently, so a machine in the middle of a
        // line shows both.
        if (machine.getNextLineMachineID() > 0) {
            prevLineMAchineView.setVisibility(View.VISIBLE);
        }

        if (machine.getPrevLineMachineID() > 0) {
            nextLineMachineView.setVisibility(View.VISIBLE);
        }

    }

    private boolean isEndLine(Machine machine) {
        // Linear scan; the first online entry with the same id decides the result.
        for (ApiDepartmentsMachineResponse apiMachine : mOnlineMachines) {
            if (apiMachine.getMachineId() == machine.getId()) {
                return apiMachine.isEndOfLine();
            }
        }

        return false;
    }

    /**
     * Toggles registration through NotificationManager, saves the map right away, and updates this
     * cell's flag and circle directly instead of rebinding. When the machine is unregistered the
     * circle becomes GONE, whereas a bind uses INVISIBLE.
     */
    private void onRegisterSelected(String machine, View view){

        String originalSiteName = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
        String departmentId = "" + mDepartment.getID();
        NotificationManager instance = NotificationManager.getInstance();
        boolean register = instance.toggleRegistration(originalSiteName,departmentId, machine);
        instance.saveMapToPrefs();
        if(register)
        {
            ((ImageView)(view.findViewById(R.id.machine_notification_selection))).setImageDrawable(mInflater.getContext().getResources().getDrawable(R.drawable.machine_notification_selected));
            view.findViewById(R.id.machine_notification_selection_circle).setVisibility(View.VISIBLE);
        }
        else
        {
            ((ImageView)(view.findViewById(R.id.machine_notification_selection))).setImageDrawable(mInflater.getContext().getResources().getDrawable(R.drawable.machine_notification));
            view.findViewById(R.id.machine_notification_selection_circle).setVisibility(View.GONE);
        }
    }

    public interface ItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Persists the choice so adapters created later start with it, then rebinds every row.
     */
    public void viewInnerPieStatus(boolean display) {
        PersistenceManager.getInstance().setDisplayInnerShift(display);
        this.mIsInnerDisplay = display;
        notifyDataSetChanged();
    }

    public void viewSelectedMachines(boolean display) {
        this.mIsSelectedMachineDisplay = display;
    }


    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    /**
     * Returns the extended copy with marker rows from the constructor, or whatever setData last
     * stored.
     */
    public Department getDepartment() {
        return this.mDepartment;
    }

}
