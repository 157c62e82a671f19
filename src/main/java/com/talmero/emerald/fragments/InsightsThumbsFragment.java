/*
 * Shows a template's insights as a grid of answer cards, with a thumbnail list fragment above it
 * for choosing the template. The template structure and category insights come from the arguments.
 * Each structure entry is linked to a matching InsightsItem, and entries with no match are
 * dropped. The entries are then grouped into rows of one or two cells, and each cell gets a
 * generated FrameLayout holding an InsightsAnswerFragment. When the child list reports a new
 * template, the grid is rebuilt. A click on a cell sends every template item and the clicked id to
 * the host, which must implement InsightThumbFragListener.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.insights.ThumbInsightListFragment;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterByRequest;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.InsightThumbStructure;
import com.talmero.emerald.server.responses.TemplateData;
import com.talmero.emerald.server.responses.getDepartmens.DepartmentsItem;
import com.talmero.emerald.server.responses.insightFilters.GetInsightFiltersResponse;
import com.talmero.emerald.server.responses.insightFilters.MachinesItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.CategoryInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InsightsThumbsFragment extends BaseFragment implements ThumbInsightListFragment.ThumbInsightListFragmentListener {
    /**
     * Pixel height of every grid row. LayoutParams sizes are raw pixels, so this is not scaled by
     * screen density.
     */
    private static final int INSIGHTS_HEIGHT = 450;

    private static final String CATEGORY_INSIGHT = "INSIGHT_ITEM";
    private static final String SELECTED_DEPARTMENT_ID = "SELECTED_DEPARTMENT_ID";
    private static final String TEMPLATE_DATA = "INSIGHT_STRUCTURES";
    private static final String IS_FROM_FAVORITES = "IS_FROM_FAVORITES";
    public static final String TAG = "InsightsThumbsFragment";
    /**
     * Source of every InsightsItem shown; structure entries are matched against it by insight id.
     */
    private ArrayList<CategoryInsights> mCategoryInsight;
    /**
     * Template structure after filtering; after getFilteredStructureForMobile every remaining
     * entry has its InsightsItem attached.
     */
    private ArrayList<InsightThumbStructure> mInsightStructure;
    private boolean mIsFromFavorites;
    private List<DepartmentsItem> mDepartments;
    private GetInsightFiltersResponse mInsightsFilters;
    private List<MachinesItem> mMachines;
    private FilterInsights mFilterInsights;

    private LinearLayout insightContainer;
    private FrameLayout mTumbsContainer;
    private TemplateData mTemplateData;
    private View mProgress;
    private InsightThumbFragListener mListener;
    private int mSelectedDepartmentID;

    /**
     * Only the department id, favorites flag, category insights and template data go into the
     * Bundle; departments, filters and filter settings are written straight to fields.
     * setInsightFilters gets fragmentId 0, so its network fallback never runs from here, and
     * setFilterInsights calls initView while mTemplateData is still null, so nothing is drawn yet.
     */
    public static InsightsThumbsFragment newInstance(TemplateData templateData, ArrayList<CategoryInsights> categoryInsights, int departmentID, boolean isFromFavorites, List<DepartmentsItem> departments, GetInsightFiltersResponse insightsFilters, FilterInsights filter) {
        InsightsThumbsFragment fragment = new InsightsThumbsFragment();
        Bundle args = new Bundle();
        args.putInt(SELECTED_DEPARTMENT_ID, departmentID);
        args.putBoolean(IS_FROM_FAVORITES, isFromFavorites);
        args.putParcelableArrayList(CATEGORY_INSIGHT, categoryInsights);
        args.putParcelable(TEMPLATE_DATA, templateData);
        fragment.setDepartments(departments);
        fragment.setInsightFilters(insightsFilters, 0, departmentID);
        fragment.setFilterInsights(filter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement the listener, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof InsightThumbFragListener) {
            mListener = (InsightThumbFragListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InsightThumbFragListener");
        }
    }

    /**
     * Takes the machine list from the given response when it has one. Otherwise, only when
     * fragmentId is 9, it fetches filters for id asynchronously and fills mMachines on success; a
     * failed request leaves mMachines unchanged.
     */
    public void setInsightFilters(GetInsightFiltersResponse insightFilters, final int fragmentId, final int id) {
        mInsightsFilters = insightFilters;
        if (insightFilters != null && insightFilters.getResponseDictionary() != null && insightFilters.getResponseDictionary().getMachines() != null) {
            mMachines = insightFilters.getResponseDictionary().getMachines();
        } else if (fragmentId == 9) {
            RequestsManager.getInstance().getInsightFilters(id, new RequestsManager.OnRequestManagerResponseListener<GetInsightFiltersResponse>() {
                @Override
                public void onRequestSucceed(GetInsightFiltersResponse response) {
                    if (response.getResponseDictionary() != null) {
                        mMachines = response.getResponseDictionary().getMachines();
                    }
                }

                @Override
                public void onRequestFailed(ErrorObject errorObject) {
                }
            });
        }
    }

    private void setThumbInsightsListFragment() {
        // When the view is recreated, the child manager may already hold the list fragment, and
        // this check keeps a second one from stacking on top.
        if (getChildFragmentManager().findFragmentById(mTumbsContainer.getId()) != null) return;
        // mTemplateData must be non-null here, because its id is passed to the list fragment.
        getChildFragmentManager().beginTransaction().add(mTumbsContainer.getId(), ThumbInsightListFragment.newInstance(true, mTemplateData.getId(), mSelectedDepartmentID))
                .commit();
    }

    /**
     * Called by the thumbnail list when a template is chosen; the new structure is filtered and
     * the grid is redrawn from scratch.
     */
    @Override
    public void onGetInsightsByStructure(TemplateData templateData) {
        mTemplateData = templateData;
        mInsightStructure = getFilteredStructureForMobile(templateData.getStructure());
        initView();
    }

    /**
     * Works on the given list in place and returns it. Selected args from each entry are copied
     * onto the shared InsightsItem from mCategoryInsight, so the item keeps them afterwards.
     * Unmatched entries are collected and removed after the loop, because removing during the
     * for-each would throw ConcurrentModificationException. A null or empty list is returned as
     * is.
     */
    private ArrayList<InsightThumbStructure> getFilteredStructureForMobile(ArrayList<InsightThumbStructure> insightThumbStructures) {
        if (insightThumbStructures == null || insightThumbStructures.size() == 0) return insightThumbStructures;
        ArrayList<InsightThumbStructure> itemsToRemove = new ArrayList<>();
        for (InsightThumbStructure ins : insightThumbStructures) {
            InsightsItem insightsItems = getInsightItemById(ins.getInsightId());
            if (insightsItems != null) {
                if (ins.getSelectedArg() != null) {
                    insightsItems.setSelectedInsightArgs(ins.getSelectedArg());
                }
                if (ins.getSelectedArg2() != null) {
                    insightsItems.setSelectedInsightArgs2(ins.getSelectedArg2());
                }
                if (ins.getSelectedArg3() != null) {
                    insightsItems.setSelectedInsightArgs3(ins.getSelectedArg3());
                }
                ins.setInsightsItem(insightsItems);
            } else {
                itemsToRemove.add(ins);
            }
        }

        insightThumbStructures.removeAll(itemsToRemove);
        return insightThumbStructures;
    }

    public interface InsightThumbFragListener {
        void onViewAnswer(ArrayList<InsightsItem> insightItemList, boolean isFilterSelected, int clickedInsightId);
    }

    /**
     * mProgress is set in initVars, so this needs the view to be created first.
     */
    @Override
    public void onLoadingToOpenPage(boolean show) {
        if (show) {
            mProgress.setVisibility(View.VISIBLE);
        } else {
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new FilterInsights and a new list that holds the caller's FilterByRequest objects,
     * so adding to or removing from the caller's list later does not affect this fragment. A null
     * argument leaves an empty filter list and default flags. The grid is then redrawn so the
     * answer fragments get the new filter.
     */
    public void setFilterInsights(FilterInsights mFilterInsights) {
        this.mFilterInsights = new FilterInsights();
        this.mFilterInsights.setFilterByRequests(new ArrayList<FilterByRequest>());
        if (mFilterInsights != null && mFilterInsights.getFilterByRequests() != null) {
            this.mFilterInsights.getFilterByRequests().clear();
            for (FilterByRequest filter : mFilterInsights.getFilterByRequests()) {
                this.mFilterInsights.getFilterByRequests().add(filter);
            }
        }
        if (mFilterInsights != null) {
            this.mFilterInsights.setCompare(mFilterInsights.isCompare());
            this.mFilterInsights.setmDeviationsRemoved(mFilterInsights.isDeviationRemoved());
            this.mFilterInsights.setmOnlyWorkingShifts(mFilterInsights.isOnlyWorkingShifts());
            this.mFilterInsights.setmStaticLimit(mFilterInsights.isStaticLimit());
            this.mFilterInsights.setmIsEndLine(mFilterInsights.ismIsEndLine());
        }
        initView();
    }

    private void setDepartments(List<DepartmentsItem> departmentsItemList) {
        this.mDepartments = departmentsItemList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave the department id at 0, favorites false and the category list
        // null.
        if (getArguments() != null) {
            mSelectedDepartmentID = getArguments().getInt(SELECTED_DEPARTMENT_ID);
            mIsFromFavorites = getArguments().getBoolean(IS_FROM_FAVORITES);
            mCategoryInsight = getArguments().getParcelableArrayList(CATEGORY_INSIGHT);

            // Template data is optional; without it nothing is drawn until
            // onGetInsightsByStructure supplies one.
            if (getArguments().containsKey(TEMPLATE_DATA)) {
                mTemplateData = getArguments().getParcelable(TEMPLATE_DATA);
                if (mTemplateData != null) {
                    mInsightStructure = getFilteredStructureForMobile(mTemplateData.getStructure());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_insights_thumbs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVars(view);
        initView();
        setThumbInsightsListFragment();
    }

    /**
     * Nothing is drawn until a template is known, whether it comes from the arguments or from the
     * list fragment.
     */
    private void initView() {
        if (mTemplateData != null) {
            displayInsights(mInsightStructure);
        }
    }

    /**
     * Returns the key of the first entry for insightId that has a selected arg, or null if there
     * is none; mInsightStructure must not be null.
     */
    private String getSelectedArg(int insightId) {
        for (InsightThumbStructure insightThumbStructure : mInsightStructure) {
            if (insightThumbStructure.getInsightId() == insightId && insightThumbStructure.getSelectedArg() != null) {
                return insightThumbStructure.getSelectedArg().getKey();
            }
        }

        return null;
    }

    private void displayInsights(ArrayList<InsightThumbStructure> gridInsights) {
        // Returns early when the fragment has no context, is detached, has no view yet or has no
        // structure, which happens when setFilterInsights runs before onViewCreated.
        if (getContext() == null || isDetached() || insightContainer == null || gridInsights == null) return;
        // Old cards and their answer fragments are removed first, so repeated redraws do not stack
        // duplicates.
        insightContainer.removeAllViews();
        for (Object child : getChildFragmentManager().getFragments()) {
            if (child instanceof InsightsAnswerFragment) {
                getChildFragmentManager().beginTransaction().remove((InsightsAnswerFragment) child).commit();
            }
        }

        ArrayList<ArrayList<InsightThumbStructure>> insightRowsList = orderByRow(gridInsights);
        // Row index, shared by both cells of a row. It is combined with the insight id to form
        // each cell's view id.
        int j = 0;
        for (ArrayList<InsightThumbStructure> insightSquareRowList : insightRowsList) {
            if (insightSquareRowList.size() == 1) {
                FrameLayout parent = addInsightSquareFragmentView(j, insightSquareRowList.get(0).getInsightsItem(),
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, INSIGHTS_HEIGHT));
                insightContainer.addView(parent);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 15));
                insightContainer.addView(view);
            } else {
                if (getContext() == null) return;
                LinearLayout parent = new LinearLayout(getContext());
                parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, INSIGHTS_HEIGHT));
                // With a weight sum of 2.1 and weights 1, 0.1 and 1, each card takes about 47.6%
                // of the width and the gap takes about 4.8%.
                parent.setWeightSum(2.1F);
                parent.setOrientation(LinearLayout.HORIZONTAL);
                insightContainer.addView(parent);

                parent.addView(addInsightSquareFragmentView(j, insightSquareRowList.get(0).getInsightsItem(),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)));
                View view1 = new View(getContext());
                view1.setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 0.1F));
                parent.addView(view1);

                parent.addView(addInsightSquareFragmentView(j, insightSquareRowList.get(1).getInsightsItem(),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)));
                // A 15-pixel spacer follows every row, whether it holds one card or two.
                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 15));
                insightContainer.addView(view);
            }

            // The row index goes up once per row, so both cards in a row get the same number.
            j++;

        }
    }

    private void initVars(View view) {
        insightContainer = view.findViewById(R.id.FIT_insight_container);
        mTumbsContainer = view.findViewById(R.id.FIT_thumb_container);
        mProgress = view.findViewById(R.id.FIT_progress);
    }

    private FrameLayout addInsightSquareFragmentView(int number, InsightsItem fragment, LinearLayout.LayoutParams width) {
        FrameLayout parent = new FrameLayout(getContext());
        // Cantor pairing of (insight id, row): for id 7 in row 2 this gives 9*10/2+2 = 47.
        // Different pairs give different ids, so the two cards in a row and the same insight in
        // different rows never share an id.
        parent.setId((fragment.getID() + number) * (fragment.getID() + number + 1) / 2 + number);
        parent.setLayoutParams(width);
        InsightsAnswerFragment insightsAnswerFragmentFragment = InsightsAnswerFragment.newInstance(mSelectedDepartmentID, fragment, mIsFromFavorites, mDepartments, mInsightsFilters, mFilterInsights, true, getSelectedArg(fragment.getID()));
        // The view id doubles as the fragment tag.
        getChildFragmentManager().beginTransaction().add(parent.getId(), insightsAnswerFragmentFragment, String.valueOf(parent.getId())).commit();

        setFragmentClickListener(parent, fragment.getID());
        return parent;
    }

    private void setFragmentClickListener(View view, int clickedInsightId) {
        // The item list is built when the click happens, so it reflects the current template.
        view.setOnClickListener(v -> mListener.onViewAnswer(getTemplateInsightItemsList(), false, clickedInsightId));
    }

    /**
     * Returns one item per structure entry in template order; an entry whose id no longer matches
     * anything in mCategoryInsight adds null.
     */
    private ArrayList<InsightsItem> getTemplateInsightItemsList() {
        ArrayList<InsightsItem> templateFilteredItems = new ArrayList<>();
        if (mInsightStructure != null) {
            for (InsightThumbStructure insightThumbStructure : mInsightStructure) {
                InsightsItem insightItem = getInsightItemById(insightThumbStructure.getInsightId());
                templateFilteredItems.add(insightItem);
            }
        }

        return templateFilteredItems;
    }

    /**
     * Linear search over all categories; the first item with the id wins, and null is returned if
     * there is no match or no category data.
     */
    private InsightsItem getInsightItemById(int insightId) {
        if (mCategoryInsight != null) {
            for (CategoryInsights categoryInsighs : mCategoryInsight) {
                for (InsightsItem item : categoryInsighs.getInsights()) {
                    if (insightId == item.getID()) {
                        return item;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Items of display type 6 or 10 are first forced to width 12 (this changes the items
     * themselves). Any other width counts as half a row. An item joins the previous row only when
     * that row holds a single half-width item. For example, widths 6,6,12,6,6,6 become rows [6,6],
     * [12], [6,6] and [6].
     */
    private ArrayList<ArrayList<InsightThumbStructure>> orderByRow(ArrayList<InsightThumbStructure> insightStructure) {
        ArrayList<ArrayList<InsightThumbStructure>> orderList = new ArrayList<>();
        for (int i = 0; i < insightStructure.size(); i++) {
            InsightThumbStructure item = insightStructure.get(i);

            // these display types always take a full row
            if (Arrays.asList(6, 10).contains(item.getDisplayTypeId())) {
                item.setInsightWidth(12);
            }
        }

        // True while the last row holds one half-width item and can take a second.
        boolean addToRow = false;
        for (int i = 0; i < insightStructure.size(); i++) {
            InsightThumbStructure item = insightStructure.get(i);

            if (addToRow && !(i == 0 || item.getInsightWidth() == 12 || (i > 1 && insightStructure.get(i - 1).getInsightWidth() == 12))) {
                orderList.get(orderList.size() - 1).add(item);
                addToRow = false;
            } else {
                ArrayList<InsightThumbStructure> itemList = new ArrayList<>();
                itemList.add(item);
                orderList.add(itemList);

                // A full-width item closes its row at once, and a half-width item leaves room for
                // one more.
                addToRow = item.getInsightWidth() != 12;
            }
        }

        return orderList;
    }

    /**
     * The list fragment's success result is ignored, and the grid stays as it is.
     */
    @Override
    public void onSuccessToShow(boolean success) {

    }
}
