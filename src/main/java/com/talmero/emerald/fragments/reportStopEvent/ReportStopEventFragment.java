/*
 * Lets the user pick one stop reason for one or more selected machine events and send it to the
 * server. On creation it reads the machine id and selected events from its arguments and requests
 * the machine's reason groups. The response fills a horizontal category strip and a flattened "All
 * results" group that the search box filters. Tapping a category fills the vertical reasons list.
 * Choosing a reason shows submit and cancel buttons, and submit sends that reason's ID with the
 * IDs of all selected events. While resumed, the fragment posts an EventBus event that hides the
 * Intercom icon, and it posts the opposite event on pause.
 */
package com.talmero.emerald.fragments.reportStopEvent;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.stopEventsAdapters.ListEventAdapter;
import com.talmero.emerald.adapters.stopEventsAdapters.ReasonCategoryAdapter;
import com.talmero.emerald.adapters.stopEventsAdapters.ReasonsListAdapter;
import com.talmero.emerald.databinding.FragmentReportStopEventBinding;
import com.talmero.emerald.event.HideIntercomIconEvent;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.ReportStopReasonRequest;
import com.talmero.emerald.server.responses.EventsItem;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.stopReasons.EventsAndGroupsItem;
import com.talmero.emerald.server.responses.stopReasons.ReasonsItem;
import com.talmero.emerald.server.responses.stopReasons.StopReasonsResponse;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportStopEventFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores the machine id and the selected events, and under
     * which onCreate reads them back.
     */
    public static final  String TAG           = "ReportStopEventFragment";
    public static final  String MACHINE_ID    = "MACHINE_ID";
    public static final  String SELECTED_EVENTS = "SELECTED_EVENTS";

    private String                    mMachineId;
    private FragmentReportStopEventBinding binding;
    private ReasonCategoryAdapter     mCategoryAdapter;
    /**
     * Category groups currently shown in the strip. A search empties and rebuilds this list, so
     * the category adapter must be recreated after each change.
     */
    private ArrayList<EventsAndGroupsItem> categoryReasonList          = new ArrayList<>();
    /**
     * Unfiltered groups that have at least one reason. It holds the same group objects as the
     * initial categoryReasonList and is used to restore the strip when the query becomes empty.
     */
    private ArrayList<EventsAndGroupsItem> categoryReasonListReference = new ArrayList<>();

    /**
     * Synthetic "All results" group whose reason list holds the matches for the current query.
     * Each search clears it and refills it in place.
     */
    private EventsAndGroupsItem allReasonsGrouped;
    /**
     * Holds every flattened reason and is never cleared. Searches scan this list, so clearing
     * allReasonsGrouped loses nothing.
     */
    private EventsAndGroupsItem allReasonsGroupedReference;

    /**
     * Totals gathered in setAllReasonGroup. A reason counts even when it is not added to the
     * flattened group because its category lacks a name or color.
     */
    private int mAllReasonsCount;
    private int mAllCategoriesCount;

    /**
     * True while index 0 of categoryReasonList is the search results group. Tapping position 0
     * then keeps the counts bar visible.
     */
    private boolean mIsAllReasonsCategoryDisplayed = false;

    private ReasonsListAdapter mReasonsAdapter;

    private LinearLayoutManager layoutManagerListRv;
    private LinearLayoutManager layoutManagerCategoryRv;
    private AllEventsMachineFragment.OnReportReasonOpenDialogListener mOnReportOpenDialogListener;
    /**
     * Previously highlighted rows. The notify helpers refresh both the old row and the new one, so
     * the old highlight is redrawn as cleared. A value of 0 also stands for no previous row.
     */
    private int                              mLastItemCategoryRv = 0;
    private int                              mLastItemReasonRv   = 0;
    private ArrayList<EventsItem> mSelectedEvents;

    /**
     * Packs the machine id and the selected events into the arguments bundle so that onCreate can
     * restore them after the fragment is recreated.
     */
    public static ReportStopEventFragment newInstance(String machineIdParam, ArrayList<EventsItem> selectedEvents) {

        ReportStopEventFragment fragment = new ReportStopEventFragment();
        Bundle                  args     = new Bundle();
        args.putString(MACHINE_ID, machineIdParam);
        args.putParcelableArrayList(SELECTED_EVENTS, selectedEvents);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            mMachineId = getArguments().getString(MACHINE_ID);
            mSelectedEvents = getArguments().getParcelableArrayList(SELECTED_EVENTS);
        }
        // Started before any view exists, so the callback touches binding only after the network
        // round trip.
        getAllReasonsRequest();
    }

    @Override
    public void onResume() {

        EventBus.getDefault().post(new HideIntercomIconEvent(true));
        super.onResume();
    }

    @Override
    public void onPause() {

        EventBus.getDefault().post(new HideIntercomIconEvent(false));
        super.onPause();

    }

    /**
     * With several events, the duration row is hidden and the count is appended to the title, so
     * three events add " (3)". With one event, the duration and the day plus start and end times
     * of the first event are shown.
     */
    private void setVisibilityDurationEvent() {

        if(mSelectedEvents.size() > 1) {
            binding.FRSEDurationLayout.setVisibility(View.GONE);
            binding.FRSESelectReasonTv.append(" ("+mSelectedEvents.size()+")");
        }else {
            String snappedDuration = ListEventAdapter.ViewHolder.getHoursMinutesAndSecondDuration(mSelectedEvents.get(0).getEventDurationDecimal(),getContext());
            Date date = TimeUtils.convertDateSimpleFormatStringToDate(mSelectedEvents.get(0).getEventTime());
            String dayStarted = TimeUtils.getDateFromFormat(date, "dd/MM/yy");
            String hhmmStartedTime = TimeUtils.getHHMMFromDate(TimeUtils.convertDateSimpleFormatStringToDate(mSelectedEvents.get(0).getEventTime()));
            String hhmmEndedTime = TimeUtils.getHHMMFromDate(TimeUtils.convertDateSimpleFormatStringToDate(mSelectedEvents.get(0).getEventEndTime()));

            binding.FRSEDurationEvent.setText(snappedDuration);
            // The text reads as a space, the dd/MM/yy day, a comma, then start and end times
            // joined by a hyphen.
            binding.FRSEDateEvent.setText(" "+dayStarted+", "+hhmmStartedTime+"-"+hhmmEndedTime);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container, because the fragment manager attaches the
        // returned root itself.
        binding = FragmentReportStopEventBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The event header is filled only here, once binding exists.
        setVisibilityDurationEvent();

    }

    public void setOnReportReasonOpenDialogListener(AllEventsMachineFragment.OnReportReasonOpenDialogListener cb) {
        this.mOnReportOpenDialogListener = cb;
    }

    /**
     * Builds the flattened "All results" list. Each reason is copied into a new ReasonsItem that
     * also carries its group's name and color, so search results can be traced back to their
     * category. The display group and the reference group differ only in their fourth constructor
     * argument.
     */
    private void setAllReasonGroup(List<EventsAndGroupsItem> response2) {

        allReasonsGrouped = new EventsAndGroupsItem("All results",
                                                    new ArrayList<>(),
                                                    "#5900d3",
                                                    "all_results");

        allReasonsGroupedReference = new EventsAndGroupsItem("All results",
                                                             new ArrayList<>(),
                                                             "#5900d3",
                                                             "");

        for (EventsAndGroupsItem group : response2) {

            // Groups with a null or empty reason list are skipped and do not count as categories.
            if (group.getReasons() != null && group.getReasons().size() > 0) {
                mAllCategoriesCount++;
                for (ReasonsItem reasonItem : group.getReasons()) {

                    mAllReasonsCount++;

                    // Reasons from a group with no name or no color are counted but left out of
                    // the flattened list, so they never appear in search results.
                    if (group.getEName() != null && group.getColorID() != null) {

                        ReasonsItem brandNewReason = new ReasonsItem(reasonItem.getEName(),
                                                                     reasonItem.getID(),
                                                                     reasonItem.getColorID(),
                                                                     group.getEName(),
                                                                     group.getColorID());
                        this.allReasonsGrouped.getReasons().add(brandNewReason);
                    }
                }
            }
        }
        // Copies the item references into a separate list, so later clears of the display group
        // leave the reference intact.
        allReasonsGroupedReference.getReasons().addAll(allReasonsGrouped.getReasons());
    }

    /**
     * Wires the search box, the close buttons and the list touch handler. It is called only after
     * reasons load, so the search never runs before the groups are built.
     */
    private void setListeners() {

        // The SearchView's clear button uses a platform resource id, so the id is looked up by
        // name at runtime.
        int    searchCloseId     = this.binding.FRSEReasonSearchView.getContext()
                                                                   .getResources()
                                                                   .getIdentifier("android:id/search_close_btn",
                                                                                  null,
                                                                                  null);
        ImageView searchCloseIcon = this.binding.FRSEReasonSearchView.findViewById(searchCloseId);
        binding.FRSEReasonSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Assumes the search view background is a GradientDrawable. Focus draws a 2 px
                // purple border, and losing focus restores a 1 px grey one.
                GradientDrawable searchBackground = (GradientDrawable) binding.FRSEReasonSearchView.getBackground();
                if (hasFocus) {
                    searchBackground.setStroke(2, getContext().getResources().getColor(R.color.purple));
                } else {
                    searchBackground.setStroke(1,
                                               Color.parseColor("#BCBABA"));
                }
            }
        });
        binding.FRSEReasonSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves the submit action to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Any non-empty text filters the lists. Clearing the text restores the unfiltered
                // categories, hides the counts bar and rebuilds the strip without the results
                // group.
                if (newText.length() > 0) {

                    searchFilterAllReason(newText);
                } else {
                    categoryReasonList.clear();
                    categoryReasonList.addAll(categoryReasonListReference);

                    mIsAllReasonsCategoryDisplayed = false;

                    setVisibilityCountCategories(false, false, 0, 0);
                    initCategoryView(categoryReasonList);
                }
                return false;
            }
        });
        // Setting an empty query triggers onQueryTextChange(""), which restores the full list.
        // clearFocus then fires the focus listener, which resets the border.
        searchCloseIcon.setOnClickListener(view -> {
            binding.FRSEReasonSearchView.setQuery("", false);
            binding.FRSEReasonSearchView.clearFocus();
        });
        binding.FRSECloseButton.setOnClickListener(view -> {

            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // Touching the reasons list hides the keyboard. Returning false lets the RecyclerView
        // still handle the scroll or tap.
        binding.FRSEListReasonsRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (getActivity() != null) {
                    hideSoftKeyboard(getActivity());
                }
                return false;
            }
        });

    }

    /**
     * Hides the keyboard only when the input method is accepting text and a focused view exists,
     * because its window token is needed.
     */
    public static void hideSoftKeyboard(Activity activity) {

        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isAcceptingText() && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    0
            );
        }
    }

    /**
     * Walks the flattened reference list in order and adds each match to the results group. When a
     * match's category differs from the previous match's, it counts a new category and appends a
     * copy of that category holding only its matching reasons. Because flattened reasons keep
     * group order, each category is appended once. Example: A{Jam, Jog} and B{Power} with query
     * "j" give 2 reasons and 1 category, and the list becomes [All results(Jam, Jog), A(Jam,
     * Jog)].
     */
    private void searchFilterAllReason(String query) {

        int tmpReasonCount     = 0;
        int tmpCategoryCount   = 0;

        // Both groups exist only after a successful reasons response, so a query typed earlier
        // does nothing.
        if (this.allReasonsGrouped == null || allReasonsGrouped.getReasons() == null) {
            return;
        }
        if (this.allReasonsGroupedReference == null || allReasonsGroupedReference.getReasons() == null) {
            return;
        }

        this.allReasonsGrouped.getReasons().clear();
        this.categoryReasonList.clear();

        // Snapshot of the unfiltered categories that the inner loop searches by name.
        ArrayList<EventsAndGroupsItem> mCategoryListTmp = new ArrayList<>(categoryReasonListReference);

        // Starts empty, so the first match always opens a new category. A null category name is
        // normalised to "" so later equals calls cannot throw.
        String currCategory = "";

        for (ReasonsItem r : this.allReasonsGroupedReference.getReasons()) {

            if (compareSameStringsForSearchField(r.getEName(), query)) {

                tmpReasonCount++;
                this.allReasonsGrouped.getReasons().add(r);

                if (!currCategory.equals(r.getCategoryName())) {
                    tmpCategoryCount++;

                    currCategory = r.getCategoryName();
                    if (currCategory == null) {
                        currCategory = "";
                    }

                    for (EventsAndGroupsItem c : mCategoryListTmp) {

                        if (currCategory.equals(c.getEName())) {

                            // A fresh item is built so that the original groups in the reference
                            // list keep their full reason lists.
                            EventsAndGroupsItem tmpCatItem = new EventsAndGroupsItem("",
                                                                                     new ArrayList<>(),
                                                                                     "",
                                                                                     "");

                            for (ReasonsItem currReason : c.getReasons()) {

                                if (compareSameStringsForSearchField(currReason.getEName(), query)) {
                                    tmpCatItem.getReasons().add(currReason);
                                }
                            }
                            tmpCatItem.setEName(c.getEName());
                            tmpCatItem.setIconID(c.getIconID());
                            tmpCatItem.setColorID(c.getColorID());

                            categoryReasonList.add(tmpCatItem);
                        }
                    }
                }
            }
        }
        // An empty query reports the overall totals instead of the counts from the loop.
        if (query.length() == 0) {
            tmpCategoryCount = mAllCategoriesCount;
            tmpReasonCount = mAllReasonsCount;
        }
        this.setVisibilityCountCategories(true, true, tmpCategoryCount, tmpReasonCount);

        // Puts the results group first. The flag makes a tap on position 0 keep the counts bar
        // visible.
        this.categoryReasonList.add(0, this.allReasonsGrouped);

        mIsAllReasonsCategoryDisplayed = true;
        initCategoryView(categoryReasonList);
    }

    /**
     * Case-insensitive substring match. Locale.ROOT avoids locale-specific case mapping such as
     * the Turkish dotted i. A null name never matches.
     */
    private boolean compareSameStringsForSearchField(
            String eName, String query
    ) {

        return eName != null && eName.length() >= query.length() && eName.toLowerCase(
                Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    /**
     * Clears category highlights, then recreates the layout manager and adapter for the given
     * list. The click callback captures that list, so a position indexes the list shown at the
     * time.
     */
    private void initCategoryView(List<EventsAndGroupsItem> list) {

        clearClickedCategory();

        layoutManagerCategoryRv = new LinearLayoutManager(getContext(),
                                                          LinearLayoutManager.HORIZONTAL,
                                                          false);

        mCategoryAdapter = new ReasonCategoryAdapter(list,
                                                     new OnClickCategoryEventListener() {

                                                         @Override
                                                         public void onClickOnCategory(int position) {

                                                             // Shows the tapped category's reasons, highlights
                                                             // that category and scrolls to it.
                                                             initListReasons(list.get(position).getReasons());
                                                             setClickedCategory(position, true);
                                                             // Only the search results entry keeps the counts
                                                             // bar. The texts are left as set by the last search,
                                                             // because setTextValues is false.
                                                             if (position == 0 && mIsAllReasonsCategoryDisplayed) {
                                                                 setVisibilityCountCategories(true,
                                                                                              false,
                                                                                              0,
                                                                                              0);

                                                             } else {
                                                                 setVisibilityCountCategories(false,
                                                                                              false,
                                                                                              0,
                                                                                              0);

                                                             }
                                                         }

                                                         @Override
                                                         public void onCategoryClicked(int position) {

                                                             // Only refreshes the highlight and changes no lists.
                                                             notifyTwoItemsCategory(position);
                                                         }
                                                     });
        binding.FRSEReasonsCategoryRv.setLayoutManager(layoutManagerCategoryRv);
        binding.FRSEReasonsCategoryRv.setAdapter(mCategoryAdapter);

    }

    /**
     * Runs nothing when the position is unchanged. The posted Runnable refreshes the old and new
     * rows after the current layout pass, records the new position, then scrolls it 20 px from the
     * start. mLastItemCategoryRv is read when the Runnable runs, not when it is posted.
     */
    private void notifyTwoItemsCategory(
            int newItem
    ) {

        if (mLastItemCategoryRv != newItem) {

            binding.FRSEReasonsCategoryRv.post(new Runnable() {

                @Override
                public void run() {
                    mCategoryAdapter.notifyItemChanged(mLastItemCategoryRv);
                    mCategoryAdapter.notifyItemChanged(newItem);
                    mLastItemCategoryRv = newItem;
                    layoutManagerCategoryRv.scrollToPositionWithOffset(newItem, 20);
                }
            });
        }
    }

    /**
     * Drops recycled views so no stale highlighted holder is reused, refreshes the cancelled row
     * and resets the last reason to 0.
     */
    private void notifyClearItemReasonsAdapter(
            int position
    ) {

        binding.FRSEListReasonsRv.post(new Runnable() {

            @Override
            public void run() {
                binding.FRSEListReasonsRv.getRecycledViewPool().clear();
                mReasonsAdapter.notifyItemChanged(position);
                mLastItemReasonRv = 0;
            }
        });
    }

    /**
     * A last value of 0 always passes, so reselecting row 0 still refreshes it, because 0 also
     * means no previous selection.
     */
    private void notifyChangeItemReasonsAdapter(int newItem) {

        if (mLastItemReasonRv == 0 || mLastItemReasonRv != newItem) {
            binding.FRSEListReasonsRv.post(new Runnable() {

                @Override
                public void run() {
                    binding.FRSEListReasonsRv.getRecycledViewPool().clear();
                    mReasonsAdapter.notifyItemChanged(mLastItemReasonRv);
                    mReasonsAdapter.notifyItemChanged(newItem);
                    mLastItemReasonRv = newItem;
                    layoutManagerListRv.scrollToPositionWithOffset(newItem, 20);
                }
            });
        }
    }

    /**
     * Clears every category's clicked flag, then sets the flag on position, which must be a valid
     * index into categoryReasonList.
     */
    public void setClickedCategory(
            int position, boolean isClicked
    ) {

        for (EventsAndGroupsItem c : categoryReasonList) {
            c.setClicked(false);
        }
        categoryReasonList.get(position).setClicked(true);
        notifyTwoItemsCategory(position);
    }

    public void clearClickedCategory() {

        for (EventsAndGroupsItem c : categoryReasonList) {
            c.setClicked(false);
        }
    }

    /**
     * A null list is ignored. Clicked flags are reset because the same ReasonsItem objects can sit
     * in several lists, for example the original groups and their filtered copies. The report
     * buttons stay hidden until a reason is picked.
     */
    private void initListReasons(List<ReasonsItem> list) {

        if (list == null) {
            return;
        }
        for (ReasonsItem r : list) {
            r.setClicked(false);
        }
        this.setVisibilityReportButtons(false);
        this.mReasonsAdapter = new ReasonsListAdapter(list, new OnSelectReasonEvent() {
            @Override
            public void onSelectReason(int position, ReasonsItem reason) {

                // Marks the row in the adapter, shows the buttons, binds submit to this reason and
                // refreshes the highlight.
                mReasonsAdapter.setItemClicked(position);
                setVisibilityReportButtons(true);
                setSubmitButtonListener(reason, position);
                notifyChangeItemReasonsAdapter(position);
            }
        });
        this.layoutManagerListRv = new LinearLayoutManager(getContext(),
                                                           LinearLayoutManager.VERTICAL,
                                                           false);
        binding.FRSEListReasonsRv.setLayoutManager(layoutManagerListRv);
        binding.FRSEListReasonsRv.setAdapter(mReasonsAdapter);
    }

    /**
     * When visible is requested but setTextValues is false, the previous count texts stay on
     * screen.
     */
    public void setVisibilityCountCategories(
            boolean setVisibilityVisible, boolean setTextValues, int tmpCategoryCount, int tmpReasonCount
    ) {

        //set visibility for categories count layout if visible

        if (setVisibilityVisible) {
            binding.FRSECountCategoryLil.setVisibility(View.VISIBLE);
            if (setTextValues) {
                binding.FRSECountCategory.setText(tmpCategoryCount + " ");
                binding.FRSECountReasons.setText(" " + tmpReasonCount + " ");
            }
        } else {
            binding.FRSECountCategoryLil.setVisibility(View.GONE);
        }
    }

    public void setVisibilityReportButtons(boolean bool) {

        if (bool) {
            binding.FRSEButtonsReportContainer.setVisibility(View.VISIBLE);
        } else {
            binding.FRSEButtonsReportContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each call replaces the earlier click listeners, so only the latest chosen reason can be
     * submitted. Submit disables itself, so further taps do nothing until a new selection enables
     * it again.
     */
    public void setSubmitButtonListener(ReasonsItem reason, int position) {

        binding.FRSESubmitReportButton.setEnabled(true);
        binding.FRSESubmitReportButton.setOnClickListener(view -> {
            binding.FRSESubmitReportButton.setEnabled(false);
            reportStopReason(reason);
        });
        binding.FRSECancelReportButton.setOnClickListener(v -> {
            // Passing -1 clears the adapter's selected row before that row is redrawn.
            mReasonsAdapter.setItemClicked(-1);
            notifyClearItemReasonsAdapter(position);
            setVisibilityReportButtons(false);
        });
    }

    /**
     * Shows the progress bar, clears the clicked flag on every selected event and sends the reason
     * with their IDs and the site's session. An error object in the body shows its message and
     * goes back. A network failure shows the throwable's message and goes back. Any other
     * response, including one with no body, hides the progress bar and notifies the listener.
     */
    private void reportStopReason(ReasonsItem reason) {

        binding.FRSEOnReportProgressBar.setVisibility(View.VISIBLE);

        Site selectedSite = AccountManager.getInstance().getSelectedSite();

        // One slot per selected event, so three events give long[3] in the same order.
        long[] eventIDs = new long[mSelectedEvents.size()];

        for (int i = 0; i < mSelectedEvents.size(); i++) {
            mSelectedEvents.get(i).setClicked(false);
            eventIDs[i] = mSelectedEvents.get(i).getEventID();
        }
        ReportStopReasonRequest reportRequest = new ReportStopReasonRequest(reason.getID(),
                                                                            eventIDs,
                                                                            selectedSite.getSessionId());

        RequestsManager.getInstance()
                       .reportStopReason(selectedSite.getSiteUrl(),
                                         reportRequest,
                                         new Callback<StandardResponse>() {
                                             @Override
                                             public void onResponse(
                                                     Call<StandardResponse> call,
                                                     Response<StandardResponse> response
                                             ) {

                                                 if (response.body() != null && response.body()
                                                                                        .getmError() != null) {

                                                     Toast.makeText(getContext(),
                                                                    response.body()
                                                                            .getmError()
                                                                            .getErrorMessage(),
                                                                    Toast.LENGTH_LONG).show();

                                                     if (getActivity() != null) {
                                                         getActivity().onBackPressed();
                                                     }

                                                 } else {
                                                     binding.FRSEOnReportProgressBar.setVisibility(View.GONE);
                                                     mOnReportOpenDialogListener.onOpenDialogReasonReported();
                                                 }
                                             }

                                             @Override
                                             public void onFailure(
                                                     Call<StandardResponse> call, Throwable t
                                             ) {

                                                 Toast.makeText(getContext(),
                                                                t.getMessage(),
                                                                Toast.LENGTH_LONG)
                                                      .show();
                                                 if (getActivity() != null) {
                                                     getActivity().onBackPressed();
                                                 }

                                             }
                                         });

    }

    /**
     * Fetches reason groups for mMachineId from the selected site. On success with non-null
     * groups, it builds the flattened group, adds each non-empty group to both category lists,
     * shows the strip, hides the spinner and attaches the listeners. Null groups change nothing,
     * and the spinner stays visible. A failure only hides the spinner.
     */
    public void getAllReasonsRequest() {

        Site selectedSite = AccountManager.getInstance().getSelectedSite();

        RequestsManager.getInstance()
                       .getEventReasons(selectedSite.getSiteUrl(),
                                        mMachineId,
                                        selectedSite.getSessionId(),
                                        new RequestsManager.OnRequestManagerResponseListener<StopReasonsResponse>() {

                                            @Override
                                            public void onRequestSucceed(StopReasonsResponse response) {

                                                if (response.getEventsAndGroups() != null) {

                                                    setAllReasonGroup(response.getEventsAndGroups());

                                                    for (EventsAndGroupsItem reasonItem : response.getEventsAndGroups()) {
                                                        if (reasonItem.getReasons() != null && reasonItem.getReasons()
                                                                                                         .size() > 0) {
                                                            categoryReasonList.add(reasonItem);
                                                            categoryReasonListReference.add(reasonItem);
                                                        }
                                                    }

                                                    mIsAllReasonsCategoryDisplayed = false;

                                                    setVisibilityCountCategories(false, false, 0, 0);
                                                    initCategoryView(categoryReasonList);

                                                    binding.FRSECategoryProgressBar.setVisibility(View.GONE);
                                                    // Listeners are attached only here, so the search
                                                    // always has the flattened groups to work on.
                                                    setListeners();

                                                }
                                            }

                                            @Override
                                            public void onRequestFailed(ErrorObject errorObject) {

                                                binding.FRSECategoryProgressBar.setVisibility(View.GONE);

                                            }
                                        });
    }

    /**
     * Callbacks from the category adapter. The fragment reacts to onClickOnCategory by loading
     * that category's reasons and highlighting it, and to onCategoryClicked by refreshing the
     * highlight only.
     */
    public interface OnClickCategoryEventListener {

        void onClickOnCategory(int position);

        void onCategoryClicked(int position);

    }

    /**
     * Called by the reasons adapter with the chosen row's position and item. The fragment then
     * highlights the row and binds the submit button to that item.
     */
    public interface OnSelectReasonEvent {

        void onSelectReason(int position, ReasonsItem reason);
    }

}
