/*
 * Shows a legend for machine load bars: the high and low percentage limits and the high, medium
 * and low colors, all taken from an AppColorsAndLimits. newInstance puts that parcelable and a
 * double-column flag into the fragment arguments. onCreate reads them back into fields, and
 * onCreateView inflates the view binding. onViewCreated then fills the legend, so the fields are
 * set before the views read them.
 */
package com.talmero.emerald.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.databinding.FragmentMachinesLoadBarMenuDialogBinding;
import com.talmero.emerald.databinding.MachineDisplayLegendBinding;
import com.talmero.emerald.fragments.kpi.models.AppColorsAndLimits;

import java.util.Locale;

public class MachinesLoadBarMenuDialog extends DialogFragment {
    public static final String TAG = "MachinesLoadBarMenuDialog";
    private static final String APP_COLORS_AND_LIMITS = "APP_COLORS_AND_LIMITS";
    private static final String IS_DOUBLE_COLUMN = "IS_DOUBLE_COLUMN";
    private FragmentMachinesLoadBarMenuDialogBinding binding;
    private AppColorsAndLimits mAppColorsAndLimits;
    private boolean isDoubleColumn;

    public static MachinesLoadBarMenuDialog newInstance(AppColorsAndLimits appColorsAndLimits, boolean isDoubleColumn) {

        Bundle args = new Bundle();
        // Values kept in the arguments Bundle are restored by the framework when the fragment is
        // recreated, unlike plain fields set by a factory.
        args.putParcelable(APP_COLORS_AND_LIMITS, appColorsAndLimits);
        args.putBoolean(IS_DOUBLE_COLUMN, isDoubleColumn);
        MachinesLoadBarMenuDialog fragment = new MachinesLoadBarMenuDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected from newInstance. initMachineDisplayView reads
        // mAppColorsAndLimits without a null check, so that object must be present.
        if (getArguments() != null) {
            mAppColorsAndLimits = getArguments().getParcelable(APP_COLORS_AND_LIMITS);
            isDoubleColumn = getArguments().getBoolean(IS_DOUBLE_COLUMN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMachinesLoadBarMenuDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMachineDisplayView();
    }

    private void initMachineDisplayView() {
        MachineDisplayLegendBinding machineDisplayContainer = binding.machineDisplayContainer;
        // " :%d%%" turns a limit of 90 into " :90%". %d needs an integral value, and %% prints a
        // literal percent sign.
        machineDisplayContainer.DLSPHighLimit.setText(String.format(Locale.getDefault(), " :%d%%", mAppColorsAndLimits.getHighLimit()));
        machineDisplayContainer.DLSPLowLimit.setText(String.format(Locale.getDefault(), " :%d%%", mAppColorsAndLimits.getLowLimit()));
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // for strings it cannot parse.
        machineDisplayContainer.DLSPHighLimitView.setBackgroundColor(Color.parseColor(mAppColorsAndLimits.getHighColor()));
        machineDisplayContainer.DLSPLowLimitView.setBackgroundColor(Color.parseColor(mAppColorsAndLimits.getLowColor()));
        machineDisplayContainer.DLSPMediumView.setBackgroundColor(Color.parseColor(mAppColorsAndLimits.getMediumColor()));
        // The fourth graph label is made visible only in double-column mode; otherwise it keeps
        // the visibility set in the layout.
        if(isDoubleColumn){
            binding.graphLabel4.setVisibility(View.VISIBLE);
        }
    }

}
