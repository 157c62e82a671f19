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
		currentAngles = new float[newAngles.length];
		this.circle = circle;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		for (int i = 0; i < currentAngles.length; i++) {
			// Each section moves in a straight line from its old to its new size.
			float oldAngle = i < oldAngles.length ? oldAngles[i] : 0f;
			currentAngles[i] = oldAngle + (newAngles[i] - oldAngle) * interpolatedTime;
		}

		circle.setNewDegrees(currentAngles);
		circle.invalidate();
	}
}
