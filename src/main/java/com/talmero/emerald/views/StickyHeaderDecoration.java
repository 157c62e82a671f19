package com.talmero.emerald.views;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the section at the top of a list pinned over the list. The next section's
 * header pushes it up as it arrives. The pinned header's height is reported to the adapter, and a
 * tap on the pinned header is handed to it.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    private final StickyHeaderInterface mListener;
    private View mHeaderView;
    private int mHeaderLayout;
    private int mHeaderHeight = -1;
    /**
     * Bottom of the pinned header as last drawn, in list coordinates. 0 while nothing is pinned.
     */
    private int mHeaderBottom;
    private boolean mDownOnHeader;
    private float mDownX, mDownY;
    private int mTouchSlop = -1;
    private RecyclerView mRecyclerView;

    public StickyHeaderDecoration(StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (mRecyclerView != parent) {
            // The decoration also listens for taps on the list it is drawn on.
            if (mRecyclerView != null) {
                mRecyclerView.removeOnItemTouchListener(this);
            }
            mRecyclerView = parent;
            parent.addOnItemTouchListener(this);
            mTouchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        mHeaderBottom = 0;
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int headerPosition = mListener.getHeaderPositionForItem(topChildPosition);
        View header = getHeaderViewForItem(headerPosition, parent);
        fixLayoutSize(parent, header);
        if (header.getHeight() != mHeaderHeight) {
            mHeaderHeight = header.getHeight();
            mListener.setDepartmentViewHeight(mHeaderHeight);
        }

        // The first row below the pinned header's bottom edge. When it is the next header, the
        // pinned one is drawn shifted up by the overlap.
        View childInContact = getChildInContact(parent, header.getBottom(), headerPosition);
        if (childInContact != null && mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            float offset = childInContact.getTop() - header.getHeight();
            drawHeader(c, header, offset);
            mHeaderBottom = (int) (offset + header.getHeight());
        } else {
            drawHeader(c, header, 0);
            mHeaderBottom = header.getHeight();
        }
    }

    private View getHeaderViewForItem(int headerPosition, RecyclerView parent) {
        int layoutResId = mListener.getHeaderLayout(headerPosition);
        if (mHeaderView == null || mHeaderLayout != layoutResId) {
            mHeaderView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            mHeaderLayout = layoutResId;
        }
        mListener.bindHeaderData(mHeaderView, headerPosition);
        return mHeaderView;
    }

    private void drawHeader(Canvas c, View header, float offset) {
        c.save();
        c.translate(0, offset);
        header.draw(c);
        c.restore();
    }

    private View getChildInContact(RecyclerView parent, int contactPoint, int currentHeaderPosition) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                if (parent.getChildAdapterPosition(child) == currentHeaderPosition) {
                    return null;
                }
                return child;
            }
        }
        return null;
    }

    /**
     * The header is not part of the list's layout, so it is measured and laid out here at the
     * list's width and its own height.
     */
    private void fixLayoutSize(ViewGroup parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * A tap (down and up on the pinned header without moving past the touch slop) is taken from
     * the rows under the header and reported as a header click.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownOnHeader = e.getY() <= mHeaderBottom;
                mDownX = e.getX();
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                boolean isTap = mDownOnHeader && e.getY() <= mHeaderBottom
                        && Math.abs(e.getX() - mDownX) <= mTouchSlop
                        && Math.abs(e.getY() - mDownY) <= mTouchSlop;
                mDownOnHeader = false;
                if (isTap) {
                    mListener.onHeaderClicked();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownOnHeader = false;
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface StickyHeaderInterface {

        /**
         * Position of the header of the section that itemPosition belongs to.
         */
        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);

        void onHeaderClicked();

        void setDepartmentViewHeight(int height);
    }
}
