/*
 * Draws a horizontal progress bar on a white background, scaled so the target value sits at 80% of
 * the view width. Values come from styled attributes at construction or from the setters, and
 * onDraw reads them on every pass. It computes the pixel-per-unit scale into mPercent, picks a
 * fill color from how the current value compares with target and limit, then draws the track, the
 * limit and current segments, tick marks and labels. The label and marker helpers read mPercent,
 * so they rely on onDraw having set it first.
 */
package il.co.lorvelio.rangeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * Horizontal bar scaled so that mTarget spans 80% of the width. The setters only store values;
 * drawing shows them on the next onDraw.
 */
public class Progress extends View {

    /**
     * Color set through setValueColor; 0 means unset, so onDraw keeps its computed color, and a
     * color whose int value is 0 cannot be forced.
     */
    private int customValueColor;
    /**
     * Limit, target and current value are in the caller's units and are scaled to pixels by
     * mPercent; mHeight, border and textPadding are already pixels, converted from dp in init.
     */
    float mLimit;
    float border;
    float mHeight;
    float textPadding;
    float mTarget;
    float mCurrentValue;
    /**
     * Width in pixels of a 3dp marker, used by getLineXPosition to keep its result inside the
     * view.
     */
    private float mThreeDp;

    private Paint mGrayPaint = new Paint();
    private Paint mLimitPaint = new Paint();
    private Paint mLimitLinePaint = new Paint();
    private Paint mGreenPaint = new Paint();
    private Paint mBorderPaint = new Paint();
    private Paint mCurrentPaint = new Paint();
    private Paint mTextPaint = new Paint();
    private Paint mBorderTextPaint = new Paint();

    public Progress(Context context) {
        super(context);
        init(context, null, 0);
    }

