package com.talmero.emerald.server;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.models.CurrentShiftTime;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.requests.BaseRequest;
import com.talmero.emerald.server.requests.ChangeTechnicianCallRequest;
import com.talmero.emerald.server.requests.CreateNewUserRequest;
import com.talmero.emerald.server.requests.FilterInsightsRequest;
import com.talmero.emerald.server.requests.GetManagerPermissionsRequest;
import com.talmero.emerald.server.requests.GetOpenCallsAnd24HoursRequest;
import com.talmero.emerald.server.requests.MachinesMessagesRequest;
import com.talmero.emerald.server.requests.PostTechnicianCallRequest;
import com.talmero.emerald.server.requests.ResendPasswordRequest;
import com.talmero.emerald.server.requests.RespondToNotificationRequest;
import com.talmero.emerald.server.requests.UpdateServiceCallDescriptionRequest;
import com.talmero.emerald.server.responses.MachinesMessagesResponse;
import com.talmero.emerald.server.responses.ResponseStatus;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.getAllTechnicians.AllTechniciansResponse;
import com.talmero.emerald.server.responses.getOpenCallsAnd24Hours.GetOpenCallsAnd24HoursResponse;
import com.talmero.emerald.server.responses.insightFilters.GetInsightFiltersResponse;
import com.talmero.emerald.server.responses.managerPermissions.PermissionsResponse;
import com.talmero.emerald.utils.logScreen.LogDevModel;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each public method builds a Retrofit call, enqueues it asynchronously, and reports back through
 * an OnRequestManagerResponseListener that may be null. Every failure, after RetryCallback has
 * handled it, reaches onFinalFailure, where it is turned into an ErrorObject whose code depends
 * only on the failure message.
 */
public class RequestsManager {

    private OkHttpClient okHttpClient;

    private boolean isAzureAuthorized = true;

