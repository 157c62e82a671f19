/*
 * Keeps two values inside [mMin, mMax] and maps them linearly onto pixel positions between
 * mBarStart and mBarEnd, which onSizeChanged derives from width, padding and the pressed thumb
 * size. onDraw turns the values into a full grey track, a coloured span between the thumbs and two
 * circles. A gesture runs down, move, up: down picks the nearer thumb within reach, each move
 * turns x back into a value, snaps it to steps and clamps it against the other thumb, and up or
 * cancel releases it. setValue reports to the listener with isFromUser false, drags with true.
 */
package com.talmero.emerald.views.SeekBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.talmero.emerald.R;

/**
 * A horizontal bar with two thumbs that select a range between a minimum and a maximum. Dragging
 * a thumb reports the new range to the {@link OnRangeChangedListener}, and touch coordinates go
 * through {@link #getEventX} and {@link #getEventY} so a subclass can lay the bar along another
 * axis.
 */
public class RangeSeekBar extends View {

    /**
     * Which thumb the current gesture holds; onDraw enlarges that thumb, and move events are
     * ignored while it is TRACKING_NONE.
     */
    private static final int TRACKING_NONE = 0;
    private static final int TRACKING_LEFT = 1;
    private static final int TRACKING_RIGHT = 2;

    private float mMin;
    private float mMax;
    /**
     * Smallest gap kept between the thumbs, but only while dragging; setValue and setRange let the
     * thumbs meet.
     */
    private float mMinInterval;
    /**
     * Above 0, dragged values snap to mSteps equal divisions of the range; 0 leaves them
     * continuous.
     */
    private int mSteps;
    private float mLeftValue;
    private float mRightValue;

    private int mProgressColor;
    private int mProgressDefaultColor;
    private float mProgressHeight;
    private float mProgressRadius;
    private int mThumbColor;
    private int mThumbPressedColor;
    private float mThumbScale;
    private float mThumbSize;
    private int mThumbStrokeColor;
    private float mThumbStrokeWidth;
    /**
     * Extra reach beyond the thumb's radius within which a down event still grabs a thumb.
     */
    private float mTouchArea;

    /**
     * Bar geometry along the bar's own axis, set in onSizeChanged.
     */
    private float mBarStart;
    private float mBarEnd;
    private float mBarCenter;

    private int mTracking = TRACKING_NONE;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // min and max are read before the values, because the values' defaults are the range's
        // ends.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        mMax = ta.getFloat(R.styleable.RangeSeekBar_rsb_max, 100);
        mMin = ta.getFloat(R.styleable.RangeSeekBar_rsb_min, 0);
        mMinInterval = ta.getFloat(R.styleable.RangeSeekBar_rsb_min_interval, 0);
        mProgressColor = ta.getColor(R.styleable.RangeSeekBar_rsb_progress_color, Color.parseColor("#4a90e2"));
        mProgressDefaultColor = ta.getColor(R.styleable.RangeSeekBar_rsb_progress_default_color, Color.parseColor("#d7d7d7"));
        mProgressHeight = ta.getDimension(R.styleable.RangeSeekBar_rsb_progress_height, dpToPx(4));
        mProgressRadius = ta.getDimension(R.styleable.RangeSeekBar_rsb_progress_radius, mProgressHeight / 2);
        mSteps = ta.getInt(R.styleable.RangeSeekBar_rsb_steps, 0);
        mThumbColor = ta.getColor(R.styleable.RangeSeekBar_rsb_thumb_color, Color.WHITE);
        mThumbPressedColor = ta.getColor(R.styleable.RangeSeekBar_rsb_thumb_pressed_color, mThumbColor);
        mThumbScale = ta.getFloat(R.styleable.RangeSeekBar_rsb_thumb_scale, 1.2f);
        mThumbSize = ta.getDimension(R.styleable.RangeSeekBar_rsb_thumb_size, dpToPx(20));
        mThumbStrokeColor = ta.getColor(R.styleable.RangeSeekBar_rsb_thumb_stroke_color, mProgressColor);
        mThumbStrokeWidth = ta.getDimension(R.styleable.RangeSeekBar_rsb_thumb_stroke_width, dpToPx(2));
        mTouchArea = ta.getDimension(R.styleable.RangeSeekBar_rsb_touch_area, dpToPx(12));
        // The XML values are taken as given here, without the clamping that setValue applies.
        mLeftValue = ta.getFloat(R.styleable.RangeSeekBar_rsb_value_left, mMin);
        mRightValue = ta.getFloat(R.styleable.RangeSeekBar_rsb_value_right, mMax);
        ta.recycle();
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    /**
     * Sets the span the thumbs move in and keeps both values inside it.
     */
    public void setRange(float min, float max) {
        mMin = min;
        // Raising max to min keeps the span from going negative; setRange(10, 5) gives min and max
        // 10, and both values end at 10.
        mMax = Math.max(min, max);
        mLeftValue = clamp(mLeftValue, mMin, mMax);
        mRightValue = clamp(mRightValue, mLeftValue, mMax);
        invalidate();
    }

