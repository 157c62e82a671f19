/*
 * Turns machine-status data into a single horizontal bar drawn directly on the canvas.
 * setPercentages validates seven percentages, stores them in the fixed section order, pads a small
 * shortfall onto the largest one and, once the pixel width is known, converts them to pixel widths
 * and requests a redraw. setStatusMachines separately tallies machines per status into seven
 * counters, which onDraw prints on the tabs. The width comes either from setWidth or from a
 * one-shot pre-draw listener registered by init, which computes the pixel widths when the first
 * frame is about to draw. onDraw paints nothing until the pixel widths exist.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;

import java.util.ArrayList;

/**
 * Horizontal stacked bar of seven machine-status sections, each starting where the previous one
 * ends. The order is fixed by the *_INDEX constants: working, setup working, parameter deviation,
 * stopped, setup stopped, idle, no data. Above each non-empty section a small colored tab shows
 * that status's machine count from setStatusMachines.
 */
public class LineChartView extends View {
    /**
     * Lowest accepted sum of the seven percentages: a sum of 99.4 passes and the missing 0.6 goes
     * to the largest section, while 98.9 makes setPercentages throw.
     */
    private static final float MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART = 99f;
    /**
     * Target total for padding only; a sum above it is kept as is, so 101% of a 400 px width
     * yields sections totalling 404 px.
     */
    private static final float ONE_HUNDRED_PERCENTAGE = 100f;
    /**
     * Positions in both the percentage and the width lists; onDraw lays sections left to right in
     * this index order, each starting at the sum of all lower-index widths.
     */
    private static final int WORKING_INDEX = 0;
    private static final int SETUP_WORKING_INDEX = 1;
    private static final int PARAMETER_DEVIATION_INDEX = 2;
    private static final int STOPPED_INDEX = 3;
    private static final int SETUP_STOPPED_INDEX = 4;
    private static final int IDLE_INDEX = 5;
    private static final int NO_DATA_INDEX = 6;
    /**
     * Paint for the bar itself; its stroke width is reapplied on every onDraw and its color is
     * swapped for each section.
     */
    private Paint mPaint = new Paint();
    private int mParameterDeviationColor;
    private int mWorkingSetupColor;
    private int mWorkingColor;
    private int mIdleColor;
    private int mNoDataColor;
    private int mStoppedColor;
    private int mStoppedSetupColor;
    /**
     * View width in pixels used to scale the percentages; 0 means unknown, and drawLineChart then
     * skips computing widths.
     */
    private int mWidth;
    /**
     * Percentages in *_INDEX order, replaced as a whole by each accepted setPercentages call; null
     * until the first one.
     */
    private ArrayList<Float> mSectionWantedPercentages;
    /**
     * Pixel widths derived from the percentages by calcWidth; onDraw draws nothing while this is
     * null.
     */
    private ArrayList<Float> mSectionWidths;
    /**
     * Machine counts shown on the tabs, filled by setStatusMachines; mStopIDLE is drawn on the
     * idle section and mStoped on the stopped section.
     */
    private int mWorking = 0;
    private int mStoped = 0;
    private int mParameterDeviation = 0;
    private int mStopIDLE = 0;
    /**
     * White label text drawn over each tab.
     */
    private Paint mTextPaint = new Paint();
    /**
     * Paint for the colored tabs behind the counts; it takes the color of whichever section is
     * being drawn.
     */
    private Paint mPaintColor = new Paint();

