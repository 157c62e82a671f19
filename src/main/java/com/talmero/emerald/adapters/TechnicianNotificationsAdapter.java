package com.talmero.emerald.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.dialogs.ServiceReportDialog;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Lists technician notifications sorted newest response first. Rows get day headers ("today",
 * "yesterday" or dd/MM/yyyy), and only the topmost row of each call shows action buttons.
 */
public class TechnicianNotificationsAdapter extends RecyclerView.Adapter<TechnicianNotificationsAdapter.ViewHolder> {
    private final Typeface typeface;
    private final Context mContext;
    private ArrayList<Notification> mNotificationsList;
    private final OnNotificationResponseSelected notificationResponseSelected;
    /**
     * Maps a call key to the lowest position bound so far for that call. It is filled during
     * binding, not when the list is loaded.
     */
    private SparseIntArray openCallsList;
    /**
     * -1 means no "today" header. Only position 0 can ever be given this value.
     */
    private int mFirstTodayPosition = -1;
    /**
     * The list size means no row falls on yesterday, because the size is never a valid position.
     */
    private int mFirstYesterdayPosition = -1;
    private final ServiceReportDialog.ServiceReportDialogListener mListener;

    public TechnicianNotificationsAdapter(Context context, ArrayList<Notification> notificationsArray, ServiceReportDialog.ServiceReportDialogListener listener, OnNotificationResponseSelected notificationsFragment) {
        mContext = context;
        this.mListener = listener;
        this.notificationResponseSelected = notificationsFragment;
        mNotificationsList = notificationsArray;
        mFirstYesterdayPosition = notificationsArray.size();
        typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_semibold);
        openCallsList = new SparseIntArray();
        // Sorts the caller's list in place and computes header positions. This must run before the
        // first bind, since headers compare each row with the row above it.
        getTitlesPosition();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.technician_recycler_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor", "NewApi", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Notification notification = mNotificationsList.get(position);
        Date date = getDate(notification);
        String time = "";

        // Rows are recycled, so the button row is made visible again on every bind. setViewByType
        // and the relevance check may then hide it.
        holder.mLilBtns.setVisibility(View.VISIBLE);

