/*
 * Declares the HTTP endpoints the app calls on its backend as a Retrofit service interface.
 * Retrofit generates the implementation, turns any @Body object into the request body through the
 * converter it was built with, and parses the reply into the declared response type. Nothing is
 * sent until a caller executes or enqueues the returned Call, and each Call instance runs only
 * once, so a retry needs clone(). Paths that begin with a slash are resolved against the host of
 * the base URL and drop whatever path the base URL carries, while the two relative paths are
 * appended under it. Most routes sit under one root segment and a few under others, and some
 * routes are reached by more than one method.
 */
package com.talmero.emerald.server.interfaces;

import com.google.gson.JsonObject;
import com.talmero.emerald.models.CurrentShiftTime;
import com.talmero.emerald.server.DataModel.activateJob.ActivateJobRequest;
import com.talmero.emerald.server.DataModel.activateJob.PendingJobStandardResponse;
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
import com.talmero.emerald.server.requests.GetMachinesDepartment;
import com.talmero.emerald.server.requests.GetMachinesForDepartmentRequest;
import com.talmero.emerald.server.requests.GetMachinesParameters;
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
import com.talmero.emerald.server.requests.ResendPasswordRequest;
import com.talmero.emerald.server.requests.RespondToNotificationRequest;
import com.talmero.emerald.server.requests.SendNotificationRequest;
import com.talmero.emerald.server.requests.ServiceCallFileRequest;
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
import com.talmero.emerald.server.responses.DepartmentHourlyUnitsProducedResponse;
import com.talmero.emerald.server.responses.DepartmentsMachinesResponse;
import com.talmero.emerald.server.responses.DepartmentsResponse;
import com.talmero.emerald.server.responses.EventListByShiftResponse;
import com.talmero.emerald.server.responses.FactoryServerDataResponse;
import com.talmero.emerald.server.responses.GetOeePeeDataResponse;
import com.talmero.emerald.server.responses.GetStopAndCriticalEventsResponse;
import com.talmero.emerald.server.responses.InitResponse;
import com.talmero.emerald.server.responses.JoshData.GetMachineJoshDataResponse;
import com.talmero.emerald.server.responses.MachinePerformanceResponse;
import com.talmero.emerald.server.responses.MachinesMessagesResponse;
import com.talmero.emerald.server.responses.MachinesParametersBySiteResponse;
import com.talmero.emerald.server.responses.MachinesParametersResponse;
import com.talmero.emerald.server.responses.NotificationHistoryResponse;
import com.talmero.emerald.server.responses.NotificationsCountResponse;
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
import com.talmero.emerald.server.responses.notification.NotificationResponse;
import com.talmero.emerald.server.responses.notificationRulesResponse.GetAppRulesResponse;
import com.talmero.emerald.server.responses.rejectsResponse.RejectsResponse;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResultInsightsResponse;
import com.talmero.emerald.server.responses.shiftData.ApiAllDepartmentsShiftDataResponse;
import com.talmero.emerald.server.responses.stopReasons.StopReasonsResponse;
import com.talmero.emerald.server.responses.task.TaskFileResponse;
import com.talmero.emerald.server.responses.task.TaskLevelObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskNotesResponse;
import com.talmero.emerald.server.responses.task.TaskObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskProgressResponse;
import com.talmero.emerald.server.responses.task.TaskStepResponse;
import com.talmero.emerald.server.responses.technicianNotificationHistory.TechnicianNotificationResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Each method carries exactly one HTTP-method annotation and returns a Call. Retrofit checks the
 * annotations and return types when a method is first used, or when the service is created with
 * eager validation, so a bad declaration fails at run time rather than at compile time.
 */
public interface EmeraldServiceRequests {
    /**
     * Returns the raw OkHttp body with no converter involved, so the caller must read and close it
     * to release the connection. A non-2xx reply still arrives as a Response, with its content in
     * errorBody().
     */
    @GET("/TalmeRoApi/TestApi/")
    Call<ResponseBody> getTestApi();

    /**
     * BaseRequest is the body type for many of the endpoints below, so any change to that class
     * alters the body sent to every one of them.
     */
    @POST("/TalmeRoApi/GetSiteGeneralData")
    Call<ApiAllDepartmentsResponse> getSiteGeneralData(@Body BaseRequest model);

