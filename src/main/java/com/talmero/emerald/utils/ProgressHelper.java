/*
 * Passes start and stop calls through to the AnimationDrawable held in its field.
 */
package com.talmero.emerald.utils;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class ProgressHelper {
    private AnimationDrawable frameAnimation;

    public ProgressHelper(ImageView view) {
    }

    public void start() {
        frameAnimation.start();
    }

    public void stop() {
        frameAnimation.stop();
    }
}
