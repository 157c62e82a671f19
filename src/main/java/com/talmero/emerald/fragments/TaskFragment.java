/*
 * Drives one task form. The arguments carry the task as Gson JSON, plus a level and an object id;
 * onCreate restores them, and initViews fills the form, empty or from the task, before any server
 * data arrives. onViewCreated then observes three activity-scoped AllDataViewModel streams
 * (dictionary, level objects, users) and requests each one; every delivery rebuilds its spinners
 * or dropdowns, so they can arrive in any order and more than once. For a saved task it also
 * fetches steps, notes and photos, and the steps decide which statuses are offered. saveTask reads
 * the shared form state (mLevel, mLevelObjectId, mPriority, the two calendars, mTaskSteps), posts
 * one create-or-update request, refreshes the task list and goes back.
 */
package com.talmero.emerald.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.taskAdapters.TaskInfoObjectAdapter;
import com.talmero.emerald.adapters.taskAdapters.TaskStepAdapter;
import com.talmero.emerald.adapters.taskAdapters.TaskSubSubjectAdapter;
import com.talmero.emerald.adapters.taskAdapters.TaskSubjectAdapter;
import com.talmero.emerald.databinding.FragmentTaskBinding;
import com.talmero.emerald.databinding.TaskCommentAdapterBinding;
import com.talmero.emerald.databinding.TaskPhotoAdapterBinding;
import com.talmero.emerald.dialogs.ShowImageDialog;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.PostCreateTaskRequest;
import com.talmero.emerald.server.responses.DictionaryItem;
import com.talmero.emerald.server.responses.LevelObjects;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.UsersForTaskResponse;
import com.talmero.emerald.server.responses.task.SubSubject;
import com.talmero.emerald.server.responses.task.SubSubjectModelReference;
import com.talmero.emerald.server.responses.task.SubjectModelReference;
import com.talmero.emerald.server.responses.task.TaskFileResponse;
import com.talmero.emerald.server.responses.task.TaskNotesResponse;
import com.talmero.emerald.server.responses.task.TaskObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskProgress;
import com.talmero.emerald.server.responses.task.TaskStep;
import com.talmero.emerald.server.responses.task.TaskStepResponse;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.ImageHelper;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Shows, creates and edits one task: subject and sub-subject, level and the object at that level,
 * assignee, priority, target dates, estimated duration, status, steps, notes and photos. A null
 * task opens an empty form. Notes and photos belong to a saved task, so they are offered only when
 * an existing task is edited. The host activity implements OnTaskFragmentListener: it takes the
 * photo (setImageForUpload) and the speech text (request 456, setTextFromSpeech).
 */
public class TaskFragment extends BaseFragment implements View.OnClickListener, TaskStepAdapter.TaskStepsAdapterListener {

    public static final String LOG_TAG = "TaskFragment";

    /**
     * The host sends the recognised text back through setTextFromSpeech for this request code.
     */
    private static final int REQUEST_FOR_SPEECH = 456;
    /**
     * Parses the task's target dates in initExistingTask, and formats both dates for the save
     * request.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * The format of the date fields and of the creation date shown for a new task. It has minute
     * precision, so seconds never show.
     */
    private static final String DISPLAY_DATE_FORMAT = "dd/MM/yyyy HH:mm";
    /**
     * Notes written in the task form are plain text notes.
     */
    private static final int NOTE_TYPE_TEXT = 1;
    /**
     * Argument keys written by setData and read back by onCreate; the two must use the same keys.
     */
    private static final String TASK = "TASK";
    private static final String LEVEL = "LEVEL";
    private static final String LEVEL_OBJECT_ID = "LEVEL_OBJECT_ID";

    /**
     * Valid only between onCreateView and onDestroyView. Request callbacks that can land later
     * test it for null before touching views.
     */
    private FragmentTaskBinding mBinding;
    /**
     * Null when the host does not implement OnTaskFragmentListener. Every call through it is
     * guarded, so the form still works but the button hiding and photo requests are skipped.
     */
    private OnTaskFragmentListener mListener;
    /**
     * Obtained with the activity as owner, so the loaded data and the task list refreshed after a
     * save are shared with anything else that gets this view model from the same activity.
     */
    private AllDataViewModel mAllDataViewModel;

    /**
     * Null for a new task. Many methods branch on it, and the steps, notes and files requests
     * assume it is set.
     */
    private TaskProgress mTask;
    /**
     * Replaced in onCreate from the arguments, which never hold null, and changed by the level
     * spinner.
     */
    private TaskLevel mLevel = TaskLevel.FACTORY;
    /**
     * Zero means no object is chosen. saveTask refuses to save a non-factory level while it is
     * zero, and a change of level resets it to zero.
     */
    private int mLevelObjectId;
    /**
     * initExistingTask overwrites this with the task's priority before initViews paints it through
     * setPriority.
     */
    private int mPriority = TaskProgress.TaskPriority.LOW.getValue();
    /**
     * Both calendars start at the current time and are changed in place by pickDate. A new task
     * moves the end a day ahead; an existing task takes its parsed targets.
     */
    private Calendar mStartDate = Calendar.getInstance();
    private Calendar mEndDate = Calendar.getInstance();

    /**
     * Stays null until a delivery with a dictionary arrives. initStatusSpinner tests it, because
     * it can run from the steps callback before the dictionary has arrived.
     */
    private TaskObjectsResponse mTaskObject;
    /**
     * May stay null; initLevelObjects then offers an empty list.
     */
    private LevelObjects mLevelObjects;
    /**
     * Never null after the first delivery, because a null list is replaced by an empty one.
     */
    private ArrayList<UsersForTaskResponse.TaskUser> mUsers = new ArrayList<>();
    /**
     * Parallel to mLevelObjectIds: the name at index i belongs to the id at the same index.
     * saveTask relies on this to turn the typed name back into an id.
     */
    private final ArrayList<String> mLevelObjectNames = new ArrayList<>();
    private final ArrayList<Integer> mLevelObjectIds = new ArrayList<>();
    /**
     * Matches the sub-subject spinner position by position, which is how saveTask picks the id to
     * send.
     */
    private ArrayList<SubSubjectModelReference> mSubSubjects = new ArrayList<>();
    /**
     * Matches the status spinner position by position; getSelectedStatus maps a position through
     * it.
     */
    private ArrayList<DictionaryItem> mStatuses = new ArrayList<>();

