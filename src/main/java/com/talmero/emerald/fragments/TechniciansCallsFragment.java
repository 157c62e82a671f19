/*
 * Shows a list of technician calls passed in through the arguments, either open calls or calls
 * from the last 24 hours. A flag chooses which, and the same flag picks the analytics screen
 * reported on resume. The listener for cancelling a call is passed straight to the adapter.
 * setTechnicianCalls replaces the shown items later and needs onCreateView to have run first.
 */
package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.TechnicianCallsAdapter;
import com.talmero.emerald.server.responses.getOpenCallsAnd24Hours.CallsItem;
import com.talmero.emerald.utils.AnalyticsHelper;

import java.util.ArrayList;

public class TechniciansCallsFragment extends BaseFragment {

    public static final String TECHNICIANS_STATUS = "TECHNICIANS_STATUS";
    private static final String TECHNICIANS = "TECHNICIANS";
    private boolean isOpenCalls;

    private ArrayList<CallsItem> mTechnicianCalls;

    private OnCancelTechnicianCall mListener;
    private TechnicianCallsAdapter adapter;

    public interface OnCancelTechnicianCall {
        void onCancelTechnicianCall(CallsItem technicianCall);
    }

    public TechniciansCallsFragment() {

    }

    /**
     * The calls list is stored in the arguments as a parcelable list, while the listener is only
     * set as a field on the instance.
     */
    public static TechniciansCallsFragment newInstance(ArrayList<CallsItem> technicians, boolean isOpenCalls, OnCancelTechnicianCall listener) {
        Bundle args = new Bundle();
        TechniciansCallsFragment fragment = new TechniciansCallsFragment();
        args.putBoolean(TECHNICIANS_STATUS, isOpenCalls);
        fragment.setListener(listener);
        args.putParcelableArrayList(TECHNICIANS, technicians);
        fragment.setArguments(args);

        return fragment;
    }

    private void setListener(OnCancelTechnicianCall listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_technicians_open_calls, container, false);
        cleanViewParentBeforeCreate(view);
        Bundle args = getArguments();

        if (args != null) {
            mTechnicianCalls = args.getParcelableArrayList(TECHNICIANS);
            // A missing list in the arguments becomes an empty list, so the adapter is never given
            // null.
            if (mTechnicianCalls == null) {
                mTechnicianCalls = new ArrayList<>();
            }
            isOpenCalls = args.getBoolean(TECHNICIANS_STATUS);
            initTechniciansRecycler(view);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The open-calls flag chooses which analytics screen is reported each time the fragment
        // resumes.
        if (isOpenCalls) {
            AnalyticsHelper.sendScreen(getActivity(), AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Technician_Machine_open_calls), "TechniciansCallsFragment");
        } else {
            AnalyticsHelper.sendScreen(getActivity(), AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Technician_Machine_last_24hrs), "TechniciansCallsFragment");
        }
    }

    private void initTechniciansRecycler(View fragmentView) {
        RecyclerView recyclerView = fragmentView.findViewById(R.id.FTOC_technician_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TechnicianCallsAdapter(mTechnicianCalls, getContext(), isOpenCalls, mListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears and refills the same list object the adapter was built with, so notifyDataSetChanged
     * shows the new items; onCreateView must already have created the list and the adapter.
     */
    public void setTechnicianCalls(ArrayList<CallsItem> calls) {
        mTechnicianCalls.clear();
        mTechnicianCalls.addAll(calls);
        adapter.notifyDataSetChanged();
    }
}
