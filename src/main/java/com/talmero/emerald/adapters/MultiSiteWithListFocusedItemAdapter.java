/*
 * Feeds a list of site items to a RecyclerView and mirrors the focused item into a separate
 * FocusedView. setNewData rebuilds a site-id map over the same model objects, so updateItem and
 * updateFocusedItemHistoryPee can change those models in place by id and then refresh the views.
 * Each model's current SiteDataType id is its view type, which picks both the layout and the
 * holder. Pie animation is off after every setNewData and comes on at the first updateItem, so
 * only live updates animate. setNewData and getBaseFocusedView must both run before any update or
 * bind, because the animation state and mFocusedView start out null.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.viewholders.MultiSiteBaseViewHolder;
import com.talmero.emerald.adapters.viewholders.MultiSitePieViewHolder;
import com.talmero.emerald.adapters.viewholders.NoDataOrLoginFailedViewHolder;
import com.talmero.emerald.flavor.FlavorManager;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.models.PeeFullData;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.SitePieAndPeeData;
import com.talmero.emerald.models.SiteUiModel;
import com.talmero.emerald.views.FocusedView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class MultiSiteWithListFocusedItemAdapter extends ListFocusedItemBaseAdapter<SiteUiModel, MultiSiteBaseViewHolder> {
    private final Context mContext;
    /**
     * Lookup by site id over the same SiteUiModel objects passed to setNewData. Writing to an
     * entry changes the shared model, not a copy. With duplicate ids, the last model in the list
     * wins.
     */
    private HashMap<String, SiteUiModel> mSiteModelWithTypeSiteModelWithType;
    private FocusedView mFocusedView;
    private OnViewItemClickListener mOnViewItemClickListener;
    /**
     * Pixels subtracted from the inner-circle width. For example, a 200px item with 20px padding
     * gives 200 - 40 - 30 = 130px for the site name.
     */
    private static final int EXTRA_PADDING_FOR_TEXT_INSIDE_PIE = 30;
    /**
     * Null until the first setNewData, and read with equals() afterwards.
     */
    private AllowAnimationState mAllowAnimationState;

    private enum AllowAnimationState {
        NO_ANIMATION_ALLOWED, ALLOW_ANIMATION
    }
    
    /**
     * Each id also serves as the RecyclerView view type returned by getItemViewType.
     */
    public enum SiteDataType {
        WORKING(1), NO_DATA(2), OLD_DATA(3), LOGIN_FAILED(4), LOGIN_IN(5);
        private int id;

        SiteDataType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

    }

    public MultiSiteWithListFocusedItemAdapter(Context context){
        mContext = context;
        mSiteModelWithTypeSiteModelWithType = new HashMap<>();
    }

    @Override
    public void setNewData(ArrayList<SiteUiModel> modelsList) {
        // With no position given, focus starts on the first item.
        setNewData(modelsList, 0);
    }

    @Override
    public void setNewData(ArrayList<SiteUiModel> modelsList, int focusedPosition) {
        // A reload disables animation, so the first bind after it draws pies statically.
        mAllowAnimationState = AllowAnimationState.NO_ANIMATION_ALLOWED;
        mSiteModelWithTypeSiteModelWithType.clear();
        for (SiteUiModel siteModel : modelsList) {
            mSiteModelWithTypeSiteModelWithType.put(siteModel.getSiteId(), siteModel);
        }
        super.setNewData(modelsList, focusedPosition);
    }

    /**
     * update a single site status
     */
    public void updateItem(SiteUiModel siteUiModel) {
        if (siteUiModel == null){
            return;
        }

        // The first update after a reload enables animation, and it stays enabled until the next
        // setNewData.
        if (mAllowAnimationState.equals(AllowAnimationState.NO_ANIMATION_ALLOWED)) {
            mAllowAnimationState = AllowAnimationState.ALLOW_ANIMATION;
        }

        // Ids not present in the last data set are ignored, and nothing is refreshed.
        if (mSiteModelWithTypeSiteModelWithType.containsKey(siteUiModel.getSiteId())) {

            SiteUiModel siteInList =  mSiteModelWithTypeSiteModelWithType.get(siteUiModel.getSiteId());
            if (siteInList != null) {
                siteInList.setCurrentType(siteUiModel.getCurrentType());
                siteInList.setSitePieAndPeeData(siteUiModel.getSitePieAndPeeData());
                siteInList.setHistoryPee(siteUiModel.getHistoryPee());
            }

            // Both views refresh. notifyDataSetChanged rebinds every row, so any model flagged
            // with new data can now animate.
            mFocusedView.updateViewData();
            notifyDataSetChanged();
        }
    }


    /**
     * Only the type and history are copied, with no pie data, animation change or list notify.
     * Just the focused view's history refreshes.
     */
    public void updateFocusedItemHistoryPee(SiteUiModel siteUiModel) {
        if (siteUiModel == null) {
            return;
        }

        if (mSiteModelWithTypeSiteModelWithType.containsKey(siteUiModel.getSiteId())) {

            SiteUiModel siteInList = mSiteModelWithTypeSiteModelWithType.get(siteUiModel.getSiteId());
            if (siteInList != null) {
                siteInList.setCurrentType(siteUiModel.getCurrentType());
                siteInList.setHistoryPee(siteUiModel.getHistoryPee());
            }

            mFocusedView.updateHistoryPee();
        }
    }


    @Override
    protected void bindFocusedView(SiteUiModel dataInPosition, boolean isRollingAdapter) {
        // A rolling adapter always animates the focused item. Otherwise it animates only when
        // updates are enabled and the model reports new data.
        if (isRollingAdapter) {
            mFocusedView.setFocusedItem(dataInPosition, true);
        }
        else {
            mFocusedView.setFocusedItem(dataInPosition, mAllowAnimationState.equals(AllowAnimationState.ALLOW_ANIMATION) && dataInPosition.isContainingNewData());
        }
    }


    // Returns different type depending on position of the view
    @Override
    public int getItemViewType(int position) {
        // The type comes from the model, e.g. OLD_DATA gives 3, which getItemViewHolder maps to
        // the old-data pie layout.
        return getDataInPosition(position).getCurrentType().getId();
    }

    @Override
    protected MultiSiteBaseViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // An id outside SiteDataType matches no branch and returns null.
        MultiSiteBaseViewHolder baseViewHolder = null;
        View view;

        // WORKING and OLD_DATA share the pie holder with different layouts. NO_DATA and
        // LOGIN_FAILED share a single layout.
        if (viewType == SiteDataType.WORKING.getId()) {

            view = LayoutInflater.from(mContext).inflate(R.layout.view_pie_chart_working,parent,false);
            baseViewHolder = getMultiSitePieViewHolder(view);

        } else if (viewType == SiteDataType.LOGIN_IN.getId()) {

            view = LayoutInflater.from(mContext).inflate(R.layout.view_login_in,parent,false);
            baseViewHolder = new NoDataOrLoginFailedViewHolder(view);

        } else if (viewType == SiteDataType.NO_DATA.getId() || viewType == SiteDataType.LOGIN_FAILED.getId()){

            view = LayoutInflater.from(mContext).inflate(R.layout.view_no_data_or_login_failed,parent,false);
            baseViewHolder = new NoDataOrLoginFailedViewHolder(view);

        } else if (viewType == SiteDataType.OLD_DATA.getId()){

            view = LayoutInflater.from(mContext).inflate(R.layout.view_pie_chart_old_data,parent,false);
            baseViewHolder = getMultiSitePieViewHolder(view);

        }

        return baseViewHolder;
    }


    private MultiSiteBaseViewHolder getMultiSitePieViewHolder(View view) {
        MultiSiteBaseViewHolder baseViewHolder;
        MultiSitePieViewHolder multiSitePieViewHolder = new MultiSitePieViewHolder(view);
        // Caps the name's width so the text stays inside the pie's inner circle.
        multiSitePieViewHolder.siteName.setMaxWidth(calcInnerCircleWidth());
        // INVISIBLE rather than GONE keeps the value's layout space when PEE is hidden for this
        // flavor.
        if (FlavorManager.showPeeData()) {
            multiSitePieViewHolder.peeValue.setVisibility(View.VISIBLE);
        }
        else {
            multiSitePieViewHolder.peeValue.setVisibility(View.INVISIBLE);
        }
        baseViewHolder = multiSitePieViewHolder;
        return baseViewHolder;
    }

    /**
     * Takes the item width, subtracts the inner-circle padding on both sides and then the fixed
     * text margin. Both dimensions are converted to pixels and truncated to int.
     */
    private int calcInnerCircleWidth() {
        int pieWidth = (int)mContext.getResources().getDimension(R.dimen.multi_site_adapter_item_width);
        int padding = (int)mContext.getResources().getDimension(R.dimen.multi_site_adapter_item_inner_circle_padding);
        return pieWidth - (padding * 2) - EXTRA_PADDING_FOR_TEXT_INSIDE_PIE;
    }

    @Override
    public void onBindViewHolder(MultiSiteBaseViewHolder holder, int position) {
        SiteUiModel siteUiModel = getDataInPosition(position);
        final String siteId = siteUiModel.getSiteId();

        // If the account has no such site, the holder is left untouched and keeps whatever it last
        // showed.
        Site site = AccountManager.getInstance().getSiteById(siteId);
        if (site == null){
            return;
        }

        // The type is looked up again for each branch. It must match the holder created for that
        // type, or the casts below fail.
        if (getItemViewType(position) == SiteDataType.WORKING.getId() || getItemViewType(position) == SiteDataType.OLD_DATA.getId()) {

            MultiSitePieViewHolder multiSitePieViewHolder = (MultiSitePieViewHolder) holder;
            setPieData(multiSitePieViewHolder, siteUiModel, mAllowAnimationState.equals(AllowAnimationState.ALLOW_ANIMATION) && siteUiModel.isContainingNewData());
            holder.siteName.setText(site.getSiteName());

            //Set PEE Data
            String peeValueString = mContext.getResources().getString(R.string.pee_value_null);
            // Falls back to the pee_value_null string when either the pie data or its PEE value is
            // missing.
            if (siteUiModel.getSitePieAndPeeData() != null) {
                if (siteUiModel.getSitePieAndPeeData().getPEE() != null) {
                    // "0.##" prints at most two decimals and drops trailing zeros: 3.14159 becomes
                    // "3.14" and 7.0 becomes "7".
                    DecimalFormat df = new DecimalFormat("0.##");
                    peeValueString = df.format(siteUiModel.getSitePieAndPeeData().getPEE());
                }
            }
            multiSitePieViewHolder.peeValue.setText(peeValueString);

        } else if (getItemViewType(position) == SiteDataType.NO_DATA.getId()) {

            NoDataOrLoginFailedViewHolder noDataOrLoginFailedViewHolder = (NoDataOrLoginFailedViewHolder) holder;
            noDataOrLoginFailedViewHolder.siteName.setText(site.getSiteName());
            noDataOrLoginFailedViewHolder.stateData.setText(mContext.getString(R.string.no_data));

        } else if (getItemViewType(position) == SiteDataType.LOGIN_FAILED.getId()) {

            NoDataOrLoginFailedViewHolder noDataOrLoginFailedViewHolder = (NoDataOrLoginFailedViewHolder) holder;
            noDataOrLoginFailedViewHolder.siteName.setText(site.getSiteName());
            noDataOrLoginFailedViewHolder.stateData.setText(mContext.getString(R.string.login_failed));

        } else if (getItemViewType(position) == SiteDataType.LOGIN_IN.getId()) {

            NoDataOrLoginFailedViewHolder noDataOrLoginFailedViewHolder = (NoDataOrLoginFailedViewHolder) holder;
            noDataOrLoginFailedViewHolder.siteName.setText(site.getSiteName());
            noDataOrLoginFailedViewHolder.stateData.setText(mContext.getString(R.string.fetching_data));

        }

    }

    private void setPieData(MultiSitePieViewHolder multiSitePieViewHolder, final SiteUiModel item, boolean isContainingNewData) {
        SitePieAndPeeData pieDataObject =  item.getSitePieAndPeeData();
        // With no pie segments the chart is not touched, so it keeps its previous drawing.
        if (pieDataObject == null || pieDataObject.getPeeFullData() == null || pieDataObject.getPeeFullData().size() <= 0){
            return;
        }

        ArrayList<PeeFullData> combine = pieDataObject.getPeeFullData();
        // The completed list is written back into the model, so later binds and the focused view
        // see the completed segments.
        pieDataObject.setPeeFullData(FocusedView.checkForMissingFieldsAndComplete(combine));

        if (isContainingNewData) {
            multiSitePieViewHolder.pieChartView.setPercentagesWithAnimation(pieDataObject.getPeeFullData(), new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // setNewDataIsUsed runs only once the animation has finished, not when it
                    // starts.
                    item.setNewDataIsUsed();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        else {
            multiSitePieViewHolder.pieChartView.setPercentages(pieDataObject.getPeeFullData());
        }
    }


    /**
     * Each call builds a new FocusedView and replaces the one used by updates and binds. The
     * callbacks read mOnViewItemClickListener when they fire, so a listener set afterwards is
     * still reached.
     */
    public View getBaseFocusedView(){

        mFocusedView = new FocusedView(mContext);

        mFocusedView.setOnFocusedItemClickListener(new FocusedView.OnFocusedItemClickListener() {
            @Override
            public void onFocusedItemClick(SiteUiModel siteModel) {
                // Clicks on the focused item are forwarded only for WORKING (open) and
                // LOGIN_FAILED (edit). Other types do nothing.
                if (siteModel.getCurrentType().equals(SiteDataType.WORKING) && mOnViewItemClickListener != null) {
                    mOnViewItemClickListener.onWorkingItem(siteModel.getSiteId());
                } else if (siteModel.getCurrentType().equals(SiteDataType.LOGIN_FAILED) && mOnViewItemClickListener != null) {
                    mOnViewItemClickListener.onEditItem(siteModel.getSiteId());
                }
            }

            @Override
            public void onFocusedItemChanged(String siteId) {
                if (mOnViewItemClickListener != null) {
                    mOnViewItemClickListener.onFocusedItemChanged(siteId);
                }
            }
        });

        mFocusedView.setOnMenuItemClickListener(new FocusedView.OnMenuItemClickListener() {
            @Override
            public void onEditButtonClick(String siteId) {
                if (mOnViewItemClickListener != null) {
                    mOnViewItemClickListener.onEditItem(siteId);
                }
            }

            @Override
            public void onRemoveButtonClick(String siteId) {
                if (mOnViewItemClickListener != null) {
                    mOnViewItemClickListener.onDeleteItem(siteId);
                }
            }

            @Override
            public void onAddButtonClick() {
                if (mOnViewItemClickListener != null) {
                    mOnViewItemClickListener.onAddItem();
                }
            }
        });

        return mFocusedView;
    }

    /**
     * Passing null silences every callback, since each one checks the listener before calling it.
     */
    public void setOnViewItemsClickListener(OnViewItemClickListener listener) {
        mOnViewItemClickListener = listener;
    }

    public interface OnViewItemClickListener {
        void onWorkingItem(String siteId);
        void onEditItem(String siteId);
        void onDeleteItem(String siteId);
        void onAddItem();
        void onFocusedItemChanged(String siteId);
    }

}
