/*
 * Lists machine parameters with three row layouts. updateData swaps in a filtered copy of the
 * server list, with nulls and default-mobile parameters dropped, and redraws everything.
 * getItemViewType chooses the layout. In-deviation status wins first; otherwise a numeric current
 * value gets the numeric layout and any other value gets the stopped-parameter layout.
 * onCreateViewHolder maps those types to holders. Binding then fills the name and value, rewrites
 * the value as a stopped duration for STOPPED parameters and adds the standard value for deviation
 * holders.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.viewholders.MachineDeviationParamViewHolder;
import com.talmero.emerald.adapters.viewholders.MachineParamBaseViewHolder;
import com.talmero.emerald.adapters.viewholders.MachineParamViewHolder;
import com.talmero.emerald.models.MachineStatusParameter;
import com.talmero.emerald.server.responses.ApiMachineParamsResponse;
import com.talmero.emerald.utils.GenericUtils;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;

public class MachineParametersAdapter extends RecyclerView.Adapter<MachineParamBaseViewHolder> {


    private ArrayList<ApiMachineParamsResponse> mMachineParameters;
    private Context mContext;

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder maps any code other than 0
     * or 1 to the deviation layout.
     */
    private static final int NUMERIC_TYPE = 0;
    private static final int REGULAR_TYPE = 1;
    private static final int IN_DEVIATION_TYPE = 3;


    /**
     * Starts with an empty list so getItemCount is 0 until updateData supplies data.
     */
    public MachineParametersAdapter(Context context) {
        this.mContext = context;
        mMachineParameters = new ArrayList<>();
    }

    public void updateData(ArrayList<ApiMachineParamsResponse> machineParameters) {
        this.mMachineParameters = removeParamDefaultMobile(machineParameters);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        ApiMachineParamsResponse machineParam = mMachineParameters.get(position);


        // Deviation status is checked before the value, so a deviating parameter with a numeric
        // value still gets the deviation layout.
        if (machineParam.getMachineParameterStatus().equals(MachineStatusParameter.MachineParameterStatus.IN_DEVIATION))
            return IN_DEVIATION_TYPE;

        else{

            // A non-numeric current value, such as empty text, selects the stopped-parameter
            // layout, which shares the MachineParamViewHolder class with the numeric one.
            if (!GenericUtils.checkIfStringIsNumeric(machineParam.getCurrentValue()))
                return REGULAR_TYPE;
            else
                return NUMERIC_TYPE;
        }
    }

    @Override
    public MachineParamBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        switch (viewType){
            case NUMERIC_TYPE:
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.view_single_machine_param, parent, false);
                return new MachineParamViewHolder(view);

            case REGULAR_TYPE:
                View v = LayoutInflater.from(mContext)
                    .inflate(R.layout.view_single_machine_stopped_param, parent, false);
                return new MachineParamViewHolder(v);

            default:
                View v3 = LayoutInflater.from(mContext)
                        .inflate(R.layout.view_single_machine_in_deviation_param, parent, false);
                return new MachineDeviationParamViewHolder(v3);
        }

    }

    @Override
    public void onBindViewHolder(MachineParamBaseViewHolder holder, int position) {

        // All binding happens only for holders that are MachineParamViewHolder instances; other
        // holders are left unbound.
        if (holder instanceof MachineParamViewHolder) {
            MachineParamViewHolder viewHolder = (MachineParamViewHolder) holder;
            ApiMachineParamsResponse machineParam = mMachineParameters.get(position);

            viewHolder.paramName.setText(machineParam.getFieldLName());

            setParamValue(viewHolder, machineParam);

            // For STOPPED parameters this text replaces what setParamValue just wrote; the value
            // is parsed as a double and truncated, so "125.7" passes 125 to
            // getStoppedTimeToDisplay, while a non-numeric string makes parseDouble throw
            // NumberFormatException.
            if (machineParam.getMachineParameterStatus().equals(MachineStatusParameter.MachineParameterStatus.STOPPED)) {

                // a zero stopped time is shown as unknown

                String text;

                String currentValue = machineParam.getCurrentValue();

                // Only the exact strings "0" and "0.0" count as zero here; "0.00" is parsed and
                // passed on as 0.
                if (TextUtils.isEmpty(currentValue) || currentValue.equals("0") || currentValue.equals("0.0"))
                    text = mContext.getString(R.string.unknown);
                else
                    text = TimeUtils.getStoppedTimeToDisplay((long) Double.parseDouble(currentValue));

                viewHolder.paramValue.setText(text);
                viewHolder.paramValue.setSelected(true);

            }

            if (holder instanceof MachineDeviationParamViewHolder){

                ((MachineDeviationParamViewHolder) holder)
                        .standardValue.setText(String.valueOf(machineParam
                        .getStandardValue()));
            }

            // Runs for every bound row; a TextView's selected state is what lets marquee
            // ellipsizing scroll when the layout uses it.
            viewHolder.paramValue.setSelected(true);

        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so both null and "" show the unknown string.
     */
    private void setParamValue(MachineParamViewHolder viewHolder, ApiMachineParamsResponse machineParam) {

        if (TextUtils.isEmpty(machineParam.getCurrentValue()))
            viewHolder.paramValue.setText(mContext.getString(R.string.unknown));

        else {

            viewHolder.paramValue.setText(machineParam.getCurrentValue());

        }

    }

    @Override
    public int getItemCount() {
        return mMachineParameters.size();
    }


    /**
     * Always returns a new, non-null list; null or empty input gives an empty list, and null
     * entries are dropped so the other methods never see them.
     */
    private ArrayList<ApiMachineParamsResponse> removeParamDefaultMobile(ArrayList<ApiMachineParamsResponse> apiMachineParamsResponses){

        ArrayList<ApiMachineParamsResponse> newList = new ArrayList<>();

        if (apiMachineParamsResponses != null && apiMachineParamsResponses.size() > 0){

            for (ApiMachineParamsResponse parameter: apiMachineParamsResponses){

                if (parameter != null && !parameter.isDefaultMobile()){
                    newList.add(parameter);
                }
            }
        }

        return newList;
    }


}
