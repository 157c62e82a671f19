package com.talmero.emerald.server;
import android.util.Log;

import com.google.gson.Gson;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.requests.BaseRequest;
import com.talmero.emerald.server.requests.EventListByShiftRequest;
import com.talmero.emerald.server.requests.GetDepartmentDataRequest;
import com.talmero.emerald.server.requests.GetDepartmentShiftsRequest;
import com.talmero.emerald.server.requests.GetStopAndCriticalEventsRequest;
import com.talmero.emerald.server.requests.MachineIdRequest;
import com.talmero.emerald.server.requests.NotificationRequest;
import com.talmero.emerald.server.requests.ReportStopReasonRequest;
import com.talmero.emerald.server.requests.ReqDepartment;
import com.talmero.emerald.server.requests.ShiftByID;
import com.talmero.emerald.server.requests.SplitStopEventRequest;
import com.talmero.emerald.server.responses.ApiAllDepartmentsResponse;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.EventListByShiftResponse;
import com.talmero.emerald.server.responses.GetStopAndCriticalEventsResponse;
import com.talmero.emerald.server.responses.OeePeeData;
import com.talmero.emerald.server.responses.ShiftListResponse;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.graph.GraphApi;
import com.talmero.emerald.server.responses.notification.NotificationResponse;
import com.talmero.emerald.server.responses.shiftData.ApiAllDepartmentsShiftDataResponse;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.stopReasons.StopReasonsResponse;
import com.talmero.emerald.utils.logScreen.LogDevModel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds request bodies, sends them through Retrofit with enqueue, and turns responses into
 * listener or callback results. No call blocks the caller.
 */
public class RequestsManager {
    /**
     * JSON of the last department and shift list used by getDepartmentShiftData. It lasts as long
     * as this instance and is compared as a string, so the same items in a different order count
     * as a different list.
     */
    private String mShiftsForDepartmentsString = "";

    /**
     * Each request ends in exactly one of these two calls on its path: success with the parsed
     * body, or failure with an ErrorObject.
     */
    public interface OnRequestManagerResponseListener<T> {
        void onRequestSucceed(T response);

        void onRequestFailed(ErrorObject error);
    }

    private boolean isAzureAuthorized = true;

