/*
 * Draws one horizontal bar split into coloured sections laid end to end, each taking a percentage
 * share of the view's width. Callers supply colours through initLineColor or initLineColorEvent
 * and shares through one of the setPercentages variants. Shares must sum to at least 90, and any
 * shortfall below 100 is added to the largest share. Pixel widths are computed only once mWidth is
 * known, either from setWidth or from a one-shot pre-draw listener. onDraw then paints from the
 * computed widths and the colour list.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.talmero.emerald.server.responses.shiftData.Event;
import com.talmero.emerald.server.responses.shiftData.Plan;

import java.util.ArrayList;

public class LineChartMachineView extends View {
    private static final float ONE_HUNDRED_PERCENTAGE = 100f;
    /**
     * Shares summing below this are rejected with IllegalArgumentException.
     */
    private static final float MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART = 90f;
    /**
     * Pixel width used for the sections; 0 means it is not known yet and drawing is deferred.
     */
    private int mWidth;
    private Paint mPaint = new Paint();
    /**
     * Share of each section in percent, after any shortfall is topped up.
     */
    private ArrayList<Float> mSectionWantedPercentages;
    /**
     * Pixel width of each section, rebuilt from the shares whenever the width is known.
     */
    private ArrayList<Float> mSectionWidths;
    /**
     * Colour strings by section index, parsed with Color.parseColor; entries may be null.
     */
    private ArrayList<String> mLineColor;
    public LineChartMachineView(Context context){
        super(context);
    }

    public LineChartMachineView(Context context, AttributeSet set){
        super(context, set);
        init();
    }

    public LineChartMachineView(Context context, AttributeSet set, int defStyle){
        super(context, set, defStyle);
        init();
    }

    private void init(){
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Collects colours in list order and keeps null for entries without one, so colour i is drawn
     * for section i. Sections without a colour are left undrawn.
     */
    public void initLineColor(ArrayList<Plan> arrayListPlan){
        // Repeats the setup from init, so a view built with the context-only constructor still
        // strokes with anti-aliasing.
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mLineColor = new ArrayList<>();
        for (int i = 0; i < arrayListPlan.size() ; i++){
            mLineColor.add(arrayListPlan.get(i).getColor());
        }
        calculateWidth();
    }

    /**
     * Same as initLineColor, with colours taken from events.
     */
    public void initLineColorEvent(ArrayList<Event> arrayListPlan){
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mLineColor = new ArrayList<>();
        for (int i = 0; i < arrayListPlan.size() ; i++){
            mLineColor.add(arrayListPlan.get(i).getColor());
        }
        calculateWidth();
    }
    public void setWidth(int customWidth){
        mWidth = customWidth;
    }

    /**
     * Acts only while mWidth is 0; a width from setWidth is kept and no listener is added.
     */
    public void calculateWidth(){

        if (mWidth == 0){

            getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // Removed first so the callback runs once.
                            getViewTreeObserver().removeOnPreDrawListener(this);
                            mWidth = getWidth();
                            // An exception thrown while computing widths, for example when no
                            // shares have been set yet, is printed instead of leaving the
                            // callback.
                            try {
                                drawLineChart();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // Returning false cancels this draw pass; the invalidate in
                            // drawLineChart requests another with the new widths.
                            return false;
                        }
                    });
        }
    }

    /**
     * Only positive shares count toward the sum, but every share, zero or negative included, is
     * stored.
     */
    public void setPercentages(ArrayList<Plan> arrayListPlan) {
        float sum = 0;
        for(Plan item : arrayListPlan){
            if(item.getPercent() > 0)
                sum += item.getPercent();
        }

        if (MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART > sum) {
            throw new IllegalArgumentException("Sum of all widths " + sum + " not higher than " +
                    MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART + " width");
        }
        //Set the wanted percentages
        mSectionWantedPercentages = new ArrayList<>();
        for(Plan item : arrayListPlan){
            mSectionWantedPercentages.add(item.getPercent());
        }
        // The shortfall goes to the largest share: 50, 30 and 15 sum to 95, so 5 is added, giving
        // 55, 30, 15. A sum above 100 is left as is, so the sections then reach past the view's
        // width.
        if (sum < ONE_HUNDRED_PERCENTAGE) {
            addMissingPercentageToHighestOne(ONE_HUNDRED_PERCENTAGE - sum);
        }

        // Does nothing until the width is known; the pre-draw listener draws later.
        drawLineChart();
    }

    public void setPercentagesEvent(ArrayList<Event> arrayListEvent) {
        float sum = 0;
        for(Event item : arrayListEvent){
            if(item.getPercent() > 0)
                sum += item.getPercent();
        }

        if (MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART > sum) {
            throw new IllegalArgumentException("Sum of all widths " + sum + " not higher than " +
                    MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART + " width");
        }
        //Set the wanted percentages
        mSectionWantedPercentages = new ArrayList<>();
        for(Event item : arrayListEvent){
            // Cast so each event share fits the float list.
            mSectionWantedPercentages.add((float)item.getPercent());
        }
        if (sum < ONE_HUNDRED_PERCENTAGE) {
            addMissingPercentageToHighestOne(ONE_HUNDRED_PERCENTAGE - sum);
        }

        drawLineChart();
    }

    public void setPercentages(float section1WantedPercentage, float section2WantedPercentage,
                               float section3WantedPercentage, float section4WantedPercentage,
                               float section5WantedPercentage, float section6WantedPercentage,
                               float section7WantedPercentage, float section8WantedPercentage
    ) throws IllegalArgumentException {
        // Unlike the list versions, negative shares here lower the sum.
        float sum = section1WantedPercentage
                + section2WantedPercentage
                + section3WantedPercentage
                + section4WantedPercentage
                + section5WantedPercentage
                + section6WantedPercentage
                + section7WantedPercentage
                + section8WantedPercentage;

        if (MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART > sum) {
            throw new IllegalArgumentException("Sum of all widths " + sum + " not higher than " +
                    MINIMUM_PERCENTAGE_TO_DRAW_LINE_CHART + " width");
        }
        //Set the wanted percentages
        mSectionWantedPercentages = new ArrayList<>();
        mSectionWantedPercentages.add(section1WantedPercentage);
        mSectionWantedPercentages.add(section2WantedPercentage);
        mSectionWantedPercentages.add(section3WantedPercentage);
        mSectionWantedPercentages.add(section4WantedPercentage);
        mSectionWantedPercentages.add(section5WantedPercentage);
        mSectionWantedPercentages.add(section6WantedPercentage);
        mSectionWantedPercentages.add(section7WantedPercentage);
        mSectionWantedPercentages.add(section8WantedPercentage);

        if (sum < ONE_HUNDRED_PERCENTAGE) {
            addMissingPercentageToHighestOne(ONE_HUNDRED_PERCENTAGE - sum);
        }

        drawLineChart();
    }

    private void drawLineChart() {
        if (mWidth > 0){
              calcWidth();
              invalidate();
         }
    }

    /**
     * The list is never empty here, because an empty input sums to 0 and is rejected earlier. The
     * strict comparison keeps the first of several equal largest shares.
     */
    private void addMissingPercentageToHighestOne(float remainingPercentage) {
        //Find the biggest section
        float tempHighestNumber = mSectionWantedPercentages.get(0);
        int indexOfHighest = 0;
        for (int i = 1; i < mSectionWantedPercentages.size(); i++) {

            if (tempHighestNumber < mSectionWantedPercentages.get(i)) {
                tempHighestNumber = mSectionWantedPercentages.get(i);
                indexOfHighest = i;
            }
        }

        if (indexOfHighest < mSectionWantedPercentages.size()) {
            mSectionWantedPercentages.set(indexOfHighest, tempHighestNumber + remainingPercentage);
        }
    }

    private void calcWidth() {
        //Now we set the wanted width. We divide by 100 as we need to divide on each percentage and
        //we multiply by the parent width
        mSectionWidths = new ArrayList<>();
        for (int i = 0; i < mSectionWantedPercentages.size(); i++) {
            // Example: 55 percent of a 400 px width is 220 px; widths stay fractional.
            mSectionWidths.add((mSectionWantedPercentages.get(i) / ONE_HUNDRED_PERCENTAGE) * mWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);
        // Paints a band 450 px thick centred on y = 5, clipped to the view's bounds.
        mPaint.setStrokeWidth(450f);

        // Nothing is drawn until both colours and widths exist.
        if (mLineColor != null && mSectionWidths != null){
            float currentStart = 0;
            float high = 5;
            for (int i = 0; i < mSectionWidths.size() ; i++){
                // A section past the end of the colour list, or with a null colour, is skipped but
                // still advances the start, which leaves a gap.
                String color = i < mLineColor.size() ? mLineColor.get(i) : null;
                if (color != null) {
                    // Color.parseColor throws IllegalArgumentException for a string it does not
                    // recognise.
                    mPaint.setColor(Color.parseColor(color));
                    canvas.drawLine(currentStart, high, currentStart + mSectionWidths.get(i), high, mPaint);
                }
                currentStart += mSectionWidths.get(i);
            }
        }
    }
}
