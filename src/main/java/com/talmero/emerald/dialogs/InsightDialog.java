/*
 * Wraps a given InsightsAnswerFragment in a titleless, minimum-width dialog with a close button.
 * The fragment is kept in a field and, in onCreate, placed into the insight_dialog_container view
 * of the inflated layout. Because the field is not saved, a dialog the system rebuilds adds no
 * fragment.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.InsightsAnswerFragment;

public class InsightDialog extends DialogFragment {

    private InsightsAnswerFragment mFragment;

    public static InsightDialog newInstance(InsightsAnswerFragment fragment) {
        InsightDialog dialog = new InsightDialog();
        dialog.initDialog(fragment);
        return dialog;
    }

    public InsightDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);

        // Uses replace, so at most one child sits in the container, under an empty tag. A null
        // fragment, as after recreation, adds nothing.
        if (mFragment != null)
            getChildFragmentManager().beginTransaction().replace(R.id.insight_dialog_container, mFragment, "").commit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.insight_dialog, container, false);
        rootView.findViewById(R.id.insight_dialog_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Must be called before onCreate runs, because only onCreate reads mFragment.
     */
    public void initDialog(InsightsAnswerFragment fragment) {
        mFragment = fragment;
    }
}
