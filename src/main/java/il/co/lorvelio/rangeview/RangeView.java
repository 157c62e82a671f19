/*
 * Draws a range gauge: a gray track from start to end filling the view width, a dashed segment
 * between the low limit and the current value, a marker and label at the current value, and ticks
 * with labels at both limits. Values come from styled attributes in init or from the setters,
 * which only store them. Each onDraw recomputes the color from whether the current value lies
 * between the limits, then scales values to pixels and shifts the canvas so the start lands at the
 * left edge.
 */
package il.co.lorvelio.rangeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class RangeView extends View {

    /**
     * Range, limits and current value are in the caller's units; mHeight, border and textPadding
     * are pixels converted from dp in init.
     */
    float mStart;
    float mEnd;
    float mLowLimit;
    float mHighLimit;
    float mCurrentValue;
    float mHeight;
    float border;
    float textPadding;

    private Paint mGrayPaint = new Paint();
    private Paint mGreenPaint = new Paint();
    private Paint mBorderPaint = new Paint();
    private Paint mCurrentPaint = new Paint();
    private Paint mTextPaint = new Paint();
    private Paint mBorderTextPaint = new Paint();

    public RangeView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RangeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Takes an int, unlike the other setters, and widens it to float; none of the setters redraw
     * the view.
     */
    public void setStart(int start) {
        mStart = start;
    }

    public void setEnd(float end) {
        mEnd = end;
    }

    public void setLowLimit(float lowLimit) {
        mLowLimit = lowLimit;
    }

    public void setHighLimit(float highLimit) {
        mHighLimit = highLimit;
    }

    public void setCurrentValue(float value) {
        mCurrentValue = value;
    }

    private void init(Context c, AttributeSet attrs, int defStyle) {

        // Missing attributes read as 0, so with no attributes the start and end are equal; the
        // array is recycled after the reads.
        final TypedArray a = c.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RangeView,
                defStyle, 0);

        mStart = a.getFloat(
                R.styleable.RangeView_start_range, 0);

        mEnd = a.getFloat(
                R.styleable.RangeView_end_range, 0);

        mLowLimit = a.getFloat(
                R.styleable.RangeView_low_limit, 0);

        mHighLimit = a.getFloat(
                R.styleable.RangeView_high_limit, 0);

        mCurrentValue = a.getFloat(
                R.styleable.RangeView_current_value, 0);

        a.recycle();

        // The bar, marker and value text use this color unless the value lies within low and high,
        // inclusive, in which case they are green. The color is chosen here from the
        // attributes and chosen again on each draw from the current values.
        int color = -0x10000;
        if (mCurrentValue >= mLowLimit && mCurrentValue <= mHighLimit)
            color = Color.parseColor("#127510");

        mHeight = dipToPixels(c, 6);
        border = dipToPixels(c, 12);

        mGrayPaint.setAntiAlias(true);
        mGrayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mGrayPaint.setColor(Color.parseColor("#cecece"));

        mGreenPaint.setAntiAlias(true);
        mGreenPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mGreenPaint.setColor(color);
        // The value segment is drawn as dashes of 44dp separated by 3dp gaps.
        mGreenPaint.setPathEffect(new DashPathEffect(new float[]{dipToPixels(c, 44), dipToPixels(c, 3)}, 0));
        mGreenPaint.setStrokeWidth(mHeight);

        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(dipToPixels(c, 3));

        mCurrentPaint.setAntiAlias(true);
        mCurrentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCurrentPaint.setColor(color);
        mCurrentPaint.setStrokeWidth(dipToPixels(c, 6));

        mTextPaint.setColor(color);
        mTextPaint.setTextSize(dipToPixels(c, 14));

        mBorderTextPaint.setColor(Color.BLACK);
        mBorderTextPaint.setTextSize(dipToPixels(c, 14));

        textPadding = dipToPixels(c, 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);

        int color = -0x10000;
        if (mCurrentValue >= mLowLimit && mCurrentValue <= mHighLimit)
            color = Color.parseColor("#127510");
        // All three paints are set on every draw, so values changed through the setters show in
        // the color.
        mGreenPaint.setColor(color);
        mCurrentPaint.setColor(color);
        mTextPaint.setColor(color);

        // Pixels per unit. The canvas is shifted left by mStart times percent, so a
        // start of 0 and an end of 200 on 400 px put 50 at 100 px. Equal start and end give an
        // infinite scale.
        float percent = getWidth()/(mEnd - mStart);

        // The save pairs with the restore at the end of onDraw, undoing the shift once this view
        // has drawn.
        canvas.save();
        canvas.translate(-mStart * percent, 0);

        canvas.drawRect(mStart * percent, getHeight()/2f - mHeight/2, mEnd * percent, getHeight()/2f + mHeight/2,
                mGrayPaint);

        // Drawn between the low limit and the current value in either direction, so a value below
        // the low limit still shows a segment running left from the limit.
        canvas.drawLine(mLowLimit * percent, getHeight()/2f, mCurrentValue * percent, getHeight()/2f,
                mGreenPaint);

        // The marker runs from border above the center line to the bar's bottom edge.
        canvas.drawLine(mCurrentValue * percent, getHeight()/2 - border,
                mCurrentValue * percent, getHeight()/2 + mHeight/2,
                mCurrentPaint);

        // String.valueOf on a float shows 50 as 50.0; the label is centered on its value with no
        // clamping to the view edges.
        canvas.drawText(String.valueOf(mCurrentValue),
                mCurrentValue * percent - mTextPaint.measureText(String.valueOf(mCurrentValue)) / 2,
                getHeight()/2 - border - textPadding, mTextPaint);

        // Limit ticks extend half of border above and below the center line.
        canvas.drawLine(mLowLimit * percent, getHeight()/2f - border/2,
                mLowLimit * percent, getHeight()/2f + border/2,
                mBorderPaint);

        canvas.drawLine(mHighLimit * percent, getHeight()/2f - border/2,
                mHighLimit * percent, getHeight()/2f + border/2,
                mBorderPaint);

        // Limit labels sit below the bar at border plus two paddings, measured with mTextPaint,
        // which shares the 14dp size of mBorderTextPaint.
        canvas.drawText(String.valueOf(mLowLimit),
                mLowLimit * percent - mTextPaint.measureText(String.valueOf(mLowLimit)) / 2,
                getHeight()/2 + border + textPadding * 2,
                mBorderTextPaint);

        canvas.drawText(String.valueOf(mHighLimit),
                mHighLimit * percent - mTextPaint.measureText(String.valueOf(mHighLimit)) / 2,
                getHeight()/2 + border + textPadding * 2,
                mBorderTextPaint);

        canvas.restore();
    }

    /**
     * Converts density-independent pixels to pixels by the display density, so 6dp at a density of
     * 3 gives 18 px.
     */
    public static float dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }
}
