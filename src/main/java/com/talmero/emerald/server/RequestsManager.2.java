package com.talmero.emerald.server;

import com.talmero.emerald.application.EmeraldApplication;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.requests.GetAppRulesRequest;
import com.talmero.emerald.server.requests.GetRangeOEEPEE;
import com.talmero.emerald.server.requests.NotificationHistoryRequest;
import com.talmero.emerald.server.requests.OpenCallsRequest;
import com.talmero.emerald.server.requests.PostImageRequest;
import com.talmero.emerald.server.requests.PostTokenRequest;
import com.talmero.emerald.server.requests.RespondToNotificationRequest;
import com.talmero.emerald.server.requests.SendNotificationRequest;
import com.talmero.emerald.server.requests.UpdateRuleRequest;
import com.talmero.emerald.server.requests.UpdateTimeRuleRequest;
import com.talmero.emerald.server.responses.GetOeePeeDataResponse;
import com.talmero.emerald.server.responses.NotificationHistoryResponse;
import com.talmero.emerald.server.responses.NotificationsCountResponse;
import com.talmero.emerald.server.responses.OeePeeData;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.allOpenCallsResponse.AllOpenCallsResponse;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.responses.notificationRulesResponse.GetAppRulesResponse;
import com.talmero.emerald.utils.DateUtils;
import com.talmero.emerald.utils.logScreen.LogDevModel;
import com.dordatec.logrecorder.ZLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Thin wrapper over the Retrofit service for one site URL. Each call is enqueued, so results
 * always arrive asynchronously through the listener or Callback passed in. Most calls also drop
 * out early when isAzureAuthorized rejects the response, and in that case neither the success nor
 * the failure method is invoked.
 */
public class RequestsManager {
    private static final String LOG_TAG;
    private boolean isAzureAuthorized = true;

    /**
     * Callback contract for the methods that turn a response into a typed value. Failures arrive
     * as an ErrorObject rather than a raw Throwable.
     */
    public interface OnRequestManagerResponseListener<T> {
        void onRequestSucceed(T data);
        void onRequestFailed(ErrorObject error);
    }

