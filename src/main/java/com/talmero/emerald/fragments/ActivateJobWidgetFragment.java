/*
 * Fills the job widget from one machine snapshot passed in through the arguments. onViewCreated
 * picks one of two modes from the machine status. The setup mode shows actual, standard and
 * overrun minutes. The other mode shows the time left, split into days, hours and minutes, and a
 * pending-jobs count from PendingJobsViewModel. Both job buttons navigate through the activity's
 * OnFragmentNavigationListener. Finishing a setup posts a request for the selected site, reports
 * the result in a crouton, and on success asks the activity-scoped AllDataViewModel to reload the
 * online data.
 */
package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.FragmentActivateJobWidgetBinding;
import com.talmero.emerald.interfaces.OnFragmentNavigationListener;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.CroutonCreator;
import com.talmero.emerald.managers.ProgressDialogManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.enums.MachineStatus;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.FinishSetupRequest;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.server.viewModel.PendingJobsViewModel;
import com.talmero.emerald.utils.TimeUtils;

import java.util.Locale;

/**
 * The job widget of the online machine screen: the machine's job with "select job", and either
 * the setup times with "finish setup" (machine in setup) or the time left on the job and the
 * number of pending jobs. "Select job" and the pending jobs open PendingJobsFragment, where a job
 * is activated.
 */
public class ActivateJobWidgetFragment extends Fragment {

    /**
     * Arguments key for the parcelable machine snapshot.
     */
    private static final String MACHINE = "MACHINE";

    /**
     * No reject reason is reported when a setup is finished from here.
     */
    private static final int NO_REJECT_REASON = 0;

    private FragmentActivateJobWidgetBinding mBinding;
    /**
     * Read once in onCreate. Every value shown is from the snapshot taken when the fragment was
     * created.
     */
    private ApiDepartmentsMachineResponse mMachine;

