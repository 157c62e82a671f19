package il.co.lorvelio.rangeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.text.DecimalFormat;

/**
 * Cycle-time bar: a gray track with the low-high zone, ticks and labels for both limits, a marker
 * with its value for the current value (green inside the limits, red outside), a dashed marker
 * for the standard value and, once set, a dot for the average. The scale fits all shown values.
 * The setters only store values; the caller invalidates.
 */
public class RangeView2 extends RangeView {

    private static final String IN_RANGE_COLOR = "#127510";
    private static final String OUT_OF_RANGE_COLOR = "#c01b29";
    private static final String ZONE_COLOR = "#b9dcb8";
    private static final String AVG_COLOR = "#21809e";

    private float mStandardValue;
    private float mAvgValue;
    private boolean mHasAvgValue;

    private final DecimalFormat mFormat = new DecimalFormat("#.##");
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mZonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLimitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurrentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStandardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAvgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLimitTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTrackPaint.setColor(Color.parseColor("#cecece"));
        mZonePaint.setColor(Color.parseColor(ZONE_COLOR));

        mLimitPaint.setColor(Color.BLACK);
        mLimitPaint.setStrokeWidth(dipToPixels(context, 3));

        mCurrentPaint.setStrokeWidth(dipToPixels(context, 6));

        mStandardPaint.setColor(Color.BLACK);
        mStandardPaint.setStyle(Paint.Style.STROKE);
        mStandardPaint.setStrokeWidth(dipToPixels(context, 2));
        mStandardPaint.setPathEffect(new DashPathEffect(new float[]{dipToPixels(context, 3), dipToPixels(context, 2)}, 0));

        mAvgPaint.setColor(Color.parseColor(AVG_COLOR));

        mTextPaint.setTextSize(dipToPixels(context, 14));
        mLimitTextPaint.setColor(Color.BLACK);
        mLimitTextPaint.setTextSize(dipToPixels(context, 14));
    }

    public void setmStandardValue(float standardValue) {
        mStandardValue = standardValue;
    }

    public void setAvgValue(float avgValue) {
        mAvgValue = avgValue;
        mHasAvgValue = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);

        // The scale spans every value shown, with a tenth of the span free on each side.
        float min = Math.min(Math.min(mLowLimit, mHighLimit), Math.min(mCurrentValue, mStandardValue));
        float max = Math.max(Math.max(mLowLimit, mHighLimit), Math.max(mCurrentValue, mStandardValue));
        if (mHasAvgValue) {
            min = Math.min(min, mAvgValue);
            max = Math.max(max, mAvgValue);
        }
        float margin = max > min ? (max - min) / 10 : Math.max(1, Math.abs(max) / 10);
        mStart = min - margin;
        mEnd = max + margin;

        float centerY = getHeight() / 2f;
        int color = Color.parseColor(mCurrentValue >= mLowLimit && mCurrentValue <= mHighLimit ? IN_RANGE_COLOR : OUT_OF_RANGE_COLOR);

        canvas.drawRect(0, centerY - mHeight / 2, getWidth(), centerY + mHeight / 2, mTrackPaint);
        canvas.drawRect(toX(mLowLimit), centerY - mHeight / 2, toX(mHighLimit), centerY + mHeight / 2, mZonePaint);

        // Limit ticks cross the bar, with their values below it.
        drawTickWithLabel(canvas, mLowLimit, centerY);
        drawTickWithLabel(canvas, mHighLimit, centerY);

        // Standard value: a dashed line through the bar.
        float standardX = toX(mStandardValue);
        canvas.drawLine(standardX, centerY - border, standardX, centerY + border, mStandardPaint);

        if (mHasAvgValue) {
            canvas.drawCircle(toX(mAvgValue), centerY, mHeight, mAvgPaint);
        }

        // Current value: a marker rising above the bar with its value on top.
        float currentX = toX(mCurrentValue);
        mCurrentPaint.setColor(color);
        mTextPaint.setColor(color);
        canvas.drawLine(currentX, centerY - border, currentX, centerY + mHeight / 2, mCurrentPaint);
        String currentText = mFormat.format(mCurrentValue);
        canvas.drawText(currentText, labelX(currentText, currentX, mTextPaint), centerY - border - textPadding, mTextPaint);
    }

    private void drawTickWithLabel(Canvas canvas, float value, float centerY) {
        float x = toX(value);
        canvas.drawLine(x, centerY - border / 2, x, centerY + border / 2, mLimitPaint);
        String text = mFormat.format(value);
        canvas.drawText(text, labelX(text, x, mLimitTextPaint), centerY + border + textPadding * 2, mLimitTextPaint);
    }

    private float toX(float value) {
        return (value - mStart) / (mEnd - mStart) * getWidth();
    }

    /**
     * Centres a label on x but keeps it inside the view.
     */
    private float labelX(String text, float x, Paint paint) {
        float width = paint.measureText(text);
        return Math.max(0, Math.min(getWidth() - width, x - width / 2));
    }
}
