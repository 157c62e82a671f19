package com.talmero.emerald.views;

import com.talmero.emerald.utils.TimeUtils;
import com.talmero.emerald.views.SeekBar.OnRangeChangedListener;
import com.talmero.emerald.views.SeekBar.RangeSeekBar;

/**
 * Maps the two thumbs of a {@link RangeSeekBar} onto a shift, from its start time to its end
 * time, one bar unit per minute. Both thumbs start at the shift's ends. When the user lets go of a
 * thumb, the chosen range is reported as start and end time strings in the format the shift times
 * came in.
 */
public class SeekBarHelper implements OnRangeChangedListener {

    private static final long MINUTE_IN_MILLIS = 60 * 1000;

    private final long mStartMillis;
    private final long mEndMillis;
    private final float mMinutes;
    private float mLeftValue;
    private float mRightValue;
    private OnStopChangeBarListener mListener;

    public SeekBarHelper(RangeSeekBar seekBar, String startTime, String endTime) {
        mStartMillis = TimeUtils.convertDateToMillisecond(startTime);
        mEndMillis = Math.max(mStartMillis, TimeUtils.convertDateToMillisecond(endTime));
        mMinutes = (mEndMillis - mStartMillis) / (float) MINUTE_IN_MILLIS;

        seekBar.setOnRangeChangedListener(this);
        seekBar.setRange(0, mMinutes);
        seekBar.setValue(0, mMinutes);
        mLeftValue = 0;
        mRightValue = mMinutes;
    }

    public void setListener(OnStopChangeBarListener listener) {
        mListener = listener;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        mLeftValue = leftValue;
        mRightValue = rightValue;
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        if (mListener != null) {
            mListener.onStopChange(TimeUtils.convertMillisecondDateTo(toMillis(mLeftValue)),
                    TimeUtils.convertMillisecondDateTo(toMillis(mRightValue)));
        }
    }

    /**
     * The bar's ends give the shift's own start and end times exactly.
     */
    private long toMillis(float minutes) {
        if (minutes <= 0) {
            return mStartMillis;
        }
        if (minutes >= mMinutes) {
            return mEndMillis;
        }
        return mStartMillis + Math.round(minutes * MINUTE_IN_MILLIS);
    }

    public interface OnStopChangeBarListener {
        void onStopChange(String newStartTime, String newEndTime);
    }
}