        if (date != null) {
            Calendar calendarToday = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            time = getTime(calendar);

            // The first row always gets a header. It reads "today" only if the scan marked
            // position 0 as after midnight today.
            if (position == 0) {
                holder.mDayTitleTv.setVisibility(View.VISIBLE);
                if (position == mFirstTodayPosition) {
                    holder.mDayTitleTv.setText(R.string.today);
                } else {
                    holder.mDayTitleTv.setText(TimeUtils.getDateFromFormat(calendar.getTime(), "dd/MM/yyyy"));
                }
            } else {
                // A header is shown when this row's day differs from the row above it. The
                // yesterday check comes first so that row gets the word rather than a date.
                calendarToday.setTime(getDate(mNotificationsList.get(position - 1)));
                if (position == mFirstYesterdayPosition) {
                    holder.mDayTitleTv.setText(R.string.yesterday);
                    holder.mDayTitleTv.setVisibility(View.VISIBLE);
                } else if (calendarToday.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)) {
                    holder.mDayTitleTv.setText(TimeUtils.getDateFromFormat(calendar.getTime(), "dd/MM/yyyy"));
                    holder.mDayTitleTv.setVisibility(View.VISIBLE);
                } else {
                    holder.mDayTitleTv.setVisibility(View.GONE);
                }
            }
        }

        setViewByType(holder, notification);
        String machineName = mContext.getString(R.string.machine_title) + " " + notification.getmInsightBody().getmMachineName();
        holder.mSenderTv.setText(machineName);
        holder.mTimeTv.setText(time);

        String eventName = notification.getEventName();
        if (eventName != null && !eventName.isEmpty()) {
            holder.mStopReasonTv.setText(eventName);
            holder.mStopReasonTv.setVisibility(View.VISIBLE);
            holder.mStopReasonTvTitle.setText(String.format("%s:", holder.itemView.getContext().getString(R.string.stop_event_reason)));
            holder.mStopReasonTvTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mStopReasonTv.setVisibility(View.GONE);
            holder.mStopReasonTvTitle.setVisibility(View.GONE);
        }

        String additionalText = notification.getAdditionalText();
        if (additionalText != null && !additionalText.isEmpty()) {
            holder.mDescriptionTv.setText(additionalText);
            holder.mDescriptionTv.setVisibility(View.VISIBLE);
            holder.mDescriptionTvTitle.setText(String.format("%s:", holder.itemView.getContext().getString(R.string.call_description)));
            holder.mDescriptionTvTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mDescriptionTv.setVisibility(View.GONE);
            holder.mDescriptionTvTitle.setVisibility(View.GONE);
        }

        // Tapping the row opens its machine whether or not the notification is still actionable.
        setListener(holder, notification);
        // This call also records the position in openCallsList, so it runs on every bind before
        // the body text is chosen.
        if (isNotificationRelevant(notification, position)) {
            holder.mBodyTv.setText(notification.getBodyOriginalText());
            setListenerOnNotificationRelevant(holder, position);
        } else {
            holder.mLilBtns.setVisibility(View.GONE);
            // Type 5 (done) gets no "not relevant" suffix.
            if (notification.getmResponseType() == 5) {
                holder.mBodyTv.setText(notification.getBodyOriginalText());
            } else {
                holder.mBodyTv.setText(notification.getBodyOriginalText() + " " + mContext.getResources().getString(R.string.notification_irelevant));
            }
        }

    }

    private void setListener(@NonNull ViewHolder holder, Notification notification) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                notificationResponseSelected.onGoToMachine(notification);

            }
        });
    }

    /**
     * Maps the response type to the visible buttons, icon and subtitle. 1 leads to start service
     * and 4 to finish service. Types 2, 5 and 6 hide the whole button row. 0, 3 and any other
     * value fall to the default of approve or decline.
     */
    private void setViewByType(@NonNull ViewHolder holder, Notification notification) {
        switch (notification.getmResponseType()) {
            case 1: {//approve
                holder.mApproveBtn.setVisibility(View.GONE);
                holder.mDeclineBtn.setVisibility(View.GONE);
                holder.mFinishServiceBtn.setVisibility(View.GONE);
                holder.mStartServiceBtn.setVisibility(View.VISIBLE);
                holder.mIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_technician_recieved));
                holder.mSubtextTv.setText(mContext.getResources().getString(R.string.call_approved));
                break;
            }
            case 2: {//decline
                holder.mApproveBtn.setVisibility(View.GONE);
                holder.mDeclineBtn.setVisibility(View.GONE);
                holder.mFinishServiceBtn.setVisibility(View.GONE);
                holder.mStartServiceBtn.setVisibility(View.GONE);
                holder.mLilBtns.setVisibility(View.GONE);
                holder.mIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_technician_cancel));
                holder.mSubtextTv.setText(mContext.getResources().getString(R.string.call_decline));
                break;
            }

            case 4: {//on service
                holder.mApproveBtn.setVisibility(View.GONE);
                holder.mDeclineBtn.setVisibility(View.GONE);
                holder.mFinishServiceBtn.setVisibility(View.VISIBLE);
                holder.mStartServiceBtn.setVisibility(View.GONE);
                holder.mIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_technician_at_work_blue));
                holder.mSubtextTv.setText(mContext.getResources().getString(R.string.started_service));
                break;
            }

            case 5: {//done
                holder.mApproveBtn.setVisibility(View.GONE);
                holder.mDeclineBtn.setVisibility(View.GONE);
                holder.mFinishServiceBtn.setVisibility(View.GONE);
                holder.mStartServiceBtn.setVisibility(View.GONE);
                holder.mLilBtns.setVisibility(View.GONE);
                holder.mIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_technician_done));
                holder.mSubtextTv.setText(mContext.getResources().getString(R.string.service_completed));
                break;
            }

            case 6: {//cancelled
                holder.mApproveBtn.setVisibility(View.GONE);
                holder.mDeclineBtn.setVisibility(View.GONE);
                holder.mFinishServiceBtn.setVisibility(View.GONE);
                holder.mStartServiceBtn.setVisibility(View.GONE);
                holder.mLilBtns.setVisibility(View.GONE);
                holder.mIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_technician_cancel));
                holder.mSubtextTv.setText(mContext.getResources().getString(R.string.call_cancelled));

                // Concatenation turns the CharSequence into a plain String, so any styling in the
                // resource is dropped.
                String cancelledCallMessage= mContext.getResources().getText(R.string.service_call_was_canceled) + "\n";
                holder.mBodyTv.setText(cancelledCallMessage);
                break;
            }

            default: { //not have response
                holder.mApproveBtn.setVisibility(View.VISIBLE);
                holder.mDeclineBtn.setVisibility(View.VISIBLE);
                holder.mFinishServiceBtn.setVisibility(View.GONE);
                holder.mStartServiceBtn.setVisibility(View.GONE);
                holder.mIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_technician_sent));
                holder.mSubtextTv.setText(mContext.getResources().getString(R.string.waiting_for_replay));
                break;
            }
        }

    }

    /**
     * Builds a 24-hour "HH:mm" string with zero padding. For example, 9:05 gives "09:05" and 14:30
     * gives "14:30".
     */
    private String getTime(Calendar calendar) {
        String minute = "";
        String hour = "";
        if (calendar.get(Calendar.MINUTE) < 10) {
            minute += "0" + calendar.get(Calendar.MINUTE);
        } else {
            minute += calendar.get(Calendar.MINUTE);
        }

        if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
            hour = "0" + calendar.get(Calendar.HOUR_OF_DAY);
        } else {
            hour += calendar.get(Calendar.HOUR_OF_DAY);
        }

        return hour + ":" + minute;
    }

    /**
     * Type 0 has no response yet, so its sent time is used. All other types use the response date.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private Date getDate(Notification notification) {
        return notification.getmResponseType() == 0 ? TimeUtils.getDateForNotification(notification.getmSentTime()) : TimeUtils.getDateForNotification(notification.getmResponseDate());
    }

    /**
     * Each button reports the type code that setViewByType later displays: 1 approve, 2 decline, 4
     * start, 5 finish. Afterwards the list is re-sorted, its headers are recomputed and everything
     * is rebound. This way any change the listener makes to the list shows up.
     */
    private void setListenerOnNotificationRelevant(@NonNull ViewHolder holder, int position) {
        holder.mApproveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mListener.onSendNotificationReport(mNotificationsList.get(position), 1);

                getTitlesPosition();
                notifyDataSetChanged();

            }
        });

        holder.mDeclineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onSendNotificationReport(mNotificationsList.get(position), 2);

                getTitlesPosition();
                notifyDataSetChanged();

            }
        });

        holder.mStartServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mListener.onSendNotificationReport(mNotificationsList.get(position), 4);

                getTitlesPosition();
                notifyDataSetChanged();

            }
        });

        holder.mFinishServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mListener.onSendNotificationReport(mNotificationsList.get(position), 5);

                getTitlesPosition();
                notifyDataSetChanged();
            }
        });
    }

    // Only the topmost notification of each call (machine, event, target user) is actionable
    private boolean isNotificationRelevant(Notification notification, int pos) {


        // The first time a call key is seen, this position claims it.
        if (openCallsList.indexOfKey(initKey(notification)) < 0) {
            openCallsList.put(initKey(notification), pos);
            return true;
        }

        // The list is sorted newest first. A lower stored position therefore means a newer
        // notification of the same call owns the actions.
        if (openCallsList.get(initKey(notification)) < pos) {
            return false;
        }

        // Rebinding the owning row, or a row above it, keeps or takes over ownership.
        openCallsList.put(initKey(notification), pos);
        return true;
    }

    /**
     * Sums the three ids. For example, machine 12, event 300 and user 7 give 319.
     */
    private int initKey(Notification notification) {
        return notification.getmMachineId() + notification.getEventID() + notification.getmTargetUserId();
    }

    @Override
    public int getItemCount() {
        return mNotificationsList.size();
    }

    /**
     * Sorts by response date, newest first. Entries whose response date gives no Date move toward
     * the end.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("NotifyDataSetChanged")
    private void getTitlesPosition() {
        // Reset to "none" before the scan.
        mFirstYesterdayPosition = mNotificationsList.size();

        Collections.sort(mNotificationsList, new Comparator<Notification>() {
            @Override
            public int compare(Notification lhs, Notification rhs) {
                // The comparator rewrites both time strings of every item it compares. Sorting
                // therefore changes the stored strings that getDate later reads.
                lhs.setmSentTime(TimeUtils.getStringNoTFormatForNotification(lhs.getmSentTime()));
                lhs.setmResponseDate(TimeUtils.getStringNoTFormatForNotification(lhs.getmResponseDate()));
                rhs.setmSentTime((TimeUtils.getStringNoTFormatForNotification(rhs.getmSentTime())));
                rhs.setmResponseDate((TimeUtils.getStringNoTFormatForNotification(rhs.getmResponseDate())));
                Date leftD = TimeUtils.getDateForNotification(lhs.getmResponseDate());
                Date rightD = TimeUtils.getDateForNotification(rhs.getmResponseDate());
                return leftD == null ? 1 : rightD == null ? -1 : leftD.after(rightD) ? -1 : leftD.before(rightD) ? 1 : 0;
            }
        });

        // Start of today. Only hour and minute are cleared; seconds keep the current value.
        Calendar calendarToday = Calendar.getInstance();
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        Calendar calendarYesterday = Calendar.getInstance();
        calendarYesterday.add(Calendar.DAY_OF_YEAR, -1);
        calendarYesterday.set(Calendar.HOUR_OF_DAY, 0);
        calendarYesterday.set(Calendar.MINUTE, 0);

        for (int i = 0; i < mNotificationsList.size(); i++) {
            Notification notification = mNotificationsList.get(i);
            Date date;
            // The response date is preferred. The sent time is used when the response date is
            // missing or empty.
            if (notification.getmResponseDate() != null && notification.getmResponseDate().length() > 0) {
                date = TimeUtils.getDateForNotification(notification.getmResponseDate());
            } else {
                date = TimeUtils.getDateForNotification(notification.getmSentTime());
            }

            // Because the order is newest first, "today" can only head position 0.
            if (date != null && date.after(calendarToday.getTime()) && i == 0) {
                mFirstTodayPosition = 0;
            } else if (date != null && date.after(calendarYesterday.getTime()) && date.before(calendarToday.getTime())) {
                // Keeps the smallest index of any row dated yesterday.
                if (i < mFirstYesterdayPosition) {
                    mFirstYesterdayPosition = i;
                }
            }
        }
    }

    /**
     * Unlike the constructor, this does not sort the list, recompute header positions or clear
     * openCallsList.
     */
    public void updateList(ArrayList<Notification> newNotificationsList) {
        this.mNotificationsList = newNotificationsList;
        notifyDataSetChanged();
    }

    /**
     * Inner, not static, so it can apply the adapter's typeface to its text views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mStopReasonTv;
        private final TextView mDescriptionTv;
        private final TextView mDescriptionTvTitle;
        private final TextView mStopReasonTvTitle;
        private ImageView mIconIv;
        private TextView mDayTitleTv;
        private TextView mSenderTv;
        private TextView mTimeTv;
        private TextView mBodyTv;
        private TextView mSubtextTv;

        private FrameLayout mApproveBtn;
        private FrameLayout mDeclineBtn;
        private FrameLayout mStartServiceBtn;
        private FrameLayout mFinishServiceBtn;
        private LinearLayout mLilBtns;

        public ViewHolder(View itemView) {
            super(itemView);

            mDayTitleTv = itemView.findViewById(R.id.notification_item_tv_day_title);
            mApproveBtn = itemView.findViewById(R.id.notification_item_approve_fl);
            mSubtextTv = itemView.findViewById(R.id.notification_item_subtext_tv);
            mDeclineBtn = itemView.findViewById(R.id.notification_item_decline_fl);
            mStartServiceBtn = itemView.findViewById(R.id.notification_item_start_service_fl);
            mFinishServiceBtn = itemView.findViewById(R.id.notification_item_finish_service_fl);
            mBodyTv = itemView.findViewById(R.id.notification_item_tv_body);
            mSenderTv = itemView.findViewById(R.id.notification_item_tv_sender);
            mTimeTv = itemView.findViewById(R.id.notification_item_tv_time);
            mIconIv = itemView.findViewById(R.id.notification_item_iv);
            mLilBtns = itemView.findViewById(R.id.notification_item_lil_btns);
            mStopReasonTv = itemView.findViewById(R.id.notification_item_stop_reason);
            mDescriptionTv = itemView.findViewById(R.id.notification_item_description);
            mDescriptionTvTitle = itemView.findViewById(R.id.notification_item_description_title);
            mStopReasonTvTitle = itemView.findViewById(R.id.notification_item_stop_reason_title);

            mDayTitleTv.setTypeface(typeface);
            mBodyTv.setTypeface(typeface);
            mSenderTv.setTypeface(typeface);
            mTimeTv.setTypeface(typeface);
        }
    }

    /**
     * Called when a row is tapped, with that row's notification.
     */
    public interface OnNotificationResponseSelected {
        void onGoToMachine(Notification notification);
    }
}
