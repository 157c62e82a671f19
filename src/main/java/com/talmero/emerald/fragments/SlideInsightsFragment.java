/*
 * Shows a list of insights as swipeable pages in a ViewPager and opens on the page whose id
 * matches the requested insight. newInstance packs the insights, department id, insight id,
 * favourite flag, departments and filter into the arguments, and initArguments reads them back
 * before the adapter is built; the insight-filter response is kept only in a field. Later setter
 * calls pass new filters on to the adapter once it exists. The fragment posts
 * HideIntercomIconEvent with true when its pager is built and on resume, and with false on pause.
 * It also shows a hint snackbar until its action is tapped.
 */
package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.SlideInsightsAdapter;
import com.talmero.emerald.event.HideIntercomIconEvent;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.getDepartmens.DepartmentsItem;
import com.talmero.emerald.server.responses.insightFilters.GetInsightFiltersResponse;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment that shows insights in a ViewPager, one page per insight.
 */
public class SlideInsightsFragment extends BaseFragment {

    //Extras and Arguments
    private static final String INSIGHTS = "CATEGORY_INSIGHT";
    private static final String SELECTED_DEPARTMENT_ID = "SELECTED_DEPARTMENT_ID";
    private static final String INSIGHT_ID = "INSIGHT_ID";
    private static final String DEPARTMENTS = "DEPARTMENTS";
    private static final String FILTER_INSIGHTS = "FILTER_INSIGHTS";
    /**
     * Pages in display order, read from the arguments each time the view is created.
     */
    private ArrayList<InsightsItem> mInsights;
    private int mSelectedDepartmentID;
    private int mInsightId;
    private static final String EXTRA_FAVORITE = "EXTRA_FAVORITE";
    private boolean mIsFavorite;
    /**
     * Set directly by newInstance; filled from the arguments only when still null, as after
     * recreation by the system.
     */
    private List<DepartmentsItem> mDepartments;
    /**
     * Held only in this field, so it is null in a fragment the system has recreated from its
     * arguments.
     */
    private GetInsightFiltersResponse mInsightFilters;
    // View pager adapter
    private SlideInsightsAdapter mSlideInsightsAdapter;
    /**
     * Set by newInstance and setFilterInsights; the arguments restore it only when it is null.
     */
    private FilterInsights mFilterInsights;

    public SlideInsightsFragment() {
        // Required empty public constructor
    }
    //Arguments

    public static SlideInsightsFragment newInstance(ArrayList<InsightsItem> response,
                                                    boolean mIsFavorite,
                                                    int selectedDepartmentID,
                                                    int insightId,
                                                    List<DepartmentsItem> departments,
                                                    GetInsightFiltersResponse insightFiltersResponse,
                                                    FilterInsights filterInsights) {
        Bundle args = new Bundle();
        SlideInsightsFragment slideInsightsFragment = new SlideInsightsFragment();
        args.putParcelableArrayList(INSIGHTS, response);
        args.putInt(SELECTED_DEPARTMENT_ID, selectedDepartmentID);
        args.putInt(INSIGHT_ID, insightId);
        args.putBoolean(EXTRA_FAVORITE, mIsFavorite);
        // The departments and the filter are in the arguments too, for a fragment the system
        // recreates; the insight filters live only in a field and come back null.
        args.putParcelableArrayList(DEPARTMENTS, departments != null ? new ArrayList<>(departments) : null);
        args.putParcelable(FILTER_INSIGHTS, filterInsights);
        slideInsightsFragment.setArguments(args);
        // Setting the fields as well as the arguments means initArguments keeps these instances
        // rather than the bundle copies whenever they are non-null.
        slideInsightsFragment.setDepartments(departments);
        slideInsightsFragment.setInsightFilters(insightFiltersResponse);
        slideInsightsFragment.setInsightsFilter(filterInsights);
        return slideInsightsFragment;
    }

    private void setInsightsFilter(FilterInsights filterInsights) {
        this.mFilterInsights = filterInsights;
    }

