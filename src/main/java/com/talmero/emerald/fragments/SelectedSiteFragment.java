/*
 * Presents a row of report tabs for one site and swaps the matching report fragment into the
 * SS_container child container when a tab is picked, either at first view creation or on a click.
 * tabManager repaints the row so one tab looks selected. Each init method replaces the container
 * content through the child fragment manager and pushes it on the child back stack. The site id
 * comes from newInstance or the arguments and feeds the online report and the activity title. The
 * inflated view is cached in a field and reused, so the tab chosen earlier survives a view
 * re-creation.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.fragments.kpi.fragments.KpisFragment;
import com.talmero.emerald.fragments.online.SiteDepartmentsFragment;
import com.talmero.emerald.fragments.shift.department.ShiftDepartmentsFragment;
import com.talmero.emerald.fragments.shift.department.ShiftProgressFragment;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.managers.VersionManager;

/**
 * Shows the report tabs of the selected site and hosts the chosen report in a child container.
 */

public class SelectedSiteFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Positions passed to tabManager; the first three match the stored default-tab values 0, 1 and
     * 2 that onCreateView switches on, while KPIS_POSITION is reached only by a click.
     */
    private static final int ONLINE_POSITION = 0;
    private static final int SHIFT_POSITION = 1;
    private static final int PROGRESS_POSITION = 2;
    private static final int KPIS_POSITION = 3;
    /**
     * Cached online report, so going back to the Online tab reuses the same instance; setSiteId
     * clears it so a different site gets a new one.
     */
    private SiteDepartmentsFragment mSiteDepartmentsFragment;

    private TextView mTvOnline, mTvShift, mTvProgress, mTvKpis;
    private View mOnlineView, mShiftView, mProgressView, mKpisView;
    /**
     * Root view kept across onCreateView calls; tabManager looks the tab layouts up in it, so it
     * must be inflated before any tab is selected.
     */
    private View view;
    private String mSiteId;
    /**
     * Set only when the host implements the interface, so it may stay null.
     */
    private SelectSiteFragmentListener mListener;
    private static final String ARG_SITE_ID = "site_id";

    public SelectedSiteFragment() {
        // Required empty public constructor
    }

    /**
     * The id is held in a field and kept in the arguments, and onResume looks the site up by it,
     * so it must be set before the fragment resumes.
     */
    public static SelectedSiteFragment newInstance(String siteId) {
        SelectedSiteFragment fragment = new SelectedSiteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SITE_ID, siteId);
        fragment.setArguments(args);
        // Goes through setSiteId so the cached online report is cleared as well.
        fragment.setSiteId(siteId);
        return fragment;
    }

    private void initShiftReport() {
        try {
            // A new shift departments fragment is built on every call, unlike the cached online
            // report; an IllegalArgumentException from the transaction is caught and ignored.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.SS_container, ShiftDepartmentsFragment.newInstance(),
                            ShiftDepartmentsFragment.LOG_TAG)
                    .addToBackStack(ShiftDepartmentsFragment.LOG_TAG).commit();
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs mSiteId to name a site known to AccountManager, and the host must be a
        // MainActivity for the cast below.
        String siteName = AccountManager.getInstance().getSiteById(mSiteId).getSiteName();
        ((MainActivity) getActivity()).setTitle(siteName);
    }

    private void initOnlineReport() {
        // Built once per site id and then reused by later Online tab selections.
        if (mSiteDepartmentsFragment == null) {
            mSiteDepartmentsFragment = SiteDepartmentsFragment.newInstance(mSiteId);
        }
        try {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.SS_container, mSiteDepartmentsFragment,
                            SiteDepartmentsFragment.LOG_TAG)
                    .addToBackStack(SiteDepartmentsFragment.LOG_TAG).commit();
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // When the system re-creates the fragment through the empty constructor the field is null,
        // so the id is read back from the arguments written by newInstance.
        if (mSiteId == null && getArguments() != null) {
            mSiteId = getArguments().getString(ARG_SITE_ID);
        }
        cleanViewParentBeforeCreate(view);

        // Only the first creation inflates the layout and picks the default tab; later calls
        // return the cached view with its current tab and child fragment.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_site_selected_2, container, false);
            initViews(view);

            // Without shift support the stored preference is ignored and the Online tab is used.
            int defaultTab = 0;
            if(VersionManager.getSupportVersion(VersionManager.SupportVersion.SHIFT, null)) {
                defaultTab = PersistenceManager.getInstance().getDefaultTab();
            }
            // Trace: a stored value of 2 opens Progress, 1 opens Shift, and 0 or any other value,
            // such as 3, falls through to the Online report.
            switch (defaultTab) {
                case 2:
                    tabManager(PROGRESS_POSITION);
                    initProgressFragment();
                    break;
                case 1:
                    tabManager(SHIFT_POSITION);
                    initShiftReport();
                    break;
                default:
                case 0:
                    tabManager(ONLINE_POSITION);
                    initOnlineReport();
            }
        } else if(!VersionManager.getSupportVersion(VersionManager.SupportVersion.SHIFT, null)) {
            tabManager(ONLINE_POSITION);
            initOnlineReport();
        }

        return view;
    }

    private void initViews(View view) {
        mTvOnline = view.findViewById(R.id.SS_tv_online);
        mTvShift = view.findViewById(R.id.SS_tv_shift);
        mTvProgress = view.findViewById(R.id.SS_tv_progress);
        mTvKpis = view.findViewById(R.id.SS_tv_cust_kpis);
        mOnlineView = view.findViewById(R.id.SS_online_view);
        mShiftView = view.findViewById(R.id.SS_shift_view);
        mProgressView = view.findViewById(R.id.SS_progress_view);
        mKpisView = view.findViewById(R.id.SS_cust_kpis_view);
        RelativeLayout lyOnline = view.findViewById(R.id.SS_ly_online);
        RelativeLayout lyShift = view.findViewById(R.id.SS_ly_shift);
        RelativeLayout lyProgress = view.findViewById(R.id.SS_ly_progress);
        RelativeLayout lyCustKpis = view.findViewById(R.id.SS_ly_cust_kpis);
        // Without shift permission the FSS_ly_shift_and_online block is hidden and the online,
        // shift and progress layouts get no click listener; the KPIs tab follows its own
        // permission below.
        if (UserPermissionManager.getInstance().isHasShiftReportPermission()) {
            lyOnline.setOnClickListener(this);
            lyShift.setOnClickListener(this);
            lyProgress.setOnClickListener(this);
        } else {
            View lyOnlineAndShift = view.findViewById(R.id.FSS_ly_shift_and_online);
            lyOnlineAndShift.setVisibility(View.GONE);
        }
        if (UserPermissionManager.getInstance().isHasCustomKPIsPermission()) {
            lyCustKpis.setOnClickListener(this);
        } else {
            view.findViewById(R.id.SS_ly_cust_kpis).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch first repaints the tabs, then replaces the child content; only the Shift tab
        // checks version support and shows a short toast instead when it is unsupported.
        switch (view.getId()) {
            case R.id.SS_ly_online:
                tabManager(ONLINE_POSITION);
                initOnlineReport();
                break;
            case R.id.SS_ly_shift:
                if(VersionManager.getSupportVersion(VersionManager.SupportVersion.SHIFT, null)) {
                    tabManager(SHIFT_POSITION);
                    initShiftReport();
                } else {
                    Toast.makeText(getContext(), R.string.version_not_supported, android.widget
                            .Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.SS_ly_progress:
                tabManager(PROGRESS_POSITION);
                initProgressFragment();
                break;
            case R.id.SS_ly_cust_kpis:
                tabManager(KPIS_POSITION);
                initKpiFragment();

                break;
        }
    }

    private void initKpiFragment() {
        // Unlike the online and shift methods, nothing is caught here; a new KPIs fragment is
        // built on every click and tagged with its simple class name.
        getChildFragmentManager().beginTransaction().replace(R.id.SS_container,
                KpisFragment.newInstance(), KpisFragment.class.getSimpleName())
                .addToBackStack(KpisFragment.class.getSimpleName()).commit();
    }

    private void initProgressFragment() {
        // A new progress fragment is built each time and no version check is made here.
        getChildFragmentManager().beginTransaction().replace(R.id.SS_container,
                ShiftProgressFragment.newInstance(), ShiftProgressFragment.LOG_TAG)
                .addToBackStack(ShiftProgressFragment.LOG_TAG).commit();
    }

    /**
     * Resets all four tabs to gray text, white background and hidden indicator, then highlights
     * only the chosen one; with no context nothing changes, and an unknown position leaves every
     * tab unselected.
     */
    private void tabManager(int positionId) {
        RelativeLayout lyOnline = view.findViewById(R.id.SS_ly_online);
        RelativeLayout lyShift = view.findViewById(R.id.SS_ly_shift);
        RelativeLayout lyProgress = view.findViewById(R.id.SS_ly_progress);
        RelativeLayout lyKpis = view.findViewById(R.id.SS_ly_cust_kpis);
        if (getContext() != null) {
            mTvOnline.setTextColor(ContextCompat.getColor(getContext(), R.color.filterGrayColor));
            lyOnline.setBackgroundColor(getResources().getColor(R.color.white));
            mOnlineView.setVisibility(View.GONE);

            mTvShift.setTextColor(ContextCompat.getColor(getContext(), R.color.filterGrayColor));
            lyShift.setBackgroundColor(getResources().getColor(R.color.white));
            mShiftView.setVisibility(View.GONE);

            mTvProgress.setTextColor(ContextCompat.getColor(getContext(), R.color.filterGrayColor));
            lyProgress.setBackgroundColor(getResources().getColor(R.color.white));
            mProgressView.setVisibility(View.GONE);

            mTvKpis.setTextColor(ContextCompat.getColor(getContext(), R.color.filterGrayColor));
            lyKpis.setBackgroundColor(getResources().getColor(R.color.white));
            mKpisView.setVisibility(View.GONE);

            switch (positionId) {
                case ONLINE_POSITION:
                    mTvOnline.setTextColor(ContextCompat.getColor(getContext(), R.color.tabPurpleColor));
                    lyOnline.setBackgroundColor(getResources().getColor(R.color.tabLightPurpleColor));
                    mOnlineView.setVisibility(View.VISIBLE);
                    break;
                case SHIFT_POSITION:
                    mTvShift.setTextColor(ContextCompat.getColor(getContext(), R.color.tabPurpleColor));
                    lyShift.setBackgroundColor(getResources().getColor(R.color.tabLightPurpleColor));
                    mShiftView.setVisibility(View.VISIBLE);
                    break;
                case PROGRESS_POSITION:
                    mTvProgress.setTextColor(ContextCompat.getColor(getContext(), R.color.tabPurpleColor));
                    lyProgress.setBackgroundColor(getResources().getColor(R.color.tabLightPurpleColor));
                    mProgressView.setVisibility(View.VISIBLE);
                    break;
                case KPIS_POSITION:
                    mTvKpis.setTextColor(ContextCompat.getColor(getContext(), R.color.tabPurpleColor));
                    lyKpis.setBackgroundColor(getResources().getColor(R.color.tabLightPurpleColor));
                    mKpisView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    // ------------------------ Life cycle methods ---------------------------
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // No exception when the host lacks the interface.
        if (context instanceof SelectSiteFragmentListener) {
            mListener = (SelectSiteFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    // ------------------------ getters & setters ---------------------------
    public void setSiteId(String siteId) {
        // Dropping the cached online report makes the next initOnlineReport build one for the new
        // id.
        mSiteId = siteId;
        mSiteDepartmentsFragment = null;
    }

    // ------------------------ Interface ---------------------------
    public interface SelectSiteFragmentListener {

        void goToFragment(int Id, Fragment fragment, String TAG);

        void goToShiftFragment(String id);
    }
}