    /**
     * Requests the factory's PEE history from yesterday's formatted date and reports only the PEE
     * values. The OEE values and the dates are dropped, so the list position is the only link back
     * to a day. The callback may be null.
     */
    public void getFactoryOeePee(String siteUrl, String factoryId, final OnRequestManagerResponseListener<ArrayList<Float>> callback) {
        GetRangeOEEPEE getRangeOEEPEE = new GetRangeOEEPEE(factoryId, DateUtils.getFormattedToYesterday(), 3);
        Call<GetOeePeeDataResponse> request = getRetroFitServiceRequests(siteUrl).getFactoryHistoryPEE(getRangeOEEPEE);
        request.enqueue(new RetryCallback<GetOeePeeDataResponse>(request) {
            @Override
            public void onResponse(Call<GetOeePeeDataResponse> call, Response<GetOeePeeDataResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                // Success means a 2xx status, a body, and a non-null data list. An empty list
                // still counts as success and yields an empty result.
                if (response.isSuccessful() && response.body() != null && response.body().getOeePeeData() != null) {
                    ZLogger.v(LOG_TAG, "onRequestSucceed(), getFactoryOeePee request got data from server");
                    ArrayList<Float> oeePeeList = new ArrayList<>();
                    ArrayList<OeePeeData> response_oeePeeList = response.body().getOeePeeData();
                    // Sorted before the PEE values are copied out, so the returned list keeps the
                    // sorted order.
                    sortHistoryPeeByDate(response_oeePeeList);
                    for (OeePeeData oeePeeData : response_oeePeeList) {
                        oeePeeList.add(oeePeeData.getPEE());
                    }
                    if (callback != null) {
                        callback.onRequestSucceed(oeePeeList);
                    }
                } else {
                    // A bad status or a missing body or list is pushed through onFailure, the same
                    // route a transport error takes. The reason is then reported through
                    // onFinalFailure.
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
     * Unlike most methods here, the callback is dereferenced without a null check, so callers must
     * pass one.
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
                // The HTTP status is not checked. A body whose error field is null counts as
                // success. A body that carries an error is reported with the same "empty body"
                // message as a missing body.
                if (response.body() != null && response.body().getmError() == null) {
                    super.onResponse(call, response);
                    callback.onRequestSucceed(response.body());
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                ErrorObject errorObject = new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage());
                callback.onRequestFailed(errorObject);
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * A non-numeric user id is sent as 0 (see parseStringIdToInt). The callback must be non-null.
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
     * Any parse failure returns 0 instead of throwing, including null, empty, whitespace-padded or
     * out-of-range input. For example, "42" gives 42, "+7" gives 7, " 42" gives 0, and
     * "2147483648" gives 0 because it exceeds Integer.MAX_VALUE. A real id of 0 is therefore
     * indistinguishable from bad input.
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
                    // The failure is classified by exact, case-sensitive message text. Only the
                    // message "Unauthorized" maps to SessionInvalid. Anything else, including a
                    // null message, maps to Retrofit.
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
                    // Same message-based classification as updateTimeRule: only "Unauthorized"
                    // becomes SessionInvalid.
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
                    // Same message-based classification as updateTimeRule: only "Unauthorized"
                    // becomes SessionInvalid.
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
                    // Same message-based classification as updateTimeRule: only "Unauthorized"
                    // becomes SessionInvalid.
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
     * Takes the session, user and URL from the site matching AccountManager's selected site id.
     * When the site list is null or empty, nothing is sent and the callback is never called.
     */
    public void getNotificationHistory(Callback<NotificationHistoryResponse> callback) {
        String sessionId = "";
        String siteUrl = "";
        int userId = 0;
        AccountManager accountManager = AccountManager.getInstance();
        // If no site matches the selected id, the loop ends without a match and the request still
        // goes out with the defaults set above.
        if (accountManager.getSites() != null && accountManager.getSites().size() > 0) {
            Iterator<Site> iterator = accountManager.getSites().iterator();
            while (iterator.hasNext()) {
                Site site = iterator.next();
                if (site.getSiteId().equals(accountManager.getSelectedSiteId())) {
                    sessionId = site.getSessionId();
                    // A null or empty user id falls back to 0 before parsing. A non-numeric one
                    // also becomes 0 inside parseStringIdToInt.
                    userId = (site.getUserId() != null && !site.getUserId().isEmpty() && !site.getUserId().equals("")) ? parseStringIdToInt(site.getUserId()) : 0;
                    siteUrl = site.getSiteUrl();
                    break;
                }
            }
            NotificationHistoryRequest notificationHistoryRequest = new NotificationHistoryRequest(sessionId, userId);
            Call<NotificationHistoryResponse> call = getRetroFitServiceRequests(siteUrl).getNotificationHistory(notificationHistoryRequest);
            call.enqueue(new RetryCallback<NotificationHistoryResponse>(call) {
                @Override
                public void onResponse(Call<NotificationHistoryResponse> call, Response<NotificationHistoryResponse> response) {
                    if (!isAzureAuthorized(response)) {
                        return;
                    }
                    // Success requires a body with no error field. The Retrofit Response is handed
                    // on unchanged, so the caller reads the body itself.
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
                public void onFinalFailure(Call<NotificationHistoryResponse> call, Throwable t) {
                    if (callback != null) {
                        callback.onFailure(call, t);
                    }
                    LogDevModel.addRequestFailLog(call, t);
                }
            });
        }
    }

    /**
     * Same site lookup and early-out as getNotificationHistory(Callback). The count endpoint
     * reuses NotificationHistoryRequest as its payload.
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
                    // Success requires a body with no error field. Anything else goes through
                    // onFailure and ends in the caller's onFailure.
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
     * The site comes from PersistenceManager, not AccountManager as in the notification methods
     * above. A null selected site throws here, before any request is built.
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
                // Success requires the whole chain body, dictionary values and service-call list
                // to be present. A missing level at any point is treated as a failure.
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
     * Overload that takes the session and user explicitly instead of reading the selected site.
     * Note that the request constructor here takes the user id first.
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
                // Success requires only a non-null notifications list. Unlike the Callback-based
                // overload, the error field is not consulted.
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
     * The message body is rendered with the application context, so it follows the app's current
     * resources.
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
                // Success is decided by the body's own success flag, not by the HTTP status. A 2xx
                // response whose flag is false is reported as a failure.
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
     * The callback is not null-checked and must be supplied.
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

            // This overrides onFailure itself rather than onFinalFailure. Both transport errors
            // and the empty-body branch above therefore reach the caller's onFailure directly
            // through this method.
            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                callback.onFailure(call, t);
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * The caller's callback is enqueued as is. There is no authorization check, no wrapping and no
     * failure logging, so the caller handles every status and error.
     */
    public void postImageBase64(String siteUrl, PostImageRequest request, final Callback<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(siteUrl).postImageBase64(request);
        call.enqueue(callback);
    }

    /**
     * The request goes to the given siteUrl, but the access token comes from AccountManager's
     * selected site. The two must refer to the same site. A null selected site throws before
     * anything is sent.
     */
    public void postImageForMachine(String siteUrl, MultipartBody.Part filePart, final Callback<StandardResponse> callback) {
        Site selectedSite = AccountManager.getInstance().getSelectedSite();
        Map<String, String> headers = new HashMap<>();
        headers.put("x-access-token", selectedSite.getSessionId());
        // The caller's callback is enqueued directly, as in postImageBase64, so this call has no
        // authorization check or failure logging.
        Call<StandardResponse> call = getRetroFitServiceRequests(siteUrl, 2).postImage(headers, filePart);
        call.enqueue(callback);
    }


}
