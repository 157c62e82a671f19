/*
 * Draws a list of [percent, color] pairs either as a ring of pie slices or as a row of colored
 * bars with each percent printed on its bar. The constructors fill mPercentColors, and onDraw
 * picks the style from isRound and walks the pairs in order, each slice or bar starting where the
 * previous one ended.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PercentView extends View {
	/**
	 * Indexes into each pair of mPercentColors: element 0 is the percent and element 1 is the
	 * color.
	 */
	private final static int PERCENT = 0, COLOR = 1;
	private static final int COLOR_FILLED_PART = 30;
	private static final int FONT = 20;
	private static final int TOP = 30;

	private boolean isRound;
	/**
	 * Default pairs used by the XML constructor; they add up to 75 percent, so a quarter of the
	 * circle or width is left unpainted.
	 */
	private int[][] mPercentColors = { { 5, Color.BLACK }, { 20, Color.RED }, { 20, Color.BLUE },
			{ 10, Color.GREEN }, { 20, Color.YELLOW } };

	private Paint mPaint;

	public PercentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();

		isRound = false;
	}

	public PercentView(Context context, boolean isRound, int[][] percentColors) {
		super(context);
		mPaint = new Paint();

		this.isRound = isRound;
		mPercentColors = percentColors;
	}

	public PercentView(Context context, boolean isRound, int... colors) {
		this(context, isRound, getPercentColors(colors));
	}

	/**
	 * Returns the input {@code int[]} as an {@code int[][]}. For example,
	 * 
	 * <pre>
	 * [0, 30, 0, 40, 1, 20, 1, 60] == [[0, 30], [0, 40], [1, 20], [1, 60]]
	 * </pre>
	 */
	private static int[][] getPercentColors(int[] colors) {
		// Integer halving drops a trailing unpaired value, so five inputs give two pairs.
		int[][] array = new int[colors.length / 2][2];

		for (int i = 0; i < array.length; i++) {
			array[i][PERCENT] = colors[i * 2];
			array[i][COLOR] = colors[i * 2 + 1];
		}

		return array;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = this.getWidth(), height = this.getHeight();

		if (isRound) {
			drawInRoundStyle(canvas, width / 2, height / 2);
		} else {
			drawInRectangleStyle(canvas, width, height);
		}
	}

	private void drawInRoundStyle(Canvas canvas, int viewCenterWidth, int viewCenterHeight) {
		mPaint.setStyle(Paint.Style.FILL);

		float startAngle = 0;
		// The radius is the smaller half-dimension, so a 300x200 view gets a radius of 100 and the
		// pie fits inside.
		int radius = Math.min(viewCenterWidth, viewCenterHeight);
		for (int[] percentColor : mPercentColors) {
			// A percent becomes a share of 360 degrees, so 20 gives a 72 degree slice.
			float sweepAngle = (float) percentColor[PERCENT] / 100 * 360;

			mPaint.setColor(percentColor[COLOR]);
			canvas.drawArc(new RectF(viewCenterWidth - radius, viewCenterHeight - radius,
					viewCenterWidth + radius, viewCenterHeight + radius), startAngle, sweepAngle,
					true, mPaint);

			startAngle += sweepAngle;
		}

		// draw an internal white circle
		mPaint.setColor(Color.WHITE);
		float circleRadiusAsPercent = .7f;
		// A circle at 70 percent of the radius is painted over the slices, so only an outer ring
		// of them stays visible.
		canvas.drawCircle(viewCenterWidth, viewCenterHeight, radius * circleRadiusAsPercent, mPaint);
	}

	private void drawInRectangleStyle(Canvas canvas, int viewWidth, int viewHeight) {
		int startX = 0;
		for (int[] percentColor : mPercentColors) {
			// Integer math truncates each bar, so 20 percent of 333 pixels gives 66.
			int percentOfWidth = percentColor[PERCENT] * viewWidth / 100;
			int endX = startX + percentOfWidth;

			mPaint.setColor(percentColor[COLOR]);

			int top = viewHeight * TOP / 100;
			canvas.drawRect(startX, top, endX, viewHeight, mPaint);
			// Extends the bar's color FONT pixels above the bar as a label background,
			// digits*FONT*3/5 wide, so "20" gets 24 pixels.
			canvas.drawRect(startX, top - FONT, startX + (String.valueOf(percentColor[PERCENT]).length() * FONT * 3 / 5), viewHeight, mPaint);

			// The text is white, or black on a white segment, so the label differs from its
			// background.
			mPaint.setColor(percentColor[COLOR] != Color.WHITE ? Color.WHITE : Color.BLACK);
			mPaint.setTextSize(FONT);
			canvas.drawText(percentColor[PERCENT] + "", startX, top, mPaint);

			startX += percentOfWidth;
		}
	}
}
