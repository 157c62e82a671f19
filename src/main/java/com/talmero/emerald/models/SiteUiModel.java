/*
 * Carries one site's chart data, display type and history for the screen. It also keeps a flag
 * that marks chart data as replaced but not yet consumed. Only setSitePieAndPeeData raises the
 * flag; setNewDataIsUsed lowers it.
 */
package com.talmero.emerald.models;

import com.talmero.emerald.adapters.MultiSiteWithListFocusedItemAdapter;

import java.util.ArrayList;

//This class describes the data interface between the site model & the viewed site in the OEE screen
public class SiteUiModel {
    private static final String LOG_TAG = SiteUiModel.class.getSimpleName();

    private String mSiteId;
    private SitePieAndPeeData mSitePieAndPeeData;
    private MultiSiteWithListFocusedItemAdapter.SiteDataType mCurrentType;
    private ArrayList<Float> mHistoryPee;

    private boolean mIsContainingNewData = false;

    public SiteUiModel(String siteId) {
        mSiteId = siteId;
    }

    public SitePieAndPeeData getSitePieAndPeeData() { return mSitePieAndPeeData; }

    /**
     * Raises the flag even when the same object or null is passed, since no comparison is made.
     */
    public void setSitePieAndPeeData(SitePieAndPeeData sitePieAndPeeData) {
        mSitePieAndPeeData = sitePieAndPeeData;
        setIsContainingNewData(true);
    }

    public String getSiteId() {
        return mSiteId;
    }

    public ArrayList<Float> getHistoryPee() {
        return mHistoryPee;
    }

    public MultiSiteWithListFocusedItemAdapter.SiteDataType getCurrentType() {
        return mCurrentType;
    }

    public void setCurrentType(MultiSiteWithListFocusedItemAdapter.SiteDataType mCurrentType) {
        this.mCurrentType = mCurrentType;
    }

    /**
     * Does not raise the new-data flag, unlike setSitePieAndPeeData; setCurrentType does not raise
     * it either.
     */
    public void setHistoryPee(ArrayList<Float> historyPee) {
        mHistoryPee = historyPee;
    }

    private void setIsContainingNewData(boolean isContainingNewData) {
        this.mIsContainingNewData = isContainingNewData;
    }

    public boolean isContainingNewData() {
        return mIsContainingNewData;
    }

    /**
     * Clears the flag; a reader that skips this call will see the same data reported as new again.
     */
    public void setNewDataIsUsed() {
        setIsContainingNewData(false);
    }
}
