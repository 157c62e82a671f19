package com.talmero.emerald.server;
import android.util.Log;

import com.google.gson.Gson;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.PeeFullData;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.SitePieAndPeeData;
import com.talmero.emerald.server.interfaces.EmeraldServiceRequests;
import com.talmero.emerald.server.requests.AzureLoginRequest;
import com.talmero.emerald.server.requests.BaseRequest;
import com.talmero.emerald.server.requests.LoginRequest;
import com.talmero.emerald.server.responses.FactoryServerDataResponse;
import com.talmero.emerald.server.responses.MachineDepartmentStatus;
import com.talmero.emerald.server.responses.MachineStatusDetails;
import com.talmero.emerald.server.responses.ServerVersion;
import com.talmero.emerald.server.responses.SessionResponse;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.logScreen.LogDevModel;
import com.dordatec.logrecorder.ZLogger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton that takes care of all the server communication.
 * It's job is to expose the {@link EmeraldServiceRequests} to upper layers, and also handle
 * request failure handling.
 */
public class RequestsManager {

    private static final String LOG_TAG = "RequestsManager";

    private static final int AZURE_ERROR_CODE_UNAUTHORIZED = 405;
    private static RequestsManager msInstance;

    private final Object mRetrofitLock = new Object();
    private Retrofit mRetrofit;

    private String mShiftsForDepartmentsString = "";
    private long mLastApiCall = 0;
    private boolean isAzureAuthorized = true;
    /**
     * In seconds, compared with the result of getTimeDiff.
     */
    private int mCheckUserValidityInterval = 60;
    private OkHttpClient okHttpClient;
    private boolean isReconnectSent = false;
    /**
     * The ids match the machine status ids sent by the server in MachineDepartmentStatus.
     */
    public enum MachineServerStatus {
        NO_JOB(0), WORKING_OK(1), PARAMETER_DEVIATION(2), STOPPED(3), COMMUNICATION_FAILURE(4),
        SETUP_WORKING(5), SETUP_STOPPED(6), SETUP_COMMUNICATION_FAILURE(7), STOP_IDLE(8), DOWN_TIME(9);

        private MachineServerStatus(int id) {
            this.mId = id;
        }

        private int mId;

        public int getId() {
            return mId;
        }
    }

    public static RequestsManager getInstance() {
        if (msInstance == null) {
            msInstance = new RequestsManager();
        }
        return msInstance;
    }

    // Method to generate the retro fit implementation
    private EmeraldServiceRequests getRetroFitServiceRequests(String url) {
        // -1 maps to no timeout in the overload below.
        return getRetroFitServiceRequests(url, -1);
    }

    /**
     * Unlike getRetroFitServiceRequests, nothing is cached here: each call builds its own pool,
     * dispatcher, client and Retrofit, so the one-request limit applies only within the returned
     * service.
     */
    private EmeraldServiceRequests getRetroFitServiceRequestsHeaderSession(String url) {
        return getRetroFitServiceRequestsHeaderSession(url, -1);
    }

    private EmeraldServiceRequests getRetroFitServiceRequestsHeaderSession(String url, int connectionTimeoutInSeconds) {
        // Keeps up to 5 idle connections alive for 10 seconds each.
        ConnectionPool pool = new ConnectionPool(5, 10, TimeUnit.SECONDS);
        Dispatcher dispatcher = new Dispatcher();
        // Only one request runs at a time on this client; further enqueued calls wait in the
        // dispatcher queue.
        dispatcher.setMaxRequests(1);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // A non-positive timeout becomes 0, which OkHttp reads as no timeout; any positive value
        // becomes 60 seconds, so both -1 and 0 give no limit and 30 gives 60.
        connectionTimeoutInSeconds = (connectionTimeoutInSeconds <= 0) ? 0 : 60;

        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(pool)
                .connectTimeout((long) connectionTimeoutInSeconds, TimeUnit.SECONDS)
                .writeTimeout((long) connectionTimeoutInSeconds, TimeUnit.SECONDS)
                .readTimeout((long) connectionTimeoutInSeconds, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(true))
                .addInterceptor(logging)
                .dispatcher(dispatcher)
                .build();
        if (url != null && url.charAt(url.length() - 1) != '/') {
            url += '/';
        }
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(url)
                .client(client)
                .build();


        // Called for its side effect of starting or checking the validity timer; the returned
        // string is not used.
        getTimeDiff();


        return retrofit.create(EmeraldServiceRequests.class);
    }

