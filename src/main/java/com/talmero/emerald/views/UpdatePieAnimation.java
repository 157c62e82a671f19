package com.talmero.emerald.views;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates the sections of a {@link PieChartView} from their previous degrees to their
 * destination degrees
 */
public class UpdatePieAnimation extends Animation {

	private PieChartView circle;
	private float[] oldAngles, newAngles, currentAngles;

	public UpdatePieAnimation(PieChartView circle) {
		oldAngles = circle.getOldDegrees();
		newAngles = circle.getDestinationDegree();
		currentAngles = new float[Math.min(oldAngles.length, newAngles.length)];
		this.circle = circle;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		for (int i = 0; i < currentAngles.length; i++) {
			// Each section moves in a straight line from its old to its new size.
			currentAngles[i] = oldAngles[i] + (newAngles[i] - oldAngles[i]) * interpolatedTime;
		}

		circle.setNewDegrees(currentAngles);
		circle.invalidate();
	}
}
