/*
 * A ViewPager whose swiping can be switched off: while paging is disabled, the touch and intercept
 * handlers return false without passing the event to ViewPager, so the pager neither scrolls nor
 * takes events from its children. setPagingEnabled flips the flag at any time.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MachineViewPager extends ViewPager {
    /**
     * Paging can be disabled to prevent scrolling to another page
     */

    private boolean enabled;

    public MachineViewPager(Context context) {
        super(context);
    }

    public MachineViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.enabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.enabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // An IllegalStateException from ViewPager is printed, then ViewPager is asked once
            // more and its answer returned.
            return this.enabled && super.onInterceptTouchEvent(event);
        } catch (IllegalStateException exception) {
            // fall back to the default handling
            exception.printStackTrace();
            return super.onInterceptTouchEvent(event);
        }
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