    private void setDepartments(List<DepartmentsItem> departments) {
        this.mDepartments = departments;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_slide_insights, container, false);
        cleanViewParentBeforeCreate(contentView);
        // Arguments must be read before initViewPager, which passes these fields to the adapter
        // and looks up the start page in mInsights.
        initArguments();
        initViewPager(contentView);
        setSnackBar();
        return contentView;
    }

    private void setSnackBar() {
        // Shown only while PersistenceManager reports the insights screen as not yet seen. Only
        // the action tap records it as seen, so any other way of leaving shows the hint again next
        // time.
        if ( getActivity() != null && getContext() != null && PersistenceManager.getInstance().isDisplayedForTheFirstTime(PersistenceManager.Screens.INSIGHTS)){
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.Swipe_left_or_right_to_view_next_insight), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getString(R.string.got_it), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                            PersistenceManager.getInstance().setDisplayedForTheFirstTime(PersistenceManager.Screens.INSIGHTS);
                        }
                    })
                    .setActionTextColor(getContext().getResources().getColor(R.color.tabIndicatorColor))
                    .show();
        }
    }

    /**
     * Missing primitive entries default to 0 or false. Departments and the filter come from the
     * bundle only when newInstance has not already set those fields.
     */
    private void initArguments() {
        if (null != getArguments()) {
            mInsights = getArguments().getParcelableArrayList(INSIGHTS);
            mSelectedDepartmentID = getArguments().getInt(SELECTED_DEPARTMENT_ID);
            mInsightId = getArguments().getInt(INSIGHT_ID);
            mIsFavorite = getArguments().getBoolean(EXTRA_FAVORITE);
            if (mDepartments == null) mDepartments = getArguments().getParcelableArrayList(DEPARTMENTS);
            if (mFilterInsights == null) mFilterInsights = getArguments().getParcelable(FILTER_INSIGHTS);
        }
    }

    private void initViewPager(View contentView) {
        ViewPager container = contentView.findViewById(R.id.FSI_container);
        mSlideInsightsAdapter = new SlideInsightsAdapter(getChildFragmentManager(),
                mInsights,
                mIsFavorite,
                mSelectedDepartmentID,
                mDepartments,
                mInsightFilters,
                mFilterInsights);
        container.setAdapter(mSlideInsightsAdapter);
        // Starts on the page for mInsightId, or on the first page if no insight matches.
        container.setCurrentItem(getPositionById());
        EventBus.getDefault().post(new HideIntercomIconEvent(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted again on each resume, so the icon is hidden whenever the user returns to this
        // screen.
        EventBus.getDefault().post(new HideIntercomIconEvent(true));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts the opposite flag so the icon comes back whenever this screen leaves the
        // foreground.
        EventBus.getDefault().post(new HideIntercomIconEvent(false));
    }

    /**
     * Linear search by id. For ids [12, 40, 7], mInsightId 40 returns 1, and 99 falls back to 0.
     */
    private int getPositionById() {
        for (int i = 0; i < mInsights.size(); i++) {
            if (mInsights.get(i).getID() == mInsightId) return i;
        }
        return 0;
    }


    /**
     * Only stores the response, so the adapter receives it only if this is called before the view
     * is created.
     */
    public void setInsightFilters(GetInsightFiltersResponse response) {
        this.mInsightFilters = response;
    }

    /**
     * Updates both the field and, once the view exists, the live adapter, so a rebuilt view also
     * gets the latest filter.
     */
    public void setFilterInsights(FilterInsights filterInsights) {
        this.mFilterInsights = filterInsights;
        if (null != mSlideInsightsAdapter) mSlideInsightsAdapter.setFilterInsights(filterInsights);
    }

    /**
     * Reaches only an existing adapter and leaves mInsightFilters unchanged; a later view creation
     * builds its adapter from that field.
     */
    public void setInsightsFilters(GetInsightFiltersResponse response) {
        if (null != mSlideInsightsAdapter) mSlideInsightsAdapter.setInsightFilter(response);
    }
}
