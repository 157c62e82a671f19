package com.talmero.emerald.utils;

import android.view.View;

public class ViewUtil {

    private static final long DOUBLE_CLICK_RESTRICTION_MILLIS = 1000;

    /**
     * Disables the clicked view for a second, so a double tap acts once.
     */
    public static void restrictDoubleClick(final View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, DOUBLE_CLICK_RESTRICTION_MILLIS);
    }
}
