/*
 * Fetches one site's data as a polling job and hands the result to a single registered listener.
 * The constructor looks up the site by id. executeJob then sends a request with the site's URL and
 * session id, and the response callback either builds a SiteModel or reports a failure. Both
 * response paths end with onJobFinished, but executeJob returns without sending a request when the
 * site was not found.
 */
package com.talmero.emerald.polling;

import android.util.Log;

import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.models.PeeFullData;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.SiteModel;
import com.talmero.emerald.models.SitePieAndPeeData;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.dordatec.logrecorder.ZLogger;
import com.dordatec.pollingmachanaim.JobBase;

public class SiteJob extends JobBase {
    private static final String LOG_TAG = SiteJob.class.getSimpleName();
    /**
     * Threshold for the summed slice percentages; a response that adds up to less than this is
     * reported as a failure instead of being shown.
     */
    private static final int MIN_PERCENTAGE_TO_SHOW_PIE = 99;

    private Site mSite;
    private OnReceiveDataListener mOnReceiveDataListener;

    public SiteJob(String siteId) {
        // The site is resolved once, here; a null result is only logged, and executeJob checks for
        // it before each request.
        mSite = AccountManager.getInstance().getSiteById(siteId);
        if (mSite == null) {
            ZLogger.w(LOG_TAG, "SiteJob(), trying to create site job but site is null");
        }
    }

    @Override
    protected void executeJob(final JobBase.OnJobFinishedListener onJobFinishedListener) {
        if (mSite == null) {
            ZLogger.w(LOG_TAG, "SiteJob(), trying to executeJob, but site is null");
            return;
        }
        Log.e("TEST_FOR_SESSION_ID", "JGetMachinesStatus request");
        RequestsManager.getInstance().getSiteData(
                mSite.getSiteUrl(),
                mSite.getSessionId(),
                new RequestsManager.OnRequestManagerResponseListener<SitePieAndPeeData>() {
                    @Override
                    public void onRequestSucceed(SitePieAndPeeData sitePieAndPeeData) {
                        if (mOnReceiveDataListener != null) {
                            // Data is checked and forwarded only when a listener is registered.
                            // For example, slices of 60 and 38.5 sum to 98.5 and go to
                            // onDataReceivedFailed with a null error, while 60 and 39 reach 99 and
                            // produce a SiteModel; an empty slice list sums to 0 and fails.
                            if (calculateAllPercentages(sitePieAndPeeData) < MIN_PERCENTAGE_TO_SHOW_PIE) {
                                ZLogger.w(LOG_TAG, "onRequestSucceed(), but sum of all percentages less than 99%");
                                mOnReceiveDataListener.onDataReceivedFailed(mSite.getSiteId(), null);
                            } else {
                                SiteModel siteModel = new SiteModel(mSite.getSiteId());
                                siteModel.setSitePieAndPeeData(sitePieAndPeeData);
                                mOnReceiveDataListener.onDataReceivedSuccessfully(siteModel);
                            }
                        }
                        // Called whether or not a listener exists, so the job is marked finished
                        // on every successful response.
                        onJobFinishedListener.onJobFinished();
                    }

                    @Override
                    public void onRequestFailed(ErrorObject error) {
                        if (mOnReceiveDataListener != null) {
                            mOnReceiveDataListener.onDataReceivedFailed(mSite.getSiteId(), error);
                        }
                        onJobFinishedListener.onJobFinished();
                    }
                });
    }

    /**
     * Adds every slice percentage as a float; the boxed result is unboxed when it is compared with
     * the int threshold.
     */
    private Float calculateAllPercentages(SitePieAndPeeData sitePieAndPeeData) {
        float percentagesSum = 0;
        for (PeeFullData peeFullData : sitePieAndPeeData.getPeeFullData()){
            percentagesSum += peeFullData.getPercentage();
        }
        return percentagesSum;
    }

    public String getSiteId() {
        return mSite.getSiteId();
    }

    public String getJobUrl() {
        return mSite.getSiteUrl();
    }

    /**
     * register a listener to receive data
     *
     * @param onReceiveDataListener - listener to receive data
     */
    public void registerForDataChangesEvent(OnReceiveDataListener onReceiveDataListener) {
        // Only one listener is held; a later registration replaces the earlier one.
        mOnReceiveDataListener = onReceiveDataListener;
    }

    public interface OnReceiveDataListener {
        void onDataReceivedSuccessfully(SiteModel siteModel);

        void onDataReceivedFailed(String siteId, ErrorObject error);
    }
}
