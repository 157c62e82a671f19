/*
 * Text views that replace their typeface with the semibold font resource in every constructor, so
 * any typeface set from XML or a style gives way to it.
 */
package com.talmero.emerald.views.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.talmero.emerald.R;

/**
 * A TextView in the app's semibold font (R.font.proxima_nova_semibold).
 */
public class SemiBoldTextView extends AppCompatTextView {

    public SemiBoldTextView(Context context) {
        super(context);
        init(context);
    }

    public SemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SemiBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The whole typeface is replaced rather than restyled, so the result does not depend on
        // the font family the view had before.
        setTypeface(ResourcesCompat.getFont(context, R.font.proxima_nova_semibold));
    }
}
