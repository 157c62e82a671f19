/*
 * Polls the selected factory site's server once a minute and publishes department, machine, shift,
 * graph, technician and task data to observers through LiveData. Each poll is a chain of calls:
 * the site-wide online data comes first; on the first poll and every fifth one after it, that is
 * followed by per-department shift data, which then starts the shift-name list and the graph
 * request, and the graph answer ends the chain. Results are cached per site in `main`, so the
 * getters can answer from memory between polls. The `isLoadData` flag keeps the scheduler from
 * starting a new chain while one is running. `mListener` is told when loading starts and stops.
 * Every request failure goes through `handleRequestFailed`, which on a session error stops polling
 * until `onSessionActivated` restarts it.
 */
package com.talmero.emerald.server.viewModel;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.models.MachineStatusParameter;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.SiteModel;
import com.talmero.emerald.polling.schedules.SchedulerHandler;
import com.talmero.emerald.server.DataModel.Main;
import com.talmero.emerald.server.DataModel.ShiftsNames;
import com.talmero.emerald.server.DataModel.SiteFullData;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.ReqDepartment;
import com.talmero.emerald.server.requests.ShiftByID;
import com.talmero.emerald.server.responses.ApiAllDepartmentsResponse;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.ApiMachineParamsResponse;
import com.talmero.emerald.server.responses.DepartmentLastMessageByMachine;
import com.talmero.emerald.server.responses.LevelObjects;
import com.talmero.emerald.server.responses.MachinesMessagesResponse;
import com.talmero.emerald.server.responses.ShiftListResponse;
import com.talmero.emerald.server.responses.UsersForTaskResponse;
import com.talmero.emerald.server.responses.graph.Graph;
import com.talmero.emerald.server.responses.graph.GraphApi;
import com.talmero.emerald.server.responses.graph.GraphColor;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.responses.notification.NotificationResponse;
import com.talmero.emerald.server.responses.notification.TotalCallsForMachine;
import com.talmero.emerald.server.responses.shiftData.ApiAllDepartmentsShiftDataResponse;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.server.responses.shiftData.Shift;
import com.talmero.emerald.server.responses.task.TaskLevelObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskProgress;
import com.talmero.emerald.server.responses.task.TaskProgressResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements the session listener so that a reactivated session restarts polling of the current
 * site, and so that a failure of all sessions goes through the same error path as a failed
 * request.
 */
public class AllDataViewModel extends ViewModel implements AccountManager.OnSessionListener {

    /**
     * Used only for `isAppInBackground`. Answers that arrive while the app is in the background
     * are dropped instead of being published, and the scheduler skips its tick.
     */
    private PersistenceManager pm = PersistenceManager.getInstance();

    /**
     * May be null; every call on it is guarded, so a view model with no listener still polls and
     * caches.
     */
    private ViewModelLoadData mListener;

    /**
     * -1 means that no department has been chosen. `getOnlineMachines` records the last requested
     * department so that each poll republishes that department's machines.
     */
    private int currentDepartmentId = -1;

    /**
     * Set by the first session error and reset only in `onSessionActivated`, so one expired
     * session starts at most one silent login, however many requests fail with it.
     */
    private boolean theErrorAlreadyReport;

    /**
     * Counts the technician-status answers received in the current round. It is compared with the
     * number of departments to decide when the merged result can be published.
     */
    private int TechnicianStatusCounter = 0;

    /**
     * Merged technician status for all departments, keyed by the integer parsed from each status
     * entry's key, which is matched against source machine IDs. It is filled across several
     * callbacks and cleared by `refreshTechnicianStatus` and `clearAndStopScheduler`.
     */
    private SparseArray<List<Notification>> array = new SparseArray<>();

    /**
     * Passed as-is to `getDepartmentShifts` when the list of shift names is requested.
     */
    private static final int DAYS_FOR_SHIFTS = 2;

    private List<DepartmentLastMessageByMachine> mMachinesMessagesResponse;

    /**
     * Receives the filtered department list from each poll. The cache in `main` holds a copy of
     * that list, not the same object.
     */
    private MutableLiveData<ArrayList<ApiDepartmentResponse>> onlineDepartmentLiveData = new MutableLiveData<>();

    /**
     * Filled on demand by `getMachineMessagesLiveData`, and reset to an empty list when the site
     * changes.
     */
    public MutableLiveData<List<DepartmentLastMessageByMachine>> machineMessagesLiveData = new MutableLiveData<>();

    private MutableLiveData<ArrayList<ApiDepartmentsMachineResponse>> onlineMachineLiveData = new MutableLiveData<>();

    /**
     * Shift departments after the permission and site filters, or the whole cached list after a
     * shift is replaced.
     */
    private MutableLiveData<ArrayList<Department>> shiftLiveData = new MutableLiveData<>();

    private MutableLiveData<GraphApi> graphLiveData = new MutableLiveData<>();

    /**
     * Holds the `array` instance itself once a full round of technician answers is in, so changes
     * to `array` show through this value.
     */
    private MutableLiveData<SparseArray<List<Notification>>> TechnicianStatusLiveData = new MutableLiveData<>();

    private MutableLiveData<SparseArray<List<ShiftsNames>>> shiftsNamesLiveData = new MutableLiveData<>();

    private MutableLiveData<ArrayList<TaskProgress>> tasksLiveData = new MutableLiveData<>();

    private MutableLiveData<LevelObjects> taskLevelLiveData = new MutableLiveData<>();

    private MutableLiveData<ArrayList<UsersForTaskResponse.TaskUser>> taskUsersLiveData = new MutableLiveData<>();

    private MutableLiveData<TaskObjectsResponse> taskObjectsLiveData = new MutableLiveData<>();

    /**
     * Created once in the constructor with a one-minute period. It is started only by
     * `refreshSite`, so nothing polls until a site has been chosen.
     */
    private SchedulerHandler schedulerHandler;

    /**
     * Shift data is fetched when this is a multiple of 5. Counts 0 and 5 fetch shifts, while 1 to
     * 4 end the chain after the online data. `refreshSite` resets it so the first poll after a
     * refresh includes shifts.
     */
    private int refreshShiftCounter = 0;

    /**
     * Assigned only in `refreshSite`. Many methods here dereference it without a check, so they
     * must not run before a site has been chosen.
     */
    private Site currentSite;

    private String mShiftsForDepartmentsString = "";

    SiteLastTime siteLastTime = new SiteLastTime();