    public Progress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public Progress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context c, AttributeSet attrs, int defStyle) {

        // Attributes absent from the XML, and all of them when attrs is null, read as 0; the array
        // must be recycled once read, as done below.
        final TypedArray a = c.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.Progress,
                defStyle, 0);

        mLimit = a.getFloat(
                R.styleable.Progress_limit, 0);

        mCurrentValue = a.getFloat(
                R.styleable.Progress_current_value, 0);

        mTarget = a.getFloat(
                R.styleable.Progress_target, 0);

        a.recycle();

        int green = Color.parseColor("#127510");

        // Bar thickness, marker reach from the center line, and marker width, converted once using
        // the display density.
        mHeight = dipToPixels(c, 6);
        border = dipToPixels(c, 12);
        mThreeDp = dipToPixels(c, 3);

        mGrayPaint.setAntiAlias(true);
        mGrayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mGrayPaint.setColor(Color.parseColor("#edeaea"));

        mLimitPaint.setAntiAlias(true);
        mLimitPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLimitPaint.setColor(Color.parseColor("#bcbaba"));
        mLimitPaint.setStrokeWidth(dipToPixels(c, 3));

        mLimitLinePaint.setAntiAlias(true);
        mLimitLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLimitLinePaint.setColor(Color.parseColor("#bcbaba"));
        mLimitLinePaint.setStrokeWidth(dipToPixels(c, 6));

        mGreenPaint.setAntiAlias(true);
        mGreenPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mGreenPaint.setColor(green);
        // A stroke as wide as the track's height makes the current segment cover the gray track
        // exactly.
        mGreenPaint.setStrokeWidth(mHeight);

        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(dipToPixels(c, 3));

        mCurrentPaint.setAntiAlias(true);
        mCurrentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCurrentPaint.setColor(green);
        mCurrentPaint.setStrokeWidth(dipToPixels(c, 6));

        mTextPaint.setColor(green);
        mTextPaint.setTextSize(dipToPixels(c, 12));

        mBorderTextPaint.setColor(Color.BLACK);
        mBorderTextPaint.setTextSize(dipToPixels(c, 12));

        textPadding = dipToPixels(c, 4);
    }

    /**
     * Takes precedence over the computed color on the next draw; passing 0 restores the automatic
     * choice.
     */
    public void setValueColor(int valueColor) {

        customValueColor = valueColor;
    }

    public void setTarget(float target) {

        mTarget = target;
    }

    public void setLimit(float limit) {

        mLimit = limit;
    }

    public void setCurrentValue(float currentValue) {

        mCurrentValue = currentValue;
    }

    /**
     * Formats a label in three bands. When the integer part is at least 1000 it shows thousands
     * with one decimal in the default locale, so 2500 gives 2.5K. Below 100 it truncates to two
     * decimals, so 12.345 gives 12.34 and 0 gives 0.0. From 100 up to 999.99 it rounds to a whole
     * number, so 456.7 gives 457.
     */
    private String getValueText(float value) {

        return (int) (value) / 1000 > 0 ? String.format(Locale.getDefault(), "%.1fK", (value / 1000)) :
                value < 100 ? String.valueOf(Math.floor(value * 100) / 100) : String.valueOf(Math.round(value));
    }

    /**
     * Pixels per value unit, recomputed at the start of each onDraw and read by getTextXPosition
     * and getLineXPosition.
     */
    private float mPercent;

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Baseline for labels below the bar: past the marker reach plus two paddings.
        float allTextY = getHeight() / 2 + border + textPadding * 2;

        canvas.drawColor(Color.WHITE);

        // A width of 800 and a target of 100 give 6.4 px per unit. A target of 0 makes the scale
        // infinite under float division.
        mPercent = getWidth() * 0.8f / mTarget;

        canvas.drawRect(0, getHeight() / 2f - mHeight / 2, getWidth(), getHeight() / 2f + mHeight / 2,
                mGrayPaint);

        // Starts from the track color, and each later matching check replaces it. With limit 100
        // and target 150, a current value of 70 is under 80 and takes the first color, 90 takes
        // green, and 150 or more takes green through the target check.
        int color = Color.parseColor("#edeaea");

        if (mCurrentValue < mTarget && mCurrentValue < mLimit * 0.8)

            color = Color.parseColor("#fba30c");

        if (mCurrentValue < mTarget && mCurrentValue >= mLimit * 0.8)

            color = Color.parseColor("#127510");

        if (mCurrentValue >= mTarget)

            color = Color.parseColor("#127510");

        if (customValueColor != 0)

            color = customValueColor;

        // Both paints are set on every draw, so the current segment, its marker and its label
        // share the chosen color.
        mGreenPaint.setColor(color);
        mTextPaint.setColor(color);

        // Both segments start at x 0; the current segment is drawn second, so it lies on top
        // wherever they overlap.
        canvas.drawLine(0, getHeight() / 2f, mLimit * mPercent, getHeight() / 2f, mLimitLinePaint);
        canvas.drawLine(0, getHeight() / 2f, mCurrentValue * mPercent, getHeight() / 2f, mGreenPaint);
        // The marker at the current value appears only once the target is exceeded; it runs from
        // border above the center line to the bar's bottom edge.
        if (mCurrentValue > mTarget) {

            canvas.drawLine(getLineXPosition(mCurrentValue), getHeight() / 2f - border,
                    getLineXPosition(mCurrentValue), getHeight() / 2f + mHeight / 2, mGreenPaint);
        }
        // The current label is centered over its value and clamped to the view, with its baseline
        // one padding above the marker's top.
        canvas.drawText(getValueText(mCurrentValue), getTextXPosition(mCurrentValue), getHeight() / 2 - border - textPadding, mTextPaint);

        // The limit tick and label are shown only while the current value is under the target.
        if (mCurrentValue < mTarget){

            canvas.drawLine(
                    getLineXPosition(mLimit),
                    getHeight() / 2f - border / 2,
                    getLineXPosition(mLimit),
                    getHeight() / 2f + border / 2,
                    mLimitPaint
            );

            canvas.drawText(getValueText(mLimit), getTextXPosition(mLimit), allTextY, mBorderTextPaint);
        }

        // The target tick is fixed at 80% of the width, where mPercent also places the target.
        canvas.drawLine(
                getWidth() * 0.8f,
                getHeight() / 2f - border / 2,
                getWidth() * 0.8f,
                getHeight() / 2f + border / 2,
                mBorderPaint
        );

        // The target label is centered at 80% of the width without clamping, measured with
        // mTextPaint, which has the same text size as mBorderTextPaint.
        canvas.drawText(
                getValueText(mTarget),
                getWidth() * 0.8f - mTextPaint.measureText(getValueText(mTarget)) / 2,
                allTextY, mBorderTextPaint
        );

        // The 0 label clamps to x 0, so this is its right edge; it is drawn only when the target
        // and limit labels both start to the right of it, which keeps them from overlapping.
        float targetTextX = getTextXPosition(0) + mBorderTextPaint.measureText(getValueText(0));
        if (!(getTextXPosition(mTarget) <= targetTextX) && !(getTextXPosition(mLimit) <= targetTextX))

            canvas.drawText(
                    getValueText(0),
                    0,
                    allTextY, mBorderTextPaint
            );

    }

    /**
     * Left x of a value's label: centered on value times mPercent, then clamped between 0 and the
     * view width. With a width of 800 and target 100, a value of 100 sits at 640, and a label 40
     * px wide starts at 620.
     */
    private float getTextXPosition(float value) {

        float left = value * mPercent - mTextPaint.measureText(getValueText(value)) / 2;

        if (left <= 0)

            left = 0;

        if (left + mTextPaint.measureText(getValueText(value)) > getWidth())

            left = getWidth() - mTextPaint.measureText(getValueText(value));

        return left;
    }

    /**
     * X for a vertical marker: shifted left by half the 3dp width, then clamped between 0 and the
     * width minus 3dp, so a value of 0 gives 0 rather than a negative x.
     */
    private float getLineXPosition(float value) {

        float left = value * mPercent - mThreeDp / 2;

        if (left <= 0)

            left = 0;

        if (left + mThreeDp > getWidth())

            left = getWidth() - mThreeDp;

        return left;
    }

    /**
     * Converts density-independent pixels to pixels with the display metrics of the context's
     * resources; at a density of 2, 6dp gives 12 px.
     */
    public static float dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }
}
