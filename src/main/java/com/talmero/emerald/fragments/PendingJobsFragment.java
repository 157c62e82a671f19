/*
 * Shows the pending jobs for one machine in a searchable, collapsible list and lets the user
 * activate one. The machine ID from the arguments goes to PendingJobsViewModel. Each emission of
 * its pending-job LiveData feeds the adapter, the count label and the expand/collapse caption, and
 * re-applies the current search text. Picking a job stores it in the view model, whose
 * selected-job LiveData opens ActivateJobDialog. A successful activation response shows a success
 * message and navigates back. Loading and error states from both LiveData streams are handled by
 * setInitAndErrorViews.
 */
package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.PendingJobsAdapter;
import com.talmero.emerald.databinding.FragmentPendingJobsBinding;
import com.talmero.emerald.dialogs.ActivateJobDialog;
import com.talmero.emerald.managers.CroutonCreator;
import com.talmero.emerald.server.DataModel.activateJob.PendingJob;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.viewModel.PendingJobsViewModel;

import java.util.Locale;

public class PendingJobsFragment extends Fragment {

    private static final String MACHINE_ID = "MACHINE_ID";
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int mMachineId;

    private FragmentPendingJobsBinding binding;

    public static PendingJobsFragment newInstance(int machineId) {
        PendingJobsFragment fragment = new PendingJobsFragment();
        Bundle args = new Bundle();
        args.putInt(MACHINE_ID, machineId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMachineId = getArguments().getInt(MACHINE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPendingJobsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PendingJobsViewModel viewModel = new ViewModelProvider(this).get(PendingJobsViewModel.class);

        final PendingJobsAdapter adapter = new PendingJobsAdapter(new PendingJobsAdapter.PendingJobAdapterInterface() {
            @Override
            public void onPendingJobSelected(PendingJob pendingJob) {
                viewModel.setSelectedJob(pendingJob);
            }

            @Override
            public void onPendingJobsCountUpdate(int num) {
                // The count label is written both by the observer, from the full list size, and by
                // this adapter callback; whichever runs last is what the user sees.
                setPendingJobsCount(num);
            }
        });

        binding.rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rv.setAdapter(adapter);

        initSearchView(binding.searchText, adapter);

        // The view model takes the machine ID as a string, so the int from the arguments is
        // converted here.
        viewModel.setMachineId(String.valueOf(mMachineId));

        // The progress bar is hidden first, and setInitAndErrorViews shows it again for a LOADING
        // state, so the order of these two calls matters.
        viewModel.getPendingJobList().observe(getViewLifecycleOwner(), pendingJobParsedObject -> {
            initCollapseView(pendingJobParsedObject.isOpenMode());
            binding.progressBar.setVisibility(View.GONE);
            setInitAndErrorViews(pendingJobParsedObject);
            adapter.setData(pendingJobParsedObject);

            // A null job list is shown as a count of 0.
            setPendingJobsCount(pendingJobParsedObject.getPendingJobs() != null ? pendingJobParsedObject.getPendingJobs().size() : 0);
            Filter pendingJobsFilter = adapter.getFilter();
            // Re-applies the current query so fresh data stays filtered instead of showing every
            // job until the user types again.
            pendingJobsFilter.filter(binding.searchText.getText());
        });

        // These observers are tied to the activity, not the view, so they outlive a destroyed
        // view. Removing the activity-owned observers before adding new ones keeps a recreated
        // view from stacking duplicates that would open several dialogs.
        viewModel.getSelectedJob().removeObservers(getActivity());
        viewModel.getSelectedJob().observe(getActivity(), pendingJob -> {
            // A null selection opens nothing.
            if (pendingJob != null) {
                final ActivateJobDialog dialog = ActivateJobDialog.newInstance();
                dialog.show(getChildFragmentManager(), "ActivateJobDialog");
            }
        });

        viewModel.getActivateJobResponse().removeObservers(getActivity());
        viewModel.getActivateJobResponse().observe(getActivity(), activateJobResponseParsedObject -> {
            binding.progressBar.setVisibility(View.GONE);
            setInitAndErrorViews(activateJobResponseParsedObject);
            // On success the fragment shows the message and goes back only while it still has a
            // context; other states are left to setInitAndErrorViews.
            if (activateJobResponseParsedObject.getResponseState() == StandardResponse.RESPONSE_STATE.SUCCESS) {
                if (getContext() != null) {
                    showCrouton(getString(R.string.operation_succeeded), CroutonCreator.CroutonType.SUCCESS);
                    getActivity().onBackPressed();
                }
            }
        });

        binding.closeBtn.
                setOnClickListener(view1 -> getActivity().onBackPressed());

        // The caption does not change here; initCollapseView runs only in the pending-job
        // observer, so the new text appears when the list LiveData emits again.
        binding.collapseAllBtn.setOnClickListener(view12 -> viewModel.collapseOrExpand());
    }

    private void setPendingJobsCount(int count) {
        // With a count of 3 this gives the pending_jobs string followed by " (3)", with digits
        // formatted in the default locale.
        binding.pendingJobsNumber.setText(String.format(Locale.getDefault(), "%s (%d)",
                getString(R.string.pending_jobs), count));
    }

    private void initCollapseView(boolean isOpenedMode) {
        String value = getString(isOpenedMode ? R.string.collapse_all : R.string.expand_all);

        SpannableString spannableString = new SpannableString(value);
        // Underlines the whole caption so it reads as a tappable link.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

        binding.collapseAllBtn.setText(spannableString);
    }

    private void initSearchView(TextView searchEditText, PendingJobsAdapter pendingJobsAdapter) {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every text change; Android's Filter runs the filtering asynchronously
                // and publishes results to the adapter.
                pendingJobsAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void setInitAndErrorViews(StandardResponse response) {
        // LOADING shows the progress bar and ERROR shows a message; other states change nothing
        // here.
        if (response.getResponseState() == StandardResponse.RESPONSE_STATE.LOADING) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else if (response.getResponseState() == StandardResponse.RESPONSE_STATE.ERROR) {
            if (getContext() != null) {
                String errorString = getString(R.string.no_data);
                // Prefers the server's error description and falls back to the no_data string when
                // the error or its description is null.
                showCrouton(response.getmError() != null && response.getmError().getErrorDesc() != null ? response.getmError().getErrorDesc() : errorString, CroutonCreator.CroutonType.CREDENTIALS_ERROR);
                // LiveData re-delivers its last value to new observers, so clearing the state
                // stops the same error from being shown again.
                response.setResponseState(null);
            }
        }
    }

    private void showCrouton(String text, CroutonCreator.CroutonType croutonType) {
        CroutonCreator croutonCreator = new CroutonCreator();
        // Shown for 5000 ms and anchored to the fragment's root view ID, so getView() must be
        // non-null when this runs.
        croutonCreator.showCrouton(getActivity(), text, 5000, getView().getId(), croutonType);
    }
}
