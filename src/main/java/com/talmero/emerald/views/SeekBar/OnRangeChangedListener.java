/*
 * Callback contract for a RangeSeekBar: range changes with a user-origin flag, and the start and
 * end of thumb tracking.
 */
package com.talmero.emerald.views.SeekBar;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