    /**
     * Only the annotation path goes into the request; the Java method name has no effect, which is
     * why this name and its route can differ.
     */
    @POST("/TalmeRoApi/GetPredefinedTimePeriods")
    Call<KPITimesResponse> getKPIDepartmentAndDates(@Body BaseRequest model);

    @POST("/TalmeRoApi/GetCustomerDefinedKPIsResult")
    Call<DepartmentKpisResponse> getDepartmentKpis(@Body GetDepartmentKpisRequest departmentKpisRequest);

    /**
     * Returns the SessionResponse wrapper, whereas loginWithAzure returns only the nested
     * GetUserSessionIDResult, so callers of the two read the session from different levels of the
     * parsed object.
     */
    @POST("/TalmeRoApi/JGetUserSessionID")
    Call<SessionResponse> getUserSessionId(@Body LoginRequest loginRequest);

    @POST("/TalmeRoApi/GetTechnicianNotificationHistory")
    Call<TechnicianNotificationResponse> GetTechnicianNotificationHistory(@Body TechnicianNotificationRequest technicianRequest);

    /**
     * Sends one multipart part plus per-call headers taken from the map, and Retrofit throws if
     * the map, or any key or value in it, is null. The path has no leading slash, so it is
     * appended to the base URL's path instead of replacing it.
     */
    @POST("false")
    @Multipart
    Call<StandardResponse> postImage(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part file);

    /**
     * The other upload route carries the image inside the PostImageRequest object serialized as
     * the JSON body, not as a multipart part, so it needs no header map.
     */
    @POST("/TalmeRoApi/MobileUpload")
    Call<StandardResponse> postImageBase64(@Body PostImageRequest request);

    @POST("/TalmeRoApi/DeleteToken")
    Call<StandardResponse> postDeleteToken(@Body PostDeleteTokenRequest postDeleteTokenRequest);

    @POST("/TalmeRoApi/GetTopNotifications")
    Call<NotificationResponse> getTopNotifications(@Body NotificationRequest notificationRequest);

    @POST("/TalmeRoApi/GetTechnicianStatus")
    Call<NotificationResponse> getTechnicianStatus(@Body NotificationRequest notificationRequest);

    /**
     * The path is sent exactly as written, including its mixed letter case, because Retrofit does
     * not normalise annotation paths.
     */
    @POST("/TalmeRoApi/SendResetPAssword")
    Call<StandardResponse> postResendPassword(@Body ResendPasswordRequest resendPasswordRequest);

    @POST("/TalmeRoApi/GetDepartments")
    Call<DepartmentsListResponse> getDepartments(@Body BaseRequest baseRequest);

    @POST("/TalmeRoApi/GetDepartmentsMachines")
    Call<DepartmentsMachinesResponse> GetDepartmentsMachines(@Body DepartmentsMachinesRequest departmentsMachinesRequest);

    @POST("/TalmeRoApi/UpdateUserDetails")
    Call<StandardResponse> postCreateNewUser(@Body CreateNewUserRequest createNewUserRequest);

    @POST("/TalmeRoApi/JGetMachinesData")
    Call<MachinesParametersBySiteResponse> getMachinesData(@Body BaseRequest baseRequest);

    @POST("/TalmeRoApi/JGetMachinesStatus")
    Call<FactoryServerDataResponse> getFactoryData(@Body BaseRequest baseRequest);

    /**
     * The body is declared as Object, so the converter serialises whatever runtime type the caller
     * passes. No compile-time check ties this route to a request class.
     */
    @POST("/TalmeRoApi/GetUserPosition")
    Call<UserPositionResponse> getUserPosition(@Body Object baseRequest);

    /**
     * Sends a notification but parses the reply as NotificationHistoryResponse, which gives it the
     * same shape as the result of getNotificationHistory.
     */
    @POST("/TalmeRoApi/SendNotificationToOpApp")
    Call<NotificationHistoryResponse> sendNotification(@Body SendNotificationRequest getNotificationRequest);

    @POST("/TalmeRoApi/GetAllTechnicians")
    Call<AllTechniciansResponse> getAllTechnicians(@Body BaseRequest baseRequest);

