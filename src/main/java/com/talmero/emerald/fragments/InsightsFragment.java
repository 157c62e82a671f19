/*
 * Shows a department's insights grouped by category in a list, hiding factory-level items, with a
 * search box and a filter dialog. newInstance stores the response and filters, and setting the
 * department builds mFilterCategories, the level-filtered copy that the adapter and the search
 * both read. onCreateView sorts the response, binds the views, requests filters from the server,
 * adds the thumbnail child fragment, and rebuilds the list before attaching the search watcher.
 * Search results and cleared searches both replace the adapter's categories; the level filter
 * clears any active search. The host activity must implement OnViewAnswerClick, or attaching
 * throws.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.InsightsTitleAdapter;
import com.talmero.emerald.dialogs.FilterInsightsDialog;
import com.talmero.emerald.fragments.insights.ThumbInsightListFragment;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.TemplateData;
import com.talmero.emerald.server.responses.insightFilters.GetInsightFiltersResponse;
import com.talmero.emerald.server.responses.resultInsightsResponse.CategoryInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResultInsightsResponse;
import com.talmero.emerald.utils.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * Acts as its own click listener, answer-callback target and thumbnail-list listener, so the child
 * fragment and the dialog report back here.
 */
public class InsightsFragment extends BaseFragment implements View.OnClickListener, OnViewAnswerClick, ThumbInsightListFragment.ThumbInsightListFragmentListener {

	public static final String TAG = InsightsFragment.class.getSimpleName();

	private RecyclerView mRecycler;
	private InsightsTitleAdapter mInsightsTitleAdapter;
	private ResultInsightsResponse mInsightsResponse;
	private GetInsightFiltersResponse mInsightsFilters;

	private View mTumbsContainer;
	private EditText mSearch;
	private ImageView mCancelSearchBtn;
	private ProgressBar mProgress;
	private ImageView mFilterBtn;
	private FilterInsightsDialog mFilterInsightsDialog;
	private OnViewAnswerClick mListenerActivity;
	private OnViewAnswerClick mListenerFragment;
	/**
	 * Categories copied from the response that have at least one non-factory item; the adapter
	 * shows this list whenever no search text is entered.
	 */
	private ArrayList<CategoryInsights> mFilterCategories;
	private static final int DASHBOARD_TYPE_FACTORY = 1;
	private static final int DASHBOARD_TYPE_DEPARTMENT = 3;
	/**
	 * Sent with the filters request and set before the first level filtering in newInstance.
	 */
	private int mSelectedDepartmentID;

	/**
	 * Held until the adapter exists, then passed to its constructor; later changes go straight to
	 * the adapter.
	 */
	private Calendar mStartDate, mEndDate;

	private ImageView mFilterPoint;
	public static final long IS_FACTORY_LEVEL = 0;

	public static InsightsFragment newInstance(ResultInsightsResponse insights, GetInsightFiltersResponse filters, int selectedDepartmentID) {
		InsightsFragment fragment = new InsightsFragment();
		fragment.setInsightsResponse(insights);
		fragment.setInsightsFilter(filters);
		fragment.setSelectedDepartment(selectedDepartmentID);
		return fragment;
	}

	public void setSelectedDepartment(int selectedDepartmentID) {
		this.mSelectedDepartmentID = selectedDepartmentID;
		filterInsightsByLevel();
	}

	public void setInsightsFilter(GetInsightFiltersResponse insightsFilters) {
		mInsightsFilters = insightsFilters;
		if (mFilterInsightsDialog != null) mFilterInsightsDialog.setInsightsFilters(insightsFilters);
	}