    /**
     * Records which site the last poll was started for and when (in milliseconds), so the
     * scheduler can tell a site switch or an elapsed minute.
     */
    public class SiteLastTime {
        private String siteID = "";
        private long lastTime = 0;
    }

    /**
     * True from the start of a load chain until `stopLoadData`, `handleRequestFailed` or
     * `clearAndStopScheduler` clears it. The scheduler does not start a poll while it is set.
     */
    private boolean isLoadData = false;

    public AllDataViewModel() {

        AccountManager.getInstance().registerSessionActivationListener(this);

        // Seeds the timestamp 61 s in the past so that the first tick passes the 60 s test. With
        // now = T, T - 60000 >= T - 61000 holds, so the first tick loads at once.
        if (siteLastTime.lastTime == 0) {
            siteLastTime.lastTime = System.currentTimeMillis() - 61000;
            siteLastTime.siteID = AccountManager.getInstance().getSelectedSiteId();
        }

        if (schedulerHandler == null) {
            // The anonymous subclass supplies the periodic work. Each run decides whether a new
            // poll chain should start.
            schedulerHandler = new SchedulerHandler(TimeUnit.MINUTES.toMillis(1)) {
                @Override
                protected void execute() {
                    // Read fresh on every tick, so a site selected elsewhere in the app is noticed
                    // at the next tick.
                    String currentSiteID = AccountManager.getInstance().getSelectedSiteId();
                    Log.e("TEST", "try getSiteGeneralData site " + currentSiteID);

                    // Returns before the timestamps are touched, so the first tick after returning
                    // to the foreground can still load.
                    if (pm.isAppInBackground()) {
                        return;
                    }

                    // A poll starts only when no chain is running and either the selected site
                    // differs from the recorded one or at least 60 s have passed. With lastTime =
                    // L, a tick at L + 59000 is skipped and one at L + 60000 loads.
                    if((!isLoadData && !TextUtils.equals(siteLastTime.siteID, currentSiteID))
                            || (!isLoadData &&  System.currentTimeMillis() - 60000 >= siteLastTime.lastTime)) {
                        // The timestamps are updated before the request goes out, so the 60 s
                        // window counts from the start of the chain, not from its end.
                        siteLastTime.siteID = AccountManager.getInstance().getSelectedSiteId();
                        siteLastTime.lastTime = System.currentTimeMillis();
                        // Polls the site selected in `AccountManager`, which may differ from
                        // `currentSite` until `refreshSite` is called.
                        Site site = AccountManager.getInstance().getSelectedSite();
                        tryGetOneLineData(site);

                        if (mListener != null)
                            mListener.onLoadData();
                    }
                }
            };
        }
    }