    @POST("/TalmeRoApi/GetNotificationHistory")
    Call<NotificationHistoryResponse> getNotificationHistory(@Body NotificationHistoryRequest notificationHistoryRequest);

    /**
     * Parses the reply straight into the nested result class, so the JSON must hold those fields
     * at its top level rather than inside a wrapper object.
     */
    @POST("/TalmeRoApi/LoginWithAzureWeb")
    Call<SessionResponse.GetUserSessionIDResult> loginWithAzure(@Body AzureLoginRequest loginRequest);

    /**
     * Shares its route and body type with cancelTechnicianCall. The two methods differ only in
     * their Java name, so what the server does is decided by the values inside the
     * RespondToNotificationRequest.
     */
    @POST("/TalmeRoApi/NotificationResponse")
    Call<StandardResponse> postResponseToNotification(@Body RespondToNotificationRequest respondToNotificationRequest);

    @POST("/TalmeRoApi/GetMachineStatusDetails")
    Call<ResponseMachineStatus> getMachineStatusDetails(@Body BaseRequest ResponseMachineStatus);

    /**
     * Takes the same request type as getNotificationHistory, so one request object can fetch both
     * the count and the list.
     */
    @POST("/TalmeRoApi/GetNotificationsCount")
    Call<NotificationsCountResponse> getNotificationsCount(@Body NotificationHistoryRequest notificationHistoryRequest);

    @POST("/TalmeRoApi/GetMachineLastMessage")
    Call<MachinesMessagesResponse> getAllMachinesMessages(@Body MachinesMessagesRequest getNotificationRequest);

    /**
     * The Java name starts with a capital letter but otherwise behaves like any other method;
     * Retrofit ignores method names when building the call.
     */
    @POST("/TalmeRoApi/GetOpenCallsMobile")
    Call<AllOpenCallsResponse> GetOpenCalls(@Body OpenCallsRequest getOpenCalls);

    /**
     * This method and getMachinesForDepartment take the same request class but parse into
     * different response types. This one shares MachinesParametersBySiteResponse with
     * getMachinesData.
     */
    @POST("/TalmeRoApi/JGetMachinesOEEPEEForDepartment")
    Call<MachinesParametersBySiteResponse> getMachinesOEEPEEForDepartment(@Body GetMachinesForDepartmentRequest request);

    @POST("/TalmeRoApi/JGetMachinesForDepartment")
    Call<MachinesParametersResponse> getMachinesForDepartment(@Body GetMachinesForDepartmentRequest request);

    @POST("/TalmeRoApi/JGetMachinesDepartment")
    Call<DepartmentsResponse> getMachinesDepartment(@Body GetMachinesDepartment request);

    /**
     * The reply is parsed as GetOeePeeDataResponse for whatever range the GetRangeOEEPEE body
     * describes; the method name plays no part in the request.
     */
    @POST("/TalmeRoApi/JGetOEEPPEE")
    Call<GetOeePeeDataResponse> getFactoryHistoryPEE(@Body GetRangeOEEPEE request);

    /**
     * Posts to the same route as postResponseToNotification with the same body type. Cancelling is
     * expressed only through the request's field values, not through a separate route.
     */
    @POST("/TalmeRoApi/NotificationResponse")
    Call<StandardResponse> cancelTechnicianCall(@Body RespondToNotificationRequest respondToNotificationRequest);

    @POST("/TalmeRoApi/GetMachineShiftLog")
    Call<EventListByShiftResponse> getEventListByShift(@Body EventListByShiftRequest eventListByShiftRequest);

    @POST("/TalmeRoApi/ReAssignTechnicianCall")
    Call<StandardResponse> changeTechnicianCall(@Body ChangeTechnicianCallRequest request);

    /**
     * This call, getTaskProgress, getTaskLevelObjects, getTaskFiles and getTaskObjects take
     * GetTaskRequest, while the step and note queries take GetTaskNoteRequest, so passing the
     * wrong type does not compile.
     */
    @POST("/TalmeRoApi/GetUsersForTask")
    Call<UsersForTaskResponse> getUsersForTask(@Body GetTaskRequest request);

    @POST("/TalmeRoApi/GetTaskSteps")
    Call<TaskStepResponse> getTaskSteps(@Body GetTaskNoteRequest request);

