/*
 * Text views that switch to the bold style of whatever typeface they already have, once in every
 * constructor.
 */
package com.talmero.emerald.views.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the bold style of its current font family.
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
        init();
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // getTypeface() is read after super has applied the layout attributes, so bold builds on
        // the font family chosen there.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