    /**
     * Starts a poll only once `main` holds at least one site model. Until then it retries itself
     * every second. Nothing happens when the site or its URL is null.
     */
    private void tryGetOneLineData(Site site) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                tryGetOneLineData(site);
            }
        };

        // A `Handler` built with no arguments binds to the calling thread's `Looper`, so this must
        // run on a thread that has one.
        Handler h = new Handler();

        if (site != null && site.getSiteUrl() != null) {
            // Waits for any site model to be registered through `addSiteModel`, not necessarily
            // the model for this site.
            if ( main.getSites().size() > 0) {
                getOnlineData(site); //refresh info
                h.removeCallbacks(r);
            }
            else {
                // Sites are not loaded yet, retry shortly
                Log.e("SIZE_MACHINE_FOR_L_D", "handler size: " + main.getSites().size());
                h.postDelayed(r, 1000L);
            }
        }

    }

    /**
     * Restarts polling. With `onlyData` set it keeps the site and the cached data and only forces
     * an immediate load with shifts. With a different site ID it also cancels requests, switches
     * `currentSite` and clears every published value. For the same site with `onlyData` false, it
     * only notifies the listener and starts the scheduler. `siteId` must not be null once a site
     * has been chosen, because `equals` is called on it.
     */
    public void refreshSite(String siteId, boolean onlyData) {
        if (onlyData || currentSite == null || !siteId.equals(currentSite.getSiteId())) {
            refreshShiftCounter = 0;
            // The restarted scheduler's first tick must load now, not wait out the 60 s window.
            siteLastTime.lastTime = 0;
            // Stopped before any state changes so that no tick runs against a half-switched site.
            // The scheduler is started again at the end of the method.
            schedulerHandler.stop();
            if (!onlyData) {
                // On the first call no site's requests are in flight yet; cancelling would drop
                // the factory list's poll.
                if (currentSite != null) {
                    RequestsManager.getInstance().cancelAllRequests();
                }
                // `getSiteById` may return null for an unknown ID, and the methods that
                // dereference `currentSite` would then fail.
                currentSite = AccountManager.getInstance().getSiteById(siteId);
                clearAndStopScheduler();
            }
        }

        // Called in every case, including when nothing was reset, so the UI shows loading until
        // the restarted scheduler's chain ends.
        if (mListener != null)
            mListener.onLoadData();

        schedulerHandler.start();
    }

    /**
     * Posts empty values rather than null, so observers get empty lists and maps instead of having
     * to handle null. The online-machine and task LiveData are left untouched. Clearing
     * `isLoadData` lets the next tick start a chain even if the previous one was interrupted.
     */
    public void clearAndStopScheduler() {
        schedulerHandler.stop();
        onlineDepartmentLiveData.postValue(new ArrayList<ApiDepartmentResponse>());
        machineMessagesLiveData.postValue(new ArrayList<DepartmentLastMessageByMachine>());
        shiftLiveData.postValue(new ArrayList<Department>());
        graphLiveData.postValue(new GraphApi());
        TechnicianStatusLiveData.postValue(new SparseArray<List<Notification>>());
        shiftsNamesLiveData.postValue(new SparseArray<List<ShiftsNames>>());

        isLoadData = false;

        array.clear();
    }

    /**
     * Runs when the account manager has a working session again, for example after the silent
     * login started in `handleRequestFailed`.
     */
    @Override
    public void onSessionActivated() {
        theErrorAlreadyReport = false;

        // Refreshing with `onlyData` keeps the site and cache but restarts the stopped scheduler
        // with an immediate, shift-including load.
        if (currentSite != null)
            refreshSite(currentSite.getSiteId(), true);
    }

    /**
     * A failure of all sessions is handled like a failed request, so a session error code there
     * also stops polling.
     */
    @Override
    public void onAllSessionFailed(ErrorObject errorObject) {
        Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel L 179");
        handleRequestFailed(errorObject);
    }

    /**
     * Per-site cache. Each entry pairs a site model with that site's online departments, shift
     * departments and graph colors. Entries are added only by `addSiteModel`, and most lookups
     * here match entries by site ID.
     */
    private Main main = new Main();

    /**
     * Updates an existing entry in place when the site ID matches, and otherwise appends a new
     * one. Repeated calls for the same site therefore never create duplicate entries.
     */
    public void addSiteModel(SiteModel siteModel) {
        if (main.getSites() != null && main.getSites().size() > 0) {
            for (SiteFullData allData : main.getSites()) {
                if (allData.getSiteModel().getSiteId().equals(siteModel.getSiteId())) {
                    allData.getSiteModel().updateData(siteModel);
                    return;
                }
            }
        }

        SiteFullData newSite = new SiteFullData();
        newSite.setSiteModel(siteModel);
        main.getSites().add(newSite);
    }

    /**
     * Linear search by site ID that returns null when the site is unknown or the cache is empty.
     */
    public SiteModel getSiteModel(String siteId) {
        if (main.getSites() != null && main.getSites().size() > 0) {
            for (SiteFullData allData : main.getSites()) {
                if (allData.getSiteModel().getSiteId().equals(siteId))
                    return allData.getSiteModel();
            }
        }

        return null;
    }

    /**
     * Public entry for an immediate poll outside the scheduler. It neither checks `isLoadData` nor
     * updates `siteLastTime`, so it can overlap a running chain.
     */
    public void getOnlineDataToRefresh(final Site site) {
        getOnlineData(site);
    }

    /**
     * First link of the poll chain. It sets `isLoadData` before the request, and every outcome
     * leads to `stopLoadData` or `handleRequestFailed` somewhere down the chain.
     */
    private void getOnlineData(final Site site) {
        if (currentSite != null) {
            Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetSiteGeneralData call, site -> " + currentSite.getSiteName().toUpperCase(Locale.ROOT));
        }
        isLoadData = true;
        RequestsManager.getInstance().getSiteGeneralData(site.getSiteUrl(), site.getSessionId(), new RequestsManager.OnRequestManagerResponseListener<ApiAllDepartmentsResponse>() {
            @Override
            public void onRequestSucceed(ApiAllDepartmentsResponse response) {
                if (response != null && !pm.isAppInBackground()) {
                    ArrayList<ApiDepartmentResponse> departmentList;

                    // This local variable hides the field. It is the site selected at the moment
                    // the answer arrives, checked against the site the request was made for.
                    Site currentSite = AccountManager.getInstance().getSelectedSite();

                    departmentList = new ArrayList<>();

                    for (ApiDepartmentResponse post : response.getApiDepartmentResponses()) {
                        // The department permission filter applies only to sites that report the
                        // new version. On other sites every department is kept.
                        if (site.isNewVersion() && !UserPermissionManager.getInstance().getDepartmentPermissionById(post.getDepartmentId()))
                            continue;

                        // An answer for a site that is no longer selected yields an empty list,
                        // and that empty list still replaces the site's cached departments below.
                        if ( currentSite == null || !site.getSiteId().equals(currentSite.getSiteId()))
                            continue;

                        departmentList.add(post);
                    }

                    for (ApiDepartmentResponse post : departmentList) {
                        // `parseData` runs before the machine lists are read, and the status loop
                        // below works on the parsed machines.
                        post.parseData();
                        for (ApiDepartmentsMachineResponse machine : post.getApiDepartmentsMachineResponses()) {
                            for (ApiMachineParamsResponse parameter : machine.getApiMachineParamsResponses()) {
                                if (parameter != null) {
                                    // Each non-null parameter is marked as in deviation when it
                                    // reports out of range, and as regular otherwise. Null entries
                                    // are skipped.
                                    parameter.setMachineParameterStatus(parameter.isOutOfRange() ? MachineStatusParameter.MachineParameterStatus.IN_DEVIATION : MachineStatusParameter.MachineParameterStatus.REGULAR);
                                }
                            }
                        }
                    }

                    // The cache receives a copy with its own machine lists, but the machine
                    // objects are shared, so the statuses set above also show in the cache.
                    addDepartmentsToMain(site.getSiteId(), departmentList);

                    onlineDepartmentLiveData.postValue(departmentList);
                    // Republishes the selected department's machines from the refreshed cache. An
                    // unknown or unset department posts null.
                    onlineMachineLiveData.postValue(getOnlineMachines(currentDepartmentId));

                    // Worked case: with the counter at 0 or 5, shift data is requested and the
                    // chain continues. At 1 to 4 the chain ends here.
                    if ((refreshShiftCounter % 5) == 0) {
                        getShiftDepartmentData(AccountManager.getInstance().getSelectedSite());
                    } else {
                        stopLoadData();
                    }

                    // Incremented after the test, so a counter reset to 0 makes the next poll
                    // fetch shifts.
                    refreshShiftCounter++;
                } else {
                    // A null answer, or one received while in the background, ends the chain
                    // without reporting an error.
                    stopLoadData();
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetSiteGeneralData L 300: " + errorObject.getDetailedDescription());
                handleRequestFailed(errorObject);
            }
        });
    }

    public MutableLiveData<ArrayList<ApiDepartmentResponse>> getOnlineDepartmentLiveData() {
        return onlineDepartmentLiveData;
    }

    /**
     * Each call starts a new request and returns the LiveData at once; the value arrives later.
     * Null, background or failed answers post an empty list, so observers never receive null from
     * this path. With no selected site, no request is made.
     */
    public MutableLiveData<List<DepartmentLastMessageByMachine>> getMachineMessagesLiveData() {
        final Site site = AccountManager.getInstance().getSelectedSite();
        if(site != null) {
            RequestsManager.getInstance().getAllMachinesMessages(site.getSiteUrl(), new RequestsManager.OnRequestManagerResponseListener<MachinesMessagesResponse>() {
                @Override
                public void onRequestSucceed(MachinesMessagesResponse response) {
                    if (response != null && response.getmDepartmentsList() != null && !pm.isAppInBackground()) {
                        machineMessagesLiveData.postValue(response.getmDepartmentsList());
                    } else {
                        machineMessagesLiveData.postValue(new ArrayList<DepartmentLastMessageByMachine>());
                    }
                }

                @Override
                public void onRequestFailed(ErrorObject errorObject) {
                    machineMessagesLiveData.postValue(new ArrayList<DepartmentLastMessageByMachine>());
                }
            });
        }

        return machineMessagesLiveData;
    }

    public MutableLiveData<ArrayList<ApiDepartmentsMachineResponse>> getOnlineMachineLiveData() {
        return onlineMachineLiveData;
    }

    /**
     * Returns the cached copy for the site, or null when the site is not in `main`.
     */
    public ArrayList<ApiDepartmentResponse> getDepartments(String siteId) {
        for (SiteFullData allData : main.getSites()) {
            if (allData.getSiteModel().getSiteId().equals(siteId))
                return allData.getOnlineDepartments();
        }

        return null;
    }

    /**
     * Looks up the shift departments of `currentSite`, which must be set. It returns null when the
     * site is not cached.
     */
    public ArrayList<Department> getShiftDepartments() {
        for (SiteFullData allData : main.getSites()) {
            if (allData.getSiteModel().getSiteId().equals(currentSite.getSiteId()))
                return allData.getShiftDepartments();
        }

        return null;
    }

    /**
     * Matches the first cached shift department of the current site whose ID equals
     * `departmentID`, and returns null otherwise.
     */
    public Department getShiftDepartment(int departmentID) {
        for (SiteFullData allData : main.getSites()) {
            if (allData.getSiteModel().getSiteId().equals(currentSite.getSiteId())) {
                for (Department department : allData.getShiftDepartments()) {
                    if (department.getID().equals(departmentID))
                        return department;
                }
            }
        }

        return null;
    }

    /**
     * Clears the published machines when a different non-negative department is requested, so
     * observers never show the previous department's machines under the new one. `setValue` must
     * run on the main thread, as the LiveData rules require.
     */
    public ArrayList<ApiDepartmentsMachineResponse> getOnlineMachines(int departmentID) {

        if (departmentID >= 0 && departmentID != currentDepartmentId) {
            onlineMachineLiveData.setValue(null);
        }

        // Recorded before the lookup, so each later poll republishes this department even when it
        // is not found now.
        currentDepartmentId = departmentID;

        for (SiteFullData allData : main.getSites()) {
            if (allData.getSiteModel().getSiteId().equals(currentSite.getSiteId())) {
                for (ApiDepartmentResponse post : allData.getOnlineDepartments()) {
                    if (post.getDepartmentId() == departmentID) {
                        onlineMachineLiveData.setValue(post.getApiDepartmentsMachineResponses());
                        // Returns the cached list that was just published, or null when the
                        // current site has no such department.
                        return post.getApiDepartmentsMachineResponses();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Only the first entry with a matching site ID is replaced. An unknown site ID stores nothing.
     */
    private void addDepartmentsToMain(String siteID, ArrayList<ApiDepartmentResponse> departmentList) {
        for (SiteFullData allData : main.getSites()) {
            if (allData.getSiteModel().getSiteId().equals(siteID)) {
                ArrayList<ApiDepartmentResponse> clonedDepartmentList = copyDepartmentData(departmentList);
                allData.setOnlineDepartments(clonedDepartmentList);
                break;
            }
        }
    }

    /**
     * Shallow copy: each department is a new object holding only the listed properties and a new
     * machine list, but the machines, summaries and chart data are the same objects as in the
     * source.
     */
    private ArrayList<ApiDepartmentResponse> copyDepartmentData(ArrayList<ApiDepartmentResponse> departmentListToClone) {
        ArrayList<ApiDepartmentResponse> departmentClonedList = new ArrayList<>();

        for (ApiDepartmentResponse department : departmentListToClone) {
            ApiDepartmentResponse departmentCloned = new ApiDepartmentResponse();
            departmentCloned.setSitePieAndPeeData(department.getSitePieAndPeeData());
            departmentCloned.setApiMachineSummeryForDepartmentResponses(department.getApiMachineSummeryForDepartmentResponses());
            departmentCloned.setDepartmentEnglishname(department.getDepartmentEnglishname());
            departmentCloned.setDepartmentId(department.getDepartmentId());
            departmentCloned.setDepartmentLname(department.getDepartmentLname());
            departmentCloned.setDepartmentOee(department.getDepartmentOee());
            departmentCloned.setDepartmentPee(department.getDepartmentPee());

            ArrayList<ApiDepartmentsMachineResponse> machineList = new ArrayList<>(department.getApiDepartmentsMachineResponses());
            departmentCloned.setApiDepartmentsMachineResponses(machineList);
            departmentClonedList.add(departmentCloned);
        }

        return departmentClonedList;
    }

    /**
     * Nested search by site, department and machine ID that returns null when any level does not
     * match.
     */
    public ApiDepartmentsMachineResponse getSingleOnlineMachine(String siteId, int departmentId, int machineId) {
        for (SiteFullData allData : main.getSites()) {
            if (allData.getSiteModel().getSiteId().equals(siteId)) {
                for (ApiDepartmentResponse department : allData.getOnlineDepartments()) {
                    if (department.getDepartmentId() == departmentId) {
                        for (ApiDepartmentsMachineResponse machine : department.getApiDepartmentsMachineResponses()) {
                            if (machine.getMachineId() == machineId)
                                return machine;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Asks for the current shift of every cached shift department. When nothing is cached yet, as
     * on the first fetch for a site, the request list is left null. Each cached department must
     * have a current shift here.
     */
    public void getShiftDepartmentData(final Site site) {
        final ArrayList<Department> departmentArray = getShiftDepartments();

        ArrayList<ReqDepartment> reqDepartmentArrayList = null;

        if (departmentArray != null && departmentArray.size() > 0) {
            reqDepartmentArrayList = new ArrayList<>();
            for (Department department : departmentArray) {
                reqDepartmentArrayList.add(new ReqDepartment(department.getID(), new ShiftByID(department.getCurrentShift().getID())));
            }
        }

        // This check guards only the log line. `site` is dereferenced right after it and must not
        // be null.
        if (site != null) {
            Log.e("SIZE_MACHINE_FOR_L_D", "AllDataViewModel GetDepartmentShiftData call");
        }

        RequestsManager.getInstance().getDepartmentShiftData(site.getSiteUrl(), site.getSessionId(), reqDepartmentArrayList, new RequestsManager.OnRequestManagerResponseListener<ApiAllDepartmentsShiftDataResponse>() {
            @Override
            public void onRequestSucceed(ApiAllDepartmentsShiftDataResponse response) {
                // Hides the field. It is compared with `site` so that answers for a site that is
                // no longer selected are not published.
                Site currentSite = AccountManager.getInstance().getSelectedSite();

                if (response != null && !pm.isAppInBackground()) {
                    Log.e("SIZE_MACHINE_FOR_L_D", "AllDataViewModel GetDepartmentShiftData response");
                    // Reduces each department's shift machines to the machines online at this
                    // moment, before filtering and caching, so both the published list and the
                    // cache see the reduced lists.
                    sortShiftByOnlineAndAddLineDetails(response);

                    ArrayList<Department> approvedDepartment = new ArrayList<>();

                    for (Department department : response.getDepartments()) {
                        // Unlike the online-data filter, this permission check applies whatever
                        // version the site reports.
                        if (!UserPermissionManager.getInstance().getDepartmentPermissionById(department.getID()))
                            continue;

                        if ( currentSite == null || !site.getSiteId().equals(currentSite.getSiteId()))
                            continue;

                        approvedDepartment.add(department);
                    }

                    // Observers get the filtered departments, while the cache below receives every
                    // department in the answer.
                    shiftLiveData.postValue(approvedDepartment);
                    addShiftDepartmentToMain(site, response);

                    // The shift-name request runs on its own and does not end the chain. Only the
                    // graph answer or a failure ends it.
                    getListShiftsData();

                    // Built after the cache update, so the graph request uses the shifts just
                    // received.
                    getGraphData(buildGraphRequest(), false);
                } else {
                    stopLoadData();
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetDepartmentShiftData call L 516: " + errorObject.getDetailedDescription());
                handleRequestFailed(errorObject);
            }
        });
    }

    /**
     * For each department, keeps only the current shift's machines that appear in the online data,
     * in online order, and copies their line ID and their previous and next machine IDs. Example:
     * online machines [7, 3] and shift machines [3, 5, 7] give [7, 3], and machine 5 is dropped.
     */
    private void sortShiftByOnlineAndAddLineDetails(ApiAllDepartmentsShiftDataResponse response) {
        ArrayList<Machine> onlineMachines = new ArrayList<>();

        for (Department department : response.getDepartments()) {
            // The lookup returns an empty list for a department with no online data, so that
            // department's shift ends up with no machines.
            ArrayList<ApiDepartmentsMachineResponse> apiMachines = getOnlineMachinesFromSite(department.getID());

            if (apiMachines != null) {
                for (ApiDepartmentsMachineResponse apiMachine : apiMachines) {
                    for (Machine machine : department.getCurrentShift().getMachines()) {
                        if (apiMachine.getMachineId() == (machine.getId())) {
                            machine.setPrevLineMachineID(apiMachine.getPrevLineMachineID());
                            machine.setNextLineMachineID(apiMachine.getNextLineMachineID());
                            machine.setLineID(apiMachine.getLineID());

                            onlineMachines.add(machine);
                            // Stops at the first shift machine with this ID, so a duplicated ID in
                            // the shift list yields only one entry.
                            break;
                        }
                    }
                }
            }

            // `addAll` copies the references, so clearing the scratch list afterwards does not
            // empty the shift.
            department.getCurrentShift().getMachines().clear();
            department.getCurrentShift().getMachines().addAll(onlineMachines);

            onlineMachines.clear();
        }
    }

    /**
     * Same search as `getOnlineMachines`, but it does not touch the LiveData and returns an empty
     * list instead of null when nothing matches.
     */
    private ArrayList<ApiDepartmentsMachineResponse> getOnlineMachinesFromSite(int departmentID) {

        for (SiteFullData allData : main.getSites()) {
            if (allData.getSiteModel().getSiteId().equals(currentSite.getSiteId())) {
                for (ApiDepartmentResponse post : allData.getOnlineDepartments()) {
                    if (post.getDepartmentId() == departmentID) {
                        return post.getApiDepartmentsMachineResponses();
                    }
                }
            }
        }

        return new ArrayList<>();
    }

    /**
     * Merges shift departments into the site's cache. A department with a known ID updates the
     * existing object through `setData`, and a new ID is appended. An unknown site stores nothing.
     */
    private void addShiftDepartmentToMain(Site site, ApiAllDepartmentsShiftDataResponse response) {
        SiteFullData allData = getSite(site);

        if (allData != null) {
            for (Department department : response.getDepartments()) {
                if (allData.getShiftDepartments().size() > 0) {
                    boolean isExist = false;

                    // There is no break, so every cached department with the same ID is updated.
                    for (Department existDepartment : allData.getShiftDepartments()) {
                        if (existDepartment.getID().equals(department.getID())) {
                            existDepartment.setData(department);
                            isExist = true;
                        }
                    }

                    if (!isExist) {
                        department.setData(department);
                        allData.getShiftDepartments().add(department);
                    }

                } else {
                    department.setData(department);
                    allData.getShiftDepartments().add(department);
                }
            }
        }
    }

    public MutableLiveData<ArrayList<Department>> getLiveShiftData() {
        return shiftLiveData;
    }

    public MutableLiveData<ArrayList<TaskProgress>> getLiveTasksData() {
        return tasksLiveData;
    }

    /**
     * Matches by site ID, and `site` must not be null. It returns null for a site that is not
     * cached.
     */
    private SiteFullData getSite(Site site) {
        for (SiteFullData allData : main.getSites()) {
            if (allData.getSiteModel().getSiteId().equals(site.getSiteId()))
                return allData;
        }

        return null;
    }

    /**
     * Last link of a load chain. It ends loading through `stopLoadData` after any answer, even in
     * the background. `postTheShifts` is set on the shift-replacement path so that the shift list
     * is republished after the graphs have been merged into it.
     */
    private void getGraphData(ArrayList<ReqDepartment> reqDepartment, final boolean postTheShifts) {

        if (currentSite != null) {
            Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetGraphData: site -> " + currentSite.getSiteName().toUpperCase(Locale.ROOT));
        }

        RequestsManager.getInstance().getDepartmentGraph(false, currentSite.getSiteUrl(), currentSite.getSessionId(), reqDepartment, new RequestsManager.OnRequestManagerResponseListener<GraphApi>() {
            @Override
            public void onRequestSucceed(GraphApi response) {
                if (!pm.isAppInBackground()) {
                    // Graphs are merged into the cached machines before anything is posted, so
                    // shift observers already see them.
                    addGraphToMain(response);

                    if (postTheShifts) {
                        shiftLiveData.postValue(getShiftDepartments());
                    }

                    graphLiveData.postValue(response);
                }
                stopLoadData();
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel L 665: " + errorObject.getDetailedDescription());
                handleRequestFailed(errorObject);
            }
        });
    }

    /**
     * Stores the graph colors, then appends each machine's graphs from the answer to the matching
     * machine of the cached current shift. Graphs are added to the existing list, not replacing
     * it.
     */
    private void addGraphToMain(GraphApi response) {
        addGraphColorToMain(response.getGraphColors());

        if (getShiftDepartments() != null) {
            for (Department department : getShiftDepartments()) {
                List<Machine> machinesList = getMachinesFromDepartment(department, response.getDepartments());

                if (machinesList != null && machinesList.size() > 0) {
                    for (Machine machine : department.getCurrentShift().getMachines()) {
                        machine.getGraphs().addAll(getGraphFromGraphMachines(machine.getId(), machinesList));
                    }
                }
            }
        }
    }

    /**
     * Replaces the colors of the current site's entry and does nothing when that site is not
     * cached.
     */
    private void addGraphColorToMain(ArrayList<GraphColor> graphColors) {
        SiteFullData allData = getSite(currentSite);

        if (allData != null) {
            allData.setGraphColors(graphColors);
        }
    }

    /**
     * Needs `currentSite` to be set. It returns null when that site is not cached.
     */
    public ArrayList<GraphColor> getGraphColor() {
        SiteFullData allData = getSite(currentSite);

        if (allData != null) {
            return allData.getGraphColors();
        }

        return null;
    }

    /**
     * Returns the graphs of the first machine with the given ID, or a new empty list when none
     * matches.
     */
    private ArrayList<Graph> getGraphFromGraphMachines(int machineId, List<Machine> machinesList) {
        for (Machine graph : machinesList) {
            if (graph.getId().equals(machineId))
                return graph.getGraphs();
        }

        return new ArrayList<>();
    }

    /**
     * Besides returning the machines, it copies the graph parameters onto the cached department.
     * It returns null when the graph answer has no such department.
     */
    private List<Machine> getMachinesFromDepartment(Department department, ArrayList<Department> departmentMachineGraph) {

        for (Department departmentGraph : departmentMachineGraph) {
            if (departmentGraph.getID().equals(department.getID())) {
                department.setDepartmentGraphParameters(departmentGraph.getDepartmentGraphParameters());
                return departmentGraph.getCurrentShift().getMachines();
            }
        }

        return null;
    }

    public LiveData<GraphApi> getLiveGraphData() {
        return graphLiveData;
    }

    /**
     * One entry per cached shift department. A department without a current shift is sent with
     * shift ID 0, and an empty cache gives an empty list.
     */
    private ArrayList<ReqDepartment> buildGraphRequest() {
        ArrayList<ReqDepartment> result = new ArrayList<>();
        ArrayList<Department> departments = getShiftDepartments();

        if (departments != null && departments.size() > 0) {
            for (Department department : departments) {
                int shiftId = 0;
                if (department.getCurrentShift() != null) {
                    shiftId = department.getCurrentShift().getID();
                }
                result.add(new ReqDepartment(department.getID(), shiftId));
            }
        }


        return result;
    }

    /**
     * Sends one request per cached online department and merges the answers into `array`,
     * resetting the answer counter first. `currentSite` must be set, because it is read before the
     * null check below.
     */
    private void getTechnicianStatusData() {
        final ArrayList<ApiDepartmentResponse> departmentArray = getDepartments(currentSite.getSiteId());
        TechnicianStatusCounter = 0;

        if (departmentArray != null && departmentArray.size() > 0) {
            if (currentSite != null) {
                Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetTechnicianStatus call, site -> " + currentSite.getSiteName().toUpperCase(Locale.ROOT));
            }
            for (ApiDepartmentResponse department : departmentArray) {
                RequestsManager.getInstance().getTechnicianStatus(currentSite.getSiteUrl(), currentSite.getSessionId(), department.getDepartmentId(), new RequestsManager.OnRequestManagerResponseListener<NotificationResponse>() {
                    @Override
                    public void onRequestSucceed(NotificationResponse response) {
                        if (!pm.isAppInBackground()) {
                            // Each entry maps a key to that machine's notifications. A key that is
                            // not a decimal integer makes `parseInt` throw.
                            for (Map.Entry<String, List<Notification>> hashMapEntry : response.getTechStatus().entrySet()) {
                                int key = Integer.parseInt(hashMapEntry.getKey());
                                List<Notification> notifications = hashMapEntry.getValue();

                                if (response.getTotalCallsForMachine() != null && response.getTotalCallsForMachine().size() > 0) {
                                    // The open-call total goes on the first notification only, so
                                    // a machine's notification list must not be empty when totals
                                    // are present. It is 0 when no total matches the key.
                                    notifications.get(0).setTotalOpenCalls(getTotalCall(key, response.getTotalCallsForMachine()));
                                }

                                // A later department's answer overwrites an earlier entry with the
                                // same key.
                                array.put(key, notifications);
                            }

                            // Answers dropped in the background and failed requests are not
                            // counted, so such a round never reaches the department count and
                            // publishes nothing.
                            TechnicianStatusCounter++;

                            // Publish only after every department has answered
                            if (TechnicianStatusCounter == departmentArray.size())
                                TechnicianStatusLiveData.postValue(array);
                        }
                    }

                    // Linear search for the machine's total, with 0 as the default when it is
                    // absent.
                    private int getTotalCall(int key, ArrayList<TotalCallsForMachine> totalCallsForMachine) {
                        for (TotalCallsForMachine tc : totalCallsForMachine) {
                            if (tc.getSourceMachineID() == key)
                                return tc.getTotalOpenCalls();
                        }

                        return 0;
                    }

                    @Override
                    public void onRequestFailed(ErrorObject errorObject) {
                        Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetTechnicianStatus call L 816: " + errorObject.getDetailedDescription());
                        handleRequestFailed(errorObject);
                    }
                });
            }
        }
    }

    /**
     * Starts a new round only when nothing has been published or the published map is empty.
     * Otherwise it returns the cached value unchanged.
     */
    public MutableLiveData<SparseArray<List<Notification>>> getTechnicianStatus() {
        if (TechnicianStatusLiveData.getValue() == null || TechnicianStatusLiveData.getValue().size() == 0) {
            refreshTechnicianStatus();
        }

        return TechnicianStatusLiveData;
    }

    public void refreshTechnicianStatus() {
        // The published value may be this same `SparseArray`, so clearing it also empties what
        // observers read until the new round completes.
        array.clear();
        getTechnicianStatusData();
    }

    /**
     * Fetches the shift names for all departments. Its success path does not end the load chain,
     * and `currentSite` must be set.
     */
    private void getListShiftsData() {
        if (currentSite != null) {
            Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetDepartmentShifts call, site -> " + currentSite.getSiteName().toUpperCase(Locale.ROOT));
        }
        RequestsManager.getInstance().getDepartmentShifts(currentSite.getSiteUrl(), currentSite.getSessionId(), DAYS_FOR_SHIFTS, new RequestsManager.OnRequestManagerResponseListener<ShiftListResponse>() {
            @Override
            public void onRequestSucceed(ShiftListResponse response) {
                if (!pm.isAppInBackground()) {
                    addShiftsListToDepartment(response);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetDepartmentShifts call L 855: " + errorObject.getDetailedDescription());
                handleRequestFailed(errorObject);
            }
        });
    }

    /**
     * Rebuilds the shift-name map from scratch for every cached shift department, and adds each
     * matching shift to its department. Example: departments 4 and 9 with shifts A and B for
     * department 4 give 4 -> [A, B] and 9 -> []. `setValue` and `getValue` require the main
     * thread.
     */
    private void addShiftsListToDepartment(ShiftListResponse response) {
        if (shiftsNamesLiveData.getValue() == null)
            shiftsNamesLiveData.setValue(new SparseArray<List<ShiftsNames>>());

        // Cleared even when no departments are cached. In that case the emptied map is not
        // reposted.
        shiftsNamesLiveData.getValue().clear();

        if (getShiftDepartments() != null && getShiftDepartments().size() > 0) {
            for (Department department : getShiftDepartments()) {
                List<ShiftsNames> shiftsName = new ArrayList<>();

                for (Shift shift : response.getShifts()) {
                    if (department.getID().equals(shift.getmDepartmentID())) {
                        shiftsName.add(new ShiftsNames(shift.getName(), shift.getID(), shift.getPe()));
                        department.addShift(shift);
                    }
                }

                int key = department.getID();
                shiftsNamesLiveData.getValue().put(key, shiftsName);
            }

            // Reposts the same map object, so observers are notified of the changes made to it in
            // place.
            shiftsNamesLiveData.postValue(shiftsNamesLiveData.getValue());
        }
    }

    public MutableLiveData<SparseArray<List<ShiftsNames>>> getShiftsNamesLiveData() {
        return shiftsNamesLiveData;
    }

    /**
     * Returns null when no map has been set or when the department has no entry, since
     * `SparseArray.get` returns null for a missing key.
     */
    public List<ShiftsNames> getShiftsNameListForDepartment(int id) {
        if (shiftsNamesLiveData.getValue() != null)
            return shiftsNamesLiveData.getValue().get(id);
        else
            return null;
    }

    /**
     * Switches a department to another shift. A cached shift with machines, plus a cached
     * reference shift, is used at once and posts an empty `GraphApi`. Otherwise that one
     * department's shift is fetched and the graph chain runs.
     */
    public void replaceShift(int departmentID, int shiftID) {
        if (mListener != null)
            mListener.onLoadData();

        if (findShiftInMain(departmentID, shiftID)) {
            shiftLiveData.postValue(getShiftDepartments());
            graphLiveData.postValue(new GraphApi());
            return;
        } else {
            // Marks a chain as running so that the scheduler does not start a poll over this
            // request.
            isLoadData = true;
            ArrayList<ReqDepartment> reqDepartment = new ArrayList<>();
            reqDepartment.add(new ReqDepartment(departmentID, new ShiftByID(shiftID)));
            getShiftForDepartment(reqDepartment);
        }
    }

    /**
     * Succeeds only when the requested shift is cached with machines and the department's
     * reference shift is also cached with machines. Otherwise the caller falls back to the
     * network. The cached shift departments must not be null here.
     */
    private boolean findShiftInMain(int departmentID, int shiftID) {
        for (Department department : getShiftDepartments()) {
            if (department.getID().equals(departmentID)) {
                for (Shift shift : department.getShifts()) {
                    if (shift.getID().equals(shiftID) && shift.getMachines() != null && shift.getMachines().size() > 0) {
                        Shift foundShift = findReferenceShiftInMain(department);

                        if (foundShift != null) {
                            department.addShift(shift);
                            department.setCurrentShiftId(shift.getID());
                            department.setReferenceShift(foundShift); //Same like the previous ref shift
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Finds the department's reference shift among its stored shifts by ID, and accepts it only if
     * it has machines.
     */
    private Shift findReferenceShiftInMain(Department department) {
        for (Shift shift : department.getShifts()) {
            if (department.getReferenceShift() != null && shift.getID().equals(department.getReferenceShift().getID())
                    && shift.getMachines() != null && shift.getMachines().size() > 0) {
                return shift;
            }
        }

        return null;
    }

    /**
     * Fetches shift data for a single department. The first request entry and the first department
     * of the answer are taken to be that department. The answer's current shift and reference
     * shift are stored on the cached department before the graph request is made with
     * `postTheShifts` set.
     */
    private void getShiftForDepartment(final ArrayList<ReqDepartment> reqDepartment) {
        if (currentSite != null) {
            Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetDepartmentShiftData call, site -> " + currentSite.getSiteName().toUpperCase(Locale.ROOT));
        }
        RequestsManager.getInstance().getDepartmentShiftData(currentSite.getSiteUrl(), currentSite.getSessionId(), reqDepartment, new RequestsManager.OnRequestManagerResponseListener<ApiAllDepartmentsShiftDataResponse>() {
            @Override
            public void onRequestSucceed(ApiAllDepartmentsShiftDataResponse response) {
                // Null, empty or background answers fall through to `stopLoadData`, so the UI
                // stops loading without an error.
                if (response != null && response.getDepartments().size() > 0) {
                    if (!pm.isAppInBackground()) {
                        sortShiftByOnlineAndAddLineDetails(response);

                        Department departmentFound = getShiftDepartment(reqDepartment.get(0).getDepartmentID());
                        Shift currentShift = response.getDepartments().get(0).getCurrentShift();

                        if (departmentFound != null) {
                            departmentFound.addShift(currentShift);

                            if (response.getDepartments().get(0).getReferenceShift() != null) {
                                Shift shift = response.getDepartments().get(0).getReferenceShift();
                                departmentFound.addShift(shift);
                                departmentFound.setReferenceShift(shift);
                            }

                            departmentFound.setCurrentShiftId(currentShift.getID());
                        }

                        getGraphData(reqDepartment, true);
                        return;
                    }
                }
                stopLoadData();
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                // Reposts the cached departments unchanged, so observers show the previous shift
                // again after a failed switch.
                shiftLiveData.postValue(getShiftDepartments());
                Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetDepartmentShiftData call L 1015: " + errorObject.getDetailedDescription());
                handleRequestFailed(errorObject);
            }
        });
    }

    public MutableLiveData<LevelObjects> getTaskLevelLiveData() {
        return taskLevelLiveData;
    }

    public MutableLiveData<ArrayList<UsersForTaskResponse.TaskUser>> getTaskUsersLiveData() {
        return taskUsersLiveData;
    }

    public MutableLiveData<TaskObjectsResponse> getTaskObjectsLiveData() {
        return taskObjectsLiveData;
    }

    /**
     * Posts null on failure. Any failure also goes through `handleRequestFailed`, which clears
     * `isLoadData` and tells the listener that loading stopped.
     */
    public void getTaskObjects() {
        if (currentSite != null) {
            Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetTaskObjects call, site -> " + currentSite.getSiteName().toUpperCase(Locale.ROOT));
        }
        RequestsManager.getInstance().getTaskObjects(new RequestsManager.OnRequestManagerResponseListener<TaskObjectsResponse>() {
            @Override
            public void onRequestSucceed(TaskObjectsResponse response) {
                if (!pm.isAppInBackground()) {
                    taskObjectsLiveData.postValue(response);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                taskObjectsLiveData.postValue(null);
                Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetTaskObjects L 1048: " + errorObject.getDetailedDescription());
                handleRequestFailed(errorObject);
            }
        });
    }

    public void getTaskLevel() {
        if (currentSite != null) {
            Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetTaskLevelObjects call, site -> " + currentSite.getSiteName().toUpperCase(Locale.ROOT));
        }
        // Requests task levels with argument 0 and publishes the dictionary from the answer, or
        // null on failure.
        RequestsManager.getInstance().getTaskLevelObjects(0, new RequestsManager.OnRequestManagerResponseListener<TaskLevelObjectsResponse>() {
            @Override
            public void onRequestSucceed(TaskLevelObjectsResponse response) {
                if (!pm.isAppInBackground()) {
                    taskLevelLiveData.postValue(response.getDictionaryDTResponse());
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                taskLevelLiveData.postValue(null);
                Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetTaskLevelObjects L 1067: " + errorObject.getDetailedDescription());
                handleRequestFailed(errorObject);
            }
        });
    }

    /**
     * Publishes the user list from the answer, or an empty list on failure, so observers of this
     * path see null only if the answer itself holds it.
     */
    public void getTaskUsers() {
        if (currentSite != null) {
            Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetUsersForTask call, site -> " + currentSite.getSiteName().toUpperCase(Locale.ROOT));
        }
        RequestsManager.getInstance().getUsersForTask(new RequestsManager.OnRequestManagerResponseListener<UsersForTaskResponse>() {
            @Override
            public void onRequestSucceed(UsersForTaskResponse response) {
                if (!pm.isAppInBackground()) {
                    taskUsersLiveData.postValue(response.getmDictionaryDTResponse().getUserList());
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                taskUsersLiveData.postValue(new ArrayList<UsersForTaskResponse.TaskUser>());
                Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetUsersForTask L 1087: " + errorObject.getDetailedDescription());
                handleRequestFailed(errorObject);
            }
        });
    }

    /**
     * A missing task list is replaced with an empty one. A missing dictionary is turned into a
     * `No_reference_data` failure, so observers get an empty list and the shared error handling
     * runs.
     */
    public void getTasksProgress() {
        if (currentSite != null) {
            Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetTaskProgress call, site -> " + currentSite.getSiteName().toUpperCase(Locale.ROOT));
        }
        RequestsManager.getInstance().getTaskProgress(new RequestsManager.OnRequestManagerResponseListener<TaskProgressResponse>() {
            @Override
            public void onRequestSucceed(TaskProgressResponse response) {
                if (pm.isAppInBackground()) {
                    return;
                }
                if (response.getmDictionaryDTResponse() != null) {
                    if (response.getmDictionaryDTResponse().getmTasksList() == null) {
                        response.getmDictionaryDTResponse().setmTasksList(new ArrayList<TaskProgress>());
                    }
                    tasksLiveData.postValue(response.getmDictionaryDTResponse().getmTasksList());
                } else {
                    onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.No_reference_data, "Empty data received"));
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                tasksLiveData.postValue(new ArrayList<TaskProgress>());
                Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel GetTaskProgress L 1115: " + errorObject.getDetailedDescription());
                handleRequestFailed(errorObject);
            }
        });
    }

    /**
     * Every failure ends loading and notifies the listener first. Unauthorized or SessionInvalid
     * then stops polling and tries a silent login once per session; Credentials_mismatch reports a failed login.
     * Other errors do nothing more.
     */
    /**
     * Ends the loading chain: the listener is told, and the next scheduler tick may start a new one.
     */
    private void stopLoadData() {
        // Reached on successful or empty endings of a chain. Errors go through
        // `handleRequestFailed` instead, which passes the error object.
        if (mListener != null)
            mListener.onStopLoadData(null);

        isLoadData = false;
    }

    /**
     * The flag is cleared before the listener is called, so a listener that starts a new load sees
     * a stopped chain. After a session error the scheduler stays stopped until
     * `onSessionActivated` calls `refreshSite`. In the background the silent login is skipped, but
     * the flag stays set.
     */
    private void handleRequestFailed(ErrorObject errorObject) {
        isLoadData = false;

        if (mListener != null)
            mListener.onStopLoadData(errorObject);

        switch (errorObject.getError()) {
            case SessionInvalid:
            case Unauthorized:
                if (!theErrorAlreadyReport) {
                    theErrorAlreadyReport = true;
                    schedulerHandler.stop();
                    RequestsManager.getInstance().cancelAllRequests();

                    Log.e("TEST_FOR_SESSION_ID", "AllDataViewModel getUserSessionId Call");
                    if (!pm.isAppInBackground()) {
                        AccountManager.getInstance().activateSilentLogin();
                    }
                }
                break;

            case Credentials_mismatch:
                if (mListener != null) {
                    mListener.onFailedLogin();
                }
                break;
        }
    }

    public List<DepartmentLastMessageByMachine> getmMachinesMessagesResponse() {
        return mMachinesMessagesResponse;
    }

    /**
     * Holds a single listener: a new call replaces the previous one, and null is allowed.
     */
    public void setListener(ViewModelLoadData listener) {
        mListener = listener;
    }

    /**
     * `onLoadData` is called when a load starts, from a scheduler tick, `refreshSite` or
     * `replaceShift`. `onStopLoadData` gets null on a normal end and the error on a failure.
     * `onFailedLogin` is called for `Credentials_mismatch`.
     */
    public interface ViewModelLoadData {
        void onLoadData();

        void onStopLoadData(ErrorObject errorObject);

        void onFailedLogin();
    }
}
