/*
 * Draws a diamond outline that the user can pan vertically by dragging and stretch vertically by
 * pinching. Every event goes to the scale detector first. If the listener reports a scale, the
 * touch handler skips drag handling for that event. mOrigin, the vertical offset, and mScaleFactor
 * are updated by both paths and applied in onDraw.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class ZoomView extends View {

    private Paint paint = new Paint();
    private Path path;
    private float mScaleFactor = 1.f;
    private float mOrigin;
    private float mMoveBeginning;
    private boolean isFirstTime;
    private boolean isPreviouslyMoved;
    private boolean isPreviouslyScaled;
    private final ScaleGestureDetector mScaleGestureDetector;

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        path = new Path();
        isFirstTime = true;
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Cleared before the detector runs, so the flag reflects only the current event.
        isPreviouslyScaled = false;
        mScaleGestureDetector.onTouchEvent(ev);

        if (!isPreviouslyScaled) {
            // Marks a drag so that the next scale callback re-anchors on the focus instead of
            // jumping.
            isPreviouslyMoved = true;
            final float touchPosition = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mMoveBeginning = touchPosition;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag adds the finger's travel: a down at y 100 then a move to 130 shifts
                    // mOrigin by 30.
                    mOrigin += touchPosition - mMoveBeginning;
                    mMoveBeginning = touchPosition;
                    invalidate();
                    break;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is built once, on the first draw, when the view's laid-out size is known.
        if (isFirstTime) {
            createPath();
            isFirstTime = false;
        }
        super.onDraw(canvas);
        canvas.scale(1.f, mScaleFactor, 0, 0);
        // The translate runs in scaled units, so dividing by the scale gives an on-screen shift of
        // exactly mOrigin pixels.
        canvas.translate(0, mOrigin / mScaleFactor);
        canvas.drawPath(path, paint);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            isPreviouslyScaled = true;
            float y = detector.getFocusY();
            // The first scale callback after a drag only resets the anchor, which avoids counting
            // the drag's last position as pinch movement.
            if (isPreviouslyMoved) {
                isPreviouslyMoved = false;
                mMoveBeginning = y;
            } else {
                double deltaS = detector.getCurrentSpanY() / detector.getPreviousSpanY();
                mScaleFactor *= deltaS;
                // Scales about the focus point and follows its movement. With mOrigin 0, focus 200
                // and ratio 2, mOrigin becomes -200, and content at 200 stays at -200+2*200=200.
                mOrigin = (float) (mOrigin + (y - mMoveBeginning) + (deltaS - 1) * (mOrigin - y));
                mMoveBeginning = y;
                invalidate();
            }
            return true;
        }
    }

    private void createPath() {
        path.reset();
        // Diamond with its top and bottom points 20px inside the view and its sides at one fifth
        // and four fifths of the width. The coordinates use integer division.
        path.moveTo(getWidth() / 2, 20);
        path.lineTo(getWidth() / 5, getHeight() / 2);
        path.lineTo(getWidth() / 2, getHeight() - 20);
        path.lineTo(getWidth() * 4 / 5, getHeight() / 2);
        path.close();
    }
}
