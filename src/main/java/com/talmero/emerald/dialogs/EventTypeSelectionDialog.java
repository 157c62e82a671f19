/*
 * Builds a dialog of three collapsible checkbox sections (events, event types, event groups) from
 * filter lists handed to newInstance, and on Apply reports every item's id and checked state back
 * to a listener. The lists travel in the fragment arguments and are read in onCreate. onCreateView
 * then turns each one into SelectableString rows, with a "select all" row first, and binds it to
 * its RecyclerView. The Apply handler strips those "select all" rows and calls onEventSelected
 * once per remaining item, in events, types, groups order. It then calls onApplyEventsFilters once
 * and dismisses. The listener comes from newInstance, or else from the parent fragment or host in
 * onAttach.
 */
package com.talmero.emerald.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.CheckBoxFilterAdapter;
import com.talmero.emerald.models.SelectableString;
import com.talmero.emerald.server.responses.resultInsightsResponse.EventFilter;
import com.talmero.emerald.server.responses.resultInsightsResponse.EventGroupFilter;
import com.talmero.emerald.server.responses.resultInsightsResponse.EventTypeFilter;

import java.util.ArrayList;

public class EventTypeSelectionDialog extends DialogFragment {

    private ArrayList<String> mInsightArgs = new ArrayList<>();

    /**
     * Filter lists read back from the arguments in onCreate; each stays null when its key is
     * absent, which later hides that section.
     */
    private ArrayList<EventFilter> mEvents;
    private ArrayList<EventTypeFilter> mEventTypes;
    private ArrayList<EventGroupFilter> mEventsGroups;

    /*
     * Fields From Dialog Layout
     * */
    private View mEventsLy, mEventsTypesLy, mEventsGroupsLy;
    /**
     * Each list starts GONE from setRv and is shown or hidden only by tapping its arrow.
     */
    private RecyclerView mEventsRv, mEventsTypesRv, mEventsGroupsRv;
    private View mEventsArrow, mEventsTypesArrow, mEventsGroupsArrow;
    /*
     * OnEventTypeSelectionListener
     * */
    private OnEventTypeSelectionListener mListener;

    /**
     * Bundle keys under which newInstance stores the three lists and onCreate reads them back.
     */
    private static final String EVENTS = "EVENTS";
    private static final String EVENTS_TYPES = "EVENTS_TYPES";
    private static final String EVENTS_GROUPS = "EVENTS_GROUPS";

    /**
     * Use newInstance method only!
     */
    private void setListener(OnEventTypeSelectionListener listener) {
        mListener = listener;
    }

