/*
 * Fetches hourly produced-unit counts for a department and draws them as a column chart with a
 * spline overlay. newInstance stores the request and a rounded-corner flag in the arguments, and
 * onResume reads them back and sends the request through RequestsManager. A successful response is
 * kept in departmentHourlyItems, then the color legend is fetched, and only after that does
 * setView build the chart, so the limits in mAppColorsAndLimits are in place before column colors
 * are picked. A parent fragment that implements the listener is told whether the graph could be
 * shown.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.highsoft.highcharts.common.HIColor;
import com.talmero.emerald.R;
import com.talmero.emerald.databinding.FragmentDepartmentHourlyGraphBinding;
import com.talmero.emerald.dialogs.MachinesLoadBarMenuDialog;
import com.talmero.emerald.fragments.kpi.models.AppColorsAndLimits;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.DepartmentHourlyUnitsProducedRequest;
import com.talmero.emerald.server.responses.DepartmentHourlyUnitsProducedItem;
import com.talmero.emerald.server.responses.DepartmentHourlyUnitsProducedResponse;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;
import com.talmero.emerald.utils.ChartsHelpers.LineColumnBarHelper;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.ProductionProgressColorDefProvider;

import java.util.ArrayList;

public class DepartmentHourlyGraphFragment extends Fragment {
    private static final String TAG = "DepartmentHourlyGraphFragment";
    private static final String DEPARTMENT_HOURLY_REQUEST_PARAMETERS = "DEPARTMENT_HOURLY_REQUEST_PARAMETERS";
    private static final String WITH_ROUNDED_CORNER = "WITH_ROUNDED_CORNER";
    /**
     * Set only when the parent fragment implements the interface; it stays null when the fragment
     * sits directly in an activity, and every call on it is null-checked.
     */
    private DepartmentHourlyGraphFragmentListener mListener;
    private FragmentDepartmentHourlyGraphBinding binding;
    private AppColorsAndLimits mAppColorsAndLimits;
    /**
     * Filled by the request callback and read later by the legend callback, so it holds data from
     * the most recent successful response.
     */
    private ArrayList<DepartmentHourlyUnitsProducedItem> departmentHourlyItems;
    /**
     * Highest whole percentage above the high limit among the current items, or 0 when none exceed
     * it or the limits are unknown.
     */
    private int highGreenPercentage;

    public DepartmentHourlyGraphFragment() {
        // Required empty public constructor
    }

    /**
     * Receives true once data with at least one item has arrived, and false for a missing request,
     * a failed request or empty data.
     */
    public interface DepartmentHourlyGraphFragmentListener {
        void onSuccessDisplayDepartmentHourlyGraph(boolean isSuccess);
    }

    /**
     * The request must be Parcelable to travel in the arguments Bundle, which lets it survive the
     * fragment being recreated.
     */
    public static DepartmentHourlyGraphFragment newInstance(DepartmentHourlyUnitsProducedRequest departmentHourlyUnitsProducedRequest, boolean isWithRoundedCorner) {
        DepartmentHourlyGraphFragment fragment = new DepartmentHourlyGraphFragment();
        Bundle args = new Bundle();
        args.putParcelable(DEPARTMENT_HOURLY_REQUEST_PARAMETERS, departmentHourlyUnitsProducedRequest);
        args.putBoolean(WITH_ROUNDED_CORNER, isWithRoundedCorner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a parent fragment is checked, so a hosting activity that implements the listener is
        // never notified.
        if (getParentFragment() instanceof DepartmentHourlyGraphFragmentListener) {
            mListener = (DepartmentHourlyGraphFragmentListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        binding = FragmentDepartmentHourlyGraphBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    /**
     * Runs on every resume, so the data is fetched and the chart rebuilt each time the fragment
     * comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        // get depart hourly data from server
        if (getArguments() != null && getArguments().containsKey(DEPARTMENT_HOURLY_REQUEST_PARAMETERS)) {
            getDepartmentHourlyGraphData((DepartmentHourlyUnitsProducedRequest) getArguments().getParcelable(DEPARTMENT_HOURLY_REQUEST_PARAMETERS));
            // A false flag leaves the layout's default background and top line untouched.
            setRoundedCorner(getArguments().getBoolean(WITH_ROUNDED_CORNER));
        }
    }

    private void setRoundedCorner(boolean isRound) {
        if (isRound) {
            binding.FDHGContainerRL.setBackgroundResource(R.drawable.graph_item_bg);
            binding.FDHGTopLineVI.setVisibility(View.GONE);
        }
    }

    private void getDepartmentHourlyGraphData(DepartmentHourlyUnitsProducedRequest request) {
        if (request == null) {
            if (mListener != null) {
                mListener.onSuccessDisplayDepartmentHourlyGraph(false);
                return;
            }
        }
        // The spinner is hidden again in both callbacks.
        binding.progress.setVisibility(View.VISIBLE);
        RequestsManager.getInstance().getDepartmentHourlyUnitsProduced(request, new RequestsManager.OnRequestManagerResponseListener<DepartmentHourlyUnitsProducedResponse>() {
            @Override
            public void onRequestSucceed(DepartmentHourlyUnitsProducedResponse response) {
                try {
                    binding.progress.setVisibility(View.GONE);
                    // Null or empty data goes through onRequestFailed, so the listener gets false
                    // the same way as for a network error.
                    if (response == null || response.getResponseDictionaryDT() == null || response.getResponseDictionaryDT().getData().size() <= 0) {
                        onRequestFailed(new ErrorObject(0, ""));
                        return;
                    }
                    // The listener is told of success before the items are stored and before the
                    // legend arrives, so it does not wait for the chart to be drawn.
                    if (mListener != null)
                        mListener.onSuccessDisplayDepartmentHourlyGraph(true);
                    departmentHourlyItems = (ArrayList<DepartmentHourlyUnitsProducedItem>) response.getResponseDictionaryDT().getData();
                    getLegendColors();
                } catch (Exception ignored) {}
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                try {
                    binding.progress.setVisibility(View.GONE);
                    if (mListener != null)
                        mListener.onSuccessDisplayDepartmentHourlyGraph(false);
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void getLegendColors() {
        ProductionProgressColorDefProvider.getInstance(new ProductionProgressColorDefProvider.ColorsHelperListener() {
            @Override
            public void getLegendServerValues(ProductionProgressColorDefResponse colorDef, boolean legendServerValuesSuccess) {
                // Guards against the callback arriving after the fragment has been removed, when
                // getString and the context would not be usable.
                if (isAdded()) {
                    // On failure the chart is still drawn, but with no limits every column color
                    // falls back to black and the menu button stays hidden.
                    if (legendServerValuesSuccess) {
                        mAppColorsAndLimits = AppColorsAndLimits.setLegendServerValues(colorDef);
                        setView(departmentHourlyItems);
                        binding.menuBtn.setVisibility(View.VISIBLE);
                    } else {
                        setView(departmentHourlyItems);
                    }
                }
            }
        });
    }

    private void setView(ArrayList<DepartmentHourlyUnitsProducedItem> departmentHourlyGraph) {
        binding.title.setText(getString(R.string.machines_load_Bar));
        if (getContext() != null) {
            LineColumnBarHelper barChart = new LineColumnBarHelper(getContext());
            initDataInBarChart(barChart, departmentHourlyGraph);
            barChart.initOptions();
            // Old chart views are cleared first so repeated resumes do not stack charts.
            binding.container.removeAllViews();
            binding.container.addView(barChart.getChartView(getContext()));
            LanguageHelper.initLanguage(getContext());
        }

        // The dialog gets the limits held at click time, and adding it to the back stack lets Back
        // dismiss it.
        binding.menuBtn.setOnClickListener(view -> getChildFragmentManager()
                .beginTransaction()
                .add(MachinesLoadBarMenuDialog.newInstance(mAppColorsAndLimits, false), MachinesLoadBarMenuDialog.TAG)
                .addToBackStack(MachinesLoadBarMenuDialog.TAG)
                .commit());
    }

    private void initDataInBarChart(LineColumnBarHelper barChart, ArrayList<DepartmentHourlyUnitsProducedItem> departmentHourlyGraph) {
        // Must run before the loop so the maximum reflects the current items and limits.
        highGreenPercentage = findHighGreenPercentage(departmentHourlyGraph);
        ArrayList<String> xLabels = new ArrayList<>();
        ArrayList<Object[]> columnData = new ArrayList<>();
        ArrayList<Object[]> splineData = new ArrayList<>();
        ArrayList<String> columnColors = new ArrayList<>();
        for (DepartmentHourlyUnitsProducedItem item : departmentHourlyGraph) {
            xLabels.add(item.getHr());
            // Each point carries the raw OK count as its value, followed by formatted theoretical,
            // OK and percentage strings. For example, OK 45 and theoretical 50 give 45, "50",
            // "45.00" and "90.00".
            columnData.add(new Object[]{item.getUnitsProducedOK(),
                    CutNumber(item.getUnitsProducedTheoretically()),
                    CutNumber(item.getUnitsProducedOK()),
                    CutNumber(findPercentage(item.getUnitsProducedOK(), item.getUnitsProducedTheoretically()))});
            // Same layout as the column point, but with the theoretical count as the value, so the
            // spline shows the target line.
            splineData.add(new Object[]{item.getUnitsProducedTheoretically(),
                    CutNumber(item.getUnitsProducedTheoretically()),
                    CutNumber(item.getUnitsProducedOK()),
                    CutNumber(findPercentage(item.getUnitsProducedOK(), item.getUnitsProducedTheoretically()))});
            columnColors.add(findColor(findPercentage(item.getUnitsProducedOK(), item.getUnitsProducedTheoretically())));
        }

        barChart.setXLabels(xLabels);
        barChart.setColumnData(columnData);
        barChart.setSplineData(splineData);
        barChart.setColumnColors(columnColors);
    }

    /**
     * Values of 100 or more are rounded to whole numbers: 123.6 becomes "124". Smaller values keep
     * two decimals: 42.5 becomes "42.50". String.format uses the default locale, so the decimal
     * separator can differ between devices.
     */
    private String CutNumber(double number) {
        return number >= 100 ? String.valueOf(Math.round(number)) : String.format("%.2f", number);
    }

    private int findHighGreenPercentage(ArrayList<DepartmentHourlyUnitsProducedItem> depHourItems) {
        int high = 0;

        for (DepartmentHourlyUnitsProducedItem item : depHourItems) {
            double percentage = findPercentage(item.getUnitsProducedOK(), item.getUnitsProducedTheoretically());
            if (mAppColorsAndLimits != null && percentage > mAppColorsAndLimits.getHighLimit()) {
                if (percentage > high) {
                    // Truncated to int, so 112.9 is stored as 112.
                    high = (int) percentage;
                }
            }
        }

        return high;
    }

    private String findColor(double percentage) {
        // Returned when the legend was not loaded.
        if (mAppColorsAndLimits == null) return "#000000";
        // Bounds are exclusive, so a percentage exactly at the high or low limit gets the medium
        // color.
        if (percentage > mAppColorsAndLimits.getHighLimit())
            return mAppColorsAndLimits.getHighColor();
        else if (percentage < mAppColorsAndLimits.getLowLimit())
            return mAppColorsAndLimits.getLowColor();
        else return mAppColorsAndLimits.getMediumColor();
    }

    private HIColor getColorWithAlpha(String hex, double percentage) {
        int color = Color.parseColor(hex);
        int red = (color & 0xff0000) >> 16;
        int green = (color & 0x00ff00) >> 8;
        int blue = (color & 0x0000ff);
        return HIColor.initWithRGBA(red, green, blue, findStrength((int) percentage, hex));
    }

    private float findStrength(int percentage, String color) {
        float strength = 1;

        if (color.equals(mAppColorsAndLimits.getMediumColor())) {
            strength = 1;
        } else if (color.equals(mAppColorsAndLimits.getHighColor())) {
            // how opaque will the color be. between 0.1 to 1
            float maxVal = highGreenPercentage - mAppColorsAndLimits.getHighLimit();
            float currentVal = percentage - mAppColorsAndLimits.getHighLimit();

            strength = currentVal / maxVal;
        } else if (color.equals(mAppColorsAndLimits.getLowColor())) {
            // how opaque will the color be. between 0.1 to 1
            float maxVal = mAppColorsAndLimits.getLowLimit();
            float currentVal = percentage;

            strength = 1 - currentVal / maxVal;
        } else {
            strength = 0;
        }

        if (strength < 0.1) strength = 0.1f;

        return strength;
    }

    private double findPercentage(double unitsProducedOK, double unitsProducedTheoretically) {
        // A zero target counts as 100 when anything was produced and 0 otherwise, which avoids
        // division by zero. For example, OK 5 with theoretical 0 gives 100.
        if (unitsProducedTheoretically == 0) return unitsProducedOK > 0 ? 100 : 0;
        // For example, 30 OK out of 40 theoretical gives 75.0. There is no cap, so overproduction
        // such as 60 of 40 gives 150.0.
        return unitsProducedOK * 100 / unitsProducedTheoretically;
    }

}
