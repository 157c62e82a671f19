/*
 * Draws a horizontal progress bar on a scale that puts a target value at 80% of the view width. It
 * has a background track, an optional limit segment and marker, a colored current-value segment
 * with its label, and value labels below. init reads the limit, current value and target from XML
 * attributes (each defaulting to 0) and builds the paints. The setters only store fields, so
 * callers invalidate the view to redraw. onDraw derives the scale into mPercent first, and
 * getTextXPosition and getLineXPosition read it.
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

public class LinearProgressView extends View {

    private final static String START_COSTS = "#127510";
    private final static String OUT_COSTS = "#edeaea";
    private Paint mGrayPaint = new Paint();
    private Paint mLimitPaint = new Paint();
    private Paint mLimitLinePaint = new Paint();
    private Paint mGreenPaint = new Paint();
    private Paint mBorderPaint = new Paint();
    private Paint mCurrentPaint = new Paint();
    private Paint mTextPaint = new Paint();
    private Paint mBorderTextPaint = new Paint();
    float textPadding;
    private float mPercent;
    float mHeight;
    float border;
    float mTarget;
    float mLimit;
    float mCurrentValue;
    private float mThreeDp;
    /**
     * Zero means no custom color, so onDraw keeps the color it chose from the target and the
     * limit.
     */
    private int customValueColor;
    /**
     * When true, the limit segment is not drawn and the color depends only on the current value
     * against the target.
     */
    private boolean isNoLimit = false;


    public LinearProgressView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LinearProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LinearProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {

        // Load attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.LinearProgressView, defStyle, 0);

        final int zoneColor = Color.parseColor(START_COSTS);

        mLimit = a.getFloat(R.styleable.LinearProgressView_limit_lin, 0);
        mCurrentValue = a.getFloat(R.styleable.LinearProgressView_current_value_lin, 0);
        mTarget = a.getFloat(R.styleable.LinearProgressView_target_lin, 0);

        a.recycle();

        mHeight = dipToPixels(context, 6);
        border = dipToPixels(context, 12);
        // Width of the limit marker stroke, used by getLineXPosition to keep the marker inside the
        // view.
        mThreeDp = dipToPixels(context, 3);
        mGrayPaint.setAntiAlias(true);
        mGrayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mGrayPaint.setColor(Color.parseColor(OUT_COSTS));

        mLimitPaint.setAntiAlias(true);
        mLimitPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLimitPaint.setColor(Color.parseColor("#bcbaba"));
        mLimitPaint.setStrokeWidth(dipToPixels(context, 3));

        mLimitLinePaint.setAntiAlias(true);
        mLimitLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLimitLinePaint.setColor(Color.parseColor("#bcbaba"));
        mLimitLinePaint.setStrokeWidth(dipToPixels(context, 6));

        mGreenPaint.setAntiAlias(true);
        mGreenPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mGreenPaint.setColor(zoneColor);
        mGreenPaint.setStrokeWidth(mHeight);

        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(dipToPixels(context, 3));

        mCurrentPaint.setAntiAlias(true);
        mCurrentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCurrentPaint.setColor(zoneColor);
        mCurrentPaint.setStrokeWidth(dipToPixels(context, 6));

        mTextPaint.setColor(zoneColor);
        mTextPaint.setTextSize(dipToPixels(context, 10));

        mBorderTextPaint.setColor(Color.BLACK);
        mBorderTextPaint.setTextSize(dipToPixels(context, 10));
        textPadding = dipToPixels(context, 2);

    }

    public void setValueColor(int customValueColor) {
        this.customValueColor = customValueColor;
    }

    public void setTarget(float mTarget) {
        this.mTarget = mTarget;
    }

    public void setLimit(float mLimit) {
        this.mLimit = mLimit;
    }

    public void setCurrentValue(float mCurrentValue) {
        this.mCurrentValue = mCurrentValue;
    }


    /**
     * Values of at least 1000 get one decimal and a K, so 1500 gives "1.5K". Below 100 the value
     * is floored to two decimals, so 12.345 gives "12.34". From 100 to 999 it is rounded, so 150.6
     * gives "151". A negative value such as -2000 casts to -2 before the K check and falls into
     * the below-100 branch as "-2000.0".
     */
    private String getValueText(float value) {
        if ((int)value/1000 > 0) {
            return String.format(Locale.getDefault(),"%.1fK",value/1000);
        }
        if (value < 100) {
            return String.valueOf(Math.floor(value*100)/100);
        }
        return String.valueOf(Math.round(value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = getHeight() / 2 + border + (textPadding*2);
        canvas.drawColor(Color.WHITE);
        // Pixels per unit with mTarget at 80% of the width, where its marker is. For example, width
        // 400 and target 200 give 1.6 px per unit, so a current value of 150 ends at x = 240. A
        // zero target makes this infinite or NaN.
        mPercent = (getWidth() * 0.8f) / (mTarget);

        //Background
        canvas.drawRect(0, (getHeight() / 2f) - mHeight / 2, getWidth(), (getHeight() / 2f) + mHeight / 2, mGrayPaint);

        // Later checks override earlier ones. With target 200 and limit 100, a current value of 50
        // is below 80% of the limit and turns orange, 90 is at least 80 and turns green, and 250
        // is at or above target and stays green. In no-limit mode, a value at or above target
        // keeps the OUT_COSTS color.
        int currentProgressColor = Color.parseColor(OUT_COSTS);
        if (!isNoLimit) {
            if (mCurrentValue < mTarget && mCurrentValue < (mLimit*0.8)) {
                currentProgressColor = Color.parseColor("#fba30c"); // orange
            }
            if (mCurrentValue < mTarget && mCurrentValue >= (mLimit*0.8)) {
                currentProgressColor = Color.parseColor(START_COSTS); // green
            }
            if (mCurrentValue >= mTarget) {
                currentProgressColor = Color.parseColor(START_COSTS); // green
            }
        } else {
            if (mCurrentValue < mTarget) {
                if (mCurrentValue < mTarget) {
                    currentProgressColor = Color.parseColor("#fba30c"); // orange
                } else {
                    currentProgressColor = Color.parseColor(START_COSTS); // green
                }
            }
        }

        // custom color
        if (customValueColor != 0) {
            currentProgressColor = customValueColor;
        }

        mGreenPaint.setColor(currentProgressColor);
        mTextPaint.setColor(currentProgressColor);


        // Drawn before the current segment, so the current segment covers it where the two
        // overlap.
        if (!isNoLimit) {
            //Limit
            canvas.drawLine(0, getHeight() / 2f, mLimit * mPercent, getHeight() / 2f, mLimitLinePaint);
        }

        //current
        canvas.drawLine(0, getHeight() / 2f, mCurrentValue * mPercent, getHeight() / 2f, mGreenPaint);
        // The current label sits border above the center line, centered on the end of the current
        // segment.
        canvas.drawText(getValueText(mCurrentValue), getTextXPosition(mCurrentValue), (getHeight() / 2) - border, mTextPaint);


        //Limit marker
        if (mCurrentValue < mTarget) {
            // The limit marker and its label appear only while the current value is below the
            // target.
            canvas.drawLine(getLineXPosition(mLimit), getHeight() / 2f - border / 2, getLineXPosition(mLimit), getHeight() / 2f + border / 2, mLimitPaint);
            canvas.drawText(getValueText(mLimit), getTextXPosition(mLimit), textHeight, mBorderTextPaint);
        }


        //Target marker at 80% of the width
        canvas.drawLine(getWidth() * 0.8f, getHeight() / 2f - border / 2, getWidth() * 0.8f, getHeight() / 2f + border / 2, mBorderPaint);
        // The target marker and its label sit at a fixed 80% of the width, where mPercent also
        // places the target.
        canvas.drawText(getValueText(mTarget), (getWidth() * 0.8f) - (mTextPaint.measureText(getValueText(mTarget)) / 2), textHeight, mBorderTextPaint);


        // With a finite scale the zero label's position clamps to 0, so this value is just that
        // label's width.
        float rightSideOfZeroText = getTextXPosition(0) + mBorderTextPaint.measureText(getValueText(0));

        // The "0" label at the left edge is drawn only when neither the target label nor the limit
        // label starts at or to the left of its right edge, so they do not overlap.
        if (!(getTextXPosition(mTarget) <= rightSideOfZeroText) && !(getTextXPosition(mLimit) <= rightSideOfZeroText)) {
            canvas.drawText(getValueText(0), 0, textHeight, mBorderTextPaint);
        }



    }

    private float getTextXPosition(float width) {
        // Centers the label on x = mPercent * value and clamps it inside the view; for example,
        // scale 1.6, value 150 and a 30 px label give 225. It measures with mTextPaint even for
        // labels drawn with mBorderTextPaint, and both paints have the same 10dp text size.
        float textX = (mPercent * width) - (mTextPaint.measureText(getValueText(width)) / 2);
        if (textX <= 0) textX = 0;
        if (textX + mTextPaint.measureText(getValueText(width)) > getWidth())
            textX = getWidth() - mTextPaint.measureText(getValueText(width));
        return textX;
    }

    private float getLineXPosition(float width) {
        // Shifts the marker left by half its 3dp stroke so it is centered on the value, then
        // clamps it so the whole stroke stays between 0 and the view width.
        float textX = (mPercent * width) - (mThreeDp / 2);
        if (textX <= 0) textX = 0;
        if (textX + mThreeDp > getWidth()) textX = getWidth() - mThreeDp;
        return textX;
    }

    public static float dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    public void setNoLimit(boolean b) {
        isNoLimit = b;
    }
}
