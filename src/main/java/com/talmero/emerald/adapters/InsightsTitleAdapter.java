/*
 * Shows insight categories as collapsible headers, each holding a nested RecyclerView of its
 * questions backed by an InsightsItemAdapter. Opening a header clears the open flag of every
 * category and then rebinds the list, so at most one stays open. With only one category it is
 * always open and has no arrow. Every time a header expands, a new child adapter is built from the
 * current dates and selection flag. For a favorite category, a swipe-to-delete helper is also
 * attached; a swipe removes the item, reports it to the listener and rebuilds the child adapter.
 * setCategoryInsights and setSelectedMode rebind all headers, while setTimeInterval only affects
 * child adapters built afterward.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.OnViewAnswerClick;
import com.talmero.emerald.server.responses.resultInsightsResponse.CategoryInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.SwipeToDeleteHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InsightsTitleAdapter extends RecyclerView.Adapter<InsightsTitleAdapter.ViewHolder> {

    private List<CategoryInsights> mCategoryInsights;
    private Context mContext;
    private Calendar mStartDate, mEndDate;

    private final OnViewAnswerClick mListener;
    /**
     * Copied into each child adapter when it is built. setSelectedMode rebinds the list so that
     * open categories rebuild their child with the new value.
     */
    private boolean mIsSelectedMode;

    public InsightsTitleAdapter(Context context, List<CategoryInsights> categoryInsights,
                                Calendar startDate, Calendar endDate, OnViewAnswerClick listener) {
        mContext = context;
        mCategoryInsights = categoryInsights;
        // A null list becomes empty, so the adapter starts with zero headers.
        if (mCategoryInsights == null) {
            mCategoryInsights = new ArrayList<>();
        }
        mStartDate = startDate;
        mEndDate = endDate;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.insights_title_item, parent, false);
        // Return a new holder instance
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.updateItem(mCategoryInsights.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategoryInsights.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RecyclerView mRecycler;
        RelativeLayout mTitleContainer;
        private TextView mTitle;
        private ImageView mArrow;
        private CategoryInsights mCategoryInsight;

        private InsightsItemAdapter insightsItemAdapter;
        private ItemTouchHelper mItemTouchHelper;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleContainer = itemView.findViewById(R.id.ITI_title_container);
            mTitleContainer.setOnClickListener(this);
            mTitle = itemView.findViewById(R.id.ITI_title);
            mArrow = itemView.findViewById(R.id.ITI_arrow);
            mRecycler = itemView.findViewById(R.id.ITI_recycler);

        }

        private void updateItem(CategoryInsights categoryInsight) {
            mCategoryInsight = categoryInsight;
            // Uses getLName when LanguageHelper.defaultIsHebrew() is true and getEName otherwise.
            String categoryName = LanguageHelper.defaultIsHebrew() ?
                    mCategoryInsight.getLName() : mCategoryInsight.getEName();
            mTitle.setText(categoryName);

            // A single category is forced open and its arrow is hidden, so it cannot be collapsed.
            if (mCategoryInsights.size() == 1) {
                mArrow.setVisibility(View.GONE);
                expendAndCollapse(true);
            } else {
                mArrow.setVisibility(View.VISIBLE);
                expendAndCollapse(categoryInsight.isOpen());
            }

        }

        @Override
        public void onClick(View v) {
            // The new state is read before the loop clears every flag. Example: tapping the open
            // header gives false, so everything closes. Tapping a closed one clears all flags and
            // then opens only this one. The full rebind then collapses the other headers on
            // screen.
            boolean isOpen = !mCategoryInsight.isOpen();
            for (CategoryInsights item : mCategoryInsights) {
                item.setIsOpen(false);
            }
            expendAndCollapse(isOpen);
            notifyDataSetChanged();
        }

        /**
         * Writes the open flag back to the category, so later binds restore the same state. Each
         * expand builds a fresh child adapter. In selection mode, the listener learns whether the
         * opened category is the favorites one.
         */
        private void expendAndCollapse(boolean isOpen) {
            if (isOpen) {
                mCategoryInsight.setIsOpen(true);
                mRecycler.setVisibility(View.VISIBLE);
                mArrow.setRotation(90);
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_Separation_color));
                mTitle.setTextColor(mContext.getResources().getColor(R.color.tabNotificationColor));
                if (mIsSelectedMode) {
                    mListener.changeSelectedMode(mCategoryInsight.isFavorite());
                }
                initInsightsItemsAdapter();
            } else {
                mCategoryInsight.setIsOpen(false);
                mRecycler.setVisibility(View.GONE);
                mArrow.setRotation(0);
                mTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }

        private void initInsightsItemsAdapter() {

            SwipeToDeleteHelper.OnItemSwipe mOnItemSwipe;

            insightsItemAdapter = new InsightsItemAdapter(mContext, mCategoryInsight,
                    mCategoryInsight.getInsights(), mCategoryInsight.isFavorite(), mStartDate, mEndDate,
                    mIsSelectedMode, mListener);

            mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            mRecycler.setAdapter(insightsItemAdapter);

            // The previous helper is detached first, so a recycled holder or a rebuild after a
            // swipe never has two helpers on one list. Non-favorite categories end up with none.
            if (mItemTouchHelper != null) {
                mItemTouchHelper.attachToRecyclerView(null);
                mItemTouchHelper = null;
            }

            if (mCategoryInsight.isFavorite()) {
                mOnItemSwipe = new SwipeToDeleteHelper.OnItemSwipe() {
                    @Override
                    public void onItemSwipe(int position, RecyclerView.ViewHolder viewHolder, int direction) {
                        // The item is read before swipeItem removes it. The last argument is true
                        // when this removal emptied the category. The rebuild is needed because
                        // swipeItem does not notify the list.
                        InsightsItem item = insightsItemAdapter.getInsightsItems().get(position);
                        insightsItemAdapter.swipeItem(position);
                        mListener.onAddToFavoritesClick(item.getID(), false,
                                insightsItemAdapter.getInsightsItems().size() == 0);
                        initInsightsItemsAdapter();
                    }
                };
                mItemTouchHelper = new ItemTouchHelper(new SwipeToDeleteHelper(mContext, mOnItemSwipe));
                mItemTouchHelper.attachToRecyclerView(mRecycler);
            }

        }

    }

    public void setCategoryInsights(List<CategoryInsights> categoryInsights) {
        mCategoryInsights = categoryInsights;
        notifyDataSetChanged();
    }

    /**
     * No rebind happens here; the new dates reach only child adapters built on later binds.
     */
    public void setTimeInterval(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
    }

    public void setSelectedMode(boolean isSelectedMode) {
        mIsSelectedMode = isSelectedMode;
        notifyDataSetChanged();
    }

}
