/*
 * Shows a list of events as rows, each with its start time, a formatted duration, a start-to-end
 * range for closed events, an optional category line for reported events and a state icon. The
 * adapter binds each EventsItem through ViewHolder.setItem. That method reads the item's clicked
 * flag to pick the row colors and to decide whether a tap calls onSelectEvent or onRemoveEvent on
 * the listener. setItemClicked keeps at most one item flagged in the shared list but does not
 * notify the adapter, so rows change only when they are bound again.
 */
package com.talmero.emerald.adapters.stopEventsAdapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.reportStopEvent.AllEventsMachineFragment;
import com.talmero.emerald.server.responses.EventsItem;
import com.talmero.emerald.utils.TimeUtils;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a list of events that need a report.
 */

public class ListEventAdapter extends RecyclerView.Adapter<ListEventAdapter.ViewHolder> {

    /**
     * The list is kept by reference, so the flags setItemClicked writes land in the same items the
     * caller holds.
     */
    private final List<EventsItem> mEventList;
    private final AllEventsMachineFragment.OnSelectEventListener mListener;

    public ListEventAdapter(
            List<EventsItem> eventsItemsList,
            AllEventsMachineFragment.OnSelectEventListener listener) {

        mEventList = eventsItemsList;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_events_to_report_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The position bound here is the one later handed to the listener when the row is tapped.
        holder.setItem(mEventList.get(position), position, mListener);


    }

    /**
     * Clears the flag on every item, then sets it on the item at position, so at most one item is
     * flagged. A negative position such as -1 leaves none flagged. A position at or past the list
     * size throws IndexOutOfBoundsException after the flags are already cleared.
     */
    public void setItemClicked(int position) {
        for (EventsItem eventsItem : mEventList) {
            eventsItem.setClicked(false);
        }
        if (position >= 0) {
            mEventList.get(position).setClicked(true);
        }
    }

