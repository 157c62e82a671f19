/*
 * Shows the answer to one insight question: it builds the question text with tappable values,
 * sends an insights request, turns the response into chart data and draws it into a container. The
 * request is built from the selected insight arguments, the shared time interval, the department
 * and the filter list. The response is parsed by insight name into graph items, a heat-map parser,
 * a column parser or a table, and the chart type is then picked by display type. State lives in
 * mInsightItem (selections), mFilterInsights (filters edited by the machine and event dialogs) and
 * mAnswerResponse (last answer). Changing a KPI, X-axis or label redraws from that cached answer;
 * other changes send a new request.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.InsightFullScreenActivity;
import com.talmero.emerald.adapters.DictionaryInsightAdapter;
import com.talmero.emerald.dialogs.EventTypeSelectionDialog;
import com.talmero.emerald.dialogs.MachineSelectionDialog;
import com.talmero.emerald.dialogs.SelectInsightsArgsDialog;
import com.talmero.emerald.dialogs.SelectInsightsKPIDialog;
import com.talmero.emerald.dialogs.SelectInsightsLabel;
import com.talmero.emerald.dialogs.SelectInsightsNumDialog;
import com.talmero.emerald.dialogs.SelectInsightsXAxisDialog;
import com.talmero.emerald.event.InsightTimeIntervalEvent;
import com.talmero.emerald.fragments.insights.GetCompleteShiftDetailsActivity;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.DateTuple;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.newInsights.basicColumn.BasicColumnParser;
import com.talmero.emerald.models.newInsights.basicColumn.QCFailedParametersParser;
import com.talmero.emerald.models.newInsights.basicColumn.ShiftsChangeDataParser;
import com.talmero.emerald.models.newInsights.bubblesMap.BubblesMapParser;
import com.talmero.emerald.models.newInsights.heatMap.HeatMatriceParser;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterByRequest;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsightItem;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.InsightsAnswerRequest;
import com.talmero.emerald.server.responses.getDepartmens.DepartmentsItem;
import com.talmero.emerald.server.responses.insightFilters.GetInsightFiltersResponse;
import com.talmero.emerald.server.responses.insightFilters.MachinesItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.AdditionalArgsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.BodyItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.EventFilter;
import com.talmero.emerald.server.responses.resultInsightsResponse.EventGroupFilter;
import com.talmero.emerald.server.responses.resultInsightsResponse.EventTypeFilter;
import com.talmero.emerald.server.responses.resultInsightsResponse.GraphItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.HeadersItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightArgs;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.KPIsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResultInsightsResponse;
import com.talmero.emerald.server.responses.resultInsightsResponse.TranslateItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.XAxisItem;
import com.talmero.emerald.utils.ChartsHelpers.BarChartHelper;
import com.talmero.emerald.utils.ChartsHelpers.BasicColumnHelper;
import com.talmero.emerald.utils.ChartsHelpers.CandleChartHelper;
import com.talmero.emerald.utils.ChartsHelpers.ChartHelper;
import com.talmero.emerald.utils.ChartsHelpers.DateAndCompareDateFormatter;
import com.talmero.emerald.utils.ChartsHelpers.GraphChartHelper;
import com.talmero.emerald.utils.ChartsHelpers.HeatMapBuilder;
import com.talmero.emerald.utils.ChartsHelpers.PieChartHelper;
import com.talmero.emerald.utils.InsightsParseDataHelper;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.SoftKeyboardUtil;
import com.talmero.emerald.utils.TimeUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is the callback target of each selection dialog it opens. The host activity must
 * implement OnAddToFavoritesClickListener, or onAttach throws. Callbacks that change a request
 * input (argument, number, machine, applied event filters) send a new request. Callbacks that
 * change only presentation (KPI, X-axis, label) rebuild the chart from the cached response.
 */
public class InsightsAnswerFragment extends BaseFragment implements View.OnClickListener, SelectInsightsArgsDialog.OnInsightArgsClickListener, SelectInsightsNumDialog.OnSelectedNumListener, SelectInsightsLabel.OnLabelSelectedListener, MachineSelectionDialog.OnInsightArgsClickListener, EventTypeSelectionDialog.OnEventTypeSelectionListener, SelectInsightsKPIDialog.OnInsightKPIClickListener, SelectInsightsXAxisDialog.OnInsightXAxisClickListener {

    public static final String ID = "ID";
    /**
     * These keys are matched against AdditionalArgsItem keys to find the second and third argument
     * lists. They are also the keys of the InsightArgs entries sent in the request's additional
     * args.
     */
    public static final String INSIGHT_ARG_2 = "InsightArg2";
    public static final String INSIGHT_ARG_3 = "InsightArg3";
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String IS_FROM_FAVORITES = "IS_FROM_FAVORITES";
    private static final String SELECTED_DEPARTMENT_ID = "SELECTED_DEPARTMENT_ID";
    private static final String SELECTED_TIME_INTERVAL = "SELECTED_TIME_INTERVAL";
    private static final String INSIGHT_ITEM = "INSIGHT_ITEM";
    private static final String IS_SMALL_WIDGET = "IS_SMALL_WIDGET";
    private static final String ARG = "ARG";
    private static final String DEPARTMENTS = "DEPARTMENTS";
    private static final String FILTER_INSIGHTS = "FILTER_INSIGHTS";
    /**
     * Label choices that addNames offers and that parse helpers receive as mLabel. L_NAME is the
     * starting label.
     */
    public static final String L_NAME = "LName";
    public static final String E_NAME = "EName";
    public static final String LOCAL_ID = "Local ID";
    public static final String CATALOG_ID = "Catalog ID";
    public static final String PRODUCT_ID = "Product ID";
    public static final String MOLD_ID = "Mold ID";
    /**
     * These and MACHINE_ID are passed as the grouping key to
     * InsightsParseDataHelper.getResponseDictionaryCollect, chosen per insight name in
     * setGraphItems.
     */
    public static final String REASON_ID = "REASON_ID";
    public static final String EVENT_GROUP = "EVENT_GROUP";
    public static final String EVENT = "EVENT";
    public static final String EVENT_ID = "EVENT_ID";
    public static final String GROUP_ID = "GROUP_ID";
    public static final String MACHINE_ID = "Machine ID";
    public static final String MACHINE_NAME = "Machine name";
    private View mView;
    /**
     * A value of 0 makes addSwitchFiltersToFilterRequest send a DepartmentIdFilter with an empty
     * value list.
     */
    private int mSelectedDepartmentID;
    private InsightsItem mInsightItem;
    private TextView mXLegend, mYLegend;
    private TextView mChangeLabels, mAddToFavorites;
    private OnAddToFavoritesClickListener mListener;
    private ProgressBar mProgress;
    private SelectInsightsLabel mLabelDialog;
    private RecyclerView mLegendRecycler;
    private ImageView mReset;
    private TextView mMarker;
    /**
     * Last successful answer. KPI, X-axis and label changes redraw from it without a new request,
     * and the span click handlers read their dialog lists from it.
     */
    private ResultInsightsResponse mAnswerResponse;
    private Calendar mStartDate, mEndDate;
    /**
     * Output of setGraphItems, handed to the chart helpers and to the full-screen activity.
     */
    private ArrayList<GraphItem> mGraphItems;
    private String[] mNames;
    private ImageButton fullScreenBtn;
    private DateAndCompareDateFormatter mFormatter;
    private TextView KPITitleTV;
    private BasicColumnParser basicColumnParser;
    /**
     * Set to false at the start of each request and to true when the answer arrives. While false,
     * the question spans and the full-screen button ignore taps.
     */
    private boolean isAllowClick;
    private boolean mIsFromFavorites;
    private HeatMatriceParser mHeatMatriceParser;
    private BubblesMapParser mBubblesMapParser;
    private boolean mIsSmallWidget;
    /**
     * Argument key used as the selected argument when the insight arrives without one.
     */
    private String mPredefineArg;
    private TextView mSelectedMachineTv;
    private List<MachinesItem> mMachines;
    /**
     * Machine whose id fills MachineIdFilter for display type 9. It defaults to the first machine
     * in the list.
     */
    private FilterInsightItem mSelectedMachine;
    private ArrayList<FilterInsightItem> mMachineFilterInsights;
    private List<DepartmentsItem> mDepartments;
    /**
     * Read once, when the fragment object is constructed. Its session id goes into each request.
     */
    private Site mSite = AccountManager.getInstance().getSelectedSite();
    /**
     * Both lists are passed into the parse helpers, which fill them, and then forwarded to the
     * chart helpers and the full-screen activity.
     */
    private ArrayList<Integer> mColors = new ArrayList<>();
    private ArrayList<MachineName> mLegends = new ArrayList<>();
    /**
     * Passed to the parse helpers and the heat-map parser. setAnswer resets it to the first entry
     * of mNames on each answer.
     */
    private String mLabel = L_NAME;
    /**
     * Each flag is true when the insight came in with that argument already selected. In that case
     * the user's later choice for it is not persisted.
     */
    private boolean isSelectedInsightArgs = false;
    private boolean isSelectedInsightArgs2 = false;
    private boolean isSelectedInsightArgs3 = false;
    private LinearLayout mQuestionContainer;
    /**
     * Shared output of setSpannableText and replaceString. Each caller reads it right after the
     * call, so building two texts must not interleave.
     */
    private SpannableString mSpannableString;
    /**
     * Fixed part of the KPI or X-axis line. initKpiTitle and initXAxisTitle append the chosen name
     * to it.
     */
    private String KPITitle;
    private ArrayList<String>   mEventTypeFilterValues;
    private ArrayList<String>   mEventFilterValues;
    private ArrayList<String>   mEventGroupFilterValues;
    private TextView mSelectedEventTypeTv;
    private LinearLayout mChartContainer;
    /**
     * Built by getMoldMaintenancePC and passed to the full-screen activity as the table cells.
     */
    private List<String> tableHeaders;
    private List<String> tableBody;
    private Spinner      mMachineSelectionSpinner;

    /**
     * Android needs a public no-argument constructor to recreate the fragment. Use newInstance to
     * create one with its inputs.
     */
    public InsightsAnswerFragment() {

    }

    /**
     * Working filter set owned by this fragment. It holds the machine and event filters the
     * dialogs edit, plus the compare and shift switches.
     */
    private FilterInsights mFilterInsights;

