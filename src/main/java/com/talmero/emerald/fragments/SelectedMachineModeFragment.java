/*
 * Hosts one of three child fragments in R.id.SMM_container (an online machine view, a shift view
 * or a machine log) and draws a three-tab strip that marks the active one. The start mode,
 * department and machine id come from the arguments. A tab click sets machineMode and calls
 * setMode, which attaches the matching child and then recolors the tabs. The selected machine is
 * kept in mMachineId: the children report selections through listeners, and the next child is
 * built or updated with that id, so switching tabs can keep the same machine.
 */
package com.talmero.emerald.fragments;

import android.content.Intent;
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
import com.talmero.emerald.fragments.shift.machine.ShiftMachineFragment;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.managers.VersionManager;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.shiftData.Machine;

public class SelectedMachineModeFragment extends Fragment implements View.OnClickListener {

    private static final String KEY_SITE_ID = "KEY_SITE_ID";
    private static final String KEY_MACHINE_ID = "KEY_MACHINE_ID";
    private static final String KEY_DEPARTMENT_ID = "KEY_DEPARTMENT_ID";
    private static final String KEY_MACHINE_MODE = "KEY_MACHINE_MODE";

    /**
     * Read from the arguments in onCreate and changed by tab clicks; tabManager colors the tabs
     * from this field, not from the value passed to setMode.
     */
    private MachineMode machineMode;

    public enum MachineMode {ONLINE, SHIFT, LOG}

    private int mDepartmentId;
    /**
     * Machine shown across tabs. 0 means none chosen yet, which initOnlineReport replaces with
     * mMachine's id.
     */
    private int mMachineId;
    /**
     * Either the machine object from the first newInstance, or one built in initArguments that
     * holds only the id. The online tab needs it to create its child.
     */
    private ApiDepartmentsMachineResponse mMachine;
    private View view;
    private TextView mTvOnline;
    private TextView mTvShift;
    private TextView mTvLog;
    private View mShiftView;
    private View mLogView;
    private View mOnlineView;

    public SelectedMachineModeFragment() {
        // Required empty public constructor
    }

