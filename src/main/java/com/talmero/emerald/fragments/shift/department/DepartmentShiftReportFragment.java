/*
 * Loads a units-produced insight for a department's current shift and draws it as a bar chart with
 * a legend. onCreateView reads the department, request name and status name from the arguments and
 * binds the views. It then asks RequestsManager for data between the shift's start and end times,
 * filtered by the department id. The success callback keeps the response and builds the chart from
 * it. Before charting, body rows whose machine id is missing from a non-empty persisted machine
 * filter are removed. The x-axis labels are the remaining machines' names, in English or the local
 * language as LanguageHelper decides.
 */
package com.talmero.emerald.fragments.shift.department;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.dialogs.FilterMachine;
import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.fragments.BaseFragment;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.GetUnitsProducedByStartTimeRequest;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterByRequest;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.BodyItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.GraphItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResultInsightsResponse;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.utils.ChartsHelpers.BarChartHelper;
import com.talmero.emerald.utils.InsightsParseDataHelper;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class DepartmentShiftReportFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in getExtras.
     */
    private static final String DEPARTMENT = "DEPARTMENT";
    private static final String REQUEST_NAME = "REQUEST_NAME";
    private static final String STATUS_NAME = "STATUS_NAME";

    private Department mDepartment;
    private String mRequestName;
    private String mStatusName;

    private ProgressBar mProgress;
    private LinearLayout mBarContainer;
    private RecyclerView mLegendsRecycler;


    /**
     * Read once, when the fragment object is constructed; its session id goes into the request.
     */
    private Site mSite = AccountManager.getInstance().getSelectedSite();

    private ArrayList<GraphItem> mGraphItems;
    private ResultInsightsResponse mAnswerResponse;

    /**
     * Both lists are created once per fragment and handed first to the parser, then to
     * BarChartHelper. Neither is cleared between builds.
     */
    private ArrayList<MachineName> mLegends = new ArrayList<>();
    private ArrayList<String> legendsThatTooltipFromZero = new ArrayList<>();

    public static DepartmentShiftReportFragment newInstance(Department department, String requestName, String statusName){
        Bundle bundle = new Bundle();
        DepartmentShiftReportFragment fragment = new DepartmentShiftReportFragment();

        bundle.putParcelable(DEPARTMENT, department);
        bundle.putString(REQUEST_NAME, requestName);
        bundle.putString(STATUS_NAME, statusName);

        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_department_shift_report, container, false);
        cleanViewParentBeforeCreate(view);
        
        // Arguments must be read first: findViews puts mStatusName into the title, and the request
        // needs mDepartment and the bound progress bar.
        getExtras();
        
        findViews(view);
        
        getInsightsAnswer();
        return view;
    }


    private void getExtras(){
        if(getArguments() != null){
            mDepartment = getArguments().getParcelable(DEPARTMENT);
            mRequestName = getArguments().getString(REQUEST_NAME);
            mStatusName = getArguments().getString(STATUS_NAME);
        }
    }


    private void findViews(View view){
        TextView title = view.findViewById(R.id.FDSR_status_name);
        title.setText(mStatusName);
        
        mProgress = view.findViewById(R.id.FDSR_progress);
        mBarContainer = view.findViewById(R.id.FDSR_bar_container);
        mLegendsRecycler = view.findViewById(R.id.FDSR_legend_recycler);
    }


    /**
     * The progress bar is shown first. If the department, its id or its current shift is null, no
     * request is sent and the progress bar keeps its state.
     */
    private void getInsightsAnswer(){
        mProgress.setVisibility(View.VISIBLE);

        if(mDepartment != null &&
                mDepartment.getID() != null &&
                mDepartment.getCurrentShift() != null){

            ArrayList<String> filterBy = new ArrayList<>();
            // The department id, as a string, is the only value of the "DepartmentIdFilter"
            // filter.
            filterBy.add(mDepartment.getID() + "");

            FilterByRequest filterByRequest = new FilterByRequest("DepartmentIdFilter", filterBy);

            GetUnitsProducedByStartTimeRequest unitsProducedByStartTimeRequest = new GetUnitsProducedByStartTimeRequest(mSite.getSessionId(),
                    mDepartment.getCurrentShift().getStartTime(), mDepartment.getCurrentShift().getEndTime(), new FilterByRequest[]{filterByRequest});


            // mRequestName is passed with the request, and initBar compares it again to decide how
            // to parse the answer.
            RequestsManager.getInstance().getUnitsProduced(unitsProducedByStartTimeRequest, mRequestName,
                    new RequestsManager.OnRequestManagerResponseListener<ResultInsightsResponse>() {
                        @Override
                        public void onRequestSucceed(ResultInsightsResponse result) {
                            // A fragment removed meanwhile has no context to build the chart with.
                            if(result != null && getContext() != null){
                                mAnswerResponse = result;
                                mProgress.setVisibility(View.GONE);
                                initBar();
                            }
                        }

                        @Override
                        public void onRequestFailed(ErrorObject error) {
                            // On failure only the spinner is hidden, and no chart is built.
                            mProgress.setVisibility(View.GONE);
                        }
                    });
        }
    }


    private void initBar(){

        if(mAnswerResponse != null && mAnswerResponse.getResponseDictionary() != null){

            MachineFilterEvent machineFilterEvent = PersistenceManager.getInstance().getMachineFilterEvent();

            ArrayList<Integer> filteredMachines;

            // The filter applies only when the persisted list holds at least one id; a null or
            // empty list keeps every row. For example, with filter [3, 7] and body rows for
            // machines 3, 5 and 7, the row for machine 5 is removed.
            if(machineFilterEvent != null && machineFilterEvent.getFilteredMachinesID() != null && machineFilterEvent.getFilteredMachinesID().size() >0){
                filteredMachines = machineFilterEvent.getFilteredMachinesID();

                // Iterator.remove edits the response's own body list in place, so the x-axis loop
                // below sees only the rows that were kept.
                Iterator<BodyItem> iterator = mAnswerResponse.getResponseDictionary().getBody().iterator();

                while (iterator.hasNext()){
                    BodyItem item = iterator.next();
                    if(!filteredMachines.contains(item.getMachineID())){
                        iterator.remove();
                    }
                }
            }

            // For any other request name, mGraphItems keeps its earlier value, which is null on
            // the first build, and is passed on unchanged.
            if("GetUnitsProducedByStartTime".equals(mRequestName)){
                mGraphItems = InsightsParseDataHelper.GetUnitsProducedByStartTime(mAnswerResponse.getResponseDictionary(), mLegends, legendsThatTooltipFromZero);
            }


            ArrayList<String> xAxis = new ArrayList<>();

            for (BodyItem item : mAnswerResponse.getResponseDictionary().getBody()){
                // One label per remaining body row, in body order.
                xAxis.add(LanguageHelper.defaultIsEng() ? item.getMachineEName() : item.getMachineLName());
            }


            // Comparison is on whenever the persisted compare-shift setting is non-zero.
            boolean comparable = PersistenceManager.getInstance().getCompareShift() != 0;
            InsightsItem insightsItem = new InsightsItem(4, comparable);
            FilterInsights filterInsights = new FilterInsights();
            filterInsights.setCompare(true);

            new BarChartHelper(getContext(),mBarContainer,null, null,
                    mLegendsRecycler, mGraphItems, insightsItem, null, xAxis, mLegends ,filterInsights,false, 3, legendsThatTooltipFromZero );
        }
    }

    /**
     * Returns true when no machine is checked, and also for an empty list.
     */
    private boolean allMachinesNotSelected(ArrayList<FilterMachine> filterMachines){
        for (FilterMachine machine : filterMachines){
            if(machine.isChecked()){
                return false;
            }
        }
        return true;
    }



}