    public void setValue(float leftValue, float rightValue) {
        // Clamping right from left keeps left at or below right: setValue(60, 40) on 0..100 gives
        // 60 and 60.
        mLeftValue = clamp(leftValue, mMin, mMax);
        mRightValue = clamp(rightValue, mLeftValue, mMax);
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue, false);
        }
    }

    /**
     * When min is above max, min wins: clamp(5, 10, 3) gives max(10, min(3, 5)) = 10.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap content gives room for a pressed thumb.
        int desiredHeight = (int) Math.ceil(Math.max(mThumbSize * mThumbScale, mProgressHeight))
                + getPaddingTop() + getPaddingBottom();
        // Width takes whatever the parent offers; height asks for the pressed thumb or the track,
        // whichever is taller, e.g. 20dp × 1.2 = 24dp plus padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The thumbs' centres travel between these ends, so a thumb at either end stays inside
        // the view.
        float thumbRadius = mThumbSize * mThumbScale / 2;
        mBarStart = getPaddingLeft() + thumbRadius;
        mBarEnd = w - getPaddingRight() - thumbRadius;
        // Vertical middle of the content area, shared by the track, the thumbs and the touch test.
        mBarCenter = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    /**
     * With min 0, max 100 and a bar from 30 to 330, value 25 maps to 30 + 0.25 × 300 = 105; an
     * empty range returns mBarStart, avoiding a division by zero.
     */
    private float valueToPosition(float value) {
        if (mMax <= mMin) {
            return mBarStart;
        }
        return mBarStart + (value - mMin) / (mMax - mMin) * (mBarEnd - mBarStart);
    }

    private float positionToValue(float position) {
        // A bar of no length, as before layout or in a view narrower than a thumb, reads as mMin.
        if (mBarEnd <= mBarStart) {
            return mMin;
        }
        float value = mMin + (position - mBarStart) / (mBarEnd - mBarStart) * (mMax - mMin);
        if (mSteps > 0) {
            float stepLength = (mMax - mMin) / mSteps;
            // Rounds to the nearest step: range 0..100 with 4 steps gives step 25, and 37 becomes
            // round(1.48) × 25 = 25.
            value = mMin + Math.round((value - mMin) / stepLength) * stepLength;
        }
        return clamp(value, mMin, mMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = valueToPosition(mLeftValue);
        float right = valueToPosition(mRightValue);
        float halfHeight = mProgressHeight / 2;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mProgressDefaultColor);
        mRect.set(mBarStart, mBarCenter - halfHeight, mBarEnd, mBarCenter + halfHeight);
        canvas.drawRoundRect(mRect, mProgressRadius, mProgressRadius, mPaint);

        mPaint.setColor(mProgressColor);
        mRect.set(left, mBarCenter - halfHeight, right, mBarCenter + halfHeight);
        canvas.drawRoundRect(mRect, mProgressRadius, mProgressRadius, mPaint);

        // The right thumb is drawn last, so it covers the left one where they overlap.
        drawThumb(canvas, left, mTracking == TRACKING_LEFT);
        drawThumb(canvas, right, mTracking == TRACKING_RIGHT);
    }

    private void drawThumb(Canvas canvas, float position, boolean isPressed) {
        float radius = mThumbSize / 2 * (isPressed ? mThumbScale : 1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isPressed ? mThumbPressedColor : mThumbColor);
        canvas.drawCircle(position, mBarCenter, radius, mPaint);
        if (mThumbStrokeWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mThumbStrokeWidth);
            mPaint.setColor(mThumbStrokeColor);
            // Inset by half the stroke width, so the stroke's outer edge meets the fill's edge.
            canvas.drawCircle(position, mBarCenter, radius - mThumbStrokeWidth / 2, mPaint);
        }
    }

    protected float getEventX(MotionEvent event) {
        return event.getX();
    }

    protected float getEventY(MotionEvent event) {
        return event.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves a disabled bar's touches to other views.
        if (!isEnabled()) {
            return false;
        }
        float x = getEventX(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The same reach bounds both the distance from the bar's centre line and the
                // distance from the nearer thumb.
                float reach = mThumbSize / 2 + mTouchArea;
                if (Math.abs(getEventY(event) - mBarCenter) > reach) {
                    return false;
                }
                float leftDistance = Math.abs(x - valueToPosition(mLeftValue));
                float rightDistance = Math.abs(x - valueToPosition(mRightValue));
                if (Math.min(leftDistance, rightDistance) > reach) {
                    return false;
                }
                if (leftDistance < rightDistance) {
                    mTracking = TRACKING_LEFT;
                } else if (rightDistance < leftDistance) {
                    mTracking = TRACKING_RIGHT;
                } else {
                    // Thumbs on top of each other: the direction of the touch picks the thumb,
                    // and at the maximum only the left one can move.
                    mTracking = (x < valueToPosition(mLeftValue) || mRightValue >= mMax) ? TRACKING_LEFT : TRACKING_RIGHT;
                }
                // Stops a scrolling parent from taking over the drag; the up or cancel branch
                // gives this back.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, mTracking == TRACKING_LEFT);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mTracking == TRACKING_NONE) {
                    return false;
                }
                float value = positionToValue(x);
                if (mTracking == TRACKING_LEFT) {
                    // The left value stays between mMin and the right value less the interval;
                    // Math.max stops that upper bound falling below mMin: interval 10 and right at
                    // 5 give max(0, -5) = 0.
                    mLeftValue = clamp(value, mMin, Math.max(mMin, mRightValue - mMinInterval));
                } else {
                    // Mirror of the left case: the lower bound is the left value plus the
                    // interval, capped at mMax.
                    mRightValue = clamp(value, Math.min(mMax, mLeftValue + mMinInterval), mMax);
                }
                if (mListener != null) {
                    mListener.onRangeChanged(this, mLeftValue, mRightValue, true);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mTracking == TRACKING_NONE) {
                    return false;
                }
                // Read before the reset, since the listener still needs to know which thumb was
                // released.
                boolean isLeft = mTracking == TRACKING_LEFT;
                mTracking = TRACKING_NONE;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this, isLeft);
                }
                invalidate();
                return true;
            }
        }
        // Other actions, such as a second pointer, go to View's own handling.
        return super.onTouchEvent(event);
    }
}
