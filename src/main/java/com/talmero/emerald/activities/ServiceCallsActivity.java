package com.talmero.emerald.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.ActivityServiceCallsBinding;
import com.talmero.emerald.fragments.AllOpenServiceCallsFragment;
import com.talmero.emerald.server.viewModel.openCallsViewModel.OpenCallsViewModel;
import com.talmero.emerald.utils.BottomNavigationHelper;

/**
 * The maintenance screen. Two tabs, all open service calls and my open service calls, each shown
 * as an AllOpenServiceCallsFragment in ASC_fragments_container_FL. Both read the calls and the
 * technicians from the activity-scoped OpenCallsViewModel, which is loaded here.
 */
public class ServiceCallsActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_TYPE_OF_SCREEN = "KEY_TYPE_OF_SCREEN";

    private ActivityServiceCallsBinding mBinding;
    private int mTypeOfScreen = AllOpenServiceCallsFragment.TypeOfScreen.ALL_OPEN_CALLS.value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityServiceCallsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initActionBar();

        // Picking another tab of the bottom bar finishes this screen with NAVIGATE_TO for
        // MainActivity.
        new BottomNavigationHelper(this, findViewById(R.id.bottom_navigation_bnl)).setBottomNavigationViewForMaintenance();

        mBinding.ASCAllMaintenanceRl.setOnClickListener(this);
        mBinding.ASCMyMaintenanceRl.setOnClickListener(this);

        // Scoped to this activity, so the fragments of both tabs observe the same loads.
        OpenCallsViewModel viewModel = new ViewModelProvider(this).get(OpenCallsViewModel.class);
        viewModel.loadAllOpenCalls();
        viewModel.loadAllTechniciansItem();

        if (savedInstanceState != null) {
            // The fragment of the shown tab is restored by the fragment manager.
            mTypeOfScreen = savedInstanceState.getInt(KEY_TYPE_OF_SCREEN, mTypeOfScreen);
            setTabs(mTypeOfScreen);
        } else {
            showTab(mTypeOfScreen);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TYPE_OF_SCREEN, mTypeOfScreen);
    }

    private void initActionBar() {
        mBinding.include.ABTitle.setText(R.string.maintenance);
        mBinding.include.ABTitle.setVisibility(View.VISIBLE);
        mBinding.include.ABLyLogo.setVisibility(View.GONE);
        // The refresh, messages and notifications icons belong to MainActivity.
        mBinding.include.ABLyMenue.setVisibility(View.GONE);
        setSupportActionBar(mBinding.include.toolbar);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ASC_all_maintenance_rl) {
            showTab(AllOpenServiceCallsFragment.TypeOfScreen.ALL_OPEN_CALLS.value);
        } else if (v.getId() == R.id.ASC_my_maintenance_rl) {
            showTab(AllOpenServiceCallsFragment.TypeOfScreen.MY_OPEN_CALLS.value);
        }
    }

    /**
     * Replaces the shown list, so only one AllOpenServiceCallsFragment is registered for
     * OpenCallsEvent at a time. Tapping the shown tab again does nothing.
     */
    private void showTab(int typeOfScreen) {
        if (typeOfScreen == mTypeOfScreen && getCurrentFragment() != null) {
            return;
        }
        mTypeOfScreen = typeOfScreen;
        setTabs(typeOfScreen);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ASC_fragments_container_FL, AllOpenServiceCallsFragment.newInstance(typeOfScreen))
                .commit();
    }

    private void setTabs(int typeOfScreen) {
        boolean isAll = typeOfScreen == AllOpenServiceCallsFragment.TypeOfScreen.ALL_OPEN_CALLS.value;
        mBinding.ASCAllMaintenanceUnderline.setVisibility(isAll ? View.VISIBLE : View.INVISIBLE);
        mBinding.ASCMyMaintenanceUnderline.setVisibility(isAll ? View.INVISIBLE : View.VISIBLE);
        mBinding.ASCAllMaintenanceTv.setTextColor(ContextCompat.getColor(this, isAll ? R.color.tabIndicatorColorPurple : R.color.tab_gray));
        mBinding.ASCMyMaintenanceTv.setTextColor(ContextCompat.getColor(this, isAll ? R.color.tab_gray : R.color.tabIndicatorColorPurple));
        mBinding.ASCAllMaintenanceRl.setBackgroundColor(ContextCompat.getColor(this, isAll ? R.color.tabBackground : R.color.white));
        mBinding.ASCMyMaintenanceRl.setBackgroundColor(ContextCompat.getColor(this, isAll ? R.color.white : R.color.tabBackground));
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.ASC_fragments_container_FL);
    }

    /**
     * Back first leaves a group or call history opened inside the list, then the screen.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof AllOpenServiceCallsFragment && fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getChildFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
