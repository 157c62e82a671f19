package com.talmero.emerald.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.requests.ActualBarExtraDetailsRequest;
import com.talmero.emerald.server.requests.BaseRequest;
import com.talmero.emerald.server.requests.DepartmentsMachinesRequest;
import com.talmero.emerald.server.requests.GetMachineJoshDataRequest;
import com.talmero.emerald.server.requests.GetRejectsRequest;
import com.talmero.emerald.server.requests.GetUnitsProducedByStartTimeRequest;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.InsightsAnswerRequest;
import com.talmero.emerald.server.requests.TechnicianNotificationRequest;
import com.talmero.emerald.server.responses.DepartmentsMachinesResponse;
import com.talmero.emerald.server.responses.ErrorResponse;
import com.talmero.emerald.server.responses.JoshData.GetMachineJoshDataResponse;
import com.talmero.emerald.server.responses.UserPositionResponse;
import com.talmero.emerald.server.responses.VideoListResponse.VideoListResponse;
import com.talmero.emerald.server.responses.actualBarExtraResponse.ActualBarExtraResponse;
import com.talmero.emerald.server.responses.getDepartmens.DepartmentsListResponse;
import com.talmero.emerald.server.responses.rejectsResponse.RejectsResponse;
import com.talmero.emerald.server.responses.resultInsightsResponse.BodyItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.CategoryInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResultInsightsResponse;
import com.talmero.emerald.server.responses.technicianNotificationHistory.TechnicianNotificationResponse;
import com.talmero.emerald.utils.logScreen.LogDevModel;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Wraps each endpoint in an asynchronous Retrofit call and reports the outcome through an
 * OnRequestManagerResponseListener. The listener may be null, so every handler checks it before
 * calling back.
 */
public class RequestsManager {

    private boolean isAzureAuthorized = true;

    /**
     * onRequestSucceed receives the parsed response body, not the request that was sent.
     */
    public interface OnRequestManagerResponseListener<T> {
        void onRequestSucceed(T request);
        void onRequestFailed(ErrorObject error);
    }

    /**
     * Splits the text into consecutive chunks of the given size; the last chunk may be shorter.
     */
    public static List<String> splitEqually(String text, int size) {
        // Ceiling division sizes the list exactly. For example, a length of 10 with size 4 gives
        // (10 + 3) / 4 = 3 chunks: 4, 4 and 2 characters.
        List<String> ret = new ArrayList<>((text.length() + size - 1) / size);
        // size must be positive, because zero throws ArithmeticException above. Empty text yields
        // an empty list.
        for (int start = 0; start < text.length(); start += size) {
            ret.add(text.substring(start, Math.min(text.length(), start + size)));
        }
        return ret;
    }