    private EmeraldServiceRequests getRetroFitServiceRequests(String url, int connectionTimeoutInSeconds) {
        // Guards mRetrofit and okHttpClient so concurrent callers cannot build or swap them at the
        // same time.
        synchronized (mRetrofitLock) {
            ConnectionPool pool = new ConnectionPool(5, 10, TimeUnit.SECONDS);
            // The cached Retrofit is reused only while its base URL string equals the url given;
            // any other url builds a new one and replaces it for all later callers.
            if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(url)) {
                // The shared client is kept only when one exists and a positive timeout is asked
                // for; a call with the default -1 always builds a new client. This is checked only
                // when the base URL changed, so a cached Retrofit keeps whatever client it was
                // built with.
                if (okHttpClient == null || connectionTimeoutInSeconds <= 0) {
                    Dispatcher dispatcher = new Dispatcher();
                    dispatcher.setMaxRequests(1);

                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                    // Same mapping as the header-session client: -1 or 0 gives 0 (no timeout in
                    // OkHttp), and any positive value, e.g. the 30 passed by getSiteData, gives 60
                    // seconds.
                    connectionTimeoutInSeconds = (connectionTimeoutInSeconds <= 0) ? 0 : 60;
                    okHttpClient = new OkHttpClient.Builder()
                            .connectionPool(pool)
                            .connectTimeout((long) connectionTimeoutInSeconds, TimeUnit.SECONDS)
                            .writeTimeout((long) connectionTimeoutInSeconds, TimeUnit.SECONDS)
                            .readTimeout((long) connectionTimeoutInSeconds, TimeUnit.SECONDS)
                            .addInterceptor(new HeaderInterceptor(false))
                            .addInterceptor(logging)
                            .dispatcher(dispatcher)
                            .build();
                }
                // Retrofit rejects a base URL without a trailing '/', so one is added here. An
                // empty url throws StringIndexOutOfBoundsException before Retrofit sees it.
                if (url != null && url.charAt(url.length() - 1) != '/') {
                    url += '/';
                }
                mRetrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(url)
                        .client(okHttpClient)
                        .build();
            }
            // Runs on every service lookup, so each request on an Azure site can trigger the
            // validity check.
            getTimeDiff();
            return mRetrofit.create(EmeraldServiceRequests.class);
        }
    }

    /**
     * Returns "" when no Azure site is selected, "-1" on the first call (which records the start
     * time), and otherwise the whole seconds since that recorded time.
     */
    private String getTimeDiff(){
        Site  site =PersistenceManager.getInstance().getSelectedSite();
        if (site==null || !site.isAzure()){
            return "";
        }
        if(mLastApiCall>0) {
            long lastCall = new Date().getTime();
            // Integer division truncates, e.g. 59,999 ms gives 59 and no validity check, while
            // 60,000 ms gives 60 and triggers checkUserValid.
            long result = (lastCall - mLastApiCall) / 1000;
            if (result>=mCheckUserValidityInterval) {
                checkUserValid(null);
            }
            Log.d(LOG_TAG,"interval: "+result);
            return String.valueOf((int)result);
        }else {
            mLastApiCall = new Date().getTime();
        }
        return String.valueOf(-1);
    }

    /**
     * login request to get session id from server, input parameters are the server url, username and password
     **/
    public void loginWithAzure(String url, String username, String password, final OnRequestManagerResponseListener<SessionResponse.GetUserSessionIDResult> responseListener) {
        AzureLoginRequest request = new AzureLoginRequest(username, password);
        try {
            EmeraldServiceRequests serviceRequests = getRetroFitServiceRequests(url);
            serviceRequests.loginWithAzure(request).enqueue(new RequestCallback<SessionResponse.GetUserSessionIDResult>(responseListener) {
                @Override
                public void onResponse(Call<SessionResponse.GetUserSessionIDResult> call, Response<SessionResponse.GetUserSessionIDResult> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        SessionResponse sessionResponse = new SessionResponse(response.body());
                        if (isSessionNonNull(sessionResponse.getGetUserSessionIDResult())) {
                            // A valid session id clears the Azure flags so later responses pass
                            // isAzureAuthorized again.
                            isAzureAuthorized = true;
                            isReconnectSent = false;
                            responseListener.onRequestSucceed(response.body());
                        } else {
                            if (sessionResponse.getGetUserSessionIDResult().getErrorResponse() != null) {
                                isAzureAuthorized = false;
                                isReconnectSent = false;
                                isAzureAuthorized(response);
                                if (sessionResponse.getGetUserSessionIDResult().getErrorResponse().getErrorCode() == 101) {
                                    responseListener.onRequestFailed(new ErrorObject(101, response.message()));
                                }
                                ErrorObject errorObject = translateToErrorCode(sessionResponse.getGetUserSessionIDResult().getErrorResponse());
                                responseListener.onRequestFailed(errorObject);
                                onFailure(call, new Throwable(errorObject.getDetailedDescription()));
                            }
                        }
                    } else {
                        // A non-2xx status or a null body ends in the generic Retrofit error.
                        onFailure(call, new Throwable("empty body"));
                    }
                }

                @Override
                public void onFailure(Call<SessionResponse.GetUserSessionIDResult> call, Throwable t) {
                    ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, "General Error");
                    responseListener.onRequestFailed(errorObject);
                    LogDevModel.addRequestFailLog(call, t);
                }

                // A session counts only if the first entry of the list exists and its id is not
                // the empty string.
                private boolean isSessionNonNull(SessionResponse.GetUserSessionIDResult sessionResponse) {
                    return sessionResponse.getSessionIds() != null && sessionResponse.getSessionIds().size() > 0
                            && sessionResponse.getSessionIds().get(0) != null && !sessionResponse.getSessionIds().get(0).getSessionId().equals("");
                }
            });
        } catch (IllegalArgumentException iae) {
            responseListener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Credentials_mismatch, iae.getMessage()));
        }
    }


    public void getUserSessionId(final String url, String username, String password, final OnRequestManagerResponseListener<SessionResponse> responseListener) {
        LoginRequest loginRequest = new LoginRequest(username, password, LanguageHelper.getDefaultLanguage());
        try {
            //To declare different base URL during run time, the getRetroFitServiceRequests() method requires the base Url as its argument
            EmeraldServiceRequests serviceRequests = getRetroFitServiceRequests(url);
            serviceRequests.getUserSessionId(loginRequest).enqueue(new RequestCallback<SessionResponse>(responseListener) {
                @Override
                public void onResponse(Call<SessionResponse> call, Response<SessionResponse> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().getGetUserSessionIDResult() != null) {
                        SessionResponse.GetUserSessionIDResult sessionResponse = response.body().getGetUserSessionIDResult();
                        if (isSessionNonNull(sessionResponse)) {
                            responseListener.onRequestSucceed(response.body());
                        } else {
                            if (sessionResponse.getErrorResponse() != null) {
                                if (sessionResponse.getErrorResponse().getErrorCode() == 101) {
                                    responseListener.onRequestFailed(new ErrorObject(101, response.message()));
                                }
                                ErrorObject errorObject = translateToErrorCode(sessionResponse.getErrorResponse());
                                responseListener.onRequestFailed(errorObject);
                                onFailure(call, new Throwable(errorObject.getDetailedDescription()));
                            }
                        }
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }

                @Override
                public void onFailure(Call<SessionResponse> call, Throwable t) {
                    ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, "General Error");
                    responseListener.onRequestFailed(errorObject);
                    LogDevModel.addRequestFailLog(call, t);
                }

                private boolean isSessionNonNull(SessionResponse.GetUserSessionIDResult sessionResponse) {
                    return sessionResponse.getSessionIds() != null && sessionResponse.getSessionIds().size() > 0
                            && sessionResponse.getSessionIds().get(0) != null && !sessionResponse.getSessionIds().get(0).getSessionId().equals("");
                }

            });
        } catch (IllegalArgumentException iae) {
            responseListener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Credentials_mismatch, iae.getMessage()));
        }
    }


    /**
     * get server version for App installation
     **/
    public void getServerVersion(String url,final OnRequestManagerResponseListener<List<ServerVersion>> responseListener) {

        Call<List<ServerVersion>> call = getRetroFitServiceRequests(url).getVersionAPI();
        call.enqueue(new RetryCallback<List<ServerVersion>>(call) {
            @Override
            public void onResponse(Call<List<ServerVersion>> call, final Response<List<ServerVersion>> response) {
                // When this check fails the method returns and the listener is not called on this
                // path.
                if(!isAzureAuthorized(response)) return;

                if (response.isSuccessful() && response.body() != null) {
                    responseListener.onRequestSucceed(response.body());
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }

            @Override
            public void onFinalFailure(Call<List<ServerVersion>> call, Throwable t) {
                ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, "General Error");
                responseListener.onRequestFailed(errorObject);
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Fetches the factory data of the site and aggregates the machine statuses into pie and PEE data.
     * A server error, an empty body or a failed call is reported through the listener.
     */
    public void getSiteData(String url,String sessionId, final OnRequestManagerResponseListener<SitePieAndPeeData> responseListener) {
        BaseRequest baseRequest = new BaseRequest(sessionId);
        // The 30 here becomes a 60-second timeout through the mapping in
        // getRetroFitServiceRequests.
        Call<FactoryServerDataResponse> call = getRetroFitServiceRequests(url,30).getFactoryData(baseRequest);
        call.enqueue(new RetryCallback<FactoryServerDataResponse>(call) {
            @Override
            public void onResponse(Call<FactoryServerDataResponse> call, Response<FactoryServerDataResponse> response) {
                if(!isAzureAuthorized(response)) return;

                // A 2xx body that carries an error response is handled as a failure, not as data.
                if (response.isSuccessful() && response.body() != null && response.body().getErrorResponse() == null) {
                    ZLogger.v(LOG_TAG, "onRequestSucceed(), getSiteData request got data from server");
                    SitePieAndPeeData sitePieAndPeeData = new SitePieAndPeeData();
                    if (response.body().getPEE()!=null) {
                        sitePieAndPeeData.setPEE(response.body().getPEE());
                    }else {
                        // A missing PEE is reported as 0.
                        sitePieAndPeeData.setPEE(0F);
                    }
                    // Mutates sitePieAndPeeData in place; the returned reference is the same
                    // object.
                    statusAggregation(response.body().getMachineDepartmentStatus(),sitePieAndPeeData);
                    sitePieAndPeeData = statusFullAggregation(response.body().getMachineDepartmentStatus(),sitePieAndPeeData);

                    if (responseListener != null) {
                        responseListener.onRequestSucceed(sitePieAndPeeData);
                    }
                } else {
                    onFinalFailure(call, new Throwable(response.message()));
                    Log.e("TEST_FOR_SESSION_ID","FAILED 1 URL: "+url+" ,"+new Gson().toJson(response.body()));
                }
            }

            @Override
            public void onFinalFailure(Call<FactoryServerDataResponse> call, Throwable t) {
                ZLogger.w(LOG_TAG, "onRequestFailed(), getSiteData request failed to get data from server reason: " + t.getMessage());
                if (responseListener != null) {
                    // response.message() is the HTTP reason phrase, so a reply with reason
                    // "Unauthorized" is reported as SessionInvalid and every other failure as
                    // Retrofit.
                    if ("Unauthorized".equals(t.getMessage())){
                        responseListener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    }else{
                        responseListener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }

                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Idle sums STOP_IDLE and NO_JOB entries (e.g. 10 + 5 = 15); no-data sums both
     * communication-failure statuses, and setup-stopped also sums. These sums start from the
     * values of the fresh object built in getSiteData. Status ids outside the enum are ignored.
     */
    private SitePieAndPeeData statusAggregation(ArrayList<MachineDepartmentStatus> machineDepartmentStatus, SitePieAndPeeData sitePieAndPeeData) {
        for (MachineDepartmentStatus singleDepartment : machineDepartmentStatus) {
            if (singleDepartment.getMachineStatusId() == MachineServerStatus.SETUP_WORKING.getId()) {
                sitePieAndPeeData.setWorkingSetupPercentage(singleDepartment.getMachinePC());
            } else if (singleDepartment.getMachineStatusId() == MachineServerStatus.WORKING_OK.getId()) {
                sitePieAndPeeData.setWorkingPercentage(singleDepartment.getMachinePC());
            } else if (singleDepartment.getMachineStatusId() == MachineServerStatus.STOPPED.getId() ||
                    singleDepartment.getMachineStatusId() == MachineServerStatus.DOWN_TIME.getId()) {
                sitePieAndPeeData.setStoppedPercentage(singleDepartment.getMachinePC());
            } else if (singleDepartment.getMachineStatusId() == MachineServerStatus.COMMUNICATION_FAILURE.getId() ||
                    singleDepartment.getMachineStatusId() == MachineServerStatus.SETUP_COMMUNICATION_FAILURE.getId()) {
                sitePieAndPeeData.setNoDataPercentage(sitePieAndPeeData.getNoDataPercentage() + singleDepartment.getMachinePC());
            } else if (singleDepartment.getMachineStatusId() ==MachineServerStatus.STOP_IDLE.getId() ) {
                sitePieAndPeeData.setIdlePercentage(sitePieAndPeeData.getIdlePercentage() + singleDepartment.getMachinePC());
            } else if (singleDepartment.getMachineStatusId() ==MachineServerStatus.NO_JOB.getId() ) {
                sitePieAndPeeData.setIdlePercentage(sitePieAndPeeData.getIdlePercentage() + singleDepartment.getMachinePC());
            }  else if(singleDepartment.getMachineStatusId() == MachineServerStatus.PARAMETER_DEVIATION.getId()){
                sitePieAndPeeData.setParameterDeviationPercentage(singleDepartment.getMachinePC());
            } else if (singleDepartment.getMachineStatusId() == MachineServerStatus.SETUP_STOPPED.getId()) {
                sitePieAndPeeData.setStoppedSetupPercentage(sitePieAndPeeData.getStoppedSetupPercentage() + singleDepartment.getMachinePC());
            }
        }
        return sitePieAndPeeData;
    }

    /**
     * For each status detail, only the first PeeFullData with the same status id gets its color,
     * display order and group overlap; entries with no matching detail keep their own values. The
     * list is changed in place and returned.
     */
    public static ArrayList<PeeFullData> completeMissingFieldsToPeeFullData(ArrayList<PeeFullData> machineDepartmentStatus,ArrayList<MachineStatusDetails> machineStatusDetails){
        for (MachineStatusDetails singleDepartment : machineStatusDetails) {
            for (PeeFullData singleStatus : machineDepartmentStatus){
                if (singleDepartment.getmId() == singleStatus.getMachineStatusId()){
                    singleStatus.setColor(singleDepartment.getmColor());
                    singleStatus.setDisplayOrder(singleDepartment.getmDisplayOrder());
                    singleStatus.setGroupOverlap(singleDepartment.getmGroupOverlap());
                    break;
                }
            }
        }
        return machineDepartmentStatus;
    }

    private SitePieAndPeeData statusFullAggregation(ArrayList<MachineDepartmentStatus> machineDepartmentStatus, SitePieAndPeeData sitePieAndPeeData) {
        ArrayList<PeeFullData> peeFullDatum = new ArrayList<>();
        for (MachineDepartmentStatus singleDepartment : machineDepartmentStatus) {
            peeFullDatum.add(
                    new PeeFullData(
                            singleDepartment.getMachineStatusId(),
                            singleDepartment.getMachinePC(),
                            singleDepartment.getMachineCount(),
                            singleDepartment.getMachineStatus()
                    )
            );
        }
        ArrayList<MachineStatusDetails> machineStatusDetails = PersistenceManager.getInstance().getMachineStatusList();
        // Without stored status details the list stays unmerged and in server order.
        if (machineStatusDetails!=null && machineStatusDetails.size()>0) {
            // Must run before consolidation, because grouping and sorting use the group overlap
            // and display order copied in here.
            peeFullDatum = completeMissingFieldsToPeeFullData(peeFullDatum,machineStatusDetails);
            peeFullDatum =  consolidationAndArrangementItems(peeFullDatum);
        }
        sitePieAndPeeData.setPeeFullData(peeFullDatum);
        return sitePieAndPeeData;
    }

    /**
     * Only the first item of each group overlap value stays in the result; the percentage and
     * machine count of later items in that group are written onto it and those items are dropped.
     */
    public static ArrayList<PeeFullData> consolidationAndArrangementItems(ArrayList<PeeFullData> list){
        ArrayList<PeeFullData> consolidation = new ArrayList<>();
        PeeFullData peeFullData ;
        for (PeeFullData item: list) {
            peeFullData = findPeeFullDataByGroupOverlap(item,consolidation);
            if (peeFullData!=null){
                peeFullData.setPercentage(item.getPercentage());
                peeFullData.setCountMachines(item.getCountMachines());
            }else{
                consolidation.add(item);
            }
        }
        // Sorted by display order descending, e.g. orders 1, 3, 2 become 3, 2, 1.
        Collections.sort(consolidation, (a, b) -> b.getDisplayOrder().compareTo(a.getDisplayOrder()));
        return consolidation;
    }

    /**
     * Returns the first item in haystack with the same group overlap, or null if none matches.
     */
    private static PeeFullData findPeeFullDataByGroupOverlap(PeeFullData needle,ArrayList<PeeFullData> haystack){
        for (PeeFullData item:haystack) {
            if (needle.getGroupOverlap()==item.getGroupOverlap()){
                return item;
            }
        }
        return null;
    }


    public interface OnRequestManagerResponseListener<T> {
        /**
         * Trigger when a request is succeed.
         *
         * @param response The server response
         */
        void onRequestSucceed(T response);

        /**
         * Trigger when a request is failed.
         *
         * @param errorObject The error object
         */
        void onRequestFailed(ErrorObject errorObject);
    }

}
