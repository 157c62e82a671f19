package com.talmero.emerald.views;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that measures itself square: the larger of its measured width and height is used
 * for both, so a round background stays a circle.
 */
public class SquareTextView extends AppCompatTextView {

    public SquareTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }
}
