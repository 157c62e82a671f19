/*
 * Edits two service-call settings, the waiting-time and treatment-time values, kept in a map held
 * by PersistenceManager. On opening it prefills both fields from the saved map. On save it checks
 * the input, writes both values back under their setting keys, persists the map, posts a sticky
 * NotifyOpenCallsEvent and closes.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.FragmentServiceCallsDialogBinding;
import com.talmero.emerald.event.NotifyOpenCallsEvent;
import com.talmero.emerald.fragments.AllOpenServiceCallsFragment;
import com.talmero.emerald.managers.PersistenceManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ServiceCallsSettingsDialog extends DialogFragment {

    /**
     * View binding created in onCreateView; initViews and initListeners read it, so they must run
     * after inflation.
     */
    private FragmentServiceCallsDialogBinding binding;

    public static ServiceCallsSettingsDialog newInstance() {
        ServiceCallsSettingsDialog fragment = new ServiceCallsSettingsDialog();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentServiceCallsDialogBinding.inflate(inflater, container, false);
        initViews();
        initListeners();
        return binding.getRoot();
    }

    private void initViews() {
        // Each field is filled from the entry under its SettingsServiceCalls key value.
        HashMap<Integer, String> hashMap = PersistenceManager.getInstance().getSettingsAllServiceCalls();
        initSavedFields(hashMap, AllOpenServiceCallsFragment.SettingsServiceCalls.SETTINGS_SERVICE_CALLS_WAITING_TIME.getValue(), binding.FSCDWaitingTimeIsOverET);
        initSavedFields(hashMap, AllOpenServiceCallsFragment.SettingsServiceCalls.SETTINGS_SERVICE_CALLS_TREATMENT.getValue(), binding.FSCDTreatmentTimeIsOverET);
    }

    /**
     * Leaves the field as laid out when the key is missing or holds an empty string.
     */
    private void initSavedFields(HashMap<Integer, String> hashMap, int key, TextView editText) {
        String temp = hashMap.get(key);
        if (temp != null && !temp.equals("")) {
            editText.setText(temp);
        }
    }

    private void initListeners() {
        binding.FSCDSaveBUT.setOnClickListener(v -> {
            // Both fields must be non-empty; otherwise a short toast reports missing details and
            // the dialog stays open.
            if (binding.FSCDWaitingTimeIsOverET.getText().toString().equals("") || binding.FSCDWaitingTimeIsOverET.getText().toString() == null || binding.FSCDTreatmentTimeIsOverET.getText().toString().equals("") || binding.FSCDTreatmentTimeIsOverET.getText().toString() == null) {
                Toast.makeText(getContext(), getContext().getString(R.string.details_are_missing), Toast.LENGTH_SHORT).show();
            } else {
                // A value starting with '0', such as "0" or "05", is rejected with a toast and
                // nothing is saved.
                if ((binding.FSCDWaitingTimeIsOverET.getText().toString().length() >= 1 && binding.FSCDWaitingTimeIsOverET.getText().charAt(0) == '0') || (binding.FSCDTreatmentTimeIsOverET.getText().toString().length() >= 1 && binding.FSCDTreatmentTimeIsOverET.getText().charAt(0) == '0')) {
                    Toast.makeText(getContext(), getContext().getString(R.string.edit_text_not_valid), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starts from the currently saved map, so entries under other keys are written
                // back unchanged.
                HashMap<Integer, String> hashMap = PersistenceManager.getInstance().getSettingsAllServiceCalls();
                hashMap.put(AllOpenServiceCallsFragment.SettingsServiceCalls.SETTINGS_SERVICE_CALLS_WAITING_TIME.getValue(), binding.FSCDWaitingTimeIsOverET.getText().toString());
                hashMap.put(AllOpenServiceCallsFragment.SettingsServiceCalls.SETTINGS_SERVICE_CALLS_TREATMENT.getValue(), binding.FSCDTreatmentTimeIsOverET.getText().toString());
                PersistenceManager.getInstance().setSettingsAllServiceCalls(hashMap);
                // Posted as sticky, so a subscriber that registers after the dialog closes still
                // gets the latest event.
                EventBus.getDefault().postSticky(new NotifyOpenCallsEvent());
                dismiss();
            }
        });
    }
}
