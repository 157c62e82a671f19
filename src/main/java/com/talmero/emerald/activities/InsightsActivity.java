/*
 * Runs an insights screen that needs two inputs, the insights result and the department list,
 * before it builds the main insights fragment, a department spinner and a favorites category
 * placed first. onCreate takes departments from the view model. getData then either marks each
 * input as received or requests it. Each request callback, on failure or on success with non-null
 * data, calls initInsightsFragment, which does nothing until both flags are set. Answer and
 * thumbnail fragments are stacked over the main container, and the grid swaps with it. Each entry
 * point switches the toolbar, and updateToolbar and cancelSelectMode restore it. Favorite ids live
 * in PersistenceManager and are rebuilt into the response whenever they change.
 */
package com.talmero.emerald.activities;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.DepartmentsSpinnerAdapter;
import com.talmero.emerald.adapters.GridAdapter;
import com.talmero.emerald.dialogs.FilterInsightsDialog;
import com.talmero.emerald.dialogs.SelectInsightsTimeIntervalDialog;
import com.talmero.emerald.event.InsightTimeIntervalEvent;
import com.talmero.emerald.fragments.InsightsAnswerFragment;
import com.talmero.emerald.fragments.InsightsFragment;
import com.talmero.emerald.fragments.InsightsThumbsFragment;
import com.talmero.emerald.fragments.OnViewAnswerClick;
import com.talmero.emerald.fragments.SlideInsightsFragment;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.CurrentShiftTime;
import com.talmero.emerald.models.DateTuple;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.TemplateData;
import com.talmero.emerald.server.responses.getDepartmens.DepartmentsItem;
import com.talmero.emerald.server.responses.getDepartmens.DepartmentsListResponse;
import com.talmero.emerald.server.responses.insightFilters.GetInsightFiltersResponse;
import com.talmero.emerald.server.responses.resultInsightsResponse.CategoryInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResultInsightsResponse;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.BottomNavigationHelper;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.TimeUtils;

