/*
 * Adds a standard-value text view on top of the name and value views that the parent holder
 * already looks up.
 */
package com.talmero.emerald.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import com.talmero.emerald.R;

public class MachineDeviationParamViewHolder extends MachineParamViewHolder {

    public final TextView standardValue;

    public MachineDeviationParamViewHolder(View view) {
        super(view);
        standardValue = view.findViewById(R.id.single_machine_param_standard_value_text_view);
    }
}