    @POST("/TalmeRoApi/GetTaskNotes")
    Call<TaskNotesResponse> getTaskNotes(@Body GetTaskNoteRequest request);

    @POST("/TalmeRoApi/GetTaskProgress")
    Call<TaskProgressResponse> getTaskProgress(@Body GetTaskRequest getTaskRequest);

    @POST("/TalmeRoApi/GetTaskLevelObjects")
    Call<TaskLevelObjectsResponse> getTaskLevelObjects(@Body GetTaskRequest getTaskRequest);

    /**
     * Uses a different root segment from the routes around it. Because the path starts with a
     * slash, it replaces the base URL's path, so both roots must be served by the host of the base
     * URL.
     */
    @POST("/LeaderMESApi/GetOpenCallsAnd24Hours")
    Call<GetOpenCallsAnd24HoursResponse> getOpenCallsAnd24Hours(@Body GetOpenCallsAnd24HoursRequest getOpenCallsAnd24HoursRequest);

    @POST("/TalmeRoApi/GetAppRules")
    Call<GetAppRulesResponse> getAppRules(@Body GetAppRulesRequest getAppRulesRequest);

    /**
     * The alarm, machine and general-status updates share UpdateRuleRequest and StandardResponse;
     * only the path decides which kind of rule the server changes. Time rules use their own
     * request type below.
     */
    @POST("/TalmeRoApi/UpdateAlarmRule")
    Call<StandardResponse> updateAlarmRule(@Body UpdateRuleRequest updateRuleRequest);

    @POST("/TalmeRoApi/UpdateMachineRule")
    Call<StandardResponse> updateMachineRule(@Body UpdateRuleRequest updateRuleRequest);

    @POST("/TalmeRoApi/UpdateGeneralNotificationStatus")
    Call<StandardResponse> updateGeneralNotificationStatus(@Body UpdateRuleRequest updateRuleRequest);

    @POST("/TalmeRoApi/UpdateTimeRule")
    Call<StandardResponse> updateTimeRule(@Body UpdateTimeRuleRequest updateTimeRuleRequest);

    /**
     * Answers with ResponseStatus instead of the StandardResponse that most update calls here use,
     * so callers read success through a different type.
     */
    @POST("/TalmeRoApi/UpdateJobNotes")
    Call<ResponseStatus> updateJobNote(@Body UpdateNoteRequest updateNoteRequest);

    @POST("/TalmeRoApi/CreateTaskNotes")
    Call<StandardResponse> createTaskNotes(@Body CreateTaskNotesRequest createTaskNotesRequest);

    @POST("/TalmeRoApi/GetTaskFiles")
    Call<TaskFileResponse> getTaskFiles(@Body GetTaskRequest getTaskRequest);

    @POST("/TalmeRoApi/CreateTaskFilesFromMobile")
    Call<StandardResponse> postFilesForTask(@Body TaskFileRequest taskFileRequest);

    /**
     * SplitStopEvent and SplitActiveEvent take the same request class, so the path alone decides
     * which of the two server operations runs.
     */
    @POST("/TalmeRoApi/SplitStopEvent")
    Call<StandardResponse> splitStopEvent(@Body SplitStopEventRequest splitStopEventRequest);

    @POST("/TalmeRoApi/GetMachinesPerformanceMobile")
    Call<MachinePerformanceResponse> getMachinePerformance(@Body MachinePerformanceRequest machinePerformanceRequest);

    @POST("/TalmeRoApi/GetResultInsightsMobile")
    Call<ResultInsightsResponse> getResultInsights(@Body BaseRequest liveInsightsRequest);

    @POST("/TalmeRoApi/GetEventReasonAndGroupsForMachine")
    Call<StopReasonsResponse> getStopReasons(@Body MachineIdRequest machineIdRequest);

    /**
     * Takes the same MachineIdRequest as getStopReasons and parses into a type from the
     * activateJob model package.
     */
    @POST("/TalmeRoApi/GetPendingJobList")
    Call<PendingJobStandardResponse> getPendingJobListRequest(@Body MachineIdRequest machineIdRequest);

    @POST("/TalmeRoApi/GetMachineJoshData")
    Call<GetMachineJoshDataResponse> getMachineJoshData(@Body GetMachineJoshDataRequest getMachineJoshDataRequest);

