package com.talmero.emerald.server;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.talmero.emerald.application.EmeraldApplication;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.DataModel.activateJob.ActivateJobRequest;
import com.talmero.emerald.server.DataModel.activateJob.PendingJobStandardResponse;
import com.talmero.emerald.server.requests.BaseRequest;
import com.talmero.emerald.server.requests.CheckUserValidRequest;
import com.talmero.emerald.server.requests.FinishSetupRequest;
import com.talmero.emerald.server.requests.GetDepartmentKpisRequest;
import com.talmero.emerald.server.requests.GetKPIDepartmentsDataRequest;
import com.talmero.emerald.server.requests.MachineIdRequest;
import com.talmero.emerald.server.requests.UnitsProducedRequest;
import com.talmero.emerald.server.responses.ErrorBaseRespone;
import com.talmero.emerald.server.responses.ErrorResponse;
import com.talmero.emerald.server.responses.ServerResponse;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.UnitsProducedResponse;
import com.talmero.emerald.server.responses.kpi.DepartmentKpisResponse;
import com.talmero.emerald.server.responses.kpi.KPIDepartmentsDataResponse;
import com.talmero.emerald.server.responses.kpi.KPITimesResponse;

import java.io.IOException;
import java.util.Date;
import okhttp3.Interceptor;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestsManager {

    private static final String LOG_TAG = RequestsManager.class.getName();
    private long mLastApiCall = 0L;
    /**
     * Starts true so requests work before the first checkUserValid reply. isReconnectSent keeps
     * the reconnect broadcast from repeating while this is false.
     */
    private boolean isAzureAuthorized = true;
    private boolean isReconnectSent = false;

     /**
      * Validates the current Azure session of the selected site. It updates the authorization
      * flags that gate every RetryCallback-based request in this class.
      */
     public void checkUserValid(final OnRequestManagerResponseListener<StandardResponse> callback) {
        Site site = AccountManager.getInstance().getSelectedSite();
        // Runs only for Azure sites. For any other site, or no site, nothing is sent and the
        // callback is never called.
        if (site != null && site.isAzure()) {
            // Milliseconds since the epoch, taken when the request is sent rather than when the
            // answer arrives.
            mLastApiCall = (new Date()).getTime();
            CheckUserValidRequest request = new CheckUserValidRequest(
                    site.getClientId(), site.getTemplateId(), site.getUserId(), site.getSessionId());

            getRetroFitServiceRequests(site.getSiteUrl()).checkUserValid(request).enqueue(new Callback<StandardResponse>() {
                @Override
                public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                    if (response.body() != null && response.body().getmError() == null) {
                        if (callback != null) {
                            callback.onRequestSucceed(response.body());
                        }
                        // Success restores both flags. This re-enables requests gated by
                        // isAzureAuthorized and allows a future reconnect broadcast.
                        isAzureAuthorized = true;
                        isReconnectSent = false;
                    } else if (response.body() != null && response.body().getmError() != null && 405 == response.body().getmError().getErrorCode()) {
                        isAzureAuthorized = false;
                        // Clearing isReconnectSent here means the next response that passes
                        // through isAzureAuthorized broadcasts once more after this broadcast.
                        // Only after that does the flag suppress further ones.
                        isReconnectSent = false;

                        Intent intent = new Intent();
                        intent.setAction("ACTION_RECONNECT_TO_AZURE");
                        intent.putExtra("RECONNECT_MESSAGE", true);
                        LocalBroadcastManager.getInstance(EmeraldApplication.getAppContext()).sendBroadcast(intent);
                    } else {
                        // Any other outcome, including a null body, leaves the authorization flags
                        // as they were and is reported as a failure.
                        String errorMessage = "";
                        if (response.body() != null && response.body().getmError() != null) {
                            errorMessage = response.body().getmError().getErrorMessage();
                        }
                        onFailure(call, new Throwable(errorMessage));
                    }
                    // Runs after all three branches, logging the flag as it stands after this
                    // response.
                    Log.d(LOG_TAG, "Azure is user Authorized: " + isAzureAuthorized);
                }

                @Override
                public void onFailure(Call<StandardResponse> call, Throwable t) {
                    if (callback != null) {
                        // Every failure that reaches here, from transport or from the server, is
                        // passed to the callback with error code 0.
                        callback.onRequestFailed(new ErrorObject(0, t.getMessage()));
                    }
                }
            });
        }
    }

    /**
     * The request methods from here on share one pattern. The listener may be null, and
     * server-side errors and HTTP 401 are routed through onFailure. The reply is dropped without a
     * listener call while the Azure session is marked unauthorized.
     */
    public void getPlannedAndActualUnitsProduced(UnitsProducedRequest unitsProducedRequest,
                                                 final OnRequestManagerResponseListener<UnitsProducedResponse> callback) {

        Site site = AccountManager.getInstance().getSelectedSite();
        // With no selected site the method returns without calling the callback.
        if (site == null)
            return;
        Call<UnitsProducedResponse> retryCall = getRetroFitServiceRequests(site.getSiteUrl()).getPlannedAndActualUnitsProduced(unitsProducedRequest);
        retryCall.enqueue(new RetryCallback<UnitsProducedResponse>(retryCall) {
            @Override
            public void onResponse(Call<UnitsProducedResponse> call, Response<UnitsProducedResponse> response) {
                // This is checked before the response is inspected, so an unauthorized state
                // discards even a successful body and the listener gets no call.
                if(!isAzureAuthorized(response))
                    return;
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    // Order matters here: an error object in the body wins over the HTTP status. A
                    // 401 that still carries a body error is reported with its description and the
                    // Retrofit code, not SessionInvalid.
                    if (response.body() != null && response.body().getmError() != null) {
                        // onFailure here is this anonymous class's own override, so body errors
                        // and HTTP errors reach the listener through the same mapping as transport
                        // failures.
                        onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                    } else if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }

            }

            @Override
            public void onFailure(Call<UnitsProducedResponse> call, Throwable t) {
                if (callback != null) {
                    // The error kind is recovered from the message text, so any server error
                    // description equal to "Unauthorized" is also reported as SessionInvalid. Keep
                    // this literal in step with the one passed from onResponse.
                    if ("Unauthorized".equals(t.getMessage())) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }
        });

    }

    public void getKPIDates(final OnRequestManagerResponseListener<KPITimesResponse> callback) {

        Site site = AccountManager.getInstance().getSelectedSite();
        if (site == null)
            return;

        // The session id of the selected site is the only request field.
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

    public void getDepartmentKpis(GetDepartmentKpisRequest baseRequest, String mSiteUrl,
                                  final OnRequestManagerResponseListener<DepartmentKpisResponse> callback) {

        // Uses the URL passed in, not the selected site's URL, and has no selected-site check.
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

    public interface OnRequestManagerResponseListener<T> {
        public void onRequestSucceed(T response);

        public void onRequestFailed(ErrorObject errorObject);
    }

    /**
     * Non-static inner class, so each instance needs an enclosing RequestsManager. withSession
     * chooses whether the session token header is attached alongside origin.
     */
    public class HeaderInterceptor implements Interceptor {

        private static final String URL_END = ".portal.example";
        private static final String URL_START = "https://";
        private static final String HEADER_SESSION_ID = "x-access-token";
        private static final String HEADER_PLATFORM_KEY = "Platform";
        private static final String HEADER_LANGUAGE_KEY = "Language";
        private static final String ORIGIN = "origin";
        private static final String TIME_ZONE = "TimeZone";
        private final boolean withSession;


        public HeaderInterceptor(boolean with_session) {
            this.withSession = with_session;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {


            AccountManager accountManager = AccountManager.getInstance();
            // Starts as a plain copy so that chain.proceed always has a request, even when no
            // header branch applies.
            Request request = chain.request().newBuilder()
                    .build();

            if (withSession) {

                // Both headers are added together when either one is missing. addHeader appends
                // rather than replaces, so a header already on the request is not overwritten. If
                // the selected site has no session id or no original site name, the request
                // proceeds unchanged.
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
                    // Without a session only the origin header is added. This happens only when
                    // the request has none and a site with an original name is selected.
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

    private class RequestCallback<T extends ErrorBaseRespone> implements Callback<T> {

        /**
         * Must be non-null: unlike the request methods above, this callback calls the listener
         * without a null check.
         */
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
                // Error code 104 is treated as success, and its body is handed to
                // onRequestSucceed.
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

    private class RequestCallbackWithResultArray<T> implements Callback<ServerResponse<T>> {

        private OnRequestManagerResponseListener<T> mOnRequestManagerResponseListener;

        private RequestCallbackWithResultArray(OnRequestManagerResponseListener<T> onRequestManagerResponseListener) {
            mOnRequestManagerResponseListener = onRequestManagerResponseListener;
        }

        private ErrorObject translateToErrorCode(ErrorResponse errorResponse) {
            ErrorObject.ErrorCode errorCode = toCode(errorResponse.getErrorCode());

            return new ErrorObject(errorCode, errorResponse.getErrorDesc());
        }

        /**
         * Only 101 has its own kind. Every other server code becomes Unknown, with the server
         * description kept as the message.
         */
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
                    // As in RequestCallback, error code 104 counts as success. The result is
                    // passed on even though an error response is present.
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

    private boolean isAzureAuthorized(Response response) {
        // Sends the reconnect broadcast at most once per unauthorized state, because
        // isReconnectSent stays true until checkUserValid clears it. When this returns false the
        // caller returns before touching its listener, so neither onRequestSucceed nor
        // onRequestFailed fires while the site is marked unauthorized.
        if (!isAzureAuthorized && !isReconnectSent) {
            Intent intent = new Intent();
            intent.setAction("ACTION_RECONNECT_TO_AZURE");
            intent.putExtra("RECONNECT_MESSAGE", true);
            LocalBroadcastManager.getInstance(EmeraldApplication.getAppContext()).sendBroadcast(intent);
            isReconnectSent = true;
        }
        return isAzureAuthorized;
    }

    /**
     * Ids are explicit and currently equal declaration order. Use getId rather than ordinal for
     * the numeric value, so reordering or inserting constants does not change it.
     */
    public enum MachineServerStatus {
        NO_JOB(0),
        WORKING_OK(1),
        PARAMETER_DEVIATION(2),
        STOPPED(3),
        COMMUNICATION_FAILURE(4),
        SETUP_WORKING(5),
        SETUP_STOPPED(6),
        SETUP_COMMUNICATION_FAILURE(7),
        STOP_IDLE(8),
        DOWN_TIME(9);

        private int mId;

        MachineServerStatus(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }
    }


}
