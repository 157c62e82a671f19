/*
 * Draws a horizontal time ruler split into equal sections, one per hour counted from a start hour,
 * with start, end and hour labels, dashes and tick marks. Callers set the label times and start
 * hour through initLineColorAndTims and the section count through setPercentages. setPercentages
 * turns the count into percentage shares, and calcWidth turns those into pixel widths once the
 * view width is known, either at once or from a one-shot pre-draw listener. onDraw then walks the
 * sections left to right, advancing a running x offset by each width and choosing what to draw
 * from the section index and the section count.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.shiftData.StopEvent;

import java.util.ArrayList;

public class LineTimeTitle extends View {
    /***
     * Classifying a linechart and timeline
     */

    private static final float MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART = 99.0f;
    private static final float ONE_HUNDRED_PERCENTAGE = 100.0f;

    private Paint mPaint;//drawing paint
    /**
     * Pixel width of each section, rebuilt by calcWidth; onDraw draws nothing while it is empty.
     */
    private ArrayList<Float> mSectionWidths;//array
    /**
     * View width in pixels; zero means not yet known, which makes calculateWidth wait for layout
     * and drawLineChart skip computing widths.
     */
    private int mWidth;//full width
    /**
     * Paints the short vertical ticks at section midpoints in light grey, 3 px wide.
     */
    Paint mLinePaint;//drawing paint

    /**
     * Hex colour string parsed into mPaint in onDraw; white when unset.
     */
    private String mLineColor; //line color
    /**
     * Share of the full width for each section, in percent; null until setPercentages runs, which
     * the pre-draw listener checks before drawing.
     */
    private ArrayList<Float> mSectionWantedPercentages;

    /**
     * Hour shown for the first section; section i is labelled with this plus i, wrapped past 23.
     */
    private int mStartHour;
    private ArrayList<StopEvent> mStopEvents;
    /**
     * Start and end labels, formatted as H:MM by initLineColorAndTims and drawn on the first and
     * last sections; empty until then.
     */
    private String mStartTime = "";//start time
    private String mEndTime = "";//end time
    private Paint mTextPaint;


    public LineTimeTitle(Context context) {
        super(context);
        // The paints and width list must exist before init, which configures mPaint.
        mPaint = new Paint();//creating paint
        mTextPaint = new Paint();
        mSectionWidths = new ArrayList<>();//creating array
        init(context, null, 0);
    }

    public LineTimeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();//creating paint
        mTextPaint = new Paint();
        mSectionWidths = new ArrayList<>();//creating array
        init(context, attrs, 0);
    }

    public LineTimeTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();//creating paint
        mTextPaint = new Paint();
        mSectionWidths = new ArrayList<>();//creating array
        init(context, attrs, defStyle);
    }

    /**
     * At construction the width is still zero, so calculateWidth defers to a pre-draw listener.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#dbdbdb"));
        mLinePaint.setStrokeWidth(3);

        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        calculateWidth();
    }

    /**
     * Minutes below 10 get a leading zero, e.g. 7 and 5 give 7:05; hours are not padded.
     */
    public void initLineColorAndTims(int startHour, int startMinutes, int endHour, int endMinuts, int day){
        if (startMinutes < 10) {
            mStartTime = String.valueOf(startHour) + ":0" + String.valueOf(startMinutes);
        }
        else {
            mStartTime = String.valueOf(startHour) + ":" + String.valueOf(startMinutes);
        }

        if (endMinuts < 10) {
            mEndTime = String.valueOf(endHour) + ":0" + String.valueOf(endMinuts);
        }
        else {
            mEndTime = String.valueOf(endHour) + ":" + String.valueOf(endMinuts);
        }
        mStartHour = startHour;
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mLineColor = "#ffffff";
        calculateWidth();
    }

    /**
     * A non-zero value makes calculateWidth skip the listener and lets drawLineChart compute
     * widths at once; it does not redraw by itself.
     */
    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public void calculateWidth() {
        if (mWidth == 0) {
            // The width is only known after layout, so the listener reads it just before the first
            // frame.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // only needed once, take the width from the laid out view
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    mWidth = getWidth();
                    if (mSectionWantedPercentages != null) {
                        drawLineChart();
                    }
                    // Returning false cancels this frame; the invalidate in drawLineChart requests
                    // a new one with the computed widths.
                    return false;
                }
            });
        }
    }

    /**
     * The loop adds one share per whole step of i, so a fractional count such as 2.5 yields three
     * entries.
     */
    public void setPercentages(float specifyLineChartWantedSectionsCount) throws IllegalArgumentException {

        float wantedPrecentagesPerSection = ONE_HUNDRED_PERCENTAGE / specifyLineChartWantedSectionsCount;
        float currentPrecentagesSum = wantedPrecentagesPerSection * specifyLineChartWantedSectionsCount;

        if (MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART > currentPrecentagesSum) {
            throw new IllegalArgumentException("Sum of all widths not higher than " +
                    MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART + " width");
        }

        mSectionWantedPercentages = new ArrayList<>();

        //adding all calculated width to mSectionPercentages for later calculation
        for (int i = 0; i < specifyLineChartWantedSectionsCount; i++) {
            mSectionWantedPercentages.add(wantedPrecentagesPerSection);
        }

        // Float rounding can make the shares sum slightly under 100, which would leave a gap at
        // the right end.
        if (currentPrecentagesSum < ONE_HUNDRED_PERCENTAGE) {
            float neededPrecentagesToCompleteFullPersentage =
                    ONE_HUNDRED_PERCENTAGE - currentPrecentagesSum;
            addMissingPercentageToHighestOne(neededPrecentagesToCompleteFullPersentage);
        }

        drawLineChart();
    }

    /**
     * Without a width every section would be zero wide, so this waits; the pre-draw listener calls
     * it again once the width is set.
     */
    private void drawLineChart() {
        if (mWidth > 0) {
            calcWidth();
            invalidate();
        }
    }

    /**
     * Only a strictly larger value moves the index, so the first largest share gets the remainder;
     * with equal shares that is index 0.
     */
    private void addMissingPercentageToHighestOne(float leftPercentageToComplete) {

        int locationOfHighestValueFromArray = 0;
        float highestValue = mSectionWantedPercentages.get(0);

        for (int i = 1; i < mSectionWantedPercentages.size(); i++) {
            if (highestValue < mSectionWantedPercentages.get(i)) {
                highestValue = mSectionWantedPercentages.get(i);
                locationOfHighestValueFromArray = i;
            }
        }
        // adds needed percentages to make sure it takes full width
        if (locationOfHighestValueFromArray < mSectionWantedPercentages.size()) {
            mSectionWantedPercentages.set(locationOfHighestValueFromArray,
                    highestValue + leftPercentageToComplete);
        }
    }

    //calculate width
    private void calcWidth() {
        // Cleared first so repeated calls replace rather than append; e.g. a 4.17 share of 720 px
        // is about 30 px.
        mSectionWidths.clear();
        for (int i = 0; i < mSectionWantedPercentages.size(); i++) {
            mSectionWidths.add(mSectionWantedPercentages.get(i) / ONE_HUNDRED_PERCENTAGE * mWidth);
        }
    }

    //draws everything
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        //text
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.C1));
        // 14 dp converted to pixels for the current screen density.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));

        // Left edge of the current section, advanced by its width at the end of each pass.
        float startX = 0;

        mPaint.setStrokeWidth(3);
        if (mLineColor == null) {
            mLineColor = "#ffffff";
        }
        mPaint.setColor(Color.parseColor(mLineColor));

        //Canvas drawing
        int numberOfLines = mSectionWidths.size();
        for (int i = 0; i < numberOfLines; i++) {
            // Draw the label text

            //xText = X of the cycle in the middle
            float xText = startX + mSectionWidths.get(i) / 2;
            // Wraps once past midnight, e.g. start hour 22 and i = 3 gives 25, shown as 1.
            int currentHour = mStartHour + i;
            if (currentHour > 23)
                currentHour -= 24;

            // Section index 30 gets its hour label at its right edge and a line at y 30 instead of
            // the top line.
            if (i + 1 == 31) {
                String canvasText = "";
                canvasText = currentHour + ":00";
                canvas.drawText(canvasText, startX + mSectionWidths.get(i), 50, mTextPaint);
                //Draw a line
                canvas.drawLine(startX, 30, startX + mSectionWidths.get(i), 30, mPaint);
            } else if (mSectionWidths.size() > 7 && mSectionWidths.size() < 14 && i % 2 != 0 && i != 0) {
                // Draws a dash on every second section
                canvas.drawLine(startX, 50, startX + mSectionWidths.get(i), 50, mPaint);
            } else {
                // This branch always ends with the top line at y 0; with more than 13 sections
                // only indices 0, 5, 10, 15, 20 and 23 reach the label cases, the rest get a dash.
                String canvasText;
                if (mSectionWidths.size() > 13 && i != 5 && i != 10 && i != 15 && i != 20 && i != 23 && i != 0) {
                    // Draws a dash without a time label
                    startX = startX - mSectionWidths.get(i);
                    // The dash spans one width back from the current left edge; startX is restored
                    // right after.
                    canvas.drawLine(startX, 50, startX + mSectionWidths.get(i), 50, mPaint);
                    startX = startX + mSectionWidths.get(i);
                } else if (i == 0) {
                    canvas.drawLine(xText, 0, xText, 20, mLinePaint);
                    canvas.drawText(mStartTime, startX, 50, mTextPaint);
                } else if (i == mSectionWidths.size() - 1) {
                    canvasText = mEndTime;
                    // Drawn 10 px left of the last section's left edge.
                    canvas.drawText(canvasText, startX - 10, 50, mTextPaint);
                } else {
                    canvasText = currentHour + ":00";
                    // On dense rulers the label starts half a section further left; the offset is
                    // restored so later sections do not shift.
                    if (mSectionWidths.size() > 13)
                        startX -= mSectionWidths.get(i) / 2;
                    canvas.drawText(canvasText, startX, 50, mTextPaint);
                    if (mSectionWidths.size() > 13)
                        startX += mSectionWidths.get(i) / 2;
                    canvas.drawLine(xText, 0, xText, 20, mLinePaint);
                }
                canvas.drawLine(startX, 0, startX + mSectionWidths.get(i), 0, mPaint);
            }
            startX = startX + mSectionWidths.get(i);
        }
    }
}
