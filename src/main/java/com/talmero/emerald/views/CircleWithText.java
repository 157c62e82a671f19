/*
 * Draws a filled circle sized to the view's width, with a text string centred over it. The
 * constructors only pick the default circle and text colors. The paints are created in init, and
 * onDraw draws with them through drawCenter, so init has to run before the view is first drawn.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talmero.emerald.R;

public class CircleWithText extends View {

    private Paint mTextPaint;
    private String mText = "0";
    private int mTextColor;
    private Paint mCirclePaint;
    private int mCircleColor;
    private Rect mTextBounds = new Rect();

    public CircleWithText(Context context) {
        super(context);
        mCircleColor = context.getResources().getColor(R.color.A1);
        mTextColor = context.getResources().getColor(R.color.black);
    }

    public CircleWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCircleColor = context.getResources().getColor(R.color.A1);
        mTextColor = context.getResources().getColor(R.color.black);
    }

    public CircleWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCircleColor = context.getResources().getColor(R.color.A1);
        mTextColor = context.getResources().getColor(R.color.black);
    }

    /**
     * Delegates with isAnimation false so nothing redraws mid-setup. It then sets the text color,
     * because the delegate has already given the new paint the previous mTextColor.
     */
    public void init(int circleColor, String text, int textColor) {
        init(circleColor, text, false);
        mTextColor = textColor;
        mTextPaint.setColor(mTextColor);
        invalidate();
    }

    public void init(int circleColor, String text, boolean isAnimation) {
        this.mCircleColor = circleColor;
        this.mText = text;

        mCirclePaint = new Paint();
        mTextPaint = new Paint();
        int dp = 18;
        // Converts 18 dp to pixels for the current screen and truncates to an int, for example 36
        // px at density 2.
        int textSizeFromDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());

        mTextPaint.setTextSize(textSizeFromDp);

        mCirclePaint.setColor(mCircleColor);
        mTextPaint.setColor(mTextColor);

        if (isAnimation)
            invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius depends only on the width, so a view wider than it is tall clips the circle
        // at the top and bottom.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2, mCirclePaint);
        drawCenter(canvas, mTextPaint, mText);
    }

    /**
     * Centres the text's glyph box in the canvas clip area. The clip width and height are read
     * before mTextBounds is reused for the text bounds. Example: a 100x100 clip and text bounds
     * with left 2, width 20, height 14 and bottom 3 give x = 50 - 10 - 2 = 38 and baseline y = 50
     * + 7 - 3 = 54.
     */
    private void drawCenter(Canvas canvas, Paint paint, String text) {
        canvas.getClipBounds(mTextBounds);
        int cHeight = mTextBounds.height();
        int cWidth = mTextBounds.width();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), mTextBounds);
        float x = cWidth / 2f - mTextBounds.width() / 2f - mTextBounds.left;
        float y = cHeight / 2f + mTextBounds.height() / 2f - mTextBounds.bottom;
        canvas.drawText(text, x, y, paint);
    }
}
