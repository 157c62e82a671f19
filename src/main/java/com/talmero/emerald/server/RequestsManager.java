package com.talmero.emerald.server;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dordatec.logrecorder.ZLogger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talmero.emerald.application.EmeraldApplication;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.CurrentShiftTime;
import com.talmero.emerald.models.PeeFullData;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.SitePieAndPeeData;
import com.talmero.emerald.server.DataModel.activateJob.ActivateJobRequest;
import com.talmero.emerald.server.DataModel.activateJob.PendingJobStandardResponse;
import com.talmero.emerald.server.interfaces.EmeraldServiceRequests;
import com.talmero.emerald.server.requests.ActualBarExtraDetailsRequest;
import com.talmero.emerald.server.requests.AzureLoginRequest;
import com.talmero.emerald.server.requests.BaseRequest;
import com.talmero.emerald.server.requests.ChangeTechnicianCallRequest;
import com.talmero.emerald.server.requests.CheckUserValidRequest;
import com.talmero.emerald.server.requests.CreateNewUserRequest;
import com.talmero.emerald.server.requests.CreateTaskNotesRequest;
import com.talmero.emerald.server.requests.DepartmentHourlyUnitsProducedRequest;
import com.talmero.emerald.server.requests.DepartmentsMachinesRequest;
import com.talmero.emerald.server.requests.EventListByShiftRequest;
import com.talmero.emerald.server.requests.FilterInsightsRequest;
import com.talmero.emerald.server.requests.FinishSetupRequest;
import com.talmero.emerald.server.requests.GetAppRulesRequest;
import com.talmero.emerald.server.requests.GetDepartmentDataRequest;
import com.talmero.emerald.server.requests.GetDepartmentKpisRequest;
import com.talmero.emerald.server.requests.GetDepartmentShiftsRequest;
import com.talmero.emerald.server.requests.GetKPIDepartmentsDataRequest;
import com.talmero.emerald.server.requests.GetMachineJoshDataRequest;
import com.talmero.emerald.server.requests.GetManagerPermissionsRequest;
import com.talmero.emerald.server.requests.GetOpenCallsAnd24HoursRequest;
import com.talmero.emerald.server.requests.GetRangeOEEPEE;
import com.talmero.emerald.server.requests.GetRejectsRequest;
import com.talmero.emerald.server.requests.GetStopAndCriticalEventsRequest;
import com.talmero.emerald.server.requests.GetTaskNoteRequest;
import com.talmero.emerald.server.requests.GetTaskRequest;
import com.talmero.emerald.server.requests.GetUnitsProducedByStartTimeRequest;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.InsightsAnswerRequest;
import com.talmero.emerald.server.requests.LoginRequest;
import com.talmero.emerald.server.requests.MachineIdRequest;
import com.talmero.emerald.server.requests.MachinePerformanceRequest;
import com.talmero.emerald.server.requests.MachinesMessagesRequest;
import com.talmero.emerald.server.requests.NotificationHistoryRequest;
import com.talmero.emerald.server.requests.NotificationRequest;
import com.talmero.emerald.server.requests.OpenCallsRequest;
import com.talmero.emerald.server.requests.PostCreateTaskRequest;
import com.talmero.emerald.server.requests.PostDeleteTokenRequest;
import com.talmero.emerald.server.requests.PostImageRequest;
import com.talmero.emerald.server.requests.PostTechnicianCallRequest;
import com.talmero.emerald.server.requests.PostTokenRequest;
import com.talmero.emerald.server.requests.ReportStopReasonRequest;
import com.talmero.emerald.server.requests.ReqDepartment;
import com.talmero.emerald.server.requests.ResendPasswordRequest;
import com.talmero.emerald.server.requests.RespondToNotificationRequest;
import com.talmero.emerald.server.requests.SendNotificationRequest;
import com.talmero.emerald.server.requests.ServiceCallFileRequest;
import com.talmero.emerald.server.requests.ShiftByID;
import com.talmero.emerald.server.requests.SplitStopEventRequest;
import com.talmero.emerald.server.requests.StructureThumbByIdRequest;
import com.talmero.emerald.server.requests.StructureThumbnailsRequest;
import com.talmero.emerald.server.requests.TaskFileRequest;
import com.talmero.emerald.server.requests.TechnicianNotificationRequest;
import com.talmero.emerald.server.requests.UnitsProducedRequest;
import com.talmero.emerald.server.requests.UpdateNoteRequest;
import com.talmero.emerald.server.requests.UpdateRuleRequest;
import com.talmero.emerald.server.requests.UpdateServiceCallDescriptionRequest;
import com.talmero.emerald.server.requests.UpdateTimeRuleRequest;
import com.talmero.emerald.server.responses.ApiAllDepartmentsResponse;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.DepartmentHourlyUnitsProducedResponse;
import com.talmero.emerald.server.responses.DepartmentsMachinesResponse;
import com.talmero.emerald.server.responses.ErrorBaseRespone;
import com.talmero.emerald.server.responses.ErrorResponse;
import com.talmero.emerald.server.responses.EventListByShiftResponse;
import com.talmero.emerald.server.responses.FactoryServerDataResponse;
import com.talmero.emerald.server.responses.GetOeePeeDataResponse;
import com.talmero.emerald.server.responses.GetStopAndCriticalEventsResponse;
import com.talmero.emerald.server.responses.InitResponse;
import com.talmero.emerald.server.responses.JoshData.GetMachineJoshDataResponse;
import com.talmero.emerald.server.responses.MachineDepartmentStatus;
import com.talmero.emerald.server.responses.MachinePerformanceResponse;
import com.talmero.emerald.server.responses.MachineStatusDetails;
import com.talmero.emerald.server.responses.MachinesMessagesResponse;
import com.talmero.emerald.server.responses.NotificationHistoryResponse;
import com.talmero.emerald.server.responses.NotificationsCountResponse;
import com.talmero.emerald.server.responses.OeePeeData;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;
import com.talmero.emerald.server.responses.ResponseJobDefinitions;
import com.talmero.emerald.server.responses.ResponseKPIS;
import com.talmero.emerald.server.responses.ResponseMachineStatus;
import com.talmero.emerald.server.responses.ResponseStatus;
import com.talmero.emerald.server.responses.ServerResponse;
import com.talmero.emerald.server.responses.ServerVersion;
import com.talmero.emerald.server.responses.SessionResponse;
import com.talmero.emerald.server.responses.ShiftListResponse;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.StructureThumbnailsResponse;
import com.talmero.emerald.server.responses.TopicsResponse;
import com.talmero.emerald.server.responses.UnitsProducedResponse;
import com.talmero.emerald.server.responses.UserPositionResponse;
import com.talmero.emerald.server.responses.UsersForTaskResponse;
import com.talmero.emerald.server.responses.VideoListResponse.VideoListResponse;
import com.talmero.emerald.server.responses.actualBarExtraResponse.ActualBarExtraResponse;
import com.talmero.emerald.server.responses.allOpenCallsResponse.AllOpenCallsResponse;
import com.talmero.emerald.server.responses.getAllTechnicians.AllTechniciansResponse;
import com.talmero.emerald.server.responses.getDepartmens.DepartmentsListResponse;
import com.talmero.emerald.server.responses.getOpenCallsAnd24Hours.GetOpenCallsAnd24HoursResponse;
import com.talmero.emerald.server.responses.graph.GraphApi;
import com.talmero.emerald.server.responses.insightFilters.GetInsightFiltersResponse;
import com.talmero.emerald.server.responses.kpi.DepartmentKpisResponse;
import com.talmero.emerald.server.responses.kpi.KPIDepartmentsDataResponse;
import com.talmero.emerald.server.responses.kpi.KPITimesResponse;
import com.talmero.emerald.server.responses.managerPermissions.PermissionsResponse;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.responses.notification.NotificationResponse;
import com.talmero.emerald.server.responses.notificationRulesResponse.GetAppRulesResponse;
import com.talmero.emerald.server.responses.rejectsResponse.RejectsResponse;
import com.talmero.emerald.server.responses.resultInsightsResponse.BodyItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.CategoryInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResultInsightsResponse;
import com.talmero.emerald.server.responses.shiftData.ApiAllDepartmentsShiftDataResponse;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.stopReasons.StopReasonsResponse;
import com.talmero.emerald.server.responses.task.TaskFileResponse;
import com.talmero.emerald.server.responses.task.TaskLevelObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskNotesResponse;
import com.talmero.emerald.server.responses.task.TaskObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskProgressResponse;
import com.talmero.emerald.server.responses.task.TaskStepResponse;
import com.talmero.emerald.server.responses.technicianNotificationHistory.TechnicianNotificationResponse;
import com.talmero.emerald.utils.DateUtils;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.broadcast.AzureBroadcastReceiver;
import com.talmero.emerald.utils.logScreen.LogDevModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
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

    /**
     * Error code carried inside the body of a checkUserValid reply, not the HTTP status; when the
     * body's error object has this code the user is marked unauthorized and a reconnect broadcast
     * goes out at once.
     */
    private static final int AZURE_ERROR_CODE_UNAUTHORIZED = 405;
    /**
     * Created by getInstance on its first call and returned to every later caller, so all the
     * fields below are shared by every part of the app that sends requests through this class.
     */
    private static RequestsManager msInstance;

    /**
     * Monitor taken by getRetroFitServiceRequests so that two threads cannot rebuild mRetrofit and
     * okHttpClient at the same time; Java monitors are reentrant, so the nested call made on the
     * same thread through getTimeDiff and checkUserValid does not block.
     */
    private final Object mRetrofitLock = new Object();
    /**
     * Retrofit instance shared by every call made through getRetroFitServiceRequests; it is
     * replaced whenever a request names a base URL other than the one it was built with, and every
     * proxy handed out is bound to it.
     */
    private Retrofit mRetrofit;

    /**
     * JSON text of the first department list sent by getDepartmentShiftData, or of the departments
     * and current shifts from its first reply when that list was null; an empty string or the text
     * null means nothing useful is recorded yet. Nothing in this class clears it afterwards.
     */
    private String mShiftsForDepartmentsString = "";
    /**
     * Time in milliseconds when the current Azure validity interval began; zero means getTimeDiff
     * has not yet seen an Azure site, and checkUserValid moves it to the current time before each
     * check it sends.
     */
    private long mLastApiCall = 0;
    /**
     * Starts true; a failed Azure login or a checkUserValid reply with the unauthorized error code
     * sets it false, and a successful login or validity check sets it back to true. While false,
     * isAzureAuthorized(Response) makes the gated handlers drop their replies.
     */
    private boolean isAzureAuthorized = true;
    /**
     * Seconds that must pass since mLastApiCall before getTimeDiff starts checkUserValid again;
     * checkAzure overwrites the default of 60 with the server's ManagerAppCheckAzureUserInterval
     * setting, parsed through parseStringIdToInt.
     */
    private int mCheckUserValidityInterval = 60;
    /**
     * Client behind mRetrofit; it is rebuilt when missing or when a URL change arrives with a
     * timeout of zero or less, and cancelAllRequests cancels through its dispatcher.
     */
    private OkHttpClient okHttpClient;
    /**
     * True once a reconnect broadcast has gone out for the current unauthorized state, so
     * isAzureAuthorized(Response) does not send another until a login, a successful validity check
     * or a DisplayLoginWithAzure key clears it.
     */
    private boolean isReconnectSent = false;
    /**
     * Machine statuses the server reports by numeric id; statusAggregation compares each
     * department entry's status id with getId() of these values to choose the pie slice the
     * entry's percentage belongs to.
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

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * state such as the shared client, the authorization flags and the department cache lives as
     * long as the process.
     */
    public static RequestsManager getInstance() {
        if (msInstance == null) {
            msInstance = new RequestsManager();
        }
        return msInstance;
    }

    // Method to generate the retro fit implementation
    private EmeraldServiceRequests getRetroFitServiceRequests(String url) {
        // Passes -1, which getRetroFitServiceRequests treats as no positive timeout: if the base
        // URL changed, the shared client is rebuilt with timeouts of 0, which OkHttp reads as no
        // timeout at all.
        return getRetroFitServiceRequests(url, -1);
    }

    private EmeraldServiceRequests getRetroFitServiceRequestsHeaderSession(String url) {
        // Same -1 default as the shared variant, so the fresh client gets timeouts of 0, meaning
        // OkHttp waits without a limit.
        return getRetroFitServiceRequestsHeaderSession(url, -1);
    }

    /**
     * Builds a new OkHttp client and Retrofit on every call instead of reusing the shared ones,
     * with a HeaderInterceptor that adds the session and origin headers; calls made through it run
     * on their own dispatcher and so are not reached by cancelAllRequests.
     */
    private EmeraldServiceRequests getRetroFitServiceRequestsHeaderSession(String url, int connectionTimeoutInSeconds) {
        // The pool keeps up to 5 idle connections alive for 10 seconds and belongs to this one
        // client only.
        ConnectionPool pool = new ConnectionPool(5, 10, TimeUnit.SECONDS);
        Dispatcher dispatcher = new Dispatcher();
        // One request at a time on this client's dispatcher; since the client is new per call,
        // this limits only the requests made through the proxy returned below.
        dispatcher.setMaxRequests(1);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // The argument only chooses between two values: zero or less gives 0, which OkHttp treats
        // as no timeout, and any positive number gives 60 seconds. For example 30 becomes 60 and
        // -1 becomes 0.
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
        // Retrofit rejects a base URL that does not end in a slash with IllegalArgumentException,
        // so one is appended when the last character is anything else; a URL that already ends in
        // a slash is left as it is.
        if (url != null && url.charAt(url.length() - 1) != '/') {
            url += '/';
        }
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(url)
                .client(client)
                .build();


        // Called for its side effect only: on an Azure site it may start checkUserValid once the
        // validity interval has passed. Its string result is not used here.
        getTimeDiff();


        // Returns a new proxy bound to the fresh client built above, so each call of this method
        // gets its own connection pool and dispatcher.
        return retrofit.create(EmeraldServiceRequests.class);
    }

    /**
     * Returns a proxy on the shared Retrofit, rebuilding it only when the base URL differs from
     * the stored one. A timeout of zero or less also forces a new shared client on such a rebuild,
     * while a positive timeout keeps an existing client with whatever timeouts it was built with;
     * a positive value takes effect, as 60 seconds, only when no client exists yet.
     */
    private EmeraldServiceRequests getRetroFitServiceRequests(String url, int connectionTimeoutInSeconds) {
        synchronized (mRetrofitLock) {
            // Created on every call but handed to OkHttp only when a new client is built below.
            ConnectionPool pool = new ConnectionPool(5, 10, TimeUnit.SECONDS);
            // The comparison uses the url as the caller passed it, while the stored base always
            // ends in a slash, so only a url given with its trailing slash can match and reuse the
            // cached instance.
            if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(url)) {
                // Example: getSiteData passes 30; with a client already built that client is kept,
                // and on the very first request a new client with 60-second timeouts is made.
                if (okHttpClient == null || connectionTimeoutInSeconds <= 0) {
                    Dispatcher dispatcher = new Dispatcher();
                    dispatcher.setMaxRequests(1);

                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                    // Same mapping as in getRetroFitServiceRequestsHeaderSession: zero or less
                    // gives 0, meaning no timeout, and a positive value gives 60 seconds. This
                    // branch sees a positive value only when no client exists yet.
                    connectionTimeoutInSeconds = (connectionTimeoutInSeconds <= 0) ? 0 : 60;
                    // HeaderInterceptor(false) adds only the origin header, so a caller that needs
                    // a session header, as postImageForMachine does, must set it on the request
                    // itself.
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
                // Appended after the comparison above, so the stored base URL always ends in a
                // slash, as Retrofit requires.
                if (url != null && url.charAt(url.length() - 1) != '/') {
                    url += '/';
                }
                mRetrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(url)
                        .client(okHttpClient)
                        .build();
            }
            // Runs on every request made through this method, inside the lock; if it starts
            // checkUserValid, that call re-enters this method on the same thread, which the
            // reentrant monitor allows.
            getTimeDiff();
            // A new proxy per call, but every proxy made here shares mRetrofit and its client.
            return mRetrofit.create(EmeraldServiceRequests.class);
        }
    }

    /**
     * Measures whole seconds since mLastApiCall for the selected Azure site and starts
     * checkUserValid once that reaches mCheckUserValidityInterval. With no site or a non-Azure
     * site it returns an empty string and changes nothing. The first Azure call only stamps the
     * current time and returns -1. Example: stamped at time T, a request at T plus 75 seconds
     * yields 75, at least the default 60, so a check starts and checkUserValid moves the stamp to
     * now.
     */
    private String getTimeDiff(){
        // The site comes from PersistenceManager here, while checkUserValid reads the selected
        // site from AccountManager.
        Site  site =PersistenceManager.getInstance().getSelectedSite();
        if (site==null || !site.isAzure()){
            return "";
        }
        if(mLastApiCall>0) {
            long lastCall = new Date().getTime();
            // Integer division drops the milliseconds, so a gap of 59,999 ms counts as 59 seconds
            // and does not yet start a check with the default interval of 60.
            long result = (lastCall - mLastApiCall) / 1000;
            if (result>=mCheckUserValidityInterval) {
                // The stamp is moved only by checkUserValid or by the first-time branch below, so
                // between checks the elapsed time keeps growing from the last check.
                checkUserValid(null);
            }
            Log.d(LOG_TAG,"interval: "+result);
            return String.valueOf((int)result);
        }else {
            // First sighting of an Azure site: only the stamp is set, and no check is started
            // until a full interval has passed from here.
            mLastApiCall = new Date().getTime();
        }
        return String.valueOf(-1);
    }

    /**
     * login request to get session id from server, input parameters are the server url, username and password
     **/
    public void loginWithAzure(String url, String username, String password, final OnRequestManagerResponseListener<SessionResponse.GetUserSessionIDResult> responseListener) {
        // The request carries only the user name and password; the session id comes back inside
        // the reply.
        AzureLoginRequest request = new AzureLoginRequest(username, password);
        try {
            // Building Retrofit may throw IllegalArgumentException for a URL it cannot use; the
            // catch below reports that as Credentials_mismatch with the exception's message.
            EmeraldServiceRequests serviceRequests = getRetroFitServiceRequests(url);
            // RequestCallback only stores the listener here; this subclass supplies both
            // onResponse and onFailure itself and does not call the base versions.
            serviceRequests.loginWithAzure(request).enqueue(new RequestCallback<SessionResponse.GetUserSessionIDResult>(responseListener) {
                @Override
                public void onResponse(Call<SessionResponse.GetUserSessionIDResult> call, Response<SessionResponse.GetUserSessionIDResult> response) {
                    // Retrofit returns a null body for any non-2xx status, so both an HTTP error
                    // and an empty 2xx reply end in onFailure below.
                    if (response.isSuccessful() && response.body() != null) {
                        // The reply body is the inner result, so it is wrapped to reach the same
                        // accessors a full SessionResponse offers.
                        SessionResponse sessionResponse = new SessionResponse(response.body());
                        // A login counts only when the first session id is present and not empty;
                        // then the authorization gate opens and a later reconnect broadcast is
                        // allowed again.
                        if (isSessionNonNull(sessionResponse.getGetUserSessionIDResult())) {
                            isAzureAuthorized = true;
                            isReconnectSent = false;
                            responseListener.onRequestSucceed(response.body());
                        } else {
                            // A server error on login closes the gate. isReconnectSent is cleared
                            // first so that the isAzureAuthorized call right after it sends the
                            // reconnect broadcast and sets the flag again; the listener then gets
                            // the translated error, Credentials_mismatch for code 101 and Unknown
                            // for any other.
                            if (sessionResponse.getGetUserSessionIDResult().getErrorResponse() != null) {
                                isAzureAuthorized = false;
                                isReconnectSent = false;
                                isAzureAuthorized(response);
                                ErrorObject errorObject = translateToErrorCode(sessionResponse.getGetUserSessionIDResult().getErrorResponse());
                                responseListener.onRequestFailed(errorObject);
                            } else {
                                // No session and no error object in the reply: handled like a
                                // transport failure.
                                onFailure(call, new Throwable("empty body"));
                            }
                        }
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }

                @Override
                public void onFailure(Call<SessionResponse.GetUserSessionIDResult> call, Throwable t) {
                    // Every failure, including the synthetic empty-body ones, reaches the listener
                    // as a Retrofit error with the fixed text General Error; the real cause goes
                    // only to the developer log.
                    ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, "General Error");
                    responseListener.onRequestFailed(errorObject);
                    LogDevModel.addRequestFailLog(call, t);
                }

                // The session list must be non-empty, its first entry non-null and that entry's
                // session id not empty; entries after the first are not looked at.
                private boolean isSessionNonNull(SessionResponse.GetUserSessionIDResult sessionResponse) {
                    return sessionResponse.getSessionIds() != null && sessionResponse.getSessionIds().size() > 0
                            && sessionResponse.getSessionIds().get(0) != null && !sessionResponse.getSessionIds().get(0).getSessionId().equals("");
                }
            });
        } catch (IllegalArgumentException iae) {
            // Raised while building Retrofit, before anything is sent, so in this case the
            // listener is called at once on the caller's thread rather than from a network
            // callback.
            responseListener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Credentials_mismatch, iae.getMessage()));
        }
    }


    /**
     * Plain login that sends the user name, password and default language and reports the whole
     * SessionResponse. Unlike loginWithAzure it leaves the Azure flags untouched and does not pass
     * through the authorization gate, so it still gets its reply while the user is marked
     * unauthorized.
     */
    public void getUserSessionId(final String url, String username, String password, final OnRequestManagerResponseListener<SessionResponse> responseListener) {
        LoginRequest loginRequest = new LoginRequest(username, password, LanguageHelper.getDefaultLanguage());
        try {
            //To declare different base URL during run time, the getRetroFitServiceRequests() method requires the base Url as its argument
            EmeraldServiceRequests serviceRequests = getRetroFitServiceRequests(url);
            serviceRequests.getUserSessionId(loginRequest).enqueue(new RequestCallback<SessionResponse>(responseListener) {
                @Override
                public void onResponse(Call<SessionResponse> call, Response<SessionResponse> response) {
                    // The inner result must be present as well; without it the reply is handled
                    // like an empty body.
                    if (response.isSuccessful() && response.body() != null && response.body().getGetUserSessionIDResult() != null) {
                        SessionResponse.GetUserSessionIDResult sessionResponse = response.body().getGetUserSessionIDResult();
                        if (isSessionNonNull(sessionResponse)) {
                            responseListener.onRequestSucceed(response.body());
                        } else {
                            // Server-side login errors are translated by code, 101 to
                            // Credentials_mismatch and anything else to Unknown, keeping the
                            // server's description as the message.
                            if (sessionResponse.getErrorResponse() != null) {
                                ErrorObject errorObject = translateToErrorCode(sessionResponse.getErrorResponse());
                                responseListener.onRequestFailed(errorObject);
                            } else {
                                onFailure(call, new Throwable("empty body"));
                            }
                        }
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }

                @Override
                public void onFailure(Call<SessionResponse> call, Throwable t) {
                    // The listener sees only a fixed General Error message; the throwable itself
                    // is recorded in the developer log.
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
            // Thrown before enqueueing, for a URL Retrofit cannot use, and reported at once on the
            // caller's thread.
            responseListener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Credentials_mismatch, iae.getMessage()));
        }
    }


    /**
     * get server version for App installation
     **/
    public void getServerVersion(String url,final OnRequestManagerResponseListener<List<ServerVersion>> responseListener) {

        // Asks the server for its version list; the request carries no session or body.
        Call<List<ServerVersion>> call = getRetroFitServiceRequests(url).getVersionAPI();
        // RetryCallback is built with the call itself; this subclass leaves onFailure to
        // RetryCallback and reports only from onFinalFailure, so the listener hears of a failure
        // only there.
        call.enqueue(new RetryCallback<List<ServerVersion>>(call) {
            @Override
            public void onResponse(Call<List<ServerVersion>> call, final Response<List<ServerVersion>> response) {
                // While the user is marked unauthorized the reply is dropped: neither listener
                // method is called, and the first such reply sends the reconnect broadcast.
                if(!isAzureAuthorized(response)) return;

                if (response.isSuccessful() && response.body() != null) {
                    responseListener.onRequestSucceed(response.body());
                } else {
                    // Routed through RetryCallback's onFailure rather than straight to the
                    // listener.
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
        // BaseRequest carries only the session id in the request body.
        BaseRequest baseRequest = new BaseRequest(sessionId);
        // A positive timeout keeps the shared client when one exists; only on the very first
        // request does it give a client with 60-second timeouts.
        Call<FactoryServerDataResponse> call = getRetroFitServiceRequests(url,30).getFactoryData(baseRequest);
        call.enqueue(new RetryCallback<FactoryServerDataResponse>(call) {
            @Override
            public void onResponse(Call<FactoryServerDataResponse> call, Response<FactoryServerDataResponse> response) {
                if(!isAzureAuthorized(response)) return;

                // A 2xx body that still carries an error response is treated as a failure, not as
                // data.
                if (response.isSuccessful() && response.body() != null && response.body().getErrorResponse() == null) {
                    ZLogger.v(LOG_TAG, "onRequestSucceed(), getSiteData request got data from server");
                    SitePieAndPeeData sitePieAndPeeData = new SitePieAndPeeData();
                    // A missing PEE value is shown as 0 rather than left null.
                    if (response.body().getPEE()!=null) {
                        sitePieAndPeeData.setPEE(response.body().getPEE());
                    }else {
                        sitePieAndPeeData.setPEE(0F);
                    }
                    // The same object passed in is returned, so the return value can be ignored
                    // here; the slices are written straight onto sitePieAndPeeData.
                    statusAggregation(response.body().getMachineDepartmentStatus(),sitePieAndPeeData);
                    // Adds the per-status list used by the full PEE view; the pie values set just
                    // above survive because the same object comes back.
                    sitePieAndPeeData = statusFullAggregation(response.body().getMachineDepartmentStatus(),sitePieAndPeeData);

                    if (responseListener != null) {
                        responseListener.onRequestSucceed(sitePieAndPeeData);
                    }
                } else {
                    // Calls onFinalFailure directly, so a server error or an empty body is
                    // reported at once instead of going through RetryCallback's onFailure. The
                    // message is the HTTP reason phrase, so an HTTP 401 whose phrase is
                    // Unauthorized becomes SessionInvalid below.
                    onFinalFailure(call, new Throwable(response.message()));
                    // Writes the site URL and the body as JSON under its own tag; a null body is
                    // written as the text null.
                    Log.e("TEST_FOR_SESSION_ID","FAILED 1 URL: "+url+" ,"+new Gson().toJson(response.body()));
                }
            }

            @Override
            public void onFinalFailure(Call<FactoryServerDataResponse> call, Throwable t) {
                // A site switch cancels every call in flight; the factory list's poll asks again.
                if (call.isCanceled()) {
                    // When a cancelled call reaches this method, a clone with the same request and
                    // this same callback is enqueued and nothing is reported, so the listener
                    // later gets the clone's result instead of a failure.
                    call.clone().enqueue(this);
                    return;
                }
                ZLogger.w(LOG_TAG, "onRequestFailed(), getSiteData request failed to get data from server reason: " + t.getMessage());
                if (responseListener != null) {
                    // The text is matched exactly, so only a failure carrying the message
                    // Unauthorized, such as the HTTP 401 reason phrase passed above, becomes
                    // SessionInvalid; any other message becomes a Retrofit error.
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
     * Idle sums STOP_IDLE and NO_JOB entries (e.g. 10 + 5 = 15); stopped sums STOPPED and
     * DOWN_TIME, no-data sums both communication-failure statuses, and setup-stopped also sums. These sums start from the
     * values of the fresh object built in getSiteData. Status ids outside the enum are ignored.
     */
    private SitePieAndPeeData statusAggregation(ArrayList<MachineDepartmentStatus> machineDepartmentStatus, SitePieAndPeeData sitePieAndPeeData) {
        // Each entry matches at most one branch by its status id; an empty list leaves every value
        // on the object as it was.
        for (MachineDepartmentStatus singleDepartment : machineDepartmentStatus) {
            // Working, working-setup and parameter-deviation hand the entry's percentage to their
            // setters as given.
            if (singleDepartment.getMachineStatusId() == MachineServerStatus.SETUP_WORKING.getId()) {
                sitePieAndPeeData.setWorkingSetupPercentage(singleDepartment.getMachinePC());
            } else if (singleDepartment.getMachineStatusId() == MachineServerStatus.WORKING_OK.getId()) {
                sitePieAndPeeData.setWorkingPercentage(singleDepartment.getMachinePC());
            } else if (singleDepartment.getMachineStatusId() == MachineServerStatus.STOPPED.getId() ||
                    singleDepartment.getMachineStatusId() == MachineServerStatus.DOWN_TIME.getId()) {
                // The stopped and no-data setters add to the running value.
                sitePieAndPeeData.setStoppedPercentage(singleDepartment.getMachinePC());
            } else if (singleDepartment.getMachineStatusId() == MachineServerStatus.COMMUNICATION_FAILURE.getId() ||
                    singleDepartment.getMachineStatusId() == MachineServerStatus.SETUP_COMMUNICATION_FAILURE.getId()) {
                sitePieAndPeeData.setNoDataPercentage(singleDepartment.getMachinePC());
            } else if (singleDepartment.getMachineStatusId() ==MachineServerStatus.STOP_IDLE.getId() ) {
                sitePieAndPeeData.setIdlePercentage(sitePieAndPeeData.getIdlePercentage() + singleDepartment.getMachinePC());
            } else if (singleDepartment.getMachineStatusId() ==MachineServerStatus.NO_JOB.getId() ) {
                // NO_JOB feeds the idle slice rather than having a slice of its own, so the pie
                // shows it together with STOP_IDLE.
                sitePieAndPeeData.setIdlePercentage(sitePieAndPeeData.getIdlePercentage() + singleDepartment.getMachinePC());
            }  else if(singleDepartment.getMachineStatusId() == MachineServerStatus.PARAMETER_DEVIATION.getId()){
                sitePieAndPeeData.setParameterDeviationPercentage(singleDepartment.getMachinePC());
            } else if (singleDepartment.getMachineStatusId() == MachineServerStatus.SETUP_STOPPED.getId()) {
                // Accumulated from the current value, so two setup-stopped entries of 3 and 4
                // leave 7.
                sitePieAndPeeData.setStoppedSetupPercentage(sitePieAndPeeData.getStoppedSetupPercentage() + singleDepartment.getMachinePC());
            }
        }
        return sitePieAndPeeData;
    }

    /**
     * For every status definition, finds the first data entry with the same status id and copies
     * its color, display order and group overlap onto it; the loop breaks after that first match,
     * so a duplicate status id in the data list keeps its defaults on every copy but the first.
     * Entries with no matching definition are left unchanged. The list is changed in place and the
     * same list is returned.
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

    /**
     * Turns each server status entry into a PeeFullData holding id, percentage, machine count and
     * status text, in server order. Enrichment and grouping run only when PersistenceManager holds
     * a non-empty status definition list; without it the list is stored ungrouped and in server
     * order.
     */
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
        // Status definitions cached in PersistenceManager supply the color, display order and
        // group of each status id.
        ArrayList<MachineStatusDetails> machineStatusDetails = PersistenceManager.getInstance().getMachineStatusList();
        if (machineStatusDetails!=null && machineStatusDetails.size()>0) {
            // Must run before consolidation, because grouping and ordering read the group overlap
            // and display order copied here.
            peeFullDatum = completeMissingFieldsToPeeFullData(peeFullDatum,machineStatusDetails);
            peeFullDatum =  consolidationAndArrangementItems(peeFullDatum);
        }
        sitePieAndPeeData.setPeeFullData(peeFullDatum);
        return sitePieAndPeeData;
    }

    /**
     * Merges entries that share a group overlap value into the first entry of that group, then
     * orders the result by display order from highest to lowest. The first entry keeps its own
     * status id, color and order; later members only pass their percentage and machine count to
     * its setters. Example: three groups with display orders 1, 3 and 2 come out as 3, 2, 1.
     */
    public static ArrayList<PeeFullData> consolidationAndArrangementItems(ArrayList<PeeFullData> list){
        ArrayList<PeeFullData> consolidation = new ArrayList<>();
        PeeFullData peeFullData ;
        for (PeeFullData item: list) {
            peeFullData = findPeeFullDataByGroupOverlap(item,consolidation);
            if (peeFullData!=null){
                // The later entry's values go through the kept entry's setters, and the later
                // entry itself is left out of the result.
                peeFullData.setPercentage(item.getPercentage());
                peeFullData.setCountMachines(item.getCountMachines());
            }else{
                consolidation.add(item);
            }
        }
        // Comparing b with a reverses the natural order, so larger display orders come first.
        Collections.sort(consolidation, (a, b) -> b.getDisplayOrder().compareTo(a.getDisplayOrder()));
        return consolidation;
    }

    /**
     * Linear search returning the first entry with an equal group overlap, or null when none
     * matches; the haystack holds at most one entry per group.
     */
    private static PeeFullData findPeeFullDataByGroupOverlap(PeeFullData needle,ArrayList<PeeFullData> haystack){
        for (PeeFullData item:haystack) {
            if (needle.getGroupOverlap()==item.getGroupOverlap()){
                return item;
            }
        }
        return null;
    }


    /**
     * Callback pair most request methods here report through; a handler may also drop a reply and
     * call neither method, as the authorization gate and several silent branches do.
     */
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

    /**
     * Fetches the factory's PEE history starting from yesterday's formatted date, with a fixed 3
     * passed alongside, and hands back only the PEE values, newest date first.
     */
    public void getFactoryOeePee(String siteUrl, String factoryId, final OnRequestManagerResponseListener<ArrayList<Float>> callback) {
        // Sent to the site URL given, with no session in this request.
        GetRangeOEEPEE getRangeOEEPEE = new GetRangeOEEPEE(factoryId, DateUtils.getFormattedToYesterday(), 3);
        Call<GetOeePeeDataResponse> request = getRetroFitServiceRequests(siteUrl).getFactoryHistoryPEE(getRangeOEEPEE);
        request.enqueue(new RetryCallback<GetOeePeeDataResponse>(request) {
            @Override
            public void onResponse(Call<GetOeePeeDataResponse> call, Response<GetOeePeeDataResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getOeePeeData() != null) {
                    ZLogger.v(LOG_TAG, "onRequestSucceed(), getFactoryOeePee request got data from server");
                    ArrayList<Float> oeePeeList = new ArrayList<>();
                    ArrayList<OeePeeData> response_oeePeeList = response.body().getOeePeeData();
                    // Sorting happens in place on the response list before the values are copied
                    // out, so the positions of the returned floats follow the dates from newest to
                    // oldest.
                    sortHistoryPeeByDate(response_oeePeeList);
                    for (OeePeeData oeePeeData : response_oeePeeList) {
                        oeePeeList.add(oeePeeData.getPEE());
                    }
                    if (callback != null) {
                        callback.onRequestSucceed(oeePeeList);
                    }
                } else {
                    // An empty body or missing data list goes through RetryCallback's onFailure
                    // rather than straight to the callback.
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFinalFailure(Call<GetOeePeeDataResponse> call, Throwable t) {
                ZLogger.w(LOG_TAG, "onRequestFailed(), getFactoryOeePee request failed to get data from server reason: " + t.getMessage());
                if (callback != null) {
                    ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage());
                    callback.onRequestFailed(errorObject);
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Registers the device token for the given notification id with the site. The callback is used
     * without a null check, so callers must pass one.
     */
    public void postNewNotificationToken(String siteUrl, String sessionId, int notificationId, String token, final OnRequestManagerResponseListener<StandardResponse> callback) {
        PostTokenRequest request = new PostTokenRequest(sessionId, notificationId, token);
        Call<StandardResponse> call = getRetroFitServiceRequests(siteUrl).postNewNotificationToken(request);
        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                // Success needs a body without an error; the HTTP status is not checked
                // separately, since Retrofit gives a non-null body only for 2xx replies.
                if (response.body() != null && response.body().getmError() == null) {
                    // RetryCallback's onResponse runs first, then the listener.
                    super.onResponse(call, response);
                    callback.onRequestSucceed(response.body());
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                // Calls RetryCallback's own onFinalFailure before reporting, then wraps the
                // throwable's message as a Retrofit error.
                super.onFinalFailure(call, t);
                ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage());
                callback.onRequestFailed(errorObject);
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * A user id that is not a whole number is sent as 0; see parseStringIdToInt. The callback is
     * used without a null check.
     */
    public void getAppRules(String siteUrl, String sessionId, String userId, final OnRequestManagerResponseListener<GetAppRulesResponse> callback) {
        GetAppRulesRequest getAppRulesRequest = new GetAppRulesRequest(sessionId, parseStringIdToInt(userId));
        Call<GetAppRulesResponse> call = getRetroFitServiceRequests(siteUrl).getAppRules(getAppRulesRequest);
        call.enqueue(new RetryCallback<GetAppRulesResponse>(call) {
            @Override
            public void onResponse(Call<GetAppRulesResponse> call, Response<GetAppRulesResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.body() != null && response.body().getError() == null) {
                    super.onResponse(call, response);
                    callback.onRequestSucceed(response.body());
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }

            @Override
            public void onFinalFailure(Call<GetAppRulesResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage());
                callback.onRequestFailed(errorObject);
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Parses a decimal id and turns any failure into 0: 42 gives 42, while null, an empty string,
     * letters or a value beyond int range such as 3000000000 all give 0, so 0 also stands for an
     * id that could not be parsed.
     */
    public static int parseStringIdToInt(String userId) {
        int id;
        try {
            id = Integer.parseInt(userId);
        } catch (Exception e) {
            id = 0;
        }
        return id;
    }

    /**
     * Sends the caller's rule update as it is. A non-2xx reply or one with no body calls neither
     * listener method; only failures that reach onFinalFailure are reported.
     */
    public void updateTimeRule(String siteUrl, UpdateTimeRuleRequest updateTimeRuleRequest, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> updateTimeRuleRequestCall = getRetroFitServiceRequests(siteUrl).updateTimeRule(updateTimeRuleRequest);
        updateTimeRuleRequestCall.enqueue(new RetryCallback<StandardResponse>(updateTimeRuleRequestCall) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    // The null-safe comparison lets a throwable without a message fall through to
                    // the Retrofit error.
                    if ("Unauthorized".equals(t.getMessage())) {
                        ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage());
                        callback.onRequestFailed(errorObject);
                    } else {
                        ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage());
                        callback.onRequestFailed(errorObject);
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Same flow as updateTimeRule on the machine rule endpoint; a non-2xx or empty reply is not
     * reported to the listener.
     */
    public void updateMachineRule(String siteUrl, UpdateRuleRequest updateRuleRequest, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> updateMachineRuleRequestCall = getRetroFitServiceRequests(siteUrl).updateMachineRule(updateRuleRequest);
        updateMachineRuleRequestCall.enqueue(new RetryCallback<StandardResponse>(updateMachineRuleRequestCall) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if ("Unauthorized".equals(t.getMessage())) {
                        ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage());
                        callback.onRequestFailed(errorObject);
                    } else {
                        ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage());
                        callback.onRequestFailed(errorObject);
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Same handling as updateMachineRule, taking the same UpdateRuleRequest type, on the alarm
     * rule endpoint.
     */
    public void updateAlarmRule(String siteUrl, UpdateRuleRequest updateRuleRequest, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> updateAlarmRuleRequestCall = getRetroFitServiceRequests(siteUrl).updateAlarmRule(updateRuleRequest);
        updateAlarmRuleRequestCall.enqueue(new RetryCallback<StandardResponse>(updateAlarmRuleRequestCall) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if ("Unauthorized".equals(t.getMessage())) {
                        ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage());
                        callback.onRequestFailed(errorObject);
                    } else {
                        ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage());
                        callback.onRequestFailed(errorObject);
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Also takes an UpdateRuleRequest; a reply that is not a 2xx with a body produces no callback
     * at all.
     */
    public void updateGeneralNotificationStatus(String siteUrl, UpdateRuleRequest updateRuleRequest, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> updateGeneralNotificationStatusRequestCall = getRetroFitServiceRequests(siteUrl).updateGeneralNotificationStatus(updateRuleRequest);
        updateGeneralNotificationStatusRequestCall.enqueue(new RetryCallback<StandardResponse>(updateGeneralNotificationStatusRequestCall) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if ("Unauthorized".equals(t.getMessage())) {
                        ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage());
                        callback.onRequestFailed(errorObject);
                    } else {
                        ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage());
                        callback.onRequestFailed(errorObject);
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Reads session, user and URL from whichever site in AccountManager's list has the selected
     * site id, and passes the raw Retrofit reply to the caller. If the list is null or empty
     * nothing is sent and the callback is never called; if no site id matches, the empty defaults
     * above are used.
     */
    public void getNotificationHistory(Callback<NotificationHistoryResponse> callback) {
        String sessionId = "";
        String siteUrl = "";
        int userId = 0;
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager.getSites() != null && accountManager.getSites().size() > 0) {
            Iterator<Site> iterator = accountManager.getSites().iterator();
            while (iterator.hasNext()) {
                Site site = iterator.next();
                if (site.getSiteId().equals(accountManager.getSelectedSiteId())) {
                    sessionId = site.getSessionId();
                    // A null or empty user id becomes 0 without parsing; anything else goes
                    // through parseStringIdToInt, so a non-numeric id also becomes 0.
                    userId = (site.getUserId() != null && !site.getUserId().isEmpty() && !site.getUserId().equals("")) ? parseStringIdToInt(site.getUserId()) : 0;
                    siteUrl = site.getSiteUrl();
                    break;
                }
            }
            // This overload's request constructor takes the session first; the listener overload
            // of getNotificationHistory uses another constructor with the user id first.
            NotificationHistoryRequest notificationHistoryRequest = new NotificationHistoryRequest(sessionId, userId);
            Call<NotificationHistoryResponse> call = getRetroFitServiceRequests(siteUrl).getNotificationHistory(notificationHistoryRequest);
            call.enqueue(new RetryCallback<NotificationHistoryResponse>(call) {
                @Override
                public void onResponse(Call<NotificationHistoryResponse> call, Response<NotificationHistoryResponse> response) {
                    if (!isAzureAuthorized(response)) {
                        return;
                    }
                    // Accepted when the body has no error object; RetryCallback's onResponse runs
                    // before the caller's onResponse.
                    if (response.body() != null && response.body().getmError() == null) {
                        super.onResponse(call, response);
                        if (callback != null) {
                            callback.onResponse(call, response);
                        }
                    } else {
                        // A missing body or a server error goes through RetryCallback's onFailure
                        // with the message empty response.
                        onFailure(call, new Throwable("empty response"));
                    }
                }

                @Override
                public void onFinalFailure(Call<NotificationHistoryResponse> call, Throwable t) {
                    // The caller gets the final throwable unchanged through its own onFailure.
                    if (callback != null) {
                        callback.onFailure(call, t);
                    }
                    LogDevModel.addRequestFailLog(call, t);
                }
            });
        }
    }

    /**
     * Same site lookup and request as getNotificationHistory(Callback), on the count endpoint; a
     * failure is handed to the caller but, unlike the history call, not written to the developer
     * log.
     */
    public void getNotificationsCount(Callback<NotificationsCountResponse> callback) {
        String sessionId = "";
        String siteUrl = "";
        int userId = 0;
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager.getSites() != null && accountManager.getSites().size() > 0) {
            Iterator<Site> iterator = accountManager.getSites().iterator();
            while (iterator.hasNext()) {
                Site site = iterator.next();
                if (site.getSiteId().equals(accountManager.getSelectedSiteId())) {
                    sessionId = site.getSessionId();
                    userId = (site.getUserId() != null && !site.getUserId().isEmpty() && !site.getUserId().equals("")) ? parseStringIdToInt(site.getUserId()) : 0;
                    siteUrl = site.getSiteUrl();
                    break;
                }
            }
            NotificationHistoryRequest notificationHistoryRequest = new NotificationHistoryRequest(sessionId, userId);
            Call<NotificationsCountResponse> call = getRetroFitServiceRequests(siteUrl).getNotificationsCount(notificationHistoryRequest);
            call.enqueue(new RetryCallback<NotificationsCountResponse>(call) {
                @Override
                public void onResponse(Call<NotificationsCountResponse> call, Response<NotificationsCountResponse> response) {
                    if (!isAzureAuthorized(response)) {
                        return;
                    }
                    if (response.body() != null && response.body().getmError() == null) {
                        super.onResponse(call, response);
                        if (callback != null) {
                            callback.onResponse(call, response);
                        }
                    } else {
                        onFailure(call, new Throwable("empty response"));
                    }
                }

                @Override
                public void onFinalFailure(Call<NotificationsCountResponse> call, Throwable t) {
                    if (callback != null) {
                        callback.onFailure(call, t);
                    }
                }
            });
        }
    }

    /**
     * Needs a selected site in PersistenceManager, whose URL is read without a null check. The
     * caller's own request object is sent, so it must already carry the session.
     */
    public void getOpenCalls(OpenCallsRequest request, Callback<AllOpenCallsResponse> callback) {
        Site site = PersistenceManager.getInstance().getSelectedSite();
        String siteUrl = site.getSiteUrl();
        Call<AllOpenCallsResponse> call = getRetroFitServiceRequests(siteUrl).GetOpenCalls(request);
        call.enqueue(new RetryCallback<AllOpenCallsResponse>(call) {
            @Override
            public void onResponse(Call<AllOpenCallsResponse> call, Response<AllOpenCallsResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                // Body, dictionary values and service call list must all be present; an empty list
                // of calls still counts as success.
                if (response.body() != null && response.body().getResponseDictionaryValues() != null && response.body().getResponseDictionaryValues().getServiceCalls() != null) {
                    if (callback != null) {
                        callback.onResponse(call, response);
                    }
                } else {
                    onFailure(call, new Throwable("empty response"));
                }
            }

            @Override
            public void onFinalFailure(Call<AllOpenCallsResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(call, t);
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Explicit-parameter variant that reports through the listener; success needs only a non-null
     * notification list, so an empty history is a success.
     */
    public void getNotificationHistory(String siteUrl, String sessionId, int userId, final OnRequestManagerResponseListener<NotificationHistoryResponse> callback) {
        NotificationHistoryRequest notificationHistoryRequest = new NotificationHistoryRequest(userId, sessionId);
        Call<NotificationHistoryResponse> call = getRetroFitServiceRequests(siteUrl).getNotificationHistory(notificationHistoryRequest);
        call.enqueue(new RetryCallback<NotificationHistoryResponse>(call) {
            @Override
            public void onResponse(Call<NotificationHistoryResponse> call, Response<NotificationHistoryResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.body() != null && response.body().getmNotificationsList() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }

            @Override
            public void onFinalFailure(Call<NotificationHistoryResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Builds the request from the notification's machine id and its body text resolved with the
     * application context, leaving the third field empty.
     */
    public void sendNotification(String siteUrl, String sessionId, Notification notification, final OnRequestManagerResponseListener<NotificationHistoryResponse> callback) {
        SendNotificationRequest request = new SendNotificationRequest(notification.getmMachineId(), notification.getmBody(EmeraldApplication.getAppContext()), "", sessionId);
        Call<NotificationHistoryResponse> call = getRetroFitServiceRequests(siteUrl).sendNotification(request);
        call.enqueue(new RetryCallback<NotificationHistoryResponse>(call) {
            @Override
            public void onResponse(Call<NotificationHistoryResponse> call, Response<NotificationHistoryResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                // The server's own success flag decides; a body whose function did not succeed
                // goes to RetryCallback's onFailure like a transport failure.
                if (response.body() != null && response.body().isFunctionSucceed()) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    onFailure(call, new Throwable("Send notification Failure"));
                }
            }

            @Override
            public void onFinalFailure(Call<NotificationHistoryResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Posts the caller's response and passes the raw Retrofit reply back; any non-null body
     * counts, even one carrying an error object.
     */
    public void postResponseToNotification(String siteUrl, RespondToNotificationRequest request, final Callback<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(siteUrl).postResponseToNotification(request);
        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.body() != null) {
                    super.onResponse(call, response);
                    callback.onResponse(call, response);
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                callback.onFailure(call, t);
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Enqueues the caller's callback directly: no authorization gate, no retry wrapper and no
     * developer log.
     */
    public void postImageBase64(String siteUrl, PostImageRequest request, final Callback<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(siteUrl).postImageBase64(request);
        call.enqueue(callback);
    }

    /**
     * Sends a multipart image with the selected site's session id in the x-access-token header,
     * since the shared client's interceptor adds only the origin. AccountManager must have a
     * selected site.
     */
    public void postImageForMachine(String siteUrl, MultipartBody.Part filePart, final Callback<StandardResponse> callback) {
        Site selectedSite = AccountManager.getInstance().getSelectedSite();
        Map<String, String> headers = new HashMap<>();
        headers.put("x-access-token", selectedSite.getSessionId());
        // A timeout of 2 is positive, so it only keeps the existing shared client; if none exists
        // yet the new one gets 60-second timeouts, not 2.
        Call<StandardResponse> call = getRetroFitServiceRequests(siteUrl, 2).postImage(headers, filePart);
        call.enqueue(callback);
    }

    /**
     * Sorts in place by the date field in yyyy-MM-dd form, newest first, because date2 is compared
     * with date1.
     */
    private void sortHistoryPeeByDate(ArrayList<OeePeeData> list) {
        Collections.sort(list, new Comparator<OeePeeData>() {
            public int compare(OeePeeData o1, OeePeeData o2) {
                Date date1;
                Date date2;

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // A date that cannot be parsed is taken as the current moment, so such an
                    // entry sorts ahead of every past date.
                    date1 = format.parse(o1.getDate());
                } catch (ParseException e) {
                    date1 = new Date(System.currentTimeMillis());
                    e.printStackTrace();
                }
                try {
                    date2 = format.parse(o2.getDate());
                } catch (ParseException e) {
                    date2 = new Date(System.currentTimeMillis());
                    e.printStackTrace();
                }
                return date2.compareTo(date1);
            }
        });
    }

    /**
     * Fetches all departments with their machines for the site, strips null entries from each
     * machine's parameter list and hands the result over. A reply that arrives after the user
     * switched sites is reported as a failure instead of being delivered.
     */
    public void getSiteGeneralData(final String site, final String sessionId, final OnRequestManagerResponseListener<ApiAllDepartmentsResponse> listener) {
        // Logs AccountManager's selected site id, while the staleness check below uses
        // PersistenceManager's.
        Log.e("TEST", "======== getSiteGeneralData request ========= site " + AccountManager.getInstance().getSelectedSiteId());
        final BaseRequest request = new BaseRequest(sessionId);
        // Captured at send time and compared with the selected site id when the reply arrives.
        final String siteId = PersistenceManager.getInstance().getSelectedSiteId();
      getRetroFitServiceRequests(site)
                .getSiteGeneralData(request)
                .enqueue(new RequestCallback<ApiAllDepartmentsResponse>(listener) {
                    @Override
                    public void onResponse(Call<ApiAllDepartmentsResponse> call, Response<ApiAllDepartmentsResponse> response) {
                        if (!isAzureAuthorized(response)) {
                            return;
                        }
                        // A null captured id skips the check. Otherwise a changed site turns the
                        // reply into a Retrofit failure with the message Wrong data, through this
                        // callback's own onFailure.
                        if (siteId != null && !siteId.equals(PersistenceManager.getInstance().getSelectedSiteId())) {
                            onFailure(call, new Throwable("Wrong data"));
                            Log.d("Wrong data", "old site id : " + siteId + "; \n new site:" + PersistenceManager.getInstance().getSelectedSiteId());
                            return;
                        }
                        // Success needs a session id, a 2xx reply and at least one department; an
                        // empty department list falls to the error branches, where a null session
                        // id is reported with code 101 and any other rejection with the HTTP
                        // status code, both calling the listener without a null check.
                        if (sessionId != null && response.isSuccessful() && response.body() != null && response.body().getApiDepartmentResponses() != null && response.body().getApiDepartmentResponses().size() > 0) {
                            if (listener != null) {
                                ApiAllDepartmentsResponse departmentsResponse = response.body();
                                for (ApiDepartmentResponse department : departmentsResponse.getApiDepartmentResponses()) {
                                    for (ApiDepartmentsMachineResponse machine : department.getApiDepartmentsMachineResponses()) {
                                        // Removes every null element from the parameter list in
                                        // place, so the listener does not meet nulls when it walks
                                        // the parameters.
                                        machine.getApiMachineParamsResponses().removeAll(Collections.singleton(null));
                                    }
                                }
                                listener.onRequestSucceed(departmentsResponse);
                            }
                        } else if (sessionId == null)
                            listener.onRequestFailed(new ErrorObject(101, response.message()));
                        else listener.onRequestFailed(new ErrorObject(response.code(), response.message()));
                    }

                    @Override
                    public void onFailure(Call<ApiAllDepartmentsResponse> call, Throwable error) {
                        if (listener != null)
                            listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, error.getMessage()));
                        LogDevModel.addRequestFailLog(call, error);
                    }
                });
    }

    /**
     * Requests stop reasons for a machine. A response with no body becomes a failure, and a 401
     * becomes SessionInvalid.
     */
    public void getEventReasons(final String url, final String machineId, final String sessionId, final OnRequestManagerResponseListener<StopReasonsResponse> listener) {
        // MachineIdRequest carries the machine id and the session.
        final MachineIdRequest request = new MachineIdRequest(machineId, sessionId);
        Call<StopReasonsResponse> call = getRetroFitServiceRequests(url).getStopReasons(request);
        call.enqueue(new RetryCallback<StopReasonsResponse>(call) {
            @Override
            public void onResponse(Call<StopReasonsResponse> call, Response<StopReasonsResponse> response) {
                // RetryCallback sees the reply before the authorization gate, unlike most handlers
                // here, which gate first.
                super.onResponse(call, response);
                if (!isAzureAuthorized(response)) {
                    return;
                }
                // Retrofit's body is null for any non-2xx reply, so a 401 reaches the next branch
                // and is named Unauthorized.
                if (response.body() != null && listener != null) {
                    listener.onRequestSucceed(response.body());
                } else  if(response.code()==401) {
                    onFailure(call, new Throwable("Unauthorized"));
                }else{
                    onFailure(call, new Throwable("empty body"));
                }
            }

            @Override
            public void onFailure(Call<StopReasonsResponse> call, Throwable t) {
                // RetryCallback's onFailure runs first and the listener is then told on every call
                // of this method.
                super.onFailure(call, t);
                if (listener != null){
                    if(t.getMessage().equals("Unauthorized"))
                        listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                }
            }
        });
    }

    /**
     * Requests the events of one department and shift; handling matches getEventReasons, with a
     * 401 status mapped to SessionInvalid.
     */
    public void getEventListByShift(final String url, final String departmentId, final String sessionId, final int shiftId, final OnRequestManagerResponseListener<EventListByShiftResponse> listener) {
        final EventListByShiftRequest getEventsListByShift = new EventListByShiftRequest(sessionId, departmentId, shiftId);

        Call<EventListByShiftResponse> call = getRetroFitServiceRequests(url).getEventListByShift(getEventsListByShift);
        call.enqueue(new RetryCallback<EventListByShiftResponse>(call) {
            @Override
            public void onResponse(Call<EventListByShiftResponse> call, Response<EventListByShiftResponse> response) {
                super.onResponse(call, response);
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.body() != null && listener != null) {
                    listener.onRequestSucceed(response.body());
                } else if(response.code()==401){
                    onFailure(call, new Throwable("Unauthorized"));
                }else{
                    onFailure(call, new Throwable("empty body"));
                }
            }

            @Override
            public void onFailure(Call<EventListByShiftResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (listener != null){
                    if(t.getMessage().equals("Unauthorized"))
                        listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                }
            }
        });
    }

    /**
     * Posts the caller's stop-reason request to the multiple stop event endpoint and passes the
     * raw reply back; any non-null body counts as an answer.
     */
    public void reportStopReason(final String url, ReportStopReasonRequest request, final Callback<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(url).reportMultipleStopEvent(request);
        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.body() != null) {
                    super.onResponse(call, response);
                    callback.onResponse(call, response);
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                callback.onFailure(call, t);
                LogDevModel.addRequestFailLog(call, t);

            }
        });
    }

    /**
     * Same raw-callback flow as reportStopReason on the split stop event endpoint.
     */
    public void splitStopEvent(final String url, SplitStopEventRequest request, final Callback<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(url).splitStopEvent(request);
        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.body() != null) {
                    super.onResponse(call, response);
                    callback.onResponse(call, response);
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                callback.onFailure(call, t);
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Takes the same SplitStopEventRequest type but posts it to the active event endpoint.
     */
    public void splitActiveEvent(final String url, SplitStopEventRequest request, final Callback<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(url).splitActiveEvent(request);
        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.body() != null) {
                    super.onResponse(call, response);
                    callback.onResponse(call, response);
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                callback.onFailure(call, t);
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Requests shift data for departments, attaching the department list only when it differs from
     * the one recorded in mShiftsForDepartmentsString. First call with list A records A and sends
     * no list; later calls with A also send none; a call with B sends B in full and leaves A
     * recorded. If the first list is null, its JSON is the text null, the request goes out without
     * a list, and the first successful reply fills the record from each department's id and
     * current shift id.
     */
    public void getDepartmentShiftData(final String site, final String sessionId, List<ReqDepartment> listIdMachines,
                                       final OnRequestManagerResponseListener<ApiAllDepartmentsShiftDataResponse> listener) {
        // Serialized with a fresh Gson so the list can be compared as text with the recorded one;
        // equal lists in the same order give equal text, while the same departments in another
        // order count as different.
        String json = new Gson().toJson(listIdMachines);
        // Starts with no department list; one is attached below only when the list differs from
        // the recorded one.
        final GetDepartmentDataRequest request = new GetDepartmentDataRequest(sessionId, null);

        if (mShiftsForDepartmentsString.equals("") || mShiftsForDepartmentsString.equals("null"))
            mShiftsForDepartmentsString = json;
        if (mShiftsForDepartmentsString.equals(json)) {
            Log.d("getDepartmentShiftData", "clean request");
        } else {
            // Only a differing list is attached; the recorded text is not replaced, so each later
            // differing call sends its full list.
            request.setReqDepartment(listIdMachines);
            Log.d("getDepartmentShiftData", "big request");
        }

        // 60 is positive, so the shared client is kept as it is when one exists.
        final Call<ApiAllDepartmentsShiftDataResponse> call = getRetroFitServiceRequests(site, 60).getDepartmentShiftData(request);
        call.enqueue(new RequestCallback<ApiAllDepartmentsShiftDataResponse>(listener) {
            @Override
            public void onResponse(Call<ApiAllDepartmentsShiftDataResponse> call, Response<ApiAllDepartmentsShiftDataResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                // At least one department is required; an empty list takes the error branch.
                if (response.body() != null && response.body().getDepartments() != null && response.body().getDepartments().size() > 0) {
                    if (listener != null)
                        listener.onRequestSucceed(response.body());
                    // True only when the record is still empty or the text null, which, since the
                    // record is set before sending, happens only when the list passed was null.
                    if (mShiftsForDepartmentsString.equals("") || mShiftsForDepartmentsString.equals("null")) {
                        ArrayList<ReqDepartment> array = new ArrayList<>();
                        for (Department department : response.body().getDepartments()) {
                            // Each department id is narrowed with intValue and paired with the id
                            // of that department's current shift.
                            array.add(new ReqDepartment(department.getID().intValue(), new ShiftByID(department.getCurrentShift().getID())));
                        }
                        // Stored so that a later call whose list serializes to this same text goes
                        // out without a list.
                        mShiftsForDepartmentsString = new Gson().toJson(array);
                    }
                } else {
                    String errorMessage = response.message();
                    // The body's error message, when a body exists, replaces the HTTP reason
                    // phrase.
                    if (response.body() != null && response.body().getErrorResponse() != null)
                        errorMessage = response.body().getErrorResponse().getErrorMessage();
                    // An error text containing no Data, matched case-sensitively, becomes
                    // No_reference_data; any other keeps the HTTP status as its code. The listener
                    // is used here without a null check.
                    if (errorMessage.contains("no Data")) {
                        listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.No_reference_data, errorMessage));
                    } else {
                        listener.onRequestFailed(new ErrorObject(response.code(), errorMessage));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiAllDepartmentsShiftDataResponse> call, Throwable error) {
                if (listener != null)
                    listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, error.getMessage()));
                LogDevModel.addRequestFailLog(call, error);
            }
        });
    }


    /**
     * The always flag picks the online graph endpoint when true and the shift graph endpoint
     * otherwise; both receive the same department list and session.
     */
    public void getDepartmentGraph(final boolean always, final String site, final String sessionId, List<ReqDepartment> listIdMachines,
                                   final OnRequestManagerResponseListener<GraphApi> listener) {

        final GetDepartmentDataRequest request = new GetDepartmentDataRequest(sessionId, listIdMachines);
        Call<GraphApi> call;

        if (always)
            call = getRetroFitServiceRequests(site, 60).getDepartmentOnlineGraph(request);
        else
            call = getRetroFitServiceRequests(site, 60).getDepartmentShiftGraph(request);

        call.enqueue(new RequestCallback<GraphApi>(listener) {
            @Override
            public void onResponse(Call<GraphApi> call, Response<GraphApi> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                // Departments must be present but may be empty; otherwise the HTTP status and
                // reason phrase are passed on, with the listener used unchecked.
                if (response.body() != null && response.body().getDepartments() != null) {
                    if (listener != null)
                        listener.onRequestSucceed(response.body());
                } else
                    listener.onRequestFailed(new ErrorObject(response.code(), response.message()));
            }

            @Override
            public void onFailure(Call<GraphApi> call, Throwable error) {
                if (listener != null)
                    listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, error.getMessage()));
                LogDevModel.addRequestFailLog(call, error);
            }
        });
    }

    /**
     * Fetches stop and critical events for one machine between two date strings passed through as
     * given.
     */
    public void getStopAndCriticalEvents(final String site, final String sessionId,
                                         String machineId, String startDate, String endDate,
                                         final OnRequestManagerResponseListener<GetStopAndCriticalEventsResponse> listener) {

        // The constructor takes the end date first and the start date last, so the argument order
        // here decides which end of the range is which.
        final GetStopAndCriticalEventsRequest request = new GetStopAndCriticalEventsRequest(endDate, machineId, sessionId, startDate);
        Call<GetStopAndCriticalEventsResponse> call = getRetroFitServiceRequests(site, 60).getStopAndCriticalEventsResponse(request);
        call.enqueue(new RequestCallback<GetStopAndCriticalEventsResponse>(listener) {
            @Override
            public void onResponse(Call<GetStopAndCriticalEventsResponse> call, Response<GetStopAndCriticalEventsResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                // Any non-null body is handed over; failures are reported but, unlike most calls
                // here, not written to the developer log.
                if (response.body() != null) {
                    if (listener != null)
                        listener.onRequestSucceed(response.body());
                } else
                    listener.onRequestFailed(new ErrorObject(response.code(), response.message()));
            }

            @Override
            public void onFailure(Call<GetStopAndCriticalEventsResponse> call, Throwable t) {
                if (listener != null)
                    listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
            }
        });
    }

    public void getTopNotification(String site, final String sessionId, final OnRequestManagerResponseListener<NotificationResponse> listener) {
        // Sends the session with a fixed 5 in the request.
        final NotificationRequest request = new NotificationRequest(sessionId, 5);
        Call<NotificationResponse> call = getRetroFitServiceRequests(site, 60).getTopNotifications(request);
        call.enqueue(new RetryCallback<NotificationResponse>(call) {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                // A reply with no notifications is treated as a failure, not as an empty success.
                if (response.body() != null && response.body().getNotification() != null && response.body().getNotification().size() > 0) {
                    if (listener != null)
                        listener.onRequestSucceed(response.body());
                } else {
                    // Reached only with a null body or an empty list; a 401 status is named
                    // Unauthorized and so becomes SessionInvalid.
                    if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<NotificationResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (listener != null) {
                    if(t.getMessage().equals("Unauthorized"))
                        listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Uses the NotificationRequest constructor that takes the critical id first, on the technician
     * status endpoint; success needs a tech status in the body.
     */
    public void getTechnicianStatus(final String site, final String sessionId, final int criticalId, final OnRequestManagerResponseListener<NotificationResponse> listener) {
        final NotificationRequest request = new NotificationRequest(criticalId, sessionId);
        Call<NotificationResponse> call = getRetroFitServiceRequests(site, 60).getTechnicianStatus(request);
        call.enqueue(new RequestCallback<NotificationResponse>(listener) {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                Log.d("GetTechnicianStatus: ", "dep id: " + request.getDepartmentID());
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.body() != null && response.body().getTechStatus() != null) {
                    if (listener != null)
                        listener.onRequestSucceed(response.body());
                } else
                    listener.onRequestFailed(new ErrorObject(response.code(), response.message()));
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                Log.d("GetTechnicianStatus: ", "dep id: " + request.getDepartmentID());
                if (listener != null) {
                    listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Lists the shifts of one department; a body without a shift list is reported with the HTTP
     * status code and reason phrase.
     */
    public void getDepartmentShifts(final String site, final String sessionId, final int departmentID, final OnRequestManagerResponseListener<ShiftListResponse> listener) {

        final GetDepartmentShiftsRequest request = new GetDepartmentShiftsRequest(sessionId, departmentID);
        Call<ShiftListResponse> call = getRetroFitServiceRequests(site).getDepartmentShifts(request);
        call.enqueue(new RequestCallback<ShiftListResponse>(listener) {
            @Override
            public void onResponse(Call<ShiftListResponse> call, Response<ShiftListResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.body() != null && response.body().getShifts() != null) {
                    if (listener != null)
                        listener.onRequestSucceed(response.body());
                } else
                    listener.onRequestFailed(new ErrorObject(response.code(), response.message()));
            }

            @Override
            public void onFailure(Call<ShiftListResponse> call, Throwable t) {
                if (listener != null)
                    listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Splits the text into consecutive chunks of the given size; the last chunk may be shorter.
     */
    public static List<String> splitEqually(String text, int size) {
        // The capacity is the ceiling of length over size: for abcdefg and size 3 it is (7 + 2) /
        // 3 = 3, and the chunks are abc, def and g. Empty text gives an empty list; a size of 0
        // throws ArithmeticException from this division.
        List<String> ret = new ArrayList<>((text.length() + size - 1) / size);
        for (int start = 0; start < text.length(); start += size) {
            // Math.min stops the last chunk at the end of the text instead of running past it.
            ret.add(text.substring(start, Math.min(text.length(), start + size)));
        }
        return ret;
    }

    /**
     * Keeps the server's description and maps only the numeric code through toCode.
     */
    private ErrorObject translateToErrorCode(ErrorResponse response) {
        ErrorObject.ErrorCode code = toCode(response.getErrorCode());
        return new ErrorObject(code, response.getErrorDesc());
    }

    // Server error code 101 means the credentials did not match
    private ErrorObject.ErrorCode toCode(int errorCode) {
        if (errorCode != 101) {
            return ErrorObject.ErrorCode.Unknown;
        }
        return ErrorObject.ErrorCode.Credentials_mismatch;
    }

    /**
     * Sends HTTP GetMachineJoshData request
     */
    public void getMachineJoshData(GetMachineJoshDataRequest request, String baseURL, final OnRequestManagerResponseListener<GetMachineJoshDataResponse> callBack) {

        // Uses the shared client with its current timeouts, rebuilding it without a timeout only
        // when the base URL changed.
        EmeraldServiceRequests requests = getRetroFitServiceRequests(baseURL);

        Call<GetMachineJoshDataResponse> call = requests.getMachineJoshData(request);
        call.enqueue(new RetryCallback<GetMachineJoshDataResponse>(call) {
            @Override
            public void onResponse(Call<GetMachineJoshDataResponse> call, Response<GetMachineJoshDataResponse> response) {
                if (!isAzureAuthorized(response)) return;
                // Any body counts as success, even one carrying a server error; only a missing
                // body reaches the failure path, where a 401 status is named Unauthorized.
                if (response.body() != null) {
                    if (callBack != null) {
                        callBack.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<GetMachineJoshDataResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callBack != null) {

                    // Only the exact text Unauthorized maps to SessionInvalid; every other failure
                    // becomes a Retrofit error with the throwable's message.
                    if (t.getMessage().equals("Unauthorized")) {
                        callBack.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callBack.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Sends HTTP GetTechnicianNotificationHistory request
     */
    public void GetTechnicianNotificationHistory(TechnicianNotificationRequest request, String baseURL, final OnRequestManagerResponseListener<TechnicianNotificationResponse> callBack) {

        // Same handling as getMachineJoshData for the technician notification history endpoint: a
        // non-null body succeeds and a 401 without a body becomes SessionInvalid.
        EmeraldServiceRequests requests = getRetroFitServiceRequests(baseURL);

        Call<TechnicianNotificationResponse> call = requests.GetTechnicianNotificationHistory(request);
        call.enqueue(new RetryCallback<TechnicianNotificationResponse>(call) {
            @Override
            public void onResponse(Call<TechnicianNotificationResponse> call, Response<TechnicianNotificationResponse> response) {
                if (!isAzureAuthorized(response)) return;
                if (response.body() != null) {
                    if (callBack != null) {
                        callBack.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<TechnicianNotificationResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callBack != null) {

                    if (t.getMessage().equals("Unauthorized")) {
                        callBack.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callBack.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });

    }

    /**
     * Sends HTTP GetActualBarExtraDetails request
     */
    public void getActualBarExtraDetails(ActualBarExtraDetailsRequest request, String baseURL, final OnRequestManagerResponseListener<ActualBarExtraResponse> callBack) {

        // Follows the same body-or-401 rule as getMachineJoshData, for the actual bar extra
        // details endpoint.
        EmeraldServiceRequests requests = getRetroFitServiceRequests(baseURL);

        Call<ActualBarExtraResponse> call = requests.GetActualBarExtraDetails(request);
        call.enqueue(new RetryCallback<ActualBarExtraResponse>(call) {
            @Override
            public void onResponse(Call<ActualBarExtraResponse> call, Response<ActualBarExtraResponse> response) {
                if (!isAzureAuthorized(response)) return;
                if (response.body() != null) {
                    if (callBack != null) {
                        callBack.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<ActualBarExtraResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callBack != null) {

                    if (t.getMessage().equals("Unauthorized")) {
                        callBack.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callBack.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });

    }

    /**
     * Sends HTTP GetRejects request
     */
    public void getRejects(GetRejectsRequest request, String baseURL, final OnRequestManagerResponseListener<RejectsResponse> callBack) {

        // Same pattern again for the rejects endpoint; the request, session included, is built by
        // the caller.
        EmeraldServiceRequests requests = getRetroFitServiceRequests(baseURL);

        Call<RejectsResponse> call = requests.getRejects(request);
        call.enqueue(new RetryCallback<RejectsResponse>(call) {
            @Override
            public void onResponse(Call<RejectsResponse> call, Response<RejectsResponse> response) {
                if (!isAzureAuthorized(response)) return;
                if (response.body() != null) {
                    if (callBack != null) {
                        callBack.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<RejectsResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callBack != null) {

                    if (t.getMessage().equals("Unauthorized")) {
                        callBack.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callBack.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });

    }

    /**
     * Sends no session or body. A reply without a body is dropped silently: it neither succeeds
     * nor reaches onFinalFailure.
     */
    public void getVideoList(String baseURL, final OnRequestManagerResponseListener<VideoListResponse> callBack) {

        // 60 only matters if no shared client exists yet.
        EmeraldServiceRequests requests = getRetroFitServiceRequests(baseURL, 60);

        Call<VideoListResponse> call = requests.getVideoList();
        call.enqueue(new RetryCallback<VideoListResponse>(call) {
            @Override
            public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                if (!isAzureAuthorized(response)) return;
                if (response.body() != null) {
                    if (callBack != null) {
                        callBack.onRequestSucceed(response.body());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<VideoListResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callBack != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callBack.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callBack.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });


    }

    /**
     * Uses the session and URL of AccountManager's selected site and does nothing, not even a
     * callback, if there is none. Before delivery it removes, in place, every insight not marked
     * for mobile display.
     */
    public void getResultInsights(final OnRequestManagerResponseListener<ResultInsightsResponse> callback) {

        Site site = AccountManager.getInstance().getSelectedSite();

        if (site != null) {

            BaseRequest request = new BaseRequest(site.getSessionId());
            EmeraldServiceRequests requests = getRetroFitServiceRequests(site.getSiteUrl(), 60);
            Call<ResultInsightsResponse> call = requests.getResultInsights(request);
            call.enqueue(new RetryCallback<ResultInsightsResponse>(call) {
                @Override
                public void onResponse(Call<ResultInsightsResponse> call, Response<ResultInsightsResponse> response) {
                    if (!isAzureAuthorized(response)) return;
                    // Filtering runs only when a listener exists; categories emptied by the filter
                    // stay in the list.
                    if (response.body() != null && callback != null) {
                        // keep only the insights meant for the mobile app
                        for (CategoryInsights categoryInsights : response.body().getCategoryInsights()) {
                            // The iterator's own remove is used so items can be dropped while
                            // walking the same list.
                            Iterator<InsightsItem> iterator = categoryInsights.getInsights().iterator();
                            while (iterator.hasNext()) {
                                if (!iterator.next().isDisplayOnMobile()) {
                                    iterator.remove();
                                }
                            }
                        }
                        callback.onRequestSucceed(response.body());
                    }
                }

                @Override
                public void onFinalFailure(Call<ResultInsightsResponse> call, Throwable t) {
                    super.onFinalFailure(call, t);

                    if (callback != null) {
                        if (t.getMessage().equals("Unauthorized")) {
                            callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                        } else {
                            callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                        }
                    }
                    LogDevModel.addRequestFailLog(call, t);
                }
            });
        }
    }

    /**
     * Lists departments for AccountManager's selected site; no site means no request and no
     * callback, and a reply without a body calls neither listener method.
     */
    public void getDepartments(final OnRequestManagerResponseListener<DepartmentsListResponse> callback) {

        Site site = AccountManager.getInstance().getSelectedSite();

        if (site != null) {

            BaseRequest request = new BaseRequest(site.getSessionId());
            EmeraldServiceRequests requests = getRetroFitServiceRequests(site.getSiteUrl(), 60);
            Call<DepartmentsListResponse> call = requests.getDepartments(request);
            call.enqueue(new RetryCallback<DepartmentsListResponse>(call) {
                @Override
                public void onResponse(Call<DepartmentsListResponse> call, Response<DepartmentsListResponse> response) {
                    if (!isAzureAuthorized(response)) return;
                    if (response.body() != null) {
                        if (callback != null) {
                            callback.onRequestSucceed(response.body());
                        }
                    }
                }

                @Override
                public void onFinalFailure(Call<DepartmentsListResponse> call, Throwable t) {
                    super.onFinalFailure(call, t);

                    if (callback != null) {
                        if (t.getMessage().equals("Unauthorized")) {
                            callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                        } else {
                            callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                        }
                    }
                    LogDevModel.addRequestFailLog(call, t);
                }
            });
        }
    }

    /**
     * Posts the insight question to the given question URL on the selected site's server and reads
     * the reply as raw JSON, so it can be both mapped to ResultInsightsResponse and kept as
     * untyped maps. AccountManager must have a selected site.
     */
    public void getInsightsAnswer(final InsightsAnswerRequest request, String questionUrl, final OnRequestManagerResponseListener<ResultInsightsResponse> callback) {

        EmeraldServiceRequests requests = getRetroFitServiceRequests(AccountManager.getInstance().getSelectedSite().getSiteUrl());
        Call<JsonObject> call = requests.getInsightsAnswer(questionUrl, request);
        call.enqueue(new RetryCallback<JsonObject>(call) {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!isAzureAuthorized(response)) return;
                if (response.body() != null) {

                    if (callback != null) {
                        final Gson gson = new Gson();
                        // The typed parse and the raw body come from the same JSON object, so
                        // their Body arrays line up by index.
                        ResultInsightsResponse resultInsightsResponse = gson.fromJson(response.body(), ResultInsightsResponse.class);
                        // Attaches each raw Body entry to the typed item at the same index; see
                        // initMapOfAllInsights.
                        initMapOfAllInsights(resultInsightsResponse,response.body());

                        callback.onRequestSucceed(resultInsightsResponse);
                    }
                } else {
                    if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<JsonObject> call, Throwable t) {
                super.onFinalFailure(call, t);

                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Reads ResponseDictionary.Body from the raw JSON as a list of string-keyed maps and gives
     * item i of the typed Body its map i, so fields the typed model lacks stay reachable. Gson
     * turns JSON numbers in such maps into Double. An IllegalStateException, thrown for example
     * when the dictionary is not a JSON object, is swallowed and leaves the remaining items
     * without a map.
     */
    private void initMapOfAllInsights(ResultInsightsResponse resultInsightsResponse, JsonObject body) {
        try {
            JsonElement jsonElement = body.getAsJsonObject().get("ResponseDictionary").getAsJsonObject().get("Body");
            final Gson gson = new Gson();
            Type mapType = new TypeToken<ArrayList<Map<String, Object>>>() {
            }.getType();
            ArrayList<Map<String, Object>> map;
            map = gson.fromJson(jsonElement, mapType);
            // The loop is the only statement under this if, so a response with no typed Body does
            // nothing.
            if (resultInsightsResponse != null && resultInsightsResponse.getResponseDictionary() != null && resultInsightsResponse.getResponseDictionary().getBody() != null)
            for (int i = 0; i < resultInsightsResponse.getResponseDictionary().getBody().size(); i++) {
                BodyItem body1 = resultInsightsResponse.getResponseDictionary().getBody().get(i);
                body1.setAllInsightField(map.get(i));
            }
        }catch (IllegalStateException e){

        }
    }

    /**
     * Posts the caller's request to the given question URL on the selected site and hands over the
     * typed reply as is, without the raw-map step of getInsightsAnswer.
     */
    public void getUnitsProduced(GetUnitsProducedByStartTimeRequest request, String questionUrl, final OnRequestManagerResponseListener<ResultInsightsResponse> callback) {

        EmeraldServiceRequests requests = getRetroFitServiceRequests(AccountManager.getInstance().getSelectedSite().getSiteUrl());

        Call<ResultInsightsResponse> call = requests.getUnitsProduced(questionUrl, request);
        call.enqueue(new RetryCallback<ResultInsightsResponse>(call) {
            @Override
            public void onResponse(Call<ResultInsightsResponse> call, Response<ResultInsightsResponse> response) {
                if (!isAzureAuthorized(response)) return;
                if (response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<ResultInsightsResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });

    }

    /**
     * Sends HTTP GetDepartmentsMachines request
     */
    public void getDepartmentsMachines(DepartmentsMachinesRequest request, String baseURL, final OnRequestManagerResponseListener<DepartmentsMachinesResponse> callback) {

        EmeraldServiceRequests requests = getRetroFitServiceRequests(baseURL);

        Call<DepartmentsMachinesResponse> call = requests.GetDepartmentsMachines(request);
        call.enqueue(new RetryCallback<DepartmentsMachinesResponse>(call) {
            @Override
            public void onResponse(Call<DepartmentsMachinesResponse> call, Response<DepartmentsMachinesResponse> response) {

                if (!isAzureAuthorized(response)) return;
                // Success needs a 2xx body with no error object.
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    // Otherwise the server's error description, or an empty text when there is no
                    // body, becomes the failure message, so a server error maps to SessionInvalid
                    // only if its description is exactly Unauthorized.
                    String err = "";
                    if (response.body() != null && response.body().getmError() != null) {
                        err = response.body().getmError().getErrorDesc();
                    }
                    onFailure(call, new Throwable(err));
                }
            }

            @Override
            public void onFinalFailure(Call<DepartmentsMachinesResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {

                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Sends HTTP GetUserPosition request
     */
    public void getUserPosition(String baseURL, final OnRequestManagerResponseListener<UserPositionResponse> callback) {

        EmeraldServiceRequests requests = getRetroFitServiceRequests(baseURL);

        // Gson writes a plain Object as an empty JSON object, so the request carries no fields;
        // the session is not in the body.
        Object body = new Object();
        Call<UserPositionResponse> call = requests.getUserPosition(body);
        call.enqueue(new RetryCallback<UserPositionResponse>(call) {
            @Override
            public void onResponse(Call<UserPositionResponse> call, Response<UserPositionResponse> response) {
                if (!isAzureAuthorized(response)) return;
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    String err = "";
                    if (response.body() != null && response.body().getmError() != null) {
                        // Any server error is reported with the fixed text Bad Request rather than
                        // the server's description; a failure without a body gets an empty
                        // message.
                        err = "Bad Request";
                    }
                    onFailure(call, new Throwable(err));
                }
            }

            @Override
            public void onFinalFailure(Call<UserPositionResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {

                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Creates a user from the caller's data; a server error's description becomes the message, and
     * Bad Request is used when there is no body.
     */
    public void postCreateNewUser(String baseUrl, CreateNewUserRequest data, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(baseUrl).postCreateNewUser(data);

        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    String msg = "Bad Request";
                    if (response.body() != null && response.body().getmError() != null) {
                        msg = response.body().getmError().getErrorDesc();
                    }
                    onFailure(call, new Throwable(msg));
                }
            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }

                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Sends only the email address; with no body the failure message is empty rather than Bad
     * Request.
     */
    public void postResendPassword(String baseUrl, String email, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(baseUrl).postResendPassword(new ResendPasswordRequest(email));

        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    String msg = "";
                    if (response.body() != null && response.body().getmError() != null) {
                        msg = response.body().getmError().getErrorDesc();
                    }
                    onFailure(call, new Throwable(msg));
                }
            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }

                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Probe that returns the untouched response body and, unlike the other calls here, is not
     * stopped by the authorization gate.
     */
    public void getTestApi(String baseUrl, final OnRequestManagerResponseListener<ResponseBody> callback) {
        Call<ResponseBody> call = getRetroFitServiceRequests(baseUrl).getTestApi();

        call.enqueue(new RetryCallback<ResponseBody>(call) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        // The listener receives OkHttp's ResponseBody, which holds the reply's
                        // stream.
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    onFailure(call, new Throwable("Bad Request"));
                }
            }

            @Override
            public void onFinalFailure(Call<ResponseBody> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }

                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    public void cancelAllRequests() {
        // This cancels every queued and running call on this client's dispatcher, not only those
        // of one method. Retrofit then reports each cancelled call through its callback's
        // onFailure. Before the first request there is no client and nothing to cancel.
        if (okHttpClient != null) {
            // Calls made through getRetroFitServiceRequestsHeaderSession run on their own clients
            // and are not cancelled here; getSiteData re-enqueues a cancelled call that reaches
            // its onFinalFailure.
            okHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * Sends the session and site id. A body with a server error, like a missing body, is reported
     * as empty body unless the status is 401.
     */
    public void getOpenCallsAnd24Hours(String baseUrl, String _sessionId, int siteId, final OnRequestManagerResponseListener<GetOpenCallsAnd24HoursResponse> callback) {
        GetOpenCallsAnd24HoursRequest data = new GetOpenCallsAnd24HoursRequest(_sessionId, siteId);

        Call<GetOpenCallsAnd24HoursResponse> call = getRetroFitServiceRequests(baseUrl).getOpenCallsAnd24Hours(data);

        call.enqueue(new RetryCallback<GetOpenCallsAnd24HoursResponse>(call) {
            @Override
            public void onResponse(Call<GetOpenCallsAnd24HoursResponse> call, Response<GetOpenCallsAnd24HoursResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                if (response.isSuccessful() && response.body() != null && response.body().getError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<GetOpenCallsAnd24HoursResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }

                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Same rule as getOpenCallsAnd24Hours: any rejection other than HTTP 401 is reported with the
     * message empty body.
     */
    public void getAllTechnicians(String baseUrl, String _sessionId, final OnRequestManagerResponseListener<AllTechniciansResponse> callback) {
        BaseRequest data = new BaseRequest(_sessionId);

        Call<AllTechniciansResponse> call = getRetroFitServiceRequests(baseUrl).getAllTechnicians(data);

        call.enqueue(new RetryCallback<AllTechniciansResponse>(call) {
            @Override
            public void onResponse(Call<AllTechniciansResponse> call, Response<AllTechniciansResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                if (response.isSuccessful() && response.body() != null && response.body().getError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<AllTechniciansResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }

                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Reuses RespondToNotificationRequest for the cancel endpoint. A non-2xx or empty reply calls
     * neither listener method.
     */
    public void cancelTechnicianCall(String baseUrl, RespondToNotificationRequest data, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(baseUrl).cancelTechnicianCall(data);

        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }

                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Only a 2xx reply with a body is reported; a server error inside such a body still counts as
     * success.
     */
    public void changeTechnicianCall(String baseUrl, ChangeTechnicianCallRequest data, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(baseUrl).changeTechnicianCall(data);

        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }

                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Same handling of non-2xx replies as changeTechnicianCall: they reach neither listener
     * method.
     */
    public void updateServiceCallDescription(String baseUrl, UpdateServiceCallDescriptionRequest data, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(baseUrl).updateServiceCallDescription(data);

        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }

                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Reports a ResponseStatus; this onFinalFailure does not call RetryCallback's version and goes
     * straight to the listener and the log.
     */
    public void callTechnician(String baseUrl, PostTechnicianCallRequest data, final OnRequestManagerResponseListener<ResponseStatus> callback) {
        Call<ResponseStatus> call = getRetroFitServiceRequests(baseUrl).callTechnician(data);

        call.enqueue(new RetryCallback<ResponseStatus>(call) {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                if (!isAzureAuthorized(response))
                    return;

                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<ResponseStatus> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }

                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * get permissions of the user of the server
     */
    public void getUserPermissions(String baseUrl, GetManagerPermissionsRequest data, final OnRequestManagerResponseListener<PermissionsResponse> callback) {
        // Sends the caller's permissions request; as in callTechnician, onFinalFailure does not
        // call the base version.
        Call<PermissionsResponse> call = getRetroFitServiceRequests(baseUrl).getManagerPermissions(data);

        call.enqueue(new RetryCallback<PermissionsResponse>(call) {
            @Override
            public void onResponse(Call<PermissionsResponse> call, Response<PermissionsResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<PermissionsResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }

                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Builds the request from AccountManager's selected site session, so a site must be selected.
     * The failure is written to the developer log only when a listener was given.
     */
    public void getAllMachinesMessages(String baseUrl, final OnRequestManagerResponseListener<MachinesMessagesResponse> callback) {
        Call<MachinesMessagesResponse> call = getRetroFitServiceRequests(baseUrl)
                .getAllMachinesMessages(new MachinesMessagesRequest(AccountManager.getInstance().getSelectedSite().getSessionId()));

        call.enqueue(new RetryCallback<MachinesMessagesResponse>(call) {
            @Override
            public void onResponse(Call<MachinesMessagesResponse> call, Response<MachinesMessagesResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<MachinesMessagesResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }

                    LogDevModel.addRequestFailLog(call, t);
                }
            }
        });
    }

    //region Insight

    public void getInsightFilters(int machineId, final OnRequestManagerResponseListener<GetInsightFiltersResponse> callback) {
        // FilterInsightsRequest pairs the selected site's session with the machine id; with no
        // site selected nothing is sent and the callback is not called.
        Site selectedSite = AccountManager.getInstance().getSelectedSite();
        if (selectedSite != null) {
            FilterInsightsRequest data = new FilterInsightsRequest(selectedSite.getSessionId(), machineId);

            final Call<GetInsightFiltersResponse> call;

            call = getRetroFitServiceRequests(selectedSite.getSiteUrl(), 60).getInsightFilters(data);

            call.enqueue(new RetryCallback<GetInsightFiltersResponse>(call) {
                @Override
                public void onResponse(Call<GetInsightFiltersResponse> call, Response<GetInsightFiltersResponse> response) {
                    if (!isAzureAuthorized(response))
                        return;

                    // Any body succeeds; a reply without one calls neither listener method.
                    if (response.body() != null) {
                        if (callback != null) {
                            callback.onRequestSucceed(response.body());
                        }
                    }
                }

                @Override
                public void onFinalFailure(Call<GetInsightFiltersResponse> call, Throwable t) {
                    super.onFinalFailure(call, t);
                    if (callback != null) {
                        if (t.getMessage().equals("Unauthorized")) {
                            callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                        } else {
                            callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                        }
                    }

                    LogDevModel.addRequestFailLog(call, t);
                }
            });
        }
    }

    /**
     * Sends the same FilterInsightsRequest as getInsightFilters but reads the current shift's
     * start time.
     */
    public void getCurrentShiftStartTime(int machineId, final OnRequestManagerResponseListener<CurrentShiftTime> callback) {
        Site selectedSite = AccountManager.getInstance().getSelectedSite();
        if (selectedSite != null) {
            FilterInsightsRequest data = new FilterInsightsRequest(selectedSite.getSessionId(), machineId);

            final Call<CurrentShiftTime> call;

            call = getRetroFitServiceRequests(selectedSite.getSiteUrl(), 60).getCurrentShiftStartTime(data);

            call.enqueue(new RetryCallback<CurrentShiftTime>(call) {
                @Override
                public void onResponse(Call<CurrentShiftTime> call, Response<CurrentShiftTime> response) {
                    if (!isAzureAuthorized(response))
                        return;

                    if (response.body() != null) {
                        if (callback != null) {
                            callback.onRequestSucceed(response.body());
                        }
                    }
                }

                @Override
                public void onFinalFailure(Call<CurrentShiftTime> call, Throwable t) {
                    super.onFinalFailure(call, t);
                    if (callback != null) {
                        if (t.getMessage().equals("Unauthorized")) {
                            callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                        } else {
                            callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                        }
                    }

                    LogDevModel.addRequestFailLog(call, t);
                }
            });
        }
    }
    //endregion

    public void updateJobNotes(String serverUrl, UpdateNoteRequest updateNoteRequest, OnRequestManagerResponseListener<ResponseStatus> callback) {
        // Posts a note update to the given server. A rejected reply calls onFinalFailure directly
        // with the HTTP reason phrase, bypassing RetryCallback's onFailure, so a 401 whose phrase
        // is Unauthorized becomes SessionInvalid at once.
        Call<ResponseStatus> requestAddNote = getRetroFitServiceRequests(serverUrl).updateJobNote(updateNoteRequest);
        requestAddNote.enqueue(new RetryCallback<ResponseStatus>(requestAddNote) {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    onFinalFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFinalFailure(Call<ResponseStatus> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized"))
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });

    }


    /**
     * Fetches KPI translations for the session. Failure messages come first from the server's
     * error description, then a 401 as Unauthorized, then empty body.
     */
    public void getTranslationForKPIS(String serverUrl, String sessionId, final OnRequestManagerResponseListener<ResponseKPIS> callback) {
        BaseRequest baseRequest = new BaseRequest(sessionId);
        Call<ResponseKPIS> requestStatus = getRetroFitServiceRequests(serverUrl).getTranslationForKPIS(baseRequest);
        requestStatus.enqueue(new RetryCallback<ResponseKPIS>(requestStatus) {
            @Override
            public void onResponse(Call<ResponseKPIS> call, Response<ResponseKPIS> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else if (response.body() != null && response.body().getmError() != null) {
                    // A server error's description becomes the message, so it maps to
                    // SessionInvalid only if that description is exactly Unauthorized.
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else
                    onFailure(call, new Throwable("empty body"));
            }

            @Override
            public void onFinalFailure(Call<ResponseKPIS> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized"))
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Fetches machine status details with the same three-step failure naming as
     * getTranslationForKPIS.
     */
    public void getMachineStatusDetails(String serverUrl, String sessionId, final OnRequestManagerResponseListener<ResponseMachineStatus> callback) {
        BaseRequest baseRequest = new BaseRequest(sessionId);
        Call<ResponseMachineStatus> requestStatus = getRetroFitServiceRequests(serverUrl).getMachineStatusDetails(baseRequest);
        requestStatus.enqueue(new RetryCallback<ResponseMachineStatus>(requestStatus) {
            @Override
            public void onResponse(Call<ResponseMachineStatus> call, Response<ResponseMachineStatus> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else
                    onFailure(call, new Throwable("empty body"));
            }

            @Override
            public void onFinalFailure(Call<ResponseMachineStatus> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized"))
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Same request shape and failure naming as getMachineStatusDetails, for job definitions.
     */
    public void getJobDefinitions(String serverUrl, String sessionId, final OnRequestManagerResponseListener<ResponseJobDefinitions> callback) {
        BaseRequest baseRequest = new BaseRequest(sessionId);
        Call<ResponseJobDefinitions> requestStatus = getRetroFitServiceRequests(serverUrl).getJobDefinitions(baseRequest);
        requestStatus.enqueue(new RetryCallback<ResponseJobDefinitions>(requestStatus) {
            @Override
            public void onResponse(Call<ResponseJobDefinitions> call, Response<ResponseJobDefinitions> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else
                    onFailure(call, new Throwable("empty body"));
            }

            @Override
            public void onFinalFailure(Call<ResponseJobDefinitions> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized"))
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * Deletes this user's notification token on the old server and then, whatever the reply holds,
     * moves on: with a new site it registers the stored token there, otherwise it asks
     * AccountManager to reload notification preferences. Only the authorization gate can stop that
     * second step.
     */
    public void postDeleteToken(String serverURL, final String sessionId, int userId, final Site newSite) {

        final PostDeleteTokenRequest postDeleteTokenRequest = new PostDeleteTokenRequest(userId, sessionId);

        Call<StandardResponse> request = getRetroFitServiceRequests(serverURL).postDeleteToken(postDeleteTokenRequest);
        request.enqueue(new RetryCallback<StandardResponse>(request) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (newSite != null) {
                    // The new site's user id goes through parseStringIdToInt, so a non-numeric id
                    // is sent as 0; the outcome is only logged.
                    postNewNotificationToken(newSite.getSiteUrl(), newSite.getSessionId(), parseStringIdToInt(newSite.getUserId()), PersistenceManager.getInstance().getNotificationToken(), new OnRequestManagerResponseListener<StandardResponse>() {
                                @Override
                                public void onRequestSucceed(StandardResponse response) {
                                    Log.d("updated token ", response.toString());
                                }

                                @Override
                                public void onRequestFailed(ErrorObject errorObject) {
                                    Log.d("update token failed ", errorObject.toString());
                                }
                            }
                    );

                } else {
                    AccountManager.getInstance().getNotificationsPreferencesFromServer();
                }
                // RetryCallback's onResponse runs after the follow-up request has been started.
                super.onResponse(call, response);
            }


            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
            }
        });

    }

    /**
     * Posts a task to the server of PersistenceManager's selected site, which must be set; a
     * server error's description becomes the failure message.
     */
    public void postCreateTask(PostCreateTaskRequest postCreateTaskRequest, final OnRequestManagerResponseListener<StandardResponse> callback) {


        Site site = PersistenceManager.getInstance().getSelectedSite();
        String serverURL = site.getSiteUrl();

        Call<StandardResponse> request = getRetroFitServiceRequests(serverURL).postCreateTask(postCreateTaskRequest);
        request.enqueue(new RetryCallback<StandardResponse>(request) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else
                    onFailure(call, new Throwable("empty body"));

            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized"))
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * Fetches task objects for AccountManager's selected site, whose session and URL are read
     * without a null check.
     */
    public void getTaskObjects(final OnRequestManagerResponseListener<TaskObjectsResponse> callback) {
        Site site = AccountManager.getInstance().getSelectedSite();
        final GetTaskRequest request = new GetTaskRequest(site.getSessionId());
        Call<TaskObjectsResponse> getTaskObjectsCall = getRetroFitServiceRequests(site.getSiteUrl()).getTaskObjects(request);
        getTaskObjectsCall.enqueue(new RetryCallback<TaskObjectsResponse>(getTaskObjectsCall) {

            @Override
            public void onResponse(Call<TaskObjectsResponse> call, Response<TaskObjectsResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else
                    onFailure(call, new Throwable("empty body"));

            }

            @Override
            public void onFinalFailure(Call<TaskObjectsResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized"))
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * GetTaskRequest here carries the task id with the session; handling matches getTaskObjects.
     */
    public void getTaskLevelObjects(int taskId, final OnRequestManagerResponseListener<TaskLevelObjectsResponse> callback) {
        Site site = AccountManager.getInstance().getSelectedSite();
        final GetTaskRequest request = new GetTaskRequest(taskId, site.getSessionId());
        Call<TaskLevelObjectsResponse> call = getRetroFitServiceRequests(site.getSiteUrl()).getTaskLevelObjects(request);
        call.enqueue(new RetryCallback<TaskLevelObjectsResponse>(call) {

            @Override
            public void onResponse(Call<TaskLevelObjectsResponse> call, Response<TaskLevelObjectsResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else
                    onFailure(call, new Throwable("empty body"));

            }

            @Override
            public void onFinalFailure(Call<TaskLevelObjectsResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized"))
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * Lists the users a task can be given to, for the selected site; same failure naming as
     * getTaskObjects.
     */
    public void getUsersForTask(final OnRequestManagerResponseListener<UsersForTaskResponse> callback) {
        Site site = AccountManager.getInstance().getSelectedSite();
        final GetTaskRequest request = new GetTaskRequest(site.getSessionId());
        Call<UsersForTaskResponse> call = getRetroFitServiceRequests(site.getSiteUrl()).getUsersForTask(request);
        call.enqueue(new RetryCallback<UsersForTaskResponse>(call) {

            @Override
            public void onResponse(Call<UsersForTaskResponse> call, Response<UsersForTaskResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else
                    onFailure(call, new Throwable("empty body"));

            }

            @Override
            public void onFinalFailure(Call<UsersForTaskResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized"))
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * Uploads one file as base64 text with its extension and description inside the request body
     * rather than as multipart.
     */
    public void postFilesForTask(int taskId, final String extension, final String base64string, final String description, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Site site = AccountManager.getInstance().getSelectedSite();
        TaskFileRequest request = new TaskFileRequest(site.getSessionId(), taskId, extension, base64string, description);

        Call<StandardResponse> call = getRetroFitServiceRequests(site.getSiteUrl()).postFilesForTask(request);
        call.enqueue(new RetryCallback<StandardResponse>(call) {

            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else
                    onFailure(call, new Throwable("empty body"));

            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized"))
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });

    }


    /**
     * Uploads a file to a service call through the service call files update endpoint, with the
     * file as base64 text and two fields fixed at 0.
     */
    public void postFilesForServiceCall(int serviceCallId, final String extension, final String base64string, final String description, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Site site = AccountManager.getInstance().getSelectedSite();
        ServiceCallFileRequest request = new ServiceCallFileRequest(site.getSessionId(), serviceCallId, description, 0, extension, base64string, 0);

        Call<StandardResponse> call = getRetroFitServiceRequests(site.getSiteUrl()).updateServiceCallFiles(request);
        call.enqueue(new RetryCallback<StandardResponse>(call) {

            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else
                    onFailure(call, new Throwable("empty body"));

            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized"))
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });

    }


    /**
     * Fetches task progress for the selected site's session; same failure naming as the other task
     * calls.
     */
    public void getTaskProgress(final OnRequestManagerResponseListener<TaskProgressResponse> callback) {
        Site site = AccountManager.getInstance().getSelectedSite();
        final GetTaskRequest request = new GetTaskRequest(site.getSessionId());
        Call<TaskProgressResponse> call = getRetroFitServiceRequests(site.getSiteUrl()).getTaskProgress(request);
        call.enqueue(new RetryCallback<TaskProgressResponse>(call) {

            @Override
            public void onResponse(Call<TaskProgressResponse> call, Response<TaskProgressResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else
                    onFailure(call, new Throwable("empty body"));
            }

            @Override
            public void onFinalFailure(Call<TaskProgressResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized"))
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }

    //region Service Methods

    public void getTopics(Site selectedSite, final OnRequestManagerResponseListener<TopicsResponse> callback) {
        // Takes the site explicitly instead of reading the selected one. onFailure is overridden
        // without calling RetryCallback's version, so every failure, including the synthetic ones
        // from onResponse, goes straight to the listener.
        Call<TopicsResponse> call = getRetroFitServiceRequests(selectedSite.getSiteUrl())
                .getTopics(new BaseRequest(selectedSite.getSessionId()));

        call.enqueue(new RetryCallback<TopicsResponse>(call){
            @Override
            public void onFailure(Call<TopicsResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }

            @Override
            public void onResponse(Call<TopicsResponse> call, Response<TopicsResponse> response) {
                if(!isAzureAuthorized(response)) return;

                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }

                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }
        });
    }

    //region Production Progress Structure
    public void getProductionProgressColorDefinition(final OnRequestManagerResponseListener<ProductionProgressColorDefResponse> callback) {
        // Uses AccountManager's selected site; same straight-to-listener failure handling as
        // getTopics.
        Site selectedSite = AccountManager.getInstance().getSelectedSite();

        Call<ProductionProgressColorDefResponse> call = getRetroFitServiceRequests(selectedSite.getSiteUrl())
                .getProductionProgressColorDefinition(new BaseRequest(selectedSite.getSessionId()));
        call.enqueue(new RetryCallback<ProductionProgressColorDefResponse>(call) {

            @Override
            public void onFailure(Call<ProductionProgressColorDefResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }

            @Override
            public void onResponse(Call<ProductionProgressColorDefResponse> call, Response<ProductionProgressColorDefResponse> response) {
                if(!isAzureAuthorized(response)) return;

                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }

                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }
        });
    }
    //endregion

    public void getStructureThumbnails(int dashboardType, int page, final OnRequestManagerResponseListener<StructureThumbnailsResponse> callback) {
        // Requests one page of structure thumbnails for a dashboard type. It uses a fresh client
        // from getRetroFitServiceRequestsHeaderSession, whose interceptor adds the session and
        // origin headers, and a plain Callback, so there is no retry and cancelAllRequests does
        // not reach it.
        Site selectedSite = AccountManager.getInstance().getSelectedSite();

        // The session id goes in the body as well as in the header the interceptor adds.
        StructureThumbnailsRequest request = new StructureThumbnailsRequest(dashboardType, page, selectedSite.getSessionId());

        Call<StructureThumbnailsResponse> call = getRetroFitServiceRequestsHeaderSession(selectedSite.getSiteUrl())
                .getStructureThumbnails(request);
        call.enqueue(new Callback<StructureThumbnailsResponse>() {

            @Override
            public void onFailure(Call<StructureThumbnailsResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }

            @Override
            public void onResponse(Call<StructureThumbnailsResponse> call, Response<StructureThumbnailsResponse> response) {
                if(!isAzureAuthorized(response)) return;

                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }

                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else  if (response.code() == 401){
                    onFailure(call, new Throwable("Unauthorized"));
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }
        });
    }

    /**
     * Fetches one structure by id through the same fresh header-session client and plain Callback
     * as getStructureThumbnails.
     */
    public void getDashboardTemplateStructureByID( int id, final OnRequestManagerResponseListener<StructureThumbnailsResponse> callback) {
        Site selectedSite = AccountManager.getInstance().getSelectedSite();

        StructureThumbByIdRequest request = new StructureThumbByIdRequest(id, selectedSite.getSessionId());

        Call<StructureThumbnailsResponse> call = getRetroFitServiceRequestsHeaderSession(selectedSite.getSiteUrl())
                .getStructureThumbnailById(request);
        call.enqueue(new Callback<StructureThumbnailsResponse>() {

            @Override
            public void onFailure(Call<StructureThumbnailsResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }

            @Override
            public void onResponse(Call<StructureThumbnailsResponse> call, Response<StructureThumbnailsResponse> response) {
                if(!isAzureAuthorized(response)) return;

                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }

                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }
        });
    }

    /**
     * Uses the shared client but a plain Callback, so a failure is reported once with no retry
     * wrapper.
     */
    public void getDepartmentHourlyUnitsProduced(DepartmentHourlyUnitsProducedRequest request, final OnRequestManagerResponseListener<DepartmentHourlyUnitsProducedResponse> callback) {
        Site selectedSite = AccountManager.getInstance().getSelectedSite();

        Call<DepartmentHourlyUnitsProducedResponse> call = getRetroFitServiceRequests(selectedSite.getSiteUrl())
                .getDepartmentHourlyUnitsProduced(request);
        call.enqueue(new Callback<DepartmentHourlyUnitsProducedResponse>() {

            @Override
            public void onFailure(Call<DepartmentHourlyUnitsProducedResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }

            @Override
            public void onResponse(Call<DepartmentHourlyUnitsProducedResponse> call, Response<DepartmentHourlyUnitsProducedResponse> response) {
                if(!isAzureAuthorized(response)) return;

                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }

                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }
        });
    }


    /**
     * Same plain-Callback flow as getDepartmentHourlyUnitsProduced, with the caller's performance
     * request.
     */
    public void getMachinePerformance( MachinePerformanceRequest request, final OnRequestManagerResponseListener<MachinePerformanceResponse> callback) {
        Site selectedSite = AccountManager.getInstance().getSelectedSite();

        Call<MachinePerformanceResponse> call = getRetroFitServiceRequests(selectedSite.getSiteUrl())
                .getMachinePerformance(request);
        call.enqueue(new Callback<MachinePerformanceResponse>() {

            @Override
            public void onFailure(Call<MachinePerformanceResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }

            @Override
            public void onResponse(Call<MachinePerformanceResponse> call, Response<MachinePerformanceResponse> response) {
                if(!isAzureAuthorized(response)) return;

                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }

                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }
        });
    }

    /**
     * GetTaskNoteRequest carries the session and task id. onFinalFailure is overridden, so
     * failures raised in onResponse pass through RetryCallback's onFailure first.
     */
    public void getTaskSteps(int taskId, final OnRequestManagerResponseListener<TaskStepResponse> callback) {
        Site siteSelected = AccountManager.getInstance().getSelectedSite();
        GetTaskNoteRequest request = new GetTaskNoteRequest(siteSelected.getSessionId(), taskId);
        Call<TaskStepResponse> call = getRetroFitServiceRequests(siteSelected.getSiteUrl()).getTaskSteps(request);

        call.enqueue(new RetryCallback<TaskStepResponse>(call){
            @Override
            public void onFinalFailure(Call<TaskStepResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }

            @Override
            public void onResponse(Call<TaskStepResponse> call, Response<TaskStepResponse> response) {
                if(!isAzureAuthorized(response)) return;

                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }

                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }
        });
    }

    /**
     * Same request type and handling as getTaskSteps, for the task's notes.
     */
    public void getTaskNotes(int taskId, final OnRequestManagerResponseListener<TaskNotesResponse> callback) {
        Site siteSelected = AccountManager.getInstance().getSelectedSite();
        GetTaskNoteRequest request = new GetTaskNoteRequest(siteSelected.getSessionId(), taskId);
        Call<TaskNotesResponse> call = getRetroFitServiceRequests(siteSelected.getSiteUrl()).getTaskNotes(request);

        call.enqueue(new RetryCallback<TaskNotesResponse>(call){
            @Override
            public void onFinalFailure(Call<TaskNotesResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }

            @Override
            public void onResponse(Call<TaskNotesResponse> call, Response<TaskNotesResponse> response) {
                if(!isAzureAuthorized(response)) return;

                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }

                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }
        });
    }

    /**
     * Creates a note of the given type by the given user on a task; handling matches getTaskNotes.
     */
    public void createTaskNotes(int taskId, int noteType, int userId, String noteText, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Site siteSelected = AccountManager.getInstance().getSelectedSite();
        CreateTaskNotesRequest request = new CreateTaskNotesRequest(siteSelected.getSessionId(), taskId, noteType, userId, noteText);
        Call<StandardResponse> call = getRetroFitServiceRequests(siteSelected.getSiteUrl()).createTaskNotes(request);

        call.enqueue(new RetryCallback<StandardResponse>(call){
            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }

            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if(!isAzureAuthorized(response)) return;

                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }

                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }
        });
    }

    /**
     * GetTaskRequest receives the task id as text here; onFailure is overridden, so failures reach
     * the listener directly.
     */
    public void getTaskFiles(int taskId, final OnRequestManagerResponseListener<TaskFileResponse> callback) {
        Site siteSelected = AccountManager.getInstance().getSelectedSite();
        GetTaskRequest request = new GetTaskRequest(siteSelected.getSessionId(), String.valueOf(taskId));
        Call<TaskFileResponse> call = getRetroFitServiceRequests(siteSelected.getSiteUrl()).getTaskFiles(request);

        call.enqueue(new RetryCallback<TaskFileResponse>(call){
            @Override
            public void onFailure(Call<TaskFileResponse> call, Throwable t) {
                if (callback != null) {
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }

            @Override
            public void onResponse(Call<TaskFileResponse> call, Response<TaskFileResponse> response) {
                if(!isAzureAuthorized(response)) return;

                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }

                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }
        });
    }

    /**
     * Reads the server's Azure settings from its key and value list, without a session and without
     * the authorization gate. DisplayLoginWithAzure only clears isReconnectSent, the client and
     * tenant ids are stored in PersistenceManager, and ManagerAppCheckAzureUserInterval replaces
     * mCheckUserValidityInterval. Unknown keys are skipped.
     */
    public void checkAzure(final String siteUrl, final OnRequestManagerResponseListener<InitResponse> callback) {

        Call<InitResponse> call = getRetroFitServiceRequests(siteUrl).checkLoginWithAzure();
        call.enqueue(new Callback<InitResponse>() {

            @Override
            public void onFailure(Call<InitResponse> call, Throwable t) {
                // Transport failures use code -1; the callback is used here without the null check
                // the other branches make.
                callback.onRequestFailed(new ErrorObject(-1, t.getMessage()));
            }

            @Override
            public void onResponse(Call<InitResponse> call, Response<InitResponse> response) {

                if (response.body() != null && response.body().getmError() == null) {

                    // A body without a key list still counts as success, just with nothing stored.
                    if(response.body() != null && response.body().getKeyValueList() != null) {

                        Log.d(LOG_TAG, "Azure KeyValues: " + response.body().getKeyValueList().toString());
                        List<InitResponse.ResponseKeysAndValues> keyValues = response.body().getKeyValueList();

                        for(InitResponse.ResponseKeysAndValues response_KeyValues: keyValues) {

                            String key = response_KeyValues.getmKey();

                            switch(key) {
                                case "DisplayLoginWithAzure":
                                    // Allows the next gated reply to send a reconnect broadcast
                                    // again if the user is still marked unauthorized.
                                    isReconnectSent = false;

                                    break;
                                case "AzureClientID":
                                    PersistenceManager.getInstance().setAzureClientID(((String) response_KeyValues.getValue()));
                                    break;
                                case "AzureTenantID":
                                    PersistenceManager.getInstance().setAzureTenantID(((String) response_KeyValues.getValue()));
                                    break;
                                case "ManagerAppCheckAzureUserInterval":
                                    // The value is cast to String and parsed with
                                    // parseStringIdToInt, so text that is not a whole number
                                    // becomes 0.
                                    mCheckUserValidityInterval = parseStringIdToInt(((String) response_KeyValues.getValue()));
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Both branches report success with the whole body, so the caller also
                        // sees the keys this switch skipped.
                        if(callback != null)
                            callback.onRequestSucceed(response.body());
                    } else {
                        if(callback != null)
                            callback.onRequestSucceed(response.body());
                    }

                } else {
                    ErrorObject errorObject;
                    if(response.body() != null && response.body().getmError() != null){
                        // The server's own error code and message are passed on as they are;
                        // without an error object the code is -1.
                        errorObject = new ErrorObject(response.body().getmError().getErrorCode(), response.body().getmError().getErrorMessage());
                    } else {
                        errorObject = new ErrorObject(-1, "Error");
                    }

                    if(callback != null)
                        callback.onRequestFailed(errorObject);
                }
            }
        });
    }

    //endregion

     public void checkUserValid(final OnRequestManagerResponseListener<StandardResponse> callback) {
        // Asks the selected Azure site whether the user is still valid; with no site or a
        // non-Azure site nothing is sent and the callback is never called.
        Site site = AccountManager.getInstance().getSelectedSite();
        if (site != null && site.isAzure()) {
            // The stamp is reset before the request is built, because getRetroFitServiceRequests
            // runs getTimeDiff again; with the stamp just reset the elapsed time it sees is near
            // zero, below any positive interval, so no second check starts.
            mLastApiCall = (new Date()).getTime();
            // Client id, template id, user id and session id all come from the selected site.
            CheckUserValidRequest request = new CheckUserValidRequest(
                    site.getClientId(), site.getTemplateId(), site.getUserId(), site.getSessionId());

            getRetroFitServiceRequests(site.getSiteUrl()).checkUserValid(request).enqueue(new Callback<StandardResponse>() {
                @Override
                public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                    // A body without an error restores authorization and allows a future reconnect
                    // broadcast; the HTTP status is not checked.
                    if (response.body() != null && response.body().getmError() == null) {
                        if (callback != null) {
                            callback.onRequestSucceed(response.body());
                        }
                        isAzureAuthorized = true;
                        isReconnectSent = false;
                    } else if (response.body() != null && response.body().getmError() != null && AZURE_ERROR_CODE_UNAUTHORIZED == response.body().getmError().getErrorCode()) {
                        // Only the body's error code AZURE_ERROR_CODE_UNAUTHORIZED closes the
                        // gate; other server errors leave the authorization state as it was.
                        isAzureAuthorized = false;
                        // The broadcast below is the one for this unauthorized state, so
                        // isReconnectSent is set and gated responses do not send another.
                        isReconnectSent = true;

                        // This broadcast goes out even if one was already sent for the current
                        // state, unlike the one in isAzureAuthorized.
                        Intent intent = new Intent();
                        intent.setAction(AzureBroadcastReceiver.ACTION_RECONNECT_TO_AZURE);
                        intent.putExtra(AzureBroadcastReceiver.RECONNECT_MESSAGE, true);
                        LocalBroadcastManager.getInstance(EmeraldApplication.getAppContext()).sendBroadcast(intent);
                    } else {
                        String errorMessage = "";
                        if (response.body() != null && response.body().getmError() != null) {
                            errorMessage = response.body().getmError().getErrorMessage();
                        }
                        // Other errors become a failure with code 0 and the server's message, or
                        // an empty one when there is no body.
                        onFailure(call, new Throwable(errorMessage));
                    }
                    Log.d(LOG_TAG, "Azure is user Authorized: " + isAzureAuthorized);
                }

                @Override
                public void onFailure(Call<StandardResponse> call, Throwable t) {
                    if (callback != null) {
                        // Code 0 covers both transport failures and server errors other than the
                        // unauthorized code.
                        callback.onRequestFailed(new ErrorObject(0, t.getMessage()));
                    }
                }
            });
        }
    }

    /**
     * Returns without a callback when no site is selected, so the listener hears nothing in that
     * case.
     */
    public void getPlannedAndActualUnitsProduced(UnitsProducedRequest unitsProducedRequest,
                                                 final OnRequestManagerResponseListener<UnitsProducedResponse> callback) {

        Site site = AccountManager.getInstance().getSelectedSite();
        if (site == null)
            return;
        Call<UnitsProducedResponse> retryCall = getRetroFitServiceRequests(site.getSiteUrl()).getPlannedAndActualUnitsProduced(unitsProducedRequest);
        retryCall.enqueue(new RetryCallback<UnitsProducedResponse>(retryCall) {
            @Override
            public void onResponse(Call<UnitsProducedResponse> call, Response<UnitsProducedResponse> response) {
                if(!isAzureAuthorized(response))
                    return;
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.body() != null && response.body().getmError() != null) {
                        onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                    } else if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }

            }

            // onFailure is overridden without calling RetryCallback's version, so failures go
            // straight to the listener; the null-safe equals tolerates a throwable without a
            // message.
            @Override
            public void onFailure(Call<UnitsProducedResponse> call, Throwable t) {
                if (callback != null) {
                    if ("Unauthorized".equals(t.getMessage())) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });

    }

    /**
     * Uses the selected site's session to fetch the KPI departments and dates; no site means no
     * request and no callback.
     */
    public void getKPIDates(final OnRequestManagerResponseListener<KPITimesResponse> callback) {

        Site site = AccountManager.getInstance().getSelectedSite();
        if (site == null)
            return;

        BaseRequest baseRequest = new BaseRequest(site.getSessionId());

        Call<KPITimesResponse> retryCall = getRetroFitServiceRequests(site.getSiteUrl()).getKPIDepartmentAndDates(baseRequest);
        retryCall.enqueue(new RetryCallback<KPITimesResponse>(retryCall) {
            @Override
            public void onResponse(Call<KPITimesResponse> call, Response<KPITimesResponse> response) {
                if(!isAzureAuthorized(response))
                    return;
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.body() != null && response.body().getmError() != null) {
                        onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                    } else if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFailure(Call<KPITimesResponse> call, Throwable t) {
                if (callback != null) {
                    if ("Unauthorized".equals(t.getMessage())) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Takes the site URL from the caller; the request object must already hold the session.
     */
    public void getDepartmentKpis(GetDepartmentKpisRequest baseRequest, String mSiteUrl,
                                  final OnRequestManagerResponseListener<DepartmentKpisResponse> callback) {

        Call<DepartmentKpisResponse> retryCall = getRetroFitServiceRequests(mSiteUrl).getDepartmentKpis(baseRequest);
        retryCall.enqueue(new RetryCallback<DepartmentKpisResponse>(retryCall) {
            @Override
            public void onResponse(Call<DepartmentKpisResponse> call, Response<DepartmentKpisResponse> response) {
                if(!isAzureAuthorized(response))
                    return;
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.body() != null && response.body().getmError() != null) {
                        onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                    } else if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFailure(Call<DepartmentKpisResponse> call, Throwable t) {
                if (callback != null) {
                    if ("Unauthorized".equals(t.getMessage())) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });

    }

    /**
     * Same flow as getDepartmentKpis for the KPI departments data endpoint.
     */
    public void getKPIDepartmentsData(GetKPIDepartmentsDataRequest baseRequest, String mSiteUrl,
                                      final OnRequestManagerResponseListener<KPIDepartmentsDataResponse> callback) {

        Call<KPIDepartmentsDataResponse> retryCall = getRetroFitServiceRequests(mSiteUrl).getKpiDepartmentsData(baseRequest);
        retryCall.enqueue(new RetryCallback<KPIDepartmentsDataResponse>(retryCall) {
            @Override
            public void onResponse(Call<KPIDepartmentsDataResponse> call, Response<KPIDepartmentsDataResponse> response) {
                if(!isAzureAuthorized(response))
                    return;
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.body() != null && response.body().getmError() != null) {
                        onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                    } else if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFailure(Call<KPIDepartmentsDataResponse> call, Throwable t) {
                if (callback != null) {
                    if ("Unauthorized".equals(t.getMessage())) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Lists pending jobs for the machine named in the MachineIdRequest; failures reach the
     * listener directly.
     */
    public void getPendingJobs(MachineIdRequest baseRequest, String mSiteUrl,
                               final OnRequestManagerResponseListener<PendingJobStandardResponse> callback) {

        Call<PendingJobStandardResponse> retryCall = getRetroFitServiceRequests(mSiteUrl).getPendingJobListRequest(baseRequest);
        retryCall.enqueue(new RetryCallback<PendingJobStandardResponse>(retryCall) {
            @Override
            public void onResponse(Call<PendingJobStandardResponse> call, Response<PendingJobStandardResponse> response) {
                if(!isAzureAuthorized(response))
                    return;
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.body() != null && response.body().getmError() != null) {
                        onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                    } else if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFailure(Call<PendingJobStandardResponse> call, Throwable t) {
                if (callback != null) {
                    if ("Unauthorized".equals(t.getMessage())) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Activates a job on the given site; a server error's description becomes the failure message.
     */
    public void activateJob(ActivateJobRequest activateJobRequest, String mSiteUrl, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> retryCall = getRetroFitServiceRequests(mSiteUrl).activateJob(activateJobRequest);
        retryCall.enqueue(new RetryCallback<StandardResponse>(retryCall) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if(!isAzureAuthorized(response))
                    return;
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.body() != null && response.body().getmError() != null) {
                        onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                    } else if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                if (callback != null) {
                    if ("Unauthorized".equals(t.getMessage())) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Ends a setup on the given site with the same reply and failure handling as activateJob.
     */
    public void finishSetup(FinishSetupRequest finishSetupRequest, String mSiteUrl, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> retryCall = getRetroFitServiceRequests(mSiteUrl).finishSetup(finishSetupRequest);
        retryCall.enqueue(new RetryCallback<StandardResponse>(retryCall) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if(!isAzureAuthorized(response))
                    return;
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    if (response.body() != null && response.body().getmError() != null) {
                        onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                    } else if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                if (callback != null) {
                    if ("Unauthorized".equals(t.getMessage())) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * OkHttp interceptor that fills in headers from AccountManager's selected site on each
     * outgoing request: x-access-token and origin in session mode, only origin otherwise.
     */
    public class HeaderInterceptor implements Interceptor {

        /**
         * Suffix of the origin header; the origin is the https prefix, the site's original name
         * and this suffix joined with no separator.
         */
        private static final String URL_END = ".portal.example";
        private static final String URL_START = "https://";
        /**
         * Same header name postImageForMachine sets by hand.
         */
        private static final String HEADER_SESSION_ID = "x-access-token";
        private static final String HEADER_PLATFORM_KEY = "Platform";
        private static final String HEADER_LANGUAGE_KEY = "Language";
        private static final String ORIGIN = "origin";
        private static final String TIME_ZONE = "TimeZone";
        /**
         * Fixed per client: true for the fresh clients of getRetroFitServiceRequestsHeaderSession,
         * false for the shared client.
         */
        private final boolean withSession;


        public HeaderInterceptor(boolean with_session) {
            this.withSession = with_session;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {


            AccountManager accountManager = AccountManager.getInstance();
            // Starts as an unchanged copy, which is what goes out when no header is added or the
            // site data is missing.
            Request request = chain.request().newBuilder()
                    .build();

            if (withSession) {

                // Both headers are added when either one is absent from the request, and only when
                // the selected site has a session id and an original name.
                if (chain.request().headers().get(HEADER_SESSION_ID) == null || chain.request().headers().get(ORIGIN) == null) {
                    if (accountManager.getSelectedSite() !=null && accountManager.getSelectedSite().getSessionId() != null && accountManager.getSelectedSite().getOriginalSiteName() != null) {
                        request = chain.request().newBuilder()
                                .addHeader(HEADER_SESSION_ID, accountManager.getSelectedSite().getSessionId())
                                .addHeader(ORIGIN, URL_START + accountManager.getSelectedSite().getOriginalSiteName() +
                                        URL_END)
                                .build();
                    }
                }
            } else {
                try {
                    // Outside session mode only origin is set; a NullPointerException from the
                    // site lookup is caught and the request goes out unchanged.
                    if (chain.request().headers().get(ORIGIN) == null) {
                        if (accountManager.getSelectedSite() != null && accountManager.getSelectedSite().getOriginalSiteName() != null) {
                            request = chain.request().newBuilder()
                                    .addHeader(ORIGIN, URL_START + accountManager.getSelectedSite().getOriginalSiteName() +
                                            URL_END)
                                    .build();
                        }
                    }
                } catch (NullPointerException e) {
                }
            }

            return chain.proceed(request);
        }

    }

    /**
     * Base callback that reports a 2xx reply's body as success and, for other replies, maps the
     * body's server error through translateToErrorCode. Server error code 104 is passed on as a
     * success with the body. Transport failures become Retrofit errors with the throwable's
     * message.
     */
    private class RequestCallback<T extends ErrorBaseRespone> implements Callback<T> {

        private OnRequestManagerResponseListener<T> mOnRequestManagerResponseListener;

        private RequestCallback(OnRequestManagerResponseListener<T> onRequestManagerResponseListener) {
            mOnRequestManagerResponseListener = onRequestManagerResponseListener;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            ErrorObject errorObject;
            if (response.isSuccessful()) {
                mOnRequestManagerResponseListener.onRequestSucceed(response.body());
            } else {
                // 104 is checked before translation, so it reaches the listener as a success
                // rather than as Unknown.
                if (response.body().getErrorResponse().getErrorCode() == 104) {
                    mOnRequestManagerResponseListener.onRequestSucceed(response.body());
                    return;
                }
                errorObject = translateToErrorCode(response.body().getErrorResponse());
                mOnRequestManagerResponseListener.onRequestFailed(errorObject);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage());
            mOnRequestManagerResponseListener.onRequestFailed(errorObject);
        }
    }

    /**
     * Variant for replies wrapped in ServerResponse: on a 2xx body with no error it hands over
     * getResult(), and for error code 104 it also hands over the result. A non-2xx reply or a
     * missing body calls neither listener method.
     */
    private class RequestCallbackWithResultArray<T> implements Callback<ServerResponse<T>> {

        private OnRequestManagerResponseListener<T> mOnRequestManagerResponseListener;

        private RequestCallbackWithResultArray(OnRequestManagerResponseListener<T> onRequestManagerResponseListener) {
            mOnRequestManagerResponseListener = onRequestManagerResponseListener;
        }

        /**
         * Own copy of the outer translation, mapping 101 to Credentials_mismatch and every other
         * code to Unknown while keeping the description.
         */
        private ErrorObject translateToErrorCode(ErrorResponse errorResponse) {
            ErrorObject.ErrorCode errorCode = toCode(errorResponse.getErrorCode());

            return new ErrorObject(errorCode, errorResponse.getErrorDesc());
        }

        private ErrorObject.ErrorCode toCode(int errorCode) {
            switch (errorCode) {
                case 101:
                    return ErrorObject.ErrorCode.Credentials_mismatch;
                default:
                    return ErrorObject.ErrorCode.Unknown;
            }
        }


        @Override
        public void onResponse(Call<ServerResponse<T>> call, Response<ServerResponse<T>> response) {
            ErrorObject errorObject;
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getErrorResponse() == null) {
                    mOnRequestManagerResponseListener.onRequestSucceed(response.body().getResult());
                } else {
                    if (response.body().getErrorResponse().getErrorCode() == 104) {
                        mOnRequestManagerResponseListener.onRequestSucceed(response.body().getResult());
                        return;
                    }
                    errorObject = translateToErrorCode(response.body().getErrorResponse());
                    mOnRequestManagerResponseListener.onRequestFailed(errorObject);
                }
            }
        }

        @Override
        public void onFailure(Call<ServerResponse<T>> call, Throwable t) {
            ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage());
            mOnRequestManagerResponseListener.onRequestFailed(errorObject);
        }
    }

    /**
     * Gate at the start of most reply handlers: it returns the shared flag, and when the user is
     * unauthorized and no reconnect broadcast has been sent yet it sends one local broadcast.
     * Callers return early on false, so their listener gets neither success nor failure.
     */
    private boolean isAzureAuthorized(Response response) {
        if (!isAzureAuthorized && !isReconnectSent) {
            Intent intent = new Intent();
            intent.setAction(AzureBroadcastReceiver.ACTION_RECONNECT_TO_AZURE);
            intent.putExtra(AzureBroadcastReceiver.RECONNECT_MESSAGE, true);
            LocalBroadcastManager.getInstance(EmeraldApplication.getAppContext()).sendBroadcast(intent);
            // Set after sending so that later gated replies stay quiet until a successful login, a
            // successful validity check or a DisplayLoginWithAzure key clears it.
            isReconnectSent = true;
        }
        return isAzureAuthorized;
    }

}
