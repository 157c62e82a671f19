/*
 * Lets the user choose which of three report tabs opens by default. The list shows the online,
 * shift and production progress titles through LanguageAdapter, marked with the default index
 * stored in PersistenceManager. A click saves the clicked position, pops the child back stack and
 * rebuilds the adapter so the marker moves.
 */
package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.LanguageAdapter;
import com.talmero.emerald.managers.PersistenceManager;

public class DefaultTabFragment extends BaseFragment implements LanguageAdapter.OnItemClickListener {

    public static final String LOG_TAG = "DefaultTabFragment";

    private RecyclerView mRecycler;

    public DefaultTabFragment() { }

    public static DefaultTabFragment newInstance() {
        return new DefaultTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_default_tab, container, false);

        cleanViewParentBeforeCreate(v);

        initViews(v);

        return v;
    }

    private void initViews(View v) {

        mRecycler = v.findViewById(R.id.fragment_default_tab_rv);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        initRecycler();
    }

    private void initRecycler(){

        // The stored default is an index into initArray's order: 0 online, 1 shift, 2 production
        // progress.
        LanguageAdapter adapter = new LanguageAdapter(PersistenceManager.getInstance().getDefaultTab(),
                initArray(), DefaultTabFragment.this);
        mRecycler.setAdapter(adapter);
    }

    private String[] initArray(){
        return new String[]{getResources().getString(R.string.online_report_header_singline),
                getResources().getString(R.string.shift_report_header_singline),
                getResources().getString(R.string.production_progress_header_singline)};
    }

    /**
     * A new adapter is built rather than the old one being updated, so the new default is read
     * back from persistence.
     */
    @Override
    public void onLanguageSelected(int position) {
        PersistenceManager.getInstance().setDefaultTab(position);
        getChildFragmentManager().popBackStack();
        initRecycler();
    }
}