	private void setInsightsResponse(ResultInsightsResponse insights) {
		this.mInsightsResponse = insights;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_insights, container, false);
		cleanViewParentBeforeCreate(view);
		// Sorting must come before initRecycler, because the level filter copies categories in the
		// response's current order.
		sortInsights();
		findViews(view);
		getInsightsFilters();
		// Needs findViews to have run first; with a null container the method silently adds no
		// thumbnail fragment.
		setThumbInsightsFragment(DASHBOARD_TYPE_DEPARTMENT);
		initRecycler();
		initSearchInsights();
		initTutorial(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null) AnalyticsHelper.sendScreen(getActivity(),
		                                                      AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Insights),
		                                                      TAG);
	}

	private void initTutorial(View view) {
	}

	public void setThumbInsightsFragment(int dashboardType) {
		if (mTumbsContainer != null) {
			getChildFragmentManager().beginTransaction()
			                         .replace(this.mTumbsContainer.getId(),
			                                  ThumbInsightListFragment.newInstance(false, -1, dashboardType))
			                         .commit();
		}

	}

	@Override
	public void onGetInsightsByStructure(TemplateData template) {
		if (mListenerActivity != null) mListenerActivity.getInsightsByStructure(template);
	}

	@Override
	public void onSuccessToShow(boolean isShow) {
		if (isShow) {
			mTumbsContainer.setVisibility(View.VISIBLE);

		} else {
			mTumbsContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadingToOpenPage(boolean isLoading) {
		if (isLoading) {
			mProgress.setVisibility(View.VISIBLE);
		} else {
			mProgress.setVisibility(View.GONE);
		}
	}

	private void getInsightsFilters() {
		// Filters are kept only when the response carries a dictionary, and are then pushed to the
		// dialog if it exists and to the activity if still attached; a failed request leaves the
		// previous filters in place.
		RequestsManager.getInstance().getInsightFilters(this.mSelectedDepartmentID, new RequestsManager.OnRequestManagerResponseListener<GetInsightFiltersResponse>() {
			@Override
			public void onRequestSucceed(GetInsightFiltersResponse response) {
				if (response.getResponseDictionary() != null) {
					mInsightsFilters = response;
					if (mFilterInsightsDialog != null) mFilterInsightsDialog.setInsightsFilters(mInsightsFilters);
					if (mListenerActivity != null) mListenerActivity.onFilterInsightsReceived(mInsightsFilters);
				}
			}

			@Override
			public void onRequestFailed(ErrorObject error) {
			}
		});
	}

	@Override
	public void onFilterInsightsReceived(GetInsightFiltersResponse insightsFilters) {

	}

	private void sortInsights() {
		if (this.mInsightsResponse == null) return;
		Collections.sort(mInsightsResponse.getCategoryInsights(), new Comparator<CategoryInsights>() {
			@Override
			public int compare(CategoryInsights o1, CategoryInsights o2) {
				// Ascending display order, so orders 3, 1, 2 become 1, 2, 3; Collections.sort is
				// stable, so equal orders keep their server order.
				return Double.compare(o1.getDisplayOrder(), o2.getDisplayOrder());
			}
		});
	}

	private void findViews(View view) {
		mRecycler = view.findViewById(R.id.AI_recycler);
		mTumbsContainer = view.findViewById(R.id.FI_thumbs_container);
		mSearch = view.findViewById(R.id.FI_search);
		mCancelSearchBtn = view.findViewById(R.id.FI_cancel_search);
		mProgress = view.findViewById(R.id.FI_progress);
		mFilterBtn = view.findViewById(R.id.FI_filter_button);
		mFilterPoint = view.findViewById(R.id.FI_filter_indicator);

		// Both buttons share onClick, which dispatches on the view id.
		mFilterBtn.setOnClickListener(this);
		mCancelSearchBtn.setOnClickListener(this);
	}

	// Copies each category keeping only the insights that are not on factory level
	private void filterInsightsByLevel() {
		mFilterCategories = new ArrayList<>();
		for (CategoryInsights insights : mInsightsResponse.getCategoryInsights()) {
			// Only the category is copied; its items are the same objects as in the response, so
			// changes made to them show in both lists.
			CategoryInsights category = new CategoryInsights();
			category.setEName(insights.getEName());
			category.setLName(insights.getLName());
			category.setID(insights.getID());
			category.setDisplayOrder(insights.getDisplayOrder());
			category.setIsOpen(insights.isOpen());
			category.setFavorite(insights.isFavorite());
			ArrayList<InsightsItem> categoryItems = new ArrayList<>();
			for (InsightsItem item : insights.getInsights()) {
				// Writes the category id onto each item, including the factory-level items that
				// are then dropped.
				item.setCategoryId(insights.getID());
				if (!item.isInFactoryLevel()) {
					categoryItems.add(item);
				}
			}
			category.setInsights(categoryItems);
			// Categories whose items are all factory-level are left out, so a category of three
			// factory items does not appear at all.
			if (categoryItems.size() > 0) mFilterCategories.add(category);
		}
		if (this.mInsightsTitleAdapter != null) {
			mInsightsTitleAdapter.setCategoryInsights(mFilterCategories);
		}
		// Clearing the text fires the search watcher, which puts the freshly filtered categories
		// back into the adapter.
		if (this.mSearch != null && !this.mSearch.getText().toString().isEmpty()) cancelSearch();
	}

	private void initRecycler() {
		if (mInsightsResponse != null && mInsightsResponse.getCategoryInsights() != null) {
			mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
			// The adapter starts with the sorted list filtered by level, rebuilt here because the
			// response was sorted after newInstance filtered it.
			filterInsightsByLevel();
			mInsightsTitleAdapter = new InsightsTitleAdapter(getContext(),
			                                                 mFilterCategories,
			                                                 mStartDate,
			                                                 mEndDate,
			                                                 mListenerActivity);
			mRecycler.setAdapter(mInsightsTitleAdapter);
		}
	}

	private void initSearchInsights() {
		mSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every text change, scanning all filtered categories again.
				searchInsights();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void searchInsights() {
		String text = mSearch.getText().toString();
		if (!TextUtils.isEmpty(text)) {
			mCancelSearchBtn.setVisibility(View.VISIBLE);
			// Words are lowercased and split on single spaces; trailing spaces vanish, and a run
			// of two spaces yields an empty word that every title contains.
			String[] searchText = text.toLowerCase().split(" ");
			ArrayList<InsightsItem> categories = new ArrayList<>();
			if (mFilterCategories != null) {
				for (CategoryInsights insights : mFilterCategories) {
					for (InsightsItem item : insights.getInsights()) {
						String title = item.getTitle();
						// Items without a title never match.
						if (title != null && isContainsSearchText(searchText, title)) {
							// Stores the search words on the item; clearSearchTextFromInsights
							// resets them to null.
							item.setSearchString(searchText);
							categories.add(item);
						}
					}
				}
			}

			// Every match from every category goes into one synthetic category, which may hold an
			// empty list; its localized name is set only while a context is available.
			CategoryInsights filterInsight = new CategoryInsights();
			filterInsight.setEName("Filtered insights");
			if (getContext() != null) filterInsight.setLName(getContext().getString(R.string.filtered_insights));
			filterInsight.setInsights(categories);
			if (this.mInsightsTitleAdapter != null) {
				ArrayList<CategoryInsights> insights = new ArrayList<>();
				insights.add(filterInsight);
				this.mInsightsTitleAdapter.setCategoryInsights(insights);
			}

		} else {
			if (this.mInsightsTitleAdapter != null) {
				// Empty text restores the level-filtered categories and resets the stored search
				// words.
				this.mInsightsTitleAdapter.setCategoryInsights(mFilterCategories);
				clearSearchTextFromInsights();
			}
		}
	}

	/**
	 * Matches only when the lowercased title contains every word, in any order: "sales week"
	 * matches "Weekly Sales Report". Text made only of spaces splits to an empty array, so every
	 * titled item matches.
	 */
	private boolean isContainsSearchText(String[] searchText, String title) {
		for (String name : searchText) {
			if (!title.toLowerCase().contains(name)) return false;
		}
		return true;
	}

	private void cancelSearch() {
		mSearch.setText("");
		mSearch.clearFocus();
		mCancelSearchBtn.setVisibility(View.GONE);
		// The keyboard can only be hidden while the fragment is attached and has a view.
		if (getContext() != null && getView() != null) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}

		clearSearchTextFromInsights();
	}

	private void clearSearchTextFromInsights() {
		// Walks the whole response rather than mFilterCategories, so even items hidden by the
		// level filter lose their search words; this works because both lists share item objects.
		for (CategoryInsights insights : mInsightsResponse.getCategoryInsights()) {
			for (InsightsItem item : insights.getInsights()) {
				item.setSearchString(null);
			}
		}
	}

	/**
	 * A new response is sorted and filtered again, which refreshes the adapter if it exists and
	 * clears any active search.
	 */
	public void setResultInsightsResponse(ResultInsightsResponse insights) {
		this.mInsightsResponse = insights;
		sortInsights();
		filterInsightsByLevel();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The activity becomes the callback target for the adapter, the dialog and the filters
		// response; onDetach nulls it so a response arriving late reaches no detached activity.
		if (context instanceof OnViewAnswerClick) {
			mListenerActivity = (OnViewAnswerClick) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnViewAnswerClick");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListenerActivity = null;
	}

	/**
	 * This and the other empty callbacks below leave those events with no effect in this fragment.
	 */
	@Override
	public void onViewAnswer(ArrayList<InsightsItem> insights, boolean isAdd, int insightsCategoryID) {
	}

	@Override
	public void onAddToFavoritesClick(int position, boolean isFavorites, boolean isShowFavorites) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.FI_filter_button:
				openFilterDialog();
				break;
			case R.id.FI_cancel_search:
				cancelSearch();
				break;
		}
	}

	private void openFilterDialog() {
		// The dialog is created once and reused; filters that arrive later reach it through
		// setInsightsFilter or the filters response.
		if (mFilterInsightsDialog == null) {
			mListenerFragment = this;
			mFilterInsightsDialog = FilterInsightsDialog.newInstance(mListenerActivity, this);
			if (mInsightsFilters != null) mFilterInsightsDialog.setInsightsFilters(mInsightsFilters);

		}
		if (getChildFragmentManager() != null) mFilterInsightsDialog.show(getChildFragmentManager(), null);

	}

	public void setTimeInterval(Calendar startDate, Calendar endDate) {
		this.mStartDate = startDate;
		this.mEndDate = endDate;
		// Before the adapter exists, the dates are only stored for initRecycler.
		if (mInsightsTitleAdapter != null) mInsightsTitleAdapter.setTimeInterval(startDate, endDate);
	}

	public void setSelectedMode(boolean isSelectedMode) {
		// Needs the adapter, which initRecycler creates only when the response has a category
		// list.
		mInsightsTitleAdapter.setSelectedMode(isSelectedMode);
	}

	@Override
	public void changeSelectedMode(boolean isSelectedMode) {

	}

	@Override
	public void getInsightsByStructure(TemplateData template) {

	}

	@Override
	public void onChangeToSelectMode(boolean isSelectedMode) {

	}

	@Override
	public void onApplyClick(FilterInsights filterInsights, boolean isApplyFilters) {
		// Only the indicator dot and the button tint change: purple with the dot when filters are
		// applied, gray without it; the list is not changed here.
		if (isApplyFilters) {
			this.mFilterPoint.setVisibility(View.VISIBLE);
			if (getContext() != null) mFilterBtn.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
		} else {
			this.mFilterPoint.setVisibility(View.GONE);
			if (getContext() != null) mFilterBtn.setColorFilter(getContext().getResources().getColor(R.color.filterGrayColor));
		}
	}

	@Override
	public void addItemToFavorite(int insightId, boolean isAddToFavorites) {
	}
}
