/*
 * Shows the properties of the job currently selected in a PendingJobsViewModel that it shares with
 * its parent fragment, and lets the user activate that job or cancel. onViewCreated observes the
 * selected job. Each non-null value rebuilds the property list from the job's properties and the
 * view model's current parsed response. Cancel clears the shared selection, then dismisses.
 * Activate calls the view model only when a job is selected, and dismisses in both cases. The
 * dialog must be shown as a child of a fragment so that it obtains the same view model instance as
 * that fragment.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.PendingJobPropertyAdapter;
import com.talmero.emerald.server.DataModel.activateJob.PendingJob;
import com.talmero.emerald.server.DataModel.activateJob.PendingJobParsedObject;
import com.talmero.emerald.server.viewModel.PendingJobsViewModel;

public class ActivateJobDialog extends DialogFragment {
    private OnActivateJobDialogListener mOnActivateJobDialogListener;

    public interface OnActivateJobDialogListener {

    }

    /*
     * Creates the dialog
     */
    public static ActivateJobDialog newInstance()
    {
        // Takes no arguments; everything the dialog shows comes from the shared view model.
        ActivateJobDialog f = new ActivateJobDialog();

        return f;
    }
    /*
     * Called to allow a fragment to do some setup not depending on the UI
     * */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.activate_job_dialog, container, false);

        return v;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ViewModel shared with the parent fragment
        PendingJobsViewModel pendingJobsViewModel = new ViewModelProvider(getParentFragment()).get(PendingJobsViewModel.class);

        /*
         * View pendingJobPropertyAdapter in Dialog
         */
        pendingJobsViewModel.getSelectedJob().observe(getViewLifecycleOwner(), (PendingJob pendingJob) -> {
            // A null selection leaves the list as it was, so clearing the selection on cancel does
            // not empty the visible list before the dialog closes.
            if (pendingJob != null) {
                PendingJobPropertyAdapter mPendingJobPropertyAdapter;

                // Read once per selection change, not observed; a later change to this value alone
                // does not rebuild the list.
                PendingJobParsedObject standardResponseLiveData = pendingJobsViewModel.getPendingJobStandardResponseLiveData().getValue();

                mPendingJobPropertyAdapter = new PendingJobPropertyAdapter(standardResponseLiveData, pendingJob.getProperties(),
                        4, true);

                // The recycler is looked up again, and its layout manager and adapter replaced, on
                // every non-null emission.
                RecyclerView recyclerView = view.findViewById(R.id.rv);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                        RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(mPendingJobPropertyAdapter);
            }

        });

        /*
         * Setting up the interaction listeners
         */
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            // Clears the shared selection before closing, so the view model no longer holds the
            // cancelled job.
            pendingJobsViewModel.setSelectedJob(null);
            dismiss();
        });

        view.findViewById(R.id.activate_btn).setOnClickListener(v -> {
            // Reads the live value at click time rather than a job captured earlier, so a
            // selection cleared in the meantime only closes the dialog.
            if (pendingJobsViewModel.getSelectedJob().getValue() != null)
            {
                // Called before dismiss, while getContext still returns the attached context.
                pendingJobsViewModel.activateJob(getContext());
                dismiss();
            }
            else {
                dismiss();
            }

        });

    }
    /*
    * Sets the dialog listener
    */
    public void setmDialogItemClickListener(OnActivateJobDialogListener onActivateJobDialogListener) {
        mOnActivateJobDialogListener = onActivateJobDialogListener;


    }
}
