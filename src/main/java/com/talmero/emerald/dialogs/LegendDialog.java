/*
 * Shows a titleless, minimum-width dialog whose vertical list comes entirely from
 * LegendDialogAdapter, built with the current context. It takes no arguments or listener, so the
 * system can rebuild it without losing anything.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.LegendDialogAdapter;

public class LegendDialog extends DialogFragment {

    public static LegendDialog newInstance() {
        LegendDialog dialog = new LegendDialog();

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_legend, container, false);
        // The adapter is built from the context alone, so its rows do not depend on any data
        // passed to this dialog.
        RecyclerView mRecycler = rootView.findViewById(R.id.DL_recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(new LegendDialogAdapter(getContext()));
        return rootView;
    }

}