    /**
     * Keeps the server's description text as is; only the numeric code is translated.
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

        EmeraldServiceRequests requests = getRetroFitServiceRequests(baseURL);

        Call<GetMachineJoshDataResponse> call = requests.getMachineJoshData(request);
        call.enqueue(new RetryCallback<GetMachineJoshDataResponse>(call) {
            @Override
            public void onResponse(Call<GetMachineJoshDataResponse> call, Response<GetMachineJoshDataResponse> response) {
                // When this check fails, the handler returns without calling the listener, so
                // neither onRequestSucceed nor onRequestFailed fires for this response.
                if (!isAzureAuthorized(response)) return;
                if (response.body() != null) {
                    if (callBack != null) {
                        callBack.onRequestSucceed(response.body());
                    }
                } else {
                    // A null body with HTTP 401 is marked "Unauthorized"; any other null body
                    // becomes "empty body".
                    if (response.code() == 401) {
                        // This exact message is what onFinalFailure compares against to pick
                        // SessionInvalid. Both strings must stay identical.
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

                    // Only the literal message "Unauthorized" maps to SessionInvalid; every other
                    // failure is reported as Retrofit with the throwable's message.
                    if (t.getMessage().equals("Unauthorized")) {
                        callBack.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callBack.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
                // Logged even when there is no listener, after the listener has been told.
                LogDevModel.addRequestFailLog(call, t);
            }
        });
    }

    /**
     * Sends HTTP GetTechnicianNotificationHistory request
     */
    public void GetTechnicianNotificationHistory(TechnicianNotificationRequest request, String baseURL, final OnRequestManagerResponseListener<TechnicianNotificationResponse> callBack) {

        EmeraldServiceRequests requests = getRetroFitServiceRequests(baseURL);

        Call<TechnicianNotificationResponse> call = requests.GetTechnicianNotificationHistory(request);
        // Same flow as getMachineJoshData: a non-null body succeeds, 401 becomes SessionInvalid,
        // and anything else becomes Retrofit.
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

        EmeraldServiceRequests requests = getRetroFitServiceRequests(baseURL);

        Call<ActualBarExtraResponse> call = requests.GetActualBarExtraDetails(request);
        // Same flow as getMachineJoshData.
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

        EmeraldServiceRequests requests = getRetroFitServiceRequests(baseURL);

        Call<RejectsResponse> call = requests.getRejects(request);
        // Same flow as getMachineJoshData.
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

    public void getVideoList(String baseURL, final OnRequestManagerResponseListener<VideoListResponse> callBack) {

        EmeraldServiceRequests requests = getRetroFitServiceRequests(baseURL, 60);

        Call<VideoListResponse> call = requests.getVideoList();
        call.enqueue(new RetryCallback<VideoListResponse>(call) {
            @Override
            public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                if (!isAzureAuthorized(response)) return;
                // A null body is not routed to onFailure here, so the listener gets no callback
                // for it.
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
                    // No empty-body branch exists above, so only failures reported by Retrofit
                    // itself reach this point.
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

    public void getResultInsights(final OnRequestManagerResponseListener<ResultInsightsResponse> callback) {

        // With no selected site, no request is sent and the listener is never called.
        Site site = AccountManager.getInstance().getSelectedSite();

        if (site != null) {

            BaseRequest request = new BaseRequest(site.getSessionId());
            EmeraldServiceRequests requests = getRetroFitServiceRequests(site.getSiteUrl(), 60);
            Call<ResultInsightsResponse> call = requests.getResultInsights(request);
            call.enqueue(new RetryCallback<ResultInsightsResponse>(call) {
                @Override
                public void onResponse(Call<ResultInsightsResponse> call, Response<ResultInsightsResponse> response) {
                    if (!isAzureAuthorized(response)) return;
                    // The filter runs only when a listener exists. It edits the body's own lists
                    // in place before handing them over.
                    if (response.body() != null && callback != null) {
                        // keep only the insights meant for the mobile app
                        for (CategoryInsights categoryInsights : response.body().getCategoryInsights()) {
                            // Removing through the iterator is what lets entries be dropped while
                            // walking the list; removing from the list directly would throw
                            // ConcurrentModificationException.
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
                    // As with getVideoList, a null body produces no callback at all.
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

    public void getInsightsAnswer(final InsightsAnswerRequest request, String questionUrl, final OnRequestManagerResponseListener<ResultInsightsResponse> callback) {

        EmeraldServiceRequests requests = getRetroFitServiceRequests(AccountManager.getInstance().getSelectedSite().getSiteUrl());
        Call<JsonObject> call = requests.getInsightsAnswer(questionUrl, request);
        // The body is taken as a raw JsonObject so it can be read twice: once into the typed
        // response and once as untyped maps.
        call.enqueue(new RetryCallback<JsonObject>(call) {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!isAzureAuthorized(response)) return;
                if (response.body() != null) {

                    if (callback != null) {
                        final Gson gson = new Gson();
                        ResultInsightsResponse resultInsightsResponse = gson.fromJson(response.body(), ResultInsightsResponse.class);
                        // Must run before onRequestSucceed so the listener sees each BodyItem with
                        // its all-insight field already set.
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
     * Copies every raw field of ResponseDictionary.Body onto the matching typed BodyItem. This
     * keeps keys that the typed model does not declare.
     */
    private void initMapOfAllInsights(ResultInsightsResponse resultInsightsResponse, JsonObject body) {
        // IllegalStateException, which getAsJsonObject throws when an element is not a JSON
        // object, is swallowed. The items are then left without the extra field and the caller
        // still reports success.
        try {
            JsonElement jsonElement = body.getAsJsonObject().get("ResponseDictionary").getAsJsonObject().get("Body");
            final Gson gson = new Gson();
            Type mapType = new TypeToken<ArrayList<Map<String, Object>>>() {
            }.getType();
            ArrayList<Map<String, Object>> map;
            // Gson reads JSON numbers inside Map<String, Object> as Double, so a value of 5
            // arrives as 5.0.
            map = gson.fromJson(jsonElement, mapType);
            // Raw and typed entries are paired by position, so both lists must come from the same
            // array in the same order.
            if (resultInsightsResponse != null && resultInsightsResponse.getResponseDictionary() != null && resultInsightsResponse.getResponseDictionary().getBody() != null)
            for (int i = 0; i < resultInsightsResponse.getResponseDictionary().getBody().size(); i++) {
                BodyItem body1 = resultInsightsResponse.getResponseDictionary().getBody().get(i);
                // Assumes the raw list has at least as many entries as the typed list.
                body1.setAllInsightField(map.get(i));
            }
        }catch (IllegalStateException e){

        }
    }

    /**
     * Posts to the given questionUrl on the selected site. The handling otherwise matches
     * getMachineJoshData.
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
                // Success needs all three conditions: a 2xx status, a body, and no error object
                // inside it. A 2xx response carrying an error object is treated as a failure.
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    // Stays empty when there is no body, for example on a non-2xx response. An
                    // empty message falls into the Retrofit branch below.
                    String err = "";
                    if (response.body() != null && response.body().getmError() != null) {
                        err = response.body().getmError().getErrorDesc();
                    }
                    // A 401 is not turned into "Unauthorized" here, so this request never reports
                    // SessionInvalid from a response.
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

        // Sends an empty object as the request body; the endpoint takes no parameters.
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
                        // The server's own error description is replaced with the fixed text "Bad
                        // Request".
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

}