    private void sortHistoryPeeByDate(ArrayList<OeePeeData> list) {
        Collections.sort(list, new Comparator<OeePeeData>() {
            public int compare(OeePeeData o1, OeePeeData o2) {
                Date date1;
                Date date2;

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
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

    public void getSiteGeneralData(final String site, final String sessionId, final OnRequestManagerResponseListener<ApiAllDepartmentsResponse> listener) {
        Log.e("TEST", "======== getSiteGeneralData request ========= site " + AccountManager.getInstance().getSelectedSiteId());
        final BaseRequest request = new BaseRequest(sessionId);
        final String siteId = PersistenceManager.getInstance().getSelectedSiteId();
      getRetroFitServiceRequests(site)
                .getSiteGeneralData(request)
                .enqueue(new RequestCallback<ApiAllDepartmentsResponse>(listener) {
                    @Override
                    public void onResponse(Call<ApiAllDepartmentsResponse> call, Response<ApiAllDepartmentsResponse> response) {
                        if (!isAzureAuthorized(response)) {
                            return;
                        }
                        // The site id was captured when the request was sent. If the user switched
                        // site while it was in flight, the response belongs to the old site, so it
                        // is reported as a failure instead of being handed to the listener as
                        // current data.
                        if (siteId != null && !siteId.equals(PersistenceManager.getInstance().getSelectedSiteId())) {
                            onFailure(call, new Throwable("Wrong data"));
                            Log.d("Wrong data", "old site id : " + siteId + "; \n new site:" + PersistenceManager.getInstance().getSelectedSiteId());
                            return;
                        }
                        // An empty department list is treated as an error, not as a success with
                        // no data. It falls through to the branches below with the HTTP code,
                        // which can be 200.
                        if (sessionId != null && response.isSuccessful() && response.body() != null && response.body().getApiDepartmentResponses() != null && response.body().getApiDepartmentResponses().size() > 0) {
                            if (listener != null) {
                                ApiAllDepartmentsResponse departmentsResponse = response.body();
                                for (ApiDepartmentResponse department : departmentsResponse.getApiDepartmentResponses()) {
                                    for (ApiDepartmentsMachineResponse machine : department.getApiDepartmentsMachineResponses()) {
                                        // Removes every null entry, not only the first, from each
                                        // machine's parameter list before the listener sees it.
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
     * Requests stop reasons for a department. A response with no body becomes a failure, and a 401
     * becomes SessionInvalid.
     */
    public void getEventReasons(final String url, final String departmentId, final String sessionId, final OnRequestManagerResponseListener<StopReasonsResponse> listener) {
        final MachineIdRequest getStopReasons = new MachineIdRequest(departmentId, sessionId);
        Call<StopReasonsResponse> call = getRetroFitServiceRequests(url).getStopReasons(getStopReasons);
        call.enqueue(new RetryCallback<StopReasonsResponse>(call) {
            @Override
            public void onResponse(Call<StopReasonsResponse> call, Response<StopReasonsResponse> response) {
                super.onResponse(call, response);
                if (!isAzureAuthorized(response)) {
                    return;
                }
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
                super.onFailure(call, t);
                if (listener != null){
                    // Only the exact message "Unauthorized" becomes SessionInvalid. Every other
                    // failure, including "empty body", is reported as a Retrofit error.
                    if(t.getMessage().equals("Unauthorized"))
                        listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    else listener.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                }
            }
        });
    }

    /**
     * Requests the event list of one shift in a department. Failures are handled the same way as
     * in getEventReasons.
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
     * Uses a plain Retrofit Callback. The caller gets the raw call and response on success and the
     * throwable on failure.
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
                    // The base onResponse runs only for a response with a body. An empty body goes
                    // to onFailure instead.
                    super.onResponse(call, response);
                    callback.onResponse(call, response);
                } else {
                    onFailure(call, new Throwable("empty body"));
                }
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                // Every failure here, including an empty body, goes through the base
                // onFinalFailure, then the caller's callback and the request fail log.
                super.onFinalFailure(call, t);
                callback.onFailure(call, t);
                LogDevModel.addRequestFailLog(call, t);

            }
        });
    }

    /**
     * Same flow as reportStopReason, sent to the split stop event endpoint.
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
     * Same flow as splitStopEvent, sent to the split active event endpoint.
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
     * Sends the department list only when it differs from the list last stored. A response with no
     * departments is reported as an error.
     */
    public void getDepartmentShiftData(final String site, final String sessionId, List<ReqDepartment> listIdMachines,
                                       final OnRequestManagerResponseListener<ApiAllDepartmentsShiftDataResponse> listener) {
        String json = new Gson().toJson(listIdMachines);
        final GetDepartmentDataRequest request = new GetDepartmentDataRequest(sessionId, null);

        // Gson writes a null list as "null", so both "" and "null" mean no department list is
        // stored yet. On the first call the current list is stored, so the check below matches and
        // the first request is always sent clean.
        if (mShiftsForDepartmentsString.equals("") || mShiftsForDepartmentsString.equals("null"))
            mShiftsForDepartmentsString = json;
        // If the list equals the stored one, reqDepartment stays null and the server picks the
        // departments and shifts. Only a different list is sent explicitly.
        if (mShiftsForDepartmentsString.equals(json)) {
            Log.d("getDepartmentShiftData", "clean request");
        } else {
            request.setReqDepartment(listIdMachines);
            Log.d("getDepartmentShiftData", "big request");
        }

        final Call<ApiAllDepartmentsShiftDataResponse> call = getRetroFitServiceRequests(site, 60).getDepartmentShiftData(request);
        call.enqueue(new RequestCallback<ApiAllDepartmentsShiftDataResponse>(listener) {
            @Override
            public void onResponse(Call<ApiAllDepartmentsShiftDataResponse> call, Response<ApiAllDepartmentsShiftDataResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.body() != null && response.body().getDepartments() != null && response.body().getDepartments().size() > 0) {
                    if (listener != null)
                        listener.onRequestSucceed(response.body());
                    // This branch runs only when nothing usable was stored, for example when a
                    // null list was passed in. The departments and current shifts in the response
                    // then become the stored list, so a later call with that same list is sent
                    // clean.
                    if (mShiftsForDepartmentsString.equals("") || mShiftsForDepartmentsString.equals("null")) {
                        ArrayList<ReqDepartment> array = new ArrayList<>();
                        for (Department department : response.body().getDepartments()) {
                            // Each entry pairs a department id, narrowed with intValue, with the
                            // id of that department's current shift, in the same shape as the
                            // request list.
                            array.add(new ReqDepartment(department.getID().intValue(), new ShiftByID(department.getCurrentShift().getID())));
                        }
                        mShiftsForDepartmentsString = new Gson().toJson(array);
                    }
                } else {
                    String errorMessage = response.message();
                    if (response.body() != null && response.body().getErrorResponse() != null)
                        errorMessage = response.body().getErrorResponse().getErrorMessage();
                    // A server error message overrides the HTTP message. Text containing "no Data"
                    // is mapped to No_reference_data so callers can tell it apart from a real
                    // failure.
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


    public void getDepartmentGraph(final boolean always, final String site, final String sessionId, List<ReqDepartment> listIdMachines,
                                   final OnRequestManagerResponseListener<GraphApi> listener) {

        final GetDepartmentDataRequest request = new GetDepartmentDataRequest(sessionId, listIdMachines);
        Call<GraphApi> call;

        // true asks for the online graph, false for the shift graph. Both use the same request
        // body.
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
                // A body with a null department list is reported as an error with the HTTP code
                // and message.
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

    public void getStopAndCriticalEvents(final String site, final String sessionId,
                                         String machineId, String startDate, String endDate,
                                         final OnRequestManagerResponseListener<GetStopAndCriticalEventsResponse> listener) {

        // The constructor takes the end date first and the start date last. Keep this argument
        // order when editing.
        final GetStopAndCriticalEventsRequest request = new GetStopAndCriticalEventsRequest(endDate, machineId, sessionId, startDate);
        Call<GetStopAndCriticalEventsResponse> call = getRetroFitServiceRequests(site, 60).getStopAndCriticalEventsResponse(request);
        call.enqueue(new RequestCallback<GetStopAndCriticalEventsResponse>(listener) {
            @Override
            public void onResponse(Call<GetStopAndCriticalEventsResponse> call, Response<GetStopAndCriticalEventsResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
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
        final NotificationRequest request = new NotificationRequest(sessionId, 5);
        Call<NotificationResponse> call = getRetroFitServiceRequests(site, 60).getTopNotifications(request);
        call.enqueue(new RetryCallback<NotificationResponse>(call) {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                // An empty notification list counts as a failure ("empty body"), so the listener
                // never gets a success with no notifications.
                if (response.body() != null && response.body().getNotification() != null && response.body().getNotification().size() > 0) {
                    if (listener != null)
                        listener.onRequestSucceed(response.body());
                } else {
                    if (response.code() == 401) {
                        onFailure(call, new Throwable("Unauthorized"));
                    } else {
                        onFailure(call, new Throwable("empty body"));
                    }
                }
            }

            // This request overrides onFinalFailure, not onFailure, so the listener is told about
            // a failure only from there.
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
     * Reports a success only when the body carries a technician status.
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

    public void getDepartmentShifts(final String site, final String sessionId, final int departmentID, final OnRequestManagerResponseListener<ShiftListResponse> listener) {

        final GetDepartmentShiftsRequest request = new GetDepartmentShiftsRequest(sessionId, departmentID);
        Call<ShiftListResponse> call = getRetroFitServiceRequests(site).getDepartmentShifts(request);
        call.enqueue(new RequestCallback<ShiftListResponse>(listener) {
            @Override
            public void onResponse(Call<ShiftListResponse> call, Response<ShiftListResponse> response) {
                if (!isAzureAuthorized(response)) {
                    return;
                }
                // A body without a shift list is reported as an error with the HTTP code.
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
}
