/*
 * Shows a department's top items in a list: either stop and critical events for a time window, or
 * reject reasons fetched from the server. Loading runs through initStopAndCriticalEvents, which
 * needs the department, the inflated view and a context. newInstance sets the department before
 * any view exists, so the first real load happens in onCreateView. The events branch merges every
 * machine's events, filters them to a window, splits them into stop and critical lists and passes
 * them to setTopDataAdapter. The rejects branch sends a request and feeds the response, turned
 * into StopEvent rows, into the same adapter method.
 */
package com.talmero.emerald.fragments.shift.department;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.TopDataAdapter;
import com.talmero.emerald.fragments.BaseFragment;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.GetRejectsRequest;
import com.talmero.emerald.server.responses.GetStopAndCriticalEventsResponse;
import com.talmero.emerald.server.responses.ShiftLineCharManager;
import com.talmero.emerald.server.responses.Utils.FilterData;
import com.talmero.emerald.server.responses.rejectsResponse.RejectsListItem;
import com.talmero.emerald.server.responses.rejectsResponse.RejectsResponse;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Event;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.server.responses.shiftData.StopEvent;
import com.talmero.emerald.server.responses.shiftData.TopDataEvent;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TopFiveDepartmentFragment extends BaseFragment {

    private TextView mTopFiveTv, mNoDataTv;
    private RecyclerView mTopRecycler;
    private ProgressBar mProgressBar;
    /**
     * Raw events gathered from all machines of the current shift, refilled on each load.
     */
    private ArrayList<Event> mDepartmentEvents = new ArrayList<>();
    /**
     * Events kept by FilterData.buildEvents for the chosen window; the stop and critical lists of
     * the events branch are derived from this list.
     */
    private ArrayList<Event> mDepartmentFilterEvents = new ArrayList<>();

    private Department mDepartment;

    /**
     * Picks the branch initStopAndCriticalEvents takes: true for stop and critical events, false
     * for reject reasons.
     */
    private boolean mIsTopFiveShown = true;
    /**
     * Holds the last rejects list; getRejects skips the request while it is non-null.
     */
    private List<RejectsListItem> mReject;

    public static TopFiveDepartmentFragment newInstance(Department departments, boolean isTopFive) {
        TopFiveDepartmentFragment fragment = new TopFiveDepartmentFragment();
        fragment.setDepartments(departments);
        // The status is set after setDepartments, but that call returns early because no view
        // exists yet, so the flag is in place when onCreateView runs the load.
        fragment.setStatus(isTopFive);
        return fragment;
    }

    public TopFiveDepartmentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_five_department, container, false);
        cleanViewParentBeforeCreate(view);

        mTopRecycler = view.findViewById(R.id.FTFD_top_five_recycler);
        mTopFiveTv = view.findViewById(R.id.FTFD_title_top);
        mNoDataTv = view.findViewById(R.id.FTFD_no_data_tv);
        mProgressBar = view.findViewById(R.id.FTFD_progress_bar);

        initStopAndCriticalEvents();

        return view;
    }

    public void setStatus(boolean isTopFive) {
        mIsTopFiveShown = isTopFive;
    }

    public void setDepartments(Department department) {
        mDepartment = department;
        // Once the view exists, this reloads at once, so a new department replaces the list on
        // screen.
        initStopAndCriticalEvents();
    }

    private void initStopAndCriticalEvents() {
        // Returns without work before onCreateView has found the recycler, or when the fragment
        // has no context.
        if (mDepartment == null || mTopRecycler == null || getContext() == null)
            return;

        GetStopAndCriticalEventsResponse eventsResponse = new GetStopAndCriticalEventsResponse();
        ShiftLineCharManager shiftLineCharManager = new ShiftLineCharManager();

        if (mIsTopFiveShown){
            mTopFiveTv.setText(getText(R.string.top_five));

            addAllDepartmentEventsToList();

            // Prefers the department's last start and end times; only when either is null does it
            // fall back to the current shift's bounds.
            if (mDepartment.getLastStartTime() != null && mDepartment.getLastEndTime() != null)
                filterEvents(mDepartment.getLastStartTime(), mDepartment.getLastEndTime());
            else
                filterEvents(mDepartment.getCurrentShift().getStartTime(),
                        mDepartment.getCurrentShift().getEndTime());

            eventsResponse.setStopEventsList(FilterData.filterStopEventList(mDepartmentFilterEvents));
            eventsResponse.setCriticalEvents(FilterData.filterCriticalEventsList(mDepartmentFilterEvents));

            // Seconds are summed as int. For stops of 120 and 60 seconds, totalSec is 180, which
            // goes to addPercentage together with the stop list.
            int totalSec = 0;
            for (StopEvent stopEvent : eventsResponse.getStopEventsList()) {
                totalSec += stopEvent.getSeconds().intValue();
            }

            shiftLineCharManager.addPercentage(totalSec, eventsResponse.getStopEventsList());
            ArrayList<TopDataEvent> events = new ArrayList<>();
            // Stop events come first in the combined list, then critical events.
            events.addAll(eventsResponse.getStopEventsList());
            events.addAll(eventsResponse.getCriticalEvents());

            setTopDataAdapter(events);
        } else {
            mTopFiveTv.setText(getText(R.string.top_five_reject_reasons));
            // Resetting mReject lets getRejects pass its guard, so each load of this branch sends
            // a fresh request.
            mReject = null;
            getRejects();
        }

    }

    private void addAllDepartmentEventsToList() {
        // Cleared first so repeated loads do not add the same machine events twice.
        mDepartmentEvents.clear();

        for (Machine machine : mDepartment.getCurrentShift().getMachines()) {
            mDepartmentEvents.addAll(machine.getEvents());
        }
    }

    private void filterEvents(String from, String to) {
        mDepartmentFilterEvents.clear();

        // Both bounds are converted to milliseconds once, and every event is tested against the
        // same start and end by FilterData.buildEvents, which appends matches to the filtered
        // list.
        long start = TimeUtils.convertDateToMillisecond(from);
        long end = TimeUtils.convertDateToMillisecond(to);

        for (Event event : mDepartmentEvents) {
            FilterData.buildEvents(mDepartmentFilterEvents, event, start, end);
        }
    }

    private void getRejects() {
        // mReject is cleared before each load, so every load fetches the rejects for the current
        // department and fills the current recycler.
        if (mDepartment == null || mReject != null)
            return;

        mProgressBar.setVisibility(View.VISIBLE);
        mNoDataTv.setVisibility(View.GONE);
        Site site = PersistenceManager.getInstance().getSelectedSite();
        GetRejectsRequest request = new GetRejectsRequest(
                new int[]{mDepartment.getID()},
                site.getSessionId(),
                mDepartment.getCurrentShift().getStartTime(),
                mDepartment.getCurrentShift().getEndTime());

        // Only the success path changes the list; on failure the progress bar is hidden and the
        // recycler and no-data text stay as they were.
        RequestsManager.getInstance().getRejects(request, site.getSiteUrl(), new RequestsManager.OnRequestManagerResponseListener<RejectsResponse>() {
            @Override
            public void onRequestSucceed(RejectsResponse response) {
                mProgressBar.setVisibility(View.GONE);
                // Storing the response list blocks later getRejects calls until the next load
                // clears it again.
                mReject = response.getRejectsList();

                List<StopEvent> stopEventList = new ArrayList<>();

                // When the response has no list, nothing is shown, and the no-data text hidden
                // before the request stays hidden.
                if (mReject != null){
                    for (RejectsListItem rejectsListItem : mReject){
                        // Each reject becomes a black StopEvent whose third constructor value and
                        // percent both take the raw amount, so an amount of 4 gives 4 for each.
                        StopEvent stopEvent = new StopEvent(rejectsListItem.getName(),
                                "#000000", (long) rejectsListItem.getAmount());
                        stopEvent.setPercent(rejectsListItem.getAmount());
                        stopEventList.add(stopEvent);
                    }
                    setTopDataAdapter(new ArrayList<>(stopEventList));
                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private void setTopDataAdapter(ArrayList<TopDataEvent> events){
        if (events.size() > 0){
            mNoDataTv.setVisibility(View.GONE);
            mTopRecycler.setVisibility(View.VISIBLE);
            // The adapter is built in a posted task so the recycler has been laid out and getWidth
            // returns its measured width, which TopDataAdapter receives.
            mTopRecycler.post(() -> {
                TopDataAdapter adapter = new TopDataAdapter(events, getContext(), mTopRecycler.getWidth());
                mTopRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                mTopRecycler.setAdapter(adapter);
            });
        } else {
            // An empty list hides the recycler and shows the no-data text instead.
            mTopRecycler.setVisibility(View.GONE);
            mNoDataTv.setVisibility(View.VISIBLE);
        }
    }
}
