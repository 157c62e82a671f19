/*
 * Keeps one site's chart data, display type and a history list of pee values, and fetches that
 * history from the server on request. The full constructor builds a fresh SitePieAndPeeData from
 * the given values. The two-argument constructor leaves it null until setSitePieAndPeeData or
 * updateData supplies one. retrieveHistoryPeeFromServer looks up the site through AccountManager
 * and asks RequestsManager for the values. On success it stores them and reports to the single
 * registered listener. The listener field is read when each response arrives, so unregistering
 * before then suppresses the callback.
 */
package com.talmero.emerald.models;

import com.talmero.emerald.adapters.MultiSiteWithListFocusedItemAdapter;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.dordatec.logrecorder.ZLogger;

import java.util.ArrayList;

/*
    This model holds a site's pie & pee data and the pee history array.
 */
public class SiteModel {

    /**
     * Both callbacks pass this model's site id along with the outcome of the history request.
     */
    public interface OnRetrieveHistoryPeeEventListener {
        void onRetrieveHistoryPeeSucceeded(String siteId, ArrayList<Float> arrayPee);
        void onRetrieveHistoryPeeFailed(String siteId);
    }

    /**
     * Number of consecutive failures needed before an Unauthorized or SessionInvalid failure is
     * passed to the listener. The count is kept in mNumberOfRetries, and a success resets it to 0.
     */
    private static final int MAX_RETRIES_ALLOWED_FOR_GETTING_HISTORY_PEE = 3;
    private int mNumberOfRetries = 0;

    private static final String LOG_TAG = SiteModel.class.getSimpleName();

    private String mSiteId;
    private SitePieAndPeeData mSitePieAndPeeData;
    private ArrayList<Float> mHistoryPee;

    /**
     * Only stored and returned here; nothing in this class changes it, unlike mNumberOfRetries,
     * which the history request keeps.
     */
    private int mNumberOfDataRetrieveRetries;
    private MultiSiteWithListFocusedItemAdapter.SiteDataType mCurrentType;

    private OnRetrieveHistoryPeeEventListener mOnRetrieveHistoryPeeEventListener;

    public SiteModel(String siteId, float workingPercentage, float workingSetupPercentage, float stoppedSetupPercentage,
                     float stoppedPercentage, float parameterDeviationPercentage, float noDataPercentage,
                     float idlePercentage, Float pee, MultiSiteWithListFocusedItemAdapter.SiteDataType
                             currentType, ArrayList<PeeFullData> peeFullData){

        mSiteId = siteId;
        // The new object's fields start at zero, so the four setters that add to the current value
        // still end up equal to the arguments here; for example, workingPercentage 40 gives 40.
        mSitePieAndPeeData = new SitePieAndPeeData();
        mSitePieAndPeeData.setWorkingPercentage(workingPercentage);
        mSitePieAndPeeData.setWorkingSetupPercentage(workingSetupPercentage);
        mSitePieAndPeeData.setStoppedSetupPercentage(stoppedSetupPercentage);
        mSitePieAndPeeData.setStoppedPercentage(stoppedPercentage);
        mSitePieAndPeeData.setParameterDeviationPercentage(parameterDeviationPercentage);
        mSitePieAndPeeData.setNoDataPercentage(noDataPercentage);
        mSitePieAndPeeData.setIdlePercentage(idlePercentage);
        mSitePieAndPeeData.setPEE(pee);
        mCurrentType = currentType;

        mSiteId = siteId;
        // The list is stored as given, not copied, so later changes made by the caller show up in
        // this model.
        mSitePieAndPeeData.setPeeFullData(peeFullData);
        mSitePieAndPeeData.setPEE(pee);
        mCurrentType = currentType;

    }

    /**
     * Chart data and history stay null here, so getSitePieAndPeeData returns null until one of the
     * setters or updateData runs.
     */
    public SiteModel(String siteId, MultiSiteWithListFocusedItemAdapter.SiteDataType currentType) {
        mSiteId = siteId;
        mCurrentType = currentType;
    }

    /**
     * Starts the site with every percentage and PEE at 0, an empty breakdown list and type
     * LOGIN_IN.
     */
    public SiteModel(String siteId) {
        this(siteId, 0, 0, 0, 0, 0, 0, 0, 0.0f, MultiSiteWithListFocusedItemAdapter.SiteDataType.LOGIN_IN, new ArrayList<PeeFullData>());
    }

