/*
 * Draws a ring chart. The setPercentages overloads turn values into section angles in
 * mSectionDegrees and correct them so they fill 360 degrees, and onDraw draws the sections
 * clockwise from 12 o'clock with a drawable over the center. Section colors come from
 * initLineColor by index, so it must be called with at least as many entries as there are sections
 * before the view draws. The six-argument setPercentages always yields six sections. onSizeChanged
 * keeps the drawing area a centered square.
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

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.shiftData.EventDistribution;
import com.dordatec.logrecorder.ZLogger;

import java.util.ArrayList;

public class PieChartShiftView extends View {

	private static final String LOG_TAG = PieChartShiftView.class.getSimpleName();
	private static final float FULL_CIRCLE_DEGREE = 360;
	private static final float ONE_HUNDRED_PERCENT = 100;
	private static final int START_ANGLE = -90;
	private RectF mRectF = new RectF();
	private Paint mPaint = new Paint();
	private ArrayList<Float> mSectionDegrees;
	private ArrayList<String> mLineColor;

	// bounded box padding for the pie view
	private static final int PIE_PADDING_FOR_THE_BOUNDED_BOX = 4;
	/**
	 * Inset of the center drawable from the square; it stays 0 when the one-argument constructor
	 * skips init.
	 */
	private float mInnerCirclePadding;

	public PieChartShiftView(Context context) {
		super(context);
	}

	public PieChartShiftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public PieChartShiftView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	public PieChartShiftView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs, defStyleAttr);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		// Set up the default paint
		mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		final Resources res = context.getResources();

		// Load styled attributes.
		final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PieChartStyle,
				defStyle, 0);
		if (a != null) {
			// Reads attribute 0 of PieChartStyle and falls back to the dimension resource when it
			// is absent.
			mInnerCirclePadding = a.getDimension(0,
					res.getDimension(R.dimen.multi_site_adapter_item_inner_circle_padding));

			a.recycle();
		}

	}

	/**
	 * Resets the paint and rebuilds the colors. Null colors keep their index, and drawPie reads the
	 * colors by section index and leaves sections with a null color undrawn.
	 */
	public void initLineColor(ArrayList<EventDistribution> lineColor) {

		mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		// A fresh list on each call, so colors from an earlier call never carry over into a new
		// chart.
		mLineColor = new ArrayList<String>();

		if (lineColor != null) {
			for (int i = 0; i < lineColor.size(); i++) {
				if (lineColor.get(i).getColor() != null) {
					mLineColor.add(lineColor.get(i).getColor());
				} else {
					mLineColor.add(null);
				}
			}
		}
	}

	public void setPercentages(float nonWorkingPercentage, float overtimePercentage,
			float scheduleOffPercentage, float simultaneousPercentage,
			float unscheduledPercentage, float workingPercentage) {
		calcDegrees(nonWorkingPercentage, overtimePercentage, scheduleOffPercentage,
				simultaneousPercentage, unscheduledPercentage, workingPercentage);
		invalidate(); // draw path
	}

	public void setPercentages(ArrayList<EventDistribution> eventDistribution) {
		calcDegrees(eventDistribution);
		invalidate(); // draw path
	}

	/**
	 * Divides each section by the total and scales it by 360; 200 out of a 400
	 * total becomes 180.
	 */
	private void removeMoreDegreesByPrecent(float totalPrecent) {
		float normalPartOfMoreDegrees;
		for (int i = 0; i < mSectionDegrees.size(); i++) {
			normalPartOfMoreDegrees = mSectionDegrees.get(i) / totalPrecent * FULL_CIRCLE_DEGREE;
			mSectionDegrees.set(i, normalPartOfMoreDegrees);
		}
	}

	/**
	 * When the sections don't sum up to 360 degrees, we find the highest one
	 * and add the missing portion to it
	 * 
	 * @param missingDegrees
	 */
	private void addMissingDegreesToHighestOne(float missingDegrees) {
		int index = 0;
		// Starts from the first section and moves only on a strictly larger value, so on ties the
		// earliest maximum gets the missing degrees; sections 100 and 200 get 60 added to the 200.
		// The list must be non-empty, which both callers ensure.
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

	private void calcDegrees(ArrayList<EventDistribution> eventDistribution) {

		mSectionDegrees = new ArrayList<Float>();
		for (EventDistribution percentage : eventDistribution) {
			// The relative percentage is multiplied by 360 with no division by 100, so 0.25
			// becomes 90 degrees.
			mSectionDegrees.add(percentage.getRelativePercentage().floatValue() * FULL_CIRCLE_DEGREE);
		}
		// An empty distribution leaves mSectionDegrees empty, and returning here keeps
		// addMissingDegreesToHighestOne from reading index 0 of an empty list.
		if (mSectionDegrees == null || mSectionDegrees.size() == 0) {
			ZLogger.w(LOG_TAG, "drawPie noting to draw");
			return;
		}
		float sumOfDegress = 0;
		for (Float degree : mSectionDegrees) {
			sumOfDegress += degree;
		}

		// The sum is computed once, so at most one of the two corrections applies, and a sum of
		// exactly 360 is left unchanged.
		if (sumOfDegress < FULL_CIRCLE_DEGREE) {
			addMissingDegreesToHighestOne(FULL_CIRCLE_DEGREE - sumOfDegress);
		}
		if (sumOfDegress > FULL_CIRCLE_DEGREE) {
			removeMoreDegreesByPrecent(sumOfDegress);
		}
	}

	private void calcDegrees(float nonWorkingPercentage, float overtimePercentage,
			float scheduleOffPercentage, float simultaneousPercentage, float unscheduledPercentage,
			float workingPercentage) {
		mSectionDegrees = new ArrayList<Float>();
		// These inputs use a 0-100 scale, so 25 percent becomes 90 degrees. The order of the six
		// adds fixes each section's index and therefore which mLineColor entry colors it.
		mSectionDegrees.add(nonWorkingPercentage / ONE_HUNDRED_PERCENT * FULL_CIRCLE_DEGREE);
		mSectionDegrees.add(overtimePercentage / ONE_HUNDRED_PERCENT * FULL_CIRCLE_DEGREE);
		mSectionDegrees.add(scheduleOffPercentage / ONE_HUNDRED_PERCENT * FULL_CIRCLE_DEGREE);
		mSectionDegrees.add(simultaneousPercentage / ONE_HUNDRED_PERCENT * FULL_CIRCLE_DEGREE);
		mSectionDegrees.add(unscheduledPercentage / ONE_HUNDRED_PERCENT * FULL_CIRCLE_DEGREE);
		mSectionDegrees.add(workingPercentage / ONE_HUNDRED_PERCENT * FULL_CIRCLE_DEGREE);

		float sumOfDegress = 0;
		for (Float degree : mSectionDegrees) {
			sumOfDegress += degree;
		}

		if (sumOfDegress < FULL_CIRCLE_DEGREE) {
			addMissingDegreesToHighestOne(FULL_CIRCLE_DEGREE - sumOfDegress);
		}
		if (sumOfDegress > FULL_CIRCLE_DEGREE) {
			removeMoreDegreesByPrecent(sumOfDegress);
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		super.onSizeChanged(width, height, oldw, oldh);
		if (width > height) {
			// Centers a square whose side is the shorter dimension: a 200x100 view gets (50, 0,
			// 150, 100).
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

		// draw pie
		drawPie(canvas);

		// draw a circle in the middle
		Drawable d = getResources().getDrawable(R.drawable.white_filled_circle_shape);
		// Inset by mInnerCirclePadding and drawn after the pie, so it is painted over the pie's
		// middle.
		d.setBounds((int) (mRectF.left + mInnerCirclePadding),
				(int) (mRectF.top + mInnerCirclePadding), (int) (mRectF.right - mInnerCirclePadding),
				(int) (mRectF.bottom - mInnerCirclePadding));
		d.draw(canvas);
	}

	private void drawPie(Canvas canvas) {
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		// preparing the bounded box for drawing
		RectF newRect = new RectF(mRectF.left + PIE_PADDING_FOR_THE_BOUNDED_BOX, mRectF.top
				+ PIE_PADDING_FOR_THE_BOUNDED_BOX, mRectF.right - PIE_PADDING_FOR_THE_BOUNDED_BOX,
				mRectF.bottom - PIE_PADDING_FOR_THE_BOUNDED_BOX);

		// Checked after the rectangle is built: the list is null before any setPercentages call
		// and empty after an empty distribution.
		if (mSectionDegrees == null || mSectionDegrees.size() == 0) {
			ZLogger.w(LOG_TAG, "drawPie noting to draw");
			return;
		}

		float startAngel = 0;
		// subtracting 90 degrees so we will start at 12 o'clock
		float addAnotherQuarterAngle = START_ANGLE;

		// drawing the pie color and angle
		for (int i = 0; i < mSectionDegrees.size(); i++) {
			// A null color skips the arc, but startAngel still advances below, so that section
			// shows as a gap. parseColor expects a color string such as "#RRGGBB".
			if (mLineColor.get(i) != null) {
				mPaint.setColor(Color.parseColor(mLineColor.get(i)));
				canvas.drawArc(newRect, startAngel + addAnotherQuarterAngle,
						mSectionDegrees.get(i), true, mPaint);
			}
			startAngel += mSectionDegrees.get(i);
		}
	}
}
