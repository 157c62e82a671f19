/*
 * Dialog for choosing the stop-event filter: reported only, unreported only or all events, each
 * with an optional minimum duration in minutes. onCreate reads the last applied choice from
 * PersistenceManager, and initCheckBox shows it once the view exists. setListeners keeps the two
 * status boxes mutually exclusive and tracks the typed minutes. Apply hands the status and minute
 * value to the listener given to setFilterListener; the dialog never writes to PersistenceManager
 * and leaves that to the caller's onFilterEvent.
 */
package com.talmero.emerald.fragments.reportStopEvent;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.FragmentFilterEventDialogBinding;
import com.talmero.emerald.managers.PersistenceManager;

public class FilterEventDialog extends DialogFragment {

    public static final String IS_ONLY_REPORTED = "IS_ONLY_REPORTED";
    public static final String IS_ONLY_UNREPORTED = "IS_ONLY_UNREPORTED";
    public static final String MIN_MINUTE_FILTER = "MIN_MINUTE_FILTER";

    private OnFilterEventDialogListener mListener;
    /**
     * Set only when Apply gets past its check.
     */
    private StatusFilterEvent mStatusFilter;

    /**
     * Last parsed minute value; 0 when the field is empty or does not parse as an int.
     */
    private int mMinimumMinuteFilter;

    private boolean mIsOnlyReportedChecked;
    private boolean mIsOnlyUnreportedChecked;
    private boolean mIsByMinutesEventChecked;

    private FragmentFilterEventDialogBinding binding;

    public enum StatusFilterEvent {
        REPORTED_ONLY, UNREPORTED_ONLY, ALL_EVENTS
    }

    public interface OnFilterEventDialogListener {
        void onFilterReportedEvent(StatusFilterEvent statusFilterEvent, int number);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // Read before the view exists; initCheckBox applies them after onViewCreated.
        mIsOnlyReportedChecked = PersistenceManager.getInstance().isOnlyReportedCheckedEvent();
        mIsOnlyUnreportedChecked = PersistenceManager.getInstance().isOnlyUnreportedCheckedEvent();
        mMinimumMinuteFilter = PersistenceManager.getInstance().getNumberMinutesFilterEvent();
    }

    /**
     * Must be called before Apply is pressed, since the Apply handler calls the listener directly.
     */
    public void setFilterListener(OnFilterEventDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentFilterEventDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCheckBox();
        setListeners();
    }

    private void initCheckBox() {

        if (mIsOnlyReportedChecked) {
            binding.FFEDSelectReportedCb.setChecked(true);
            setBackgroundCheckBox(binding.FFEDSelectReportedCb, R.color.purple);
        }
        if (mIsOnlyUnreportedChecked) {
            binding.FFEDSelectUnreportedCb.setChecked(true);
            setBackgroundCheckBox(binding.FFEDSelectUnreportedCb, R.color.purple);
        }
        // A stored value of 0 means no minute filter, so the minutes box stays unchecked and its
        // field hidden.
        if (mMinimumMinuteFilter > 0) {
            mIsByMinutesEventChecked = true;
            binding.FFEDSelectFilterByMinCb.setChecked(true);
            binding.FFEDEditMinuteLil.setVisibility(View.VISIBLE);
            setBackgroundCheckBox(binding.FFEDSelectFilterByMinCb, R.color.purple);
            binding.FFEDInputMinutesEditText.setText(String.valueOf(mMinimumMinuteFilter));
        }
    }

    private void setListeners() {
        binding.FFEDSelectReportedCb.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mIsOnlyReportedChecked = true;
                // Unchecking the other box runs its own listener, which clears its flag and tints
                // it black, so at most one status flag stays true.
                binding.FFEDSelectUnreportedCb.setChecked(false);
                setBackgroundCheckBox(binding.FFEDSelectReportedCb, R.color.purple);
            } else {
                mIsOnlyReportedChecked = false;
                setBackgroundCheckBox(binding.FFEDSelectReportedCb, R.color.black);
            }
        });

        binding.FFEDSelectUnreportedCb.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mIsOnlyUnreportedChecked = true;
                binding.FFEDSelectReportedCb.setChecked(false);
                setBackgroundCheckBox(binding.FFEDSelectUnreportedCb, R.color.purple);
            } else {
                mIsOnlyUnreportedChecked = false;
                setBackgroundCheckBox(binding.FFEDSelectUnreportedCb, R.color.black);
            }
        });

        binding.FFEDSelectFilterByMinCb.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mIsByMinutesEventChecked = true;
                binding.FFEDEditMinuteLil.setVisibility(View.VISIBLE);
                setBackgroundCheckBox(binding.FFEDSelectFilterByMinCb, R.color.purple);
            } else {
                mIsByMinutesEventChecked = false;
                // Clearing the text runs onTextChanged, where parsing "" fails and resets
                // mMinimumMinuteFilter to 0, so an unchecked minutes box applies no minute limit.
                binding.FFEDInputMinutesEditText.setText("");
                binding.FFEDEditMinuteLil.setVisibility(View.GONE);
                setBackgroundCheckBox(binding.FFEDSelectFilterByMinCb, R.color.black);
            }
        });

        binding.FFEDCloseDialogIv.setOnClickListener(view -> {
            dismiss();
        });

        binding.FFEDCancelFilterBtn.setOnClickListener(view -> {
            dismiss();
        });

        binding.FFEDApplyFilterBtn.setOnClickListener(view -> {

            // Blocks Apply only when neither status box is ticked and the minutes box is ticked
            // with an empty field; with a status box ticked and empty minutes, the value passed is
            // 0.
            if (!mIsOnlyReportedChecked && !mIsOnlyUnreportedChecked &&
                    mIsByMinutesEventChecked && binding.FFEDInputMinutesEditText.getText().toString().isEmpty()) {
                binding.FFEDAlertTv.setVisibility(View.VISIBLE);
                return;
            }

            // The status comes from the checkbox states rather than the flags, and reported is
            // tested first.
            if (binding.FFEDSelectReportedCb.isChecked()) {
                mStatusFilter = StatusFilterEvent.REPORTED_ONLY;
            } else if (binding.FFEDSelectUnreportedCb.isChecked()) {
                mStatusFilter = StatusFilterEvent.UNREPORTED_ONLY;
            } else {
                mStatusFilter = StatusFilterEvent.ALL_EVENTS;
            }

            // The dialog stays open here; the listener decides when to dismiss it.
            mListener.onFilterReportedEvent(mStatusFilter, mMinimumMinuteFilter);

        });

        // Each setChecked(false) runs that box's listener, which resets its flag and tint, and for
        // the minutes box also the text and the parsed value.
        binding.FFEDClearAllFilter.setOnClickListener(view -> {
            binding.FFEDSelectUnreportedCb.setChecked(false);
            binding.FFEDSelectReportedCb.setChecked(false);
            binding.FFEDSelectFilterByMinCb.setChecked(false);
        });

        binding.FFEDInputMinutesEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Any parse failure, such as "" or a number beyond int range like
                    // "99999999999", falls back to 0.
                    mMinimumMinuteFilter = Integer.parseInt(charSequence.toString());
                } catch (Exception e) {
                    mMinimumMinuteFilter = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void setBackgroundCheckBox(CheckBox checkBox, int colorResource) {
        // Builds a single-color tint from the color resource and applies it to the box's button
        // drawable for every state.
        ColorStateList tintList = ColorStateList.valueOf(getResources().getColor(colorResource));
        checkBox.setButtonTintList(tintList);
    }


}