    @Override
    public int getItemCount() {
        return mEventList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView myStartToEndEventTv, myDurationEventTv, myTimeEventTv, myEventCategoryTv;
        LinearLayout myItemEvent, myAdditionalLayout;

        ImageView myImageView;
        View myTopColorView;

        ViewHolder(View view) {
            super(view);
            myItemEvent = view.findViewById(R.id.LETRI_container_data);
            myAdditionalLayout = view.findViewById(R.id.LETRI_adding_layout_for_reported_event);

            myImageView = view.findViewById(R.id.LETRI_iv);
            myDurationEventTv = view.findViewById(R.id.LETRI_duration_tv);
            myStartToEndEventTv = view.findViewById(R.id.LETRI_start_end_time_tv);
            myTimeEventTv = view.findViewById(R.id.LETRI_time);
            myEventCategoryTv = view.findViewById(R.id.LETRI_event_category_tv);
            myTopColorView = view.findViewById(R.id.LETRI_top_line);
        }

        public void setItem(final EventsItem eventsItem, final int position, final AllEventsMachineFragment.OnSelectEventListener listener) {


            //Event Time
            myTimeEventTv.setText(
                    TimeUtils.getHHMMFromDate(
                            TimeUtils.convertDateSimpleFormatStringToDate(
                                    eventsItem.getEventTime())));

            // A zero duration yields an empty string, so the duration view shows nothing.
            String eventDuration = getHoursMinutesAndSecondDuration(eventsItem.getEventDurationDecimal(), myTimeEventTv.getContext());
            myDurationEventTv.setText(eventDuration);

            // Closed events show "HH:MM-HH:MM". An open event has no end time, so the range is set
            // to empty, which also clears text left from a recycled row.
            if (!isOpenEvent(eventsItem)) {
                myStartToEndEventTv.setText(TimeUtils.getHHMMFromDate(
                        TimeUtils.convertDateSimpleFormatStringToDate(
                                eventsItem.getEventTime())) + "-"
                        + TimeUtils.getHHMMFromDate(
                        TimeUtils.convertDateSimpleFormatStringToDate(
                                eventsItem.getEventEndTime())));
            } else {
                myStartToEndEventTv.setText("");
            }

            // A tap on an unflagged item offers it for selection, and a tap on a flagged one
            // offers it for removal. This handler changes no flag itself.
            myItemEvent.setOnClickListener(((View view) -> {
                if (!eventsItem.isClicked()) {
                    listener.onSelectEvent(eventsItem, position);
                } else {
                    listener.onRemoveEvent(eventsItem, position);
                }
            }));

            myTopColorView.setBackgroundResource(R.drawable.backgroung_only_top_corners_for_event_list);
            // Both backgrounds must be GradientDrawable shapes or these casts throw
            // ClassCastException. The top line's background is reloaded from its resource just
            // before the cast.
            final GradientDrawable gradientDrawableImageView = (GradientDrawable) myTopColorView.getBackground();
            final GradientDrawable gradientDrawableLayoutToChange = (GradientDrawable) myItemEvent.getBackground();
            if (!eventsItem.isClicked()) {
                gradientDrawableImageView.setColor(myTopColorView.getContext().getResources().getColor(R.color.red_));
                gradientDrawableLayoutToChange.setColor(Color.WHITE);

            } else {
                gradientDrawableImageView.setColor(myTopColorView.getContext().getResources().getColor(R.color.purple));
                // A blendARGB ratio of 0.9 keeps 10% of the purple and takes 90% of white, giving
                // a pale tint of the selected top-line color.
                int backgroundColorSelected = ColorUtils.blendARGB(myTopColorView.getContext().getResources().getColor(R.color.purple), Color.WHITE, 0.9f);
                gradientDrawableLayoutToChange.setColor(backgroundColorSelected);
            }

            //If is reported
            if (eventsItem.getEventReasonID() != 0) {
                // A nonzero reason ID marks the event as reported, and only then is the category
                // text built.
                SpannableString eventCategorySS = new SpannableString(eventsItem.getEventGroupEname() + " | " + eventsItem.getEventSubTitleEname());
                // The bold span starts after the group name and the 3 characters of " | ", so only
                // the subtitle is bold. For group "Power" the span runs from index 8 to the end.
                eventCategorySS.setSpan(new StyleSpan(Typeface.BOLD), eventsItem.getEventGroupEname().length() + 3, eventCategorySS.length(), 0);

                myAdditionalLayout.setVisibility(View.VISIBLE);
                myEventCategoryTv.setText(eventCategorySS);

                // The icon depends on two facts, reported or not and open or closed, which select
                // one of four drawables.
                if (!isOpenEvent(eventsItem)) {
                    myImageView.setBackgroundResource(R.drawable.ic_reported_stop_event);
                } else {
                    myImageView.setBackgroundResource(R.drawable.ic_reported_stop_event_ongoing);
                }

            } else {
                // Unreported rows hide the category line with GONE, so it takes no space and no
                // recycled text shows.
                myAdditionalLayout.setVisibility(View.GONE);

                if (!isOpenEvent(eventsItem)) {
                    myImageView.setBackgroundResource(R.drawable.ic_unreported_stop_event);
                } else {
                    myImageView.setBackgroundResource(R.drawable.ic_unreported_stop_event_ongoing);
                }

            }
        }

        /**
         * An event counts as open when its end time is null or an empty string.
         */
        private boolean isOpenEvent(EventsItem eventsItem) {
            return eventsItem.getEventEndTime() == null || eventsItem.getEventEndTime().isEmpty();
        }

        /**
         * The value is split in units of 60 and labeled with short hour, minute and second
         * strings. Above 60 it becomes hours and minutes, from 1 up to 60 it becomes minutes and
         * seconds, and below 1 it becomes seconds only.
         */
        public static String getHoursMinutesAndSecondDuration(double durationHours, Context context) {
            if (durationHours == 0) return "";
            String durationToWrite;
            // Exactly 60 fails this test and falls to the next branch, giving "60" with the minute
            // suffix.
            if (durationHours > 60) {
                // The cast applies before the division, so 125.5 gives 125 / 60 = 2 hours and 125
                // % 60 = 5 minutes. The fraction is dropped.
                int hours = (int) durationHours / 60;
                int minutes = (int) durationHours % 60;
                durationToWrite = hours + context.getString(R.string.hour_very_short) + " " + minutes + context.getString(R.string.minute_very_short);
            } else if (durationHours >= 1) {
                int minutes = (int) durationHours;
                // The fractional part is scaled by 60 and truncated, so 2.5 gives 2 minutes and 30
                // seconds. A whole value such as 3.0 shows minutes only.
                double seconds = durationHours - minutes;
                if (seconds > 0) {
                    durationToWrite = minutes + context.getString(R.string.minute_very_short) + " " + (int) (seconds * 60) + context.getString(R.string.second_very_short);
                } else {
                    durationToWrite = minutes + context.getString(R.string.minute_very_short);
                }
            } else {
                // The whole value is scaled by 60 and truncated, so 0.25 gives 15 seconds.
                durationToWrite =  (int) (durationHours * 60) + context.getString(R.string.second_very_short);
            }

            return durationToWrite;

        }
    }
}