    /**
     * Y of the bar's center line, 14dp below the top edge where the tabs sit; with the bar's 8dp
     * stroke the bar covers roughly 10dp to 18dp.
     */
    float mainStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
    /**
     * Label size, also used as the text baseline y so each count sits just below the top edge.
     */
    float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9.7F, getResources().getDisplayMetrics());
    /**
     * Tab lengths: the 10sp one for single-digit counts, the 16sp one for counts of 10 or more.
     */
    float textWithSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10F, getResources().getDisplayMetrics());
    float textWithLarge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16F, getResources().getDisplayMetrics());
    /**
     * Horizontal inset of each count from its section's left edge.
     */
    float textPad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2F, getResources().getDisplayMetrics());

    /**
     * Counts for the setup working, setup stopped and no-data sections.
     */
    private int mWorkingSetup = 0;
    private int mStopedSetup = 0;
    private int mNoData = 0;


    public LineChartView(Context context) {
        super(context);
    }

    /**
     * Constructors that receive attributes run init, which loads the font and colors and registers
     * the width listener.
     */
    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Sets up the label and tab paints, resolves the seven section colors, then arranges for the
     * width to be captured before the first draw.
     */
    private void init(final Context context, AttributeSet attrs, int defStyle) {
        final Resources resources = context.getResources();

        mTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.proxima_nova_semibold));
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        mTextPaint.setTextSize(textSize);
        mTextPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getResources().getDisplayMetrics()));


        // Tab thickness, 21dp centered on y=0.
        mPaintColor.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getResources().getDisplayMetrics()));

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.PieChartColorStyle, defStyle, 0);
        // Each color is read from the PieChartColorStyle styleable by its index, falling back to
        // an app color resource when the layout leaves it unset; the array is recycled once read.
        if (a != null) {
            mParameterDeviationColor = a.getColor(2, resources.getColor(R.color.C7));
            mStoppedColor = a.getColor(3, resources.getColor(R.color.C6));
            mStoppedSetupColor = a.getColor(3, resources.getColor(R.color.A3));
            mWorkingColor = a.getColor(6, resources.getColor(R.color.C5));
            mWorkingSetupColor = a.getColor(6, resources.getColor(R.color.A2));
            mNoDataColor = a.getColor(1, resources.getColor(R.color.A1));
            mIdleColor = a.getColor(1, resources.getColor(R.color.C8));
            a.recycle();
        }

        // mWidth is still 0 at this point, so this call always registers the pre-draw listener.
        calculateWidth();
    }

    /**
     * Lets a caller supply the pixel width directly; calling it before setPercentages makes the
     * widths get computed right away instead of waiting for the pre-draw pass.
     */
    public void setWidth(int width) {
        mWidth = width;
    }

    /**
     * Acts only when no width is known; the listener removes itself on its first call, so the
     * width is read once, at the first pre-draw after layout.
     */
    public void calculateWidth() {
        if (mWidth == 0) {
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    // Layout has finished by the time pre-draw runs, so getWidth returns the
                    // measured width here.
                    mWidth = getWidth();
                    // If setPercentages has not run yet, calcWidth reads a null list; the
                    // exception is printed and ignored, and the widths are computed later when
                    // setPercentages calls drawLineChart.
                    try {
                        drawLineChart();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false cancels this frame; when the widths were computed,
                    // drawLineChart's invalidate has already scheduled a new one that draws them.
                    return false;
                }
            });
        }
    }

    /**
     * Arguments arrive in a different order from storage: they are placed into the list by
     * *_INDEX, so working goes first even though workingSetup is the first parameter.
     */
    public void setPercentages(float workingSetup, float working,
                               float parameterDeviation, float stoppedSetup, float stopped, float noData, float idle, int i) throws IllegalArgumentException {
        // The check runs before the list is replaced, so a rejected call leaves the previous
        // percentages and widths in place.
        float sumOfSections = workingSetup + working + stoppedSetup + stopped + parameterDeviation + noData + idle;
        if (MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART > sumOfSections) {
            throw new IllegalArgumentException("Sum of all widths not higher than " + MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART + " width");
        }
        mSectionWantedPercentages = new ArrayList<>();
        mSectionWantedPercentages.add(working);
        mSectionWantedPercentages.add(workingSetup);
        mSectionWantedPercentages.add(parameterDeviation);
        mSectionWantedPercentages.add(stopped);
        mSectionWantedPercentages.add(stoppedSetup);
        mSectionWantedPercentages.add(idle);
        mSectionWantedPercentages.add(noData);

        // Example: 60 + 20 + 19.5 = 99.5, so 0.5 is added to the largest value, making working
        // 60.5.
        if (sumOfSections < ONE_HUNDRED_PERCENTAGE) {
            addMissingPercentageToHighestOne(ONE_HUNDRED_PERCENTAGE - sumOfSections);
        }

        // Has no visible effect while the width is still unknown; the pre-draw listener covers
        // that case.
        drawLineChart();
    }

    /**
     * Recomputes pixel widths and schedules onDraw, but only once a positive width is known.
     */
    private void drawLineChart() {
        if (mWidth > 0) {
            calcWidth();
            invalidate();
        }
    }

    /**
     * Scans in *_INDEX order with a strict comparison, so on a tie the lowest index wins; for
     * example, stopped 40 and idle 40 give the padding to stopped.
     */
    private void addMissingPercentageToHighestOne(float missingPercentage) {
        float highestPercentage = mSectionWantedPercentages.get(0);
        int positionOfHighestPercentage = 0;
        for (int i = 1; i < mSectionWantedPercentages.size(); i++) {
            if (highestPercentage < mSectionWantedPercentages.get(i)) {
                highestPercentage = mSectionWantedPercentages.get(i);
                positionOfHighestPercentage = i;
            }
        }
        if (positionOfHighestPercentage < mSectionWantedPercentages.size()) {
            mSectionWantedPercentages.set(positionOfHighestPercentage, highestPercentage + missingPercentage);
        }
    }

    /**
     * Builds a fresh list, so until this runs onDraw keeps using the previous complete set of
     * widths.
     */
    private void calcWidth() {
        mSectionWidths = new ArrayList<>();
        for (int i = 0; i < mSectionWantedPercentages.size(); i++) {
            // Percent to pixels: 25% of a 400 px view is 100 px.
            mSectionWidths.add((mSectionWantedPercentages.get(i) / 100) * mWidth);
        }
    }

    /**
     * Each section is drawn only when its width is positive, but its left edge is the sum of all
     * lower-index widths, zero ones included; with widths 100, 0, 50 the parameter-deviation bar
     * runs from 100 to 150 px.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        //Clear canvas
        canvas.drawColor(Color.TRANSPARENT);

        // Bar thickness, 8dp, set again on every draw.
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));


        // Each block draws three things: the bar segment at y=mainStroke, a tab at y=0 starting at
        // the section's left edge, and the count over that tab.
        if (mSectionWidths != null && mSectionWidths.get(WORKING_INDEX) > 0) {
            mPaint.setColor(mWorkingColor);
            mPaintColor.setColor(mWorkingColor);

            canvas.drawLine(0, mainStroke, mSectionWidths.get(WORKING_INDEX), mainStroke, mPaint);

            // Tab length follows the digits of the count: 7 gets the 10sp tab, 12 gets the 16sp
            // one.
            if (mWorking < 10)
                canvas.drawLine(0, 0, textWithSmall, 0, mPaintColor);
            else
                canvas.drawLine(0, 0, textWithLarge, 0, mPaintColor);
            // The count is drawn after its tab so the white text paints on top of the colored tab,
            // inset by textPad from the left edge.
            canvas.drawText(String.valueOf(mWorking), textPad, textSize, mTextPaint);

        }
        if (mSectionWidths != null && mSectionWidths.get(SETUP_WORKING_INDEX) > 0) {
            mPaint.setColor(mWorkingSetupColor);
            mPaintColor.setColor(mWorkingSetupColor);
            // Starts where the working segment ends and runs for the setup working width.
            canvas.drawLine(mSectionWidths.get(WORKING_INDEX), mainStroke, mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX), mainStroke, mPaint);


            if (mWorkingSetup < 10)
                canvas.drawLine(mSectionWidths.get(WORKING_INDEX), 0, mSectionWidths.get(WORKING_INDEX) + textWithSmall, 0, mPaintColor);
            else
                canvas.drawLine(mSectionWidths.get(WORKING_INDEX), 0, mSectionWidths.get(WORKING_INDEX) + textWithLarge, 0, mPaintColor);


            canvas.drawText(String.valueOf(mWorkingSetup), mSectionWidths.get(WORKING_INDEX)+textPad, textSize, mTextPaint);
        }
        // Left edge is working plus setup working.
        if (mSectionWidths != null && mSectionWidths.get(PARAMETER_DEVIATION_INDEX) > 0) {
            mPaint.setColor(mParameterDeviationColor);
            canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX), mainStroke,
                    mSectionWidths.get(PARAMETER_DEVIATION_INDEX) + mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX), mainStroke, mPaint);

            mPaintColor.setColor(mParameterDeviationColor);
            if (mParameterDeviation < 10)
                canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX), 0,
                        mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + textWithSmall, 0, mPaintColor);
            else
                canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX), 0,
                        mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + textWithLarge, 0, mPaintColor);


            canvas.drawText(String.valueOf(mParameterDeviation), mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX)+textPad,
                    textSize, mTextPaint);
        }
        // Left edge adds the parameter-deviation width to the previous offset.
        if (mSectionWidths != null && mSectionWidths.get(STOPPED_INDEX) > 0) {
            mPaint.setColor(mStoppedColor);

            mPaintColor.setColor(mStoppedColor);
            canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX),
                    mainStroke,
                    mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) +
                            mSectionWidths.get(PARAMETER_DEVIATION_INDEX) + mSectionWidths.get(STOPPED_INDEX),
                    mainStroke,
                    mPaint);

            if (mStoped < 10)
                canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX),
                        0,
                        mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX) + textWithSmall,
                        0,
                        mPaintColor);
            else
                canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX),
                        0,
                        mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX) + textWithLarge,
                        0,
                        mPaintColor);

            canvas.drawText(String.valueOf(mStoped), mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX) + textPad,
                    textSize, mTextPaint);
        }
        // Left edge sums the four preceding widths.
        if (mSectionWidths != null && mSectionWidths.get(SETUP_STOPPED_INDEX) > 0) {
            mPaint.setColor(mStoppedSetupColor);
            mPaintColor.setColor(mStoppedSetupColor);

            canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX) + mSectionWidths.get(STOPPED_INDEX),
                    mainStroke,
                    mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX) + mSectionWidths.get(STOPPED_INDEX)
                            + mSectionWidths.get(SETUP_STOPPED_INDEX),
                    mainStroke,
                    mPaint);

            if (mStopedSetup < 10)
                canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                                + mSectionWidths.get(STOPPED_INDEX),
                        0,
                        mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX) + mSectionWidths.get(STOPPED_INDEX) + textWithSmall,
                        0,
                        mPaintColor);
            else
                canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                                + mSectionWidths.get(STOPPED_INDEX),
                        0,
                        mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX) + mSectionWidths.get(STOPPED_INDEX) + textWithLarge,
                        0,
                        mPaintColor);
            canvas.drawText(String.valueOf(mStopedSetup), mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                            + mSectionWidths.get(STOPPED_INDEX) + textPad,
                    textSize, mTextPaint);
        }
        // Idle section shows mStopIDLE, the count of STOP_IDLE and NO_JOB machines.
        if (mSectionWidths != null && mSectionWidths.get(IDLE_INDEX) > 0) {
            mPaint.setColor(mIdleColor);

            mPaintColor.setColor(mIdleColor);
            canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                            + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX),
                    mainStroke,
                    mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX)
                            + mSectionWidths.get(PARAMETER_DEVIATION_INDEX) + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX) + mSectionWidths.get(IDLE_INDEX),
                    mainStroke,
                    mPaint);

            if (mStopIDLE < 10)
                canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                                + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX),
                        0,
                        mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX) + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX) + textWithSmall,
                        0,
                        mPaintColor);
            else
                canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                                + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX),
                        0,
                        mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX) + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX) + textWithLarge,
                        0,
                        mPaintColor);


            canvas.drawText(String.valueOf(mStopIDLE),
                    mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                            + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX) + textPad,
                    textSize,
                    mTextPaint);
        }
        // The no-data block tests the count the other way round but picks the same tab lengths,
        // and draws its bar after the label instead of before it.
        if (mSectionWidths != null && mSectionWidths.get(NO_DATA_INDEX) > 0) {
            mPaint.setColor(mNoDataColor);
            mPaintColor.setColor(mNoDataColor);
            if (mNoData >= 10) {
                canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                                + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX) + mSectionWidths.get(IDLE_INDEX),
                        0,
                        mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                                + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX) + mSectionWidths.get(IDLE_INDEX) + textWithLarge,
                        0,
                        mPaintColor);
            } else {
                canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                                + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX) + mSectionWidths.get(IDLE_INDEX),
                        0,
                        mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                                + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX) + mSectionWidths.get(IDLE_INDEX) + textWithSmall,
                        0,
                        mPaintColor);
            }

            canvas.drawText(String.valueOf(mNoData),
                    mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                            + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX) + mSectionWidths.get(IDLE_INDEX) + textPad,
                    textSize,
                    mTextPaint);
            // Right edge is the total of all seven widths, which equals mWidth when the
            // percentages sum to exactly 100.
            canvas.drawLine(mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                            + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX) + mSectionWidths.get(IDLE_INDEX),
                    mainStroke,
                    mSectionWidths.get(WORKING_INDEX) + mSectionWidths.get(SETUP_WORKING_INDEX) + mSectionWidths.get(PARAMETER_DEVIATION_INDEX)
                            + mSectionWidths.get(STOPPED_INDEX) + mSectionWidths.get(SETUP_STOPPED_INDEX) + mSectionWidths.get(IDLE_INDEX) + mSectionWidths.get(NO_DATA_INDEX),
                    mainStroke,
                    mPaint);
        }
    }

    /**
     * Resets all seven counters and re-tallies them from the given list; it does not request a
     * redraw, so new counts show on the next onDraw.
     */
    public void setStatusMachines(ArrayList<ApiDepartmentsMachineResponse> machines) {
        mWorking = 0;
        mWorkingSetup = 0;
        mStoped = 0;
        mStopedSetup = 0;
        mParameterDeviation = 0;
        mNoData = 0;
        mStopIDLE = 0;
        // Statuses that match no case are not counted in any section.
        for (ApiDepartmentsMachineResponse m : machines)
            switch (m.getMachineStatus()) {
                case WORKING_OK:
                    mWorking++;
                    break;
                // Several statuses share a counter: DOWN_TIME with STOPPED, NO_JOB with STOP_IDLE,
                // and both communication-failure kinds with no data.
                case DOWN_TIME:
                case STOPPED:
                    mStoped++;
                    break;
                case STOP_IDLE:
                case NO_JOB:
                    mStopIDLE++;
                    break;
                case PARAMETER_DEVIATION:
                    mParameterDeviation++;
                    break;
                case COMMUNICATION_FAILURE:
                case SETUP_COMMUNICATION_FAILURE:
                    mNoData++;
                    break;
                case SETUP_STOPPED:
                    mStopedSetup++;
                    break;
                case SETUP_WORKING:
                    mWorkingSetup++;
                    break;
            }

    }
}