    /**
     * Writes each input to the arguments bundle so a recreated fragment can restore it. It also
     * sets departments, machine filters and the filter set on the new object directly, so machine
     * loading can start before the fragment is attached. A null insightsItem passes type 0, which
     * skips the machine fetch.
     */
    public static InsightsAnswerFragment newInstance(int departmentId, InsightsItem insightsItem, boolean isFromFavorites, List<DepartmentsItem> departments, GetInsightFiltersResponse response, FilterInsights filterInsights, boolean isSmallWidget, String predefineArg) {
        InsightsAnswerFragment fragment = new InsightsAnswerFragment();
        Bundle args = new Bundle();
        args.putInt(SELECTED_DEPARTMENT_ID, departmentId);
        args.putParcelable(INSIGHT_ITEM, insightsItem);
        args.putBoolean(IS_FROM_FAVORITES, isFromFavorites);
        args.putBoolean(IS_SMALL_WIDGET,isSmallWidget);
        args.putString(ARG,predefineArg);
        // putParcelableArrayList needs an ArrayList, so a List of another type is copied into one.
        args.putParcelableArrayList(DEPARTMENTS, departments != null ? new ArrayList<>(departments) : null);
        args.putParcelable(FILTER_INSIGHTS, filterInsights);
        fragment.setDepartments(departments);
        fragment.setInsightFilters(response, insightsItem != null ? insightsItem.getDisplayTypeID() : 0,departmentId);
        fragment.setFilterInsights(filterInsights);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes a fresh FilterInsights with its own list. Filters added later for machines and events
     * then do not grow the caller's list. The FilterByRequest objects are added as they are, not
     * copied. With a null source, the result has an empty list and the default flags.
     */
    private void setFilterInsights(FilterInsights filterInsights) {
        mFilterInsights = new FilterInsights();
        mFilterInsights.setFilterByRequests(new ArrayList<>());
        if(filterInsights != null && filterInsights.getFilterByRequests() != null)
        {
            mFilterInsights.getFilterByRequests().clear();
            for (FilterByRequest filterByRequest : filterInsights.getFilterByRequests()) {
                mFilterInsights.getFilterByRequests().add(filterByRequest);
            }
        }

        // The switch flags are copied only when a source exists, so each switch is read from the
        // caller's filters and not left at its default.
        if(filterInsights != null)
        {
            mFilterInsights.setCompare(filterInsights.isCompare());
            mFilterInsights.setmDeviationsRemoved(filterInsights.isDeviationRemoved());
            mFilterInsights.setmOnlyWorkingShifts(filterInsights.isOnlyWorkingShifts());
            mFilterInsights.setmStaticLimit(filterInsights.isStaticLimit());
            mFilterInsights.setmIsEndLine(filterInsights.ismIsEndLine());

        }
    }

    private void setDepartments(List<DepartmentsItem> departments) {
        mDepartments = departments;
    }

    /**
     * Fails fast at attach when the host activity does not implement the favorites callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAddToFavoritesClickListener) {
            mListener = (OnAddToFavoritesClickListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnAddToFavoritesClickListener");
        }
    }

    /**
     * Restores the inputs from the bundle, then loads the stored time interval. A later
     * InsightTimeIntervalEvent replaces that interval.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSelectedDepartmentID = getArguments().getInt(SELECTED_DEPARTMENT_ID);
            mInsightItem = getArguments().getParcelable(INSIGHT_ITEM);
            mIsFromFavorites = getArguments().getBoolean(IS_FROM_FAVORITES);
            mIsSmallWidget = getArguments().getBoolean(IS_SMALL_WIDGET);
            mPredefineArg = getArguments().getString(ARG);
            // a fragment the system rebuilt has its departments and filter only in the arguments
            if (mFilterInsights == null) {
                mDepartments = getArguments().getParcelableArrayList(DEPARTMENTS);
                setFilterInsights(getArguments().getParcelable(FILTER_INSIGHTS));
            }
        }
        DateTuple timeInterval = PersistenceManager.getInstance().getTimeInterval();
        setTimeInterval(timeInterval);
    }

    /**
     * Start and end come from the DateTuple as epoch milliseconds. New Calendar objects are
     * assigned instead of changing the old ones.
     */
    private void setTimeInterval(DateTuple timeInterval) {
        mStartDate = Calendar.getInstance();
        mEndDate = Calendar.getInstance();
        mStartDate.setTimeInMillis(timeInterval.getStart());
        mEndDate.setTimeInMillis(timeInterval.getEnd());
    }

    /**
     * Delivered only between onStart and onStop, while registered on the EventBus. It rebuilds the
     * question and requests the answer for the new dates. It does nothing more when no insight is
     * shown.
     */
    @Subscribe
    public void onUpdateTimeInterval(InsightTimeIntervalEvent event) {
        setTimeInterval(event.getTimeInterval());
        if (mInsightItem == null)
            return;
        setQuestion();
        getInsightsAnswer();
    }

    /**
     * Registration here is paired with unregister in onStop, so time-interval events reach only a
     * started fragment.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Picks the compact layout for a small widget. All setup runs only when an insight is present;
     * otherwise the bare layout is returned. The order matters. Views come first. Arguments are
     * selected before setQuestion, which shows their values, and before getInsightsAnswer, which
     * sends their keys. The machine list comes before the request so MachineIdFilter is in place.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mIsSmallWidget)
            mView = inflater.inflate(R.layout.fragment_insight_answer_smal, container, false);
        else
            mView = inflater.inflate(R.layout.fragment_insights_answer, container, false);
        if (mInsightItem != null) {
            cleanViewParentBeforeCreate(mView);
            findViews(mView);
            setSelectedInsightArgs();
            setSelectedInsightArgs2();
            setSelectedInsightArgs3();
            setMachineArgsList();
            setQuestion();
            getInsightsAnswer();
            initFavorite();
        }
        return mView;
    }

    /**
     * Only display type 9 uses a machine list. The name shown for each machine follows
     * LanguageHelper: English name or local name. The getContext check makes the call from
     * newInstance a no-op, since the fragment is not attached yet; onCreateView calls this again.
     * With no machines the list stays empty, mSelectedMachine stays null, and neither filter nor
     * machine line is added.
     */
    private void setMachineArgsList() {
        if(getContext() == null)
            return;
        if(mInsightItem.getDisplayTypeID() != 9)
            return;

        mMachineFilterInsights = new ArrayList<>();
        if (mMachines != null && mMachines.size() > 0) {
            for (MachinesItem item : mMachines) {
                String machineName = LanguageHelper.defaultIsEng()? item.getMachinename() : item.getMachinelname();
                mMachineFilterInsights.add(new FilterInsightItem(machineName, item.getId()));
            }
        }

        // A machine chosen earlier is kept across calls. Only a missing choice falls back to the
        // first machine.
        if(mSelectedMachine == null && mMachineFilterInsights.size() > 0)
            mSelectedMachine = mMachineFilterInsights.get(0);

        if(mSelectedMachine != null)
            setSingleMachineFilter(String.valueOf(mSelectedMachine.getId()));

        setMachineSelectionView();
    }

    /**
     * Runs after each successful answer. For each of the three event filter groups in the
     * response, it sets each item's selected flag from the values stored in mFilterInsights, so
     * the dialog opens on the current choice. Example: a stored filter holding "3", with items of
     * event types 3 and 5, marks 3 selected and 5 not. Values are compared as
     * String.valueOf(getEventType()) in all three groups.
     */
    private void setEventTypeArgsList() {
        if(getContext() == null || mAnswerResponse == null || mAnswerResponse.getResponseDictionary() == null)
            return;

        ArrayList<EventFilter> eventFilters = mAnswerResponse.getResponseDictionary().getEventFilters();
        ArrayList<EventTypeFilter> eventTypeFilters = mAnswerResponse.getResponseDictionary().getEventTypeFilters();
        ArrayList<EventGroupFilter> eventGroupFilters = mAnswerResponse.getResponseDictionary().getEventGroupFilters();
        int filtersCount = 0;

        if(eventFilters != null && eventFilters.size() > 0 && mFilterInsights != null){
            filtersCount++;
            FilterByRequest filterRequest = mFilterInsights.getFilterRequestByName("EventFilter");
            // The first time a group appears, a filter holding every item's value is added and
            // every item is shown as selected.
            if (filterRequest == null) {
                filterRequest = new FilterByRequest("EventFilter", new ArrayList<>());
                mFilterInsights.getFilterByRequests().add(filterRequest);
                for (EventFilter item: eventFilters) {
                    item.setSelected(true);
                    filterRequest.getFilterValues().add(String.valueOf(item.getEventType()));
                }
            }
            else{
                for (EventFilter item: eventFilters) {
                    item.setSelected(filterRequest.getFilterValues().contains(String.valueOf(item.getEventType())));
                }
            }
        }
        if(eventTypeFilters != null && eventTypeFilters.size() > 0 && mFilterInsights != null){
            filtersCount++;
            FilterByRequest filterRequest = mFilterInsights.getFilterRequestByName("EventTypeFilter");
            if (filterRequest == null) {
                filterRequest = new FilterByRequest("EventTypeFilter", new ArrayList<>());
                mFilterInsights.getFilterByRequests().add(filterRequest);
                for (EventTypeFilter item: eventTypeFilters) {
                    item.setSelected(true);
                    filterRequest.getFilterValues().add(String.valueOf(item.getEventType()));
                }
            }
            else{
                for (EventTypeFilter item : eventTypeFilters) {
                    item.setSelected(filterRequest.getFilterValues().contains(String.valueOf(item.getEventType())));
                }
            }
        }
        if(eventGroupFilters != null && eventGroupFilters.size() > 0 && mFilterInsights != null){
            filtersCount++;
            FilterByRequest filterRequest = mFilterInsights.getFilterRequestByName("EventGroupFilter");
            if (filterRequest == null) {
                filterRequest = new FilterByRequest("EventGroupFilter", new ArrayList<>());
                mFilterInsights.getFilterByRequests().add(filterRequest);
                for (EventGroupFilter item: eventGroupFilters) {
                    item.setSelected(true);
                    filterRequest.getFilterValues().add(String.valueOf(item.getEventType()));
                }
            }
            else{
                for (EventGroupFilter item : eventGroupFilters) {
                    item.setSelected(filterRequest.getFilterValues().contains(String.valueOf(item.getEventType())));
                }
            }
        }

        // The selection line is added only when at least one group came back.
        // setEventTypeSelectionView also needs EventTypeFilters to be non-null.
        if(filtersCount > 0){
            setEventTypeSelectionView();
        }
    }

    /**
     * Picks the main argument in this order: a selection the insight already has (recorded in
     * isSelectedInsightArgs), then mPredefineArg, then the first listed argument whose key is
     * among the persisted ids, then the first listed argument. Example: argument keys A, B, C with
     * persisted ids [B] gives B; persisted [X] gives A. A predefined argument leaves the flag
     * false, so a later user choice is still persisted.
     */
    private void setSelectedInsightArgs() {
        if (mInsightItem.getSelectedInsightArgs() != null) {
            isSelectedInsightArgs = true;
        } else if (mPredefineArg != null && !mPredefineArg.isEmpty()) {
            mInsightItem.setSelectedInsightArgs(new InsightArgs(mPredefineArg));
        } else if (mInsightItem.getInsightArgs() != null && mInsightItem.getInsightArgs().size() > 0) {
            ArrayList<String> ids = PersistenceManager.getInstance().getSelectedInsightArgs();
            if (ids != null) {
                for (InsightArgs insightArg : mInsightItem.getInsightArgs()) {
                    if (ids.contains(insightArg.getKey())) {
                        mInsightItem.setSelectedInsightArgs(insightArg);
                        return;
                    }
                }
                mInsightItem.setSelectedInsightArgs(mInsightItem.getInsightArgs().get(0));
            } else {
                mInsightItem.setSelectedInsightArgs(mInsightItem.getInsightArgs().get(0));
            }
        }
    }

    /**
     * Same order as the main argument, minus the predefined step, for the list stored under
     * INSIGHT_ARG_2. The null check on getListInsightArgsByKey guards the get(0) calls below.
     */
    private void setSelectedInsightArgs2() {
        if (mInsightItem.getSelectedInsightArgs2() != null) {
            isSelectedInsightArgs2 = true;
        } else if (mInsightItem.getAdditionalArgs() != null && mInsightItem.getAdditionalArgs().size() > 0 && getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_2) != null) {
            ArrayList<String> ids = PersistenceManager.getInstance().getSelectedInsightArgs2();
            if (ids != null) {
                for (InsightArgs insightArg : getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_2)) {
                    if (ids.contains(insightArg.getKey())) {
                        mInsightItem.setSelectedInsightArgs2(insightArg);
                        return;
                    }
                }
                mInsightItem.setSelectedInsightArgs2(getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_2).get(0));
            } else {
                mInsightItem.setSelectedInsightArgs2(getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_2).get(0));
            }
        }
    }

    /**
     * Mirrors setSelectedInsightArgs2 for the INSIGHT_ARG_3 list and its persisted ids.
     */
    private void setSelectedInsightArgs3() {
        if (mInsightItem.getSelectedInsightArgs3() != null) {
            isSelectedInsightArgs3 = true;
        } else if (mInsightItem.getAdditionalArgs() != null && mInsightItem.getAdditionalArgs().size() > 0 && getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_3) != null) {
            ArrayList<String> ids = PersistenceManager.getInstance().getSelectedInsightArgs3();
            if (ids != null) {
                for (InsightArgs insightArg : getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_3)) {
                    if (ids.contains(insightArg.getKey())) {
                        mInsightItem.setSelectedInsightArgs3(insightArg);
                        return;
                    }
                }
                mInsightItem.setSelectedInsightArgs3(getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_3).get(0));
            } else {
                mInsightItem.setSelectedInsightArgs3(getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_3).get(0));
            }
        }
    }

    /**
     * Returns the value list of the first item whose key matches and whose list is non-empty. It
     * returns null when none matches, so an empty list counts as absent and callers check for null
     * before get(0). The list passed in must not be null.
     */
    private List<InsightArgs> getListInsightArgsByKey(List<AdditionalArgsItem> list, String key) {
        List<InsightArgs> insightArgs = null;
        for (AdditionalArgsItem item : list) {
            if (item.getKey().equals(key) && item.getValue() != null && item.getValue().size() > 0) {
                insightArgs = item.getValue();
                break;
            }
        }
        return insightArgs;
    }

    /**
     * Looks up the views and wires clicks. The full-screen button starts disabled; setGraphType or
     * getMoldMaintenancePC enables it once something is drawn. The change-labels view is looked up
     * only when the insight allows X-axis changes. Otherwise mChangeLabels stays null, and
     * setAnswer touches it only under the same check.
     */
    private void findViews(View view) {
        mChartContainer = view.findViewById(R.id.FIA_chart_container);
        TextView title = view.findViewById(R.id.FIA_title);
        title.setText(mInsightItem.getTitle());
        fullScreenBtn = view.findViewById(R.id.FIA_full_btn);
        fullScreenBtn.setEnabled(false);
        fullScreenBtn.setOnClickListener(v -> {
            if (getActivity() == null)
                return;
            // The intent carries everything needed to redraw outside this fragment: dates, parsed
            // items, legends, colours, filters, table cells and, when present, the heat-map data,
            // column parser and targets.
            if (isAllowClick) {
                Intent intent = new Intent(getActivity(), InsightFullScreenActivity.class);
                intent.putExtra(InsightFullScreenActivity.EXTRA_START_DATE, mStartDate.getTimeInMillis());
                intent.putExtra(InsightFullScreenActivity.EXTRA_END_DATE, mEndDate.getTimeInMillis());
                intent.putExtra(InsightFullScreenActivity.EXTRA_GRAPH_ITEMS, mGraphItems);
                intent.putExtra(InsightFullScreenActivity.EXTRA_INSIGHT_ITEM, mInsightItem);
                intent.putExtra(InsightFullScreenActivity.EXTRA_LEGENDS, mLegends);
                intent.putExtra(InsightFullScreenActivity.EXTRA_FILTER_INSIGHTS, mFilterInsights);
                intent.putExtra(InsightFullScreenActivity.EXTRA_COLOR, mColors);
                intent.putExtra(InsightFullScreenActivity.EXTRA_TABLE_BODY, (ArrayList) tableBody);
                intent.putExtra(InsightFullScreenActivity.EXTRA_TABLE_HEADERS, (ArrayList) tableHeaders);
                if (mHeatMatriceParser != null)
                    intent.putExtra(InsightFullScreenActivity.EXTRA_MATRICE_DATA, mHeatMatriceParser.getHeatMatricesData());
                if (basicColumnParser != null)
                    intent.putExtra(InsightFullScreenActivity.EXTRA_QC_BAR_DATA, basicColumnParser);
                if(mAnswerResponse != null && mAnswerResponse.getResponseDictionary() != null)
                    intent.putExtra(InsightFullScreenActivity.EXTRA_TARGETS, mAnswerResponse.getResponseDictionary().getTargets());
                getActivity().startActivity(intent);
            }
        });
        mXLegend = view.findViewById(R.id.FIA_X_legend);
        mYLegend = view.findViewById(R.id.FIA_Y_legend);
        if (mInsightItem.isXAxisChange()) {
            mChangeLabels = view.findViewById(R.id.FIA_change_labels);
            mChangeLabels.setVisibility(View.VISIBLE);
            mChangeLabels.setOnClickListener(this);
        }
        mProgress = view.findViewById(R.id.FIA_progress);
        mAddToFavorites = view.findViewById(R.id.FIA_add_to_favorites);
        mAddToFavorites.setOnClickListener(this);
        mLegendRecycler = view.findViewById(R.id.FIA_recycler);
        mReset = view.findViewById(R.id.FIA_reset);
        mMarker = view.findViewById(R.id.FIA_marker);
        mQuestionContainer = view.findViewById(R.id.FIA_question_container);
    }

    /**
     * Opened from favorites, the button becomes a remove action. Otherwise an insight that is
     * already a favorite gets a grey, non-clickable button. onClick calls this again after adding.
     */
    private void initFavorite() {
        if (mIsFromFavorites) {
            if (getContext() != null)
                mAddToFavorites.setText(getContext().getResources().getString(R.string.remove_from_favorite));
        } else {
            if (mInsightItem.isFavorite()) {
                if (getContext() != null) {
                    mAddToFavorites.setTextColor(getContext().getResources().getColor(R.color.gray_light));
                    mAddToFavorites.setClickable(false);
                }
            }
        }
    }

    /**
     * Resets per-request state first: clicks off, a new legend list, progress shown, chart
     * cleared. The request is built even for GetCompleteShiftDetails, which does not send it; that
     * branch shows a button that builds its own request on tap. Building the request also runs
     * setSingleMachineFilter(null).
     */
    private void getInsightsAnswer() {
        isAllowClick = false;
        mLegends = new ArrayList<>();
        mProgress.setVisibility(View.VISIBLE);
        mChartContainer.removeAllViews();
        InsightsAnswerRequest request = getInsightsAnswerRequest();
        if(mInsightItem.getName().equals("GetCompleteShiftDetails"))
        {
            SoftKeyboardUtil.hideKeyboard(getActivity());
            isAllowClick = true;
            mProgress.setVisibility(View.GONE);
            setMoreDetailsFragment(getContext(), mChartContainer);
        }else {
            RequestsManager.getInstance().getInsightsAnswer(request, mInsightItem.getName(), new RequestsManager.OnRequestManagerResponseListener<ResultInsightsResponse>() {
                @Override
                public void onRequestSucceed(ResultInsightsResponse response) {
                    SoftKeyboardUtil.hideKeyboard(getActivity());
                    isAllowClick = true;
                    if (response != null) {
                        mAnswerResponse = response;
                        mProgress.setVisibility(View.GONE);
                        // The order matters. The formatter must exist before setGraphItems reads
                        // mFormatter. Shift types are sorted before parsing. initKPIs and
                        // initXAxis pick the default KPI and X-axis that parsing reads.
                        setAnswer();
                        setEventTypeArgsList();
                        mFormatter = getDateAndCompareDateFormatter();
                        InsightsParseDataHelper.sortShiftTypes(mAnswerResponse.getResponseDictionary());
                        initKPIs();
                        initXAxis();
                        setGraphItems();
                        setGraphType();
                    }
                }

                @Override
                public void onRequestFailed(ErrorObject error) {
                    mProgress.setVisibility(View.GONE);
                    setAnswer();
                    ChartHelper.setNoDataMessage(getContext(), mChartContainer, null);
                }
            });
        }
    }

    /**
     * Defaults the X-axis to the response's first entry only when none is chosen, so a user's pick
     * survives new requests. The title is refreshed either way.
     */
    private void initXAxis() {
        if (mAnswerResponse != null && mAnswerResponse.getResponseDictionary() != null) {
            if (mAnswerResponse.getResponseDictionary().getXAxis() != null && mAnswerResponse.getResponseDictionary().getXAxis().size() > 0) {
                if (mInsightItem.getSelectedInsightXAxis() == null) {
                    mInsightItem.setSelectedInsightXAxis(mAnswerResponse.getResponseDictionary().getXAxis().get(0));
                }
            }
            initXAxisTitle();
        }
    }

    /**
     * KPIs are tried before units produced. The second block fills only when nothing is chosen
     * yet, so when both lists come back the first KPI wins. Units-produced entries are stored
     * through the same KPI setter.
     */
    private void initKPIs() {
        if (mAnswerResponse != null && mAnswerResponse.getResponseDictionary() != null) {
            if (mAnswerResponse.getResponseDictionary().getKPIs() != null && mAnswerResponse.getResponseDictionary().getKPIs().size() > 0) {
                if (mInsightItem.getSelectedInsightKPI() == null) {
                    mInsightItem.setSelectedInsightKPI(mAnswerResponse.getResponseDictionary().getKPIs().get(0));
                }
            }if (mAnswerResponse.getResponseDictionary().getUnitsProduced() != null && mAnswerResponse.getResponseDictionary().getUnitsProduced().size() > 0) {
                if (mInsightItem.getSelectedInsightKPI() == null) {
                    mInsightItem.setSelectedInsightKPI(mAnswerResponse.getResponseDictionary().getUnitsProduced().get(0));
                }
            }
            initKpiTitle();
        }
    }

    /**
     * KPITitleTV exists only if setQuestion met an [insightKPIs] line. The text is the stored
     * prefix plus the chosen KPI's value, with the value made tappable. It opens the KPI list when
     * the response has one, otherwise the units-produced list.
     */
    private void initKpiTitle() {
        if (KPITitleTV != null && mInsightItem.getSelectedInsightKPI() != null) {
            String title = KPITitle + mInsightItem.getSelectedInsightKPI().getValue();
            if(mAnswerResponse.getResponseDictionary().getKPIs() != null){
                setSpannableText(title, mInsightItem.getSelectedInsightKPI().getValue(), "INSIGHT_KPI");
            }else if(mAnswerResponse.getResponseDictionary().getUnitsProduced() != null){
                setSpannableText(title, mInsightItem.getSelectedInsightKPI().getValue(), "UNITS_PRODUCED");
            }
            KPITitleTV.setText(mSpannableString);
        }
    }

    /**
     * Same as initKpiTitle for the X-axis line, using the chosen axis's display name as the
     * tappable part.
     */
    private void initXAxisTitle() {
        if (KPITitleTV != null && mInsightItem.getSelectedInsightXAxis() != null) {
            String title = KPITitle + mInsightItem.getSelectedInsightXAxis().getDisplayName();
            if(mAnswerResponse.getResponseDictionary().getXAxis() != null ){
                setSpannableText(title, mInsightItem.getSelectedInsightXAxis().getDisplayName(), "INSIGHT_X_AXIS");
            }
            KPITitleTV.setText(mSpannableString);
        }
    }

    /**
     * Day count and end date come from the fragment's interval via TimeUtils. Compare is sent only
     * when the filters and the insight both allow it. The main argument is the selected key, or
     * else the first listed key. Entries for INSIGHT_ARG_2 and INSIGHT_ARG_3 go into one list.
     * setAdditionalArgs receives that same list after each add, so the final request holds both.
     */
    private InsightsAnswerRequest getInsightsAnswerRequest() {
        InsightsAnswerRequest request = new InsightsAnswerRequest(mSite.getSessionId(), (int) TimeUtils.getDaysInterval(mStartDate, mEndDate), TimeUtils.getInsightsRequestDateFormat(mEndDate.getTime()));
        if(mFilterInsights != null) {
            // With display type 9 and an existing one-value machine filter, a null id leaves that
            // filter as it is.
            setSingleMachineFilter(null);
            request.setFilterByRequests(addSwitchFiltersToFilterRequest(), mFilterInsights.isOnlyWorkingShifts(), mFilterInsights.isCompare() && mInsightItem.isCompare());
        }

        if (mInsightItem.getSelectedInsightArgs() != null) {
            request.setInsightArg(mInsightItem.getSelectedInsightArgs().getKey());
        } else if (mInsightItem.getInsightArgs() != null && mInsightItem.getInsightArgs().size() > 0) {
            request.setInsightArg(mInsightItem.getInsightArgs().get(0).getKey());
        }
        List<InsightArgs> insightArgsList = new ArrayList<>();
        if (mInsightItem.getSelectedInsightArgs2() != null) {
            insightArgsList.add(new InsightArgs(INSIGHT_ARG_2, mInsightItem.getSelectedInsightArgs2().getKey()));
            request.setAdditionalArgs(insightArgsList);
        } else if (mInsightItem.getAdditionalArgs() != null && mInsightItem.getAdditionalArgs().size() > 0 && getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_2) != null) {
            insightArgsList.add(new InsightArgs(INSIGHT_ARG_2, getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_2).get(0).getKey()));
            request.setAdditionalArgs(insightArgsList);
        }
        if (mInsightItem.getSelectedInsightArgs3() != null) {
            insightArgsList.add(new InsightArgs(INSIGHT_ARG_3, mInsightItem.getSelectedInsightArgs3().getKey()));
            request.setAdditionalArgs(insightArgsList);
        } else if (mInsightItem.getAdditionalArgs() != null && mInsightItem.getAdditionalArgs().size() > 0 && getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_3) != null) {
            insightArgsList.add(new InsightArgs(INSIGHT_ARG_3, getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_3).get(0).getKey()));
            request.setAdditionalArgs(insightArgsList);
        }
        request.setTop(mInsightItem.getSelectedNum());
        return request;
    }

    // Single-machine insights keep exactly one value in the machine filter
    private void setSingleMachineFilter(String id){
        // Example: a MachineIdFilter holding ["4","7"] and id "9" becomes ["9"]. A filter holding
        // ["4"] with id null stays ["4"].
        if(mInsightItem.getDisplayTypeID() != 9)
            return;

        if(mFilterInsights == null || mFilterInsights.getFilterByRequests() == null)
            return;
        boolean exist = false;
        ArrayList<String> machineFilterValues = new ArrayList<>();
        for(FilterByRequest filter : mFilterInsights.getFilterByRequests()){
            if(filter.getFilterName().equals("MachineIdFilter")) {
                exist = true;
                if (filter.getFilterValues().size() != 1 || id != null) {
                    mFilterInsights.getFilterByRequests().remove(filter);
                    machineFilterValues.add(id);
                    FilterByRequest newFilter = new FilterByRequest("MachineIdFilter", machineFilterValues);
                    mFilterInsights.getFilterByRequests().add(newFilter);
                }
                // The loop stops right after removing and adding, so it never continues over the
                // list it just changed.
                break;
            }
        }
        if(!exist){
            machineFilterValues.add(id);
            FilterByRequest newFilter = new FilterByRequest("MachineIdFilter", machineFilterValues);
            mFilterInsights.getFilterByRequests().add(newFilter);
        }
    }

    /**
     * Adds or removes one value in the named filter without making duplicates. It only edits the
     * filter; the request is sent later from onApplyEventsFilters. The named filter must exist,
     * which setEventTypeArgsList makes sure of for each group in the answer.
     */
    private void setEventTypeFilter(String value, boolean isSelected, String filterName){
        if (mFilterInsights == null)
            return;
        FilterByRequest filterRequest = mFilterInsights.getFilterRequestByName(filterName);
        if (!isSelected) {
            if (filterRequest.getFilterValues().contains(value)) {
                filterRequest.getFilterValues().remove(value);
            }
        } else {
            if (!filterRequest.getFilterValues().contains(value)) {
                filterRequest.getFilterValues().add(value);
            }
        }
    }

    /**
     * The request is built when the button is tapped, so it reflects the selections at that
     * moment.
     */
    private void setMoreDetailsFragment(Context context, LinearLayout linearLayout) {
        if(context != null){
            View view = LayoutInflater.from(context).inflate(R.layout.insight_more_derails, null);
            view.findViewById(R.id.IMD_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetCompleteShiftDetailsActivity.startGetCompleteShiftDetailsActivity(getActivity(), getInsightsAnswerRequest(), mInsightItem);
                }
            });
            linearLayout.addView(view);
        }
    }

    /**
     * Works on a copy of the filter list, so the department, working-shift and end-of-line filters
     * go only into this request and do not pile up in mFilterInsights across requests. Example:
     * department 12 with only working shifts on gives the stored filters plus
     * DepartmentIdFilter["12"] and IsWorkingFilter["1"].
     */
    private ArrayList<FilterByRequest> addSwitchFiltersToFilterRequest(){
        ArrayList<FilterByRequest> filterRequests = new ArrayList<>(mFilterInsights.getFilterByRequests());
        ArrayList<String> departmentIds = new ArrayList<>();
        if (mSelectedDepartmentID != 0)
            departmentIds.add(String.valueOf(mSelectedDepartmentID));
        FilterByRequest filterByRequest = new FilterByRequest("DepartmentIdFilter", departmentIds);
        filterRequests.add(filterByRequest);

        if (mFilterInsights.isOnlyWorkingShifts()) {
            ArrayList<String> workingShifts = new ArrayList<>();
            workingShifts.add(String.valueOf(1));
            filterRequests.add(new FilterByRequest("IsWorkingFilter", workingShifts));
        }

        if (mFilterInsights.ismIsEndLine()) {
            ArrayList<String> endLine = new ArrayList<>();
            endLine.add(String.valueOf(1));
            filterRequests.add(new FilterByRequest("IsEndOfLineFilter", endLine));
        }
        return filterRequests;
    }

    /**
     * InsightsParseDataHelper first classifies the insight name as a dictionary-object or
     * dictionary response and parses it generically. Other names are switched on. Some names build
     * mGraphItems through a grouping key, some set a heat-map or column parser, and the mold
     * maintenance names draw a table at once. Unknown names show a no-data message.
     */
    private void setGraphItems() {
        if (mAnswerResponse != null) {
            if (InsightsParseDataHelper.checkIfResponseDictionaryOrObject(mInsightItem.getName()).equals("RESPONSE_IS_DICTIONARY_OBJECT")) {
                mGraphItems = InsightsParseDataHelper.getResponseDictionaryObject(getContext(),mAnswerResponse.getResponseDictionary(), mInsightItem, mFilterInsights, mColors, mDepartments, mMachines, mLegends, mLabel,mFormatter);
            }  else if (InsightsParseDataHelper.checkIfResponseDictionaryOrObject(mInsightItem.getName()).equals("RESPONSE_IS_DICTIONARY")) {
                mGraphItems = InsightsParseDataHelper.getResponseDictionary(getContext(),mAnswerResponse.getResponseDictionary(), mInsightItem, mFilterInsights, mFormatter, mColors, mDepartments, mMachines, mLabel, mLegends);
            } else {
                switch (mInsightItem.getName()) {
                    case "GetWaterfallOEE":
                    case "GetFactoryWaterfallOEE": {
                        getCandleItems();
                    }
                    break;
                    case "GetMoldMaintenancePC": {
                        getMoldMaintenancePC(true);
                        break;
                    }
                    case "GetMoldMaintenance": {
                        getMoldMaintenancePC(false);
                        break;
                    }

                    case "GetMachinesByEventGroups":
                    case "GetMachinesByEventReasons": {
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(mAnswerResponse.getResponseDictionary(), mInsightItem, mLegends, mDepartments, mMachines, MACHINE_ID);
                        break;
                    }
                    case "GetFactoryRejectsDistribution":
                    case "GetMachineRejectsDistribution":
                    case "GetRejectsBy":
                    case "GetFactoryRejectsBy": {
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(mAnswerResponse.getResponseDictionary(), mInsightItem, mLegends, mDepartments, mMachines, REASON_ID);
                        break;
                    }
                    case "GetQCFailedParameters": {
                        basicColumnParser = new QCFailedParametersParser(mAnswerResponse.getResponseDictionary(), mInsightItem);
                        break;
                    }
                    case "GetShiftsChangeData": {
                        basicColumnParser = new ShiftsChangeDataParser(mAnswerResponse.getResponseDictionary(), mInsightItem);
                        break;
                    }
                    case "GetFactoryEventReasonsPerPeriod":
                    case "GetEventReasonsPerPeriod": {
                        // The display format is written into the insight itself, so the chart
                        // helpers and the full-screen intent see it too.
                        mInsightItem.setDisplayFormat("782");
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(mAnswerResponse.getResponseDictionary(), mInsightItem, mLegends, mDepartments, mMachines, EVENT);
                        break;
                    }
                    case "GetEventReasonsByMachine":
                    case "GetEventReasonsByDepartmentNoCalendar":
                    case "GetEventReasonsByMachineNoCalendar": {
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(mAnswerResponse.getResponseDictionary(), mInsightItem, mLegends, mDepartments, mMachines, EVENT);
                        break;
                    }
                    case "GetFactoryEventGroupsPerPeriod": {
                        mInsightItem.setDisplayFormat("781");
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(mAnswerResponse.getResponseDictionary(), mInsightItem, mLegends, mDepartments, mMachines, EVENT_GROUP);
                        break;
                    }
                    case "GetLineMachineEventGroupsByRoot": {
                        mInsightItem.setDisplayFormat("795");
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(mAnswerResponse.getResponseDictionary(), mInsightItem, mLegends, mDepartments, mMachines, EVENT_GROUP);
                        break;
                    }
                    case "GetLineMachineEventsByRoot": {
                        mInsightItem.setDisplayFormat("795");
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(mAnswerResponse.getResponseDictionary(), mInsightItem, mLegends, mDepartments, mMachines, EVENT);
                        break;
                    }

                    case "GetEventGroupsPerPeriod": {
                        mInsightItem.setDisplayFormat("782");
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(mAnswerResponse.getResponseDictionary(), mInsightItem, mLegends, mDepartments, mMachines, EVENT_GROUP);
                        break;
                    }
                    case "GetEventGroupsByMachine": {
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(mAnswerResponse.getResponseDictionary(), mInsightItem, mLegends, mDepartments, mMachines, GROUP_ID);
                        break;
                    }
                    case "GetEventGroupsByDepartment": {
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(mAnswerResponse.getResponseDictionary(), mInsightItem, mLegends, mDepartments, mMachines, "");
                        break;
                    }

                    // Nothing is built here, so setGraphType draws only if output from an earlier
                    // parse is still held.
                    case "GetControllerUserHistory": {
                        break;
                    }
                    case "GetGoodUnitsProducedByWorker":
                    case "GetGoodUnitsProducedByProduct":
                    case "GetGoodUnitsProducedByMachine":
                    case "GetKPIMeasuresGrouped":
                    case "GetUnitsProducedGrouped": {
                        mHeatMatriceParser = new HeatMatriceParser(getContext(), mAnswerResponse.getResponseDictionary(), mInsightItem, mLabel, mLegendRecycler);
                        break;
                    }
                    case "GetKPIMeasuresByPeriod": {
                        mHeatMatriceParser = new HeatMatriceParser(getContext(), mAnswerResponse.getResponseDictionary(), mInsightItem, mLabel, mLegendRecycler);
                        break;
                    }
                    case "GetKPIMeasuresByMachine": {
                        mHeatMatriceParser = new HeatMatriceParser(getContext(), mAnswerResponse.getResponseDictionary(), mInsightItem, mLabel, mLegendRecycler);
                        break;
                    }
                    default: {
                        ChartHelper.setNoDataMessage(getContext(), mChartContainer, null);
                        break;
                    }
                }
            }
        }
    }

    // Waterfall steps: each loss starts where the previous bar ended
    private void getCandleItems() {
        // Needs a first body row with TotalTime; otherwise mGraphItems is left unchanged. In each
        // GraphItem, the second argument is where the bar starts and the third is its size.
        // Example: TotalTime 100 and NonWorkingShiftTime 20 give available 80. Planned 10 starts
        // at 80, Idle 5 starts at 70, and planned production is 65.
        if (mAnswerResponse.getResponseDictionary() != null && mAnswerResponse.getResponseDictionary().getBody() != null && mAnswerResponse.getResponseDictionary().getBody().size() > 0 && mAnswerResponse.getResponseDictionary().getBody().get(0).getTotalTime() != null) {
            BodyItem item = mAnswerResponse.getResponseDictionary().getBody().get(0);
            ArrayList<TranslateItem> translate = mAnswerResponse.getResponseDictionary().getTranslate();
            mGraphItems = new ArrayList<>();
            mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("TotalTime", translate), item.getTotalTime().floatValue(), item.getTotalTime().floatValue(), Color.rgb(0, 128, 255), "TotalTime"));
            mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("NonWorkingShiftTime", translate), item.getTotalTime().floatValue(), item.getNonWorkingShiftTime().floatValue(), Color.rgb(166, 169, 171), "NonWorkingShiftTime"));
            mGraphItems.add(new GraphItem(getStringSafe(R.string.available_time), item.getTotalTime().floatValue() - item.getNonWorkingShiftTime().floatValue(), item.getTotalTime().floatValue() - item.getNonWorkingShiftTime().floatValue(), Color.rgb(0, 128, 255), getStringSafe(R.string.available_time)));
            mGraphItems.add(new GraphItem(getStringSafe(R.string.calendar_event), item.getTotalTime().floatValue() - item.getNonWorkingShiftTime().floatValue(), item.getPlanned(), Color.rgb(69, 69, 69), "Planned"));
            mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("Idle", translate), item.getTotalTime().floatValue() - item.getNonWorkingShiftTime().floatValue() - item.getPlanned(), item.getIdle(), Color.rgb(69, 69, 69), "Idle"));
            mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("PlannedProductionTime", translate), item.getTotalTime().floatValue() - item.getNonWorkingShiftTime().floatValue() - item.getPlanned() - item.getIdle(), item.getTotalTime().floatValue() - item.getNonWorkingShiftTime().floatValue() - item.getPlanned() - item.getIdle(), Color.rgb(0, 128, 255), "ProductionTime"));
            // Setup starts at the top of the planned-production bar. Each loss after it starts at
            // the previous bar's start minus its size. With Setup 8, ShortStops starts at 65 − 8 =
            // 57.
            mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("Setup", translate), mGraphItems.get(mGraphItems.size() - 1).getValue(), item.getSetup(), Color.rgb(65, 24, 105), "Setup"));
            // Zero-sized losses are skipped, so the next bar chains from whichever bar was added
            // last.
            if (item.getShortStops().floatValue() != 0)
                mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("ShortStops", translate), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), item.getShortStops().floatValue(), Color.rgb(224, 110, 92), "ShortStops"));
            // For insight 205, extra body fields not in that insight's fixed list are inserted as
            // loss bars here, after ShortStops.
            if(mInsightItem.getID()==205 ) {
                initFieldsChange(item, mInsightItem.getID(), mGraphItems, translate);
            }
            if (item.getOperation().floatValue() != 0)
                mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("Operation", translate), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), item.getOperation().floatValue(), Color.rgb(224, 110, 92), "Operation"));
            if (item.getMachineStop().floatValue() != 0)
                mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("Machine Stop", translate), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), item.getMachineStop().floatValue(), Color.rgb(224, 110, 92), "Machine Stop"));
            if (item.getMalfunction().floatValue() != 0)
                mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("Malfunction", translate), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), item.getMalfunction().floatValue(), Color.rgb(224, 110, 92), "Malfunction"));
            if (item.getNoCommunication() != 0)
                mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("NoCommunication", translate), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), item.getNoCommunication(), Color.rgb(224, 110, 92), "NoCommunication"));
            if (item.getUnreported() != 0)
                mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("Unreported", translate), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), item.getUnreported(), Color.rgb(224, 110, 92), "Unreported"));
            // The runtime bar is what is left after the stop losses. Its start and size are equal,
            // so it stands as a full column.
            mGraphItems.add(new GraphItem(getStringSafe(R.string.production_time), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), Color.rgb(0, 128, 255), getStringSafe(R.string.runtime)));
            // RateTimeLost starts at the runtime bar's top, not at start minus size, because that
            // bar is a full column whose start equals its height.
            if (item.getRateTimeLost().floatValue() != 0)
                mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("RateTimeLost", translate), mGraphItems.get(mGraphItems.size() - 1).getValue(), item.getRateTimeLost().floatValue(), Color.rgb(163, 200, 254), "RateTimeLost"));
            if (item.getCavitiesEfficiencyLostPC() != 0)
                mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("CavitiesEfficiencyLostPC", translate), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), item.getCavitiesEfficiencyLostPC(), Color.rgb(163, 200, 254), "CavitiesEfficiencyLostPC"));
            if (item.getQualityTimeLost().floatValue() != 0)
                mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("QualityTimeLost", translate), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), item.getQualityTimeLost().floatValue(), Color.rgb(163, 200, 254), "QualityTimeLost"));
            // For insight 205 the final PE bar also carries good and theoretical unit counts and
            // the translated PE label.
            if(mInsightItem.getID()==205 ) {
                GraphItem it = new GraphItem(InsightsParseDataHelper.getTranslation("PE", translate), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), Color.rgb(0, 128, 255), "PE");
                it.setUnitsProducedOK(item.getUnitsProducedOK());
                it.setUnitsProducedTheoretically(item.getUnitsProducedTheoretically());
                it.setPEString(InsightsParseDataHelper.getTranslation("PE", translate));
                mGraphItems.add(it);
            }else
                mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation("PE", translate), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), Color.rgb(0, 128, 255), "PE"));
        }
    }

    /**
     * Walks the body's field map in the map's iteration order. Each field not in the fixed list
     * for this id becomes a loss bar chained from the last bar. A value that is not a Double, or
     * is null, makes the cast fail and is drawn as 0.
     */
    private void initFieldsChange(BodyItem item, int mID,ArrayList<GraphItem> mGraphItems,  ArrayList<TranslateItem> translate ) {
        String [] fixedFields= InsightsParseDataHelper.initFixedFields(mID);
        for (Map.Entry<String,Object> entry : item.getAllInsightField().entrySet()) {
            if(!Arrays.asList(fixedFields).contains(entry.getKey())){
                float value;
                try{
                 value = ((Double)entry.getValue()).floatValue();
                }catch (Exception e){
                 value = 0;
                }
                mGraphItems.add(new GraphItem(InsightsParseDataHelper.getTranslation(entry.getKey(), translate), mGraphItems.get(mGraphItems.size() - 1).getValue() - mGraphItems.get(mGraphItems.size() - 1).getSecondValue(), value, Color.rgb(224, 110, 92), entry.getKey()));
            }
        }
    }
    /**
     * getString throws when the fragment is not attached to a context. Parsing after detach then
     * gets "" and does not crash.
     */
    private String getStringSafe(int stringId){
        try {
            return getString(stringId);
        }catch (Exception e){
            return "";
        }
    }

    /**
     * When the selected argument key is "696" and the body has rows, the date range comes from the
     * Day fields of the first and last rows, parsed with the pattern below. A missing day or a
     * parse failure falls back to the fragment's own interval.
     */
    private DateAndCompareDateFormatter getDateAndCompareDateFormatter() {
        DateAndCompareDateFormatter formatter;
        if(mInsightItem.getSelectedInsightArgs() != null && mInsightItem.getSelectedInsightArgs().getKey().equals("696") && mAnswerResponse.getResponseDictionary() != null && mAnswerResponse.getResponseDictionary().getBody() != null && mAnswerResponse.getResponseDictionary().getBody().size() > 0){
            ArrayList<BodyItem> bodyItemArrayList = mAnswerResponse.getResponseDictionary().getBody();
            Calendar startDate;
            Calendar endDate;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
            try {
                startDate = GregorianCalendar.getInstance();
                startDate.setTime(simpleDateFormat.parse(bodyItemArrayList.get(0).getDay()));

                endDate = GregorianCalendar.getInstance();
                endDate.setTime(simpleDateFormat.parse(bodyItemArrayList.get(bodyItemArrayList.size()-1).getDay()));
                formatter = new DateAndCompareDateFormatter(getContext(), startDate, endDate).convert();
            } catch (NullPointerException | ParseException e) {
                e.printStackTrace();
                formatter = new DateAndCompareDateFormatter(getContext(), mStartDate, mEndDate).convert();
            }
        }else
            formatter = new DateAndCompareDateFormatter(getContext(), mStartDate, mEndDate).convert();
        return formatter;
    }

    /**
     * Draws only when some parsed output exists, and picks the chart by display type. This
     * formatter is built from the fragment's interval and is separate from mFormatter. Display
     * types not listed here draw nothing.
     */
    private void setGraphType() {
        if (mGraphItems != null || mHeatMatriceParser != null || basicColumnParser != null) {
            DateAndCompareDateFormatter formatter = new DateAndCompareDateFormatter(getContext(), mStartDate, mEndDate).convert();
            switch (mInsightItem.getDisplayTypeID()) {
                case 1:
                case 7: {
                    fullScreenBtn.setEnabled(true);
                    new GraphChartHelper(getContext(), mLegendRecycler, mReset, mMarker, mChartContainer, mGraphItems, mInsightItem,mFilterInsights, mLegends,mIsSmallWidget);
                    break;
                }
                case 2:
                case 3:
                case 4:
                case 8:
                case 9: {
                        fullScreenBtn.setEnabled(true);
                    // For insights 236 and 240 a column chart is drawn from basicColumnParser. The
                    // first else below belongs to the bar-data check, the second to this id check.
                    if(mInsightItem.getID()==236||mInsightItem.getID()==240)
                        if (basicColumnParser.getBarData() != null) {
                            if (getContext() != null) {
                                BasicColumnHelper basicBarHelper = new BasicColumnHelper(mInsightItem.getSelectedInsightArgs().getKey(), mInsightItem.getID(), getContext());
                                basicBarHelper.setXLabels(basicColumnParser.getXLabels());
                                basicBarHelper.setData(basicColumnParser.getBarData());
                                basicBarHelper.initOptions();
                                mChartContainer.addView(basicBarHelper.getChartView(getContext()));
                            }
                        } else {
                            if (getContext() != null)
                                ChartHelper.setNoDataMessage(getContext(), mChartContainer, null);
                        }
                    else
                    new BarChartHelper(getContext(), mChartContainer, mReset, mMarker, mLegendRecycler, mGraphItems, mInsightItem, formatter, null, mLegends,mFilterInsights,mIsSmallWidget, 0, null);
                    break;
                }
                case 5: {
                    fullScreenBtn.setEnabled(true);
                     new PieChartHelper(getContext(), mGraphItems, mInsightItem, mChartContainer, mLegendRecycler,mColors,mIsSmallWidget);
                    break;
                }
                // Heat-map data is prepared through a callback. The button is enabled and the view
                // is built there, and the context check drops the result if the fragment has
                // detached by then.
                case 11: {
                    mHeatMatriceParser.getHeatMatricesDataAsync(heatMatricesData -> {
                        fullScreenBtn.setEnabled(true);

                        if (getContext() != null) {
                            HeatMapBuilder heatMapBuilder = new HeatMapBuilder(getContext(), mInsightItem.getID());
                        heatMapBuilder.setXLabels(heatMatricesData.getXLabels());
                        heatMapBuilder.setYLabels(heatMatricesData.getYLabels());
                        heatMapBuilder.setHeatmapData(heatMatricesData.getHeatMapData());
                        heatMapBuilder.setKeys(HeatMatriceParser.getKeys(mInsightItem.getID()));
                        heatMapBuilder.initOptions();
                        mChartContainer.addView(heatMapBuilder.getChartView());
                    }
                });
                    break;
                }
                case 10: {
                    fullScreenBtn.setEnabled(true);
                    new CandleChartHelper(getContext(), mGraphItems, mInsightItem, mChartContainer, mLegendRecycler, mColors, mAnswerResponse.getResponseDictionary().getTargets(),mIsSmallWidget);
                    break;
                }
            }
        }
    }

    /**
     * Builds a header grid and a body grid that both use the header count as their column count,
     * so body cells wrap into rows of that width. The table is added only when headers exist. The
     * cell lists are kept for the full-screen activity.
     */
    private void getMoldMaintenancePC(boolean isShowCircleProgress) {
        if (mAnswerResponse.getResponseDictionary() != null && getActivity() != null && isAdded()) {
            View tableView = getLayoutInflater().inflate(R.layout.dictionary_table, null);
            RecyclerView tableHeadersRecycler = tableView.findViewById(R.id.DT_recycler_table_headers);
            RecyclerView tableRecycler = tableView.findViewById(R.id.DT_recycler_table);

            tableHeaders = getDictionaryHeaders();
            tableBody = getDictionaryBody(isShowCircleProgress);
            sortDictionaryHeaders();

            int tableCount = tableHeaders.size();
            if (tableCount > 0) {
                tableHeadersRecycler.setLayoutManager(new GridLayoutManager(getContext(), tableCount));
                tableRecycler.setLayoutManager(new GridLayoutManager(getContext(), tableCount));
                DictionaryInsightAdapter tableHeaderAdapter = new DictionaryInsightAdapter(getContext(), tableHeaders);
                DictionaryInsightAdapter tableBodyAdapter = new DictionaryInsightAdapter(getContext(), tableBody);
                tableRecycler.setAdapter(tableBodyAdapter);
                tableHeadersRecycler.setAdapter(tableHeaderAdapter);
                mChartContainer.addView(tableView);

                fullScreenBtn.setEnabled(true);
            }
        }
    }

    /**
     * With cycle progress, each row gives two cells: ID, and progress formatted to at most two
     * decimals (3.14159 becomes "3.14"). Otherwise each row gives seven cells. The cells per row
     * must match the header count for the grid to line up.
     */
    private List<String> getDictionaryBody(boolean isShowCircleProgress) {
        List<String> tableBody = new ArrayList<>();
        if (mAnswerResponse.getResponseDictionary().getBody() != null) {
            for (BodyItem bodyItem : mAnswerResponse.getResponseDictionary().getBody()) {
                if (isShowCircleProgress) {
                    tableBody.add(String.valueOf(bodyItem.getID()));
                    tableBody.add(new DecimalFormat("##.##").format(bodyItem.getCycleProgress()));
                } else {
                    tableBody.add(String.valueOf(bodyItem.getID()));
                    tableBody.add(bodyItem.getDisplayName());
                    tableBody.add(bodyItem.getLocalID());
                    tableBody.add(bodyItem.getStartDate());
                    tableBody.add(bodyItem.getEndDate());
                    tableBody.add(bodyItem.getDurationDays());
                    tableBody.add(bodyItem.getDurationHr());
                }
            }
        }
        return tableBody;
    }

    /**
     * Header fields named "id" and "displayname" are left out of the shown header cells.
     */
    private List<String> getDictionaryHeaders() {
        List<String> tableHeaders = new ArrayList<>();
        if (mAnswerResponse.getResponseDictionary().getHeaders() != null) {
            for (HeadersItem headersItem : mAnswerResponse.getResponseDictionary().getHeaders()) {
                if (!headersItem.getFieldname().equals("id") && !headersItem.getFieldname().equals("displayname")) {
                    tableHeaders.add(headersItem.getDisplayname());
                }
            }
        }
        return tableHeaders;
    }

    /**
     * Sorts the response's own header list in place by ascending displayorder.
     */
    private void sortDictionaryHeaders() {
        if (mAnswerResponse.getResponseDictionary().getHeaders() == null)
            return;
        Collections.sort(mAnswerResponse.getResponseDictionary().getHeaders(), new Comparator<HeadersItem>() {
            @Override
            public int compare(HeadersItem o1, HeadersItem o2) {
                if (o1.getDisplayorder() == o2.getDisplayorder()) {
                    return 0;
                } else {
                    return o1.getDisplayorder() < o2.getDisplayorder() ? -1 : 1;
                }
            }
        });
    }

    /**
     * Uses the English text unless the default language is Hebrew, then the local text. Each line
     * becomes a TextView; lines containing "[]" are skipped. At most one of the argument, KPI or
     * X-axis tokens is handled per line, in this order. [num] is then replaced in the resulting
     * text. Example: "Show [insightArg]" with value "OEE" becomes "Show \nOEE", with "OEE" bold,
     * coloured and tappable.
     */
    private void setQuestion() {
        if (getContext() != null) {
            String question;
            if(!LanguageHelper.defaultIsHebrew())
                question = mInsightItem.getEName();
            else
                question = mInsightItem.getLName();
            if (question != null) {
                // Runs again on every selection change, so old lines are removed first. The
                // machine line goes too, and setMachineSelectionView below re-adds it because it
                // no longer has a parent.
                if (mQuestionContainer.getChildCount() > 0) mQuestionContainer.removeAllViews();
                String[] questions = question.split("\n");
                for (String q : questions) {
                    if (!q.contains("[]")) {
                        TextView questionTV = getTextView();
                        mSpannableString = new SpannableString(q);
                        if (q.contains("[insightArg]") && mInsightItem.getSelectedInsightArgs() != null) {
                            replaceString(q, "[insightArg]", mInsightItem.getSelectedInsightArgs().getValue(), "INSIGHT_ARGS");
                        } else if (q.contains("[insightArg2]") && mInsightItem.getSelectedInsightArgs2() != null) {
                            replaceString(q, "[insightArg2]", mInsightItem.getSelectedInsightArgs2().getValue(), "INSIGHT_ARGS2");
                        } else if (q.contains("[insightArg3]") && mInsightItem.getSelectedInsightArgs3() != null) {
                            replaceString(q, "[insightArg3]", mInsightItem.getSelectedInsightArgs3().getValue(), "INSIGHT_ARGS3");
                        } else if (q.contains("[insightKPIs]")) {
                            // The KPI and X-axis tokens are replaced by a space for now.
                            // initTitleTV keeps this TextView and text so the chosen name can be
                            // filled in once the answer arrives.
                            replaceString(q, "[insightKPIs]", " ", "INSIGHT_KPI");
                            initTitleTV(questionTV);
                        }else if (q.contains("[XAxis]")) {
                            replaceString(q, "[XAxis]", " ", "INSIGHT_X_AXIS");
                            initTitleTV(questionTV);
                        }
                        replaceString(mSpannableString.toString(), "[num]", mInsightItem.getSelectedNum(), "NUM");
                        questionTV.setText(mSpannableString);
                        questionTV.setMovementMethod(LinkMovementMethod.getInstance());
                        mQuestionContainer.addView(questionTV);
                    }
                }
                setMachineSelectionView();
            }
        }
    }

    /**
     * For insight 239 the kept prefix is only a line break, so the title shows just the chosen
     * name on its own line.
     */
    private void initTitleTV(TextView questionTV) {
        KPITitleTV = questionTV;
        KPITitle = mSpannableString.toString();
        if(mInsightItem.getID() == 239)
        {
            KPITitle = "\n";
        }
    }

    /**
     * One TextView is reused for the machine line. It is added only when it has no parent, so
     * repeated calls do not duplicate it. The text is the title, a line break and the machine
     * name, with the name tappable.
     */
    private void setMachineSelectionView(){
        if(mInsightItem.getDisplayTypeID() != 9 || mSelectedMachine == null)
            return;

        if(mSelectedMachineTv == null)
            mSelectedMachineTv = getTextView();
        setSpannableText(getString(R.string.machine_title) + "\n" + mSelectedMachine.getName(), mSelectedMachine.getName(), "MACHINE_SELECTION");
        mSelectedMachineTv.setText(mSpannableString);
        mSelectedMachineTv.setMovementMethod(LinkMovementMethod.getInstance());
        if(mSelectedMachineTv.getParent() == null)
            mQuestionContainer.addView(mSelectedMachineTv);
    }

    /**
     * Same reuse as the machine line. The literal word "select" is the tappable part that opens
     * the event filter dialog.
     */
    private void setEventTypeSelectionView(){
        if(mAnswerResponse.getResponseDictionary().getEventTypeFilters() == null)
            return;

        if(mSelectedEventTypeTv == null)
            mSelectedEventTypeTv = getTextView();
        setSpannableText(getString(R.string.event_type) + "\n" + "select", "select", "EVENT_TYPE_SELECTION");
        mSelectedEventTypeTv.setText(mSpannableString);
        mSelectedEventTypeTv.setMovementMethod(LinkMovementMethod.getInstance());
        if(mSelectedEventTypeTv.getParent() == null)
            mQuestionContainer.addView(mSelectedEventTypeTv);
    }

    /**
     * When the token is absent or the value is null, mSpannableString is left as the caller set
     * it. The value is put on a new line in place of the token.
     */
    private void replaceString(String target, String toReplace, String replacement, String tag) {
        if (target.contains(toReplace) && replacement != null) {
            String lastString = target.replace(toReplace, "\n" + replacement);
            setSpannableText(lastString, replacement, tag);
        }
    }

    /**
     * Padding is in pixels. Text colour is applied only when a context is available.
     */
    private TextView getTextView() {
        TextView tv = new TextView(getContext());
        tv.setPadding(8, 2, 8, 2);
        if(getContext() != null)
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        return tv;
    }

    /**
     * The styled span covers the first occurrence of replacement in target. Example:
     * "Machine\nPress 4" with "Press 4" spans 8 to 15. When the replacement is not found, the text
     * is kept without spans. The tag chooses which dialog opens on tap, and each handler checks
     * isAllowClick.
     */
    private void setSpannableText(String target, String replacement, String tag) {
        mSpannableString = new SpannableString(target);
        int replaceIndex = target.indexOf(replacement);
        int endIndex = replaceIndex + replacement.length();
        ClickableSpan clickableSpan = null;

        switch (tag) {
            case "INSIGHT_ARGS": {
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (isAllowClick)
                            SelectInsightsArgsDialog.newInstance(mInsightItem.getInsightArgs(), "INSIGHT_ARGS", InsightsAnswerFragment.this).show(getChildFragmentManager(), null);
                    }
                };
                break;
            }
            case "INSIGHT_ARGS2": {
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (isAllowClick)
                            SelectInsightsArgsDialog.newInstance(getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_2), "INSIGHT_ARGS2", InsightsAnswerFragment.this).show(getChildFragmentManager(), null);
                    }
                };
                break;
            }
            case "INSIGHT_ARGS3": {
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (isAllowClick)
                            SelectInsightsArgsDialog.newInstance(getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_3), "INSIGHT_ARGS3", InsightsAnswerFragment.this).show(getChildFragmentManager(), null);
                    }
                };
                break;
            }
            case "NUM": {
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (isAllowClick)
                            SelectInsightsNumDialog.newInstance(mInsightItem.getSelectedNum(), InsightsAnswerFragment.this).show(getFragmentManager(), null);
                    }
                };
                break;
            }
            case "INSIGHT_KPI": {
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (isAllowClick)
                            SelectInsightsKPIDialog.newInstance((ArrayList<KPIsItem>)mAnswerResponse.getResponseDictionary().getKPIs()).show(getChildFragmentManager(), null);
                    }
                };
                break;
            }case "INSIGHT_X_AXIS": {
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (isAllowClick)
                            SelectInsightsXAxisDialog.newInstance((ArrayList<XAxisItem>)mAnswerResponse.getResponseDictionary().getXAxis()).show(getChildFragmentManager(), null);
                    }
                };
                break;
            }
            case "EVENT_TYPE_SELECTION": {
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (isAllowClick)
                            EventTypeSelectionDialog.newInstance(mAnswerResponse.getResponseDictionary().getEventFilters(), mAnswerResponse.getResponseDictionary().getEventTypeFilters(), mAnswerResponse.getResponseDictionary().getEventGroupFilters(), InsightsAnswerFragment.this).show(getChildFragmentManager(), null);
                    }
                };
                break;
            }
            case "MACHINE_SELECTION": {
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (isAllowClick)
                            MachineSelectionDialog.newInstance(mMachineFilterInsights, InsightsAnswerFragment.this).show(getChildFragmentManager(), null);
                    }
                };
                break;
            }
            case "UNITS_PRODUCED": {
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (isAllowClick)
                            SelectInsightsKPIDialog.newInstance((ArrayList<KPIsItem>)mAnswerResponse.getResponseDictionary().getUnitsProduced()).show(getChildFragmentManager(), null);
                    }
                };
                break;
            }
        }

        if (replaceIndex >= 0) {
            if (clickableSpan != null)
                mSpannableString.setSpan(clickableSpan, replaceIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            mSpannableString.setSpan(boldSpan, replaceIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (getContext() != null) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.tabIndicatorColor));
                mSpannableString.setSpan(foregroundColorSpan, replaceIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * The X legend is shown unless the insight is 134. The Y legend is hidden in the small widget
     * and for insights 235, 236 and 240. "[Units]" becomes the stored translation of "Unit" when
     * one exists. For X-axis-change insights the label resets to the first name on each answer;
     * with no names the change button is hidden.
     */
    private void setAnswer() {
        if (mInsightItem.getXAxisName() != null && mInsightItem.getID() != 134) {
            mXLegend.setText(mInsightItem.getXAxisName());
            mXLegend.setVisibility(View.VISIBLE);
        }
        if (mInsightItem.getYAxisName() != null && !mIsSmallWidget && mInsightItem.getID() != 235 && mInsightItem.getID() != 236 && mInsightItem.getID() != 240) {
            if (mInsightItem.getYAxisName().equals("[Units]") && PersistenceManager.getInstance().getTranslationForKPIS() != null) {
                mYLegend.setText(PersistenceManager.getInstance().getTranslationForKPIS().getKPIByName("Unit"));
            } else
                mYLegend.setText(mInsightItem.getYAxisName());
        } else {
            mYLegend.setVisibility(View.GONE);
        }
        if (mInsightItem.isXAxisChange()) {
            addNames();
            if (mNames == null || mNames.length == 0) {
                mChangeLabels.setVisibility(View.GONE);
            } else {
                mChangeLabels.setVisibility(View.VISIBLE);
                mLabel = mNames[0];
                mChangeLabels.setText(mLabel);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Removing a favorite informs the host and navigates back. Adding one informs the host
            // and greys the button through initFavorite. Both calls pass true as the third flag.
            case R.id.FIA_add_to_favorites: {
                if (mInsightItem.isFavorite()) {
                    mInsightItem.setFavorite(false);
                    mListener.onAddToFavoritesClick(mInsightItem.getID(), false, true);
                    if (getActivity() != null)
                        getActivity().onBackPressed();
                } else {
                    mInsightItem.setFavorite(true);
                    mListener.onAddToFavoritesClick(mInsightItem.getID(), true, true);
                    initFavorite();
                }
                break;
            }

            // The label dialog is created once and reused. Names are rebuilt before each show
            // because they can depend on the selected argument.
            case R.id.FIA_change_labels: {
                if (mLabelDialog == null)
                    mLabelDialog = SelectInsightsLabel.newInstance(this);
                if (getChildFragmentManager() != null) {
                    addNames();
                    mLabelDialog.setNames(mNames);
                    mLabelDialog.show(getChildFragmentManager(), null);
                }
                break;
            }
        }
    }

    /**
     * Fills mNames by insight id. For 33 and 23 the choice depends on the selected argument key.
     * Other ids leave mNames as it was. Example: insight 21 gives LName, EName, Local ID, Mold ID,
     * and setAnswer then makes LName the label.
     */
    private void addNames() {
        switch (mInsightItem.getID()) {
            case 151:
            case 152:
            case 19: {
                mNames = new String[]{L_NAME, E_NAME, CATALOG_ID, PRODUCT_ID};
                break;
            }
            case 153:
            case 154:
            case 21: {
                mNames = new String[]{L_NAME, E_NAME, LOCAL_ID, MOLD_ID};
                break;
            }
            case 33:
            case 23: {
                if(mInsightItem.getSelectedInsightArgs() != null){
                    switch (mInsightItem.getSelectedInsightArgs().getKey()){
                        case "67":
                        case "71":
                        case "1267" : {
                            mNames = new String[]{E_NAME, L_NAME, CATALOG_ID, MOLD_ID};
                            break ;
                        }
                        case "706":{
                            mNames = new String[]{MACHINE_NAME, MACHINE_ID};
                            break ;
                        }
                        case "707":{
                            mNames = new String[]{L_NAME, E_NAME, LOCAL_ID, MOLD_ID};
                            break ;
                        }case "708":{
                            mNames = new String[]{L_NAME, E_NAME, CATALOG_ID, PRODUCT_ID};
                            break ;
                        }
                    }
                }
                break;
            }
            case 226:
            {
                mNames = new String[]{L_NAME, CATALOG_ID};
                break;
            }
        }
    }

    /**
     * Selections are compared by reference, so picking the same object again does nothing. A
     * change rebuilds the question and sends a new request. The key is persisted with the full
     * list unless the insight arrived with the argument already selected.
     */
    @Override
    public void onInsightsArgsClick(InsightArgs args) {
        if (mInsightItem.getSelectedInsightArgs() != args) {
            mInsightItem.setSelectedInsightArgs(args);
            setQuestion();
            getInsightsAnswer();
            if (!isSelectedInsightArgs)
                PersistenceManager.getInstance().setSelectedInsightArgs(args.getKey(), mInsightItem.getInsightArgs());
        }
    }

    /**
     * Same as the main argument, for the INSIGHT_ARG_2 list and its persisted store.
     */
    @Override
    public void onInsightsArgs2Click(InsightArgs args) {
        if (mInsightItem.getSelectedInsightArgs2() != args) {
            mInsightItem.setSelectedInsightArgs2(args);
            setQuestion();
            getInsightsAnswer();
            if (!isSelectedInsightArgs2)
                PersistenceManager.getInstance().setSelectedInsightArgs2(args.getKey(), getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_2));
        }
    }

    /**
     * Same as the main argument, for the INSIGHT_ARG_3 list and its persisted store.
     */
    @Override
    public void onInsightsArgs3Click(InsightArgs args) {
        if (mInsightItem.getSelectedInsightArgs3() != args) {
            mInsightItem.setSelectedInsightArgs3(args);
            setQuestion();
            getInsightsAnswer();
            if (!isSelectedInsightArgs3)
                PersistenceManager.getInstance().setSelectedInsightArgs3(args.getKey(), getListInsightArgsByKey(mInsightItem.getAdditionalArgs(), INSIGHT_ARG_3));
        }
    }

    /**
     * Numbers are compared as strings. Only a changed value rewrites the question and sends a new
     * request.
     */
    @Override
    public void onSelectedNum(String num) {
        if (!mInsightItem.getSelectedNum().equals(num)) {
            mInsightItem.setSelectedNum(num);
            setQuestion();
            getInsightsAnswer();
        }
    }

    /**
     * Redraws from the cached response with the new naming label, with no new request. The legend
     * list is cleared in place before the parse helpers fill it again.
     */
    @Override
    public void onLabelSelected(String label) {
        mChartContainer.removeAllViews();
        mLegends.clear();
        mLabel = label;
        mChangeLabels.setText(label);
        setGraphItems();
        setGraphType();
    }

    /**
     * The host gets the insight id, whether it was added or removed, and a third flag that this
     * fragment sets to true in both calls.
     */
    public interface OnAddToFavoritesClickListener {
        void onAddToFavoritesClick(int id, boolean isAdd, boolean isFavoriteInit);
    }

    /**
     * Called from newInstance before the fragment is attached. Machines in the given response are
     * used directly. Otherwise, only for display type 9, they are fetched for the department. The
     * fetched list is applied right away only once views exist, followed by a new answer request.
     */
    public void setInsightFilters(GetInsightFiltersResponse response, int typeID, int mDepartmentId) {
        if (response != null && response.getResponseDictionary() != null && response.getResponseDictionary().getMachines() != null) {
            mMachines = response.getResponseDictionary().getMachines();
            setMachineArgsList();
        } else if(typeID == 9){

            RequestsManager.getInstance().getInsightFilters(mDepartmentId, new RequestsManager.OnRequestManagerResponseListener<GetInsightFiltersResponse>() {
                @Override
                public void onRequestSucceed(GetInsightFiltersResponse response) {
                    if(response.getResponseDictionary() != null){
                        mMachines = response.getResponseDictionary().getMachines();
                        // Before the views exist, onCreateView builds the list and requests the
                        // answer itself.
                        if (mProgress == null)
                            return;
                        setMachineArgsList();
                        getInsightsAnswer();
                    }
                }

                @Override
                public void onRequestFailed(ErrorObject error) {

                }
            });
        }
    }

    /**
     * Replaces the machine filter value with the chosen id, updates the machine line and requests
     * a fresh answer.
     */
    @Override
    public void onMachineSelected(FilterInsightItem selectedMachine) {
        mSelectedMachine = selectedMachine;
        setSingleMachineFilter(String.valueOf(mSelectedMachine.getId()));
        setMachineSelectionView();
        getInsightsAnswer();
    }

    /**
     * Only edits the named filter's values. Nothing is sent until onApplyEventsFilters.
     */
    @Override
    public void onEventSelected(String id, boolean isSelected, String filterName) {
        setEventTypeFilter(id, isSelected, filterName);
    }

    @Override
    public void onApplyEventsFilters() {
        getInsightsAnswer();
    }

    /**
     * Redraws from the cached response. initKPIs keeps this choice, since it defaults only when
     * none is set, and refreshes the title.
     */
    @Override
    public void onInsightsKPIClick(KPIsItem kPIsItem) {
        mInsightItem.setSelectedInsightKPI(kPIsItem);
        mChartContainer.removeAllViews();
        mLegends = new ArrayList<>();
        initKPIs();
        setGraphItems();
        setGraphType();
    }
    /**
     * Redraws from the cached response for the chosen axis. initXAxis keeps the choice and
     * refreshes the axis title.
     */
    @Override
    public void onInsightsXAxisClick(XAxisItem xAxisItem) {
        mInsightItem.setSelectedInsightXAxis(xAxisItem);
        mChartContainer.removeAllViews();
        mLegends = new ArrayList<>();
        initXAxis();
        setGraphItems();
        setGraphType();
    }


}
