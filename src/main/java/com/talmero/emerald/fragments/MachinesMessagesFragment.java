package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmero.emerald.adapters.DepartmentsMessagesAdapter;
import com.talmero.emerald.adapters.MachineMessagesPagerAdapter;
import com.talmero.emerald.databinding.FragmentMachinesMessagesBinding;
import com.talmero.emerald.fragments.interfaces.OnBackPressedListener;
import com.talmero.emerald.server.responses.DepartmentLastMessageByMachine;
import com.talmero.emerald.server.responses.MachineLastMessage;
import com.talmero.emerald.server.responses.notification.NotificationResponse;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.server.viewModel.TopNotificationViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Machine messages: the last message of every machine, grouped by department. Tapping a machine
 * opens a pager of MachineCommunicationFragment chats, one page per machine in list order, at that
 * machine; back returns to the list.
 */
public class MachinesMessagesFragment extends BaseFragment implements DepartmentsMessagesAdapter.OnItemClickListener,
        OnBackPressedListener {

    private FragmentMachinesMessagesBinding mBinding;
    private List<DepartmentLastMessageByMachine> mList = new ArrayList<>();
    private NotificationResponse mTopNotifications;
    private MachineMessagesPagerAdapter mPagerAdapter;

    public static MachinesMessagesFragment newInstance() {
        return new MachinesMessagesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMachinesMessagesBinding.inflate(inflater, container, false);
        View view = mBinding.getRoot();
        cleanViewParentBeforeCreate(view);
        mBinding.FMMRecyclerRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.FMMPagerVp.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Each call of getMachineMessagesLiveData fetches the list again. A null value is
            // posted after a chat message was seen: the kept list is shown again with new read
            // marks.
            AllDataViewModel allDataViewModel = new ViewModelProvider(getActivity()).get(AllDataViewModel.class);
            allDataViewModel.getMachineMessagesLiveData().observe(getViewLifecycleOwner(), list -> {
                if (list != null) {
                    mList = list;
                }
                setListAdapter();
            });
        }

        // The predefined texts the chats offer.
        TopNotificationViewModel topNotificationViewModel = new ViewModelProvider(this).get(TopNotificationViewModel.class);
        topNotificationViewModel.getLiveGraphData().observe(getViewLifecycleOwner(), response -> {
            mTopNotifications = response;
            if (mPagerAdapter != null) {
                mPagerAdapter.setTopNotificationsList(response);
            }
        });
        topNotificationViewModel.refreshData();
    }

    /**
     * A new adapter adds its own sticky header decoration, so the old ones are removed first.
     */
    private void setListAdapter() {
        while (mBinding.FMMRecyclerRv.getItemDecorationCount() > 0) {
            mBinding.FMMRecyclerRv.removeItemDecorationAt(0);
        }
        mBinding.FMMRecyclerRv.setAdapter(new DepartmentsMessagesAdapter(mList, this));
    }

    @Override
    public void onMachineSelected(MachineLastMessage machineLastMessage) {
        // Pager positions count the machines of every department in list order.
        int position = 0;
        int counter = 0;
        for (DepartmentLastMessageByMachine department : mList) {
            if (department.getmMachineLastMessageList() == null) {
                continue;
            }
            for (MachineLastMessage machine : department.getmMachineLastMessageList()) {
                if (machine == machineLastMessage) {
                    position = counter;
                }
                counter++;
            }
        }

        mPagerAdapter = new MachineMessagesPagerAdapter(mTopNotifications, getChildFragmentManager(), mList);
        mBinding.FMMPagerVp.setAdapter(mPagerAdapter);
        mBinding.FMMPagerVp.setCurrentItem(position, false);
        mBinding.FMMPagerVp.setVisibility(View.VISIBLE);
        mBinding.FMMRecyclerRv.setVisibility(View.GONE);
    }

    /**
     * While a chat shows, back closes the pager and shows the list again.
     */
    @Override
    public boolean onBackPressed() {
        if (mBinding != null && mBinding.FMMPagerVp.getVisibility() == View.VISIBLE) {
            mBinding.FMMPagerVp.setAdapter(null);
            mPagerAdapter = null;
            mBinding.FMMPagerVp.setVisibility(View.GONE);
            mBinding.FMMRecyclerRv.setVisibility(View.VISIBLE);
            setListAdapter();
            return true;
        }
        return false;
    }
}