    /**
     * The body error description, when present, is carried into the failure message so the caller
     * sees the server's reason.
     */
    public void postCreateNewUser(String baseUrl, CreateNewUserRequest data, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(baseUrl).postCreateNewUser(data);

        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                // When this check fails, the method returns before either listener method is
                // called, so the caller gets neither success nor failure from this callback.
                if (!isAzureAuthorized(response))
                    return;

                // Success needs all three conditions: a 2xx status, a non-null body, and no error
                // object in that body.
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    // "Bad Request" is used only when the response has no body error to report,
                    // for example a non-2xx status.
                    String msg = "Bad Request";
                    if (response.body() != null && response.body().getmError() != null) {
                        msg = response.body().getmError().getErrorDesc();
                    }
                    // A body with an error set is sent through the same failure path as a
                    // transport error, even under HTTP 200. The server's error description becomes
                    // the message, so a description of "Unauthorized" would also be reported as
                    // SessionInvalid.
                    onFailure(call, new Throwable(msg));
                }
            }

            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                super.onFinalFailure(call, t);
                if (callback != null) {
                    // The exact text "Unauthorized" is the only thing that selects SessionInvalid;
                    // every other message, including server error descriptions and "Bad Request",
                    // becomes a Retrofit error. Changing the literal here or where it is thrown
                    // breaks that mapping.
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }

                // Every final failure is logged, whether or not a callback was given.
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * The e-mail is wrapped in a ResendPasswordRequest, and the response rules are the same as for
     * postCreateNewUser.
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
                    // Here the fallback message is left blank when the body carries no error
                    // description.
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

    public void getTestApi(String baseUrl, final OnRequestManagerResponseListener<ResponseBody> callback) {
        Call<ResponseBody> call = getRetroFitServiceRequests(baseUrl).getTestApi();

        // A non-2xx status or an empty body is reported as "Bad Request" through the failure path,
        // which maps to a Retrofit error.
        call.enqueue(new RetryCallback<ResponseBody>(call) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // No authorization check is made, so any 2xx response with a body is passed to the
                // caller. The caller then holds an OkHttp ResponseBody and should close it once
                // read.
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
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
        // onFailure.
        okHttpClient.dispatcher().cancelAll();
    }

    public void getOpenCallsAnd24Hours(String baseUrl, String _sessionId, int siteId, final OnRequestManagerResponseListener<GetOpenCallsAnd24HoursResponse> callback) {
        // The session id and site id travel in the request body, not in the URL.
        GetOpenCallsAnd24HoursRequest data = new GetOpenCallsAnd24HoursRequest(_sessionId, siteId);

        Call<GetOpenCallsAnd24HoursResponse> call = getRetroFitServiceRequests(baseUrl).getOpenCallsAnd24Hours(data);

        call.enqueue(new RetryCallback<GetOpenCallsAnd24HoursResponse>(call) {
            @Override
            public void onResponse(Call<GetOpenCallsAnd24HoursResponse> call, Response<GetOpenCallsAnd24HoursResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                // This call counts as successful only when getError() is null, not just when the
                // status is 2xx.
                if (response.isSuccessful() && response.body() != null && response.body().getError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    // A 401 is turned into the message "Unauthorized" so onFinalFailure reports
                    // SessionInvalid. Any other non-success status, or a body whose error is set,
                    // becomes "empty body" and is reported as a Retrofit error.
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

    public void getAllTechnicians(String baseUrl, String _sessionId, final OnRequestManagerResponseListener<AllTechniciansResponse> callback) {
        // This request carries only the session id.
        BaseRequest data = new BaseRequest(_sessionId);

        Call<AllTechniciansResponse> call = getRetroFitServiceRequests(baseUrl).getAllTechnicians(data);

        call.enqueue(new RetryCallback<AllTechniciansResponse>(call) {
            @Override
            public void onResponse(Call<AllTechniciansResponse> call, Response<AllTechniciansResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                // This uses the same rules as getOpenCallsAnd24Hours: a 401 maps to
                // SessionInvalid, and anything else that is not clean maps to a Retrofit error.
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

    public void cancelTechnicianCall(String baseUrl, RespondToNotificationRequest data, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(baseUrl).cancelTechnicianCall(data);

        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                // Success here needs a 2xx status and a non-null body. Unlike postCreateNewUser,
                // the body's own error field is not checked.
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

    public void changeTechnicianCall(String baseUrl, ChangeTechnicianCallRequest data, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(baseUrl).changeTechnicianCall(data);

        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                // This has the same acceptance rule as cancelTechnicianCall: a 2xx status with any
                // non-null body is passed to the caller.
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

    public void updateServiceCallDescription(String baseUrl, UpdateServiceCallDescriptionRequest data, final OnRequestManagerResponseListener<StandardResponse> callback) {
        Call<StandardResponse> call = getRetroFitServiceRequests(baseUrl).updateServiceCallDescription(data);

        call.enqueue(new RetryCallback<StandardResponse>(call) {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                // This has the same acceptance rule as cancelTechnicianCall: a 2xx status with any
                // non-null body is passed to the caller.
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

    public void callTechnician(String baseUrl, PostTechnicianCallRequest data, final OnRequestManagerResponseListener<ResponseStatus> callback) {
        Call<ResponseStatus> call = getRetroFitServiceRequests(baseUrl).callTechnician(data);

        call.enqueue(new RetryCallback<ResponseStatus>(call) {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                if (!isAzureAuthorized(response))
                    return;

                // The response is handed over whenever the status is 2xx and a body is present.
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
        Call<PermissionsResponse> call = getRetroFitServiceRequests(baseUrl).getManagerPermissions(data);

        call.enqueue(new RetryCallback<PermissionsResponse>(call) {
            @Override
            public void onResponse(Call<PermissionsResponse> call, Response<PermissionsResponse> response) {
                if (!isAzureAuthorized(response))
                    return;

                // Permissions are passed on whenever the status is 2xx and a body is present, with
                // no check of the body's contents.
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

    public void getAllMachinesMessages(String baseUrl, final OnRequestManagerResponseListener<MachinesMessagesResponse> callback) {
        // The session id is read from the selected site at call time, so a site must already be
        // selected before this is called.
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
        // The session and URL come from the selected site, not from the caller. With no site
        // selected, nothing is sent and the callback is never called.
        Site selectedSite = AccountManager.getInstance().getSelectedSite();
        if (selectedSite != null) {
            FilterInsightsRequest data = new FilterInsightsRequest(selectedSite.getSessionId(), machineId);

            final Call<GetInsightFiltersResponse> call;

            // Insight calls use the two-argument service overload with 60, while the other methods
            // use the one-argument form.
            call = getRetroFitServiceRequests(selectedSite.getSiteUrl(), 60).getInsightFilters(data);

            call.enqueue(new RetryCallback<GetInsightFiltersResponse>(call) {
                @Override
                public void onResponse(Call<GetInsightFiltersResponse> call, Response<GetInsightFiltersResponse> response) {
                    if (!isAzureAuthorized(response))
                        return;

                    // Only a non-null body is checked here; Retrofit gives a null body for any
                    // non-2xx status, so those responses reach neither listener method.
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

    public void getCurrentShiftStartTime(int machineId, final OnRequestManagerResponseListener<CurrentShiftTime> callback) {
        Site selectedSite = AccountManager.getInstance().getSelectedSite();
        if (selectedSite != null) {
            // The shift-time call reuses the insight filter request shape: session id plus machine
            // id.
            FilterInsightsRequest data = new FilterInsightsRequest(selectedSite.getSessionId(), machineId);

            final Call<CurrentShiftTime> call;

            call = getRetroFitServiceRequests(selectedSite.getSiteUrl(), 60).getCurrentShiftStartTime(data);

            call.enqueue(new RetryCallback<CurrentShiftTime>(call) {
                @Override
                public void onResponse(Call<CurrentShiftTime> call, Response<CurrentShiftTime> response) {
                    if (!isAzureAuthorized(response))
                        return;

                    // This has the same rule as getInsightFilters: any non-null body is treated as
                    // success.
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

    /**
     * This is the result listener for RequestsManager calls. At most one of the two methods is
     * called per request, and in some response branches neither is called.
     */
    public interface OnRequestManagerResponseListener<T> {
        void onRequestFailed(ErrorObject errorObject);

        void onRequestSucceed(T response);
    }
    //endregion
}
