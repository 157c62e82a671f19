/*
 * Hosts a child list of open service calls and swaps that child as the user drills down or
 * regroups. On view creation it observes the activity-scoped OpenCallsViewModel, and each non-null
 * list is stored and handed to a new ShowOpenCallsFragment: the all-calls screen uses the saved
 * group-by setting as its mode, and any other screen type uses MY_SERVICE_CALLS. Drill-down
 * requests arrive as OpenCallsEvent on the EventBus, which is registered from onCreate to
 * onDestroy, and push a child onto the back stack. Button clicks from the child open the sort,
 * group or settings dialog or pop one level. Sort and group choices are written back to
 * PersistenceManager's settings map, keyed by SettingsServiceCalls codes.
 */
package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.FragmentAllOpenServiceCallBinding;
import com.talmero.emerald.dialogs.GenericRadioDialog;
import com.talmero.emerald.dialogs.ServiceCallsSettingsDialog;
import com.talmero.emerald.dialogs.ShiftProgressLegendDialog;
import com.talmero.emerald.event.OpenCallsEvent;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.allOpenCallsResponse.ServiceCallsItem;
import com.talmero.emerald.server.viewModel.openCallsViewModel.OpenCallsViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllOpenServiceCallsFragment extends Fragment implements ShowOpenCallsFragment.ServiceCallsButtonsClickListener {

    /**
     * Bundle key under which newInstance stores the screen type that onCreate reads back.
     */
    private static final String KEY_TYPE_OF_SCREENS = "KEY_TYPE_OF_SCREENS";
    /**
     * Holds a TypeOfScreen code (1000 or 1001). Without arguments it stays 0, so the observer
     * falls into the non-all-calls branch and onEvent matches neither branch.
     */
    private int typeOfScreen;
    /**
     * Current child list, replaced on every initRVFragment call. It is nulled in onDestroyView, so
     * the sort callback skips re-sorting while there is no view.
     */
    private ShowOpenCallsFragment mShowOpenCallsFragment;
    /**
     * Last list delivered by the view model, reused when regrouping or drilling down without a new
     * emission.
     */
    private ArrayList<ServiceCallsItem> mServiceCallsItems;
    private FragmentAllOpenServiceCallBinding binding;
    /**
     * Settings map keyed by SettingsServiceCalls codes with numeric strings as values.
     * getSavedFields loads it lazily, and each dialog reloads it before writing.
     */
    private HashMap<Integer, String> mSettingsAllServiceCalls;

    /**
     * Screen kinds, passed through the arguments as their int codes rather than as enum values.
     */
    public enum TypeOfScreen {
        MY_OPEN_CALLS(1000),
        ALL_OPEN_CALLS(1001);
        public final int value;

        TypeOfScreen(final int newValue){
            value = newValue;
        }

        public int getValue() {return value;}
    }



    public AllOpenServiceCallsFragment() {

    }


    /**
     * The type goes into the arguments bundle rather than a field, so it is read again in onCreate
     * when the fragment is recreated.
     */
    public static AllOpenServiceCallsFragment newInstance(int typeOfScreen) {
        AllOpenServiceCallsFragment fragment = new AllOpenServiceCallsFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE_OF_SCREENS, typeOfScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the whole fragment lifetime and is paired with unregister in
        // onDestroy, so events can also arrive between onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            typeOfScreen = getArguments().getInt(KEY_TYPE_OF_SCREENS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAllOpenServiceCallBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the spinner after 10 seconds even if the view model never emits.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.FAOSCProgressBar.setVisibility(View.GONE);
                    }
                }, 10000);


        if(getActivity() != null) {
            // The provider is keyed on the activity, so this fragment shares the same
            // OpenCallsViewModel instance with anything else in that activity that requests it.
            OpenCallsViewModel mViewModel = new ViewModelProvider(getActivity()).get(OpenCallsViewModel.class);

            mViewModel.getAllOpenCalls().observe(getViewLifecycleOwner(), serviceCallsItems -> {

                // Every emission hides the spinner, including null; a null list leaves the current
                // child untouched.
                binding.FAOSCProgressBar.setVisibility(View.GONE);
                if (serviceCallsItems != null) {

                    if (typeOfScreen == TypeOfScreen.ALL_OPEN_CALLS.getValue()) {

                        // A missing or non-numeric group-by setting yields 0, which is
                        // TYPE_WITHOUT.
                        int sortParam = getSavedFields(SettingsServiceCalls.SETTINGS_SERVICE_CALLS_GROUP_BY.getValue());
                        mServiceCallsItems = serviceCallsItems;
                        initRVFragment(sortParam, null, serviceCallsItems, false);

                    } else {

                        int sortParam = CallsOptionsDisplay.MY_SERVICE_CALLS.getValue();
                        mServiceCallsItems = serviceCallsItems;
                        initRVFragment(sortParam, null, serviceCallsItems, false);

                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        mShowOpenCallsFragment = null;
        super.onDestroyView();
    }

    /**
     * Reads one integer setting by key. For example, a map {100:"2"} with field 100 returns 2
     * (TYPE_MACHINES); a missing key or a value such as "x" returns 0.
     */
    private int getSavedFields(int field) {
        if(mSettingsAllServiceCalls == null){
            mSettingsAllServiceCalls = PersistenceManager.getInstance().getSettingsAllServiceCalls();
        }

        String value = mSettingsAllServiceCalls.get(field);

        if(value != null) {
            try {
                return Integer.parseInt(value);
            } catch(NumberFormatException nfe) {}
        }
        return 0;
    }

    /**
     * Preselects the stored sort index and saves the chosen index under key 101. The existing
     * child is asked to re-sort in place rather than being replaced.
     */
    private void openSortDialog(int selectedPosition){
        GenericRadioDialog.newInstance(getString(R.string.sort_by),
                selectedPosition,
                false,
                Arrays.asList(getResources().getStringArray(R.array.sort_open_calls)),
                false,
                (selection, editedText) -> {
                    mSettingsAllServiceCalls = PersistenceManager.getInstance().getSettingsAllServiceCalls();
                    mSettingsAllServiceCalls.put(SettingsServiceCalls.SETTINGS_SERVICE_CALLS_SORT_BY.getValue(),
                            String.valueOf(selection));
                    PersistenceManager.getInstance().setSettingsAllServiceCalls(mSettingsAllServiceCalls);

                    if(mShowOpenCallsFragment != null) mShowOpenCallsFragment.sortCalls();
                })
                .show(getChildFragmentManager(),"");
    }

    /**
     * Saves the chosen index under key 100 and passes it straight to initRVFragment as the mode,
     * so position n means CallsOptionsDisplay code n. The new list is built from the cached items
     * and is not added to the back stack.
     */
    private void openGroupDialog(int selectedPosition){
        GenericRadioDialog.newInstance(getString(R.string.group_by),
                selectedPosition,
                false,
                Arrays.asList(getResources().getStringArray(R.array.group_my_open_calls)),
                false,
                (selection, editedText) -> {
                    mSettingsAllServiceCalls = PersistenceManager.getInstance().getSettingsAllServiceCalls();
                    mSettingsAllServiceCalls.put(SettingsServiceCalls.SETTINGS_SERVICE_CALLS_GROUP_BY.getValue(),
                            String.valueOf(selection));
                    PersistenceManager.getInstance().setSettingsAllServiceCalls(mSettingsAllServiceCalls);

                    // Clears every drill-down level first, so pages from the old grouping do not
                    // remain beneath the new top-level list.
                    getChildFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    initRVFragment(selection, null, mServiceCallsItems, false);
                })
                .show(getChildFragmentManager(),"");
    }

    /**
     * Display modes handed to ShowOpenCallsFragment as int codes. Codes 4 and 8 are not used, and
     * fromInt returns null for any code without a constant.
     */
    public enum CallsOptionsDisplay {
            TYPE_WITHOUT(0),
            TYPE_DEPARTMENTS(1),
            TYPE_MACHINES(2),
            TYPE_TECHNICIAN(3),
            MACHINES_CALLS(5),
            DEPARTMENT_CALLS(6),
            TECHNICIAN_CALLS(7),
            HISTORY_OF_CALL(9),
            MY_SERVICE_CALLS(10);

        public final int value;


        CallsOptionsDisplay(final int newValue) {
            value = newValue;
        }

        public static CallsOptionsDisplay fromInt(int intValue) {
            switch (intValue) {
                case 0: return TYPE_WITHOUT;
                case 1: return TYPE_DEPARTMENTS;
                case 2: return TYPE_MACHINES;
                case 3: return TYPE_TECHNICIAN;
                case 5: return MACHINES_CALLS;
                case 6: return DEPARTMENT_CALLS;
                case 7: return TECHNICIAN_CALLS;
                case 9: return HISTORY_OF_CALL;
                case 10: return MY_SERVICE_CALLS;
                default: return null;
            }
        }


        public int getValue() {
            return value;
        }
    }

    /**
     * Keys of the persisted settings map read by getSavedFields and written by the dialogs.
     */
    public enum SettingsServiceCalls {
        SETTINGS_SERVICE_CALLS_GROUP_BY(100),
        SETTINGS_SERVICE_CALLS_SORT_BY(101),
        SETTINGS_SERVICE_CALLS_WAITING_TIME(102),
        SETTINGS_SERVICE_CALLS_TREATMENT(103);


        public final int value;


        SettingsServiceCalls(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Replaces whatever child is in the container. Drill-down passes addToBS true, so
     * GO_BACK_TO_OPEN_CALL can pop back to the previous list. An IllegalStateException, such as
     * one from committing after state is saved, is swallowed, and the update is then dropped.
     */
    private void initRVFragment(int sortParam, String idParam, ArrayList<ServiceCallsItem> serviceCallsItems, boolean addToBS) {
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            mShowOpenCallsFragment = ShowOpenCallsFragment.newInstance(sortParam, idParam, serviceCallsItems);
            transaction.replace(R.id.FAOSC_fragment_container_FL, mShowOpenCallsFragment);
            if (addToBS) {
                transaction.addToBackStack(ShowOpenCallsFragment.TAG);
            }
            transaction.commit();
        }catch (IllegalStateException e){
        }

    }

    @Subscribe
    public void onEvent(OpenCallsEvent event) {

        // The event carries the mode of the list that was clicked, and the switch below picks the
        // next level from it. A code unknown to fromInt ignores the event.
        CallsOptionsDisplay callsOptionsDisplay = CallsOptionsDisplay.fromInt(event.getTypeScreen());
        if(callsOptionsDisplay != null) {

            if (typeOfScreen == TypeOfScreen.ALL_OPEN_CALLS.getValue()) {

                // A grouped list opens that group's calls, filtered by the item id. A flat list or
                // a group's call list opens the chosen call's history. HISTORY_OF_CALL and
                // MY_SERVICE_CALLS hit no case and do nothing.
                switch (callsOptionsDisplay) {
                    case TYPE_DEPARTMENTS:
                        initRVFragment(CallsOptionsDisplay.DEPARTMENT_CALLS.getValue(), event.getItemID(), mServiceCallsItems, true);
                        break;
                    case TYPE_MACHINES:
                        initRVFragment(CallsOptionsDisplay.MACHINES_CALLS.getValue(), event.getItemID(), mServiceCallsItems, true);
                        break;
                    case TYPE_TECHNICIAN:
                        initRVFragment(CallsOptionsDisplay.TECHNICIAN_CALLS.getValue(), event.getItemID(), mServiceCallsItems, true);
                        break;
                    case TYPE_WITHOUT:
                    case MACHINES_CALLS:
                    case DEPARTMENT_CALLS:
                    case TECHNICIAN_CALLS:
                        initRVFragment(CallsOptionsDisplay.HISTORY_OF_CALL.getValue(), event.getItemID(), mServiceCallsItems, true);
                        break;
                }
            } else if (typeOfScreen == TypeOfScreen.MY_OPEN_CALLS.getValue()) {

                // The my-calls screen only drills from its own list into one call's history.
                if (callsOptionsDisplay.equals(CallsOptionsDisplay.MY_SERVICE_CALLS)) {
                    initRVFragment(CallsOptionsDisplay.HISTORY_OF_CALL.getValue(), event.getItemID(), mServiceCallsItems, true);

                }
            }

        }

    }


    /**
     * Action names sent through onButtonsClicked. Each string equals its constant's name, so
     * valueOf resolves it.
     */
    public enum OpenCallsEventActions {
        SETTINGS_OPEN_CALLS_DIALOG("SETTINGS_OPEN_CALLS_DIALOG"),
        GROUP_OPEN_CALLS_DIALOG("GROUP_OPEN_CALLS_DIALOG"),
        SORT_OPEN_CALLS_DIALOG("SORT_OPEN_CALLS_DIALOG"),
        GO_BACK_TO_OPEN_CALL("GO_BACK_TO_OPEN_CALL");
        private final String actionsName;

        OpenCallsEventActions(final String newValue){
            actionsName = newValue;
        }

        public String getString() {return actionsName;}

    }

    @Override
    public void onButtonsClicked(String param) {

        // valueOf throws IllegalArgumentException for a string that matches no constant name, and
        // NullPointerException for null.
        switch (OpenCallsEventActions.valueOf(param)) {

            case SETTINGS_OPEN_CALLS_DIALOG:
                // The settings dialog is shown under ShiftProgressLegendDialog's tag.
                ServiceCallsSettingsDialog.newInstance().show(getChildFragmentManager(), ShiftProgressLegendDialog.TAG);
                break;
            case GROUP_OPEN_CALLS_DIALOG:
                openGroupDialog(getSavedFields(SettingsServiceCalls.SETTINGS_SERVICE_CALLS_GROUP_BY.getValue()));
                break;
            case SORT_OPEN_CALLS_DIALOG:
                openSortDialog(getSavedFields(SettingsServiceCalls.SETTINGS_SERVICE_CALLS_SORT_BY.getValue()));
                break;
            case GO_BACK_TO_OPEN_CALL:
                // Pops one drill-down level; this does nothing if the child back stack is empty.
                getChildFragmentManager().popBackStack();
                break;

        }
    }
}
