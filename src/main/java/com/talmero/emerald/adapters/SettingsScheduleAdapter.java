/*
 * Edits a weekly notification schedule with a fixed seven rows, each holding a day name, an on/off
 * switch and a from/to time. The backing list of NotificationSchedule entries may hold nulls,
 * which are shown as a default schedule. Turning a switch on rebuilds the day's entry from the
 * times on screen. Turning it off resets the day to 00:00–23:59. Either way the change is reported
 * through onSwitchChanged. Choosing a time updates the entry, reports onTimeChanged and turns the
 * switch on. Choosing a start time then opens the end-time picker at once.
 */
package com.talmero.emerald.adapters;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.models.NotificationSchedule;

import java.util.ArrayList;
import java.util.Calendar;

public class SettingsScheduleAdapter extends RecyclerView.Adapter<SettingsScheduleAdapter.ScheduleViewHolder> {

    /**
     * getItemCount always returns this value, so both the schedule list and the day-name array
     * must hold at least seven entries, read by position.
     */
    private static final int NUM_OF_DAYS = 7;
    private final String[] daysOfWeek;
    private final Context mContext;
    private final OnScheduleListener mListener;
    private ArrayList<NotificationSchedule> mScheduleList;

    public SettingsScheduleAdapter(Context context, ArrayList<NotificationSchedule> scheduleList, OnScheduleListener listener) {
        mContext = context;
        mListener = listener;
        mScheduleList = scheduleList;
        daysOfWeek = context.getResources().getStringArray(R.array.days_of_week);

    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notificatoins_schedule_settings_item, parent, false);

        return new ScheduleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ScheduleViewHolder holder, final int position) {

        NotificationSchedule item = mScheduleList.get(position);
        // The default is used only for display and is not stored back into the list.
        if (item == null) {
            item = new NotificationSchedule();
        }
        // detach the listener of a recycled holder so binding doesn't report a change
        holder.daySwitch.setOnCheckedChangeListener(null);
        holder.daySwitch.setChecked(item.isActive());
        // Row 0 takes the first name in the days_of_week array, and so on.
        holder.daySwitch.setText(daysOfWeek[position]);
        holder.dayFrom.setText(item.getTimeFrom().toString());
        holder.dayTo.setText(item.getTimeTo().toString());

        setListener(holder, position);
        // Despite the names, these listeners open time pickers, not date pickers.
        setDatePickers(holder, position);
    }

    private void setDatePickers(final ScheduleViewHolder holder, final int position) {
        holder.dayTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerForDayTo(position, holder);

            }
        });

        holder.dayFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerForDayFrom(holder, position);
            }
        });
    }

    private void setListener(final ScheduleViewHolder holder, final int position) {
        holder.daySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Parses the labels on screen rather than the stored entry, so they must read as
                // hours and minutes separated by a colon. For example, "08:30" gives 8 and 30. Any
                // other text makes parseInt throw.
                String[] to = holder.dayTo.getText().toString().split(":");
                String[] from = holder.dayFrom.getText().toString().split(":");
                if (isChecked) {
                    mScheduleList.set(position, new NotificationSchedule(true, Integer.parseInt(from[0]), Integer.parseInt(from[1]), Integer.parseInt(to[0]), Integer.parseInt(to[1])));
                    mListener.onSwitchChanged(position, mScheduleList.get(position));
                } else {
                    // Turning a day off resets it to the whole day and updates both labels to
                    // match the new entry.
                    mScheduleList.set(position, new NotificationSchedule(false, 0, 0, 23, 59));
                    holder.dayTo.setText("23:59");
                    holder.dayFrom.setText("00:00");
                    mListener.onSwitchChanged(position, mScheduleList.get(position));
                }

            }
        });
    }

    /**
     * The end-time picker opens preset to the row's start time, not its current end time. A row
     * starting at 08:30 opens at 08:30.
     */
    private void showDatePickerForDayTo(final int position, final ScheduleViewHolder holder) {
        NotificationSchedule current = mScheduleList.get(position);
        NotificationSchedule.TimeHM timeFrom = (current != null ? current : new NotificationSchedule()).getTimeFrom();
        TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minutes) {
                NotificationSchedule.TimeHM selectedTime = new NotificationSchedule.TimeHM(hour, minutes);
                holder.dayTo.setText(selectedTime.toString());
                // When the entry exists, setTimeTo changes the list's own object. The set call is
                // still needed when a fresh default entry was created for a null slot.
                NotificationSchedule item = mScheduleList.get(position);
                if (item == null) {
                    item = new NotificationSchedule();
                }
                item.setTimeTo(new NotificationSchedule.TimeHM(hour, minutes));
                mScheduleList.set(position, item);
                mListener.onTimeChanged(position, item);
                // If the switch was off, this fires the switch listener, which rebuilds the entry
                // from the labels and sends onSwitchChanged as well. The label was updated above
                // so that this rebuild picks up the new time. If the switch was already on,
                // nothing more is reported.
                holder.daySwitch.setChecked(true);


            }
        };

        TimePickerDialog dialog = new TimePickerDialog(mContext, listener, timeFrom.getHours(), timeFrom.getMinutes(),
                true);
        dialog.setTitle(mContext.getString(R.string.select_time));
        dialog.show();
    }

    private void showDatePickerForDayFrom(final ScheduleViewHolder holder, final int position) {
        TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minutes) {
                NotificationSchedule.TimeHM selectedTime = new NotificationSchedule.TimeHM(hour, minutes);
                holder.dayFrom.setText(selectedTime.toString());
                NotificationSchedule item = mScheduleList.get(position);
                if (item == null) {
                    item = new NotificationSchedule();
                }
                item.setTimeFrom(new NotificationSchedule.TimeHM(hour, minutes));
                mScheduleList.set(position, item);
                mListener.onTimeChanged(position, item);
                holder.daySwitch.setChecked(true);
                // Runs dayTo's click listener, which opens the end-time picker straight after the
                // start time is chosen.
                holder.dayTo.performClick();

            }
        };

        // The start-time picker opens preset to the device's current time of day.
        Calendar rightNow = Calendar.getInstance();
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);
        int minute = rightNow.get(Calendar.MINUTE);

        TimePickerDialog dialog = new TimePickerDialog(mContext, listener, hour, minute, true);
        dialog.setTitle(mContext.getString(R.string.select_time));
        dialog.show();
    }


    /**
     * Only swaps the reference. It doesn't call any notify method, so rows already bound keep
     * their old values until the caller refreshes the adapter.
     */
    public void setList(ArrayList<NotificationSchedule> scheduleList) {
        mScheduleList = scheduleList;
    }

    @Override
    public int getItemCount() {
        return NUM_OF_DAYS;
    }

    /**
     * Holds one day's switch and its from and to labels.
     */
    static class ScheduleViewHolder extends RecyclerView.ViewHolder {

        TextView dayFrom;
        TextView dayTo;
        Switch daySwitch;

        ScheduleViewHolder(View itemView) {
            super(itemView);

            dayFrom = itemView.findViewById(R.id.schedule_set_item_from);
            dayTo = itemView.findViewById(R.id.schedule_set_item_to);
            daySwitch = itemView.findViewById(R.id.schedule_set_item_switch);
        }
    }

    /**
     * Both callbacks receive the day's position and the entry now stored in the list.
     */
    public interface OnScheduleListener {
        void onSwitchChanged(int position, NotificationSchedule item);

        void onTimeChanged(int position, NotificationSchedule item);

    }

}
