/*
 * Shows insight categories as an accordion: tapping a title opens that category and closes the
 * rest, and an open category shows its insights in a nested list. The chosen insight ids are kept
 * per site in a map loaded from PersistenceManager for the site selected at construction. Every
 * selection change in a nested list updates the one shared id list, puts it back in the map and
 * saves the whole map.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.resultInsightsResponse.CategoryInsights;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectInsightsForGridAdapter extends RecyclerView.Adapter<SelectInsightsForGridAdapter.ViewHolder> {

    private final List<CategoryInsights> mCategoryInsights;
    private final Context mContext;
    private final String mSiteId;
    private ArrayList<Integer> mSelectedInsights;
    private HashMap<String, ArrayList<Integer>> mSelectedInsightsMap;

    public SelectInsightsForGridAdapter(Context context, List<CategoryInsights> categoryInsights) {

        mContext = context;
        mCategoryInsights = categoryInsights;

        // The site id is read once, so a later site change does not affect this adapter. A site
        // with no entry gets a fresh empty list, which enters the map only on the first change.
        mSiteId = PersistenceManager.getInstance().getSelectedSiteId();
        mSelectedInsightsMap = PersistenceManager.getInstance().getSelectedInsightsForGrid();
        mSelectedInsights = mSelectedInsightsMap.get(mSiteId);

        if(mSelectedInsights == null){
            mSelectedInsights = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.insights_title_item, parent, false);
        return new ViewHolder(view);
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

        RelativeLayout mTitleContainer;
        RecyclerView mRecycler;
        private CategoryInsights mCategoryInsight;
        private TextView mTitle;
        private ImageView mArrow;

        public ViewHolder(View parent) {

            super(parent);

            mTitleContainer = itemView.findViewById(R.id.ITI_title_container);
            mTitleContainer.setOnClickListener(this);

            mTitle = itemView.findViewById(R.id.ITI_title);
            mArrow = itemView.findViewById(R.id.ITI_arrow);
            mRecycler = itemView.findViewById(R.id.ITI_recycler);

        }

        private void updateItem(CategoryInsights categoryInsights) {

            mCategoryInsight = categoryInsights;
            // The Hebrew default picks the L name; any other language uses the E name.
            mTitle.setText(LanguageHelper.defaultIsHebrew() ? mCategoryInsight.getLName() : mCategoryInsight.getEName());

            // A single category is always shown expanded
            if(mCategoryInsights.size() == 1){
                // The arrow is hidden because a lone category cannot be collapsed.
                mArrow.setVisibility(View.GONE);
                expendAndCollapse(true);
            }else{
                mArrow.setVisibility(View.VISIBLE);
                expendAndCollapse(categoryInsights.isOpen());
            }
        }

        @Override
        public void onClick(View view) {

            // The new state is worked out before the loop, because the loop clears this category's
            // flag too.
            boolean open = !mCategoryInsight.isOpen();

            for (CategoryInsights categoryInsights : mCategoryInsights) {

                categoryInsights.setIsOpen(false);
            }

            // Sets only this row's flag; the rebind then collapses every other row from its
            // cleared flag. For example, with A open, tapping B leaves only B open; tapping open A
            // again leaves all closed.
            expendAndCollapse(open);


            notifyDataSetChanged();
        }

        /**
         * Writes the open flag to the model as well as styling the row, so the state survives
         * rebinding.
         */
        private void expendAndCollapse(boolean expend) {

            if(expend){
                mCategoryInsight.setIsOpen(true);
                mRecycler.setVisibility(View.VISIBLE);
                mArrow.setRotation(90);
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_Separation_color));
                mTitle.setTextColor(mContext.getResources().getColor(R.color.tabNotificationColor));

               // A new nested adapter is built each time a row is bound open.
               initInsightsItemsAdapter();
            }else{
                mCategoryInsight.setIsOpen(false);
                mRecycler.setVisibility(View.GONE);
                mArrow.setRotation(0);
                mTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }

        private void initInsightsItemsAdapter() {

            // Every nested adapter gets the same selected-id list, so picks across categories
            // collect in one list for the site.
            SelectInsightsForGridItemAdapter selectInsightsForGridItemAdapter = new SelectInsightsForGridItemAdapter(mContext, mCategoryInsight, mSelectedInsights, new SelectInsightsForGridItemAdapter.InsightSelectListener() {
                @Override
                public void onInsightSelected(boolean isSelected, int insightId) {

                    if(isSelected){
                        // The contains check keeps each id at most once.
                        if(!mSelectedInsights.contains(insightId)){
                            mSelectedInsights.add(insightId);
                        }
                    }else{
                        // Boxing makes this remove(Object), which removes the id's value;
                        // remove(int) would remove by index, so id 3 would drop the fourth
                        // element.
                        mSelectedInsights.remove(Integer.valueOf(insightId));
                    }

                    // The whole map is saved on every toggle, not just this site's list.
                    mSelectedInsightsMap.put(mSiteId, mSelectedInsights);
                    PersistenceManager.getInstance().setSelectedInsightsForGrid(mSelectedInsightsMap);
                }
            });

            mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            mRecycler.setAdapter(selectInsightsForGridItemAdapter);
        }
    }
}
