// Plain stand-in for MPAndroidChart's LineChart (the library can't be had here), written from this
// app's calls: draws each data set as a straight-segment line in its colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Only the line itself is drawn in this stub: no point circles or value labels, which
        // MPAndroidChart draws by default for a line data set.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            mPaint.setColor(mData.getDataSets().get(i).getColor());
            Path path = new Path();
            boolean first = true;
            for (Entry entry : mData.getEntries(i)) {
                float[] p = toPixel(entry.getX(), entry.getY());
                if (first) {
                    path.moveTo(p[0], p[1]);
                    first = false;
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            canvas.drawPath(path, mPaint);
        }
    }
}