    /**
     * Site id, department id, machine id and mode go into the arguments. The machine object lives
     * in a field only. For ONLINE, the machine gives the machine id and product id.
     */
    public static SelectedMachineModeFragment newInstance(String siteId, ApiDepartmentResponse departmentResponse, ApiDepartmentsMachineResponse machineResponse, MachineMode machineMode) {
        Bundle args = new Bundle();
        args.putString(KEY_SITE_ID, siteId);
        args.putInt(KEY_DEPARTMENT_ID, departmentResponse.getDepartmentId());
        args.putInt(KEY_MACHINE_ID, machineResponse.getMachineId());
        args.putSerializable(KEY_MACHINE_MODE, machineMode);
        SelectedMachineModeFragment fragment = new SelectedMachineModeFragment();
        // setData runs before onCreate, so initArguments sees mMachine already set and does not
        // build a bare one.
        fragment.setData(departmentResponse.getDepartmentId(),machineResponse);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a machine object: for SHIFT and LOG, initArguments builds one from machineId. For
     * ONLINE, mMachine stays null and initOnlineReport creates no new child, leaving the container
     * as it is.
     */
    public static SelectedMachineModeFragment newInstance(int mDepartmentId,String siteId,int machineId, MachineMode machineMode) {
        Bundle args = new Bundle();
        args.putString(KEY_SITE_ID, siteId);
        args.putInt(KEY_MACHINE_ID, machineId);
        args.putInt(KEY_DEPARTMENT_ID, mDepartmentId);
        args.putSerializable(KEY_MACHINE_MODE, machineMode);
        SelectedMachineModeFragment fragment = new SelectedMachineModeFragment();
        fragment.setData(mDepartmentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_selected_machine_mode, container, false);
        initViews(view);
        setMode(machineMode);
        return view;
    }

    private void setData(int mDepartmentId, ApiDepartmentsMachineResponse mMachine){
        this.mDepartmentId = mDepartmentId;
        this.mMachine = mMachine;
    }
    private void setData(int mDepartmentId){
        this.mDepartmentId = mDepartmentId;
    }

    private void initArguments() {
        // A mode must be present, because onCreateView passes it to setMode, which switches on it.
        machineMode = (MachineMode) getArguments().getSerializable(KEY_MACHINE_MODE);
        // The value set by setData is the default, so a missing key keeps it.
        mDepartmentId = getArguments().getInt(KEY_DEPARTMENT_ID, mDepartmentId);
        // For SHIFT and LOG the machine id comes from KEY_MACHINE_ID, and the machine is rebuilt
        // from it only when none was passed in.
        if (machineMode != null && machineMode != MachineMode.ONLINE){
            mMachineId = getArguments().getInt(KEY_MACHINE_ID);
            if (mMachine == null) {
                mMachine = new ApiDepartmentsMachineResponse();
                mMachine.setMachineId(mMachineId);
            }
        }
    }

    /**
     * The child is attached before tabManager runs. Because tabManager reads the machineMode
     * field, callers set that field first, as onClick does.
     */
    private void setMode(MachineMode mode) {
        switch (mode) {
            case SHIFT:
                initShiftMachine();
                break;
            case ONLINE:
                initOnlineReport();
                break;
            case LOG:
                initLog();
        }
        tabManager();
    }

    private void initViews(View view) {
        RelativeLayout mRelativeOnline = view.findViewById(R.id.SS_ly_online);
        RelativeLayout mRelativeShift = view.findViewById(R.id.SS_ly_shift);
        RelativeLayout mRelativeLog = view.findViewById(R.id.SS_ly_log);
        mTvOnline = view.findViewById(R.id.SS_tv_online);
        mTvShift = view.findViewById(R.id.SS_tv_shift);
        mTvLog = view.findViewById(R.id.SS_tv_log);
        mOnlineView = view.findViewById(R.id.SS_online_view);
        mShiftView = view.findViewById(R.id.SS_shift_view);
        mLogView = view.findViewById(R.id.SS_log_view);
        mRelativeOnline.setOnClickListener(this);
        mRelativeShift.setOnClickListener(this);
        // The log tab responds only with shift report permission. Without it, the view
        // FSS_ly_shift_and_online is hidden instead and the log tab gets no click listener.
        if (UserPermissionManager.getInstance().isHasShiftReportPermission())
            mRelativeLog.setOnClickListener(this);
        else {
            view.findViewById(R.id.FSS_ly_shift_and_online).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SS_ly_online:
                machineMode = MachineMode.ONLINE;
                setMode(machineMode);
                break;
            case R.id.SS_ly_shift:
                // When VersionManager reports SHIFT as unsupported, a toast appears and the
                // current mode and child stay as they were.
                if (!VersionManager.getSupportVersion(VersionManager.SupportVersion.SHIFT, null)) {
                    Toast.makeText(getContext(), R.string.version_not_supported, Toast.LENGTH_SHORT).show();
                } else {
                    machineMode = MachineMode.SHIFT;
                    setMode(machineMode);
                }
                break;
            case R.id.SS_ly_log:
                machineMode = MachineMode.LOG;
                setMode(machineMode);
                break;

        }
    }

    /**
     * Each case sets all three tabs, so the result does not depend on the previous selection. The
     * active tab gets tabIndicatorColorPurple text, the tabBackground color and a visible
     * indicator view; the others get tab_gray text, white and a hidden indicator. Without a
     * context nothing changes.
     */
    private void tabManager() {
        RelativeLayout mRelativeOnline = view.findViewById(R.id.SS_ly_online);
        RelativeLayout mRelativeShift = view.findViewById(R.id.SS_ly_shift);
        RelativeLayout mRelativeLog = view.findViewById(R.id.SS_ly_log);
        if (getContext() != null) {
            switch (machineMode) {
                case ONLINE:
                    mTvOnline.setTextColor(ContextCompat.getColor(getContext(), R.color.tabIndicatorColorPurple));
                    mRelativeOnline.setBackgroundColor(getResources().getColor(R.color.tabBackground));
                    mOnlineView.setVisibility(View.VISIBLE);

                    mTvShift.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_gray));
                    mTvLog.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_gray));
                    mRelativeShift.setBackgroundColor(getResources().getColor(R.color.white));
                    mRelativeLog.setBackgroundColor(getResources().getColor(R.color.white));
                    mShiftView.setVisibility(View.GONE);
                    mLogView.setVisibility(View.GONE);
                    break;
                case SHIFT:
                    mTvShift.setTextColor(ContextCompat.getColor(getContext(), R.color.tabIndicatorColorPurple));
                    mRelativeShift.setBackgroundColor(getResources().getColor(R.color.tabBackground));
                    mShiftView.setVisibility(View.VISIBLE);

