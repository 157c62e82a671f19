/*
 * Draws a horizontal bar split into nine colored segments sized by percentages, and maps an
 * x-position on the bar back to the stop event of the segment there. initLineColor stores the stop
 * events and takes one color string from each; setPercentages checks and tops up nine percentages.
 * Both paths lead to drawLineChart, which turns percentages into pixel widths only once the view
 * width is known, then requests a redraw. While the width is still zero, calculateWidth hands that
 * work to a one-shot pre-draw listener. onDraw and getStopEventByXPosition read the same
 * mSectionWidths list, whose segments run left to right in index order.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.talmero.emerald.server.responses.shiftData.StopEvent;

import java.util.ArrayList;

public class LineChartShiftView extends View {

    private static final float ONE_HUNDRED_PERCENTAGE = 100;
    /**
     * A percentage sum below this makes setPercentages throw; a sum from 99 up to 100 is topped up
     * to 100.
     */
    private static final float MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART = 99;
    /**
     * Index constants give each segment's slot in mSectionWantedPercentages, mSectionWidths,
     * mLineColor and mStopEvents, and segments are drawn left to right in this order.
     */
    private static final int WORKING_INDEX = 0;
    private static final int STOP_INDEX = 1;
    private static final int WORKING_SETUP_INDEX = 2;
    private static final int STOP_SETUP_INDEX = 3;
    private static final int IDLE_INDEX = 4;
    private static final int NO_COMMUNICATION_INDEX = 5;
    private static final int PARAMETER_DEVIATION_INDEX = 6;
    private static final int NO_PRODUCT_INDEX = 7;
    private static final int WORKING_MANUALLY_INDEX = 8;

    private Paint mPaint = new Paint();

    /**
     * Pixel width that segment lengths scale to; zero means not yet known, which is what makes
     * calculateWidth register its pre-draw listener.
     */
    private int mWidth;

    /**
     * One color string per stop event, in event order, parsed with Color.parseColor in onDraw.
     */
    private ArrayList<String> mLineColor;
    /**
     * Pixel length of each of the nine segments, rebuilt by calcWidth; stays null until the first
     * drawLineChart that runs with a nonzero width.
     */
    private ArrayList<Float> mSectionWidths;
    /**
     * The nine percentages in index order, after any top-up; read by calcWidth.
     */
    private ArrayList<Float> mSectionWantedPercentages;
    /**
     * Events looked up by getStopEventByXPosition, indexed with the same constants as the
     * segments.
     */
    private ArrayList<StopEvent> mStopEvents;

    public LineChartShiftView(Context context) {
        super(context);
    }

    public LineChartShiftView(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
        init(context,attrs,0);
    }

    public LineChartShiftView(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    public LineChartShiftView(Context context,@Nullable AttributeSet attrs,int defStyleAttr,int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
        init(context,attrs,defStyleAttr);
    }

    /**
     * Sets the paint to anti-aliased stroke and calls calculateWidth; mWidth is still zero during
     * construction, so this registers the pre-draw listener.
     */
    private void init(Context context,@Nullable AttributeSet attrs,int defStyle) {
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);

        calculateWidth();
    }

    /**
     * A missing event color becomes white, so Color.parseColor in onDraw always gets a parseable
     * string. The color list ends up the same size as the event list, and onDraw paints only when
     * that size is ten.
     */
    public void initLineColor(ArrayList<StopEvent> mStopEvents) {
        this.mStopEvents = mStopEvents;
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mLineColor = new ArrayList<>();
        for (int i = 0; i < mStopEvents.size(); i++) {
            if (mStopEvents.get(i).getColor() != null) {
                mLineColor.add(mStopEvents.get(i).getColor());
            } else {
                mLineColor.add("#ffffff");
            }
        }
        // This registers a listener only while mWidth is still zero; once a width is known, no
        // redraw is requested here.
        calculateWidth();
    }

    /**
     * Overrides the measured width. A nonzero value stops calculateWidth from registering a
     * listener, and this method neither recomputes widths nor redraws.
     */
    public void setWidth(int width) {
        mWidth = width;
    }

    /**
     * While the width is unknown, registers a listener that runs just before the next draw. It
     * removes itself so it fires once, records the laid-out width and computes the segments. Each
     * call made while the width is zero adds another listener, and each removes only itself.
     */
    public void calculateWidth() {
        if (mWidth == 0) {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    getViewTreeObserver().removeOnPreDrawListener(this);
                    mWidth = getWidth();
                    // If setPercentages has not run yet, calcWidth reads a null percentage list;
                    // the catch keeps that exception out of the pre-draw pass.
                    try {
                        drawLineChart();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false cancels this drawing pass; the invalidate inside
                    // drawLineChart schedules a new one that uses the fresh widths.
                    return false;
                }
            });
        }
    }

    /**
     * Throws IllegalArgumentException when the nine values sum below 99, and keeps no state in
     * that case. Sums above 100 are kept as given, so the segments then extend past the view
     * width.
     */
    public void setPercentages(float working,
                               float stop,
                               float workingSetup,
                               float stopSetup,
                               float idle,
                               float noCommunication,
                               float parameterDeviation,
                               float noProduct,
                               float workingManually) throws IllegalArgumentException {

        float sumOfWidths = working+stop+workingSetup+stopSetup+idle+noCommunication+parameterDeviation+noProduct+workingManually;
        if (MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART > sumOfWidths) {
            throw new
                    IllegalArgumentException
                    ("Sum of all widths " + sumOfWidths + " not higher than " + MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART + " width");
        }

        mSectionWantedPercentages = new ArrayList<>();
        mSectionWantedPercentages.add(working);
        mSectionWantedPercentages.add(stop);
        mSectionWantedPercentages.add(workingSetup);
        mSectionWantedPercentages.add(stopSetup);
        mSectionWantedPercentages.add(idle);
        mSectionWantedPercentages.add(noCommunication);
        mSectionWantedPercentages.add(parameterDeviation);
        mSectionWantedPercentages.add(noProduct);
        mSectionWantedPercentages.add(workingManually);

        // Example: working 60 and stop 39.5 with the rest 0 gives a sum of 99.5. The missing 0.5
        // goes to working, which becomes 60.5, so the bar fills exactly 100 percent.
        if (sumOfWidths < ONE_HUNDRED_PERCENTAGE) {
            addMissingPercentageToHighestOne(ONE_HUNDRED_PERCENTAGE - sumOfWidths);
        }
        // With the width still zero, the percentages are only stored; the pending pre-draw
        // listener computes the widths later.
        drawLineChart();
    }

    /**
     * Does nothing until a positive width is known. When it runs, it needs
     * mSectionWantedPercentages to be set.
     */
    private void drawLineChart() {

        if (mWidth > 0) {
            calcWidth();
            invalidate();
        }
    }

    /**
     * Finds the largest percentage and adds the remainder to it. The strict comparison keeps the
     * earliest index on ties: with working and stop both at 49.5, working receives the extra 1.
     */
    private void addMissingPercentageToHighestOne(float missingPercentage) {
        float currentHighest = mSectionWantedPercentages.get(0);
        int indexOfHighest = 0;

        for (int i = 1; i < mSectionWantedPercentages.size(); i++) {
            if (currentHighest < mSectionWantedPercentages.get(i)) {
                currentHighest = mSectionWantedPercentages.get(i);
                indexOfHighest = i;
            }
        }
        if (indexOfHighest < mSectionWantedPercentages.size()) {
            mSectionWantedPercentages.set(indexOfHighest,currentHighest + missingPercentage);
        }
    }

    /**
     * Scales each percentage to pixels. Example: at a width of 1000 px, 60.5 percent gives 605 px
     * and 39.5 percent gives 395 px.
     */
    private void calcWidth() {
        mSectionWidths = new ArrayList<>();
        for (int i = 0; i < mSectionWantedPercentages.size(); i++) {
            mSectionWidths.add((mSectionWantedPercentages.get(i) / ONE_HUNDRED_PERCENTAGE) * mWidth);
        }
    }

    /**
     * The 50-pixel stroke is centered on y = 0, so half of its thickness lies above the view's top
     * edge.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(50);

        if (mLineColor != null && mSectionWidths != null) {
            // Drawing happens only with exactly ten colors, that is ten stop events; indices 0 to
            // 8 are read. Nothing is drawn until mSectionWidths is set.
            if (mLineColor.size() == 10) {
                // Each segment starts at the sum of the widths before it and ends after its own
                // width. With widths 605 and 395, working spans 0 to 605 and stop spans 605 to
                // 1000. A zero-width segment is skipped but adds nothing to later offsets.
                if (mSectionWidths.get(WORKING_INDEX) > 0) {
                    mPaint.setColor(Color.parseColor(mLineColor.get(WORKING_INDEX)));
                    canvas.drawLine(
                            0,
                            0,
                            mSectionWidths.get(WORKING_INDEX),
                            0,
                            mPaint);
                }
                if (mSectionWidths.get(STOP_INDEX) > 0) {
                    mPaint.setColor(Color.parseColor(mLineColor.get(STOP_INDEX)));
                    canvas.drawLine(
                            mSectionWidths.get(WORKING_INDEX),
                            0,
                            mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(STOP_INDEX),
                            0,
                            mPaint);
                }
                if (mSectionWidths.get(WORKING_SETUP_INDEX) > 0) {
                    mPaint.setColor(Color.parseColor(mLineColor.get(WORKING_SETUP_INDEX)));
                    canvas.drawLine(
                            mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(STOP_INDEX),
                            0,
                            mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX),
                            0,
                            mPaint);
                }
                if (mSectionWidths.get(STOP_SETUP_INDEX) > 0) {
                    mPaint.setColor(Color.parseColor(mLineColor.get(STOP_SETUP_INDEX)));
                    canvas.drawLine(
                            mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX),
                            0,
                            mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX)
                                    + mSectionWidths.get(STOP_SETUP_INDEX),
                            0,
                            mPaint);
                }
                if (mSectionWidths.get(IDLE_INDEX) > 0) {
                    mPaint.setColor(Color.parseColor(mLineColor.get(IDLE_INDEX)));
                    canvas.drawLine(mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX)
                                    + mSectionWidths.get(STOP_SETUP_INDEX),
                            0,
                            mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX)
                                    + mSectionWidths.get(STOP_SETUP_INDEX)
                                    + mSectionWidths.get(IDLE_INDEX),
                            0,
                            mPaint);
                }

                if (mSectionWidths.get(NO_COMMUNICATION_INDEX) > 0) {
                    mPaint.setColor(Color.parseColor(mLineColor.get(NO_COMMUNICATION_INDEX)));
                    canvas.drawLine(mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX)
                                    + mSectionWidths.get(STOP_SETUP_INDEX)
                                    + mSectionWidths.get(IDLE_INDEX),
                            0,
                            mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX)
                                    + mSectionWidths.get(STOP_SETUP_INDEX)
                                    + mSectionWidths.get(IDLE_INDEX)
                                    + mSectionWidths.get(NO_COMMUNICATION_INDEX),
                            0,
                            mPaint);
                }

                if (mSectionWidths.get(PARAMETER_DEVIATION_INDEX) > 0) {
                    mPaint.setColor(Color.parseColor(mLineColor.get(PARAMETER_DEVIATION_INDEX)));
                    canvas.drawLine(mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX)
                                    + mSectionWidths.get(STOP_SETUP_INDEX)
                                    + mSectionWidths.get(IDLE_INDEX)
                                    + mSectionWidths.get(NO_COMMUNICATION_INDEX),
                            0,
                            mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX)
                                    + mSectionWidths.get(STOP_SETUP_INDEX)
                                    + mSectionWidths.get(IDLE_INDEX)
                                    + mSectionWidths.get(NO_COMMUNICATION_INDEX)
                                    + mSectionWidths.get(PARAMETER_DEVIATION_INDEX),
                            0,
                            mPaint);
                }

                if (mSectionWidths.get(NO_PRODUCT_INDEX) > 0) {
                    mPaint.setColor(Color.parseColor(mLineColor.get(NO_PRODUCT_INDEX)));
                    canvas.drawLine(mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX)
                                    + mSectionWidths.get(STOP_SETUP_INDEX)
                                    + mSectionWidths.get(IDLE_INDEX)
                                    + mSectionWidths.get(NO_COMMUNICATION_INDEX)
                                    + mSectionWidths.get(PARAMETER_DEVIATION_INDEX),
                            0,
                            mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX)
                                    + mSectionWidths.get(STOP_SETUP_INDEX)
                                    + mSectionWidths.get(IDLE_INDEX)
                                    + mSectionWidths.get(NO_COMMUNICATION_INDEX)
                                    + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                                    + mSectionWidths.get(NO_PRODUCT_INDEX),
                            0,
                            mPaint);
                }

                if (mSectionWidths.get(WORKING_MANUALLY_INDEX) > 0) {
                    mPaint.setColor(Color.parseColor(mLineColor.get(WORKING_MANUALLY_INDEX)));
                    canvas.drawLine(mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX)
                                    + mSectionWidths.get(STOP_SETUP_INDEX)
                                    + mSectionWidths.get(IDLE_INDEX)
                                    + mSectionWidths.get(NO_COMMUNICATION_INDEX)
                                    + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                                    + mSectionWidths.get(NO_PRODUCT_INDEX),
                            0,
                            mSectionWidths.get(WORKING_INDEX)
                                    + mSectionWidths.get(STOP_INDEX)
                                    + mSectionWidths.get(WORKING_SETUP_INDEX)
                                    + mSectionWidths.get(STOP_SETUP_INDEX)
                                    + mSectionWidths.get(IDLE_INDEX)
                                    + mSectionWidths.get(NO_COMMUNICATION_INDEX)
                                    + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                                    + mSectionWidths.get(NO_PRODUCT_INDEX)
                                    + mSectionWidths.get(WORKING_MANUALLY_INDEX),
                            0,
                            mPaint);
                }
            }
        }
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.rotate(0);
        }
    }

    /**
     * Returns the stop event of the section under xPosition. It returns null when there are no
     * events, no widths, or no matching section. Sections are tested from working manually back to
     * working, and the first whose left edge lies strictly left of xPosition wins, so an edge
     * point belongs to the section before it. There is no right bound, so a position past the end
     * returns the last tested section that has a width. mStopEvents needs at least nine entries,
     * up to index 8.
     */
    public StopEvent getStopEventByXPosition(int xPosition) {
        StopEvent stopEvent = null;

        // An empty or null event list returns null. Otherwise the helpers are tested from the
        // rightmost segment leftward, so the first match is the segment whose left edge is nearest
        // below x. Example with widths 605 and 395 and the rest zero: x = 700 fails the seven
        // later segments because they have no width, and passes isInStop since 605 < 700. x = 605
        // fails isInStop and falls through to working.
        if (mStopEvents != null && mStopEvents.size() != 0) {
            if (isInWorkingManually(xPosition)) {
                stopEvent = mStopEvents.get(WORKING_MANUALLY_INDEX);
            } else if (isNoProduct(xPosition)) {
                stopEvent = mStopEvents.get(NO_PRODUCT_INDEX);
            } else if (isInParameterDeviation(xPosition)) {
                stopEvent = mStopEvents.get(PARAMETER_DEVIATION_INDEX);
            } else if (isInNoCommunication(xPosition)) {
                stopEvent = mStopEvents.get(NO_COMMUNICATION_INDEX);
            } else if (isInIdle(xPosition)) {
                stopEvent = mStopEvents.get(IDLE_INDEX);
            } else if (isInStopSetup(xPosition)) {
                stopEvent = mStopEvents.get(STOP_SETUP_INDEX);
            } else if (isInWorkingSetup(xPosition)) {
                stopEvent = mStopEvents.get(WORKING_SETUP_INDEX);
            } else if (isInStop(xPosition)) {
                stopEvent = mStopEvents.get(STOP_INDEX);
            } else if (isInWorking(xPosition)) {
                stopEvent = mStopEvents.get(WORKING_INDEX);
            }
        }
        return stopEvent;
    }

    /**
     * Each isIn helper requires its own segment to have a positive width and its left edge, the
     * sum of all earlier widths, to be strictly less than x. A non-empty list always comes from
     * calcWidth with nine entries, so indices up to 8 are in range.
     */
    private boolean isInWorkingManually(int xPosition) {
        return mSectionWidths != null
                && mSectionWidths.size() != 0
                && mSectionWidths.get(WORKING_MANUALLY_INDEX) > 0
                && (
                mSectionWidths.get(WORKING_INDEX)
                        + mSectionWidths.get(STOP_INDEX)
                        + mSectionWidths.get(WORKING_SETUP_INDEX)
                        + mSectionWidths.get(STOP_SETUP_INDEX)
                        + mSectionWidths.get(IDLE_INDEX)
                        + mSectionWidths.get(NO_COMMUNICATION_INDEX)
                        + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                        + mSectionWidths.get(NO_PRODUCT_INDEX)
        ) < xPosition;
    }

    /**
     * The left edge here is the sum of the first seven widths, working through parameter
     * deviation.
     */
    private boolean isNoProduct(int xPosition) {
        return mSectionWidths != null
                && mSectionWidths.size() != 0
                && mSectionWidths.get(NO_PRODUCT_INDEX) > 0
                && (
                mSectionWidths.get(WORKING_INDEX)
                        + mSectionWidths.get(STOP_INDEX)
                        + mSectionWidths.get(WORKING_SETUP_INDEX)
                        + mSectionWidths.get(STOP_SETUP_INDEX)
                        + mSectionWidths.get(IDLE_INDEX)
                        + mSectionWidths.get(NO_COMMUNICATION_INDEX)
                        + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
        ) < xPosition;
    }

    /**
     * The left edge is the sum of the first six widths, working through no communication.
     */
    private boolean isInParameterDeviation(int xPosition) {
        return mSectionWidths != null
                && mSectionWidths.size() != 0
                && mSectionWidths.get(PARAMETER_DEVIATION_INDEX) > 0
                && (
                mSectionWidths.get(WORKING_INDEX)
                        + mSectionWidths.get(STOP_INDEX)
                        + mSectionWidths.get(WORKING_SETUP_INDEX)
                        + mSectionWidths.get(STOP_SETUP_INDEX)
                        + mSectionWidths.get(IDLE_INDEX)
                        + mSectionWidths.get(NO_COMMUNICATION_INDEX)
        ) < xPosition;
    }

    /**
     * The left edge is the sum of the first five widths, working through idle.
     */
    private boolean isInNoCommunication(int xPosition) {
        return mSectionWidths != null
                && mSectionWidths.size() != 0
                && mSectionWidths.get(NO_COMMUNICATION_INDEX) > 0
                && (
                mSectionWidths.get(WORKING_INDEX)
                        + mSectionWidths.get(STOP_INDEX)
                        + mSectionWidths.get(WORKING_SETUP_INDEX)
                        + mSectionWidths.get(STOP_SETUP_INDEX)
                        + mSectionWidths.get(IDLE_INDEX)
        ) < xPosition;
    }

    /**
     * The left edge is the sum of the first four widths, working through stop setup.
     */
    private boolean isInIdle(int xPosition) {
        return mSectionWidths != null
                && mSectionWidths.size() != 0
                && mSectionWidths.get(IDLE_INDEX) > 0
                && (
                mSectionWidths.get(WORKING_INDEX)
                        + mSectionWidths.get(STOP_INDEX)
                        + mSectionWidths.get(WORKING_SETUP_INDEX)
                        + mSectionWidths.get(STOP_SETUP_INDEX)
        ) < xPosition;
    }

    /**
     * The left edge is the sum of working, stop and working setup.
     */
    private boolean isInStopSetup(int xPosition) {
        return mSectionWidths != null
                && mSectionWidths.size() != 0
                && mSectionWidths.get(STOP_SETUP_INDEX) > 0
                && (
                mSectionWidths.get(WORKING_INDEX)
                        + mSectionWidths.get(STOP_INDEX)
                        + mSectionWidths.get(WORKING_SETUP_INDEX)
        ) < xPosition;
    }

    /**
     * The left edge is working plus stop.
     */
    private boolean isInWorkingSetup(int xPosition) {
        return mSectionWidths != null
                && mSectionWidths.size() != 0
                && mSectionWidths.get(WORKING_SETUP_INDEX) > 0
                && (
                mSectionWidths.get(WORKING_INDEX)
                        + mSectionWidths.get(STOP_INDEX)
        ) < xPosition;
    }

    /**
     * The left edge is just the working width.
     */
    private boolean isInStop(int xPosition) {
        return mSectionWidths != null
                && mSectionWidths.size() != 0
                && mSectionWidths.get(STOP_INDEX) > 0
                && mSectionWidths.get(WORKING_INDEX) < xPosition;
    }

    /**
     * There is no position test, so any x that reaches this check, including zero or negative
     * values, maps to working whenever working has width.
     */
    private boolean isInWorking(int xPosition) {
        return  mSectionWidths != null
                && mSectionWidths.size() != 0
                && mSectionWidths.get(WORKING_INDEX) > 0;
    }

}
