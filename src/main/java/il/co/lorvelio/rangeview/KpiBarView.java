/*
 * Draws a horizontal bar that fills from the left edge in proportion to where a current value
 * falls between a minimum and a maximum, with a vertical marker at that point and the min and max
 * labels below. init sets up the paints once, in sizes converted from dp. The setters only store
 * values and do not redraw, so callers invalidate the view afterwards. onDraw recomputes the
 * pixels-per-unit scale into mPercent on each pass, and getTextXPosition reads that field.
 */
package il.co.lorvelio.rangeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

public class KpiBarView extends View {

    private final Paint mLimitLinePaint = new Paint();
    private final Paint mGreenPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Paint mBorderTextPaint = new Paint();
    float textPadding;
    private float mPercent;
    float mHeight;
    float border;
    float mMaxValue;
    float mMinValue;
    float mCurrentValue;


    public KpiBarView(Context context) {
        super(context);
        init(context);

    }


    private void init(Context context) {

        // The bar is 6dp thick, and border (12dp) is both the height of the current-value marker
        // and the label offset below the center line.
        mHeight = dipToPixels(context, 6);
        border = dipToPixels(context, 12);

        int valueColor = Color.parseColor("#5706a3");
        mGreenPaint.setAntiAlias(true);
        mGreenPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mGreenPaint.setColor(valueColor);
        mGreenPaint.setStrokeWidth(mHeight);

        mLimitLinePaint.setAntiAlias(true);
        mLimitLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLimitLinePaint.setColor(Color.parseColor("#bcbaba"));
        mLimitLinePaint.setStrokeWidth(dipToPixels(context, 6));

        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(dipToPixels(context, 3));



        mBorderTextPaint.setColor(Color.GRAY);
        mBorderTextPaint.setTextSize(dipToPixels(context, 10));
        textPadding = dipToPixels(context, 2);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label baseline sits border plus two paddings below the vertical center; getHeight()
        // / 2 is integer division, so an odd height drops half a pixel.
        float textHeight = getHeight() / 2 + border + (textPadding * 2);
        canvas.drawColor(Color.WHITE);
        // Example: width 300, min 0 and max 150 give 2 px per unit, so a current value of 60 fills
        // to x = 120 and puts the marker there. Equal min and max divide by zero and give an
        // infinite scale.
        mPercent = getWidth() / (mMaxValue - mMinValue);

        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, mLimitLinePaint);
        // Fill and marker x are (mCurrentValue - mMinValue) * mPercent, measured from x = 0.
        canvas.drawLine(0, getHeight() / 2f, (mCurrentValue - mMinValue) * mPercent, getHeight() / 2f, mGreenPaint);
        // min text
        canvas.drawText(getValueText(mMinValue, 2), 0, textHeight, mBorderTextPaint);
        // max text
        canvas.drawText(getValueText(mMaxValue, 2), getTextXPosition(mMaxValue), textHeight, mBorderTextPaint);

        // current value marker

        canvas.drawLine((mCurrentValue - mMinValue) * mPercent, getHeight() / 2f - border / 2f, (mCurrentValue - mMinValue) * mPercent, getHeight() / 2f + border / 2f, mBorderPaint);

    }


    private float getTextXPosition(float width) {
        // The label is centered on the value's x and then clamped inside the view; for the max
        // value that x is the full width, so the label ends up right-aligned.
        float textX = (mPercent * (width - mMinValue)) - (mBorderTextPaint.measureText(getValueText(width, 2)) / 2);

        if (textX <= 0) textX = 0;

        if (textX + mBorderTextPaint.measureText(getValueText(width, 2)) > getWidth()) {
            textX = getWidth() - mBorderTextPaint.measureText(getValueText(width, 2));
        }
        // When min equals max, zero times the infinite scale is NaN, so both comparisons above are
        // false and the label is placed the width of "0" in from the right edge.
        if (Float.isNaN(textX)) textX = getWidth() - mBorderTextPaint.measureText(getValueText(0, 0));

        return textX;
    }

    public static float dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * Scales by a thousand, a million or a billion with a K, M or B suffix, and prints whole
     * results with no decimals. For example, 2500 with decimal 2 gives "2.50K", 3000000 gives "3M"
     * and 12.5 gives "12.50", with the default locale's decimal separator.
     */
    public static String getValueText(double value, int decimal) {

        if (value >= 1000000000 || value <= -1000000000) {
            value = value / 1000000000;
            if (value % 1 == 0) {
                return String.format(Locale.getDefault(), "%.0fB", value);
            }
            return String.format(Locale.getDefault(), "%." + decimal + "fB", value);
        }
        if (value >= 1000000 || value <= -1000000) {
            value = value / 1000000;
            if (value % 1 == 0) {
                return String.format(Locale.getDefault(), "%.0fM", value);
            }
            return String.format(Locale.getDefault(), "%." + decimal + "fM", value);
        }
        if (value >= 1000 || value <= -1000) {
            value = value / 1000;
            if (value % 1 == 0) {
                return String.format(Locale.getDefault(), "%.0fK", value);
            }
            return String.format(Locale.getDefault(), "%." + decimal + "fK", value);
        }

        if (value % 1 == 0) {
            return String.format(Locale.getDefault(), "%.0f", value);
        }

        return String.format(Locale.getDefault(), "%." + decimal + "f", value);

    }

    /**
     * An unparsable string makes Color.parseColor throw, and the previous fill color stays.
     */
    public void setValueColor(String value) {
        try {
            int valueColor = Color.parseColor(value);
            mGreenPaint.setColor(valueColor);

        } catch (Exception ignored) {
        }
    }

    public void setMinValue(float value) {
        mMinValue = value;
    }

    public void setMaxValue(float value) {
        mMaxValue = value;
    }

    /**
     * The Double is unboxed with floatValue, so a null value throws NullPointerException.
     */
    public void setCurrentValue(Double value, int value2, int value3) {
        mCurrentValue = value.floatValue();
    }
}
