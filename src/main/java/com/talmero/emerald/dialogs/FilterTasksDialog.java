/*
 * A filter dialog for a task list, with collapsible checkbox sections for priority, machines,
 * departments, subjects, status and assigned users, plus an overdue-only switch. The caller hands
 * over the current TaskFilter, the task dictionaries and a listener through newInstance. The first
 * resume fetches levels and users from an activity-scoped view model, and the sections are built
 * once both answers arrive. Apply reads the checked items back into the same TaskFilter object and
 * passes it to the listener. On destroy the listener gets onFilterDismissed with whatever filter
 * the dialog holds by then.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.FilterInsightsAdapter;
import com.talmero.emerald.models.TaskFilter;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsightItem;
import com.talmero.emerald.server.responses.DictionaryItem;
import com.talmero.emerald.server.responses.LevelObjects;
import com.talmero.emerald.server.responses.UsersForTaskResponse;
import com.talmero.emerald.server.responses.task.SubjectModelReference;
import com.talmero.emerald.server.responses.task.TaskObjectsResponse;
import com.talmero.emerald.server.viewModel.AllDataViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterTasksDialog extends DialogFragment implements View.OnClickListener {
    private ProgressBar progressBar;

    private Button mApplyBtn;
    private TextView mResetBtn;

    private RelativeLayout mOverdueLil;
    private SwitchCompat mOverdueSwitch;

    private RelativeLayout mPriorityLil;
    private ImageView mPriorityArrow;
    private TextView mPrioritySelectAllTv;
    private RecyclerView mPriorityRecycler;
    /**
     * The fixed priority ids 1, 2 and 3, added in setData. Only its size is read, to choose the
     * priority select-all label.
     */
    private ArrayList<Integer> mPriorityList = new ArrayList<>();

    private RelativeLayout mMachinesLil;
    private ImageView mMachinesArrow;
    private TextView mMachinesSelectAllTv;
    private RecyclerView mMachinesRecycler;
    /**
     * Stays null until the level observer fires. The same holds for the department and
     * user-definition lists.
     */
    private ArrayList<LevelObjects.Machine> mMachineList;

    private RelativeLayout mDepartmentsLil;
    private ImageView mDepartmentsArrow;
    private TextView mDepartmentsSelectAllTv;
    private RecyclerView mDepartmentsRecycler;
    private ArrayList<LevelObjects.Department> mDepartmentList;

    private RelativeLayout mSubjectsLil;
    private ImageView mSubjectsArrow;
    private TextView mSubjectsSelectAllTv;
    private RecyclerView mSubjectsRecycler;
    /**
     * Starts empty, so with no dictionary data the subjects section is built with no rows instead
     * of failing on null.
     */
    private ArrayList<SubjectModelReference> mSubjectsList = new ArrayList<>();

    private RelativeLayout mStatusLil;
    private ImageView mStatusArrow;
    private TextView mStatusSelectAllTv;
    private RecyclerView mStatusRecycler;
    private ArrayList<DictionaryItem> mStatusList = new ArrayList<>();

    /**
     * The object received from newInstance. setTaskFilter writes into it in place, so the caller's
     * own instance changes too, unless resetFilters has replaced it with a new one.
     */
    private TaskFilter mTaskFilter;

    private LinearLayout mUsersLil;
    private ImageView mUsersArrow;
    private TextView mUsersSelectAllTv;
    private RecyclerView mUsersRecycler;
    /**
     * Assigned as delivered by the users LiveData, with no null replacement, unlike the level
     * lists.
     */
    private ArrayList<UsersForTaskResponse.TaskUser> mUserList;

    /**
     * findViews looks up none of these user-definition views, so they stay null. setSelected skips
     * a null TextView.
     */
    private LinearLayout mUserDefLil;
    private ImageView mUserDefArrow;
    private TextView mUserDefSelectAllTv;
    private RecyclerView mUserDefRecycler;
    private ArrayList<LevelObjects.UserDef> mUserDefList;

    /**
     * Set only through newInstance or setListener, never from saved state. onCreateView uses a
     * null value here to detect a system-recreated dialog.
     */
    private OnApplyClickListener mListener;

    /**
     * Keeps the filter, data and listener on fields, not in an arguments Bundle. That is why a
     * recreated instance comes back without them.
     */
    public static FilterTasksDialog newInstance(TaskObjectsResponse data,
                                                TaskFilter taskFilter,
                                                OnApplyClickListener listener) {
        FilterTasksDialog dialog = new FilterTasksDialog();
        dialog.setListener(listener);
        dialog.setData(taskFilter, data);
        return dialog;
    }

    /**
     * Runs before the fragment is attached, so it only fills fields. The views are not ready yet.
     */
    private void setData(TaskFilter taskFilter, TaskObjectsResponse data) {
        Collections.addAll(mPriorityList, 1, 2, 3);

        mTaskFilter = taskFilter;

        // The subject list is taken only when a dictionary is present. Otherwise the empty list
        // from the field initializer stays.
        if (data != null && data.getDictionaryDTResponse() != null) {
            mSubjectsList = data.getDictionaryDTResponse().getSubjectResponse(0);
        }
        // Status gets an explicit empty list when any link in the chain is null, so
        // setStatusRecycler can always loop.
        if (data != null && data.getDictionaryDTResponse() != null && data.getDictionaryDTResponse().getStatusResponse() != null) {
            mStatusList = data.getDictionaryDTResponse().getStatusResponse();
        } else {
            mStatusList = new ArrayList<>();
        }
    }

    /**
     * Also marks whether initViewModels has run, because onResume checks it for null.
     */
    private AllDataViewModel allDataViewModel;

    /**
     * Runs on the first onResume only. It starts its own counter and registers a pair of
     * observers on the activity-scoped view model. The fetches are started before observing, so
     * the LiveData may already hold a value and deliver it at once.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            // Scoped to the activity, so the dialog shares the fetched data and LiveData with
            // other screens of the same activity.
            allDataViewModel = new ViewModelProvider(getActivity()).get(AllDataViewModel.class);

            allDataViewModel.getTaskUsers();
            allDataViewModel.getTaskLevel();

        }

        // Recyclers are built once both the levels and the users have arrived
        final int[] requestCounter = {0};

        // Without an activity no view model exists, nothing is observed, and the progress bar and
        // touch block stay until the view is destroyed.
        if (allDataViewModel != null) {
            allDataViewModel.getTaskLevelLiveData().observe(this, new Observer<LevelObjects>() {
                @Override
                public void onChanged(LevelObjects levelObjects) {
                    // A null level answer becomes three empty lists, so the recycler setup loops
                    // over nothing instead of null.
                    if (levelObjects == null) {
                        mDepartmentList = new ArrayList<>();
                        mMachineList = new ArrayList<>();
                        mUserDefList = new ArrayList<>();
                    } else {
                        mDepartmentList = levelObjects.getmDepartments();
                        mMachineList = levelObjects.getmMachines();
                        mUserDefList = levelObjects.getmUserDefinitions();
                    }
                    requestCounter[0]++;

                    // Exactly 2 means the second answer, whichever of the two came last. A later
                    // emission moves the count past 2 and does not rebuild the sections.
                    if (requestCounter[0] == 2) {
                        initRecyclers();
                        if (getActivity() != null) {
                            // Undoes the setFlags from onCreateView on the host window and hides
                            // the spinner. From then on the filter controls can be used.
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                }
            });
            allDataViewModel.getTaskUsersLiveData().observe(this, new Observer<ArrayList<UsersForTaskResponse.TaskUser>>() {
                @Override
                public void onChanged(ArrayList<UsersForTaskResponse.TaskUser> taskUsers) {
                    // The users observer mirrors the level observer, and the shared counter
                    // decides which of the two builds the recyclers.
                    mUserList = taskUsers;
                    requestCounter[0]++;

                    if (requestCounter[0] == 2) {
                        initRecyclers();
                        if (getActivity() != null) {
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Done here rather than in onCreate so the views from findViews exist before any observer
        // can fire. Only once, so a later resume keeps the sections and their unsaved checks.
        if (allDataViewModel == null) {
            initViewModels();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, plus the device-default light dialog theme with a minimum width.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A dialog the system rebuilt has lost the filter and listener its caller gave; it closes.
        if (mListener == null) {
            dismiss();
            return null;
        }
        if (getActivity() != null) {
            // Touches are blocked on the host activity's window, not on the dialog's own window.
            // The flag stays set until both loads have arrived in initViewModels or the view is
            // destroyed.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        // The view is not attached to the container here. The dialog window hosts it.
        View v = inflater.inflate(R.layout.dialog_filter_tasks, container, false);
        findViews(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Clears the block on the host window even if the loads never finished, so closing early
        // does not leave the activity unable to take touches.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        super.onDestroyView();
    }

    /**
     * Binds the views and routes all header and select-all clicks to the one onClick. The
     * recyclers have no adapter until initRecyclers runs.
     */
    private void findViews(View v) {
        progressBar = v.findViewById(R.id.DFT_progress_bar);
        mApplyBtn = v.findViewById(R.id.DFT_apply_btn);
        mResetBtn = v.findViewById(R.id.DFT_reset_btn);
        mOverdueLil = v.findViewById(R.id.DFT_overdue_ly);
        mOverdueSwitch = v.findViewById(R.id.DFT_overdue_switch);
        mPriorityLil = v.findViewById(R.id.DFT_Priority_ly);
        mPriorityArrow = v.findViewById(R.id.DFT_open_priority_btn);
        mPrioritySelectAllTv = v.findViewById(R.id.DFT_select_all_priority_tv);
        mPriorityRecycler = v.findViewById(R.id.DFT_priority_recycler);
        mMachinesLil = v.findViewById(R.id.DFT_machines_ly);
        mMachinesArrow = v.findViewById(R.id.DFT_open_machines_btn);
        mMachinesSelectAllTv = v.findViewById(R.id.DFT_select_all_machines);
        mMachinesRecycler = v.findViewById(R.id.DFT_machines_recycler);
        mDepartmentsLil = v.findViewById(R.id.DFT_departments_ly);
        mDepartmentsArrow = v.findViewById(R.id.DFT_open_departments_btn);
        mDepartmentsSelectAllTv = v.findViewById(R.id.DFT_select_all_departments);
        mDepartmentsRecycler = v.findViewById(R.id.DFT_departments_recycler);
        mSubjectsLil = v.findViewById(R.id.DFT_subjects_ly);
        mSubjectsArrow = v.findViewById(R.id.DFT_open_subjects_btn);
        mSubjectsSelectAllTv = v.findViewById(R.id.DFT_select_all_subjects);
        mSubjectsRecycler = v.findViewById(R.id.DFT_subjects_recycler);
        mStatusLil = v.findViewById(R.id.DFT_status_ly);
        mStatusArrow = v.findViewById(R.id.DFT_open_status_btn);
        mStatusSelectAllTv = v.findViewById(R.id.DFT_select_all_status);
        mStatusRecycler = v.findViewById(R.id.DFT_status_recycler);
        mUsersLil = v.findViewById(R.id.DFT_users_ly);
        mUsersArrow = v.findViewById(R.id.DFT_open_users_btn);
        mUsersSelectAllTv = v.findViewById(R.id.DFT_select_all_users);
        mUsersRecycler = v.findViewById(R.id.DFT_users_recycler);

        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        mOverdueLil.setOnClickListener(this);
        mPriorityLil.setOnClickListener(this);
        mMachinesLil.setOnClickListener(this);
        mDepartmentsLil.setOnClickListener(this);
        mSubjectsLil.setOnClickListener(this);
        mStatusLil.setOnClickListener(this);
        mUsersLil.setOnClickListener(this);

        mDepartmentsSelectAllTv.setOnClickListener(this);
        mMachinesSelectAllTv.setOnClickListener(this);
        mPrioritySelectAllTv.setOnClickListener(this);
        mSubjectsSelectAllTv.setOnClickListener(this);
        mStatusSelectAllTv.setOnClickListener(this);
        mUsersSelectAllTv.setOnClickListener(this);
    }

    /**
     * Called when both loads are in and again from resetFilters. Each call creates new adapters
     * from mTaskFilter, so checks made since the last call are lost. The subjects adapter is set
     * last, and onClick relies on that.
     */
    private void initRecyclers(){
        setUsersRecycler();
        setDepartmentsRecycler();
        setStatusRecycler();
        setMachinesRecycler();
        setPriorityRecycler();
        setSubjectsRecycler();
        // The overdue switch is set here, after the data, so a reset also clears it back to
        // whatever the fresh filter holds.
        mOverdueSwitch.setChecked(mTaskFilter.isOnlyOverdue());
    }

    /**
     * One checkbox row per status. A row starts checked when its id is in the filter's selected
     * statuses.
     */
    private void setStatusRecycler() {
        ArrayList<FilterInsightItem> filterInsightsItems = new ArrayList<>();
        FilterInsightItem filterInsightItem;

        for (DictionaryItem status : mStatusList) {
            filterInsightItem = new FilterInsightItem(status.getFullName(), status.getId());
            filterInsightItem.setChecked(mTaskFilter.getSelectedStatus().contains(status.getId()));

            filterInsightsItems.add(filterInsightItem);
        }
        // The callbacks do nothing. Checked state lives in the FilterInsightItem objects
        // themselves, and setTaskFilter reads it back from the adapter.
        FilterInsightsAdapter statusAdapter = new FilterInsightsAdapter(filterInsightsItems, "",
                new FilterInsightsAdapter.OnItemSelected() {
                    @Override public void onItemSelected(String name) {}

                    @Override public void updateMachineListInCheck(int position, boolean isChecked) {}
                }, null);
        mStatusRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mStatusRecycler.setAdapter(statusAdapter);
        // The label offers select all while fewer are selected than exist. With 5 statuses and 2
        // selected, 5 > 2 gives the select-all text. With all 5 selected it shows unselect all.
        setSelected(mStatusSelectAllTv, mStatusList.size() > mTaskFilter.getSelectedStatus().size());
    }

    private void setSubjectsRecycler() {
        ArrayList<FilterInsightItem> filterInsightsItems = new ArrayList<>();
        FilterInsightItem filterInsightItem = null;

        for (SubjectModelReference sub : mSubjectsList) {
            // The row id is the subject id narrowed with intValue, while the checked test compares
            // the subject's own id object against the selected list.
            filterInsightItem = new FilterInsightItem(sub.getName(), sub.getId().intValue());
            filterInsightItem.setChecked(mTaskFilter.getSelectedSubjects().contains(sub.getId()));

            filterInsightsItems.add(filterInsightItem);
        }

        FilterInsightsAdapter subjectsAdapter = new FilterInsightsAdapter(filterInsightsItems, "",
                new FilterInsightsAdapter.OnItemSelected() {
                    @Override public void onItemSelected(String name) {}

                    @Override public void updateMachineListInCheck(int position, boolean isChecked) {}
                }, null);
        mSubjectsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSubjectsRecycler.setAdapter(subjectsAdapter);
        setSelected(mSubjectsSelectAllTv, mSubjectsList.size() > mTaskFilter.getSelectedSubjects().size());
    }

    /**
     * The three rows are fixed, with no server data: low = 1, medium = 2, urgent = 3. These ids
     * match mPriorityList.
     */
    private void setPriorityRecycler() {
        ArrayList<FilterInsightItem> filterInsightsItems = new ArrayList<>();
        FilterInsightItem filterInsightItem;

        filterInsightItem = new FilterInsightItem(getString(R.string.low), 1);
        filterInsightItem.setChecked(mTaskFilter.getmSelectedPriority().contains(1));
        filterInsightsItems.add(filterInsightItem);

        filterInsightItem = new FilterInsightItem(getString(R.string.medium), 2);
        filterInsightItem.setChecked(mTaskFilter.getmSelectedPriority().contains(2));
        filterInsightsItems.add(filterInsightItem);

        filterInsightItem = new FilterInsightItem(getString(R.string.urgent), 3);
        filterInsightItem.setChecked(mTaskFilter.getmSelectedPriority().contains(3));
        filterInsightsItems.add(filterInsightItem);

        FilterInsightsAdapter priorityAdapter = new FilterInsightsAdapter(filterInsightsItems, "",
                new FilterInsightsAdapter.OnItemSelected() {
                    @Override public void onItemSelected(String name) {}

                    @Override public void updateMachineListInCheck(int position, boolean isChecked) {}
                }, null);
        mPriorityRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPriorityRecycler.setAdapter(priorityAdapter);
        // With selected priorities [1, 3], 3 > 2 and the label reads select all. With [1, 2, 3] it
        // reads unselect all.
        setSelected(mPrioritySelectAllTv, mPriorityList.size() > mTaskFilter.getmSelectedPriority().size());
    }

    private void setUsersRecycler() {
        ArrayList<FilterInsightItem> filterInsightsItems = new ArrayList<>();
        FilterInsightItem filterInsightItem;

        // Loops over mUserList as delivered by the users observer, with no null replacement.
        for (UsersForTaskResponse.TaskUser user : mUserList) {
            filterInsightItem = new FilterInsightItem(user.getName(), user.getId());
            filterInsightItem.setChecked(mTaskFilter.getAssignUsers().contains(user.getId()));

            filterInsightsItems.add(filterInsightItem);
        }

        FilterInsightsAdapter usersAdapter = new FilterInsightsAdapter(filterInsightsItems, "",
                new FilterInsightsAdapter.OnItemSelected() {
                    @Override public void onItemSelected(String name) {}

                    @Override public void updateMachineListInCheck(int position, boolean isChecked) {}
                }, null);

        mUsersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mUsersRecycler.setAdapter(usersAdapter);
        setSelected(mUsersSelectAllTv, mUserList.size() > mTaskFilter.getAssignUsers().size());
    }

    /**
     * The machine rows use the machine's name getter and id. The pattern is the same as the other
     * sections.
     */
    private void setMachinesRecycler() {
        ArrayList<FilterInsightItem> filterInsightsItems = new ArrayList<>();
        FilterInsightItem filterInsightItem;

        for (LevelObjects.Machine mac : mMachineList) {
            filterInsightItem = new FilterInsightItem(mac.getmMachineLName(), mac.getmId());
            filterInsightItem.setChecked(mTaskFilter.getmSelectedMachines().contains(mac.getmId()));

            filterInsightsItems.add(filterInsightItem);
        }

        FilterInsightsAdapter machineAdapter = new FilterInsightsAdapter(filterInsightsItems, "",
                new FilterInsightsAdapter.OnItemSelected() {
                    @Override public void onItemSelected(String name) {}

                    @Override public void updateMachineListInCheck(int position, boolean isChecked) {}
                }, null);

        mMachinesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMachinesRecycler.setAdapter(machineAdapter);
        setSelected(mMachinesSelectAllTv, mMachineList.size() > mTaskFilter.getmSelectedMachines().size());
    }

    /**
     * Department rows are checked from the filter's selected department ids.
     */
    private void setDepartmentsRecycler() {
        ArrayList<FilterInsightItem> filterInsightsItems = new ArrayList<>();
        FilterInsightItem filterInsightItem;

        for (LevelObjects.Department dep : mDepartmentList) {
            filterInsightItem = new FilterInsightItem(dep.getmLName(), dep.getmId());
            filterInsightItem.setChecked(mTaskFilter.getmSelectedDepartments().contains(dep.getmId()));

            filterInsightsItems.add(filterInsightItem);
        }

        FilterInsightsAdapter depatmentAdapter = new FilterInsightsAdapter(filterInsightsItems, "",
                new FilterInsightsAdapter.OnItemSelected() {
                    @Override public void onItemSelected(String name) {}

                    @Override public void updateMachineListInCheck(int position, boolean isChecked) {}
                }, null);

        mDepartmentsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDepartmentsRecycler.setAdapter(depatmentAdapter);
        setSelected(mDepartmentsSelectAllTv, mDepartmentList.size() > mTaskFilter.getmSelectedDepartments().size());
    }

    /**
     * Header rows collapse or expand their section. Select-all labels flip every row in their
     * section, and the two buttons apply or reset.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.DFT_machines_ly: {
                toggleMachines();
                break;
            }
            case R.id.DFT_departments_ly: {
                toggleDepartments();
                break;
            }
            case R.id.DFT_Priority_ly: {
                togglePriority();
                break;
            }
            case R.id.DFT_subjects_ly: {
                toggleSubjects();
                break;
            }
            case R.id.DFT_status_ly: {
                toggleStatus();
                break;
            }
            case R.id.DFT_users_ly: {
                toggleUsers();
                break;
            }
            case R.id.DFT_select_all_machines: {
                // Before both loads arrive there is no adapter, so the tap does nothing.
                if (mMachinesRecycler.getAdapter() != null) {
                    List<FilterInsightItem> data =
                            ((FilterInsightsAdapter) mMachinesRecycler.getAdapter()).getFilterInsightItems();
                    selectAll(data, mMachinesSelectAllTv);
                    // selectAll changes the item objects directly, so the adapter must redraw to
                    // show the new checkbox states.
                    mMachinesRecycler.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            case R.id.DFT_select_all_departments: {
                if (mDepartmentsRecycler.getAdapter() != null) {
                    List<FilterInsightItem> data =
                            ((FilterInsightsAdapter) mDepartmentsRecycler.getAdapter()).getFilterInsightItems();
                    selectAll(data, mDepartmentsSelectAllTv);
                    mDepartmentsRecycler.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            case R.id.DFT_select_all_priority_tv: {
                if (mPriorityRecycler.getAdapter() != null) {
                    List<FilterInsightItem> data =
                            ((FilterInsightsAdapter) mPriorityRecycler.getAdapter()).getFilterInsightItems();
                    selectAll(data, mPrioritySelectAllTv);
                    mPriorityRecycler.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            case R.id.DFT_select_all_subjects: {
                if (mSubjectsRecycler.getAdapter() != null) {
                    List<FilterInsightItem> data =
                            ((FilterInsightsAdapter) mSubjectsRecycler.getAdapter()).getFilterInsightItems();
                    selectAll(data, mSubjectsSelectAllTv);
                    mSubjectsRecycler.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            case R.id.DFT_select_all_status: {
                if (mStatusRecycler.getAdapter() != null) {
                    List<FilterInsightItem> data =
                            ((FilterInsightsAdapter) mStatusRecycler.getAdapter()).getFilterInsightItems();
                    selectAll(data, mStatusSelectAllTv);
                    mStatusRecycler.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            case R.id.DFT_select_all_users: {
                if (mUsersRecycler.getAdapter() != null) {
                    List<FilterInsightItem> data =
                            ((FilterInsightsAdapter) mUsersRecycler.getAdapter()).getFilterInsightItems();
                    selectAll(data, mUsersSelectAllTv);
                    mUsersRecycler.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            case R.id.DFT_apply_btn: {
                // A null subjects adapter means initRecyclers has not run yet. Subjects are set
                // last, so a non-null one means setTaskFilter can cast all six adapters.
                if (mSubjectsRecycler.getAdapter() == null) {
                    break;
                }
                mListener.onApplyClick(setTaskFilter());
                // Apply reports first and then closes. onDestroy later reports the same filter
                // again through onFilterDismissed.
                dismiss();
                break;
            }
            case R.id.DFT_reset_btn: {
                // Reset before the data arrives is ignored, for the same reason as apply.
                if (mSubjectsRecycler.getAdapter() != null) {
                    resetFilters();
                }
                break;
            }
        }
    }

    /**
     * Swaps in a fresh TaskFilter, rebuilds every section from it, and then presses apply in code.
     * A reset is therefore applied and the dialog closes at once.
     */
    private void resetFilters() {
        mTaskFilter = new TaskFilter();
        initRecyclers();
        // These calls put the select-all text on the priority, department, machine, user and
        // user-definition labels. They overwrite what initRecyclers computed for those sections.
        setSelected(mPrioritySelectAllTv, true);
        setSelected(mDepartmentsSelectAllTv, true);
        setSelected(mMachinesSelectAllTv, true);
        setSelected(mUsersSelectAllTv, true);
        setSelected(mUserDefSelectAllTv, true);
        // Goes through onClick's apply case, so the rebuilt adapters are read back into the new
        // filter and the dialog is dismissed.
        mApplyBtn.callOnClick();
    }

    /**
     * If every row is checked, all become unchecked and the label offers select all. Otherwise all
     * become checked and the label offers unselect all. With 2 of 4 checked, all 4 end checked.
     */
    private void selectAll(List<FilterInsightItem> items, TextView tv) {
        boolean selectAll = isAllSelected(items);
        for (FilterInsightItem item : items) {
            item.setChecked(!selectAll);
        }
        setSelected(tv, selectAll);
    }

    /**
     * true shows the select-all text and false shows the unselect-all text, meaning the label
     * names the action a tap would do next.
     */
    private void setSelected(TextView tv, boolean selected) {
        if (tv != null) {
            tv.setText(getText(selected ? R.string.select_all : R.string.unselect_all));
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    private boolean isAllSelected(List<FilterInsightItem> items) {
        for (FilterInsightItem item : items) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    private boolean allIsNotChecked(List<FilterInsightItem> items) {
        for (FilterInsightItem item : items) {
            if (item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Casts every recycler's adapter without a null check. Only onClick's apply case calls it, and
     * only after the subjects adapter exists.
     */
    private TaskFilter setTaskFilter() {
        List<FilterInsightItem> subjectsItems =
                ((FilterInsightsAdapter) mSubjectsRecycler.getAdapter()).getFilterInsightItems();

        List<FilterInsightItem> statusItems = ((FilterInsightsAdapter) mStatusRecycler.getAdapter()).getFilterInsightItems();

        List<FilterInsightItem> prioritiesItems = ((FilterInsightsAdapter) mPriorityRecycler.getAdapter()).getFilterInsightItems();

        List<FilterInsightItem> machineItems = ((FilterInsightsAdapter) mMachinesRecycler.getAdapter()).getFilterInsightItems();

        List<FilterInsightItem> depItems = ((FilterInsightsAdapter) mDepartmentsRecycler.getAdapter()).getFilterInsightItems();

        List<FilterInsightItem> userItems = ((FilterInsightsAdapter) mUsersRecycler.getAdapter()).getFilterInsightItems();

        // The overdue flag is read from the switch, not from any list.
        mTaskFilter.setOnlyOverdue(mOverdueSwitch.isChecked());

        // Each section is rebuilt as a fresh list of the checked row ids in adapter order. An
        // all-unchecked section gives an empty list, not null.
        ArrayList<Integer> selectedPriority = new ArrayList<>();
        for (FilterInsightItem item : prioritiesItems) {
            if (item.isChecked()) {
                selectedPriority.add(item.getId());
            }
        }
        mTaskFilter.setmSelectedPriority(selectedPriority);

        ArrayList<Integer> selectedSubjects = new ArrayList<>();
        for (FilterInsightItem item : subjectsItems) {
            if (item.isChecked()) {
                selectedSubjects.add(item.getId());
            }
        }
        mTaskFilter.setSelectedSubjects(selectedSubjects);

        ArrayList<Integer> selectedStatus = new ArrayList<>();
        for (FilterInsightItem item : statusItems) {
            if (item.isChecked()) {
                selectedStatus.add(item.getId());
            }
        }
        mTaskFilter.setSelectedStatuses(selectedStatus);

        ArrayList<Integer> selectedMachines = new ArrayList<>();
        for (FilterInsightItem item : machineItems) {
            if (item.isChecked()) {
                selectedMachines.add(item.getId());
            }
        }
        mTaskFilter.setmSelectedMachines(selectedMachines);

        ArrayList<Integer> selectedDep = new ArrayList<>();
        for (FilterInsightItem item : depItems) {
            if (item.isChecked()) {
                selectedDep.add(item.getId());
            }
        }
        mTaskFilter.setmSelectedDepartments(selectedDep);

        ArrayList<Integer> selectedUsers = new ArrayList<>();
        for (FilterInsightItem item : userItems) {
            if (item.isChecked()) {
                selectedUsers.add(item.getId());
            }
        }
        mTaskFilter.setAssignUsers(selectedUsers);

        // Returns the same object that was mutated, which is also the one onDestroy later passes
        // to onFilterDismissed.
        return mTaskFilter;
    }

    /**
     * isShown also needs every ancestor to be visible, so a hidden parent makes this branch
     * expand. The right chevron means collapsed and the down chevron means expanded.
     */
    private void toggleMachines() {
        if (mMachinesRecycler.isShown()) {
            mMachinesRecycler.setVisibility(View.GONE);
            mMachinesArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron));
        } else {
            mMachinesRecycler.setVisibility(View.VISIBLE);
            mMachinesArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_down));
        }
    }

    private void toggleDepartments() {
        if (mDepartmentsRecycler.isShown()) {
            mDepartmentsRecycler.setVisibility(View.GONE);
            mDepartmentsArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron));
        } else {
            mDepartmentsRecycler.setVisibility(View.VISIBLE);
            mDepartmentsArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_down));
        }
    }

    private void togglePriority() {
        if (mPriorityRecycler.isShown()) {
            mPriorityRecycler.setVisibility(View.GONE);
            mPriorityArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron));
        } else {
            mPriorityRecycler.setVisibility(View.VISIBLE);
            mPriorityArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_down));
        }
    }

    private void toggleSubjects() {
        if (mSubjectsRecycler.isShown()) {
            mSubjectsRecycler.setVisibility(View.GONE);
            mSubjectsArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron));
        } else {
            mSubjectsRecycler.setVisibility(View.VISIBLE);
            mSubjectsArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_down));
        }
    }

    private void toggleStatus() {
        if (mStatusRecycler.isShown()) {
            mStatusRecycler.setVisibility(View.GONE);
            mStatusArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron));
        } else {
            mStatusRecycler.setVisibility(View.VISIBLE);
            mStatusArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_down));
        }
    }

    private void toggleUsers() {
        if (mUsersRecycler.isShown()) {
            mUsersRecycler.setVisibility(View.GONE);
            mUsersArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron));
        } else {
            mUsersRecycler.setVisibility(View.VISIBLE);
            mUsersArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_down));
        }
    }

    /**
     * Used by newInstance. A non-null listener is what lets onCreateView build the dialog.
     */
    public void setListener(OnApplyClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mListener != null) {
            mListener.onFilterDismissed(mTaskFilter);
        }
        mListener = null;

        if (allDataViewModel != null) {
            // Removes this fragment's observers from the view model's tasks LiveData. The level
            // and user observers were bound to this fragment as lifecycle owner.
            allDataViewModel.getLiveTasksData().removeObservers(this);
        }
    }

    /**
     * onApplyClick carries the filter chosen with apply or reset. onFilterDismissed is called on
     * every destroy where a listener is still set.
     */
    public interface OnApplyClickListener{
        void onApplyClick(TaskFilter taskFilter);
        void onFilterDismissed(TaskFilter taskFilter);
    }
}
