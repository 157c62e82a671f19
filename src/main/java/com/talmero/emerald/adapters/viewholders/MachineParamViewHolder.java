/*
 * Caches a parameter row's name and value text views once, when the holder is created, so binding
 * code can set them without repeated lookups.
 */
package com.talmero.emerald.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import com.talmero.emerald.R;

public class MachineParamViewHolder extends MachineParamBaseViewHolder {

    public final TextView paramName;
    public final TextView paramValue;

    public MachineParamViewHolder(View view) {
        super(view);
        paramName = view.findViewById(R.id.param_name);
        paramValue = view.findViewById(R.id.param_value);
    }

}
