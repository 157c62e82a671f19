package com.talmero.emerald.server;

import android.util.Log;

import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.requests.BaseRequest;
import com.talmero.emerald.server.requests.CreateTaskNotesRequest;
import com.talmero.emerald.server.requests.DepartmentHourlyUnitsProducedRequest;
import com.talmero.emerald.server.requests.GetTaskNoteRequest;
import com.talmero.emerald.server.requests.GetTaskRequest;
import com.talmero.emerald.server.requests.MachinePerformanceRequest;
import com.talmero.emerald.server.requests.StructureThumbByIdRequest;
import com.talmero.emerald.server.requests.StructureThumbnailsRequest;
import com.talmero.emerald.server.responses.DepartmentHourlyUnitsProducedResponse;
import com.talmero.emerald.server.responses.InitResponse;
import com.talmero.emerald.server.responses.MachinePerformanceResponse;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.StructureThumbnailsResponse;
import com.talmero.emerald.server.responses.TopicsResponse;
import com.talmero.emerald.server.responses.task.TaskFileResponse;
import com.talmero.emerald.server.responses.task.TaskNotesResponse;
import com.talmero.emerald.server.responses.task.TaskStepResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Issues the Retrofit calls for a site and turns each outcome into a listener call. A failure
 * whose message is "Unauthorized" maps to ErrorCode.SessionInvalid, and any other failure maps to
 * ErrorCode.Retrofit.
 */
public class RequestsManager {

    //region Private fields

    private static final String LOG_TAG;
    private boolean isAzureAuthorized = true;
    /**
     * Default used until checkAzure receives ManagerAppCheckAzureUserInterval.
     */
    private int mCheckUserValidityInterval = 60;
    /**
     * Cleared whenever checkAzure sees DisplayLoginWithAzure. Nothing in this class sets it to
     * true.
     */
    private boolean isReconnectSent = false;

    //endregion

    public interface OnRequestManagerResponseListener<T> {
        void onRequestSucceed(T item);
        void onRequestFailed(ErrorObject error);
    }

    //region Service Methods

