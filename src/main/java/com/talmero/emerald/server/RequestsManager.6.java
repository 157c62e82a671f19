package com.talmero.emerald.server;

import android.util.Log;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.requests.BaseRequest;
import com.talmero.emerald.server.requests.GetTaskRequest;
import com.talmero.emerald.server.requests.PostCreateTaskRequest;
import com.talmero.emerald.server.requests.PostDeleteTokenRequest;
import com.talmero.emerald.server.requests.ServiceCallFileRequest;
import com.talmero.emerald.server.requests.TaskFileRequest;
import com.talmero.emerald.server.requests.UpdateNoteRequest;
import com.talmero.emerald.server.responses.ResponseJobDefinitions;
import com.talmero.emerald.server.responses.ResponseKPIS;
import com.talmero.emerald.server.responses.ResponseMachineStatus;
import com.talmero.emerald.server.responses.ResponseStatus;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.UsersForTaskResponse;
import com.talmero.emerald.server.responses.task.TaskLevelObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskProgressResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends requests to the server and routes each result to a listener.
 */
public class RequestsManager {


    private boolean isAzureAuthorized = true;
    /**
     * This is the result sink for every request in this class. A null listener is accepted
     * everywhere and the outcome is then dropped. When isAzureAuthorized rejects a response,
     * neither method is called.
     */
    public interface OnRequestManagerResponseListener<T> {
        void onRequestSucceed(T response);

        void onRequestFailed(ErrorObject errorObject);
    }


    /**
     * Sends an updated job note. Success needs only a 2xx status and a non-null body; the body is
     * not checked for an error object.
     */
    public void updateJobNotes(String serverUrl, UpdateNoteRequest updateNoteRequest, OnRequestManagerResponseListener<ResponseStatus> callback) {
        Call<ResponseStatus> requestAddNote = getRetroFitServiceRequests(serverUrl).updateJobNote(updateNoteRequest);
        requestAddNote.enqueue(new RetryCallback<ResponseStatus>(requestAddNote) {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                // A rejected response returns here, and neither listener method runs for it.
                if (!isAzureAuthorized(response)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else {
                    // This calls onFinalFailure directly instead of onFailure, so a non-2xx or
                    // empty response here goes to the listener without passing through
                    // RetryCallback.onFailure. The message is the HTTP reason phrase, so
                    // SessionInvalid results only when that phrase is exactly "Unauthorized".
                    onFinalFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFinalFailure(Call<ResponseStatus> call, Throwable t) {
                if (callback != null) {
                    // Only the exact message "Unauthorized" maps to SessionInvalid. Every other
                    // message, including server error descriptions, maps to Retrofit.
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
     * Fetches KPI translations for the given session. Success needs a 2xx status, a body, and no
     * error object in the body; any other outcome ends in onFinalFailure.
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
                // Order matters here. An error object in the body wins over the status code, so a
                // 401 whose body also carries an error reaches the listener as Retrofit with the
                // server's description, not as SessionInvalid.
                if (response.isSuccessful() && response.body() != null && response.body().getmError() == null) {
                    if (callback != null) {
                        callback.onRequestSucceed(response.body());
                    }
                } else if (response.body() != null && response.body().getmError() != null) {
                    // Failures go through onFailure, which hands them to RetryCallback. The
                    // listener hears about a failure only from onFinalFailure.
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                } else if (response.code() == 401) {
                    // onFinalFailure matches this exact text to report SessionInvalid, so the text
                    // must not change on its own.
                    onFailure(call, new Throwable("Unauthorized"));
                } else
                    onFailure(call, new Throwable("empty body"));
            }

            @Override
            public void onFinalFailure(Call<ResponseKPIS> call, Throwable t) {
                // The base class handles the final failure before the listener is told.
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
     * Fetches machine status details, with the same checks and error mapping as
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
     * Fetches job definitions, with the same checks and error mapping as getTranslationForKPIS.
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
     * Deletes the notification token of userId on serverURL. If newSite is given, it then
     * registers the stored notification token on that site; otherwise it reloads notification
     * preferences from the server. There is no listener, so the caller learns nothing of the
     * outcome.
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
                // This runs for any response that passes isAzureAuthorized, whether or not the
                // delete succeeded. Registering on the new site does not wait for a successful
                // delete.
                if (newSite != null) {
                    // The site holds its user id as a string, and parseStringIdToInt turns it into
                    // the int the request takes. The result of this follow-up is only logged.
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
                // The base onResponse still runs after the follow-up request has been started.
                super.onResponse(call, response);
            }


            @Override
            public void onFinalFailure(Call<StandardResponse> call, Throwable t) {
                // On final failure nothing else happens. Neither the new token registration nor
                // the preference reload runs.
                super.onFinalFailure(call, t);
            }
        });

    }

    /**
     * Creates a task on the site selected in PersistenceManager, while the task methods below read
     * the site from AccountManager. A site must be selected, because it is used without a null
     * check.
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

            // Unlike the KPI, machine status and job definition requests, this does not call the
            // base onFinalFailure before telling the listener.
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
     * Lists task objects using the session of the site selected in AccountManager. That site must
     * be set before the call.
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
     * Loads the level objects of one task. taskId goes into the request together with the selected
     * site's session id.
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
     * Fetches UsersForTaskResponse using the selected site's session. Result handling is the same
     * as in getTaskObjects.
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
     * Uploads one file to a task. The content is passed as a base64 string in the request object,
     * together with its extension and description.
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
     * Attaches one file to a service call through updateServiceCallFiles. The content is passed as
     * base64 text with its extension and description.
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
     * Fetches task progress using the selected site's session. Result handling is the same as in
     * getTaskObjects.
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
}