    /**
     * The lists go into the arguments Bundle, so they survive the fragment being rebuilt by the
     * system. The listener is only assigned to a field and is lost then, which is why onAttach
     * looks for another one.
     */
    public static EventTypeSelectionDialog newInstance(
            ArrayList<EventFilter> events,
            ArrayList<EventTypeFilter> eventTypes,
            ArrayList<EventGroupFilter> eventGroups,
            OnEventTypeSelectionListener listener) {
        EventTypeSelectionDialog dialog = new EventTypeSelectionDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EVENTS, events);
        args.putParcelableArrayList(EVENTS_TYPES, eventTypes);
        args.putParcelableArrayList(EVENTS_GROUPS, eventGroups);
        dialog.setArguments(args);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs only when no listener was set: the parent fragment is tried before the host
        // context, so a listener-implementing parent fragment wins over an activity that also
        // implements it.
        if (mListener == null && getParentFragment() instanceof OnEventTypeSelectionListener)
            mListener = (OnEventTypeSelectionListener) getParentFragment();
        else if (mListener == null && context instanceof OnEventTypeSelectionListener)
            mListener = (OnEventTypeSelectionListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey(EVENTS))
                mEvents = getArguments().getParcelableArrayList(EVENTS);
            if (getArguments().containsKey(EVENTS_TYPES))
                mEventTypes = getArguments().getParcelableArrayList(EVENTS_TYPES);
            if (getArguments().containsKey(EVENTS_GROUPS))
                mEventsGroups = getArguments().getParcelableArrayList(EVENTS_GROUPS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.insight_event_filter_selection_dialog, container, false);
        findViews(mRootView);
        initViews();
        return mRootView;
    }

    /**
     * Adapter backing lists for the three sections. While shown, each holds the "select all" row
     * at index 0; the Apply handler reads the items' selected state from these same lists.
     */
    private ArrayList<SelectableString> events, eventsTypes, eventsGroups;

    private void initViews() {

        // events
        events = null;
        // The list is reset to null first and only created on the first item, so an empty or null
        // source leaves it null and setRv hides the section. Rebuilding on every onCreateView also
        // keeps "select all" rows from stacking up.
        if (mEvents != null && mEvents.size() > 0) {
            for (EventFilter filter : mEvents) {
                if (events == null) events = new ArrayList<>();
                // Example: a filter with event type 5 becomes a row labelled with its type name,
                // id "5" and its current selected state; the last argument is 0 here, where the
                // "select all" row passes a color.
                events.add(new SelectableString(filter.getTypeName(), filter.isSelected(), String.valueOf(filter.getEventType()), 0));
            }
        }
        setRv(events, mEventsLy, mEventsRv, "EventFilter");

        // event types
        eventsTypes = null;
        if (mEventTypes != null && mEventTypes.size() > 0) {
            for (EventTypeFilter filter : mEventTypes) {
                if (eventsTypes == null) eventsTypes = new ArrayList<>();
                eventsTypes.add(new SelectableString(filter.getTypeName(), filter.isSelected(), String.valueOf(filter.getEventType()), 0));
            }
        }
        setRv(eventsTypes, mEventsTypesLy, mEventsTypesRv, "EventTypeFilter");

        // event groups
        eventsGroups = null;
        if (mEventsGroups != null && mEventsGroups.size() > 0) {
            for (EventGroupFilter filter : mEventsGroups) {
                if (eventsGroups == null) eventsGroups = new ArrayList<>();
                eventsGroups.add(new SelectableString(filter.getTypeName(), filter.isSelected(), String.valueOf(filter.getEventType()), 0));
            }
        }
        setRv(eventsGroups, mEventsGroupsLy, mEventsGroupsRv, "EventGroupFilter");
    }

    private void setRv(ArrayList<SelectableString> list, View ly, RecyclerView rv, String propertyName) {
        // A non-empty list shows its section header but keeps the list collapsed. The list is
        // changed in place: a "select all" row with id "SELECT_ALL_ID", selected and colored
        // black, is inserted at index 0, so the Apply handler must remove it before reporting. A
        // null or empty list hides both the header and the list.
        if (list != null && list.size() > 0) {
            ly.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            list.add(0, new SelectableString(
                    getString(R.string.select_all),
                    true, "SELECT_ALL_ID",
                    getActivity().getResources().getColor(R.color.black)));
            // The item-click callback is empty, so nothing is reported per tap; selections are
            // only read when Apply is pressed.
            CheckBoxFilterAdapter adapter = new CheckBoxFilterAdapter(list, item -> {

              }, true, true);
            rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rv.setAdapter(adapter);
        } else {
            ly.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }
    }

    private class EventSelection {
        String id;
        boolean selected;
        String type;

        public EventSelection(String id, boolean selected, String type) {
            this.id = id;
            this.selected = selected;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getType() {
            return type;
        }
    }

    private void findViews(View rootView) {

        mEventsLy = rootView.findViewById(R.id.FSL_events_ly);
        mEventsTypesLy = rootView.findViewById(R.id.FSL_types_events_ly);
        mEventsGroupsLy = rootView.findViewById(R.id.FSL_groups_events_ly);

        mEventsRv = rootView.findViewById(R.id.FSL_events_rv);
        mEventsTypesRv = rootView.findViewById(R.id.FSL_types_events_rv);
        mEventsGroupsRv = rootView.findViewById(R.id.FSL_groups_events_rv);

        mEventsArrow = rootView.findViewById(R.id.FSL_events_arrow);
        mEventsTypesArrow = rootView.findViewById(R.id.FSL_types_events_arrow);
        mEventsGroupsArrow = rootView.findViewById(R.id.FSL_groups_events_arrow);

        mEventsArrow.setOnClickListener(v -> toggleEvents());
        mEventsTypesArrow.setOnClickListener(v -> toggleEventsTypes());
        mEventsGroupsArrow.setOnClickListener(v -> toggleEventsGroups());

        // With no listener the dialog just closes and nothing is reported.
        rootView.findViewById(R.id.FSL_apply_btn).setOnClickListener(v -> {
            if (mListener == null) {
                dismiss();
                return;
            }

            // remove select_all_id object (lists are null when their section has no items)
            if (events != null)
                events.remove(SelectableString.getItemById(events, "SELECT_ALL_ID"));
            if (eventsTypes != null)
                eventsTypes.remove(SelectableString.getItemById(eventsTypes, "SELECT_ALL_ID"));
            if (eventsGroups != null)
                eventsGroups.remove(SelectableString.getItemById(eventsGroups, "SELECT_ALL_ID"));

            // update callback
            if (events != null) {
                // Each remaining item yields one call tagged with its section name. Example: an
                // event row with id "5" left checked becomes onEventSelected("5", true,
                // "EventFilter").
                for (SelectableString selectableString : events) {
                    mListener.onEventSelected(selectableString.getId(), selectableString.isSelected(), "EventFilter");
                }
            }
            if (eventsTypes != null) {
                for (SelectableString selectableString : eventsTypes) {
                    mListener.onEventSelected(selectableString.getId(), selectableString.isSelected(), "EventTypeFilter");
                }
            }
            if (eventsGroups != null) {
                for (SelectableString selectableString : eventsGroups) {
                    mListener.onEventSelected(selectableString.getId(), selectableString.isSelected(), "EventGroupFilter");
                }
            }
            // Called once after all per-item calls, so the listener can apply the whole batch
            // together.
            mListener.onApplyEventsFilters();
            dismiss();
        });
    }

    private void toggleEvents() {
        // isShown reads the list's current visibility. The arrow sits at -90 degrees while the
        // list is expanded and at 0 while it is collapsed.
        if (mEventsRv.isShown()) {
            mEventsRv.setVisibility(View.GONE);
            mEventsArrow.setRotation(0);
        } else {
            mEventsRv.setVisibility(View.VISIBLE);
            mEventsArrow.setRotation(-90);
        }
    }

    private void toggleEventsTypes() {
        // Same expand/collapse logic as toggleEvents, applied to the event types section.
        if (mEventsTypesRv.isShown()) {
            mEventsTypesRv.setVisibility(View.GONE);
            mEventsTypesArrow.setRotation(0);
        } else {
            mEventsTypesRv.setVisibility(View.VISIBLE);
            mEventsTypesArrow.setRotation(-90);
        }
    }

    private void toggleEventsGroups() {
        // Same expand/collapse logic as toggleEvents, applied to the event groups section.
        if (mEventsGroupsRv.isShown()) {
            mEventsGroupsRv.setVisibility(View.GONE);
            mEventsGroupsArrow.setRotation(0);
        } else {
            mEventsGroupsRv.setVisibility(View.VISIBLE);
            mEventsGroupsArrow.setRotation(-90);
        }
    }

    /**
     * Callback for the Apply button: onEventSelected runs once per item, with the section name as
     * eventType, and then onApplyEventsFilters runs once.
     */
    public interface OnEventTypeSelectionListener {
        void onEventSelected(String eventId, boolean selected, String eventType);

        void onApplyEventsFilters();
    }
}
