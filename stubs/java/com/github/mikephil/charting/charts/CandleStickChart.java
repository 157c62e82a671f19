// Plain stand-in for MPAndroidChart's CandleStickChart (the library can't be had here), written
// from this app's calls: draws each candle as a low-high line with an open-close body.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

public class CandleStickChart extends BarLineChartBase<CandleData> {
    private static final float BODY_HALF_WIDTH = 0.35f;

    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXRangeMin() {
        return mData.getXMin() - 0.5f;
    }

    @Override
    protected float getXRangeMax() {
        return mData.getXMax() + 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            CandleDataSet set = mData.getDataSets().get(i);
            for (CandleEntry entry : set.getValues()) {
                mPaint.setColor(set.getColorFor(entry));
                float[] high = toPixel(entry.getX(), entry.getHigh());
                float[] low = toPixel(entry.getX(), entry.getLow());
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(high[0], high[1], low[0], low[1], mPaint);
                float[] a = toPixel(entry.getX() - BODY_HALF_WIDTH, entry.getOpen());
                float[] b = toPixel(entry.getX() + BODY_HALF_WIDTH, entry.getClose());
                // Bodies are always filled in this stub, and the set's increasing and decreasing
                // paint styles and shadow width are ignored, unlike MPAndroidChart, which draws
                // with them.
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), mPaint);
            }
        }
    }
}
