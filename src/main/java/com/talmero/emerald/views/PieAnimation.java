/*
 * Grows each pie section from zero to its destination angle by scaling the angles the view held
 * when the animation was built and pushing them back into the view on every frame.
 */
package com.talmero.emerald.views;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates the sections of a {@link PieChartView} growing to their destination degrees
 */
public class PieAnimation extends Animation {
	@SuppressWarnings("unused")
	private static final String LOG_TAG = PieAnimation.class.getSimpleName();

	private PieChartView circle;
	private float[] oldAngles, newAngles;

	public PieAnimation(PieChartView circle) {
		newAngles = circle.getDestinationDegree();
		oldAngles = new float[newAngles.length];
		this.circle = circle;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		for (int i = 0; i < oldAngles.length; i++) {
			// At interpolatedTime 0.5 a 180 degree destination is drawn as 90.
			oldAngles[i] = newAngles[i] * interpolatedTime;
		}

		circle.setNewDegrees(oldAngles);
		circle.requestLayout();
	}
}
