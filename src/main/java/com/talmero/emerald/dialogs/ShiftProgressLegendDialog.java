/*
 * Shows a legend for the shift progress display: the high and low percentage limits with their
 * colours, plus a radio group for how progress is calculated. Defaults of 90 and 40 percent and
 * three resource colours are set in onCreate and then overridden by any server colour definitions
 * passed in. onViewCreated first checks the radio button matching the saved display type and only
 * then attaches the change listener. A new choice is saved through PersistenceManager, announced
 * with a MachineLegendEvent on the EventBus, and the dialog closes.
 */
package com.talmero.emerald.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.DialogLegendShiftProgressBinding;
import com.talmero.emerald.event.MachineLegendEvent;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.ProductionProgressColorDef;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;
import com.talmero.emerald.utils.Consts;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ShiftProgressLegendDialog extends DialogFragment {
    public static final String TAG = "ShiftProgressLegendDialog";
    private static final String EXTRA_LEGEND_DEF = "EXTRA_LEGEND_DEF";
    private DialogLegendShiftProgressBinding binding;
    /**
     * Both limits are whole percentages; they remain 0 only when onCreate finds no context.
     */
    private int highLimit = 0, lowLimit = 0;
    private int highColor, mediumColor, lowColor;
    private ProductionProgressColorDefResponse mLegendDef;

    public static ShiftProgressLegendDialog newInstance(ProductionProgressColorDefResponse legendDef) {

        ShiftProgressLegendDialog fragment = new ShiftProgressLegendDialog();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_LEGEND_DEF, legendDef);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        // Without a context the defaults are not set and the server values are not read, so the
        // limits stay 0 and the colours stay 0.
        if (getContext() == null)
            return;

        highLimit = 90;
        lowLimit = 40;
        highColor = getContext().getResources().getColor(R.color.C5);
        mediumColor = getContext().getResources().getColor(R.color.C7);
        lowColor = getContext().getResources().getColor(R.color.red);

        if (getArguments() != null && getArguments().containsKey(EXTRA_LEGEND_DEF)) { // server values
            mLegendDef = getArguments().getParcelable(EXTRA_LEGEND_DEF);
            setLegendServerValues();
        }


    }

    private void setLegendServerValues() {
        if (mLegendDef != null && mLegendDef.getColorDefs() != null) {
            // Definitions are matched by ID: 1 sets the high limit and colour, 2 sets the low
            // limit and colour, 3 sets only the medium colour, and any other ID is ignored. A
            // later entry with the same ID overwrites an earlier one.
            for (ProductionProgressColorDef colorDef : mLegendDef.getColorDefs()) {
                switch (colorDef.getID()) {
                    case 1:
                        // A percentage of 0 keeps the default, and a fractional value is
                        // truncated, so 87.6 becomes 87.
                        if (colorDef.getPc() != 0)
                            highLimit = (int) colorDef.getPc().floatValue();

                        // A null or empty colour string keeps the default colour.
                        if (colorDef.getColorID() != null && !colorDef.getColorID().isEmpty()) {
                            highColor = Color.parseColor(colorDef.getColorID());
                        }
                        break;
                    case 2:
                        if (colorDef.getPc() != 0)
                            lowLimit = (int) colorDef.getPc().floatValue();

                        if (colorDef.getColorID() != null && !colorDef.getColorID().isEmpty()) {
                            lowColor = Color.parseColor(colorDef.getColorID());
                        }
                        break;
                    case 3:
                        if (colorDef.getColorID() != null && !colorDef.getColorID().isEmpty()) {
                            mediumColor = Color.parseColor(colorDef.getColorID());
                        }

                        break;
                }
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogLegendShiftProgressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVars();
        initListeners();
    }

    private void initVars() {
        // The saved state is applied before initListeners runs, so checking a button here does not
        // fire the listener and does not save, post or dismiss.
        initSavedStatus();
        initMachineDisplayContainer();
    }

    private void initSavedStatus() {
        switch (PersistenceManager.getInstance().getShiftProgressDisplayType()) {
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOSH:
                binding.DLSPCurrentJoshBtn.setChecked(true);
                break;

            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_SHIFT:
                // The shift type maps to two buttons, chosen by the stored theoretical flag: true
                // checks the current-shift button, false the expected-end-of-shift button.
                if (PersistenceManager.getInstance().isShiftProgressDisplayTheoretically())
                    binding.DLSPCurrentShiftBtn.setChecked(true);
                else {
                    binding.DLSPExpectedEndShiftBtn.setChecked(true);
                }
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOB:
                binding.DLSPCurrentJobBtn.setChecked(true);
                break;
            case Consts.PLANNED_TARGET_PER_SET_PERIOD:
                binding.DLSPPlannedTargetsPerSetPeriod.setChecked(true);
                break;

            case Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE:
                binding.DLSPPlannedTargetsRelativeToPresentPerformance.setChecked(true);
                break;

            case Consts.QUANTITY_TARGET_PER_PERIOD:
                binding.DLSPQuantityTargetPerPeriod.setChecked(true);
                break;

            case Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET:
                binding.DLSPCurrentPerformanceRelativeToSetQuantityTarget.setChecked(true);
                break;
        }
    }

    private void initMachineDisplayContainer() {
        // The format puts a space and a colon before the number, so a limit of 90 shows as "
        // :90%".
        binding.machineDisplayContainer.DLSPHighLimit.setText(String.format(Locale.getDefault(), " :%d%%", highLimit));
        binding.machineDisplayContainer.DLSPLowLimit.setText(String.format(Locale.getDefault(), " :%d%%", lowLimit));
        binding.machineDisplayContainer.DLSPHighLimitView.setBackgroundColor(highColor);
        binding.machineDisplayContainer.DLSPLowLimitView.setBackgroundColor(lowColor);
        binding.machineDisplayContainer.DLSPMediumView.setBackgroundColor(mediumColor);
    }

    private void initListeners() {
        // Each button stores a numeric display type: 1 for josh, 2 for either shift option, 4 for
        // job and 5 to 8 for the four target-based options. Every branch ends in a single
        // applyChanges call, either directly or after the switch.
        binding.DLSPCalculatedByRG.setOnCheckedChangeListener((group, checkedId) -> {

            switch (checkedId) {
                case R.id.DLSP_current_josh_btn:
                    PersistenceManager.getInstance().setShiftProgressDisplayJosh(1);
                    break;
                case R.id.DLSP_current_shift_btn:
                    PersistenceManager.getInstance().setShiftProgressDisplayJosh(2);
                    // Both shift buttons store type 2, and only this flag tells them apart.
                    PersistenceManager.getInstance().setIsShiftProgressDisplayTheoretically(true);

                    break;
                case R.id.DLSP_expected_end_shift_btn:
                    PersistenceManager.getInstance().setShiftProgressDisplayJosh(2);
                    PersistenceManager.getInstance().setIsShiftProgressDisplayTheoretically(false);
                    break;
                case R.id.DLSP_current_job_btn:
                    PersistenceManager.getInstance().setShiftProgressDisplayJosh(4);

                    break;
                case R.id.DLSP_planned_targets_per_set_period:

                    PersistenceManager.getInstance().setShiftProgressDisplayJosh(5);
                    applyChanges();
                    return;

                case R.id.DLSP_planned_targets_relative_to_present_performance:

                    PersistenceManager.getInstance().setShiftProgressDisplayJosh(6);

                    applyChanges();
                    return;

                case R.id.DLSP_quantity_target_per_period:

                    PersistenceManager.getInstance().setShiftProgressDisplayJosh(7);

                    applyChanges();
                    return;

                case R.id.DLSP_current_performance_relative_to_set_quantity_target:

                    PersistenceManager.getInstance().setShiftProgressDisplayJosh(8);

                    break;
            }

            applyChanges();
        });
    }

    private void applyChanges() {
        // Listeners learn of the change through the event, which carries no data, so they must
        // read the new setting back from PersistenceManager.
        EventBus.getDefault().post(new MachineLegendEvent());
        dismiss();
    }
}
