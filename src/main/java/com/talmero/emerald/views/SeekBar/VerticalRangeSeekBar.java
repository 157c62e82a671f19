/*
 * Makes the horizontal RangeSeekBar vertical by handing the parent swapped width and height,
 * rotating the canvas before the parent draws, and mapping touch points into the rotated frame
 * through the getEventX/getEventY overrides. The orientation attribute picks the turn:
 * DICTION_LEFT rotates counter-clockwise, and any other value rotates clockwise.
 */
package com.talmero.emerald.views.SeekBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talmero.emerald.R;

public class VerticalRangeSeekBar extends RangeSeekBar {
    public static final int DICTION_LEFT = -1;
    public static final int DICTION_RIGHT = 1;
    private int orientation;

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        // styleable index of the direction attribute
        orientation = ta.getInt(17, -1);
        ta.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Height is passed as width so the parent lays out its track along the view's vertical
        // side.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == DICTION_LEFT) {
            canvas.rotate(-90);
            canvas.translate(-getHeight(), 0);
        } else {
            canvas.rotate(90);
            canvas.translate(0, -getWidth());
        }
        super.onDraw(canvas);
    }

    @Override
    protected float getEventX(MotionEvent event) {
        // For DICTION_LEFT the track runs from the bottom up: with height 500, a touch at y 100
        // maps to x 400.
        return orientation == DICTION_LEFT ? getHeight() - event.getY() : event.getY();
    }

    @Override
    protected float getEventY(MotionEvent event) {
        // In the clockwise case x is mirrored against the width, so a touch at x 0 with width 80
        // gives y 80.
        return orientation == DICTION_LEFT ? event.getX() : -event.getX() + getWidth();
    }
}
