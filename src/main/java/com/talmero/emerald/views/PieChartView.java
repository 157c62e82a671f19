/*
 * Draws an animated ring chart from a list of PeeFullData, each giving a percentage and a color.
 * setPercentages and setPercentagesWithAnimation store the list and convert its percentages into
 * mSectionDegrees. The animated path then starts a PieAnimation that repeatedly overwrites
 * mSectionDegrees through setNewDegrees. onDraw paints a background drawable over the centered
 * square from onSizeChanged, then the sections clockwise from 12 o'clock, then the same drawable
 * inset over the middle.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.talmero.emerald.R;
import com.talmero.emerald.models.PeeFullData;
import com.dordatec.logrecorder.ZLogger;

import java.util.ArrayList;

public class PieChartView extends View {
  
  private static final String LOG_TAG = PieChartView.class.getSimpleName();
  private static final float FULL_CIRCLE_DEGREE = 360;
  private static final float ONE_HUNDRED_PERCENT = 100;
  private static final int START_ANGLE = -90;
  private static final int PIE_CHART_ANIMATION_DURATION_IN_MILLISECONDS = 1000;
  private RectF mRectF = new RectF();
  private Paint mPaint = new Paint();
  private ArrayList<Float> mSectionDegrees;
  /**
   * Snapshot of the first five angles, taken by updatePercentagesWithAnimation and returned by
   * getOldDegrees; it is null until that call.
   */
  private ArrayList<Float> mSectionPreviousDegrees;
  /**
   * Supplies each section's color by index in drawPie.
   */
  private ArrayList<PeeFullData> mPeeFullData;

  // bounded box padding for the pie view
  private static final int PIE_PADDING_FOR_THE_BOUNDED_BOX = 4;
  private float mInnerCirclePadding;

  public PieChartView(Context context) {
    super(context);
  }

  public PieChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public PieChartView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  public PieChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, defStyleAttr);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    // Set up the default paint
    mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    final Resources res = context.getResources();

    // Load styled attributes.
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.PieChartStyle, defStyle, 0);

    if (a != null) {
      // Attribute 0 of PieChartStyle, with the dimension resource as the fallback; the
      // one-argument constructor skips init and leaves this at 0.
      mInnerCirclePadding =
          a.getDimension(0,
              res.getDimension(R.dimen.multi_site_adapter_item_inner_circle_padding));

      a.recycle();
    }
  }

  public void setPercentages(ArrayList<PeeFullData> peeFullData) {
    mPeeFullData = peeFullData;
    calcDegrees(peeFullData);
    invalidate(); // draw path
  }

  public void setPercentagesWithAnimation(ArrayList<PeeFullData> peeFullData,
      Animation.AnimationListener onAnimationEndListener) {
    mPeeFullData = peeFullData;
    // Must run before the PieAnimation is built, because its constructor copies the destination
    // angles from getDestinationDegree.
    calcDegrees(peeFullData);
    PieAnimation anim = new PieAnimation(this);
    anim.setInterpolator(new DecelerateInterpolator());
    anim.setDuration(PIE_CHART_ANIMATION_DURATION_IN_MILLISECONDS);
    // The listener receives the animation's callbacks, including its end.
    anim.setAnimationListener(onAnimationEndListener);
    this.startAnimation(anim);
  }

  /**
   * When the sections don't sum up to 360 degrees, we find the highest one
   * and add the missing portion to it
   * 
   * @param missingDegrees
   */
  private void addMissingDegreesToHighestOne(float missingDegrees) {
    // nothing to adjust when there are no sections
    if (mSectionDegrees.isEmpty()) {
      return;
    }
    int index = 0;
    // Ties keep the earliest section, because only a strictly larger value moves index.
    float hightFloat = mSectionDegrees.get(0);
    for (int i = 1; i < mSectionDegrees.size(); i++) {
      if (hightFloat < mSectionDegrees.get(i)) {
        hightFloat = mSectionDegrees.get(i);
        index = i;
      }
    }

    if (index < mSectionDegrees.size()) {
      mSectionDegrees.set(index, hightFloat + missingDegrees);
    }
  }

  private void calcDegrees(ArrayList<PeeFullData> peeFullData) {
    // in case we are refreshing the graph
    // make sure the degrees array is empty
    mSectionDegrees = new ArrayList<Float>();
    for (PeeFullData percentage : peeFullData) {
      // Percentages use a 0-100 scale, so 25 becomes 90 degrees.
      mSectionDegrees.add(percentage.getPercentage() / ONE_HUNDRED_PERCENT * FULL_CIRCLE_DEGREE);
    }
    mPeeFullData = peeFullData;
    float sumOfDegress = 0;
    for (Float degree : mSectionDegrees) {
      sumOfDegress += degree;
    }

    // Only a shortfall is corrected: sections 90 and 180 get 90 added to the 180, and a sum above
    // 360 is left as it is.
    if (sumOfDegress < FULL_CIRCLE_DEGREE) {
      addMissingDegreesToHighestOne(FULL_CIRCLE_DEGREE - sumOfDegress);
    }
  }

  public void setNewDegrees(float[] degreeArray) {
    // Refills the same list, so after the frame at interpolatedTime 1 it holds the destination
    // angles again; calcDegrees must have created the list first.
    mSectionDegrees.clear();
    for (float f : degreeArray) {
      mSectionDegrees.add(f);
    }
    invalidate();
  }

  public float[] getDestinationDegree() {
    int size = mSectionDegrees.size();
    float[] degreeArray = new float[size];
    // Copies the angles into a new array, so animation frames that rewrite mSectionDegrees don't
    // change the destination the animation reads.
    for (int i = 0; i < mSectionDegrees.size(); i++) {
      degreeArray[i] = mSectionDegrees.get(i);
    }
    return degreeArray;
  }

  public void updatePercentagesWithAnimation(float nonWorkingPercentage,
      float overtimePercentage, float scheduleOffPercentage, float simultaneousPercentage,
      float unscheduledPercentage, float workingPercentage, float unknownPercentage)
      throws IllegalArgumentException {
    // Saves the current first five angles; with fewer than five sections, get(4) throws
    // IndexOutOfBoundsException.
    mSectionPreviousDegrees = new ArrayList<Float>();
    mSectionPreviousDegrees.add(mSectionDegrees.get(0));
    mSectionPreviousDegrees.add(mSectionDegrees.get(1));
    mSectionPreviousDegrees.add(mSectionDegrees.get(2));
    mSectionPreviousDegrees.add(mSectionDegrees.get(3));
    mSectionPreviousDegrees.add(mSectionDegrees.get(4));
    UpdatePieAnimation anim = new UpdatePieAnimation(this);
    anim.setInterpolator(new DecelerateInterpolator());
    anim.setDuration(PIE_CHART_ANIMATION_DURATION_IN_MILLISECONDS);
    this.startAnimation(anim);
  }



  public float[] getOldDegrees() {
    float[] degreeArray = new float[mSectionPreviousDegrees.size()];
    for (int i = 0; i < degreeArray.length; i++) {
      degreeArray[i] = mSectionPreviousDegrees.get(i);
    }
    return degreeArray;
  }

  @Override
  protected void onSizeChanged(int width, int height, int oldw, int oldh) {
    super.onSizeChanged(width, height, oldw, oldh);
    if (width > height) {
      // Centered square with the shorter side: a 100x200 view gets (0, 50, 100, 150).
      mRectF.set((width / 2) - (height / 2), 0, (width / 2) + (height / 2), height);
    } else {
      mRectF.set(0, (height / 2) - (width / 2), width, (height / 2) + (width / 2));
    }

  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // clear drawing
    canvas.drawColor(Color.TRANSPARENT);

    // draw the background circle
    Drawable d = getResources().getDrawable(R.drawable.white_filled_circle_shape);
    // Drawn first across the whole square, so it sits behind the pie; the second copy below is
    // inset by mInnerCirclePadding and drawn over the pie.
    d.setBounds((int) (mRectF.left), (int) (mRectF.top), (int) (mRectF.right),
        (int) (mRectF.bottom));
    d.draw(canvas);

    // draw pie
    drawPie(canvas);

    // draw a circle in the middle
    d = getResources().getDrawable(R.drawable.white_filled_circle_shape);
    d.setBounds((int) (mRectF.left + mInnerCirclePadding), (int) (mRectF.top + mInnerCirclePadding),
        (int) (mRectF.right - mInnerCirclePadding), (int) (mRectF.bottom - mInnerCirclePadding));
    d.draw(canvas);
  }

  private void drawPie(Canvas canvas) {
    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    // preparing the bounded box for drawing
    RectF newRect =
        new RectF(mRectF.left + PIE_PADDING_FOR_THE_BOUNDED_BOX, mRectF.top
            + PIE_PADDING_FOR_THE_BOUNDED_BOX, mRectF.right - PIE_PADDING_FOR_THE_BOUNDED_BOX,
            mRectF.bottom - PIE_PADDING_FOR_THE_BOUNDED_BOX);

    // Returns before any arc is drawn when no angles have been set yet.
    if (mSectionDegrees == null || mSectionDegrees.size() == 0) {
      ZLogger.w(LOG_TAG, "drawPie noting to draw");
      return;
    }

    float startAngel = 0;
    for (int i = 0; i < mSectionDegrees.size(); i++) {
      // If mPeeFullData has fewer entries than mSectionDegrees, get(i) throws, and the catch drops
      // that section without a trace.
      try {
        // A section with no data or a null color draws nothing and does not advance startAngel, so
        // the next colored section starts where the last drawn one ended.
        if ((mPeeFullData != null) && (mPeeFullData.get(i).getColor() != null)) {
          mPaint.setColor(Color.parseColor(mPeeFullData.get(i).getColor()));
          canvas.drawArc(newRect, startAngel + START_ANGLE, mSectionDegrees.get(i), true, mPaint);
          startAngel += mSectionDegrees.get(i);
        }
      } catch (IndexOutOfBoundsException e) {
      }
    }
  }
}
