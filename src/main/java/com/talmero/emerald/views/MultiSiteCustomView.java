/*
 * Hosts a horizontal list of sites beside a separate container for one focused item, both found in
 * a layout inflated into this view by init, which every constructor runs. setAdapter supplies both
 * the list items and the focused view from the same adapter, and focusedViewWasDeleted empties the
 * focused container.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.MultiSiteWithListFocusedItemAdapter;

public class MultiSiteCustomView extends FrameLayout {

    private static final String LOG_TAG = "MultiSiteCustomView";

    private RecyclerView mMultiSiteRecyclerView;
    private FrameLayout mFocusedItemContainer;

    private MultiSiteWithListFocusedItemAdapter mAdapter;

    public MultiSiteCustomView(Context context) {
        super(context);
        init();
    }

    public MultiSiteCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiSiteCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MultiSiteCustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.multi_sites_custom_view, this);
        mMultiSiteRecyclerView = findViewById(R.id.multi_site_recycler_view);
        mMultiSiteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Tells RecyclerView that item changes do not alter the list's own size, so it can skip
        // relayout of the list itself.
        mMultiSiteRecyclerView.setHasFixedSize(true);
        mMultiSiteRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mFocusedItemContainer = findViewById(R.id.view_site_item_container);
    }

    public void setAdapter(MultiSiteWithListFocusedItemAdapter adapter){
        mAdapter = adapter;
        // Cleared first so a new adapter's focused view replaces the old one instead of stacking
        // beside it.
        mFocusedItemContainer.removeAllViews();
        mFocusedItemContainer.addView(mAdapter.getBaseFocusedView());

        mMultiSiteRecyclerView.setAdapter(adapter);
    }

    public void focusedViewWasDeleted(){
        if (mFocusedItemContainer != null)
            mFocusedItemContainer.removeAllViews();
    }
}
