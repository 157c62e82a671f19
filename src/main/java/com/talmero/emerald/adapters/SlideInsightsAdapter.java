/*
 * Pages through insights with one InsightsAnswerFragment per item, each built with the same
 * department id, favourite flag, department list, filter lists and current filter. getItemPosition
 * always returns POSITION_NONE, so every notifyDataSetChanged, as called by both setters, makes
 * the pager rebuild each page through getItem.
 */
package com.talmero.emerald.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmero.emerald.fragments.InsightsAnswerFragment;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.getDepartmens.DepartmentsItem;
import com.talmero.emerald.server.responses.insightFilters.GetInsightFiltersResponse;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;

import java.util.ArrayList;
import java.util.List;

public class SlideInsightsAdapter extends FragmentStatePagerAdapter {
    private final List<InsightsItem> mInsights;
    private final int mSelectedDepartmentID;
    private final boolean mIsFavorite;
    private final List<DepartmentsItem> mDepartments;
    private final GetInsightFiltersResponse mInsightFilters;
    /**
     * The only getItem input that can change; setFilterInsights swaps it, and the rebuilt pages
     * receive the new value.
     */
    private FilterInsights mFilterInsights;
    /**
     * Held only for getInsightFilter; getItem passes mInsightFilters from the constructor instead.
     */
    private GetInsightFiltersResponse insightFilter;

    public SlideInsightsAdapter(@NonNull FragmentManager fragmentManager,
                                ArrayList<InsightsItem> insights,
                                boolean isFavorite,
                                int selectedDepartmentID,
                                List<DepartmentsItem> departments,
                                GetInsightFiltersResponse insightFilters,
                                FilterInsights filterInsights) {
        super(fragmentManager);
        mInsights = insights;
        mIsFavorite = isFavorite;
        mSelectedDepartmentID = selectedDepartmentID;
        mDepartments = departments;
        mInsightFilters = insightFilters;
        mFilterInsights = filterInsights;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return InsightsAnswerFragment.newInstance(mSelectedDepartmentID, mInsights.get(position), mIsFavorite, mDepartments, mInsightFilters, mFilterInsights, false, null);
    }

    @Override
    public int getCount() {
        return mInsights.size();
    }

    public void setFilterInsights(FilterInsights filterInsights) {
        this.mFilterInsights = filterInsights;
        notifyDataSetChanged();
    }

    public void setInsightFilter(GetInsightFiltersResponse insightFilter) {
        this.insightFilter = insightFilter;
        notifyDataSetChanged();
    }

    public GetInsightFiltersResponse getInsightFilter() {
        return insightFilter;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treating every page as gone drops all fragments on each refresh, so rebuilt pages always
        // reflect the adapter's current fields.
        return POSITION_NONE;
    }
}