    public void getTopics(Site selectedSite, final OnRequestManagerResponseListener<TopicsResponse> callback) {
        Call<TopicsResponse> call = getRetroFitServiceRequests(selectedSite.getSiteUrl())
                .getTopics(new BaseRequest(selectedSite.getSessionId()));

        // This override of onFailure doesn't call super, so RetryCallback's own onFailure never
        // runs for this call. Failures raised from onResponse reach the listener directly.
        call.enqueue(new RetryCallback<TopicsResponse>(call){
            @Override
            public void onFailure(Call<TopicsResponse> call, Throwable t) {
                // A null listener is allowed. The request is still sent and its result is dropped.
                if (callback != null) {
                    // "Unauthorized" is the marker onResponse sets for an HTTP 401. A server error
                    // description with exactly that text is also reported as SessionInvalid.
                    if (t.getMessage().equals("Unauthorized")) {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, t.getMessage()));
                    } else {
                        callback.onRequestFailed(new ErrorObject(ErrorObject.ErrorCode.Retrofit, t.getMessage()));
                    }
                }
            }

            @Override
            public void onResponse(Call<TopicsResponse> call, Response<TopicsResponse> response) {
                // When isAzureAuthorized rejects the response, the method returns without calling
                // either listener method, and the caller gets no result for this request.
                if(!isAzureAuthorized(response)) return;

                // Retrofit leaves body() null for non-2xx statuses, so the next branch only sees
                // successful responses whose body carries an error. A 401 therefore lands in the
                // "Unauthorized" branch.
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }

                } else if (response.body() != null && response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    onFailure(call, new Throwable("Unauthorized"));
                } else {
                    // Reached both for a 2xx with no body and for any non-2xx status other than
                    // 401. For example, a 500 is reported as "empty body" under
                    // ErrorCode.Retrofit.
                    onFailure(call, new Throwable("empty body"));
                }
            }
        });
    }

    //region Production Progress Structure
    public void getProductionProgressColorDefinition(final OnRequestManagerResponseListener<ProductionProgressColorDefResponse> callback) {
        // Requires a selected site. A null from getSelectedSite throws here, before any request is
        // made.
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
        Site selectedSite = AccountManager.getInstance().getSelectedSite();

        StructureThumbnailsRequest request = new StructureThumbnailsRequest(dashboardType, page, selectedSite.getSessionId());

        // Built with getRetroFitServiceRequestsHeaderSession, unlike most calls here. The session
        // id is also placed in the request object.
        Call<StructureThumbnailsResponse> call = getRetroFitServiceRequestsHeaderSession(selectedSite.getSiteUrl())
                .getStructureThumbnails(request);
        // A plain Callback with no RetryCallback wrapper, so every failure goes straight to the
        // listener.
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

    public void getDepartmentHourlyUnitsProduced(DepartmentHourlyUnitsProducedRequest request, final OnRequestManagerResponseListener<DepartmentHourlyUnitsProducedResponse> callback) {
        Site selectedSite = AccountManager.getInstance().getSelectedSite();

        // The selected site only supplies the base URL. The caller's request is sent as given, so
        // its contents are the caller's responsibility.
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

    public void getTaskSteps(int taskId, final OnRequestManagerResponseListener<TaskStepResponse> callback) {
        Site siteSelected = AccountManager.getInstance().getSelectedSite();
        // Steps are requested with GetTaskNoteRequest, the same request type getTaskNotes uses.
        GetTaskNoteRequest request = new GetTaskNoteRequest(siteSelected.getSessionId(), taskId);
        Call<TaskStepResponse> call = getRetroFitServiceRequests(siteSelected.getSiteUrl()).getTaskSteps(request);

        // These three task calls override onFinalFailure, not onFailure, so the error branches in
        // onResponse below go to RetryCallback's inherited onFailure. The listener hears of those
        // failures only if RetryCallback passes them on to onFinalFailure.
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

    public void getTaskFiles(int taskId, final OnRequestManagerResponseListener<TaskFileResponse> callback) {
        Site siteSelected = AccountManager.getInstance().getSelectedSite();
        // GetTaskRequest takes the task id as text. For example, taskId 42 is sent as "42".
        GetTaskRequest request = new GetTaskRequest(siteSelected.getSessionId(), String.valueOf(taskId));
        Call<TaskFileResponse> call = getRetroFitServiceRequests(siteSelected.getSiteUrl()).getTaskFiles(request);

        // Unlike getTaskSteps, getTaskNotes and createTaskNotes, this task call overrides
        // onFailure itself, so its failures skip RetryCallback's handling.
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
     * Fetches the site's Azure login settings. It sends no session id and skips the
     * isAzureAuthorized check that every other call applies.
     */
    public void checkAzure(final String siteUrl, final OnRequestManagerResponseListener<InitResponse> callback) {

        Call<InitResponse> call = getRetroFitServiceRequests(siteUrl).checkLoginWithAzure();
        call.enqueue(new Callback<InitResponse>() {

            @Override
            public void onFailure(Call<InitResponse> call, Throwable t) {
                // Transport failures are reported with code -1 and the throwable's message.
                callback.onRequestFailed(new ErrorObject(-1, t.getMessage()));
            }

            @Override
            public void onResponse(Call<InitResponse> call, Response<InitResponse> response) {

                // Success here depends only on a body with no error, and the HTTP status isn't
                // checked. Because Retrofit returns a null body for non-2xx statuses, those end up
                // as ErrorObject(-1, "Error").
                if (response.body() != null && response.body().getmError() == null) {

                    if(response.body() != null && response.body().getKeyValueList() != null) {

                        Log.d(LOG_TAG, "Azure KeyValues: " + response.body().getKeyValueList().toString());
                        List<InitResponse.ResponseKeysAndValues> keyValues = response.body().getKeyValueList();

                        for(InitResponse.ResponseKeysAndValues response_KeyValues: keyValues) {

                            String key = response_KeyValues.getmKey();

                            // Keys not listed are ignored. Values for the handled keys are cast to
                            // String, so a non-string value throws ClassCastException inside this
                            // callback.
                            switch(key) {
                                case "DisplayLoginWithAzure":
                                    // Only the presence of this key matters. Its value is never
                                    // read, and seeing it clears isReconnectSent.
                                    isReconnectSent = false;

                                    break;
                                case "AzureClientID":
                                    PersistenceManager.getInstance().setAzureClientID(((String) response_KeyValues.getValue()));
                                    break;
                                case "AzureTenantID":
                                    PersistenceManager.getInstance().setAzureTenantID(((String) response_KeyValues.getValue()));
                                    break;
                                case "ManagerAppCheckAzureUserInterval":
                                    // Replaces the default of 60 with the server value as parsed
                                    // by parseStringIdToInt.
                                    mCheckUserValidityInterval = parseStringIdToInt(((String) response_KeyValues.getValue()));
                                    break;
                                default:
                                    break;
                            }
                        }

                        // The listener gets the same body whether or not a key list came back, so
                        // a success here doesn't mean any Azure setting was stored.
                        if(callback != null)
                            callback.onRequestSucceed(response.body());
                    } else {
                        if(callback != null)
                            callback.onRequestSucceed(response.body());
                    }

                } else {
                    ErrorObject errorObject;
                    if(response.body() != null && response.body().getmError() != null){
                        // Reports the server's own code with getErrorMessage. The other methods
                        // report getErrorDesc under a fixed ErrorCode.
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
}