    public static Fragment newInstance(ApiDepartmentsMachineResponse machine) {
        ActivateJobWidgetFragment fragment = new ActivateJobWidgetFragment();
        Bundle args = new Bundle();
        args.putParcelable(MACHINE, machine);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMachine = getArguments().getParcelable(MACHINE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentActivateJobWidgetBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a machine the whole widget is hidden, and no click listeners are set.
        if (mMachine == null) {
            mBinding.getRoot().setVisibility(View.GONE);
            return;
        }

        mBinding.selectJobLayout.selectJobBtn.setOnClickListener(v -> openPendingJobs());
        mBinding.viewPendingJobLayout.pendingJobsBtn.setOnClickListener(v -> openPendingJobs());
        mBinding.finishSetupLayout.finishSetupBtn.setOnClickListener(v -> finishSetup());

        // Only these three setup statuses select the setup mode; any other status shows the time
        // left and the pending jobs.
        MachineStatus status = MachineStatus.getEnum(mMachine.getMachineStatusId());
        boolean isSetup = status == MachineStatus.SETUP_WORKING || status == MachineStatus.SETUP_STOPPED
                || status == MachineStatus.SETUP_COMMUNICATION_FAILURE;

        // The current job, if any, above "select job".
        mBinding.selectJobLayout.selectJobTitle.setText(mMachine.getJobID() > 0 ?
                String.format(Locale.getDefault(), "%s %d", getString(R.string.job), mMachine.getJobID()) : "");

        // The two layouts are toggled together, so exactly one of them is visible.
        mBinding.finishSetupLayout.getRoot().setVisibility(isSetup ? View.VISIBLE : View.GONE);
        mBinding.viewPendingJobLayout.getRoot().setVisibility(isSetup ? View.GONE : View.VISIBLE);
        if (isSetup) {
            setSetupView();
        } else {
            setTimeLeft();
            getPendingJobsCount();
        }
    }

    /**
     * Actual and standard setup minutes, and the overrun when the actual time is longer.
     */
    private void setSetupView() {
        // Both values are minutes, passed straight to TimeUtils for formatting.
        int actual = mMachine.getSetupDurationActual();
        int standard = mMachine.getSetupDurationStandard();
        mBinding.finishSetupLayout.setupModeTimeTv.setText(TimeUtils.getTimeFormatFromMinute(actual, getContext()));
        mBinding.finishSetupLayout.setupModeDurationTv.setText(TimeUtils.getTimeFormatFromMinute(standard, getContext()));
        // For example, 50 actual and 40 standard minutes show a 10-minute overrun; an equal or
        // shorter actual time hides the overrun row.
        if (actual > standard) {
            mBinding.finishSetupLayout.deviationLy.setVisibility(View.VISIBLE);
            mBinding.finishSetupLayout.deviationTime.setText(TimeUtils.getTimeFormatFromMinute(actual - standard, getContext()));
        } else {
            mBinding.finishSetupLayout.deviationLy.setVisibility(View.GONE);
        }
    }

    /**
     * The job's time left, given in hours, split into days, hours and minutes. For example 26.5
     * hours shows 1 day, 2 hours and 30 minutes.
     */
    private void setTimeLeft() {
        // The hours are rounded to whole minutes. For example, 49.25 hours gives 2955 minutes:
        // 2955 / 1440 = 2 days, 2955 % 1440 = 75 and 75 / 60 = 1 hour, and 2955 % 60 = 15 minutes.
        long minutes = Math.round(mMachine.getTimeLeftHR() * 60);
        // A zero or negative time left, or one under half a minute, hides the whole time display.
        if (minutes <= 0) {
            mBinding.viewPendingJobLayout.timeDisplay.setVisibility(View.GONE);
            return;
        }
        mBinding.viewPendingJobLayout.timeDisplay.setVisibility(View.VISIBLE);
        mBinding.viewPendingJobLayout.days.setText(String.valueOf(minutes / (24 * 60)));
        mBinding.viewPendingJobLayout.hours.setText(String.valueOf((minutes % (24 * 60)) / 60));
        // Because a day is a whole number of hours, the remainder modulo 60 is the minutes left
        // after the hours.
        mBinding.viewPendingJobLayout.mins.setText(String.valueOf(minutes % 60));
        mBinding.viewPendingJobLayout.dayTitle.setText(R.string.short_day);
        mBinding.viewPendingJobLayout.hrTitle.setText(R.string.hr);
        mBinding.viewPendingJobLayout.minTitle.setText(R.string.min);
    }

    /**
     * The view model reports an empty list as an error, so an error shows 0 pending jobs.
     */
    private void getPendingJobsCount() {
        mBinding.viewPendingJobLayout.title.setText(R.string.pending_jobs);
        // Scoped to this fragment, so a view created again gets the same view model instance.
        PendingJobsViewModel viewModel = new ViewModelProvider(this).get(PendingJobsViewModel.class);
        viewModel.setMachineId(String.valueOf(mMachine.getMachineId()));
        // Observed with the view's lifecycle, so the observer is removed when the view is
        // destroyed and is not added twice when the view is created again.
        viewModel.getPendingJobList().observe(getViewLifecycleOwner(), pendingJobParsedObject -> {
            // The spinner shows only in the loading state; any other state hides it and writes the
            // count.
            boolean isLoading = pendingJobParsedObject.getResponseState() == StandardResponse.RESPONSE_STATE.LOADING;
            mBinding.viewPendingJobLayout.progressRl.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            mBinding.viewPendingJobLayout.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            if (!isLoading) {
                int count = pendingJobParsedObject.getPendingJobs() != null ? pendingJobParsedObject.getPendingJobs().size() : 0;
                mBinding.viewPendingJobLayout.pendingJobsTxt.setText(String.valueOf(count));
            }
        });
    }

    private void openPendingJobs() {
        // When the activity does not implement the listener, both job buttons do nothing.
        if (getActivity() instanceof OnFragmentNavigationListener) {
            ((OnFragmentNavigationListener) getActivity()).onFragmentNavigation(PendingJobsFragment.newInstance(mMachine.getMachineId()), true, false);
        }
    }

    /**
     * The logged-in user is reported as the technician who finished the setup. On success the
     * online data is fetched again, which replaces this widget.
     */
    private void finishSetup() {
        final Site site = AccountManager.getInstance().getSelectedSite();
        // Nothing happens, and no progress dialog is shown, when no site is selected or the
        // fragment is detached.
        if (site == null || getActivity() == null) {
            return;
        }
        // Each callback dismisses the dialog, so it closes on both success and failure.
        ProgressDialogManager.show(getActivity());
        FinishSetupRequest request = new FinishSetupRequest(site.getSessionId(), mMachine.getMachineId(),
                NO_REJECT_REASON, Integer.parseInt(site.getUserId()));
        RequestsManager.getInstance().finishSetup(request, site.getSiteUrl(), new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
            @Override
            public void onRequestSucceed(StandardResponse response) {
                // Dismissed before the activity check, so the dialog also closes when the fragment
                // has been detached in the meantime.
                ProgressDialogManager.dismiss();
                if (getActivity() != null) {
                    showCrouton(getString(R.string.operation_succeeded), CroutonCreator.CroutonType.SUCCESS);
                    // Scoped to the activity, so the reload reaches the data shared by the screen
                    // that hosts this widget.
                    new ViewModelProvider(getActivity()).get(AllDataViewModel.class).getOnlineDataToRefresh(site);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                ProgressDialogManager.dismiss();
                if (getActivity() != null) {
                    // The server's detailed description is shown when it is present and non-empty;
                    // otherwise a generic error text is shown.
                    String message = error != null && !error.getDetailedDescription().isEmpty() ? error.getDetailedDescription() : getString(R.string.sorry_an_error_occurred);
                    showCrouton(message, CroutonCreator.CroutonType.CREDENTIALS_ERROR);
                }
            }
        });
    }

    private void showCrouton(String message, CroutonCreator.CroutonType type) {
        // The crouton is tied to this fragment's root view id and stays for 5000 ms; it is skipped
        // once the view is gone.
        if (getView() != null) {
            new CroutonCreator().showCrouton(getActivity(), message, 5000, getView().getId(), type);
        }
    }
}
