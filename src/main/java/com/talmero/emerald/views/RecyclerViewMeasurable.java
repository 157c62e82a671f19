/*
 * Caps the list's measured height: init reads a maximum from the RecyclerViewMeasurable style
 * attributes, and onMeasure passes it to RecyclerView as an AT_MOST height spec.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.utils.GenericUtils;

/**
 * A RecyclerView whose height is capped by a maximum height given in dp.
 */
public class RecyclerViewMeasurable extends RecyclerView {

  private float maxHeight;

  public RecyclerViewMeasurable(Context context) {
    super(context);
    init(context, null, 0);
  }

  public RecyclerViewMeasurable(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public RecyclerViewMeasurable(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    TypedArray typedArray =
        context.getTheme().obtainStyledAttributes(attrs, R.styleable.RecyclerViewMeasurable,
            defStyle, 0);
    // Attribute 0 is read as a float; 10000 applies when it is absent, including when attrs is
    // null from the one-argument constructor.
    maxHeight = typedArray.getFloat(0, 10000);
    typedArray.recycle();
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    // The parent's heightSpec is replaced, so the measured height is bounded by the maximum as
    // converted by dipToPixels rather than by the parent's spec.
    super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec((int) GenericUtils.dipToPixels(getContext(), maxHeight), MeasureSpec.AT_MOST));
  }
}
