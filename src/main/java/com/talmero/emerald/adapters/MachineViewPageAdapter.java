/*
 * Backs a ViewPager with one SingleMachineViewFragment per online machine of a site's department.
 * updateDate replaces the held list with copies of the incoming machines and records whether the
 * sequence of machine ids changed. getItemPosition then reports that flag, so the pager rebuilds
 * its pages only when the ids change. Fragments are created from the site id, department id,
 * machine id and product id only.
 */
package com.talmero.emerald.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmero.emerald.fragments.online.SingleMachineViewFragment;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.ApiMachineParamsResponse;

import java.util.ArrayList;

public class MachineViewPageAdapter extends FragmentStatePagerAdapter {
    private final String mSiteId;
    private final int mDepartmentId;
    private ArrayList<ApiDepartmentsMachineResponse> mMachinesIds = new ArrayList<>();
    private boolean mIdsChanged;

    /**
     * Create a new MachineViewPageAdapter with the given FragmentManager, the siteId
     * and the departmentID
     *
     * @param fm           The FragmentManager
     * @param siteId       The site ID
     * @param departmentId The Department ID
     */
    public MachineViewPageAdapter(FragmentManager fm, String siteId, int departmentId) {
        // With this behaviour only the visible page's fragment reaches the resumed state, while
        // the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mSiteId = siteId;
        this.mDepartmentId = departmentId;
    }

    /**
     * Cause the ViewPager to redraw itself under the new data. It will create a SingleMachineViewFragment
     * for each machine in the given list.
     */

    public void updateDate(ArrayList<ApiDepartmentsMachineResponse> newList) {
        // Ids are compared position by position; a size change or the first differing id sets the
        // flag and ends the loop. For example, old ids [3, 7] and new ids [3, 9] differ at index
        // 1, and [3, 7] against [7, 3] also counts as changed because order matters.
        mIdsChanged = newList.size() != mMachinesIds.size();
        for (int i = 0; !mIdsChanged && i < newList.size(); i++) {
            mIdsChanged = newList.get(i).getMachineId() != mMachinesIds.get(i).getMachineId();
        }
        mMachinesIds.clear();
        for (ApiDepartmentsMachineResponse newMachine : newList) {
            // Each machine and its non-null parameters are copied field by field, so later edits
            // to the incoming objects do not reach the stored list. Fields not set in the copy
            // helpers keep the new objects' defaults.
            ApiDepartmentsMachineResponse copyMachine = copyApiDepartmentsMachineResponse(newMachine);

            ArrayList<ApiMachineParamsResponse> newParams = new ArrayList<>();
            for (ApiMachineParamsResponse oldParam : newMachine.getApiMachineParamsResponses()) {
                if (oldParam != null) {
                    newParams.add(copyApiMachineParamsResponse(oldParam));
                }
            }

            copyMachine.setApiMachineParamsResponses(newParams);
            mMachinesIds.add(copyMachine);
        }
        // Pages already created are replaced only when the machine ids changed; otherwise they
        // keep updating themselves.
        notifyDataSetChanged();
    }

    private ApiMachineParamsResponse copyApiMachineParamsResponse(ApiMachineParamsResponse apiMachineParamsResponse) {
        ApiMachineParamsResponse copy = new ApiMachineParamsResponse();
        copy.setCurrentValue(apiMachineParamsResponse.getCurrentValue());
        copy.setFieldEName(apiMachineParamsResponse.getFieldEName());
        copy.setFieldName(apiMachineParamsResponse.getFieldName());
        copy.setFieldLName(apiMachineParamsResponse.getFieldLName());
        copy.setHighLimit(apiMachineParamsResponse.getHighLimit());
        copy.setIsDefaultMobile(apiMachineParamsResponse.isDefaultMobile());
        copy.setIsOutOfRange(apiMachineParamsResponse.isOutOfRange());
        copy.setLowLimit(apiMachineParamsResponse.getLowLimit());
        copy.setStandardValue(apiMachineParamsResponse.getStandardValue());

        return copy;
    }

    private ApiDepartmentsMachineResponse copyApiDepartmentsMachineResponse(ApiDepartmentsMachineResponse newMachine) {
        ApiDepartmentsMachineResponse copy = new ApiDepartmentsMachineResponse();
        copy.setCurrentValue(newMachine.getCurrentValue());
        copy.setMachineStatus(newMachine.getMachineStatus());
        copy.setMachineId(newMachine.getMachineId());
        copy.setMachineName(newMachine.getMachineName());
        copy.setStoppedTimeInSeconds(newMachine.getStoppedTimeInSeconds());
        copy.setmProductId(newMachine.getProductId());

        return copy;
    }

    @Override
    public int getCount() {
        return mMachinesIds.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes the pager destroy and recreate all fragments, while
        // POSITION_UNCHANGED keeps them.
        return mIdsChanged ? POSITION_NONE : POSITION_UNCHANGED;
    }

    public int getMachineId(int position) {
        return mMachinesIds.get(position).getMachineId();
    }

    @Override
    public Fragment getItem(int position) {
        return SingleMachineViewFragment.newInstance(mSiteId, mDepartmentId, mMachinesIds.get(position).getMachineId(), mMachinesIds.get(position).getProductId());
    }

}
