/*
 * Draws one thick bar in a single color, sized as a share of five sixths of the view width, with a
 * duration label just past its end. setPercentages stores the bar's percentage, the percentage
 * that fills the whole bar area, and a number of seconds, then tries to draw. initLineColor sets
 * the color and, while the width is still zero, defers the calculation to a one-shot pre-draw
 * listener. onDraw paints only after a color has been set.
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

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.Utils.MachineEventLineCharManager;

public class LineChartTopStopView extends View {

    private Paint mPaint = new Paint();
    private Paint mPaintColor = new Paint();
    private float mWidth;
    private String mLineColor;
    /**
     * Passed to MachineEventLineCharManager.createTitleOfTimeToTop5 to build the label text.
     */
    private int mSeconds;

    private float mSectionWidths;
    private float mSectionWantedPercentages;
    /**
     * The percentage that spans the full bar area; while it is zero or below, drawLineChart does
     * nothing, which also avoids a division by zero.
     */
    private float mPercentToFullScreen;
    private Context mContext;

    public LineChartTopStopView(Context context) {
        super(context);
    }

    public LineChartTopStopView(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
        init(context,attrs,0);
    }

    public LineChartTopStopView(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    public LineChartTopStopView(Context context,@Nullable AttributeSet attrs,int defStyleAttr,int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context,@Nullable AttributeSet attrs,int defStyle) {
        mContext = context;
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setWidth(Float width) {
        mWidth = width;
    }

    public void initLineColor(String color) {
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mLineColor = color;
        calculateWidth();
    }

    /**
     * Same deferral as in the shift chart: the listener runs once before the next draw, records
     * the width and cancels that pass so the invalidate can redraw.
     */
    public void calculateWidth() {
        if (mWidth == 0) {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    getViewTreeObserver().removeOnPreDrawListener(this);
                    mWidth = Float.valueOf(getWidth());
                    try {
                        drawLineChart();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        }
    }

    public void setPercentages(float percentage,float totalPercentageToFullScreen,int seconds) {
        mPercentToFullScreen = totalPercentageToFullScreen;
        mSectionWantedPercentages = percentage;
        mSeconds = seconds;
        drawLineChart();
    }

    private void drawLineChart() {
        if (mWidth > 0 && mPercentToFullScreen > 0) {
            calcWidth();
            invalidate();
        }
    }

    private void calcWidth() {
        // Example: at a width of 600 px the bar area is 500 px; with a total of 80 and a
        // percentage of 40 the bar is 250 px, leaving the last sixth for the label.
        float barWidth = (mWidth/6)*5;
        mSectionWidths = (barWidth / mPercentToFullScreen) * mSectionWantedPercentages;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);

        if (mLineColor != null) {
            mPaintColor.setTypeface(ResourcesCompat.getFont(getContext(), R.font.proxima_nova_semibold));
            mPaintColor.setColor(Color.parseColor(mLineColor));
            float fontPixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,12,getResources().getDisplayMetrics());
            mPaintColor.setTextSize(fontPixelSize);
            // A 450-pixel stroke centered on y = 0, so half of it lies above the view's top edge.
            mPaint.setStrokeWidth(50 * 9);
            mPaint.setColor(Color.parseColor(mLineColor));
            canvas.drawLine(
                    0,
                    0,
                    mSectionWidths,
                    0,
                    mPaint);
            // The label starts 10 px past the bar's end, with its baseline 35 px down.
            canvas.drawText(MachineEventLineCharManager.createTitleOfTimeToTop5(mSeconds,mContext),mSectionWidths + 10f,35, mPaintColor);
        }
    }

}
