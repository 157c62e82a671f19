// Plain stand-in for fgelv's FloatingGroupExpandableListView (the served 0.1.2 lacks
// loadDataToStickyHeader and getWrapperExpandableListAdapter), written from this app's calls: an
// ExpandableListView that, while an expanded group's rows scroll under the top edge, draws that
// group's header floating there. The header comes from the adapter's getGroupView and is then
// filled through loadDataToStickyHeader. A tap on it works as a tap on the group (or on the
// clickable view tapped inside it).
package com.diegocarloslima.fgelv.lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

public class FloatingGroupExpandableListView extends ExpandableListView {
    private WrapperExpandableListAdapter mAdapter;
    private View mFloatingGroupView;
    private int mFloatingGroupPosition = -1;
    private boolean mFloatingGroupExpanded;
    private boolean mFloatingGroupDirty;
    private int mFloatingGroupTop;
    private boolean mFloatingGroupTouched;
    private float mDownX, mDownY;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mFloatingGroupDirty = true;
        }

        @Override
        public void onInvalidated() {
            mFloatingGroupDirty = true;
        }
    };

    public FloatingGroupExpandableListView(Context context) {
        super(context);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(WrapperExpandableListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
            mAdapter.mListView = null;
        }
        mAdapter = adapter;
        mFloatingGroupView = null;
        mFloatingGroupPosition = -1;
        if (adapter != null) {
            adapter.mListView = this;
            adapter.registerDataSetObserver(mDataObserver);
        }
        super.setAdapter(adapter);
    }

    public WrapperExpandableListAdapter getWrapperExpandableListAdapter() {
        return mAdapter;
    }

    /**
     * Called each time the floating header is (re)built for a group, after the adapter's
     * getGroupView; subclasses fill the header's views here.
     */
    public void loadDataToStickyHeader(View stickyHeaderView, int groupPosition) {
    }

    /**
     * The group whose header floats: the group of the first visible row, when that group is
     * expanded and its own header row is not fully in view. -1 when none floats.
     */
    private int findFloatingGroup() {
        if (mAdapter == null || getChildCount() == 0) return -1;
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int type = getPackedPositionType(packed);
        int group = getPackedPositionGroup(packed);
        if (type == PACKED_POSITION_TYPE_NULL || group < 0 || !mAdapter.isGroupExpanded(group)) return -1;
        if (type == PACKED_POSITION_TYPE_GROUP && getChildAt(0).getTop() >= getPaddingTop()) return -1;
        return group;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int group = findFloatingGroup();
        if (group < 0) {
            mFloatingGroupPosition = -1;
            return;
        }
        boolean expanded = mAdapter.isGroupExpanded(group);
        if (mFloatingGroupView == null || group != mFloatingGroupPosition || expanded != mFloatingGroupExpanded || mFloatingGroupDirty) {
            mFloatingGroupView = mAdapter.getGroupView(group, expanded, mFloatingGroupView, this);
            loadDataToStickyHeader(mFloatingGroupView, group);
            mFloatingGroupPosition = group;
            mFloatingGroupExpanded = expanded;
            mFloatingGroupDirty = false;
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            ViewGroup.LayoutParams params = mFloatingGroupView.getLayoutParams();
            int heightSpec = params != null && params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mFloatingGroupView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            mFloatingGroupView.layout(0, 0, width, mFloatingGroupView.getMeasuredHeight());
        }
        // The next group's header pushes the floating one up as it reaches it.
        int height = mFloatingGroupView.getHeight();
        mFloatingGroupTop = getPaddingTop();
        if (group + 1 < mAdapter.getGroupCount()) {
            int nextGroupRow = getFlatListPosition(getPackedPositionForGroup(group + 1)) - getFirstVisiblePosition();
            if (nextGroupRow >= 0 && nextGroupRow < getChildCount()) {
                mFloatingGroupTop = Math.min(mFloatingGroupTop, getChildAt(nextGroupRow).getTop() - height);
            }
        }
        int saved = canvas.save();
        canvas.translate(getPaddingLeft(), mFloatingGroupTop);
        canvas.clipRect(0, 0, mFloatingGroupView.getWidth(), height);
        mFloatingGroupView.draw(canvas);
        canvas.restoreToCount(saved);
    }

    private boolean isOnFloatingGroup(float x, float y) {
        return mFloatingGroupPosition >= 0 && mFloatingGroupView != null
                && y >= mFloatingGroupTop && y < mFloatingGroupTop + mFloatingGroupView.getHeight()
                && x >= getPaddingLeft() && x < getPaddingLeft() + mFloatingGroupView.getWidth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mFloatingGroupTouched = isOnFloatingGroup(ev.getX(), ev.getY());
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mFloatingGroupTouched = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mFloatingGroupTouched && isOnFloatingGroup(ev.getX(), ev.getY())) {
                    mFloatingGroupTouched = false;
                    // The rows under the header must not take this tap as well.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    clickFloatingGroup(ev.getX() - getPaddingLeft(), ev.getY() - mFloatingGroupTop);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void clickFloatingGroup(float x, float y) {
        View clicked = findClickableChild(mFloatingGroupView, x, y);
        if (clicked != null) {
            clicked.performClick();
            return;
        }
        int group = mFloatingGroupPosition;
        int flatPosition = getFlatListPosition(getPackedPositionForGroup(group));
        performItemClick(mFloatingGroupView, flatPosition, mAdapter.getGroupId(group));
        invalidate();
    }

    /** The deepest clickable view under (x, y), in the coordinates of view; null when none. */
    private static View findClickableChild(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                    View found = findClickableChild(child, x - child.getLeft(), y - child.getTop());
                    if (found != null) return found;
                }
            }
        }
        return view.isClickable() && view.hasOnClickListeners() ? view : null;
    }
}
