/*
 * Shows one machine's stop events for a shift, lets the user filter them, select some, and then
 * report a reason for them or split one. getLocalListEvent fetches the events from the server and
 * drops group ID 20. It stores the rest in two lists: an unfiltered reference list and a displayed
 * list. onFilterEvent refills the displayed list from the reference, using the status and minute
 * filter that it also saves through PersistenceManager. Selection callbacks from ListEventAdapter
 * keep mSelectedEvents and each item's clicked flag in step, and setVisibilityOfViewsAndButtons
 * sets up the action bar from that list. After a report or split, the list is fetched again, which
 * also clears the selection.
 */
package com.talmero.emerald.fragments.reportStopEvent;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.adapters.stopEventsAdapters.ListEventAdapter;
import com.talmero.emerald.databinding.FragmentAllEventsMachineBinding;
import com.talmero.emerald.event.HideIntercomIconEvent;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.responses.EventListByShiftResponse;
import com.talmero.emerald.server.responses.EventsItem;
import com.talmero.emerald.server.responses.shiftData.Machine;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AllEventsMachineFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String MACHINE_ID = "MACHINE_ID";
    private static final String SHIFT_ID = "SHIFT_ID";
    private static final String MACHINE = "MACHINE";

    private FragmentAllEventsMachineBinding binding;

    /**
     * May be null; both places that need a machine ID then fall back to mMachineId.
     */
    private Machine mMachine;
    private FilterEventDialog.StatusFilterEvent mStatusFilter;

    private int mMachineId;
    private int mMinimumMinuteFilter;
    private int mShiftId;

    private boolean mIsByMinutesEventChecked;
    private boolean mIsOnlyReportedChecked;
    private boolean mIsOnlyUnreportedChecked;

    private ListEventAdapter mEventAdapter;
    /**
     * Rows currently displayed, handed to ListEventAdapter; rebuilt by getLocalListEvent and by
     * the filter methods.
     */
    private ArrayList<EventsItem> mAllEventsMachine = new ArrayList<>();
    private ArrayList<EventsItem> mAllEventsMachineReference = new ArrayList<>();  // unfiltered list, source for the filters
    /**
     * Events the user has ticked, in tick order; each one also has its clicked flag set, and the
     * split action works on the first entry.
     */
    private ArrayList<EventsItem> mSelectedEvents = new ArrayList<>();

    private LinearLayoutManager mLayoutManagerListEventRecycler;

    /**
     * When this is invoked, the fragment reloads the list and shows the success banner.
     */
    public interface OnReportReasonOpenDialogListener {
        void onOpenDialogReasonReported();
    }

    /**
     * Implemented in initEventAdapter so that ListEventAdapter can report a row being selected or
     * deselected, together with its adapter position.
     */
    public interface OnSelectEventListener {
        void onSelectEvent(EventsItem eventsItem, int position);

        void onRemoveEvent(EventsItem eventsItem, int position);
    }

    /**
     * The second parameter is the shift ID, stored under SHIFT_ID.
     */
    public static AllEventsMachineFragment newInstance(Machine machine, int id, int machineId) {
        AllEventsMachineFragment fragment = new AllEventsMachineFragment();
        Bundle args = new Bundle();
        args.putParcelable(MACHINE, machine);
        args.putInt(SHIFT_ID, id);
        args.putInt(MACHINE_ID, machineId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both IDs stay 0 and mMachine stays null.
        if (getArguments() != null) {
            mMachine = getArguments().getParcelable(MACHINE);
            mShiftId = getArguments().getInt(SHIFT_ID);
            mMachineId = getArguments().getInt(MACHINE_ID);
        }
    }

    @Override
    public void onResume() {
        // Posts to the default EventBus so subscribers hide the icon while this screen is resumed;
        // onPause posts false to show it again.
        EventBus.getDefault().post(new HideIntercomIconEvent(true));
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().post(new HideIntercomIconEvent(false));
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAllEventsMachineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch is asynchronous, so the adapter and list contents are only created later, in
        // its success callback.
        initListeners();
        getLocalListEvent();
        closeAllSelectedEvents();
    }

    /**
     * Restores the last applied filter from PersistenceManager and reapplies it to a freshly
     * loaded list; if both stored flags were true, reported-only wins.
     */
    private void initViewAccordingFilter() {
        mIsOnlyReportedChecked = PersistenceManager.getInstance().isOnlyReportedCheckedEvent();
        mIsOnlyUnreportedChecked = PersistenceManager.getInstance().isOnlyUnreportedCheckedEvent();
        mMinimumMinuteFilter = PersistenceManager.getInstance().getNumberMinutesFilterEvent();

        if (mIsOnlyReportedChecked) {
            mStatusFilter = FilterEventDialog.StatusFilterEvent.REPORTED_ONLY;
        } else if (mIsOnlyUnreportedChecked) {
            mStatusFilter = FilterEventDialog.StatusFilterEvent.UNREPORTED_ONLY;
        } else {
            mStatusFilter = FilterEventDialog.StatusFilterEvent.ALL_EVENTS;
        }
        onFilterEvent(mStatusFilter, mMinimumMinuteFilter);
    }

    private void initListeners() {
        binding.FAEMArrowBack.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // Opens the reason screen for the current selection through MainActivity; under any other
        // host activity the tap does nothing.
        binding.FAEMReportEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).onOpenReportReasonsFragment(String.valueOf(mMachine != null ? mMachine.getId() : mMachineId),
                            mSelectedEvents, new OnReportReasonOpenDialogListener() {
                                @Override
                                public void onOpenDialogReasonReported() {
                                    // Closes the reason screen, reloads the list (which clears the
                                    // selection) and shows the report success message.
                                    if (getActivity() != null) {
                                        getActivity().onBackPressed();
                                    }
                                    getLocalListEvent();
                                    displayDialogSuccess(false);
                                }
                            });
                }

            }
        });

        binding.FAEMSplitEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Splits the first selected event; the split button is only visible when exactly
                // one event is selected.
                SplitEventDialogFragment.newInstance(mSelectedEvents.get(0),
                        new OnReportReasonOpenDialogListener() {
                            @Override
                            public void onOpenDialogReasonReported() {
                                String endTime = mSelectedEvents.get(0).getEventEndTime();
                                // An event with no end time gets a 5000 ms wait with the progress
                                // bar shown before the reload; an event with an end time reloads
                                // at once.
                                if (endTime == null || endTime.isEmpty()) {
                                    binding.FAEMProgressBar.setVisibility(View.VISIBLE);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getLocalListEvent();
                                            displayDialogSuccess(true);
                                        }
                                    }, 5000);
                                } else {
                                    getLocalListEvent();
                                    displayDialogSuccess(true);
                                }
                            }
                        }).show(getChildFragmentManager(), null);
            }
        });

        binding.FAEMCloseSelectedCountIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the selection changes the clicked flag of every displayed row, so the
                // whole adapter is refreshed instead of single items.
                closeAllSelectedEvents();
                setVisibilityOfViewsAndButtons();
                mEventAdapter.notifyDataSetChanged();
            }
        });

        binding.FAEMFilterEventIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterEventDialog dialog = new FilterEventDialog();
                // The dialog only reports the choice; onFilterEvent saves and applies it, and the
                // dismiss is done here because the dialog's Apply button leaves it open.
                dialog.setFilterListener(new FilterEventDialog.OnFilterEventDialogListener() {
                    @Override
                    public void onFilterReportedEvent(FilterEventDialog.StatusFilterEvent statusFilterEvent, int number) {
                        onFilterEvent(statusFilterEvent, number);
                        dialog.dismiss();
                    }
                });
                dialog.show(getChildFragmentManager(), null);
            }
        });
    }

    /**
     * Shows the success banner until 5000 ms pass or its close icon is tapped; split picks the
     * split message over the report message.
     */
    private void displayDialogSuccess(boolean split) {
        int m = 5000;
        binding.FAEMDialogSuccess.getRoot().setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.FAEMDialogSuccess.getRoot().setVisibility(View.GONE);
            }
        }, m);

        binding.FAEMDialogSuccess.DSRECloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.FAEMDialogSuccess.getRoot().setVisibility(View.GONE);
            }
        });

        if (split) {
            binding.FAEMDialogSuccess.DSRETv.setText(R.string.the_event_was_split_successfully);
        } else {
            binding.FAEMDialogSuccess.DSRETv.setText(R.string.stop_event_success_reported);
        }

    }

    public void initEventAdapter() {
        // A new adapter is built around mAllEventsMachine after each fetch; its callbacks keep
        // each item's clicked flag and mSelectedEvents in step.
        mEventAdapter = new ListEventAdapter(mAllEventsMachine, new OnSelectEventListener() {
            @Override
            public void onSelectEvent(EventsItem eventsItem, int position) {
                eventsItem.setClicked(true);
                mSelectedEvents.add(eventsItem);

                notifyItemChangedListAdapter(position);
                // Places the selected row a third of the list height below the top, e.g. 300 px
                // down in a 900 px tall RecyclerView.
                mLayoutManagerListEventRecycler.scrollToPositionWithOffset(position, (binding.FAEMListEventRv.getHeight() / 3));
                setVisibilityOfViewsAndButtons();
            }

            @Override
            public void onRemoveEvent(EventsItem eventsItem, int position) {
                eventsItem.setClicked(false);
                // ArrayList.remove(Object) drops the first entry equal to this item.
                mSelectedEvents.remove(eventsItem);

                notifyItemChangedListAdapter(position);
                setVisibilityOfViewsAndButtons();
            }
        });

        mLayoutManagerListEventRecycler = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.FAEMListEventRv.setLayoutManager(mLayoutManagerListEventRecycler);
        binding.FAEMListEventRv.setAdapter(mEventAdapter);
    }

    public void notifyItemChangedListAdapter(int position) {
        // Posting defers the change notification to the next pass of the view's message queue,
        // outside the callback that triggered it.
        binding.FAEMListEventRv.post(new Runnable() {
            @Override
            public void run() {
                mEventAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Resets the clicked flag on each displayed item and empties the selection; callers refresh
     * the views themselves.
     */
    public void closeAllSelectedEvents() {
        for (EventsItem eventsItem : mAllEventsMachine) {
            eventsItem.setClicked(false);
        }
        mSelectedEvents.clear();
    }

    public void setVisibilityOfViewsAndButtons() {
        int selectedCount = mSelectedEvents.size();

        // While anything is selected, the action bar and count are shown and the filter icon is
        // hidden, so the filter cannot change under a selection.
        if (mSelectedEvents.size() > 0) {
            binding.FAEMButtonsReportContainer.setVisibility(View.VISIBLE);
            binding.FAEMSelectedContainer.setVisibility(View.VISIBLE);
            binding.FAEMSelectedTv.setText(selectedCount + " " + getContext().getResources().getString(R.string.selected));

            // INVISIBLE keeps the split button's space in the layout; splitting is offered only
            // for a single event.
            if (mSelectedEvents.size() > 1) {
                binding.FAEMSplitEventButton.setVisibility(View.INVISIBLE);
            } else {
                binding.FAEMSplitEventButton.setVisibility(View.VISIBLE);
            }

            // The label reads report if any selected event has reason ID 0, and edit only if all
            // have a reason. For [reported, unreported], the first pass sets edit, then the second
            // switches to report and stops.
            for (EventsItem pendingEvent : mSelectedEvents) {
                if (pendingEvent.getEventReasonID() == 0) {
                    binding.FAEMReportEventTextButton.setText(getResources().getString(R.string.report_events));
                    binding.FAEMPencilIv.setVisibility(View.GONE);
                    break;
                } else {
                    binding.FAEMReportEventTextButton.setText(getResources().getString(R.string.edit_reason));
                    binding.FAEMPencilIv.setVisibility(View.VISIBLE);
                }
            }
            binding.FAEMFilterEventIv.setVisibility(View.GONE);
        } else {
            binding.FAEMButtonsReportContainer.setVisibility(View.GONE);
            binding.FAEMSelectedContainer.setVisibility(View.GONE);
            binding.FAEMFilterEventIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the minute value first, then the status flags for the chosen case, and refills
     * mAllEventsMachine from the reference list. The filter icon is tinted purple whenever a
     * filter is active; only ALL_EVENTS with minutes of 0 or less restores the plain icon.
     */
    public void onFilterEvent(FilterEventDialog.StatusFilterEvent filter, int minuteFilter) {
        PersistenceManager.getInstance().setNumberMinutesFilterEvent(minuteFilter);
        switch (filter) {
            case REPORTED_ONLY:
                filterListOnlyReportedEvents(minuteFilter);
                PersistenceManager.getInstance().setOnlyReportedCheckedEvent(true);
                PersistenceManager.getInstance().setOnlyUnreportedCheckedEvent(false);
                binding.FAEMFilterEventIv.setBackgroundResource(R.drawable.ic_filter_blue);
                binding.FAEMFilterEventIv.getBackground().setColorFilter(getResources().getColor(R.color.purple), PorterDuff.Mode.SRC_ATOP);
                break;

            case UNREPORTED_ONLY:
                filterListOnlyUnreportedEvents(minuteFilter);
                PersistenceManager.getInstance().setOnlyUnreportedCheckedEvent(true);
                PersistenceManager.getInstance().setOnlyReportedCheckedEvent(false);
                binding.FAEMFilterEventIv.setBackgroundResource(R.drawable.ic_filter_blue);
                binding.FAEMFilterEventIv.getBackground().setColorFilter(getResources().getColor(R.color.purple), PorterDuff.Mode.SRC_ATOP);
                break;

            case ALL_EVENTS:
                PersistenceManager.getInstance().setOnlyUnreportedCheckedEvent(false);
                PersistenceManager.getInstance().setOnlyReportedCheckedEvent(false);
                if (minuteFilter > 0) {
                    binding.FAEMFilterEventIv.setBackgroundResource(R.drawable.ic_filter_blue);
                    binding.FAEMFilterEventIv.getBackground().setColorFilter(getResources().getColor(R.color.purple), PorterDuff.Mode.SRC_ATOP);
                } else {
                    binding.FAEMFilterEventIv.setBackgroundResource(R.drawable.filter_new);
                }
                filterListByMinimumMinutesEvents(minuteFilter);
                break;
        }
        // The adapter is null before the first successful fetch; once it exists, the refresh is
        // posted to the RecyclerView like the single-item updates.
        if (mEventAdapter != null) {
            binding.FAEMListEventRv.post(() -> {
                mEventAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Keeps events with a non-zero reason ID whose duration is at least the minute value; with 10,
     * a duration of 9.5 is dropped and 10 is kept.
     */
    private void filterListOnlyReportedEvents(int minutes) {
        mAllEventsMachine.clear();
        for (EventsItem eventDetail : mAllEventsMachineReference) {
            if (eventDetail.getEventReasonID() != 0 && eventDetail.getEventDurationDecimal() >= minutes) {
                mAllEventsMachine.add(eventDetail);
            }
        }
    }

    /**
     * Reason ID 0 counts as unreported; the duration test is the same as in the reported filter.
     */
    private void filterListOnlyUnreportedEvents(int minutes) {
        mAllEventsMachine.clear();
        for (EventsItem eventDetail : mAllEventsMachineReference) {
            if (eventDetail.getEventReasonID() == 0 && eventDetail.getEventDurationDecimal() >= minutes) {
                mAllEventsMachine.add(eventDetail);
            }
        }
    }

    /**
     * With 0 minutes, every event whose duration is 0 or more passes, which gives the unfiltered
     * view.
     */
    private void filterListByMinimumMinutesEvents(int minutes) {
        mAllEventsMachine.clear();
        for (EventsItem eventDetail : mAllEventsMachineReference) {
            if (eventDetail.getEventDurationDecimal() >= minutes) {
                mAllEventsMachine.add(eventDetail);
            }
        }
    }

    /**
     * Requests the events for the machine and shift with the selected site's URL and session ID; a
     * success that arrives after the fragment is detached is dropped.
     */
    private void getLocalListEvent() {
        int m = mMachine != null
                ? mMachine.getId() : mMachineId;
        binding.FAEMProgressBar.setVisibility(View.VISIBLE);
        Site site = AccountManager.getInstance().getSelectedSite();
        RequestsManager.getInstance().getEventListByShift(site.getSiteUrl(), String.valueOf(m), site.getSessionId(), mShiftId, new RequestsManager.OnRequestManagerResponseListener<EventListByShiftResponse>() {
            @Override
            public void onRequestSucceed(EventListByShiftResponse response) {
                if (getContext() != null) {
                    // All three lists are cleared, so a reload also drops the selection and any
                    // rows left over from earlier filtering.
                    mAllEventsMachine.clear();
                    mAllEventsMachineReference.clear();
                    mSelectedEvents.clear();
                    for (EventsItem eventsItem : response.getEvents()) {
                        // Events with group ID 20 go into neither list, so no filter can bring
                        // them back.
                        if (!(eventsItem.getEventGroupID() == 20)) {
                            mAllEventsMachine.add(eventsItem);
                            mAllEventsMachineReference.add(eventsItem);
                        }

                    }
                    // The adapter must exist before initViewAccordingFilter so that onFilterEvent
                    // can notify it of the filtered list. The buttons are updated last, against
                    // the now empty selection.
                    initEventAdapter();
                    initViewAccordingFilter();
                    setVisibilityOfViewsAndButtons();
                    binding.FAEMProgressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                // A detached fragment ignores the failure.
                if (getContext() != null) {
                    binding.FAEMProgressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.sorry_an_error_occurred, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
