/*
 * Draws one department's shift progress chart with three series per machine: a produced bar
 * colored by its progress percentage, a black target bar and a theoretical-production spline
 * point, each read from the fields that the persisted display type selects. Machine data comes
 * first from the fragment arguments and later from MachineDataEvent posts filtered by department
 * id. Every redraw goes through setView, which rebuilds the chart from scratch. The first draw
 * happens when ProductionProgressColorDefProvider answers, and MachineLegendEvent only triggers a
 * redraw. The EventBus subscription spans onViewCreated to onDestroyView, so events are handled
 * only while the view exists.
 */
package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talmero.emerald.databinding.FragmentShiftProgressGraghBinding;
import com.talmero.emerald.dialogs.MachinesLoadBarMenuDialog;
import com.talmero.emerald.event.MachineDataEvent;
import com.talmero.emerald.event.MachineLegendEvent;
import com.talmero.emerald.fragments.kpi.models.AppColorsAndLimits;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.DateTuple;
import com.talmero.emerald.models.newInsights.heatMap.HeatMatriceParser;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.MachinePlannedActual;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;
import com.talmero.emerald.utils.ChartsHelpers.LineDoubleColumnBarHelper;
import com.talmero.emerald.utils.Consts;
import com.talmero.emerald.utils.ProductionProgressColorDefProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShiftProgressGraphFragment extends Fragment {

    private static final String TAG = "ShiftProgressGraphFragment";
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_DEPARTMENT_RESPONSE = "DEPARTMENT_RESPONSE";
    private static final String KEY_DEPARTMENT_ID = "KEY_DEPARTMENT_ID";

    /**
     * Department whose machines are charted. It stays 0 when the arguments carry no id, and
     * setData ignores every response whose id differs from it.
     */
    private int mDepartmentId;

    private FragmentShiftProgressGraghBinding binding;
    /**
     * Machines currently drawn, in chart order. onCreate fills it from the arguments and setData
     * replaces its contents as a whole; no single item is ever edited.
     */
    private ArrayList<ApiDepartmentsMachineResponse> listDepartmentsMachines = new ArrayList<>();
    private ApiDepartmentResponse mDepartmentData;
    /**
     * Legend colors and limits from the server. It stays null until the provider reports that
     * definitions exist, and while null findColor returns black for every produced bar.
     */
    private AppColorsAndLimits mAppColorsAndLimits;

    /**
     * Puts the department response and id into the argument bundle, so the fragment manager
     * restores them on recreation and onCreate can unpack them.
     */
    public static ShiftProgressGraphFragment newInstance(ApiDepartmentResponse departmentResponse, int departmentId){

        ShiftProgressGraphFragment fragment = new ShiftProgressGraphFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEPARTMENT_RESPONSE, departmentResponse);
        args.putInt(KEY_DEPARTMENT_ID, departmentId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fragment keeps department id 0 and an empty machine list, so it
        // draws an empty chart until an event for department 0 arrives.
        if (getArguments() == null)
            return;


        if (getArguments().containsKey(KEY_DEPARTMENT_ID)) {
            mDepartmentId            = getArguments().getInt(KEY_DEPARTMENT_ID);
        }

        if (getArguments().containsKey(KEY_DEPARTMENT_RESPONSE) && getArguments().getParcelable(KEY_DEPARTMENT_RESPONSE) != null) {
            mDepartmentData            = getArguments().getParcelable(KEY_DEPARTMENT_RESPONSE);
            if(this.mDepartmentData != null){
                // References are copied into the fragment's own list, so the later
                // clear-and-refill in setData leaves the department object's list untouched.
                listDepartmentsMachines.addAll(mDepartmentData.getApiDepartmentsMachineResponses());
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentShiftProgressGraghBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The color request starts before the event registration. Its callback performs the first
        // draw on both branches, with or without color definitions.
        getLegendColors();

        // Registration happens only after the binding is set, because both handlers redraw through
        // binding.container.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so no later event redraws into a destroyed
        // view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onLegendFiltering(MachineLegendEvent event) {
        // Redraws the unchanged list. setView reads the display type and the theoretical flag from
        // PersistenceManager on every call, so the redraw reflects whatever settings are stored at
        // that moment.
        setView(listDepartmentsMachines);
    }

    @Subscribe
    public void setData(MachineDataEvent event) {

        // Stops at the first department whose id matches. When none matches, the stored data and
        // the chart stay as they were.
        for (ApiDepartmentResponse response : event.getDepartmentResponses()) {
            if(response.getDepartmentId() != this.mDepartmentId){
                continue;
            }
            this.mDepartmentData = response;
            // Clearing and refilling keeps the same list object that onLegendFiltering and the
            // color callback pass to setView.
            this.listDepartmentsMachines.clear();
            this.listDepartmentsMachines.addAll(mDepartmentData.getApiDepartmentsMachineResponses());
            this.setView(listDepartmentsMachines);
            break;
        }


    }

    private void getLegendColors() {


        ProductionProgressColorDefProvider.getInstance(new ProductionProgressColorDefProvider.ColorsHelperListener() {
            @Override
            public void getLegendServerValues(ProductionProgressColorDefResponse colorDefResponse, boolean colorDefsExists) {
                // The callback checks isAdded before touching binding or asking setView for a
                // context, so an answer that arrives after the fragment has left its host is
                // ignored.
                if (isAdded()) {
                    if (colorDefsExists) {
                        // Assigned before setView, so findColor in this redraw already uses the
                        // server limits.
                        mAppColorsAndLimits = AppColorsAndLimits.setLegendServerValues(colorDefResponse);

                        setView(listDepartmentsMachines);

                        // The menu button is made visible only on this branch, so the dialog
                        // opened from it gets the loaded colors rather than null.
                        binding.menuBtn.setVisibility(View.VISIBLE);
                    } else {
                        // mAppColorsAndLimits stays null here, so findColor returns black for
                        // every produced bar.
                        setView(listDepartmentsMachines); //draw with default colors
                    }
                }
            }
        });
    }

    /**
     * Removes the old chart and builds a new helper on each call. The helper is filled with data,
     * then initOptions runs, then its chart view is added. Because each call makes a new helper,
     * no setting such as a hidden spline carries over from a previous draw.
     */
    private void setView(ArrayList<ApiDepartmentsMachineResponse> listDepartmentsMachines){
        binding.container.removeAllViews();

        // Without a context the container is left empty after removeAllViews, and only the menu
        // listener is refreshed.
        if (getContext() != null) {
            LineDoubleColumnBarHelper lineDoubleColumnBarHelper = new LineDoubleColumnBarHelper(getContext());


            initDataInBarChart(lineDoubleColumnBarHelper, listDepartmentsMachines);

            lineDoubleColumnBarHelper.initOptions();

            binding.container.addView(lineDoubleColumnBarHelper.getChartView(getContext()));
        }

        // The listener is replaced on each redraw. The lambda reads mAppColorsAndLimits when it is
        // clicked, not when it is set, so the dialog gets the latest colors. The dialog is added
        // as a child fragment with a back-stack entry, so Back pops it.
        binding.menuBtn.setOnClickListener(view -> getChildFragmentManager().beginTransaction()
                .add(MachinesLoadBarMenuDialog.newInstance(mAppColorsAndLimits, true), MachinesLoadBarMenuDialog.TAG)
                .addToBackStack(MachinesLoadBarMenuDialog.TAG)
                .commit());
    }


    /**
     * Builds six index-aligned lists, one entry per machine: x labels, produced bars with their
     * colors, target bars with their colors, and spline points.
     */
    private void initDataInBarChart(LineDoubleColumnBarHelper lineDoubleColumnBarHelper, ArrayList<ApiDepartmentsMachineResponse> listDepartmentsMachines) {
        ArrayList<String> axisX = new ArrayList<>();
        ArrayList<Object[]> column = new ArrayList<>();
        ArrayList<String> columnColor = new ArrayList<>();
        ArrayList<Object[]> column2 = new ArrayList<>();
        ArrayList<Object[]> lineData = new ArrayList<>();
        ArrayList<String> column2Color = new ArrayList<>();


        // Each pass adds exactly one entry to every list on either branch. A machine with nothing
        // to show still keeps its label and its slot.
        for (ApiDepartmentsMachineResponse response : listDepartmentsMachines) {
            axisX.add(response.getMachineName());

            // For a display type that no case recognizes, displayTheGraph returns false, so every
            // machine takes the empty branch and the value readers never see that type.
            if (displayTheGraph(response)) {
                initAllColumnData(response, column, columnColor, column2, lineData);
            } else {
                initEmptyColumnData(response, column, columnColor, column2, lineData);
            }
            // Target bars are black for every machine, whether drawn or empty.
            column2Color.add("#000000");
        }

        lineDoubleColumnBarHelper.setXLabels(axisX);
        lineDoubleColumnBarHelper.setColumnPaintedData(column);
        lineDoubleColumnBarHelper.setColumnData(column2);
        lineDoubleColumnBarHelper.setSplineData(lineData);
        lineDoubleColumnBarHelper.setColumnColors(columnColor);
        lineDoubleColumnBarHelper.setColumn2Color(column2Color);
        //dont show line on chart when displaying different shift then current
        if(   PersistenceManager.getInstance().getShiftProgressDisplayType() == Consts.PLANNED_TARGET_PER_SET_PERIOD
            ||PersistenceManager.getInstance().getShiftProgressDisplayType() == Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE
            ||PersistenceManager.getInstance().getShiftProgressDisplayType() == Consts.QUANTITY_TARGET_PER_PERIOD
            ||PersistenceManager.getInstance().getShiftProgressDisplayType() == Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET
        ){
            // For display types 5 to 8 the line is hidden when the chosen interval starts after
            // now, or when the interval end minus one hour falls on an earlier day. An end at 00:30
            // today shifts to 23:30 yesterday, so that interval counts as past.
            DateTuple interval = PersistenceManager.getInstance().getTimeIntervalForShiftProgress();
            Calendar nowCal = Calendar.getInstance();
            Calendar dateFrom = Calendar.getInstance();
            // Another case beyond the one already described: an end at 00:30 on January 1 shifts
            // to 23:30 on December 31, so the year test, not the day-of-year test, marks it as
            // past.
            dateFrom.setTime(new Date(interval.getEnd()));
            dateFrom.add(Calendar.HOUR_OF_DAY,-1);
            // The three tests are ORed. The line stays only when the interval has already started
            // and the shifted end falls today or later.
            if (interval.getStart()>nowCal.getTimeInMillis() //future
                    || dateFrom.get(Calendar.YEAR)<nowCal.get(Calendar.YEAR) // past year
                    || (dateFrom.get(Calendar.YEAR)==nowCal.get(Calendar.YEAR) &&  dateFrom.get(Calendar.DAY_OF_YEAR)<nowCal.get(Calendar.DAY_OF_YEAR)) // past day
                    ) {
                // The code only switches the spline off here and never back on, because each
                // redraw starts with a fresh helper.
                lineDoubleColumnBarHelper.setWithSpline(false);
            }
        }
    }

    /**
     * Fills all three series with zero rows and gives the produced bar a fixed dark color instead
     * of a percentage color. Slot 1 still holds the machine name, so the label and tooltip keep
     * the machine.
     */
    private void initEmptyColumnData(ApiDepartmentsMachineResponse response, ArrayList<Object[]> column, ArrayList<String> columnColor, ArrayList<Object[]> column2, ArrayList<Object[]> lineData) {
        Object[] arrayColumn = new Object[6];
        initEmptyData(arrayColumn, response);
        column.add(arrayColumn);
        columnColor.add("#0d0c0c");

        Object[] arrayColumn2 = new Object[6];
        initEmptyData(arrayColumn2, response);
        column2.add(arrayColumn2);

        Object[] arrayLine = new Object[6];
        initEmptyData(arrayLine, response);
        lineData.add(arrayLine);
    }

    /**
     * Slot 0 differs by series: produced value for the colored bar, target for the second bar,
     * theoretical value for the spline. Slots 1 to 5 come from the same tooltip builder, so all
     * three series show the same tooltip numbers.
     */
    private void initAllColumnData(ApiDepartmentsMachineResponse response, ArrayList<Object[]> column, ArrayList<String> columnColor, ArrayList<Object[]> column2, ArrayList<Object[]> lineData) {
        Object[] arrayColumn = new Object[6];
        initColumnPaintedValue(arrayColumn, response);
        initDataForTooltip(arrayColumn, response);
        column.add(arrayColumn);
        // The color uses the truncated percentage: 87.9 becomes 87 before findColor compares it
        // with the limits.
        columnColor.add(findColor(findPercentage(response)));

        Object[] arrayColumn2 = new Object[6];
        initColumnValue(arrayColumn2, response);
        initDataForTooltip(arrayColumn2, response);
        column2.add(arrayColumn2);

        Object[] arrayLine = new Object[6];
        initSplineValue(arrayLine, response);
        initDataForTooltip(arrayLine, response);
        lineData.add(arrayLine);
    }

    /**
     * Sets slot 0 to a theoretical value chosen by display type. For the shift type, the persisted
     * theoretical flag chooses between the two theoretical-shift getters, the same choice
     * initDataForTooltip makes for slot 4.
     */
    private void initSplineValue(Object[] arrayLine, ApiDepartmentsMachineResponse response) {
        MachinePlannedActual actual = response.getPlannedActual();
        switch (PersistenceManager.getInstance().getShiftProgressDisplayType()) {
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOSH:
                arrayLine[0] = response.getmUnitsProducedTheoreticallyJosh();
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_SHIFT:
                if (PersistenceManager.getInstance().isShiftProgressDisplayTheoretically()) {
                    arrayLine[0] = response.getmUnitsProducedTheoreticallyShift();
                } else {
                    arrayLine[0] = response.getmUnitsProducedTheoreticallyEndShift();
                }
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOB:
                arrayLine[0] = response.getmUnitsProducedTheoreticallyERPJob();
                break;
            case Consts.PLANNED_TARGET_PER_SET_PERIOD:
            case Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE:
                // For these types this method runs only after displayTheGraph has seen a non-null
                // planned-actual, so the check never skips the value on that path.
                if(actual != null) {
                    arrayLine[0] = (float) actual.getValues().getTheoreticalUnits();
                }
                break;
            case Consts.QUANTITY_TARGET_PER_PERIOD:
            case Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET:
                if(actual != null) {
                    arrayLine[0] = (float) actual.getValues().getUnitsTargetValueTheoretical();
                }
                break;
        }
    }


    /**
     * Target bar value. The planned types read planned units and the quantity types read the units
     * target value, the same fields displayTheGraph required to be non-zero. getPlannedActual is
     * used without a null check because displayTheGraph has already confirmed it.
     */
    private void initColumnValue(Object[] arrayColumn, ApiDepartmentsMachineResponse response) {
        switch (PersistenceManager.getInstance().getShiftProgressDisplayType()) {
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOSH:
                arrayColumn[0] = response.getmUnitsTargetJosh();
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_SHIFT:
                arrayColumn[0] = response.getmUnitsTargetShift();
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOB:
                arrayColumn[0] = response.getmUnitsTargetERPJob();
                break;
            case Consts.PLANNED_TARGET_PER_SET_PERIOD:
            case Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE:
                arrayColumn[0] = response.getPlannedActual().getValues().getPlannedUnits();
                break;
            case Consts.QUANTITY_TARGET_PER_PERIOD:
            case Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET:
                arrayColumn[0] = response.getPlannedActual().getValues().getUnitsTargetValue();
                break;
        }
    }

    /**
     * Tooltip layout shared by all three series: slot 1 name, slot 2 target, slot 3 produced or
     * actual, slot 4 theoretical, slot 5 percentage. Each number passes through
     * HeatMatriceParser.formatNumber as a float.
     */
    private void initDataForTooltip(Object[] arrayData, ApiDepartmentsMachineResponse response) {
        MachinePlannedActual actual = response.getPlannedActual();
        switch (PersistenceManager.getInstance().getShiftProgressDisplayType()) {
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOSH:
                arrayData[1] = response.getMachineName();
                arrayData[2] = HeatMatriceParser.formatNumber((float) response.getmUnitsTargetJosh());
                arrayData[3] = HeatMatriceParser.formatNumber((float) response.getmUnitsProducedOKJosh());
                arrayData[4] = HeatMatriceParser.formatNumber((float) response.getmUnitsProducedTheoreticallyJosh());
                arrayData[5] = HeatMatriceParser.formatNumber((float) response.getmJoshProgressPC());
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_SHIFT:
                arrayData[1] = response.getMachineName();
                arrayData[2] = HeatMatriceParser.formatNumber((float) response.getmUnitsTargetShift());
                arrayData[3] = HeatMatriceParser.formatNumber((float) response.getmUnitsProducedOKShift());
                // Uses the same flag test as initSplineValue, so slot 4 always matches the spline
                // point of the shift type.
                if (PersistenceManager.getInstance().isShiftProgressDisplayTheoretically()) {
                    arrayData[4] = HeatMatriceParser.formatNumber((float) response.getmUnitsProducedTheoreticallyShift());
                } else {
                    arrayData[4] = HeatMatriceParser.formatNumber((float) response.getmUnitsProducedTheoreticallyEndShift());
                }
                arrayData[5] = HeatMatriceParser.formatNumber((float) response.getmShiftProgressPC());
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOB:
                // Type 4 fills the tooltip from the ERP job fields, whether or not a planned-actual
                // object exists.
                {
                    arrayData[1] = response.getMachineName();
                    arrayData[2] = HeatMatriceParser.formatNumber(response.getmUnitsTargetERPJob().floatValue());
                    arrayData[3] = HeatMatriceParser.formatNumber(response.getmUnitsProducedOKERPJob().floatValue());
                    arrayData[4] = HeatMatriceParser.formatNumber(response.getmUnitsProducedTheoreticallyERPJob());
                    arrayData[5] = HeatMatriceParser.formatNumber(
                            (float) ShiftProgressGraphFragment.this.findPercentage(response));
                }
                break;
            // Both planned types fill identical slots 1 to 4. Only slot 5 differs, because
            // findPercentage divides by theoretical units for one type and by planned units for
            // the other.
            case Consts.PLANNED_TARGET_PER_SET_PERIOD:
            case Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE:
                if(actual != null) {
                    arrayData[1] = response.getMachineName();
                    arrayData[2] = HeatMatriceParser.formatNumber((float) actual.getValues().getPlannedUnits());
                    arrayData[3] = HeatMatriceParser.formatNumber((float) actual.getValues().getActualUnits());
                    arrayData[4] = HeatMatriceParser.formatNumber((float) actual.getValues().getTheoreticalUnits());
                    arrayData[5] = HeatMatriceParser.formatNumber(
                            (float) ShiftProgressGraphFragment.this.findPercentage(response));
                }
                break;
            // Likewise, the quantity and current-performance cases write the same slots 1 to 4,
            // and findPercentage alone tells them apart in slot 5.
            case Consts.QUANTITY_TARGET_PER_PERIOD:
                if(actual != null) {
                    arrayData[1] = response.getMachineName();
                    arrayData[2] = HeatMatriceParser.formatNumber((float) actual.getValues().getUnitsTargetValue());
                    arrayData[3] = HeatMatriceParser.formatNumber((float) actual.getValues().getActualUnits());
                    arrayData[4] = HeatMatriceParser.formatNumber((float) actual.getValues().getUnitsTargetValueTheoretical());
                    arrayData[5] = HeatMatriceParser.formatNumber(
                            (float) ShiftProgressGraphFragment.this.findPercentage(response));
                }
                break;
            case Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET:
                if(actual != null) {
                    arrayData[1] = response.getMachineName();
                    arrayData[2] = HeatMatriceParser.formatNumber((float) actual.getValues().getUnitsTargetValue());
                    arrayData[3] = HeatMatriceParser.formatNumber((float) actual.getValues().getActualUnits());
                    arrayData[4] = HeatMatriceParser.formatNumber((float) actual.getValues().getUnitsTargetValueTheoretical());
                    arrayData[5] = HeatMatriceParser.formatNumber(
                            (float) ShiftProgressGraphFragment.this.findPercentage(response));
                }
                break;
        }
    }


    //zero values for a machine whose graph is not displayed
    private void initEmptyData(Object[] arrayData, ApiDepartmentsMachineResponse response) {
        // Numeric slots get 0d, so an empty machine draws zero-height bars and a zero spline point
        // rather than leaving null holes in the series.
        arrayData[0] = 0d;
        arrayData[1] = response.getMachineName();
        arrayData[2] = 0d;
        arrayData[3] = 0d;
        arrayData[4] = 0d;
        arrayData[5] = 0d;
    }

    /**
     * Produced bar value. All four planned and quantity types show actual units cast to int, which
     * drops any fraction. actual is not null-checked because displayTheGraph only lets machines
     * with a planned-actual reach this path.
     */
    private void initColumnPaintedValue(Object[] arrayColumn, ApiDepartmentsMachineResponse response) {
        MachinePlannedActual actual = response.getPlannedActual();
        switch (PersistenceManager.getInstance().getShiftProgressDisplayType()) {
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOSH:
                arrayColumn[0] = response.getmUnitsProducedOKJosh();
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_SHIFT:
                arrayColumn[0] = response.getmUnitsProducedOKShift();
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOB:
                arrayColumn[0] = response.getmUnitsProducedOKERPJob();
                break;
            case Consts.PLANNED_TARGET_PER_SET_PERIOD:
            case Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE:
            case Consts.QUANTITY_TARGET_PER_PERIOD: //currently no painting different than 0:actual
            case Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET:
                arrayColumn[0] = (int) actual.getValues().getActualUnits();
                break;
        }
    }

    /**
     * A machine is drawn only when the target that its display type uses is non-zero, with a
     * planned-actual present for the four planned and quantity types. The josh type also needs
     * production mode id at most 1. Any other type returns false, so those machines take the empty
     * path.
     */
    private boolean displayTheGraph(ApiDepartmentsMachineResponse response) {
        switch (PersistenceManager.getInstance().getShiftProgressDisplayType()) {
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOSH:
                return response.getProductionModeID() <= 1
                        && response.getmUnitsTargetJosh() != 0l;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_SHIFT:

                return response.getmUnitsTargetShift() != 0l;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOB:

                return response.getmUnitsTargetERPJob() != 0l;
            case Consts.PLANNED_TARGET_PER_SET_PERIOD:
            case Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE:
                return response.getPlannedActual() != null
                        && response.getPlannedActual().getValues().getPlannedUnits() != 0d;
            case Consts.QUANTITY_TARGET_PER_PERIOD:
            case Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET:
                return response.getPlannedActual() != null
                        && response.getPlannedActual().getValues().getUnitsTargetValue() != 0d;
        }
        return false;
    }

    /**
     * Picks a numerator and denominator for the display type and passes them to
     * getProgressPercent. The result is truncated toward zero by the int cast, so 87.9 returns
     * 87.0. An unknown type returns 0.
     */
    private double findPercentage(ApiDepartmentsMachineResponse response) {
        double value;
        MachinePlannedActual plannedActual = response.getPlannedActual();
        switch (PersistenceManager.getInstance().getShiftProgressDisplayType()) {
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOSH:
                value = ApiDepartmentsMachineResponse.getProgressPercent(response.getmUnitsProducedOKJosh(), (float) response.getmUnitsProducedTheoreticallyJosh());
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_SHIFT:
                double planned = response.getmUnitsTargetShift();
                double producedFulfilled = response.getmUnitsProducedOKShift();
                // When the flag is set, produced OK units are measured against the shift target.
                // Otherwise the numerator is the theoretical end-of-shift value, not a produced
                // count.
                if (PersistenceManager.getInstance().isShiftProgressDisplayTheoretically()) {
                    value = ApiDepartmentsMachineResponse.getProgressPercent( Double.valueOf(producedFulfilled), planned);
                } else {
                    value = ApiDepartmentsMachineResponse.getProgressPercent( Double.valueOf((float) response.getmUnitsProducedTheoreticallyEndShift()), planned);
                }
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOB:
                value = ApiDepartmentsMachineResponse.getProgressPercent(response.getmUnitsProducedOKERPJob(), response.getmUnitsProducedTheoreticallyERPJob().floatValue());
                break;
            case Consts.PLANNED_TARGET_PER_SET_PERIOD:
                // The set-period type compares actual units with theoretical units, while the
                // relative-to-present type compares them with planned units. The remaining two
                // types use the target value and the theoretical target value in the same way.
                value = ApiDepartmentsMachineResponse.getProgressPercent( plannedActual.getValues().getActualUnits(), (float) plannedActual.getValues().getTheoreticalUnits());
                break;
            case Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE:
                value = ApiDepartmentsMachineResponse.getProgressPercent( plannedActual.getValues().getActualUnits(), plannedActual.getValues().getPlannedUnits());
                break;
            case Consts.QUANTITY_TARGET_PER_PERIOD:
                value = ApiDepartmentsMachineResponse.getProgressPercent( plannedActual.getValues().getActualUnits(), plannedActual.getValues().getUnitsTargetValue());
                break;
            case Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET:
                value = ApiDepartmentsMachineResponse.getProgressPercent( plannedActual.getValues().getActualUnits(), (float) plannedActual.getValues().getUnitsTargetValueTheoretical());
                break;
            default:
                return 0;
        }
        return  (int)value;
    }

    /**
     * Uses strict comparisons, so a percentage equal to either limit gets the medium color. With
     * limits 50 and 90: 90 is medium, 91 is high, 49 is low. Without loaded limits every bar is
     * black.
     */
    private String findColor(double percentage) {
        if (mAppColorsAndLimits == null) {
            return "#000000";
        } else {
            if (percentage > this.mAppColorsAndLimits.getHighLimit()) {
                return this.mAppColorsAndLimits.getHighColor();
            } else if (percentage < this.mAppColorsAndLimits.getLowLimit()) {
                return this.mAppColorsAndLimits.getLowColor();
            } else {
                return this.mAppColorsAndLimits.getMediumColor();
            }
        }
    }


}
