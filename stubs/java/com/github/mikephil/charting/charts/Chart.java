// Plain stand-in for MPAndroidChart's Chart (the library can't be had here), written from this
// app's calls: a View that keeps its data, marker and selection listener, draws the data plainly,
// and on a tap selects the nearest value (telling the listener and showing the marker).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected Highlight mHighlight;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The area the data is drawn in, set at each draw. */
    protected final RectF mContentRect = new RectF();
    protected float mMinOffset = 15f;

    /**
     * The description and legend are kept only so callers can set them; this stub never draws
     * either, unlike MPAndroidChart, which draws both when enabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private OnChartValueSelectedListener mSelectionListener;
    private IMarker mMarker;
    private boolean mTouchEnabled = true;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private float mDownX, mDownY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    /**
     * Selects a value (null clears the selection) without telling the listener.
     */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    /**
     * Drops the data and the selection.
     */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Draws at once: this stand-in does not animate. */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    /** Draws at once: this stand-in does not animate. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        invalidate();
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        mContentRect.set(getPaddingLeft() + (mMinOffset + mExtraLeft) * density,
                getPaddingTop() + (mMinOffset + mExtraTop) * density,
                getWidth() - getPaddingRight() - (mMinOffset + mExtraRight) * density,
                getHeight() - getPaddingBottom() - (mMinOffset + mExtraBottom) * density);
        // With no data this stub draws nothing, unlike MPAndroidChart, which draws its no-data
        // text.
        if (mData == null || mContentRect.width() <= 0 || mContentRect.height() <= 0) return;
        drawData(canvas);
        if (mMarker != null && mHighlight != null) {
            Entry entry = getEntryForHighlight(mHighlight);
            if (entry != null) {
                float[] position = getMarkerPosition(entry, mHighlight);
                mMarker.refreshContent(entry, mHighlight);
                mMarker.draw(canvas, position[0], position[1]);
            }
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** The value under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where on the view the marker for a value points to. */
    protected abstract float[] getMarkerPosition(Entry entry, Highlight highlight);

    protected Entry getEntryForHighlight(Highlight highlight) {
        if (mData == null || highlight.getDataSetIndex() >= mData.getDataSetCount()) return null;
        for (Entry entry : mData.getEntries(highlight.getDataSetIndex())) {
            if (entry.getX() == highlight.getX()) return entry;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            selectValue(getHighlightByTouchPoint(event.getX(), event.getY()));
        }
        return true;
    }

    /**
     * Tapping the value that is already selected selects it again in this stub; MPAndroidChart's
     * touch handling clears the selection instead.
     */
    private void selectValue(Highlight highlight) {
        Entry entry = highlight != null ? getEntryForHighlight(highlight) : null;
        mHighlight = entry != null ? highlight : null;
        if (mSelectionListener != null) {
            if (entry != null) {
                mSelectionListener.onValueSelected(entry, highlight);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
        invalidate();
    }
}