    /**
     * The same list instance is held by the step adapter and sent with the save request. It is
     * updated in place (clear, addAll, add) so that both keep seeing it.
     */
    private final ArrayList<TaskStep> mTaskSteps = new ArrayList<>();
    private TaskStepAdapter mTaskStepAdapter;
    /**
     * Updated in place, because the notes and photos adapters hold these same list instances.
     */
    private final ArrayList<TaskNotesResponse.TaskNote> mNotes = new ArrayList<>();
    private final ArrayList<TaskFileResponse.TaskFile> mFiles = new ArrayList<>();

    /**
     * A null task opens an empty form at the given level.
     */
    public static TaskFragment newInstance(TaskProgress task, TaskLevel level) {
        TaskFragment fragment = new TaskFragment();
        // The object defaults to the task's own object; with no task it is 0, meaning none chosen.
        fragment.setData(task, level, task != null ? task.getmObjectID() : 0);
        return fragment;
    }

    /**
     * lineId is the object at the given level the task is for, e.g. the machine id at MACHINE.
     */
    public static TaskFragment newInstance(TaskProgress task, TaskLevel level, int lineId) {
        TaskFragment fragment = new TaskFragment();
        fragment.setData(task, level, lineId);
        return fragment;
    }

    /**
     * Kept in the arguments, which are all that a fragment the system rebuilds gets back; onCreate
     * reads them.
     */
    private void setData(TaskProgress task, TaskLevel level, int levelObjectId) {
        Bundle arguments = new Bundle();
        // The task is stored as a Gson JSON string taken at this moment, so later changes to the
        // caller's object do not reach the fragment. A null task is written as JSON null, which
        // Gson reads back as null in onCreate.
        arguments.putString(TASK, new Gson().toJson(task));
        // A null level falls back to the factory, so mLevel is never null once onCreate has run.
        arguments.putSerializable(LEVEL, level != null ? level : TaskLevel.FACTORY);
        arguments.putInt(LEVEL_OBJECT_ID, levelObjectId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so the fragment must be built
        // through newInstance.
        Bundle arguments = requireArguments();
        mTask = new Gson().fromJson(arguments.getString(TASK), TaskProgress.class);
        mLevel = (TaskLevel) arguments.getSerializable(LEVEL);
        mLevelObjectId = arguments.getInt(LEVEL_OBJECT_ID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is used only when it implements the interface; otherwise mListener stays null.
        if (context instanceof OnTaskFragmentListener) {
            mListener = (OnTaskFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentTaskBinding.inflate(inflater, container, false);
        View view = mBinding.getRoot();
        cleanViewParentBeforeCreate(view);
        // It branches on mTask, so it depends on onCreate having restored the arguments first.
        initViews();
        if (mListener != null) {
            // The host's new-task button stays hidden while the form shows; onDestroyView shows it
            // again.
            mListener.onHideNewTaskButton(true);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        mAllDataViewModel = new ViewModelProvider(getActivity()).get(AllDataViewModel.class);
        // A delivery without a dictionary is ignored, and the spinners keep their last state. Each
        // valid delivery rebuilds subjects, levels and statuses; at first the statuses may be
        // built before any steps have loaded, and the steps callback builds them again.
        mAllDataViewModel.getTaskObjectsLiveData().observe(getViewLifecycleOwner(), taskObject -> {
            if (taskObject != null && taskObject.getDictionaryDTResponse() != null) {
                mTaskObject = taskObject;
                initSubjectSpinner();
                initLevelSpinner();
                initStatusSpinner();
            }
        });
        mAllDataViewModel.getTaskLevelLiveData().observe(getViewLifecycleOwner(), levelObjects -> {
            // A null value is stored as is; initLevelObjects then clears the offered objects.
            mLevelObjects = levelObjects;
            initLevelObjects();
        });
        mAllDataViewModel.getTaskUsersLiveData().observe(getViewLifecycleOwner(), users -> {
            mUsers = users != null ? users : new ArrayList<>();
            initAssignee();
        });
        // Asks the view model to load. The results come back through the observers registered
        // above.
        mAllDataViewModel.getTaskObjects();
        mAllDataViewModel.getTaskLevel();
        mAllDataViewModel.getTaskUsers();

        // Only a saved task has steps, notes and photos on the server. A new task's steps are
        // built locally and sent with the save.
        if (mTask != null) {
            getTaskSteps();
            getTaskNotes();
            getTaskFiles();
        }
    }

    @Override
    public void onDestroyView() {
        if (mListener != null) {
            mListener.onHideNewTaskButton(false);
        }
        // The request callbacks check it, as the fragment may be gone when they arrive.
        mBinding = null;
        super.onDestroyView();
    }

    private void initViews() {
        mBinding.FTCloseTaskButton.setOnClickListener(this);
        mBinding.taskFragmentAddTaskTv.setOnClickListener(this);
        mBinding.taskFragmentSeverityLowLil.setOnClickListener(this);
        mBinding.taskFragmentSeverityMediumLil.setOnClickListener(this);
        mBinding.taskFragmentSeverityUrgentLil.setOnClickListener(this);
        mBinding.taskFragmentStartDateTv.setOnClickListener(this);
        mBinding.taskFragmentEndDateTv.setOnClickListener(this);
        mBinding.taskFragmentDescriptionSpeechIv.setOnClickListener(this);
        mBinding.taskFragmentTaskStepAddNewIv.setOnClickListener(this);
        mBinding.taskFragmentCommentsAddNewIv.setOnClickListener(this);
        mBinding.taskFragmentAttachFileIv.setOnClickListener(this);
        // A tap opens the whole list at once instead of waiting for typed text to filter it.
        mBinding.taskFragmentAssignToTv.setOnClickListener(v -> mBinding.taskFragmentAssignToTv.showDropDown());
        mBinding.taskFragmentMachineIdSpn.setOnClickListener(v -> mBinding.taskFragmentMachineIdSpn.showDropDown());
        // Dates are picked, not typed.
        mBinding.taskFragmentStartDateTv.setFocusable(false);
        mBinding.taskFragmentEndDateTv.setFocusable(false);

        // The adapter works on mTaskSteps itself and calls onStepChecked on this fragment when a
        // step is checked.
        mTaskStepAdapter = new TaskStepAdapter(false, mTaskSteps, this);
        mBinding.taskFragmentTaskStepRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.taskFragmentTaskStepRv.setAdapter(mTaskStepAdapter);
        mBinding.taskFragmentCommentsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.taskFragmentCommentsRv.setAdapter(new TaskNotesAdapter(mNotes));
        // The photos scroll in a single horizontal row.
        mBinding.taskFragmentPhotosRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.taskFragmentPhotosRv.setAdapter(new TaskFilesAdapter(mFiles));

        // Every system-task header starts hidden; initSystemTask shows only the one that applies.
        mBinding.TGIServiceCallHeader.getRoot().setVisibility(View.GONE);
        mBinding.TGIQcHeader.getRoot().setVisibility(View.GONE);
        mBinding.TGIMaintenanceHeader.getRoot().setVisibility(View.GONE);
        mBinding.FTSystemTaskIdLil.setVisibility(View.GONE);

        if (mTask == null) {
            initNewTask();
        } else {
            initExistingTask();
        }
        // Painted after the init step because initExistingTask may have replaced mPriority.
        setPriority(mPriority);
        // Shown after the init step because that is where the calendars get the task's targets or
        // the new task's extra day.
        setDates();
        mBinding.taskFragmentLevelIdTv.setText(mLevel.getText(getContext()));
        // The factory level has no object to pick, so the object row is hidden for it.
        mBinding.levelIdLl.setVisibility(mLevel == TaskLevel.FACTORY ? View.GONE : View.VISIBLE);
    }

    private void initNewTask() {
        Site site = AccountManager.getInstance().getSelectedSite();
        // A new task is opened by the user of the selected site; the field is empty when no site
        // is selected.
        mBinding.taskFragmentOpenedByTv.setText(site != null ? site.getUserName() : "");
        mBinding.taskFragmentDateTv.setText(TimeUtils.getDateFromFormat(new Date(), DISPLAY_DATE_FORMAT));
        // A new task is due a day after it starts unless other dates are picked.
        mEndDate.add(Calendar.DAY_OF_MONTH, 1);
        // The status, notes and photos of a task exist once it is saved.
        mBinding.taskFragmentStatusLil.setVisibility(View.GONE);
        mBinding.taskFragmentCommentsLil.setVisibility(View.GONE);
        mBinding.taskFragmentAttachFileIv.setVisibility(View.GONE);
        mBinding.taskFragmentPhotosRv.setVisibility(View.GONE);
    }

    private void initExistingTask() {
        // The title is the task id after a hash, for example "#57".
        mBinding.taskFragmentTitleTv.setText(String.format("#%s", mTask.getmTaskID()));
        // The H name is shown only when the app language is not English and the task has one;
        // otherwise the plain name is shown.
        mBinding.taskFragmentOpenedByTv.setText(LanguageHelper.defaultIsEng() || TextUtils.isEmpty(mTask.getmCreateUserHName()) ?
                mTask.getmCreateUserName() : mTask.getmCreateUserHName());
        mBinding.taskFragmentDateTv.setText(mTask.getmCreateDate());
        mBinding.taskFragmentDescriptionEt.setText(mTask.getmText());
        mPriority = mTask.getmTaskPriorityID();
        // The execution time is in hours, and the hours field shows its whole part: 2.75 gives
        // "2".
        mBinding.taskFragmentTaskDurationHoursEt.setText(String.valueOf((int) mTask.getmExecutionTime()));
        // The minutes field shows the fraction as minutes: 2.75 × 60 rounds to 165, and 165 % 60
        // gives "45".
        mBinding.taskFragmentTaskDurationMinutesEt.setText(String.valueOf(Math.round(mTask.getmExecutionTime() * 60) % 60));

        // A missing or unparseable target leaves that calendar at the current time.
        Date start = TimeUtils.getDateByFormat(mTask.getmTaskStartTimeTarget(), SERVER_DATE_FORMAT);
        if (start != null) {
            mStartDate.setTime(start);
        }
        Date end = TimeUtils.getDateByFormat(mTask.getmTaskEndTimeTarget(), SERVER_DATE_FORMAT);
        if (end != null) {
            mEndDate.setTime(end);
        }

        // System tasks also show where they come from and lock subject and level.
        if (mTask.getIsSystem()) {
            initSystemTask();
        }
    }

    /**
     * A task the system opened for a service call, a QC test or a maintenance ticket shows its
     * kind and the id it comes from; its subject and level stay as the system set them.
     */
    private void initSystemTask() {
        mBinding.FTSystemTaskIdLil.setVisibility(View.VISIBLE);
        mBinding.FTSystemTaskTypeTv.setText(mTask.getmSubjectTrans());
        // Chooses the header and the source id from the subject name. An unknown name shows no
        // header and falls back to the task's own id.
        switch (IsServiceType.getByName(mTask.getmSubjectTrans())) {
            case SERVICE_CALL:
                mBinding.TGIServiceCallHeader.getRoot().setVisibility(View.VISIBLE);
                mBinding.FTSystemTaskIdTv.setText(String.valueOf(mTask.getmNotificationID()));
                break;
            case QC_TEST:
                mBinding.TGIQcHeader.getRoot().setVisibility(View.VISIBLE);
                mBinding.FTSystemTaskIdTv.setText(String.valueOf(mTask.getmQCTestIdAfterRun()));
                break;
            case MAINTENANCE_TICKET:
                mBinding.TGIMaintenanceHeader.getRoot().setVisibility(View.VISIBLE);
                mBinding.FTSystemTaskIdTv.setText(String.valueOf(mTask.getmMaintenanceID()));
                break;
            default:
                mBinding.FTSystemTaskIdTv.setText(String.valueOf(mTask.getmTaskID()));
        }
        // Locked rather than cleared, so the save still sends the subject, sub-subject, level and
        // object the system set.
        mBinding.taskFragmentSubjectSpinner.setEnabled(false);
        mBinding.taskFragmentSubSubjectSpinner.setEnabled(false);
        mBinding.taskFragmentTaskLevelSpn.setEnabled(false);
        mBinding.taskFragmentMachineIdSpn.setEnabled(false);
    }

    // region ========================= Subject, level, assignee, status ==========================

    private void initSubjectSpinner() {
        // Zero for a new task, which then matches no subject and leaves the first subject
        // selected.
        final int subjectId = mTask != null ? mTask.getmSubjectID() : 0;
        final ArrayList<SubjectModelReference> subjects = mTaskObject.getDictionaryDTResponse().getSubjectResponse(subjectId);
        // With no subject list the spinner has no adapter; saveTask then finds nothing selected
        // and marks the subject field red.
        if (subjects == null || getContext() == null) {
            return;
        }
        final TaskSubjectAdapter adapter = new TaskSubjectAdapter(getContext(), subjects);
        mBinding.taskFragmentSubjectSpinner.setAdapter(adapter);
        for (int i = 0; i < subjects.size(); i++) {
            if (subjects.get(i).getId() == subjectId) {
                mBinding.taskFragmentSubjectSpinner.setSelection(i);
                break;
            }
        }
        // Set after the preselection. The spinner also reports its initial selection once it is
        // laid out, which builds the sub-subjects for the preselected subject.
        mBinding.taskFragmentSubjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new subject rebuilds the sub-subject list and tries to select the task's
                // sub-subject in it again.
                initSubSubjectSpinner(adapter.getListItem(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The sub-subject row shows only when the subject has sub-subjects.
     */
    private void initSubSubjectSpinner(int subjectId) {
        if (getContext() == null) {
            return;
        }
        // The list is replaced, not updated in place, because the spinner gets a new adapter over
        // it just below.
        mSubSubjects = mTaskObject.getDictionaryDTResponse().getSubSubjectResponseBySubjectId(subjectId);
        // A subject without sub-subjects hides the row; saveTask then sends an empty sub-subject
        // list.
        mBinding.FTSubSubjectLil.setVisibility(mSubSubjects.isEmpty() ? View.GONE : View.VISIBLE);
        mBinding.taskFragmentSubSubjectSpinner.setAdapter(new TaskSubSubjectAdapter(getContext(), mSubSubjects));
        // Reselects the task's sub-subject by id. When it is not in this subject's list, the
        // spinner keeps its default first item.
        int subSubjectId = getTaskSubSubjectId();
        for (int i = 0; i < mSubSubjects.size(); i++) {
            if (mSubSubjects.get(i).getId() == subSubjectId) {
                mBinding.taskFragmentSubSubjectSpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * The task's first sub-subject, else its sub-subject id; 0 for none.
     */
    private int getTaskSubSubjectId() {
        if (mTask == null) {
            return 0;
        }
        // The list of sub-subjects takes precedence over the single id field.
        ArrayList<SubSubject> subSubjects = mTask.getmSubSubject();
        if (subSubjects != null && !subSubjects.isEmpty()) {
            return subSubjects.get(0).getSubSubjectId();
        }
        return mTask.getmSubSubjectID();
    }

    private void initLevelSpinner() {
        final ArrayList<DictionaryItem> levels = mTaskObject.getDictionaryDTResponse().getLevelResponse();
        if (levels == null || getContext() == null) {
            return;
        }
        mBinding.taskFragmentTaskLevelSpn.setAdapter(new TaskInfoObjectAdapter<DictionaryItem>(getContext(), levels));
        for (int i = 0; i < levels.size(); i++) {
            // Preselects the spinner entry whose id matches the current level.
            if (levels.get(i).getId() == mLevel.getId()) {
                mBinding.taskFragmentTaskLevelSpn.setSelection(i);
                break;
            }
        }
        // The spinner's first report carries the preselected level, which equals mLevel, so the
        // task's object is kept. Only a real change of level runs the reset below.
        mBinding.taskFragmentTaskLevelSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TaskLevel level = TaskLevel.getEnum(levels.get(position).getId());
                if (level != mLevel) {
                    // Another level: the object chosen for the old one no longer applies.
                    mLevel = level;
                    mLevelObjectId = 0;
                    mBinding.taskFragmentMachineIdSpn.setText("");
                    mBinding.taskFragmentLevelIdTv.setText(mLevel.getText(getContext()));
                    mBinding.levelIdLl.setVisibility(mLevel == TaskLevel.FACTORY ? View.GONE : View.VISIBLE);
                    // Rebuilds the object list for the new level; mLevelObjectId is now 0, so the
                    // field stays empty until an object is picked.
                    initLevelObjects();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The objects of the chosen level (departments, machines, jobs, user groups, molds or
     * auxiliaries) offered by name; the task's own object is filled in.
     */
    private void initLevelObjects() {
        // Both lists are cleared first, because this runs again on every level change and every
        // new delivery of level objects.
        mLevelObjectNames.clear();
        mLevelObjectIds.clear();
        if (mLevelObjects != null) {
            boolean isEng = LanguageHelper.defaultIsEng();
            // FACTORY has no case here, so it offers no objects, which matches its hidden object
            // row.
            switch (mLevel) {
                case DEPARTMENT:
                    for (LevelObjects.Department department : mLevelObjects.getmDepartments()) {
                        addLevelObject(isEng ? department.getmEName() : department.getmLName(), department.getmId());
                    }
                    break;
                case MACHINE:
                    for (LevelObjects.Machine machine : mLevelObjects.getmMachines()) {
                        addLevelObject(isEng ? machine.getmMachineName() : machine.getmMachineLName(), machine.getmId());
                    }
                    break;
                case JOB:
                    for (LevelObjects.Job job : mLevelObjects.getmJobs()) {
                        // A job is labelled by its id alone, or by its id with the ERP job id: job
                        // 12 with ERP id "A7" shows "12 (A7)".
                        addLevelObject(job.getmERPJobID().isEmpty() ? String.valueOf(job.getmId()) :
                                String.format("%s (%s)", job.getmId(), job.getmERPJobID()), job.getmId());
                    }
                    break;
                case USER_GROUP:
                    for (LevelObjects.UserDef userDef : mLevelObjects.getmUserDefinitions()) {
                        addLevelObject(isEng ? userDef.getmEName() : userDef.getmHName(), userDef.getmId());
                    }
                    break;
                case MOLD:
                    for (LevelObjects.Mold mold : mLevelObjects.getmMolds()) {
                        addLevelObject(isEng ? mold.getmEName() : mold.getmLName(), mold.getmId());
                    }
                    break;
                case AUXILIARY:
                    for (LevelObjects.Auxiliary auxiliary : mLevelObjects.getmAuxiliaries()) {
                        addLevelObject(auxiliary.getmName(), auxiliary.getmId());
                    }
                    break;
            }
        }
        if (getContext() != null) {
            mBinding.taskFragmentMachineIdSpn.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, mLevelObjectNames));
        }
        // Shows the chosen object's name. Passing false to setText keeps the dropdown from opening
        // as filtered text.
        int index = mLevelObjectIds.indexOf(mLevelObjectId);
        if (index >= 0) {
            mBinding.taskFragmentMachineIdSpn.setText(mLevelObjectNames.get(index), false);
        } else if (mTask != null && mLevelObjectId == mTask.getmObjectID() && mLevel.getId() == mTask.getmTaskLevel()) {
            mBinding.taskFragmentMachineIdSpn.setText(LanguageHelper.defaultIsEng() ? mTask.getmEName() : mTask.getmLName(), false);
        }
    }

    private void addLevelObject(String name, int id) {
        // Names and ids are added together or not at all, which keeps the two lists aligned and
        // leaves unnamed objects out.
        if (name != null) {
            mLevelObjectNames.add(name);
            mLevelObjectIds.add(id);
        }
    }

    private void initAssignee() {
        ArrayList<String> names = new ArrayList<>();
        String assignee = null;
        for (UsersForTaskResponse.TaskUser user : mUsers) {
            names.add(user.getName());
            // When several users share the assignee's id match, the last one's name is shown.
            if (mTask != null && user.getId() == mTask.getmAssignee()) {
                assignee = user.getName();
            }
        }
        if (getContext() != null) {
            mBinding.taskFragmentAssignToTv.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, names));
        }
        // When no user matches, the field is left as it is, and the task stays unassigned unless a
        // name is typed.
        if (assignee != null) {
            mBinding.taskFragmentAssignToTv.setText(assignee, false);
        }
    }

    /**
     * 0 when no user has the typed name: the task stays unassigned.
     */
    private int getAssigneeId() {
        // The trimmed text must equal a user name exactly, case included. With duplicate names the
        // first user in the list wins.
        String name = mBinding.taskFragmentAssignToTv.getText().toString().trim();
        for (UsersForTaskResponse.TaskUser user : mUsers) {
            if (user.getName().equals(name)) {
                return user.getId();
            }
        }
        return 0;
    }

    /**
     * An open task can only stay open. Otherwise open is not offered, nor done while a step is
     * still open. The current choice is kept when the list is built again.
     */
    private void initStatusSpinner() {
        if (mTask == null || mTaskObject == null || getContext() == null) {
            return;
        }
        // Read before mStatuses is replaced, because the spinner position only makes sense through
        // the old list. This is what keeps the user's pick when steps change.
        int selectedStatus = getSelectedStatus();
        mStatuses = mTask.getmTaskStatus() == TaskProgress.TaskStatus.OPEN.getValue() ?
                mTaskObject.getDictionaryDTResponse().getStatusResponseOnlyOpen() :
                mTaskObject.getDictionaryDTResponse().getStatusByTaskStep(mTaskSteps);
        mBinding.taskFragmentStatusSpnr.setAdapter(new TaskInfoObjectAdapter<DictionaryItem>(getContext(), mStatuses));
        // When the kept status is not allowed any more, the spinner falls back to its first entry.
        for (int i = 0; i < mStatuses.size(); i++) {
            if (mStatuses.get(i).getId() == selectedStatus) {
                mBinding.taskFragmentStatusSpnr.setSelection(i);
                break;
            }
        }
    }

    private int getSelectedStatus() {
        // The position is negative when the spinner has no adapter or nothing is selected.
        int position = mBinding.taskFragmentStatusSpnr.getSelectedItemPosition();
        if (position >= 0 && position < mStatuses.size()) {
            return mStatuses.get(position).getId();
        }
        // Without a position the task's stored status is used, or 0 for a new task. A new task
        // never sends it, because saveTask sets a status only for existing tasks.
        return mTask != null ? mTask.getmTaskStatus() : 0;
    }

    @Override
    public void onStepChecked() {
        // Checking a step can change which statuses are allowed.
        initStatusSpinner();
    }

    // endregion

    // region ========================= Priority and dates ==========================================

    /**
     * Low, medium and urgent are priorities 1, 2 and 3; the chosen one is shown in full.
     */
    private void setPriority(int priority) {
        mPriority = priority;
        // The chosen priority is drawn fully opaque and the other two at 0.4: with MEDIUM, only
        // the medium block is opaque.
        mBinding.taskFragmentSeverityLowLil.setAlpha(priority == TaskProgress.TaskPriority.LOW.getValue() ? 1f : 0.4f);
        mBinding.taskFragmentSeverityMediumLil.setAlpha(priority == TaskProgress.TaskPriority.MEDIUM.getValue() ? 1f : 0.4f);
        mBinding.taskFragmentSeverityUrgentLil.setAlpha(priority == TaskProgress.TaskPriority.HIGH.getValue() ? 1f : 0.4f);
    }

    private void setDates() {
        mBinding.taskFragmentStartDateTv.setText(TimeUtils.getDateFromFormat(mStartDate.getTime(), DISPLAY_DATE_FORMAT));
        mBinding.taskFragmentEndDateTv.setText(TimeUtils.getDateFromFormat(mEndDate.getTime(), DISPLAY_DATE_FORMAT));
    }

    /**
     * A date, then a time of day.
     */
    private void pickDate(final Calendar calendar) {
        if (getContext() == null) {
            return;
        }
        new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
            // Only year, month and day change here, so the time picker opens at the calendar's
            // current hour and minute. DatePickerDialog and Calendar both count months from 0, so
            // the month passes straight through.
            calendar.set(year, month, day);
            // The time picker opens only after a date is confirmed; the fields are redrawn from
            // both calendars once a time is set.
            new TimePickerDialog(getContext(), (timePicker, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds are zeroed to match the minute precision of the pickers and the display.
                calendar.set(Calendar.SECOND, 0);
                setDates();
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    // endregion

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.FT_close_task_button:
                if (getActivity() != null) {
                    // Closing is left to the host's back handling.
                    getActivity().onBackPressed();
                }
                break;
            case R.id.task_fragment_add_task_tv:
                saveTask();
                break;
            case R.id.task_fragment_severity_low_lil:
                setPriority(TaskProgress.TaskPriority.LOW.getValue());
                break;
            case R.id.task_fragment_severity_medium_lil:
                setPriority(TaskProgress.TaskPriority.MEDIUM.getValue());
                break;
            case R.id.task_fragment_severity_urgent_lil:
                setPriority(TaskProgress.TaskPriority.HIGH.getValue());
                break;
            case R.id.task_fragment_start_date_tv:
                pickDate(mStartDate);
                break;
            case R.id.task_fragment_end_date_tv:
                pickDate(mEndDate);
                break;
            case R.id.task_fragment_description_speech_iv:
                startSpeechToText();
                break;
            case R.id.task_fragment_task_step_add_new_iv:
                addStep();
                break;
            case R.id.task_fragment_comments_add_new_iv:
                addNote();
                break;
            case R.id.task_fragment_attach_file_iv:
                if (mListener != null) {
                    // The host takes or picks the photo and sends it back through
                    // setImageForUpload. The icon is hidden for new tasks, and that method ignores
                    // calls without a task.
                    mListener.onAddPictureForTask();
                }
                break;
        }
    }

    private void addStep() {
        String text = mBinding.taskFragmentTaskStepAddNewEt.getText().toString().trim();
        // Blank input adds no step.
        if (text.isEmpty()) {
            return;
        }
        TaskStep step = new TaskStep();
        step.setmText(text);
        // A new step starts open, which can keep a done status out of the status list.
        step.setOpen(true);
        mTaskSteps.add(step);
        mTaskStepAdapter.notifyDataSetChanged();
        mBinding.taskFragmentTaskStepAddNewEt.setText("");
        // The new open step changes which statuses are allowed.
        initStatusSpinner();
    }

    private void startSpeechToText() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Recognition uses the language saved in PersistenceManager.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, PersistenceManager.getInstance().getSelectedLanguage());
        try {
            // Started by the activity, so the result comes back to the host under this code.
            getActivity().startActivityForResult(intent, REQUEST_FOR_SPEECH);
        } catch (ActivityNotFoundException a) {
            // Shown when the device has no speech recogniser to handle the intent.
            Toast.makeText(getActivity(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The recognised text is added to the description.
     */
    public void setTextFromSpeech(String text) {
        EditText description = mBinding.taskFragmentDescriptionEt;
        String current = description.getText().toString();
        // The text is appended with one space: "Pump leak" plus "check seal" gives "Pump leak
        // check seal".
        description.setText(current.isEmpty() ? text : current + " " + text);
        // Moves the cursor to the end of the combined text.
        description.setSelection(description.getText().length());
    }

    // region ========================= Save ==========================================

    /**
     * A subject is needed, and the object when the level is not the factory. An existing task is
     * saved with its id, history id and the chosen status; a new one starts open.
     */
    private void saveTask() {
        Site site = AccountManager.getInstance().getSelectedSite();
        if (site == null || getActivity() == null) {
            return;
        }
        // No selected subject (an empty or missing list) marks the subject frame red and sends
        // nothing.
        if (mBinding.taskFragmentSubjectSpinner.getSelectedItem() == null) {
            mBinding.taskFragmentSubjectFl.setBackgroundResource(R.drawable.text_field_selected_red);
            return;
        }
        // Clears a red mark left by an earlier failed attempt.
        mBinding.taskFragmentSubjectFl.setBackgroundResource(R.drawable.edit_text_background_selector);

        if (mLevel != TaskLevel.FACTORY) {
            // Maps the typed text back to an id through the parallel lists. Text that matches no
            // name keeps the previous id, such as the task's own object shown by initLevelObjects.
            int index = mLevelObjectNames.indexOf(mBinding.taskFragmentMachineIdSpn.getText().toString());
            if (index >= 0) {
                mLevelObjectId = mLevelObjectIds.get(index);
            }
            // Still no object, so the object frame is marked red and nothing is sent.
            if (mLevelObjectId == 0) {
                mBinding.taskFragmentLevelIdFl.setBackgroundResource(R.drawable.text_field_selected_red);
                return;
            }
            mBinding.taskFragmentLevelIdFl.setBackgroundResource(R.drawable.edit_text_background_selector);
        }

        int userId = Integer.parseInt(site.getUserId());
        int status = getSelectedStatus();
        // A change to cancelled is allowed only for users with the task-manager permission or for
        // the task's creator. With creator 5 and current user 7 without the permission, the alert
        // shows and nothing is sent.
        if (mTask != null && status == TaskProgress.TaskStatus.CANCELLED.getValue() && mTask.getmTaskStatus() != status
                && !UserPermissionManager.getInstance().isHasAddTaskManagerPermission() && mTask.getmTaskCreateUser() != userId) {
            Crouton.makeText(getActivity(), R.string.cancel_task_not_allowed, Style.ALERT).show();
            return;
        }

        // The selected spinner item is used as the subject, and its id is sent.
        SubjectModelReference subject = (SubjectModelReference) mBinding.taskFragmentSubjectSpinner.getSelectedItem();
        // At most one sub-subject is sent: the one at the spinner's selected position, when that
        // position is inside mSubSubjects.
        ArrayList<Integer> subSubjects = new ArrayList<>();
        int subSubjectPosition = mBinding.taskFragmentSubSubjectSpinner.getSelectedItemPosition();
        if (subSubjectPosition >= 0 && subSubjectPosition < mSubSubjects.size()) {
            subSubjects.add(mSubSubjects.get(subSubjectPosition).getId());
        }

        // An existing task keeps its original creator; a new task is created by the current user.
        PostCreateTaskRequest request = new PostCreateTaskRequest(site.getSessionId(),
                mTask != null ? mTask.getmTaskCreateUser() : userId,
                subject.getId(),
                subSubjects,
                mBinding.taskFragmentDescriptionEt.getText().toString(),
                mLevel.getId(),
                mLevel == TaskLevel.FACTORY ? 0 : mLevelObjectId,
                mPriority,
                getAssigneeId(),
                TimeUtils.getDateFromFormat(mStartDate.getTime(), SERVER_DATE_FORMAT),
                TimeUtils.getDateFromFormat(mEndDate.getTime(), SERVER_DATE_FORMAT),
                getEstimatedMinutes() / 60f,
                mTaskSteps);
        // Only a saved task carries its id, history id and chosen status. Without them the request
        // creates a new task.
        if (mTask != null) {
            request.setTaskId(mTask.getmTaskID());
            request.setTaskHistoryId(mTask.getmHistoryID());
            request.setStatusId(status);
        }

        // The progress bar is hidden again in both callbacks.
        mBinding.taskFragmentProgressPb.setVisibility(View.VISIBLE);
        RequestsManager.getInstance().postCreateTask(request, new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
            @Override
            public void onRequestSucceed(StandardResponse response) {
                // The reply is dropped once the fragment has no activity.
                if (getActivity() == null) {
                    return;
                }
                mBinding.taskFragmentProgressPb.setVisibility(View.GONE);
                Crouton.makeText(getActivity(), getString(R.string.task_updated), Style.INFO).show();
                // The board observes the task list.
                mAllDataViewModel.getTasksProgress();
                // After a successful save the form closes through the host's back handling.
                getActivity().onBackPressed();
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                if (getActivity() == null) {
                    return;
                }
                mBinding.taskFragmentProgressPb.setVisibility(View.GONE);
                String errorMsg = getString(R.string.task_update_failed);
                // The server's detailed description replaces the generic failure text when it is
                // not empty.
                if (error != null && !error.getDetailedDescription().isEmpty()) {
                    errorMsg = error.getDetailedDescription();
                }
                Crouton.makeText(getActivity(), errorMsg, Style.ALERT).show();
            }
        });
    }

    /**
     * Hours and minutes of the estimated duration in minutes; an empty field counts as 0.
     */
    private int getEstimatedMinutes() {
        // Hours and minutes add up without limits: "2" and "45" give 165, and "1" and "90" give
        // 150.
        return parseInt(mBinding.taskFragmentTaskDurationHoursEt) * 60 + parseInt(mBinding.taskFragmentTaskDurationMinutesEt);
    }

    private static int parseInt(EditText editText) {
        try {
            // Empty, blank or non-numeric text counts as 0; a negative number is returned as
            // typed.
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // endregion

    // region ========================= Steps, notes and photos of a saved task ===================

    private void getTaskSteps() {
        // Needs mTask; it is called only for a saved task.
        RequestsManager.getInstance().getTaskSteps(mTask.getmTaskID(), new RequestsManager.OnRequestManagerResponseListener<TaskStepResponse>() {
            @Override
            public void onRequestSucceed(TaskStepResponse response) {
                if (mBinding == null) {
                    return;
                }
                // The list is replaced in place, because the adapter and the save request use this
                // same instance.
                mTaskSteps.clear();
                mTaskSteps.addAll(response.getTaskSteps());
                mTaskStepAdapter.notifyDataSetChanged();
                // The loaded steps decide which statuses are allowed, so the status spinner is
                // rebuilt.
                initStatusSpinner();
            }

            // On failure the steps stay as they were.
            @Override
            public void onRequestFailed(ErrorObject error) {
            }
        });
    }

    private void getTaskNotes() {
        RequestsManager.getInstance().getTaskNotes(mTask.getmTaskID(), new RequestsManager.OnRequestManagerResponseListener<TaskNotesResponse>() {
            @Override
            public void onRequestSucceed(TaskNotesResponse response) {
                if (mBinding == null) {
                    return;
                }
                mNotes.clear();
                mNotes.addAll(response.getTaskNotes());
                // The adapter is the TaskNotesAdapter from initViews, which reads mNotes directly.
                mBinding.taskFragmentCommentsRv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
            }
        });
    }

    /**
     * The note is saved at once and the notes are fetched again.
     */
    private void addNote() {
        // Needs mTask; the notes section is hidden for new tasks.
        final String text = mBinding.taskFragmentCommentsAddNewEt.getText().toString().trim();
        Site site = AccountManager.getInstance().getSelectedSite();
        if (text.isEmpty() || site == null) {
            return;
        }
        mBinding.taskFragmentProgressPb.setVisibility(View.VISIBLE);
        // The note is saved as a text note written by the current site user.
        RequestsManager.getInstance().createTaskNotes(mTask.getmTaskID(), NOTE_TYPE_TEXT, Integer.parseInt(site.getUserId()), text,
                new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
                    @Override
                    public void onRequestSucceed(StandardResponse response) {
                        if (mBinding == null) {
                            return;
                        }
                        mBinding.taskFragmentProgressPb.setVisibility(View.GONE);
                        // The input is cleared only after success, so text that failed to save
                        // stays for another try.
                        mBinding.taskFragmentCommentsAddNewEt.setText("");
                        // The list is fetched again instead of adding the note locally, so it
                        // shows what the server stored.
                        getTaskNotes();
                    }

                    @Override
                    public void onRequestFailed(ErrorObject error) {
                        if (mBinding == null) {
                            return;
                        }
                        mBinding.taskFragmentProgressPb.setVisibility(View.GONE);
                        Crouton.makeText(getActivity(), getString(R.string.task_update_failed), Style.ALERT).show();
                    }
                });
    }

    private void getTaskFiles() {
        RequestsManager.getInstance().getTaskFiles(mTask.getmTaskID(), new RequestsManager.OnRequestManagerResponseListener<TaskFileResponse>() {
            @Override
            public void onRequestSucceed(TaskFileResponse response) {
                if (mBinding == null) {
                    return;
                }
                mFiles.clear();
                mFiles.addAll(response.getTaskFiles());
                // The adapter is the TaskFilesAdapter from initViews, which reads mFiles directly.
                mBinding.taskFragmentPhotosRv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
            }
        });
    }

    /**
     * The photo the host took or picked is uploaded to the task at once; the task's photos are
     * then fetched again.
     */
    public void setImageForUpload(File file) {
        // Ignored for a new task, a null file, or when the view is already gone.
        if (mTask == null || file == null || mBinding == null) {
            return;
        }
        // The image is read into bytes through ImageHelper; a null result shows the upload failure
        // message and sends nothing.
        byte[] bytes = ImageHelper.getByteArrFromUri(Uri.fromFile(file), file.getAbsolutePath());
        if (bytes == null) {
            Toast.makeText(getActivity(), R.string.upload_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        String name = file.getName();
        // The extension is whatever follows the last dot: "IMG_1.jpg" gives "jpg", and "photo"
        // gives an empty string.
        String extension = name.contains(".") ? name.substring(name.lastIndexOf(".") + 1) : "";
        mBinding.taskFragmentProgressPb.setVisibility(View.VISIBLE);
        // The bytes are sent as Base64 text. Base64.DEFAULT wraps the output with line breaks.
        RequestsManager.getInstance().postFilesForTask(mTask.getmTaskID(), name, extension, Base64.encodeToString(bytes, Base64.DEFAULT),
                new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
                    @Override
                    public void onRequestSucceed(StandardResponse response) {
                        if (mBinding == null) {
                            return;
                        }
                        mBinding.taskFragmentProgressPb.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), R.string.upload_completed, Toast.LENGTH_SHORT).show();
                        // The photos are fetched again, so the new one shows as the server stored
                        // it.
                        getTaskFiles();
                    }

                    @Override
                    public void onRequestFailed(ErrorObject error) {
                        if (mBinding == null) {
                            return;
                        }
                        mBinding.taskFragmentProgressPb.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), R.string.upload_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Notes of the task: who wrote it, the text and when.
     */
    private static class TaskNotesAdapter extends RecyclerView.Adapter<TaskNotesAdapter.ViewHolder> {
        /**
         * This is the fragment's own list, not a copy; changes show after notifyDataSetChanged.
         */
        private final List<TaskNotesResponse.TaskNote> mNotes;

        TaskNotesAdapter(List<TaskNotesResponse.TaskNote> notes) {
            mNotes = notes;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching; the RecyclerView adds the row itself.
            return new ViewHolder(TaskCommentAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TaskNotesResponse.TaskNote note = mNotes.get(position);
            holder.binding.taskCommentAdapterNameTv.setText(note.getUserName());
            holder.binding.taskCommentAdapterNoteTv.setText(note.getText());
            // The creation date is shown exactly as the server sent it.
            holder.binding.taskCommentAdapterTimeTv.setText(note.getCreateDate());
        }

        @Override
        public int getItemCount() {
            return mNotes.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            private final TaskCommentAdapterBinding binding;

            ViewHolder(TaskCommentAdapterBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Photos of the task from the server; a tap shows one full size.
     */
    private class TaskFilesAdapter extends RecyclerView.Adapter<TaskFilesAdapter.ViewHolder> {
        private final List<TaskFileResponse.TaskFile> mTaskFiles;

        TaskFilesAdapter(List<TaskFileResponse.TaskFile> files) {
            mTaskFiles = files;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(TaskPhotoAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final String url = mTaskFiles.get(position).getFileUrl();
            // Glide loads each photo from its server URL straight into the row's image.
            Glide.with(holder.itemView.getContext()).load(url).into(holder.binding.taskPhotoItemIv);
            holder.binding.taskPhotoItemIv.setOnClickListener(v -> {
                // The dialog is shown as a child of this fragment, so it belongs to the fragment
                // rather than the activity.
                ShowImageDialog dialog = ShowImageDialog.newInstance(url);
                dialog.show(getChildFragmentManager(), "");
                dialog.setupImage();
            });
        }

        @Override
        public int getItemCount() {
            return mTaskFiles.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TaskPhotoAdapterBinding binding;

            ViewHolder(TaskPhotoAdapterBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    // endregion

    public interface OnTaskFragmentListener {
        /**
         * The host takes or picks a photo and hands it back through setImageForUpload.
         */
        void onAddPictureForTask();

        /**
         * Called with true when the form view is created and with false when it is destroyed.
         */
        void onHideNewTaskButton(boolean hide);
    }

    /**
     * The kind of a system task, read from its English subject name. getByName never returns null:
     * any other subject is NONE.
     */
    public enum IsServiceType {
        SERVICE_CALL,
        QC_TEST,
        MAINTENANCE_TICKET,
        NONE;

        /**
         * Letters only, case ignored: "Service Call", "service_call" and "ServiceCall" are all
         * SERVICE_CALL.
         */
        public static IsServiceType getByName(String subjectTransEng) {
            if (subjectTransEng != null) {
                // Every character that is not a letter is removed, digits included:
                // "Maintenance-Ticket" becomes "MaintenanceTicket", and "QC Test 2" becomes
                // "QCTest".
                String name = subjectTransEng.replaceAll("[^A-Za-z]", "");
                for (IsServiceType type : values()) {
                    // Each constant is compared without its underscores, so MAINTENANCE_TICKET
                    // matches "maintenanceticket" in any case. NONE is skipped, because the
                    // fallback below returns it.
                    if (type != NONE && type.name().replace("_", "").equalsIgnoreCase(name)) {
                        return type;
                    }
                }
            }
            // A null name or a name that matches no other constant gives NONE.
            return NONE;
        }
    }
}
