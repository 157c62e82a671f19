/*
 * Fetches the pending jobs of a machine and activates a chosen one, reporting each request's
 * progress through LiveData objects that stay the same across calls. getPendingJobList and
 * activateJob each publish LOADING, or ERROR when no site is selected, before calling
 * RequestsManager. Their listeners then replace that value with SUCCESS or ERROR. setMachineId
 * must run before either request, because both send the stored machineId, and activateJob sends
 * nothing until setSelectedJob has stored a job. A successful activation also asks the
 * AllDataViewModel scoped to the caller's context to refresh its online data.
 */
package com.talmero.emerald.server.viewModel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.DataModel.activateJob.ActivateJobRequest;
import com.talmero.emerald.server.DataModel.activateJob.PendingJob;
import com.talmero.emerald.server.DataModel.activateJob.PendingJobParsedObject;
import com.talmero.emerald.server.DataModel.activateJob.PendingJobStandardResponse;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.MachineIdRequest;
import com.talmero.emerald.server.responses.ErrorResponse;
import com.talmero.emerald.server.responses.StandardResponse;

public class PendingJobsViewModel extends ViewModel {
    MutableLiveData<PendingJob> selectedJob = new MutableLiveData<>();
    MutableLiveData<PendingJobParsedObject> pendingJobStandardResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<StandardResponse> activateJobResponse = new MutableLiveData<>();
    /**
     * Sent unchanged in both the pending-jobs request and the activation request; it stays null
     * until setMachineId is called.
     */
    String machineId;

    public PendingJobsViewModel() {
    }

    public LiveData<PendingJobParsedObject> getPendingJobList() {
        final Site selectedSite = AccountManager.getInstance().getSelectedSite();

        // Placeholder with no response, published first so observers see LOADING or ERROR at once;
        // the failure path below reuses this same instance.
        final PendingJobParsedObject pendingJobParsedObject = new PendingJobParsedObject(null);

        if (selectedSite == null) {
            pendingJobParsedObject.setResponseState(StandardResponse.RESPONSE_STATE.ERROR);
        } else {
            pendingJobParsedObject.setResponseState(StandardResponse.RESPONSE_STATE.LOADING);
        }
        // setValue delivers synchronously and must run on the main thread, and so must the
        // setValue calls inside the listeners below.
        pendingJobStandardResponseLiveData.setValue(pendingJobParsedObject);
        if (selectedSite == null) {
            return pendingJobStandardResponseLiveData;
        }

        MachineIdRequest machineIdRequest = new MachineIdRequest(machineId, selectedSite.getSessionId());

        RequestsManager.getInstance().getPendingJobs(machineIdRequest,
                selectedSite.getSiteUrl(),
                new RequestsManager.OnRequestManagerResponseListener<PendingJobStandardResponse>() {

                    @Override
                    public void onRequestSucceed(PendingJobStandardResponse standardResponse) {
                        // A null response, a null list or an empty list all go to onRequestFailed
                        // with code 0, so observers see "no pending jobs" as ERROR, not as an
                        // empty SUCCESS.
                        if (standardResponse != null && standardResponse.getPendingJobs() != null && standardResponse.getPendingJobs().size() > 0) {
                            pendingJobParsedObject.setResponseState(StandardResponse.RESPONSE_STATE.SUCCESS);

                            // Observers receive this object built from the response; it shadows
                            // the placeholder of the same name in the enclosing method.
                            PendingJobParsedObject pendingJobParsedObject = new PendingJobParsedObject(standardResponse);


                            pendingJobStandardResponseLiveData.setValue(pendingJobParsedObject);

                        } else {
                            onRequestFailed(new ErrorObject(0, "No data for pending jobs"));
                        }
                    }

                    @Override
                    public void onRequestFailed(ErrorObject errorObject) {
                        // Reuses the placeholder, so a failure after LOADING republishes the same
                        // instance, now with ERROR and the error's detailed description.
                        pendingJobParsedObject.setResponseState(StandardResponse.RESPONSE_STATE.ERROR);
                        pendingJobParsedObject.setmError(new ErrorResponse(errorObject.getDetailedDescription()));
                        pendingJobStandardResponseLiveData.setValue(pendingJobParsedObject);
                    }
                });
        return pendingJobStandardResponseLiveData;
    }


    public LiveData<StandardResponse> activateJob(Context context) {

        final Site selectedSite = AccountManager.getInstance().getSelectedSite();

        final StandardResponse standardResponse = new StandardResponse();
        // With no selected job nothing is published or sent, and the caller gets the LiveData
        // holding whatever value it last held.
        if (selectedJob.getValue() != null) {
            if (selectedSite == null) {
                standardResponse.setResponseState(StandardResponse.RESPONSE_STATE.ERROR);
            } else {
                standardResponse.setResponseState(StandardResponse.RESPONSE_STATE.LOADING);
            }
            activateJobResponse.setValue(standardResponse);
            if (selectedSite == null) {
                return activateJobResponse;
            }

            // The job ID is sent as text, e.g. ID 42 becomes "42".
            ActivateJobRequest activateJobRequest = new ActivateJobRequest(selectedSite.getSessionId(), machineId, String.valueOf(selectedJob.getValue().getID()));
            RequestsManager.getInstance().activateJob(activateJobRequest, selectedSite.getSiteUrl(),
                    new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
                        @Override
                        public void onRequestSucceed(StandardResponse r) {

                            // A reply that arrives but reports isFunctionSucceed() false takes the
                            // same path as a transport failure.
                            if (r == null || !r.isFunctionSucceed()) {
                                onRequestFailed(new ErrorObject(0, "Can't activate Job"));
                            } else {
                                // The context must be a ViewModelStoreOwner, such as an activity
                                // or fragment, or this cast throws ClassCastException;
                                // ViewModelProvider returns the AllDataViewModel that owner
                                // already holds, if it has one.
                                AllDataViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(AllDataViewModel.class);
                                // The site is read again here instead of reusing selectedSite, so
                                // any change made while the request was in flight is reflected.
                                viewModel.getOnlineDataToRefresh(AccountManager.getInstance().getSelectedSite());
                                r.setResponseState(StandardResponse.RESPONSE_STATE.SUCCESS);
                                activateJobResponse.setValue(r);
                            }
                        }

                        @Override
                        public void onRequestFailed(ErrorObject errorObject) {
                            standardResponse.setResponseState(StandardResponse.RESPONSE_STATE.ERROR);
                            standardResponse.setmError(new ErrorResponse(errorObject.getDetailedDescription()));
                            activateJobResponse.setValue(standardResponse);
                            // Clearing the selection after a failure means a retry needs
                            // setSelectedJob again before activateJob sends anything.
                            setSelectedJob(null);
                        }
                    });
        }
        return activateJobResponse;
    }

    public void setSelectedJob(final PendingJob job) {
        selectedJob.setValue(job);
    }

    public MutableLiveData<PendingJob> getSelectedJob() {
        return selectedJob;
    }

    public void collapseOrExpand() {
        // setOpenMode's return value is what gets published; getValue() must be non-null, so
        // getPendingJobList must have run at least once first.
        pendingJobStandardResponseLiveData.setValue(pendingJobStandardResponseLiveData.getValue().setOpenMode());
    }

    public MutableLiveData<PendingJobParsedObject> getPendingJobStandardResponseLiveData() {
        return pendingJobStandardResponseLiveData;
    }

    public MutableLiveData<StandardResponse> getActivateJobResponse() {
        return activateJobResponse;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }
}
