/*
 * Shows a grid of chosen insight charts for the selected site, one card per insight, and fetches
 * each card's answer from the server when the card is bound. The constructor gathers the chosen
 * insights from PersistenceManager's per-site selection and opens the edit dialog when none are
 * chosen. Dismissing that dialog rebuilds the list and drops cached answers. Binding builds a
 * request from the date range, filters, selected argument and top count. Answers are cached by
 * position, parsed into mGraphItems and drawn by a chart helper picked by display type. Changing
 * the filters or the selection swaps in a new cache map, and pending callbacks detect this and
 * ignore their results.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.InsightsActivity;
import com.talmero.emerald.dialogs.EditInsightsGridDialog;
import com.talmero.emerald.dialogs.InsightDialog;
import com.talmero.emerald.fragments.InsightsAnswerFragment;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterByRequest;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.InsightsAnswerRequest;
import com.talmero.emerald.server.responses.getDepartmens.DepartmentsItem;
import com.talmero.emerald.server.responses.insightFilters.GetInsightFiltersResponse;
import com.talmero.emerald.server.responses.insightFilters.MachinesItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.CategoryInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.GraphItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightArgs;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResultInsightsResponse;
import com.talmero.emerald.utils.ChartsHelpers.BarChartHelper;
import com.talmero.emerald.utils.ChartsHelpers.ChartHelper;
import com.talmero.emerald.utils.ChartsHelpers.DateAndCompareDateFormatter;
import com.talmero.emerald.utils.ChartsHelpers.GraphChartHelper;
import com.talmero.emerald.utils.ChartsHelpers.PieChartHelper;
import com.talmero.emerald.utils.InsightsParseDataHelper;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridViewHolder> {

    private FilterInsights mFilterInsights;
    private Context mContext;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private Site mSite;
    private int mSelectedDepartmentID;
    private List<DepartmentsItem> mDepartments;
    /**
     * Answers keyed by adapter position as a string ("0", "1", ...). The map is replaced, not
     * cleared, whenever the filters or the insight selection change, so pending callbacks that
     * captured the old map can tell they are stale.
     */
    private HashMap<String, ResultInsightsResponse> mAnswerResponseList;
    private List<CategoryInsights> mCategoryInsight;
    private List<MachinesItem> mMachines;
    private GetInsightFiltersResponse mInsightFilters;
    /**
     * The insights shown, in the order they are found while walking the categories; its size is
     * the item count.
     */
    private List<InsightsItem> mInsights;
    private ArrayList<Integer> mColors = new ArrayList<>();
    /**
     * Scratch list shared by all cards. The parsing helpers fill it and the chart helper reads it.
     * It is reset before each fetch and again before a fresh response is parsed.
     */
    private ArrayList<MachineName> mLegends;
    private DateAndCompareDateFormatter mFormatter;
    private String mLabel = "";

    /**
     * Card height in pixels, computed once from the display width on the first inflation; 0 means
     * it is not computed yet.
     */
    private int mHolderHeight = 0;
    /**
     * Parsed chart data for the card being drawn. setGraphItems sets it and setGraphType reads it
     * right after, so the two must run in that order for the same position.
     */
    private ArrayList<GraphItem> mGraphItems;


    /**
     * getInsights runs first because it needs only mCategoryInsight, and mInsights must exist
     * before the empty check at the end. The context is later cast to InsightsActivity to show
     * dialogs, so it must be that activity.
     */
    public GridAdapter(Context context, List<CategoryInsights> categoryInsights, int selectedDepartmentID, Calendar startDate, Calendar endDate, List<DepartmentsItem> departments, GetInsightFiltersResponse insightFilters, FilterInsights filterInsights) {
        mContext = context;
        mCategoryInsight = categoryInsights;
        getInsights();
        mSelectedDepartmentID = selectedDepartmentID;
        mStartDate = startDate;
        mEndDate = endDate;
        mDepartments = departments;
        mInsightFilters = insightFilters;
        mFilterInsights = filterInsights;
        mSite = AccountManager.getInstance().getSelectedSite();
        mAnswerResponseList = new HashMap<>();
        mFormatter = new DateAndCompareDateFormatter(mContext, mStartDate, mEndDate);
        if (mInsightFilters != null && mInsightFilters.getResponseDictionary() != null)
            mMachines = mInsightFilters.getResponseDictionary().getMachines();
        // With an empty selection the grid has no cards, so the user is sent straight to the edit
        // dialog to pick some.
        if(mInsights.size() == 0) {
            openInsightsList();
        }
    }

    /**
     * Rebuilds mInsights from the saved selection for the selected site ID. Every insight of each
     * non-null category whose ID is in the saved list is kept. The order follows the categories,
     * not the saved ID list. With no saved entry, or an empty one, the list ends up empty.
     */
    private void getInsights() {
        PersistenceManager pPersistenceManager = PersistenceManager.getInstance();
        ArrayList<Integer> selectedInsightIDs = pPersistenceManager.getSelectedInsightsForGrid().get(pPersistenceManager.getSelectedSiteId());
        mInsights = new ArrayList<>();
        if (selectedInsightIDs != null && selectedInsightIDs.size() > 0) {
            for (CategoryInsights category : mCategoryInsight) {
                if (category != null) {
                    for (InsightsItem insightsItem : category.getInsights()) {
                        if (selectedInsightIDs.contains(insightsItem.getID())) {
                            mInsights.add(insightsItem);
                        }
                    }
                }
            }
        }
    }

    @Override
    public GridAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view = layoutInflater.inflate(R.layout.insight_answer_layout, parent, false);
        GridViewHolder gridViewHolder = new GridViewHolder(setHolderSize(view));
        return gridViewHolder;
    }

    /**
     * Makes every card three quarters of the screen width tall; for example, a display 1080 px
     * wide gives cards 810 px tall. The display is queried only while mHolderHeight is still 0.
     */
    private View setHolderSize(View view) {
        if (mHolderHeight == 0 && ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)) != null) {
            // getSize overwrites both coordinates, so the starting values are not used.
            Point k = new Point(1, 1);
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(k);
            mHolderHeight = (int) (k.x * 0.75);
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = mHolderHeight;
        view.setLayoutParams(params);

        return view;
    }

    /**
     * The selected argument is resolved before the request is built, because getInsightsAnswer
     * reads it. The listeners ask the holder for its current adapter position instead of using the
     * captured one, so a tap acts on the insight now shown in that slot. A long press opens the
     * edit dialog.
     */
    @Override
    public void onBindViewHolder(final GridViewHolder holder, final int position) {
        setSelectedInsightArgs(holder, position);
        getInsightsAnswer(holder, position);
        holder.mCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToInsight(holder.getAdapterPosition());
            }
        });
        holder.mCover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                openInsightsList();
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        return mInsights.size();
    }


    /**
     * Holds the views of one card. mCover takes the taps, and mChartContainer receives the chart,
     * the no-data message or nothing.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout mCover;
        private TextView mChangeLabelsTv;
        private LinearLayout mChartContainer;
        private ProgressBar mProgressBar;
        private TextView mTitle;
        private TextView mXlegend;
        private TextView mYlegend;

        public GridViewHolder(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.grid_cover_fl);
            mChangeLabelsTv = itemView.findViewById(R.id.grid_change_labels);
            mChartContainer = itemView.findViewById(R.id.grid_chart_container);
            mProgressBar = itemView.findViewById(R.id.grid_progress);
            mTitle = itemView.findViewById(R.id.grid_title);
            mXlegend = itemView.findViewById(R.id.grid_X_legend);
            mYlegend = itemView.findViewById(R.id.grid_Y_legend);
        }
    }


    /**
     * Builds this card's request and draws the answer. A cached answer is drawn at once; otherwise
     * the answer is fetched, cached and drawn when it arrives.
     */
    private void getInsightsAnswer(final GridViewHolder holder, final int position) {
        InsightsItem item = mInsights.get(position);
        mLegends = new ArrayList<>();

        holder.mProgressBar.setVisibility(View.VISIBLE);
        // A recycled holder may still show another insight's chart, so the container is emptied
        // while the spinner shows.
        holder.mChartContainer.removeAllViews();

        double days;
        InsightsAnswerRequest request;
        if (mStartDate != null && mEndDate != null) {
            // Days are derived from whole hours and rounded up. A 36-hour span gives 1.5, which
            // becomes 2. A 30-minute span gives 0 hours, then 0, which is forced to 1.
            days = TimeUnit.MILLISECONDS.toHours(mEndDate.getTimeInMillis() - mStartDate.getTimeInMillis()) / 24.0;
            days = (int) Math.ceil(days);
            if (days == 0) {
                days = 1;
            }
            request = new InsightsAnswerRequest(mSite.getSessionId(), (int) days, TimeUtils.getInsightsRequestDateFormat(mEndDate.getTime()));
        } else {
            // Without both dates, the end date is the department shift start when a department is
            // selected and the shift time exists; otherwise it is now. The day count comes from
            // TimeUtils.getDaysInterval.
            PersistenceManager persistenceManager = PersistenceManager.getInstance();
            String dateEnd = persistenceManager.getDepartmentShiftTime().getStartTime();
            if (dateEnd != null && mSelectedDepartmentID != 0) {
                Date date = TimeUtils.getDateByFormat(dateEnd, "dd/MM/yyyy hh:mm:ss");
                request = new InsightsAnswerRequest(mSite.getSessionId(), (int) TimeUtils.getDaysInterval(mStartDate, mEndDate), TimeUtils.getInsightsRequestDateFormat(date));
            } else {
                request = new InsightsAnswerRequest(mSite.getSessionId(), (int) TimeUtils.getDaysInterval(mStartDate, mEndDate), TimeUtils.getInsightsRequestDateFormat(new Date()));
            }
        }

        // Comparison is requested only when the global compare switch is on and this insight
        // supports comparison.
        if (mFilterInsights != null) {
            request.setFilterByRequests(addSwitchFiltersToFilterRequest(), mFilterInsights.isOnlyWorkingShifts(), mFilterInsights.isCompare() && item.isCompare());
        }

        // The argument key is taken from the selected argument, else from the first argument; an
        // insight with no arguments sends none.
        if (item.getSelectedInsightArgs() != null) {
            request.setInsightArg(item.getSelectedInsightArgs().getKey());
        } else if (item.getInsightArgs() != null && item.getInsightArgs().size() > 0) {
            request.setInsightArg(item.getInsightArgs().get(0).getKey());
        }

        request.setTop(item.getSelectedNum());


        // On a cache hit the card is drawn synchronously, and the request built above is not sent.
        if (mAnswerResponseList.containsKey("" + position)) {
            holder.mProgressBar.setVisibility(View.GONE);
            setAnswer(holder, position);
            setGraphItems(holder, position);
            setGraphType(holder, position);
        } else {
            // The current map is captured so that callbacks can detect a later swap. A swap by
            // setFilterInsights or by the dialog dismissal means the result belongs to an outdated
            // setup.
            final HashMap<String, ResultInsightsResponse> answers = mAnswerResponseList;
            RequestsManager.getInstance().getInsightsAnswer(request, item.getName(), new RequestsManager.OnRequestManagerResponseListener<ResultInsightsResponse>() {
                @Override
                public void onRequestSucceed(ResultInsightsResponse responseObject) {
                    if (responseObject != null) {
                        // The answer is stored before the staleness check, so a later bind of this
                        // position in the same map reuses it even if this holder has moved on.
                        answers.put("" + position, responseObject);
                        if (answers != mAnswerResponseList || holder.getAdapterPosition() != position) {
                            return;
                        }
                        holder.mProgressBar.setVisibility(View.GONE);
                        setAnswer(holder, position);
                        // Another card may have filled the shared legend list while this request
                        // was pending, so it is cleared before parsing.
                        mLegends = new ArrayList<>();
                        setGraphItems(holder, position);
                        setGraphType(holder, position);
                    }
                }

                @Override
                public void onRequestFailed(ErrorObject errorObject) {
                    // Nothing is cached on failure, so the next bind of this position retries. The
                    // title and axis labels are still shown above a no-data message.
                    if (answers != mAnswerResponseList || holder.getAdapterPosition() != position) {
                        return;
                    }
                    holder.mProgressBar.setVisibility(View.GONE);
                    setAnswer(holder, position);
                    ChartHelper.setNoDataMessage(mContext, holder.mChartContainer, null);
                }
            });
        }

    }

    /**
     * Only the helper constructors are called and the instances are not kept. A display type other
     * than those listed draws nothing. No chart is drawn when mGraphItems is null.
     */
    private void setGraphType(GridViewHolder holder, int position) {
        InsightsItem insightsItem = this.mInsights.get(position);
        if (mGraphItems != null) {
            // A fresh converted formatter is made for each draw, and only the bar chart uses it.
            DateAndCompareDateFormatter formatter = new DateAndCompareDateFormatter(mContext, mStartDate, mEndDate).convert();
            switch (insightsItem.getDisplayTypeID()) {
                //GRAPH_CHART
                case 1:
                case 7:
                    GraphChartHelper graphChartHelper = new GraphChartHelper(mContext, null, null, null,
                            holder.mChartContainer, mGraphItems, insightsItem, mFilterInsights, mLegends, false);
                    break;
                //BAR_CHART
                case 2:
                case 3:
                case 4:
                case 8:
                    BarChartHelper barChartHelper = new BarChartHelper(mContext, holder.mChartContainer, null, null, null, mGraphItems, insightsItem, formatter, null, mLegends, mFilterInsights, false, 0, null);
                    break;
                //PIE CHART
                case 5:
                    PieChartHelper pieChartHelper = new PieChartHelper(mContext, mGraphItems, insightsItem, holder.mChartContainer, null, mColors, false);
                    break;
            }
        }
    }

    /**
     * mGraphItems is cleared first, so a missing or unparsed answer leaves nothing for
     * setGraphType to draw. InsightsParseDataHelper decides from the insight name whether the
     * response is a dictionary of objects or a plain dictionary. Other names are matched here and
     * collected by a grouping key: "EVENT", "GROUP_ID", "REASON_ID" or an empty key.
     */
    private void setGraphItems(GridViewHolder holder, int position) {
        ResultInsightsResponse response = mAnswerResponseList.get("" + position);
        InsightsItem item = mInsights.get(position);
        mGraphItems = null;
        if (response != null) {
            String checkIfDicOrDetailedDic = InsightsParseDataHelper.checkIfResponseDictionaryOrObject(item.getName());
            if (checkIfDicOrDetailedDic.equals("RESPONSE_IS_DICTIONARY_OBJECT")) {
                mGraphItems = InsightsParseDataHelper.getResponseDictionaryObject(mContext, response.getResponseDictionary(), item, mFilterInsights, mColors, mDepartments, mMachines, mLegends, mLabel, mFormatter);
            } else if (checkIfDicOrDetailedDic.equals("RESPONSE_IS_DICTIONARY")) {
                mGraphItems = InsightsParseDataHelper.getResponseDictionary(mContext, response.getResponseDictionary(), item, mFilterInsights, mFormatter, mColors, mDepartments, mMachines, mLabel, mLegends);
            } else {
                switch (item.getName()) {
                    case "GetEventReasonsPerPeriod":
                        // Some per-period names also overwrite the item's display format before
                        // parsing. The item is the same object held in the category list, so the
                        // change stays on it.
                        item.setDisplayFormat("782");
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(response.getResponseDictionary(), item, mLegends, mDepartments, mMachines, "EVENT");
                        break;
                    case "GetFactoryEventReasonsPerPeriod":
                        item.setDisplayFormat("781");
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(response.getResponseDictionary(), item, mLegends, mDepartments, mMachines, "EVENT");
                        break;
                    case "GetEventReasonsByDepartmentNoCalendar":
                    case "GetEventReasonsByMachineNoCalendar":
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(response.getResponseDictionary(), item, mLegends, mDepartments, mMachines, "EVENT");
                        break;
                    case "GetEventGroupsPerPeriod":
                        item.setDisplayFormat("782");
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(response.getResponseDictionary(), item, mLegends, mDepartments, mMachines, "GROUP_ID");
                        break;
                    case "GetFactoryEventGroupsPerPeriod":
                        item.setDisplayFormat("781");
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(response.getResponseDictionary(), item, mLegends, mDepartments, mMachines, "GROUP_ID");
                        break;
                    case "GetEventReasonsByMachine":
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(response.getResponseDictionary(), item, mLegends, mDepartments, mMachines, "EVENT");
                        break;
                    case "GetEventGroupsByMachine":
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(response.getResponseDictionary(), item, mLegends, mDepartments, mMachines, "GROUP_ID");
                        break;
                    case "GetRejectsBy":
                    case "GetMachineRejectsDistribution":
                    case "GetFactoryRejectsBy":
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(response.getResponseDictionary(), item, mLegends, mDepartments, mMachines, "REASON_ID");
                        break;
                    // Mold maintenance names leave mGraphItems null, so this card gets neither a
                    // chart nor a no-data message.
                    case "GetMoldMaintenance":
                        break;
                    case "GetMoldMaintenancePC":
                        break;
                    case "GetEventGroupsByDepartment":
                        mGraphItems = InsightsParseDataHelper.getResponseDictionaryCollect(response.getResponseDictionary(), item, mLegends, mDepartments, mMachines, "");
                        break;
                    default:
                        // Unknown names show the no-data message; mGraphItems stays null, so
                        // setGraphType draws nothing over it.
                        ChartHelper.setNoDataMessage(mContext, holder.mChartContainer, null);
                        break;
                }
            }
        }

    }

    /**
     * Fills in the card's title and axis labels from the insight. The X label is set only when the
     * insight has one.
     */
    private void setAnswer(GridViewHolder holder, int position) {
        InsightsItem item = mInsights.get(position);
        if (item.getXAxisName() != null) {
            holder.mXlegend.setText(item.getXAxisName());
        }
        holder.mYlegend.setText(item.getYAxisName());
        String pName =  item.getEName();
        if (LanguageHelper.defaultIsHebrew()) {
            pName = item.getLName();
        }
        holder.mTitle.setText(item.getTitle());
    }


    /**
     * Picks the first argument, in the insight's own order, whose key is in the saved
     * selected-argument list, else the first argument. For example, with arguments A, B and C and
     * saved keys [C, B], B is selected. Insights without arguments are left unchanged.
     */
    private void setSelectedInsightArgs(GridViewHolder holder, int position) {
        InsightsItem item = mInsights.get(position);
        if (item.getInsightArgs() != null && item.getInsightArgs().size() > 0) {
            ArrayList<String> selectedIds = PersistenceManager.getInstance().getSelectedInsightArgs();
            if (selectedIds != null) {
                for (InsightArgs insightArgs : item.getInsightArgs()) {
                    if (selectedIds.contains(insightArgs.getKey())) {
                        item.setSelectedInsightArgs(insightArgs);
                        return;
                    }
                }
                item.setSelectedInsightArgs(item.getInsightArgs().get(0));
            } else {
                item.setSelectedInsightArgs(item.getInsightArgs().get(0));
            }
        }
    }

    /**
     * Precondition: mFilterInsights is non-null, which the caller checks. The user's filters are
     * copied, so appending here never grows the list in mFilterInsights across repeated binds.
     */
    private ArrayList<FilterByRequest> addSwitchFiltersToFilterRequest() {
        ArrayList<FilterByRequest> filterByRequests = new ArrayList<>(mFilterInsights.getFilterByRequests());
        ArrayList<String> deps = new ArrayList<>();

        if (mSelectedDepartmentID != 0) {
            deps.add(String.valueOf(mSelectedDepartmentID));
        }
        // The department filter is always sent; with no department selected (ID 0) its value list
        // is empty.
        filterByRequests.add(new FilterByRequest("DepartmentIdFilter", deps));
        // The working-shift and end-of-line switches each add a filter whose single value is "1"
        // when they are on.
        if (mFilterInsights.isOnlyWorkingShifts()) {
            ArrayList<String> working = new ArrayList<>();
            working.add(String.valueOf(1));
            filterByRequests.add(new FilterByRequest("IsWorkingFilter", working));
        }
        if (mFilterInsights.ismIsEndLine()) {
            ArrayList<String> endLine = new ArrayList<>();
            endLine.add(String.valueOf(1));
            filterByRequests.add(new FilterByRequest("IsEndOfLineFilter", endLine));
        }
        return filterByRequests;
    }

    /**
     * The fresh map drops every cached answer and makes pending callbacks stale;
     * notifyDataSetChanged then rebinds and refetches every card.
     */
    public void setFilterInsights(FilterInsights filterInsights) {
        mFilterInsights = filterInsights;
        mAnswerResponseList = new HashMap<>();
        notifyDataSetChanged();
    }

    /**
     * Shows the insight picker over InsightsActivity. On dismissal the selection is reloaded from
     * PersistenceManager, the cache is replaced and the grid is rebuilt.
     */
    public void openInsightsList() {
        EditInsightsGridDialog editInsightsGridDialog = EditInsightsGridDialog.newInstance(mCategoryInsight);
        // The dialog fragment reports its dismissal after its own dismiss handling.
        editInsightsGridDialog.setOnDismissListener((new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getInsights();
                mAnswerResponseList = new HashMap<>();
                notifyDataSetChanged();
            }
        }));
        editInsightsGridDialog.show(((InsightsActivity) mContext).getSupportFragmentManager(), "");
    }

    /**
     * Opens the full answer view for the tapped insight inside a dialog. It passes along the
     * department, the filter lists and the current filters.
     */
    private void goToInsight(int position) {
        InsightsItem item = mInsights.get(position);
        InsightsAnswerFragment fragment = InsightsAnswerFragment.newInstance(mSelectedDepartmentID, item, false, mDepartments, mInsightFilters, mFilterInsights, false, null);
        InsightDialog insightDialog = InsightDialog.newInstance(fragment);
        insightDialog.show( ((InsightsActivity) mContext).getSupportFragmentManager(), "");
    }

}
