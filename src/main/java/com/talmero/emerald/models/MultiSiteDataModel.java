/*
 * Keeps one cached SiteModel per account site, polls each site with its own SiteJob, and reports
 * state changes to one registered listener. Registering a non-null listener reads the account's
 * sites, builds the models, then builds and starts one job per model. Job callbacks update the
 * cached model under mCollectionsLock and post a copy through mHandler. Unregistering stops and
 * detaches the jobs, and siteWasDeleted removes one site from every collection on a background
 * thread. Models handed out are copies from getSiteModelClone, or null when a site is no longer
 * mapped.
 */
package com.talmero.emerald.models;

import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.talmero.emerald.adapters.MultiSiteWithListFocusedItemAdapter;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.polling.SiteJob;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.dordatec.logrecorder.ZLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class MultiSiteDataModel implements SiteModel.OnRetrieveHistoryPeeEventListener
{
    private final static String LOG_TAG = MultiSiteDataModel.class.getSimpleName();

    /**
     * Ordered list of site models; its order sets each job's start delay and the order of
     * getMultiSitesModels.
     */
    private ArrayList<SiteModel> mMultiSitesModels = new ArrayList<>();
    private ArrayList<SiteJob> mMultiSitesJobs = new ArrayList<>();
    /**
     * Lookup by site id used by every callback. Entries are added only in createJobs, and
     * createSiteModels checks this map, not the list, to skip known sites.
     */
    private HashMap<String, SiteModel> mMultiSitesModelsHashMap = new HashMap<>();
    private final Object mCollectionsLock = new Object();
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that built this
     * object; every listener update except onSessionFailed goes through it.
     */
    private final Handler mHandler = new Handler();
    private OnModelEventChangedListener mOnModelEventChangedListener;
    private AllDataViewModel allDataViewModel;
    private static final int POLLING_TIME_INTERVAL_MILLISECONDS = 60000;
    private static final int MAX_REQUEST_RETRIES_BEFORE_CHANGING_ITEM_TO_STALE_DATA = 3;
    /**
     * This is 21,600,000 ms; at one poll every 60,000 ms it is reached after 360 consecutive
     * failures.
     */
    private static final int SIX_HOURS = 1000 * 60 * 60 * 6;


    /**
     * A null listener is stored, clearing any earlier one, and no jobs start; each non-null call
     * runs the whole initialization again.
     */
    public void registerToModelEventChanges(OnModelEventChangedListener listener)
    {
        Log.d(LOG_TAG, "registerToModelEventChanges(), ");

        mOnModelEventChangedListener = listener;
        if (mOnModelEventChangedListener == null)
        {
            ZLogger.w(LOG_TAG, "registerToModelEventChanges(), called with null listener");
            return;
        }

        initMultiSiteDataModel();
    }

    /**
     * The provider is scoped to the activity, so this shares one AllDataViewModel instance with
     * everything else using that activity scope.
     */
    public MultiSiteDataModel(FragmentActivity fragmentActivity)
    {
        allDataViewModel = new ViewModelProvider(fragmentActivity).get(AllDataViewModel.class);
    }

    /**
     * Returns with no models or jobs when the account's site list is null or empty; models come
     * first because createJobs iterates the model list.
     */
    private void initMultiSiteDataModel()
    {
        ArrayList<Site> registeredSites = AccountManager.getInstance().getSites();
        if (registeredSites == null || registeredSites.size() == 0)
        {
            ZLogger.w(LOG_TAG, "registerToModelEventChanges(), no sites to create jobs for");
            return;
        }

        createSiteModels(registeredSites);

        createJobs();
    }

    /**
     * Rebuilds the job list from the current model list, one job per model, and adds any model not
     * yet in the id map.
     */
    private void createJobs()
    {
        mMultiSitesJobs.clear();

        if (mMultiSitesModels != null && mMultiSitesModels.size() > 0)
        {
            for (int i = 0; i < mMultiSitesModels.size(); i++)
            {
                SiteModel siteModel = mMultiSitesModels.get(i);
                SiteJob siteJob = new SiteJob(siteModel.getSiteId());

                setRegisterToJobForChanges(siteJob);

                mMultiSitesJobs.add(siteJob);
                if (!mMultiSitesModelsHashMap.containsKey(siteModel.getSiteId()))
                {
                    mMultiSitesModelsHashMap.put(siteModel.getSiteId(), siteModel);
                }

                // Start delays step 50 ms by list position: site 0 starts at 0 ms, site 1 at 50
                // ms, site 3 at 150 ms; the interval argument is 60,000 ms.
                siteJob.startJob(i * 50, POLLING_TIME_INTERVAL_MILLISECONDS, TimeUnit.MILLISECONDS);

                Log.d(LOG_TAG, "registerToModelEventChanges(), start job for " + siteModel.getSiteId());
            }
        }
    }

    /**
     * The callbacks run on whichever thread the job reports from, so they change shared state only
     * under mCollectionsLock and reach the listener only through mHandler.
     */
    private void setRegisterToJobForChanges(SiteJob siteJob)
    {
        siteJob.registerForDataChangesEvent(new SiteJob.OnReceiveDataListener()
        {
            @Override
            public void onDataReceivedSuccessfully(SiteModel siteModel)
            {
                // Stays null when the site has been removed from the map, and the listener then
                // receives onSiteDataChanged(null).
                SiteModel finalSiteModel = null;

                synchronized (mCollectionsLock)
                {
                    if (mMultiSitesModelsHashMap.containsKey(siteModel.getSiteId()))
                    {
                        Log.v(LOG_TAG, "onDataReceivedSuccessfully(), receive data for job with site: " + siteModel.getSiteId());
                        SiteModel cachedSitModel = mMultiSitesModelsHashMap.get(siteModel.getSiteId());

                        // Resetting to zero on success makes the thresholds in
                        // onDataReceivedFailed count consecutive failures only.
                        cachedSitModel.setNumberOfDataRetrieveRetries(0);

                        // Update just the PIE data for the site in map list
                        cachedSitModel.setSitePieAndPeeData(siteModel.getSitePieAndPeeData());
                        cachedSitModel.setCurrentType(MultiSiteWithListFocusedItemAdapter.SiteDataType.WORKING);

                        // Get clone of the model in order to show the changes in UI thread
                        finalSiteModel = getSiteModelClone(cachedSitModel);
                    }
                }

                SiteModel finalSiteModel1 = finalSiteModel;
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The listener is read when the Runnable runs, so an unregister in between
                        // drops this update.
                        if (mOnModelEventChangedListener != null)
                        {
                            mOnModelEventChangedListener.onSiteDataChanged(finalSiteModel1);
                        }
                    }
                });
            }

            @Override
            public void onDataReceivedFailed(String siteId, ErrorObject errorObject)
            {
                SiteModel finalSiteModel = null;

                // When the AllDataViewModel holds a model for the site, a copy of it is posted and
                // the cached model, its retry count and its type are left unchanged.
                SiteModel updatedSiteModelThatHasNoPropagatedDataYet = allDataViewModel.getSiteModel(siteId);
                if (updatedSiteModelThatHasNoPropagatedDataYet != null)
                {
                    finalSiteModel = getSiteModelClone(updatedSiteModelThatHasNoPropagatedDataYet);
                }
                else
                {
                    synchronized (mCollectionsLock)
                    {
                        Log.v(LOG_TAG, "onDataReceivedFailed(), failed to receive data for job with siteId: " + siteId);
                        if (mMultiSitesModelsHashMap.containsKey(siteId))
                        {
                            SiteModel cachedSiteModel = mMultiSitesModelsHashMap.get(siteId);

                            // The count rises before the checks below, so on the third consecutive
                            // failure they see 3.
                            cachedSiteModel.setNumberOfDataRetrieveRetries(cachedSiteModel.getNumberOfDataRetrieveRetries() + 1);

                            // Only the first matching branch applies. An Unauthorized detailed
                            // description sets LOGIN_IN and calls onSessionFailed directly on this
                            // thread while the lock is held.
                            if ((errorObject != null) && (errorObject.getDetailedDescription() != null) && errorObject.getDetailedDescription().equals(ErrorObject.ErrorCode.Unauthorized.name()))
                            {
                                cachedSiteModel.setCurrentType(MultiSiteWithListFocusedItemAdapter.SiteDataType.LOGIN_IN);
                                if (mOnModelEventChangedListener != null)
                                {
                                    mOnModelEventChangedListener.onSessionFailed();
                                }
                            }
                            else if ((errorObject != null) && (errorObject.getDetailedDescription() != null))
                            {
                                // Any other non-null detailed description lands here, so the
                                // Credentials_mismatch check below is reached only when the
                                // description is null.
                                cachedSiteModel.setCurrentType(MultiSiteWithListFocusedItemAdapter.SiteDataType.NO_DATA);
                            }
                            else if ((errorObject != null) && (errorObject.getError() != null) && errorObject.getError().equals(ErrorObject.ErrorCode.Credentials_mismatch))
                            {
                                cachedSiteModel.setCurrentType(MultiSiteWithListFocusedItemAdapter.SiteDataType.LOGIN_FAILED);
                            }
                            else if ((cachedSiteModel.getSitePieAndPeeData() == null) && cachedSiteModel.getCurrentType().equals(MultiSiteWithListFocusedItemAdapter.SiteDataType.LOGIN_IN))
                            {
                                // The error object is not examined from here on; a site still in
                                // LOGIN_IN with no pie data becomes NO_DATA on its first such
                                // failure.
                                cachedSiteModel.setCurrentType(MultiSiteWithListFocusedItemAdapter.SiteDataType.NO_DATA);
                            }
                            else if (((cachedSiteModel.getCurrentType().equals(MultiSiteWithListFocusedItemAdapter.SiteDataType.LOGIN_IN)) ||
                                      (cachedSiteModel.getCurrentType().equals(MultiSiteWithListFocusedItemAdapter.SiteDataType.LOGIN_FAILED))) &&
                                     (cachedSiteModel.getNumberOfDataRetrieveRetries() >= MAX_REQUEST_RETRIES_BEFORE_CHANGING_ITEM_TO_STALE_DATA))
                            {
                                // A LOGIN_IN site that has pie data, or a LOGIN_FAILED site,
                                // becomes NO_DATA once the count reaches 3: LOGIN_FAILED set at
                                // count 1 needs two more detail-free failures.
                                cachedSiteModel.setCurrentType(MultiSiteWithListFocusedItemAdapter.SiteDataType.NO_DATA);
                            }
                            else if ((cachedSiteModel.getNumberOfDataRetrieveRetries() >= MAX_REQUEST_RETRIES_BEFORE_CHANGING_ITEM_TO_STALE_DATA) && (cachedSiteModel.getCurrentType().equals(MultiSiteWithListFocusedItemAdapter.SiteDataType.WORKING)))
                            {
                                // A WORKING site keeps its last pie data but becomes OLD_DATA at
                                // the third consecutive failure; counts 1 and 2 leave it WORKING.
                                cachedSiteModel.setCurrentType(MultiSiteWithListFocusedItemAdapter.SiteDataType.OLD_DATA);
                            }
                            else if ((cachedSiteModel.getNumberOfDataRetrieveRetries() * POLLING_TIME_INTERVAL_MILLISECONDS) >= SIX_HOURS)
                            {
                                // Any state not caught above, such as OLD_DATA, becomes NO_DATA
                                // once count times 60,000 ms reaches six hours, which happens at
                                // count 360.
                                cachedSiteModel.setCurrentType(MultiSiteWithListFocusedItemAdapter.SiteDataType.NO_DATA);
                            }

                            // The copy is taken inside the lock so it matches the type just set;
                            // when the id is not mapped nothing is copied and null is posted.
                            finalSiteModel = getSiteModelClone(cachedSiteModel);
                        }
                    }
                }

                SiteModel finalSiteModel1 = finalSiteModel;
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mOnModelEventChangedListener != null)
                        {
                            mOnModelEventChangedListener.onSiteDataChanged(finalSiteModel1);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a new SiteModel carrying only the source's id, type, pie data and history, with no
     * retry count set. Pie data and each PeeFullData are rebuilt field by field, so the copy
     * shares none of those objects.
     */
    private SiteModel getSiteModelClone(SiteModel siteModel)
    {
        SiteModel cloneSiteModel = new SiteModel(siteModel.getSiteId());
        cloneSiteModel.setCurrentType(siteModel.getCurrentType());

        SitePieAndPeeData sitePieAndPeeData = null;
        if (siteModel.getSitePieAndPeeData() != null)
        {
            // Copy PIE related data
            sitePieAndPeeData = new SitePieAndPeeData();
            sitePieAndPeeData.setWorkingPercentage(siteModel.getSitePieAndPeeData().getWorkingPercentage());
            sitePieAndPeeData.setWorkingSetupPercentage(siteModel.getSitePieAndPeeData().getWorkingSetupPercentage());
            sitePieAndPeeData.setStoppedSetupPercentage(siteModel.getSitePieAndPeeData().getStoppedSetupPercentage());
            sitePieAndPeeData.setStoppedPercentage(siteModel.getSitePieAndPeeData().getStoppedPercentage());
            sitePieAndPeeData.setParameterDeviationPercentage(siteModel.getSitePieAndPeeData().getParameterDeviationPercentage());
            sitePieAndPeeData.setNoDataPercentage(siteModel.getSitePieAndPeeData().getNoDataPercentage());
            sitePieAndPeeData.setIdlePercentage(siteModel.getSitePieAndPeeData().getIdlePercentage());
            sitePieAndPeeData.setPEE(siteModel.getSitePieAndPeeData().getPEE());

            ArrayList<PeeFullData> peeFullData = new ArrayList<>();

            // Pie data that is present must carry a non-null PeeFullData list, because the loop
            // reads it without a check.
            for (PeeFullData data : siteModel.getSitePieAndPeeData().getPeeFullData())
            {
                PeeFullData dataClone = new PeeFullData();
                dataClone.setColor(data.getColor());
                dataClone.setSectionDegrees(data.getSectionDegrees());
                dataClone.setDisplayOrder(data.getDisplayOrder());
                dataClone.setCountMachines(data.getCountMachines());
                // setPercentage and setCountMachines add to the current value; a new PeeFullData
                // starts at 0, so 0 plus the source's 12.5 gives 12.5.
                dataClone.setPercentage(data.getPercentage());
                dataClone.setGroupOverlap(data.getGroupOverlap());
                dataClone.setMachineStatusName(data.getMachineStatusName());
                dataClone.setMachineStatusId(data.getMachineStatusId());

                peeFullData.add(dataClone);
            }

            sitePieAndPeeData.setPeeFullData(peeFullData);
        }

        cloneSiteModel.setSitePieAndPeeData(sitePieAndPeeData);

        ArrayList<Float> siteModelHistoryPee = null;
        if (siteModel.getHistoryPee() != null)
        {
            siteModelHistoryPee = new ArrayList<>();
            for (int i = 0; i < siteModel.getHistoryPee().size(); i++)
            {
                siteModelHistoryPee.add(siteModel.getHistoryPee().get(i));
            }
        }
        cloneSiteModel.setHistoryPee(siteModelHistoryPee);

        return cloneSiteModel;
    }

    /**
     * Adds a LOGIN_IN model for each site whose id is not in the map. The map is not updated here,
     * so only sites mapped by an earlier createJobs are skipped.
     */
    private void createSiteModels(ArrayList<Site> registeredSites)
    {
        for (Site site : registeredSites)
        {
            if (!mMultiSitesModelsHashMap.containsKey(site.getSiteId()))
            {
                mMultiSitesModels.add(new SiteModel(site.getSiteId(), MultiSiteWithListFocusedItemAdapter.SiteDataType.LOGIN_IN));
            }
        }
    }

    /**
     * The listener is cleared first so Runnables already posted deliver nothing. Models and the
     * map are kept, so a later registration starts jobs for every listed model without adding
     * mapped sites again.
     */
    public void unRegisterToModelEventChanges()
    {
        mOnModelEventChangedListener = null;

        synchronized (mCollectionsLock)
        {
            if (mMultiSitesJobs != null && mMultiSitesJobs.size() > 0)
            {
                for (SiteJob siteJob : mMultiSitesJobs)
                {
                    Log.v(LOG_TAG, "unRegisterToModelEventChanges(), siteJob stop ");
                    siteJob.stopJob();
                    siteJob.registerForDataChangesEvent(null);
                }
            }
            else
            {
                ZLogger.w(LOG_TAG, "unRegisterToModelEventChanges(), no sites to unregister from");
                return;
            }

            mMultiSitesJobs.clear();
        }
    }

    /**
     * The removal runs on a new thread so the caller never waits for the lock, and completion is
     * then posted to mHandler; the listener is called even when the id was not found.
     */
    public void siteWasDeleted(String siteId, OnSiteDeletedListener onSiteDeletedListener)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (mCollectionsLock)
                {
                    // Remove the item from the map, so it can be re-added later
                    if (mMultiSitesModelsHashMap.containsKey(siteId))
                    {
                        mMultiSitesModelsHashMap.remove(siteId);
                    }

                    int positionInSiteModelsArray = -1;
                    for (SiteModel siteModel : mMultiSitesModels)
                    {
                        if (siteModel.getSiteId().equals(siteId))
                        {
                            positionInSiteModelsArray = mMultiSitesModels.indexOf(siteModel);
                        }
                    }

                    if (positionInSiteModelsArray != -1)
                    {
                        mMultiSitesModels.remove(positionInSiteModelsArray);
                    }

                    int positionInSiteJobsArray = -1;
                    for (SiteJob siteJob : mMultiSitesJobs)
                    {
                        if (siteJob.getSiteId().equals(siteId))
                        {
                            positionInSiteJobsArray = mMultiSitesJobs.indexOf(siteJob);
                        }
                    }

                    if (positionInSiteJobsArray != -1)
                    {
                        // The job is stopped and detached before removal so it stops reporting; a
                        // callback already in progress finds no map entry and posts null.
                        mMultiSitesJobs.get(positionInSiteJobsArray).stopJob();
                        mMultiSitesJobs.get(positionInSiteJobsArray).registerForDataChangesEvent(null);
                        mMultiSitesJobs.remove(positionInSiteJobsArray);
                    }
                }

                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (onSiteDeletedListener != null)
                        {
                            onSiteDeletedListener.onSiteDeletedFinished();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Does nothing for an unknown site; otherwise registers this object on the cached model and
     * asks it to fetch, with the result arriving in the two onRetrieveHistoryPee methods.
     */
    public void retrieveHistoryPeeForSite(String siteIdForWhichHistogramWillBeRetrieved)
    {
        if (mMultiSitesModelsHashMap.containsKey(siteIdForWhichHistogramWillBeRetrieved))
        {
            SiteModel siteModel = mMultiSitesModelsHashMap.get(siteIdForWhichHistogramWillBeRetrieved);
            if (siteModel != null)
            {
                siteModel.registerToSiteModel(this);
                siteModel.retrieveHistoryPeeFromServer();
            }
        }
    }

    public ArrayList<SiteModel> getMultiSitesModels()
    {
        // We must make copy for safe usage improvement, in order not to let the original collection to get returned and changed accidentally
        ArrayList<SiteModel> siteModels = new ArrayList<>();

        synchronized (mCollectionsLock)
        {
            for (SiteModel siteModel : mMultiSitesModels)
            {
                siteModels.add(getSiteModelClone(siteModel));
            }
        }

        return siteModels;
    }

    /**
     * Stores the history on the cached model, detaches this listener from it, and posts a copy
     * through onSiteDataHistoryChanged; a site removed meanwhile yields null.
     */
    @Override
    public void onRetrieveHistoryPeeSucceeded(String siteId, ArrayList<Float> historyPee)
    {
        SiteModel modelToReturnSingle = null;
        synchronized (mCollectionsLock)
        {
            if (mMultiSitesModelsHashMap.containsKey(siteId))
            {
                SiteModel multiSiteModel = mMultiSitesModelsHashMap.get(siteId);
                multiSiteModel.setHistoryPee(historyPee);
                multiSiteModel.unRegisterToSiteModel();

                modelToReturnSingle = getSiteModelClone(multiSiteModel);
            }
        }

        SiteModel finalModelToReturn = modelToReturnSingle;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnModelEventChangedListener != null)
                {
                    mOnModelEventChangedListener.onSiteDataHistoryChanged(finalModelToReturn);
                }
            }
        });
    }

    /**
     * Reports onSessionFailed directly on the calling thread rather than through mHandler, and
     * only when a listener is set.
     */
    @Override
    public void onRetrieveHistoryPeeFailed(String siteId)
    {
        if (mOnModelEventChangedListener != null)
        {
            mOnModelEventChangedListener.onSessionFailed();
        }
    }

    /**
     * onSiteDataChanged and onSiteDataHistoryChanged arrive through mHandler and may carry null;
     * onSessionFailed is called on the thread that saw the failure.
     */
    public interface OnModelEventChangedListener
    {
        void onSiteDataChanged(SiteModel siteModelChanged);

        void onSessionFailed();

        void onSiteDataHistoryChanged(SiteModel siteModelChanged);
    }

    public interface OnSiteDeletedListener
    {
        void onSiteDeletedFinished();
    }
}
