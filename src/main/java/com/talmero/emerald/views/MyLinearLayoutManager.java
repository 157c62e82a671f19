package com.talmero.emerald.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link LinearLayoutManager} that reports 1. the available height of the list and 2. the height of an item
 * <p>
 * Registers results with a {@link OnMeasuredListener}
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    /**
     * The listener interested in hearing the measuring results
     */
    private OnMeasuredListener mOnMeasuredListener;

    /**
     * Width and height from the first measure pass that gives a non-zero size; later passes never
     * change them.
     */
    private int mWidthSize;
    private int mHeightSize;
    /**
     * Determined from the first item at the first layout with children,
     * used as an approximation of every item's height
     */
    private int mChildHeightSize;

    /**
     * Leaves the measuring listener unset; only registerToMeasureEventListener sets it.
     */
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        /**
         * Let the super lay out the children before anything else
         */
        super.onLayoutChildren(recycler, state);

        /**
         * In case we haven't extracted the height of an item yet,
         * we take the first child view and measure it
         */
        if (mChildHeightSize == 0 && getChildCount() > 0) {
            // Gets the view for adapter position 0, which stands in for every item's height.
            View view = recycler.getViewForPosition(0);

            if (mChildHeightSize == 0) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Measured against the size saved in onMeasure, so this only gives a useful height
                // if onMeasure ran first with a non-zero size.
                view.measure(
                        /**
                         * The available width and height is already given from {@link #onMeasure(RecyclerView.Recycler, RecyclerView.State, int, int)}.
                         * @see OnMeasuredListener#onMeasured(int, int)
                         */
                        ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(mWidthSize, View.MeasureSpec.EXACTLY),
                                getPaddingLeft() + getPaddingRight(), lp.width),
                        ViewGroup.getChildMeasureSpec(mHeightSize,
                                getPaddingTop() + getPaddingBottom(), lp.height));

                /**
                 * Set the height of the child view we have just measured
                 */
                mChildHeightSize = view.getMeasuredHeight();
            }

            /**
             * Notify the listener on the sizes
             */
            OnMeasuredListener mOnMeasuredListener = this.mOnMeasuredListener;
            // The listener fires only on layouts that start with no stored child height. Once a
            // non-zero height is kept it never fires again, so register before the first layout
            // that has children.
            if (mOnMeasuredListener != null) {
                mOnMeasuredListener.onMeasured(mHeightSize, mChildHeightSize);
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);

        /**
         * Save the available dimensions to use it later on {@link #onLayoutChildren(RecyclerView.Recycler, RecyclerView.State)}
         */
        if (mHeightSize == 0) mHeightSize = View.MeasureSpec.getSize(heightSpec);
        // A zero size, as an unspecified spec can give, is not kept, so the next pass tries again.
        if (mWidthSize == 0) mWidthSize = View.MeasureSpec.getSize(widthSpec);
    }

    /**
     * Allows you to register to the measuring event of {@link MyLinearLayoutManager}
     */
    public void registerToMeasureEventListener(OnMeasuredListener onMeasuredListener) {
        // Replaces any earlier listener; null stops the notifications.
        mOnMeasuredListener = onMeasuredListener;
    }

    /**
     * The interface to implement in order to register to {@link MyLinearLayoutManager}.
     */
    public interface OnMeasuredListener {
        /**
         * Triggered after the layout of the children.
         *
         * @param heightSize the available height of the list
         * @param childHeightSize the height of a child (approximation)
         */
        void onMeasured(int heightSize, int childHeightSize);
    }
}