                    mTvOnline.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_gray));
                    mTvLog.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_gray));
                    mRelativeOnline.setBackgroundColor(getResources().getColor(R.color.white));
                    mRelativeLog.setBackgroundColor(getResources().getColor(R.color.white));
                    mOnlineView.setVisibility(View.GONE);
                    mLogView.setVisibility(View.GONE);
                    break;
                case LOG:
                    mTvLog.setTextColor(ContextCompat.getColor(getContext(), R.color.tabIndicatorColorPurple));
                    mRelativeLog.setBackgroundColor(getResources().getColor(R.color.tabBackground));
                    mLogView.setVisibility(View.VISIBLE);

                    mTvOnline.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_gray));
                    mTvShift.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_gray));
                    mRelativeOnline.setBackgroundColor(getResources().getColor(R.color.white));
                    mRelativeShift.setBackgroundColor(getResources().getColor(R.color.white));
                    mOnlineView.setVisibility(View.GONE);
                    mShiftView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void initShiftMachine() {
            // A new ShiftMachineFragment is built on every call with the current department and
            // machine ids, and its selections write back to mMachineId.
            final ShiftMachineFragment mMachineFragment = ShiftMachineFragment.newInstance(mDepartmentId, mMachineId);
            mMachineFragment.setOnMachineSelectedListener(machineId -> mMachineId = machineId);

        // It is added with no tag, so later calls cannot look it up, and each call replaces the
        // container with a fresh instance.
        if (getActivity() != null && !mMachineFragment.isAdded())
            getChildFragmentManager().beginTransaction().replace(R.id.SMM_container, mMachineFragment, null).commit();
    }


    private void initLog() {
        MachineLogFragment mLogFragment = null;
        if (getActivity() != null) {
            // A log child still attached under LOG_TAG is found and reused; otherwise a new one is
            // built with the current ids.
            mLogFragment = ((MachineLogFragment) getChildFragmentManager().findFragmentByTag(MachineLogFragment.LOG_TAG));
        }
        if (mLogFragment == null) {
            mLogFragment = MachineLogFragment.newInstance(mDepartmentId, mMachineId);
        }
        // The listener is set on reused and new fragments alike. onTaskPressed passes the current
        // mMachineId to MainActivity, while onOpenReportEventFragment passes the event's machine
        // and that machine's own id.
        mLogFragment.setOnMachineSelectedListener(new MachineLogFragment.onMachineSelectedListener() {
            @Override
            public void onSelected(int machineId) {
                mMachineId = machineId;
            }

            @Override
            public void onTaskPressed(TaskLevel level) {
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).onTaskPressed(level, mMachineId);
                }
            }

            @Override
            public void onOpenReportEventFragment(Machine machine, Integer id_event_type) {
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).onOpenEventsFragment(machine, id_event_type, machine.getId());
                }
            }
        });
                // A reused fragment that is already added stays in place. The tag lets the next
                // call find it.
                if (getActivity() != null && !mLogFragment.isAdded())
                    getChildFragmentManager().beginTransaction().replace(R.id.SMM_container, mLogFragment, MachineLogFragment.LOG_TAG).commit();
    }

    private void initOnlineReport() {
        MachinesViewFragment mMachineFragment = null;
        if (getActivity() != null) {
            mMachineFragment = ((MachinesViewFragment) getChildFragmentManager().findFragmentByTag(MachinesViewFragment.LOG_TAG));
        }
        // A reused online child is pointed at the current mMachineId, which another tab may have
        // changed.
        if (mMachineFragment != null && mMachine != null)
            mMachineFragment.setMachineId(mMachineId);
        if (mMachineFragment == null && mMachine != null) {
            // 0 stands for no selection. With mMachineId 0 and mMachine id 42 the child opens
            // machine 42; if the shift tab had already set 17, then 17 is kept.
            mMachineId = (mMachineId == 0 ? mMachine.getMachineId() : mMachineId);
            // The site id comes from PersistenceManager's selected site, and the product id comes
            // from mMachine.
            mMachineFragment = MachinesViewFragment.newInstance(PersistenceManager.getInstance().getSelectedSiteId(), mDepartmentId, mMachineId, mMachine.getProductId());
            // Only a newly built online child gets this listener; a reused one keeps whatever
            // listener it already has.
            mMachineFragment.setOnMachineSelectedListener(new MachinesViewFragment.onMachineSelectedListener() {
                @Override
                public void onSelected(int machineId) {
                    mMachineId = machineId;
                }
            });

        }

        // If the transaction throws IllegalArgumentException, the host activity is finished and a
        // new MainActivity is started in its place.
        if (getActivity() != null && mMachineFragment != null && !mMachineFragment.isAdded())
            try {
                getChildFragmentManager().beginTransaction().replace(R.id.SMM_container, mMachineFragment, MachinesViewFragment.LOG_TAG).commit();
            } catch (IllegalArgumentException e) {
                getActivity().finish();
                getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
            }
    }
}