    /**
     * One ReportStopReasonRequest posts to the route that reports multiple stop events in a single
     * call.
     */
    @POST("/TalmeRoApi/ReportMultiStopEvents")
    Call<StandardResponse> reportMultipleStopEvent(@Body ReportStopReasonRequest reportStopReasonRequest);

    @POST("/TalmeRoApi/GetStopAndCriticalEvents")
    Call<GetStopAndCriticalEventsResponse> getStopAndCriticalEventsResponse(@Body GetStopAndCriticalEventsRequest request);

    @POST("/TalmeRoApi/ReportSetupEnd")
    Call<StandardResponse> finishSetup(@Body FinishSetupRequest finishSetupRequest);

    @POST("/TalmeRoApi/SplitActiveEvent")
    Call<StandardResponse> splitActiveEvent(@Body SplitStopEventRequest splitStopEventRequest);

    @POST("/TalmeRoApi/{urlPath}")
    Call<ResultInsightsResponse> getUnitsProduced(@Path("urlPath") String urlPath, @Body GetUnitsProducedByStartTimeRequest unitsProducedRequest);

    /**
     * The online graph, the shift graph and the shift data all take GetDepartmentDataRequest; the
     * two graph routes parse into the same GraphApi type.
     */
    @POST("/TalmeRoApi/GetDepartmentOnlineGraph")
    Call<GraphApi> getDepartmentOnlineGraph(@Body GetDepartmentDataRequest getDepartmentShiftDataRequest);

    @POST("/TalmeRoApi/GetDepartmentShiftGraph")
    Call<GraphApi> getDepartmentShiftGraph(@Body GetDepartmentDataRequest getDepartmentShiftDataRequest);

    @POST("/TalmeRoApi/GetDepartmentShiftData")
    Call<ApiAllDepartmentsShiftDataResponse> getDepartmentShiftData(@Body GetDepartmentDataRequest getDepartmentShiftDataRequest);


    @POST("/TalmeRoApi/GetTaskObjects")
    Call<TaskObjectsResponse> getTaskObjects(@Body GetTaskRequest getTaskRequest);

    @POST("/TalmeRoApi/GetStructureThumbnails")
    Call<StructureThumbnailsResponse> getStructureThumbnails(@Body StructureThumbnailsRequest structureThumbnailsRequest);

    /**
     * Parses into the same StructureThumbnailsResponse as the full thumbnail list, so a lookup by
     * ID comes back in that same shape.
     */
    @POST("/TalmeRoApi/GetDashboardTemplateStructureByID")
    Call<StructureThumbnailsResponse> getStructureThumbnailById(@Body StructureThumbByIdRequest structureThumbByIdRequest);


    /**
     * Same request and response pairing pattern as the other unit queries, but with its own
     * UnitsProducedRequest, unlike the runtime-routed getUnitsProduced.
     */
    @POST("/TalmeRoApi/GetPlannedAndActualUnitsProduced")
    Call<UnitsProducedResponse> getPlannedAndActualUnitsProduced(@Body UnitsProducedRequest unitsProducedRequest);

    @POST("/TalmeRoApi/GetTopics")
    Call<TopicsResponse> getTopics(@Body BaseRequest baseRequest);

    @POST("/TalmeRoApi/GetCustomerDefinedMainKPIs")
    Call<KPIDepartmentsDataResponse> getKpiDepartmentsData(@Body GetKPIDepartmentsDataRequest goalData);

    /**
     * A GET with no body whose reply must be a top-level JSON array, parsed into a List. Its root
     * segment is written in lower case, unlike the other routes.
     */
    @GET("/leadermesapi/apiversion/")
    Call<List<ServerVersion>> getVersionAPI();

    /**
     * Like updateJobNote, this returns ResponseStatus rather than StandardResponse.
     */
    @POST("/TalmeRoApi/CallForTechnicianNotification")
    Call<ResponseStatus> callTechnician(@Body PostTechnicianCallRequest body);

    @POST("/TalmeRoApi/CreateTask")
    Call<StandardResponse> postCreateTask(@Body PostCreateTaskRequest body);


    @POST("/TalmeRoApi/ActivateJobForMachine")
    Call<StandardResponse> activateJob(@Body ActivateJobRequest body);