import java.security.AccessController;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class InsightsActivity extends BaseActivity implements OnViewAnswerClick, InsightsAnswerFragment.OnAddToFavoritesClickListener,
        View.OnClickListener, InsightsThumbsFragment.InsightThumbFragListener {

    /**
     * Bundle key that getExtras reads for a parcelled list of department responses.
     */
    public static final String DEPARTMENTS = "DEPARTMENTS";
    /**
     * Bundle key that getExtras reads for a parcelled insights response.
     */
    public static final String INSIGHTS_RESPONSE = "INSIGHTS_RESPONSE";
    private TextView mTitle, mDoneBtn, mCancelBtn, mRangeNumDaysTv, mRangeDatesTv;
    private Spinner mSpinner;
    private ImageView mFilterBtn;
    private LinearLayout mSpinnerContainer;
    private FrameLayout mAIContainer;
    private List<DepartmentsItem> mDepartments;
    /**
     * Stays 0 until a spinner item is selected. 0 is also the id of the factory entry that
     * initDepartmentsSpinner appends.
     */
    private int mSelectedDepartmentId;
    /**
     * Null until getInsightFilters succeeds or a fragment reports filters through
     * onFilterInsightsReceived. Each fragment, dialog and grid adapter built afterwards gets this
     * value.
     */
    private GetInsightFiltersResponse mInsightsFilters;
    /**
     * Built lazily in openFilterDialog and set back to null on every department selection, so the
     * next open builds a dialog for the new department.
     */
    private FilterInsightsDialog mFilterInsightsDialog;
    /**
     * Listener given to the filter dialog. It is set only if the main fragment has a context when
     * the dialog is built.
     */
    private OnViewAnswerClick mListenerFragment;
    private ResultInsightsResponse mResultInsightsResponse;
    private InsightsFragment mInsightsFragment;
    private SlideInsightsFragment mSlideInsightsFragment;
    private InsightsThumbsFragment insightsThumbFragment;

    private ProgressBar mProgressBar;
    private View mRangeView, mFilterIndicator;
    /**
     * Each flag is set once its input is known, either already present or after its request ends.
     * initInsightsFragment needs both flags.
     */
    private boolean mReceiveInsights, mReceiveDepartments;
    /**
     * Insight ids toggled during select mode. The list is cleared when select mode starts and
     * applied when Done is pressed.
     */
    private ArrayList<Integer> mAddToFavorite = new ArrayList<>();
    /**
     * Filter state from the last onApplyClick. It starts as a default instance and goes to the
     * answer, thumbnail and grid views when they are built.
     */
    private FilterInsights mFilterInsights = new FilterInsights();
    private RelativeLayout mDateRL, mFilterRL;
    private DepartmentsItem mSelectedDepartment;
    /**
     * Set by changeSelectedMode. On Done, its inverse goes to
     * PersistenceManager.addOrRemoveFavoritesInsights.
     */
    private boolean isInAddToFavoritesMode;
    private ImageView mGridBtn;
    /**
     * Flipped by the grid button. It decides whether the grid or the fragment container is shown.
     */
    private boolean isGridShow = false;
    private RecyclerView mGridRecycler;

    @Override
    protected void onResume() {
        super.onResume();
        // Language settings are applied again on every resume.
        LanguageHelper.initLanguage(getBaseContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insights);

        initViews();

        initListener();

        // Has to run before getData, because getData only requests departments when mDepartments
        // is still null.
        getDepartmentsFromViewModel();
        getData();

        // If both inputs were already present in getData, this builds the fragment now. Otherwise
        // the flags are still false and the request callbacks call it later.
        initInsightsFragment();

        setBottomNavigationView();
    }

    /**
     * Handles each input separately. An input already held sets its flag and refreshes the date
     * header from the stored interval, and a missing one starts its request. The header may be
     * refreshed twice with the same value.
     */
    private void getData() {
        DateTuple timeInterval = PersistenceManager.getInstance().getTimeInterval();
        if (mResultInsightsResponse != null) {
            mReceiveInsights = true;
            setTimeInterval(timeInterval);
        } else {
            getInsights();
        }
        if (mDepartments != null) {
            mReceiveDepartments = true;
            setTimeInterval(timeInterval);
        } else {
            getDepartments();
        }
    }

    private void initListener() {
        mCancelBtn.setOnClickListener(this);
        mDoneBtn.setOnClickListener(this);
        mFilterBtn.setOnClickListener(this);
        mGridBtn.setOnClickListener(this);
        setTimeIntervalClickListener();
    }

    private void initViews() {
        mTitle = findViewById(R.id.AI_title);
        mProgressBar = findViewById(R.id.AI_progress_bar);
        mDoneBtn = findViewById(R.id.AI_done_btn);
        mCancelBtn = findViewById(R.id.AI_cancel_btn);
        mSpinner = findViewById(R.id.AI_departments_spinner);
        mFilterBtn = findViewById(R.id.AI_filter_dialog);
        mFilterIndicator = findViewById(R.id.AI_filter_indicator);
        mSpinnerContainer = findViewById(R.id.AI_spinner_container);
        mAIContainer = findViewById(R.id.AI_container);
        mGridBtn = findViewById(R.id.AI_grid_view_iv);
        mGridRecycler = findViewById(R.id.grid_recycler);

        // Same id as mDateRL below. mRangeView carries the click listener and mDateRL is shown or
        // hidden.
        mRangeView = findViewById(R.id.AI_range_rl);
        mRangeNumDaysTv = findViewById(R.id.AI_num_days);
        mRangeDatesTv = findViewById(R.id.AI_dates);
        mDateRL = findViewById(R.id.AI_range_rl);
        mFilterRL = findViewById(R.id.AI_filter_dialog_RL);
    }

    private void setBottomNavigationView() {
        BottomNavigationHelper bottomNavigationHelper = new BottomNavigationHelper(this, findViewById(R.id.bottom_navigation_bnl));
        bottomNavigationHelper.setBottomNavigationViewInsights();
    }

    /**
     * Reads a parcelled insights response and department list from the launching intent. A null
     * bundle changes nothing.
     */
    private void getExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mResultInsightsResponse = bundle.getParcelable(INSIGHTS_RESPONSE);
            ArrayList<ApiDepartmentResponse> departments =
                    bundle.getParcelableArrayList(DEPARTMENTS);
            // A null or empty list leaves mDepartments as it was.
            if (departments != null && departments.size() > 0) {
                mDepartments = parseResponseAndGetDepartmentsItems(departments);
            }
        }
    }

    private void getDepartmentsFromViewModel() {
        // Departments cached in the view model for the selected site. A null or empty result
        // leaves mDepartments null, so getData requests them from the server.
        ArrayList<ApiDepartmentResponse> departments = new ViewModelProvider(this).get(AllDataViewModel.class).getDepartments(PersistenceManager.getInstance().getSelectedSiteId());
        if (departments != null && departments.size() > 0) {
            mDepartments = parseResponseAndGetDepartmentsItems(departments);
        }
    }

    /**
     * Copies each response's English name, local name and id into a DepartmentsItem, in the same
     * order. An empty input gives an empty list.
     */
    private ArrayList<DepartmentsItem> parseResponseAndGetDepartmentsItems(ArrayList<ApiDepartmentResponse> departments) {
        ArrayList<DepartmentsItem> departmentsItems = new ArrayList<>();
        for (ApiDepartmentResponse restResponse : departments) {
            DepartmentsItem departmentsItem = new DepartmentsItem(restResponse.getDepartmentEnglishname(),
                    restResponse.getDepartmentLname(), restResponse.getDepartmentId());
            departmentsItems.add(departmentsItem);
        }
        return departmentsItems;
    }

    private void getInsights() {
        // The progress bar is hidden only in initInsightsFragment, once both inputs have come in.
        mProgressBar.setVisibility(View.VISIBLE);
        RequestsManager.getInstance().getResultInsights(new RequestsManager.OnRequestManagerResponseListener<ResultInsightsResponse>() {
            @Override
            public void onRequestSucceed(ResultInsightsResponse result) {
                // A success with null categories stores nothing and leaves mReceiveInsights false,
                // so this callback does not build the fragment.
                if (result.getCategoryInsights() != null) {
                    mResultInsightsResponse = result;
                    mReceiveInsights = true;
                    initInsightsFragment();
                    setTimeInterval(PersistenceManager.getInstance().getTimeInterval());
                }
            }

            @Override
            public void onRequestFailed(ErrorObject msg) {
                // A failure still counts as received, so the progress bar can clear.
                // initInsightsFragment then skips the build because the response is null.
                mReceiveInsights = true;
                initInsightsFragment();
            }
        });
    }

    private void setTimeIntervalClickListener() {
        mRangeView.setOnClickListener(view -> {
            // Opens only after insights have loaded and some insight has a non-empty interval
            // string. The options are that string split on commas, and the stored interval is
            // passed as the current choice.
            if (mResultInsightsResponse != null && getTimeInterval() != null) {
                SelectInsightsTimeIntervalDialog.newInstance(getTimeInterval().split(","), PersistenceManager.getInstance().getTimeInterval(), 0, 0, false, new SelectInsightsTimeIntervalDialog.OnSelectedTimeIntervalListener() {
                    @Override
                    public void onSelectedTimeInterval(DateTuple dateTuple) {
                        // Saves the choice, posts it on the EventBus for subscribers, then updates
                        // this screen's date header.
                        PersistenceManager.getInstance().setTimeInterval(dateTuple);
                        EventBus.getDefault().post(new InsightTimeIntervalEvent(dateTuple));
                        setTimeInterval(dateTuple);
                    }

                    @Override
                    public void initProgressBar(boolean show) {

                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    private void getDepartments() {
        mProgressBar.setVisibility(View.VISIBLE);
        RequestsManager.getInstance().getDepartments(new RequestsManager.OnRequestManagerResponseListener<DepartmentsListResponse>() {
            @Override
            public void onRequestSucceed(DepartmentsListResponse result) {
                if (result.getDepartments() != null) {
                    // Server departments replace any cached list. A success with a null list
                    // leaves mReceiveDepartments false.
                    mDepartments = result.getDepartments();
                    mReceiveDepartments = true;
                    initInsightsFragment();
                    setTimeInterval(PersistenceManager.getInstance().getTimeInterval());
                }
            }

            @Override
            public void onRequestFailed(ErrorObject msg) {
                // A failure counts as received, as in getInsights, so initInsightsFragment can
                // hide the progress bar.
                mReceiveDepartments = true;
                initInsightsFragment();
            }
        });
    }

    private void initDepartmentsSpinner() {
        if (mDepartments != null) {
            // A copy, so the factory entry added next never goes into mDepartments, which is
            // passed to other fragments.
            ArrayList<DepartmentsItem> departmentsItems = new ArrayList<>(mDepartments);
            // The factory entry goes last, with id 0 and the same string for both names.
            departmentsItems.add(new DepartmentsItem(getString(R.string.factory), getString(R.string.factory), 0));

            DepartmentsSpinnerAdapter adapter = new DepartmentsSpinnerAdapter(InsightsActivity.this, R.layout.spinner, departmentsItems);
            adapter.setmDropDownResource(R.layout.spinner_department_item);
            mSpinner.setAdapter(adapter);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Both the id and the item are kept. showDepartmentName needs the item for the
                    // title.
                    mSelectedDepartmentId = departmentsItems.get(i).getId();
                    mSelectedDepartment = departmentsItems.get(i);
                    if (mInsightsFragment != null) {
                        mInsightsFragment.setSelectedDepartment(mSelectedDepartmentId);
                    }
                    // Each selection requests filters and shift start time again for the new id.
                    getInsightsFilters();
                    getCurrentShiftStartTime();
                    if (mInsightsFragment != null) {
                        mInsightsFragment.setThumbInsightsFragment(mSelectedDepartmentId);
                    }
                    // Drops the cached dialog so the next open builds one for this department.
                    mFilterInsightsDialog = null;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    private void getInsightsFilters() {
        RequestsManager.getInstance().getInsightFilters(mSelectedDepartmentId, new RequestsManager.OnRequestManagerResponseListener<GetInsightFiltersResponse>() {
            @Override
            public void onRequestSucceed(GetInsightFiltersResponse result) {
                if (result.getResponseDictionary() != null) {
                    mInsightsFilters = result;

                    // The main fragment gets the filters only while visible. The slide fragment
                    // and the dialog get them whenever they exist.
                    if (mInsightsFragment != null && mInsightsFragment.isVisible()) {
                        mInsightsFragment.setInsightsFilter(mInsightsFilters);
                    }
                    if (mSlideInsightsFragment != null) {
                        mSlideInsightsFragment.setInsightsFilters(mInsightsFilters);
                    }
                    if (mFilterInsightsDialog != null) {
                        mFilterInsightsDialog.setInsightsFilters(mInsightsFilters);
                    }
                }
            }

            // A failure is ignored, and the earlier mInsightsFilters is kept.
            @Override
            public void onRequestFailed(ErrorObject msg) {
            }
        });
    }

    private void getCurrentShiftStartTime() {
        RequestsManager.getInstance().getCurrentShiftStartTime(mSelectedDepartmentId, new RequestsManager.OnRequestManagerResponseListener<CurrentShiftTime>() {
            @Override
            public void onRequestSucceed(CurrentShiftTime result) {
                if (result != null) {
                    // Stored in PersistenceManager for the selected department. A failure leaves
                    // the earlier value in place.
                    PersistenceManager.getInstance().setDepartmentShiftTime(result);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject msg) {
            }
        });
    }

    private void initInsightsFragment() {
        // Both flags come from getData or the request callbacks. Until both are set, each call
        // does nothing.
        if (mReceiveInsights && mReceiveDepartments) {
            // Hidden once both inputs are settled, whether they succeeded or failed.
            mProgressBar.setVisibility(View.GONE);
            if (mDepartments != null && mResultInsightsResponse != null) {
                initDepartmentsSpinner();
                if (mResultInsightsResponse.getCategoryInsights() != null) {
                    for (CategoryInsights categoryInsights : mResultInsightsResponse.getCategoryInsights()) {
                        for (InsightsItem insightsItem : categoryInsights.getInsights()) {
                            // Adds the id to each title. For example, a title "Sales" with id 12
                            // becomes "Sales (12)".
                            insightsItem.setTitle(String.format("%s (%s)", insightsItem.getTitle(), insightsItem.getID()));
                        }
                    }
                }
                // The favorites category has to be in place before the response goes to the new
                // fragment.
                initFavoriteInsights();
                if (getSupportFragmentManager() != null) {
                    // A fragment restored after recreation was built without the response, so it is replaced.
                    Fragment restored = getSupportFragmentManager().findFragmentByTag(InsightsFragment.TAG);
                    if (restored != null)
                        getSupportFragmentManager().beginTransaction().remove(restored).commitAllowingStateLoss();
                    // Built with whatever filters are loaded so far, possibly null, and the
                    // current department id, which is 0 if nothing is selected yet.
                    mInsightsFragment = InsightsFragment.newInstance(mResultInsightsResponse, mInsightsFilters, mSelectedDepartmentId);
                    getSupportFragmentManager().beginTransaction().add(R.id.AI_container, mInsightsFragment, InsightsFragment.TAG).commitAllowingStateLoss();
                }
            }
        }
    }

    private void initFavoriteInsights() {
        // Removes a favorites category added by an earlier call, so repeated calls do not stack
        // them. Index 0 is checked because that is where it is always inserted.
        if (mResultInsightsResponse.getCategoryInsights().size() > 0 &&
                mResultInsightsResponse.getCategoryInsights().get(0).isFavorite()) {
            mResultInsightsResponse.getCategoryInsights().remove(0);
        }
        // Favorite ids saved for the selected site.
        ArrayList<Integer> ids = PersistenceManager.getInstance().getSelectedSiteFavoriteInsights();
        if (ids != null && ids.size() > 0) {
            CategoryInsights categoryInsights = new CategoryInsights();
            categoryInsights.setEName(getString(R.string.favorite_insights_en));
            categoryInsights.setLName(getString(R.string.favorite_insights));
            categoryInsights.setFavorite(true);
            // The favorites category holds the same InsightsItem objects as their home categories.
            // The earlier favorites category was removed first, so items are not collected twice.
            categoryInsights.setInsights(addInsightsToList(ids));
            mResultInsightsResponse.getCategoryInsights().add(0, categoryInsights);
        } else {
            // With no saved ids, every favorite flag is cleared and no favorites category is
            // added.
            removeAllFromFavorite();
        }

    }

    private void removeAllFromFavorite() {
        // Clears the favorite flag on every item in every category.
        for (CategoryInsights categoryInsights : mResultInsightsResponse.getCategoryInsights()) {
            for (InsightsItem insightsItem : categoryInsights.getInsights()) {
                insightsItem.setFavorite(false);
            }
        }
    }

    /**
     * Scans all categories in order, sets or clears each item's favorite flag, and returns the
     * matches in category order, not id order. For example, ids [7, 3] over items 3, 5, 7 flag 3
     * and 7, return [3, 7] and clear 5. An id with no matching item adds nothing.
     */
    private ArrayList<InsightsItem> addInsightsToList(ArrayList<Integer> ids) {
        ArrayList<InsightsItem> items = new ArrayList<>();
        for (CategoryInsights categoryInsights : mResultInsightsResponse.getCategoryInsights()) {
            for (InsightsItem insightsItem : categoryInsights.getInsights()) {
                if (ids.contains(insightsItem.getID())) {
                    insightsItem.setFavorite(true);
                    items.add(insightsItem);
                } else {
                    insightsItem.setFavorite(false);
                }
            }
        }
        return items;
    }

    @Override
    public void onViewAnswer(ArrayList<InsightsItem> insightsItems, boolean isFromFavorites, int position) {
        // Opens the answer pager at the tapped position, then hides the soft keyboard.
        initAnswerFragment(insightsItems, isFromFavorites, position);
        if (AccessController.getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void setTimeInterval(DateTuple interval) {
        // The end is treated as exclusive, so one day is taken off before formatting. For example,
        // start Monday 00:00 and end the next Monday 00:00 show Monday to Sunday.
        String daysInterval = TimeUtils.getIntervalDaysText(this, interval.getStart(), interval.getEnd() - TimeUnit.DAYS.toMillis(1), interval.isShift());
        String dates = TimeUtils.getDatesIntervalText(interval.getStart(), interval.getEnd() - TimeUnit.DAYS.toMillis(1), "%s/%s");
        mRangeNumDaysTv.setText(daysInterval);
        mRangeDatesTv.setText(dates);
    }

    /**
     * Returns the first non-empty interval string found, scanning categories in order, which
     * includes the favorites category at index 0. Returns null if there is none. The caller checks
     * that the response is non-null.
     */
    private String getTimeInterval() {
        for (CategoryInsights categoryInsights : mResultInsightsResponse.getCategoryInsights()) {
            for (InsightsItem insightsItem : categoryInsights.getInsights()) {
                if (insightsItem.getTimeInterval() != null && !insightsItem.getTimeInterval().isEmpty()) {
                    return insightsItem.getTimeInterval();
                }
            }
        }
        return null;
    }

    private void initAnswerFragment(ArrayList<InsightsItem> insightsItems, boolean isFromFavorites, int position) {

        mSlideInsightsFragment = SlideInsightsFragment.newInstance(insightsItems, isFromFavorites, mSelectedDepartmentId,
                position, mDepartments, mInsightsFilters, mFilterInsights);
        // Added over the main fragment and put on the back stack, so Back removes it and
        // updateToolbar restores the toolbar.
        getSupportFragmentManager().beginTransaction().add(R.id.AI_container, mSlideInsightsFragment).addToBackStack("").commit();

        // The toolbar switches from the department spinner to the department title with the date
        // and filter rows.
        mSpinnerContainer.setVisibility(View.GONE);
        mDateRL.setVisibility(View.VISIBLE);
        mFilterRL.setVisibility(View.VISIBLE);
        showDepartmentName(true);
    }

    private void showDepartmentName(boolean show) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        // Needs a selected department. Without one, the generic title layout is used even when
        // show is true.
        if (show && mSelectedDepartment != null) {
            mTitle.setText(LanguageHelper.defaultIsEng() ? mSelectedDepartment.getEName() : mSelectedDepartment.getLName());
            // Rule value 0 removes CENTER_IN_PARENT, and -1 (RelativeLayout.TRUE) turns on
            // CENTER_VERTICAL, so the title sits at the start with a 5 pixel margin.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            params.setMarginStart(5);
            mTitle.setLayoutParams(params);
            mDateRL.setVisibility(View.VISIBLE);
            mFilterRL.setVisibility(View.VISIBLE);
        } else {
            mTitle.setText(getString(R.string.insights));
            mDateRL.setVisibility(View.GONE);
            mFilterRL.setVisibility(View.GONE);
            // Centers the title again and removes the start margin.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            params.setMarginStart(0);
            mTitle.setLayoutParams(params);
        }
    }

    @Override
    public void onBackPressed() {
        // super handles the back stack first, so updateToolbar sees the fragments that remain.
        super.onBackPressed();
        updateToolbar();
    }

    private void updateToolbar() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Skip answer fragments on top; only the first other fragment decides the toolbar state
        for (int i = fragmentList.size() - 1; i > -1; i--) {
            if (!(fragmentList.get(i) instanceof InsightsAnswerFragment)) {
                // The toolbar is reset only when the first non-answer fragment from the top is the
                // main fragment. Any other type, such as the thumbnails fragment, leaves it
                // unchanged.
                if (fragmentList.get(i) instanceof InsightsFragment) {
                    mSpinnerContainer.setVisibility(View.VISIBLE);
                    mDateRL.setVisibility(View.GONE);
                    mFilterRL.setVisibility(View.GONE);
                    showDepartmentName(false);
                }
                return;
            }
        }
    }

    @Override
    public void onAddToFavoritesClick(int favoriteId, boolean isAdd, boolean isShouldRefresh) {
        // Saves the change, then rebuilds the favorites category from the saved ids.
        if (isAdd) {
            PersistenceManager.getInstance().addFavoriteInsight(favoriteId);
        } else {
            PersistenceManager.getInstance().removeFavoriteInsight(favoriteId);
        }
        initFavoriteInsights();
        if (isShouldRefresh) {
            // Sends the changed response to the main fragment only when asked. mInsightsFragment
            // must not be null here.
            mInsightsFragment.setResultInsightsResponse(mResultInsightsResponse);
        }
    }

    @Override
    public void onChangeToSelectMode(boolean isInAddToFavoritesMode) {
        // Select mode starts with nothing selected. The filter button is hidden and Done and
        // Cancel are shown.
        mAddToFavorite.clear();
        mFilterBtn.setVisibility(View.GONE);
        mInsightsFragment.setSelectedMode(true);
        mDoneBtn.setVisibility(View.VISIBLE);
        mCancelBtn.setVisibility(View.VISIBLE);
        mSpinnerContainer.setVisibility(View.GONE);
        mDateRL.setVisibility(View.VISIBLE);
        mFilterRL.setVisibility(View.VISIBLE);
        // showDepartmentName sets the department name first, and changeSelectedMode then replaces
        // it with the add or remove title, so this order decides which title is shown.
        showDepartmentName(true);
        changeSelectedMode(isInAddToFavoritesMode);
    }

    @Override
    public void addItemToFavorite(int id, boolean isAdd) {
        if (isAdd) {
            mAddToFavorite.add(id);
        } else {
            // Integer.valueOf makes this remove(Object), which removes the value and not the
            // element at that index. For example, id 3 removes the entry 3, not position 3. Only
            // one copy of a duplicate is removed.
            mAddToFavorite.remove(Integer.valueOf(id));
        }
    }

    @Override
    public void changeSelectedMode(boolean isInAddToFavoritesMode) {
        this.isInAddToFavoritesMode = isInAddToFavoritesMode;
        if (isInAddToFavoritesMode) {
            // The title shows which action Done will apply to the selected ids.
            mTitle.setText(getString(R.string.remove_from_favorite));
        } else {
            mTitle.setText(getString(R.string.add_to_favorites));
        }
    }

    @Override
    public void onApplyClick(FilterInsights filterInsights, boolean isFilterActive) {
        // Kept so that views built later get these filters. Views that already exist are updated
        // below.
        mFilterInsights = filterInsights;
        if (mSlideInsightsFragment != null) {
            mSlideInsightsFragment.setFilterInsights(filterInsights);
        }
        if (insightsThumbFragment != null) {
            insightsThumbFragment.setFilterInsights(mFilterInsights);
        }
        // The indicator shows whether any filter is active.
        if (isFilterActive) {
            mFilterIndicator.setVisibility(View.VISIBLE);
        } else {
            mFilterIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFilterInsightsReceived(GetInsightFiltersResponse getInsightFiltersResponse) {
        // Saves filters loaded elsewhere, so later fragments and the dialog can reuse them without
        // a request.
        mInsightsFilters = getInsightFiltersResponse;
    }

    @Override
    public void getInsightsByStructure(TemplateData templateData) {
        // The thumbnails fragment gets every category, including the favorites category, and the
        // current department, filters and filter state.
        insightsThumbFragment = InsightsThumbsFragment.newInstance(templateData, (ArrayList<CategoryInsights>) mResultInsightsResponse.getCategoryInsights(), mSelectedDepartmentId, false, mDepartments, mInsightsFilters, mFilterInsights);
        // Put on the back stack under its tag, so Back removes it and updateToolbar restores the
        // toolbar when the main fragment is left on top.
        getSupportFragmentManager().beginTransaction().add(R.id.AI_container, insightsThumbFragment, InsightsThumbsFragment.TAG)
                .addToBackStack(InsightsThumbsFragment.TAG).commit();

        if (AccessController.getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // The toolbar switches to the department view, as in initAnswerFragment.
        mSpinnerContainer.setVisibility(View.GONE);

        mDateRL.setVisibility(View.VISIBLE);
        mFilterRL.setVisibility(View.VISIBLE);
        showDepartmentName(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.AI_cancel_btn:
                cancelSelectMode();
                break;
            case R.id.AI_done_btn:
                // Select mode ends before anything is saved. If no ids were selected, favorites
                // stay as they were.
                cancelSelectMode();
                if (mAddToFavorite.size() > 0) {
                    // The inverse of isInAddToFavoritesMode is passed, then the favorites category
                    // is rebuilt and the main fragment refreshed.
                    PersistenceManager.getInstance().addOrRemoveFavoritesInsights(mAddToFavorite, !isInAddToFavoritesMode);
                    initFavoriteInsights();
                    if (mInsightsFragment != null) {
                        mInsightsFragment.setResultInsightsResponse(mResultInsightsResponse);
                    }
                }
                break;
            case R.id.AI_filter_dialog:
                openFilterDialog();
                break;
            case R.id.AI_grid_view_iv:
                initAnswersGrid();
                break;
        }
    }

    private void initAnswersGrid() {
        // Does nothing until insights have loaded.
        if (mResultInsightsResponse == null) {
            return;
        }
        // XOR with true flips the flag on each tap.
        isGridShow = isGridShow ^ true;
        if (isGridShow) {
            mGridRecycler.setVisibility(View.VISIBLE);
            // INVISIBLE hides the fragment container but keeps its space in the layout.
            mAIContainer.setVisibility(View.INVISIBLE);
            mGridBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_list_bulleted));
            Calendar mCalendarStart = Calendar.getInstance();
            // The grid always covers the last 7 days up to now. For example, now on the 10th gives
            // a start on the 3rd at the same time. It does not use the stored interval.
            mCalendarStart.add(Calendar.DAY_OF_MONTH, -7);
            Calendar mCalendarEnd = Calendar.getInstance();
            // Two columns. A new adapter is built each time the grid opens, so it shows the
            // current categories, filters and department.
            mGridRecycler.setLayoutManager(new GridLayoutManager(this, 2));
            mGridRecycler.setAdapter(new GridAdapter(this, mResultInsightsResponse.getCategoryInsights(), mSelectedDepartmentId, mCalendarStart, mCalendarEnd, mDepartments, mInsightsFilters, mFilterInsights));
        } else {
            mAIContainer.setVisibility(View.VISIBLE);
            mGridRecycler.setVisibility(View.INVISIBLE);
            mGridBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_grid));
        }
    }

    private void openFilterDialog() {
        // The dialog is built once per department, because a department selection sets it back to
        // null.
        if (mFilterInsightsDialog == null) {
            if (mInsightsFragment != null && mInsightsFragment.getContext() != null) {
                mListenerFragment = mInsightsFragment;
            }
            mFilterInsightsDialog = FilterInsightsDialog.newInstance(this, mListenerFragment);
            // If filters are not loaded yet, they are requested. The request callback passes them
            // to this dialog, since the dialog is already stored.
            if (mInsightsFilters != null) {
                mFilterInsightsDialog.setInsightsFilters(mInsightsFilters);
            } else {
                getInsightsFilters();
            }
        }
        // The isAdded check keeps the same dialog from being shown twice.
        if (getFragmentManager() != null && !mFilterInsightsDialog.isAdded()) {
            mFilterInsightsDialog.show(getSupportFragmentManager(), null);
        }
    }

    private void cancelSelectMode() {
        mFilterBtn.setVisibility(View.VISIBLE);
        // mInsightsFragment must not be null, as it is assumed when select mode starts.
        mInsightsFragment.setSelectedMode(false);
        mDoneBtn.setVisibility(View.GONE);
        mCancelBtn.setVisibility(View.GONE);
        mTitle.setText(getString(R.string.insights));
        mSpinnerContainer.setVisibility(View.VISIBLE);
        mDateRL.setVisibility(View.GONE);
        mFilterRL.setVisibility(View.GONE);
        // Sets the generic title again, hides the date and filter rows and centers the title.
        showDepartmentName(false);
    }
}
