package com.talmero.emerald.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects any edit whose resulting field text is not an integer within the bounds, or a start of
 * one: a number with fewer digits than the lower bound may still be typed on.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }



    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Rebuilds the text as it would read after the edit. Text that is empty or not a
            // number fails to parse, so the edit is refused.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input) || String.valueOf(input).length() < String.valueOf(Math.min(min, max)).length())
                return null;
        } catch (NumberFormatException nfe) { }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // The bounds may be given in either order. For example, (10, 1) accepts the same values as
        // (1, 10).
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