    @POST("/TalmeRoApi/UpdateServiceCallFilesMobile")
    Call<StandardResponse> updateServiceCallFiles(@Body ServiceCallFileRequest serviceCallFileRequest);

    @POST("/TalmeRoApi/SaveApplicationTokenForUser")
    Call<StandardResponse> postNewNotificationToken(@Body PostTokenRequest postTokenRequest);

    @POST("/TalmeRoApi/GetProductionProgressColorDefinition")
    Call<ProductionProgressColorDefResponse> getProductionProgressColorDefinition(@Body BaseRequest colorDefRequest);

    @POST("/TalmeRoApi/GetJobDefinitions")
    Call<ResponseJobDefinitions> getJobDefinitions(@Body BaseRequest jobRequest);

    @POST("/TalmeRoApi/GetManagerPermissionsForUserTemplateDef")
    Call<PermissionsResponse> getManagerPermissions(@Body GetManagerPermissionsRequest getPermissionsRequest);


    @POST("/TalmeRoApi/GetRejects")
    Call<RejectsResponse> getRejects(@Body GetRejectsRequest request);


    /**
     * Unlike getMachinesData and getMachinesOEEPEEForDepartment, the
     * MachinesParametersBySiteResponse here comes wrapped in the generic ServerResponse, so
     * callers reach it one level deeper.
     */
    @POST("/TalmeRoApi/JGetMachinesParameters")
    Call<ServerResponse<MachinesParametersBySiteResponse>> getMachinesParameters(@Body GetMachinesParameters getMachinesParameters);

    @POST("/TalmeRoApi/GetTranslationForKPIS")
    Call<ResponseKPIS> getTranslationForKPIS(@Body BaseRequest baseRequest);

    @POST("/TalmeRoApi/GetDepartmentHourlyUnitsProduced")
    Call<DepartmentHourlyUnitsProducedResponse> getDepartmentHourlyUnitsProduced(@Body DepartmentHourlyUnitsProducedRequest departmentHourlyUnitsProducedRequest);

    @POST("/TalmeRoApi/GetDepartmentShifts")
    Call<ShiftListResponse> getDepartmentShifts(@Body GetDepartmentShiftsRequest getDepartmentShiftsRequest);

    @POST("/TalmeRoApi/UpdateServiceCallDescription")
    Call<StandardResponse> updateServiceCallDescription(@Body UpdateServiceCallDescriptionRequest updateServiceCallDescriptionRequest);


    @POST("/TalmeRoApi/GetInsightFilters")
    Call<GetInsightFiltersResponse> getInsightFilters(@Body FilterInsightsRequest getInsightlistRequest);

    @POST("/TalmeRoApi/init")
    Call<InitResponse> checkLoginWithAzure();

    /**
     * Reuses FilterInsightsRequest, the same body type as getInsightFilters, and parses into a
     * model class that lives outside the responses package.
     */
    @POST("/TalmeRoApi/GetCurrentShiftStartTime")
    Call<CurrentShiftTime> getCurrentShiftStartTime(@Body FilterInsightsRequest getinisghtFiltersRequest);

    /**
     * The Java name starts with a capital letter, like a few others; only the annotation path and
     * body type shape the request.
     */
    @POST("/TalmeRoApi/GetActualBarExtraDetails")
    Call<ActualBarExtraResponse> GetActualBarExtraDetails(@Body ActualBarExtraDetailsRequest actualBarExtraDetailsRequest);

    /**
     * Posts a CheckUserValidRequest and parses the outcome as StandardResponse.
     */
    @POST("/TalmeRoApi/CheckUserAfterInterval")
    Call<StandardResponse> checkUserValid(@Body CheckUserValidRequest checkUserValidRequest);

    /**
     * The only relative GET: the file name is appended to the base URL's path, so this list comes
     * from under the base URL rather than from the host root.
     */
    @GET("video_items.json")
    Call<VideoListResponse> getVideoList();

    /**
     * Uses the same runtime-chosen route and path encoding as getUnitsProduced, but parses only
     * into a Gson JsonObject, so the caller reads fields by name and a missing field shows up only
     * at that point.
     */
    @POST("/TalmeRoApi/{urlPath}")
    Call<JsonObject> getInsightsAnswer(@Path("urlPath") String url, @Body InsightsAnswerRequest storedInsightRequest);
}
