/*
 * Shows a five-entry day picker, four past days plus today, as labelled entries above a seek bar
 * whose track is split into steps of NUMBER_OF_ITEMS_BETWEEN_TO_DATES_PLUS_NEXT_DAY progress
 * units. Dragging, clicking an entry's container and calling resetSeekBar all update
 * mCurrentPosition, an index into mHistoryDays where 0 is four days back and MAX_HISTORY_DAYS is
 * today. The selected entry is painted C16 and the previous one is restored to C1. Drags and
 * clicks report the choice to the listener as a count of days back. setEnable switches the control
 * between its enabled and greyed-out looks; clicks and resets check the seek bar's enabled flag
 * before acting, and a disabled SeekBar takes no drags.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talmero.emerald.R;
import com.talmero.emerald.utils.DateUtils;
import com.dordatec.logrecorder.ZLogger;

import java.util.ArrayList;

public class HistoryPeeSeekBarView extends FrameLayout {

    private static final String LOG_TAG = "HistoryPeeSeekBarView";

    /**
     * Index of today in mHistoryDays and the number of past days shown, so index MAX_HISTORY_DAYS
     * minus n is n days back.
     */
    private static final int MAX_HISTORY_DAYS = 4;
    /**
     * Progress units per day step: entry i sits at progress i * 101, so the five entries land at
     * 0, 101, 202, 303 and 404.
     */
    private static final int NUMBER_OF_ITEMS_BETWEEN_TO_DATES_PLUS_NEXT_DAY = 100 + 1;

    /**
     * Selected index into mHistoryDays, from 0 to MAX_HISTORY_DAYS.
     */
    private int mCurrentPosition;
    private SeekBar mHistorySeekBar ;
    private ImageView mSeekbarBackground;
    /**
     * Ordered oldest first, so a list index equals the seek bar step it belongs to.
     */
    private ArrayList<DayHolder> mHistoryDays;
    private OnHistoryDayChangeListener mOnHistoryDayChangedListener;

    public HistoryPeeSeekBarView(Context context) {
        super(context);
        init();
    }

    public HistoryPeeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HistoryPeeSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HistoryPeeSeekBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflates into this FrameLayout, so the findViewById calls below search the inflated
        // layout.
        inflate(getContext(), R.layout.view_history_pee_seekbar, this);


        mHistoryDays = new ArrayList<>();
        // The order of the adds fixes the index mapping: four days back at 0 through today at 4.
        mHistoryDays.add(new DayHolder((LinearLayout) findViewById(R.id.four_days_back_container), (TextView) findViewById(R.id.day_four_days_back),
                (TextView) findViewById(R.id.month_four_days_back)));
        mHistoryDays.add(new DayHolder((LinearLayout) findViewById(R.id.three_days_back_container), (TextView) findViewById(R.id.day_three_days_back),
                (TextView) findViewById(R.id.month_three_days_back)));
        mHistoryDays.add(new DayHolder((LinearLayout) findViewById(R.id.two_days_back_container), (TextView) findViewById(R.id.day_two_days_back),
                (TextView) findViewById(R.id.month_two_days_back)));
        mHistoryDays.add(new DayHolder((LinearLayout) findViewById(R.id.one_day_back_container), (TextView) findViewById(R.id.day_day_back),
                (TextView) findViewById(R.id.month_day_back)));
        // Today has no day-number view, so its holder carries null there and the holder methods
        // skip it.
        mHistoryDays.add(new DayHolder((LinearLayout) findViewById(R.id.today_container), null, (TextView) findViewById(R.id.today)));

        mHistorySeekBar = findViewById(R.id.history_seekbar);
        mSeekbarBackground = findViewById(R.id.history_seekbar_background);

        mHistorySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags recolour and notify; setProgress calls made by this class report
                // fromUser as false and fall through here.
                if (fromUser) {
                    ZLogger.v(LOG_TAG, "onProgressChanged(), user changed seekbar position");
                    // The old selection is restored before mCurrentPosition is overwritten; in the
                    // other order the old entry would keep its highlight.
                    mHistoryDays.get(mCurrentPosition).setTextColor(getResources().getColor(R.color.C1));
                    // Nearest step wins: progress 250 gives 250 / 101 = 2.48, rounded to index 2,
                    // which is two days back.
                    mHistoryDays.get(Math.round((float) progress / NUMBER_OF_ITEMS_BETWEEN_TO_DATES_PLUS_NEXT_DAY)).setTextColor(getResources().getColor(R.color.C16));
                    mCurrentPosition = Math.round((float) progress / NUMBER_OF_ITEMS_BETWEEN_TO_DATES_PLUS_NEXT_DAY);

                    // Fires on every user progress change, including moves that stay on the same
                    // step, so the listener can receive the same offset repeatedly.
                    notifyListenerOfHistoryDayChanged();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps the thumb to the nearest step on release: progress 260 gives 2.57, rounded
                // to 3, and progress is set to 303.
                mHistorySeekBar.setProgress(Math.round((float) seekBar.getProgress() / NUMBER_OF_ITEMS_BETWEEN_TO_DATES_PLUS_NEXT_DAY) * NUMBER_OF_ITEMS_BETWEEN_TO_DATES_PLUS_NEXT_DAY);
                // Reads the progress after the snap, so the index matches the step just set; the
                // listener is not called again because the drag already notified it.
                mCurrentPosition = Math.round((float) seekBar.getProgress() / NUMBER_OF_ITEMS_BETWEEN_TO_DATES_PLUS_NEXT_DAY);
            }
        });

        // Every entry shares one click listener, which finds its entry from the clicked
        // container's id.
        for (DayHolder dayHolder : mHistoryDays) {
            dayHolder.setOnClickListener(mOnHistoryDateClick);
        }

        // Starts on today without moving the seek bar or changing any colours.
        mCurrentPosition = MAX_HISTORY_DAYS;
        updateDaysTextData();
    }

    /**
     * Moves the selection back to today without notifying the listener; when the seek bar is
     * disabled it only logs.
     */
    public void resetSeekBar() {
        if (mHistorySeekBar.isEnabled()) {
            ZLogger.v(LOG_TAG, "resetSeekBar() seekbar was reset to default");
            // Today's step: 4 * 101 = 404.
            mHistorySeekBar.setProgress(MAX_HISTORY_DAYS * NUMBER_OF_ITEMS_BETWEEN_TO_DATES_PLUS_NEXT_DAY);
            if (mCurrentPosition >= 0 || mCurrentPosition <= MAX_HISTORY_DAYS) {
                mHistoryDays.get(mCurrentPosition).setTextColor(getResources().getColor(R.color.C1));
            }

            mCurrentPosition = MAX_HISTORY_DAYS;
            mHistoryDays.get(MAX_HISTORY_DAYS).setTextColor(getResources().getColor(R.color.C16));

        } else {
            ZLogger.w(LOG_TAG, "resetSeekBar(), resetSeekBar called on disabled seekbar");
        }
    }

    private View.OnClickListener mOnHistoryDateClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ZLogger.v(LOG_TAG, "onClick(), user selected different history date by clicking day text");
            if (!mHistorySeekBar.isEnabled()) {
                ZLogger.v(LOG_TAG, "onClick(), not allowed due seekbar disabled");
                return;
            }
            // Clears the old highlight while mCurrentPosition still points at it.
            mHistoryDays.get(mCurrentPosition).setTextColor(getResources().getColor(R.color.C1));

            DayHolder selectedDay = getDayHolderByClickedView(v.getId());

            int indexOf = mHistoryDays.indexOf(selectedDay);
            // A programmatic setProgress does not take the user branch of onProgressChanged, so
            // this handler recolours and notifies on its own.
            mHistorySeekBar.setProgress(indexOf * NUMBER_OF_ITEMS_BETWEEN_TO_DATES_PLUS_NEXT_DAY);
            mHistoryDays.get(indexOf).setTextColor(getResources().getColor(R.color.C16));

            // Recovers the index from the progress just set; 303 gives 303 / 101 = 3, the same as
            // indexOf.
            mCurrentPosition = Math.round((float) mHistorySeekBar.getProgress() / NUMBER_OF_ITEMS_BETWEEN_TO_DATES_PLUS_NEXT_DAY);
            notifyListenerOfHistoryDayChanged();
        }
    };

    /**
     * Linear search by container id; returns null when no container matches.
     */
    private DayHolder getDayHolderByClickedView(int viewId) {
        for (DayHolder dayHolder : mHistoryDays) {
            if (dayHolder.compareDayContainerId(viewId)) {
                return dayHolder;
            }
        }

        return null;
    }

    private void notifyListenerOfHistoryDayChanged() {
        if (mOnHistoryDayChangedListener != null) {
            // Turns the index into days back: index 1 gives 4 - 1 = 3.
            mOnHistoryDayChangedListener.onHistoryDayChanged(MAX_HISTORY_DAYS - mCurrentPosition);
        }
    }

    /**
     * Fills day and month text for the four past entries only; today's holder is never written
     * here.
     */
    public void updateDaysTextData() {
        ZLogger.v(LOG_TAG, "updateDaysTextData(), updating days text");
        for (int dayIndex = MAX_HISTORY_DAYS; dayIndex > 0; dayIndex--) {
            String[] dividedDate = getDividedDate(dayIndex);
            String dayText = "";
            String monthText = "";
            // A null or empty date leaves both texts blank instead of keeping old text.
            if (dividedDate != null) {
                dayText = dividedDate.length > 0 ? dividedDate[0] : "";
                monthText = dividedDate.length > 1 ? dividedDate[1] : "";
            }

            // Offset 4 goes to holder 0 and offset 1 to holder 3, matching the oldest-first order.
            mHistoryDays.get(MAX_HISTORY_DAYS - dayIndex).setText(dayText, monthText);
        }
    }

    /**
     * Splits the history date on single spaces; the first token becomes the day text and the
     * second the month. Returns null for a null or empty string.
     */
    private String[] getDividedDate(int dayOffset) {
        String historyDate = DateUtils.getHistoryDate(dayOffset);
        if (TextUtils.isEmpty(historyDate)) {
            return null;
        }

        return historyDate.split(" ");
    }

    /**
     * Recolours every day as enabled (C1) or disabled (C11). The selected entry (today when
     * disabling) then gets its own colour and the slider background is swapped, before the seek
     * bar's enabled flag changes.
     */
    public void setEnable(boolean isEnable) {
        for (DayHolder dayHolder : mHistoryDays) {
            if (isEnable) {
                dayHolder.setTextColor(getResources().getColor(R.color.C1));
            } else {
                dayHolder.setTextColor(getResources().getColor(R.color.C11));
            }
        }

        if (isEnable) {
            mSeekbarBackground.setImageResource(R.drawable.slider_bg);
            // Re-highlights the kept selection, which the loop above has just painted C1.
            mHistoryDays.get(mCurrentPosition).setTextColor(getResources().getColor(R.color.C16));
        } else {
            mSeekbarBackground.setImageResource(R.drawable.slider_bg_disable);
            mHistoryDays.get(MAX_HISTORY_DAYS).setTextColor(getResources().getColor(R.color.C11));
        }

        // Set last; the click and reset handlers read this flag to decide whether to act.
        mHistorySeekBar.setEnabled(isEnable);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public boolean isHistorySeekBarEnabled() {
        return mHistorySeekBar.isEnabled();
    }

    public void setOnHistoryPeeChangesListener(OnHistoryDayChangeListener onHistoryDayChangedListener) {
        this.mOnHistoryDayChangedListener = onHistoryDayChangedListener;
    }

    public int getMaxHistoryDays() {
        return MAX_HISTORY_DAYS;
    }

    /**
     * Receives the selection as days back from today, 0 to MAX_HISTORY_DAYS.
     */
    public interface OnHistoryDayChangeListener {
        void onHistoryDayChanged(int dayOffset);
    }

    /**
     * Groups one entry's container and texts; a null text view is skipped by every method.
     */
    private class DayHolder {
        private TextView mDayBack;
        private TextView mMonthDayBack;
        private LinearLayout mDayContainer;

        public DayHolder(LinearLayout dayContainer, TextView dayBack, TextView monthDayBack) {
            mDayBack = dayBack;
            mMonthDayBack = monthDayBack;
            mDayContainer = dayContainer;
        }

        public boolean compareDayContainerId(int dayContainerId) {
            return dayContainerId == mDayContainer.getId();
        }

        public void setText(String dayBack, String monthDayBack) {
            if (mDayBack != null) {
                mDayBack.setText(dayBack);
            }

            if (mMonthDayBack != null) {
                // Month text is shown upper-cased.
                mMonthDayBack.setText(monthDayBack.toUpperCase());
            }
        }

        public void setTextColor(int color) {
            if (mDayBack != null) {
                mDayBack.setTextColor(color);
            }

            if (mMonthDayBack != null) {
                mMonthDayBack.setTextColor(color);
            }
        }

        public void setOnClickListener(OnClickListener onHistoryDateClick) {
            if (mDayContainer != null) {
                mDayContainer.setOnClickListener(onHistoryDateClick);
            }
        }
    }
}