    public String getSiteId(){
        return mSiteId;
    }

    public void setSitePieAndPeeData(SitePieAndPeeData sitePieAndPeeData) {
        mSitePieAndPeeData = sitePieAndPeeData;
    }

    public SitePieAndPeeData getSitePieAndPeeData() {
        return mSitePieAndPeeData;
    }

    public int getNumberOfDataRetrieveRetries() {
        return mNumberOfDataRetrieveRetries;
    }

    public void setNumberOfDataRetrieveRetries(int mNumberOfDataRetrieveRetries) {
        this.mNumberOfDataRetrieveRetries = mNumberOfDataRetrieveRetries;
    }

    public MultiSiteWithListFocusedItemAdapter.SiteDataType getCurrentType() {
        return mCurrentType;
    }

    public void setCurrentType(MultiSiteWithListFocusedItemAdapter.SiteDataType mCurrentType) {
        this.mCurrentType = mCurrentType;
    }

    public void setHistoryPee(ArrayList<Float> historyPee) {
        mHistoryPee = historyPee;
    }

    public ArrayList<Float> getHistoryPee() {
        return mHistoryPee;
    }

    /**
     * Holds one listener only; a second registration replaces the first.
     */
    public void registerToSiteModel(OnRetrieveHistoryPeeEventListener onRetrieveHistoryPeeEventListener) {
        mOnRetrieveHistoryPeeEventListener = onRetrieveHistoryPeeEventListener;
    }

    /**
     * Package-private. It only clears the listener, so later responses are not reported, but a
     * success still stores the history.
     */
    void unRegisterToSiteModel() {
        mOnRetrieveHistoryPeeEventListener = null;
    }

    /**
     * Each call sends one request and nothing here resends it on failure; the counter only records
     * failures across calls until a success.
     */
    void retrieveHistoryPeeFromServer() {
        Site site = AccountManager.getInstance().getSiteById(mSiteId);
        RequestsManager.getInstance().getFactoryOeePee(site.getSiteUrl(), site.getSessionId(),
                new RequestsManager.OnRequestManagerResponseListener<ArrayList<Float>>() {
                    @Override
                    public void onRequestSucceed(ArrayList<Float> arrayPee) {
                        setHistoryPee(arrayPee);
                        // Resetting here makes the threshold count only the failures since the
                        // last success.
                        mNumberOfRetries = 0;
                        if (null != mOnRetrieveHistoryPeeEventListener) {
                            mOnRetrieveHistoryPeeEventListener.onRetrieveHistoryPeeSucceeded(mSiteId, arrayPee);
                        }
                        ZLogger.d(LOG_TAG,"retrieveHistoryPeeFromServer(), got history pee ");
                    }

                    @Override
                    public void onRequestFailed(ErrorObject errorObject) {
                        mNumberOfRetries++;
                        // The listener hears of a failure only on an Unauthorized or SessionInvalid
                        // error once at least three failures have run in a row, e.g. two failures
                        // then Unauthorized on the third. Other errors are only logged.
                        if (mNumberOfRetries >= MAX_RETRIES_ALLOWED_FOR_GETTING_HISTORY_PEE && null != mOnRetrieveHistoryPeeEventListener
                            && (errorObject.getError() == ErrorObject.ErrorCode.Unauthorized || errorObject.getError() == ErrorObject.ErrorCode.SessionInvalid)) {
                            mOnRetrieveHistoryPeeEventListener.onRetrieveHistoryPeeFailed(mSiteId);
                        }
                        ZLogger.w(LOG_TAG,"retrieveHistoryPeeFromServer(), failed to get history pee ");
                    }
                });
    }

    /**
     * Takes the other model's references as they are, so both models then share the same
     * SitePieAndPeeData and history list. The listener and both retry counters are left unchanged.
     */
    public void updateData(SiteModel siteModel) {
        mSiteId = siteModel.getSiteId();
        mSitePieAndPeeData = siteModel.getSitePieAndPeeData();
        mCurrentType = siteModel.getCurrentType();
        mHistoryPee = siteModel.getHistoryPee();
    }
}
