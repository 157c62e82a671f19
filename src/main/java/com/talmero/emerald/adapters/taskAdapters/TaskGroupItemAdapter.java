/*
 * Binds a list of TaskProgress items into RecyclerView rows, each showing the task's title, text,
 * id, level, priority and colour, with a border whose colour marks a system-task type or an
 * overdue task. Each row also holds a status Spinner whose choices come from
 * getListForStatusAdapter, which trims the dictionary's status list by the task's current status,
 * its system-task type and the permission checks in TaskBoardFragment. A new spinner choice is
 * checked against UserPermissionManager and then passed to the TaskGroupListener, which also
 * receives row clicks. The adapter never writes a task's status itself, and the shared mTaskObject
 * dictionary supplies both level names and status entries.
 */
package com.talmero.emerald.adapters.taskAdapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.TaskBoardFragment;
import com.talmero.emerald.fragments.TaskFragment;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.server.responses.DictionaryItem;
import com.talmero.emerald.server.responses.task.TaskObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskProgress;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.TimeUtils;
import com.talmero.emerald.utils.ViewUtil;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Row adapter for grouped tasks, where a row's status can be changed in place and row clicks go to
 * the listener.
 */
public class TaskGroupItemAdapter extends RecyclerView.Adapter<TaskGroupItemAdapter.ViewHolder> {

    /**
     * Receives row clicks and accepted status changes; it is called without a null check, so it
     * must be set.
     */
    private TaskGroupListener mListener;
    /**
     * Holds the list reference passed to the constructor, and getItemCount and every bind read
     * from it, so changes to that list need a matching notify call.
     */
    private ArrayList<TaskProgress> mTasksList;
    /**
     * Dictionary data for level titles and status entries; when it is null the level text is blank
     * and no status spinner is set up.
     */
    private final TaskObjectsResponse mTaskObject;
    private final Context mContext;

    /**
     * Stores the arguments as given; context must be an Activity, because permission alerts cast
     * it to one.
     */
    public TaskGroupItemAdapter(Context context, ArrayList<TaskProgress> tasksList, TaskObjectsResponse taskObjectsResponse, TaskGroupListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mTasksList = tasksList;
        this.mTaskObject = taskObjectsResponse;
    }

    private void filterTasks(ArrayList<TaskProgress> tasks) {
        mTasksList = new ArrayList<>();
        int customerID;
        customerID = Integer.parseInt(PersistenceManager.getInstance().getSelectedSite().getUserId());

        for (TaskProgress task: tasks){
            if (task.getmAssignee() == customerID) mTasksList.add(task);
        }
    }

    /**
     * Inflates one row; every view lookup happens once, in ViewHolder, not on each bind.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.task_grouped_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Resets every view that a recycled holder may still carry from an earlier task, then fills it
     * from the task at position and wires the click and status handlers.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaskProgress task = mTasksList.get(position);

        // mutate() gives this row's background its own drawable state, so the stroke changes below
        // don't reach other views that use the same background resource.
        GradientDrawable drawable = (GradientDrawable) holder.mBackgroundLil.getBackground().mutate();

        // A system task hides its title and gets a coloured 5px stroke and one of three header
        // icons, chosen by matching its translated subject to a service type.
        if(task.getIsSystem()){
            holder.mTitle.setVisibility(View.GONE);

            switch (TaskFragment.IsServiceType.getByName(task.getmSubjectTrans())){
                case SERVICE_CALL:
                    drawable.setStroke(5, Color.parseColor("#404d61"));
                    holder.mHeaderServiceCallIconView.setVisibility(View.VISIBLE);
                    holder.mHeaderQCIconView.setVisibility(View.GONE);
                    holder.mHeaderMaintenanceIconView.setVisibility(View.GONE);
                    break;
                case QC_TEST:
                    drawable.setStroke(5, Color.parseColor("#244d8e"));
                    holder.mHeaderQCIconView.setVisibility(View.VISIBLE);
                    holder.mHeaderServiceCallIconView.setVisibility(View.GONE);
                    holder.mHeaderMaintenanceIconView.setVisibility(View.GONE);
                    break;
                case MAINTENANCE_TICKET:
                    drawable.setStroke(5, Color.parseColor("#774c22"));
                    holder.mHeaderMaintenanceIconView.setVisibility(View.VISIBLE);
                    holder.mHeaderServiceCallIconView.setVisibility(View.GONE);
                    holder.mHeaderQCIconView.setVisibility(View.GONE);
                    break;
            }
        }
        else{
            // For a user task the stroke is reset to zero width, so a border left by an earlier
            // binding of this holder doesn't remain.
            holder.mTitle.setVisibility(View.VISIBLE);
            drawable.setStroke(0, Color.parseColor("#FFFFFF"));
            holder.mHeaderMaintenanceIconView.setVisibility(View.GONE);
            holder.mHeaderServiceCallIconView.setVisibility(View.GONE);
            holder.mHeaderQCIconView.setVisibility(View.GONE);
        }

        // The sub-task icon shows only while at least one sub-task is open.
        if (task.getNumOfOpenSubTasks() > 0) {
            holder.mSubTaskIconIv.setVisibility(View.VISIBLE);
        } else {
            holder.mSubTaskIconIv.setVisibility(View.GONE);
        }



        // With a sub-subject whose first entry has text, the title reads "subject - subsubject",
        // e.g. "Repair - Pump"; otherwise it is just the translated subject.
        if(task.getmSubSubject() != null && task.getmSubSubject().size() > 0){

            String subTitle = task.getmSubSubject() != null && task.getmSubSubject().get(0).getText() != null ? task.getmSubjectTrans() + " - " + task.getmSubSubject().get(0).getText() : task.getmSubjectTrans();
            holder.mTitle.setText(subTitle);
        } else {
            holder.mTitle.setText(task.getmSubjectTrans());
        }

        holder.mText.setText(task.getmText());
        // Hidden first and set again by the colour check below, so the indicator only shows when
        // the task carries a colour.
        holder.mColor.setVisibility(View.GONE);
        holder.mTaskIdIv.setText(String.valueOf(task.getmTaskID()));

        // Task levels are 1-based while the dictionary list is 0-based: level 3 reads entry 2 and
        // needs a list of at least three entries (size > 2).
        if (mTaskObject != null && mTaskObject.getDictionaryDTResponse().getLevelResponse() != null && mTaskObject.getDictionaryDTResponse().getLevelResponse().size() > task.getmTaskLevel() - 1) {
            holder.mLevelTitleTv.setText(mTaskObject.getDictionaryDTResponse().getLevelResponse().get(task.getmTaskLevel() - 1).getFullName());
            holder.mLevel.setText(LanguageHelper.defaultIsEng() ? task.getmEName() : task.getmLName());

        } else {
            holder.mLevelTitleTv.setText("");
            holder.mLevel.setText("");
        }

        // Runs after the type stroke, so for a user task it can replace the zero-width stroke with
        // a 5px C6 border: open or to-do tasks past their target start time, and in-progress or
        // done tasks past their target end time, count as overdue; system tasks and unparseable
        // dates are skipped.
        if(task.getmTaskStatus() == TaskProgress.TaskStatus.OPEN.getValue() || task.getmTaskStatus() == TaskProgress.TaskStatus.TODO.getValue()){
            Date startTime = TimeUtils.getDateByFormat(task.getmTaskStartTimeTarget(), "yyyy-MM-dd HH:mm:ss");
            if (startTime != null && startTime.before(new Date()) && !task.getIsSystem()) {
                drawable.setStroke(5, holder.mBackgroundLil.getResources().getColor(R.color.C6));
            }
        }
        else if(task.getmTaskStatus() == TaskProgress.TaskStatus.DONE.getValue() || task.getmTaskStatus() == TaskProgress.TaskStatus.IN_PROGRESS.getValue()){
            Date endTime = TimeUtils.getDateByFormat(task.getmTaskEndTimeTarget(), "yyyy-MM-dd HH:mm:ss");
            if (endTime != null && endTime.before(new Date()) && !task.getIsSystem()) {
                drawable.setStroke(5, holder.mBackgroundLil.getResources().getColor(R.color.C6));
            }
        }

        // Color.parseColor throws IllegalArgumentException on a string it can't parse, so the
        // colour field must be a valid colour string.
        if (task.getmColor() != null && !TextUtils.isEmpty(task.getmColor())) {
            holder.mColor.setVisibility(View.VISIBLE);
            holder.mColor.setBackgroundColor(Color.parseColor(task.getmColor()));
        } else {
            holder.mColor.setVisibility(View.GONE);
        }

        // Priority ids 1, 2 and 3 map to low, medium and high with their own text colours; other
        // ids set nothing here.
        switch (task.getmTaskPriorityID()) {
            case (1):
                holder.mPriorityIv.setText(TaskProgress.TaskPriority.LOW.getText(mContext));
                holder.mPriorityIv.setTextColor(mContext.getResources().getColor(R.color.C5));
                break;
            case (2):
                holder.mPriorityIv.setText(TaskProgress.TaskPriority.MEDIUM.getText(mContext));
                holder.mPriorityIv.setTextColor(mContext.getResources().getColor(R.color.C4));

                break;
            case (3):
                holder.mPriorityIv.setText(TaskProgress.TaskPriority.HIGH.getText(mContext));
                holder.mPriorityIv.setTextColor(mContext.getResources().getColor(R.color.C3));
                break;
        }

        // The position is read at click time, since it can shift after binding; a negative value
        // means the holder is no longer bound, and the click is dropped.
        holder.itemView.setOnClickListener(v -> {
            ViewUtil.restrictDoubleClick(v);
            if (holder.getBindingAdapterPosition() >= 0)
                mListener.onTaskClick(mTasksList.get(holder.getBindingAdapterPosition()));
        });

        // Rebuilds the spinner on every bind, so its choices and listener always match the task
        // now shown in this holder.
        initStatusSpinner(holder, mTasksList.get(position));
    }

    /**
     * Fills the spinner with the permitted statuses, selects the task's current one, and installs
     * a listener that checks permissions before reporting a change.
     */
    private void initStatusSpinner(ViewHolder holder, TaskProgress task) {

        if (mTaskObject != null) {
            ArrayList<DictionaryItem> statusList = getListForStatusAdapter(task);

            if (mContext != null) {
                TaskInfoObjectAdapter<DictionaryItem> adapter = new TaskInfoObjectAdapter<>(mContext, statusList);

                holder.mStatusSpn.setAdapter(adapter);
            }

            // Sets the selection before the listener is attached; if the current status isn't
            // among the choices, the spinner stays at its first entry.
            boolean statusFound = false;
            for (int i = 0; i < statusList.size(); i++) {
                if (statusList.get(i).getId() == task.getmTaskStatus()) {
                    holder.mStatusSpn.setSelection(i);
                    statusFound = true;
                }
            }
            // A one-element array so the anonymous listener can clear it. When the status was
            // found, the first selection callback reports the current status and the id check
            // ignores it; when it wasn't found, that first callback would report a different
            // status, so it is skipped once.
            final boolean[] skipInitialSelection = {!statusFound};

            holder.mStatusSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    if (skipInitialSelection[0]) {
                        skipInitialSelection[0] = false;
                        return;
                    }
                    DictionaryItem status = statusList.get(position);

                    // Choosing the status the task already has does nothing, which also stops the
                    // revert below from calling back into onStatusChanged.
                    if (status.getId() != task.getmTaskStatus()) {
                        // Without add-task permission a user may only move a task to to-do; any
                        // other choice shows an alert and puts the spinner back on the current
                        // status.
                        if (!UserPermissionManager.getInstance().isHasAddTaskPermission()) {

                            if(status.getId() != TaskProgress.TaskStatus.TODO.getValue()){
                                Crouton.makeText((Activity) mContext, mContext.getResources().getString(R.string.no_permission_found), Style.ALERT).show();

                                // Reselecting the current status fires this listener again, but
                                // the equal-id check above makes that callback a no-op.
                                for (int i = 0; i < statusList.size(); i++) {
                                    if (statusList.get(i).getId() == task.getmTaskStatus()) {
                                        holder.mStatusSpn.setSelection(i);
                                    }
                                }

                                return;
                            }
                        }
                        else {
                            // With add-task but without manager permission, only the task's
                            // creator may cancel it; the user id is parsed as an integer, so a
                            // non-numeric id throws NumberFormatException.
                            if(!UserPermissionManager.getInstance().isHasAddTaskManagerPermission()){

                                if(status.getId() == TaskProgress.TaskStatus.CANCELLED.getValue() && task.getmTaskCreateUser()!= Integer.parseInt(PersistenceManager.getInstance().getSelectedSite().getUserId())	 ){
                                    Crouton.makeText((Activity) mContext, mContext.getResources().getString(R.string.no_permission_found), Style.ALERT).show();

                                    for (int i = 0; i < statusList.size(); i++) {
                                        if (statusList.get(i).getId() == task.getmTaskStatus()) {
                                            holder.mStatusSpn.setSelection(i);
                                        }
                                    }

                                    return;
                                }
                            }
                        }

                        // Only reports the request; the task keeps its old status until the
                        // listener acts on it.
                        mListener.onStatusChanged(task, status.getId());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

        }

    }



    /**
     * Counts the current list, so it matches whatever list reference mTasksList holds now.
     */
    @Override
    public int getItemCount() {
        return mTasksList.size();
    }

    /**
     * Builds the spinner choices. mTaskObject must be non-null, which initStatusSpinner checks
     * before calling. The rules below never remove the task's own current status, so a status
     * present in the base list stays selectable.
     */
    public ArrayList<DictionaryItem> getListForStatusAdapter(TaskProgress workingTaskProgress) {
        int userId = Integer.parseInt(PersistenceManager.getInstance().getSelectedSite().getUserId());

        ArrayList<DictionaryItem> statusToRemoveList = new ArrayList<>();
        ArrayList<DictionaryItem> listIWithoutOpen;

        // Every removal is gathered in statusToRemoveList and applied in one removeAll at the end,
        // so no list is changed while it is being iterated.
        listIWithoutOpen = mTaskObject.getDictionaryDTResponse().getStatusResponseWithoutOpen();

        // A to-do task always loses done. For example, a user task failing the level-1 check also
        // loses in-progress, leaving to-do and cancelled along with any other entries. A
        // service-call system task asks for done again, and addStatusToRemove drops the duplicate.
        if (workingTaskProgress.getmTaskStatus() == TaskProgress.TaskStatus.TODO.getValue()) {
            addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.DONE.getValue())));

            if(workingTaskProgress.getIsSystem()){
                switch (TaskFragment.IsServiceType.getByName(workingTaskProgress.getmSubjectTrans())) {
                    case SERVICE_CALL:
                        addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.DONE.getValue())));
                        break;
                    case QC_TEST:
                        addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.IN_PROGRESS.getValue(), TaskProgress.TaskStatus.DONE.getValue())));
                        break;
                    case MAINTENANCE_TICKET:
                        addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.CANCELLED.getValue())));
                        break;
                }
            }
            else{
                // For user tasks the TaskBoardFragment checks decide the removals: failing level 1
                // hides forward moves, and failing level 2 hides cancelled.
                if (TaskBoardFragment.isNoPermissionLevel1(workingTaskProgress, userId)) {
                    addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.IN_PROGRESS.getValue())));
                }

                if (TaskBoardFragment.isNoPermissionLevel2(workingTaskProgress, userId)) {
                    addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.CANCELLED.getValue())));
                }
            }
        } else if (workingTaskProgress.getmTaskStatus() == TaskProgress.TaskStatus.IN_PROGRESS.getValue()) {

            if(workingTaskProgress.getIsSystem()){

                switch (TaskFragment.IsServiceType.getByName(workingTaskProgress.getmSubjectTrans())) {
                    case SERVICE_CALL:
                        addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.TODO.getValue())));
                        break;
                    case QC_TEST:
                        addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.TODO.getValue(), TaskProgress.TaskStatus.CANCELLED.getValue(), TaskProgress.TaskStatus.DONE.getValue())));
                        break;
                    case MAINTENANCE_TICKET:
                        addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.TODO.getValue(), TaskProgress.TaskStatus.CANCELLED.getValue())));
                        break;
                }

            }
            else{
                if (TaskBoardFragment.isNoPermissionLevel1(workingTaskProgress, userId)) {
                    addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.TODO.getValue(), TaskProgress.TaskStatus.DONE.getValue())));
                }

                if (TaskBoardFragment.isNoPermissionLevel2(workingTaskProgress, userId)) {
                    addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.CANCELLED.getValue())));
                }
            }

        } else if (workingTaskProgress.getmTaskStatus() == TaskProgress.TaskStatus.DONE.getValue()) {

            // A done task can't go back to in-progress or be cancelled; only the level-1 check and
            // the system-type rules decide whether to-do remains.
            addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.IN_PROGRESS.getValue(), TaskProgress.TaskStatus.CANCELLED.getValue())));

            if (TaskBoardFragment.isNoPermissionLevel1(workingTaskProgress, userId)) {
                addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.TODO.getValue())));
            }

            if(workingTaskProgress.getIsSystem()){

                switch (TaskFragment.IsServiceType.getByName(workingTaskProgress.getmSubjectTrans())) {
                    case SERVICE_CALL:
                        addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.TODO.getValue())));
                        break;
                    case QC_TEST:
                    case MAINTENANCE_TICKET:
                        addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.TODO.getValue(), TaskProgress.TaskStatus.IN_PROGRESS.getValue(), TaskProgress.TaskStatus.CANCELLED.getValue())));
                        break;
                }
            }

        } else if (workingTaskProgress.getmTaskStatus() == TaskProgress.TaskStatus.CANCELLED.getValue()) {

            // A cancelled task can only return to to-do, and not even that for system tasks or
            // when the level-1 check fails.
            addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.IN_PROGRESS.getValue(), TaskProgress.TaskStatus.DONE.getValue())));

            if (workingTaskProgress.getIsSystem() || TaskBoardFragment.isNoPermissionLevel1(workingTaskProgress, userId)) {
                addStatusToRemove(listIWithoutOpen, statusToRemoveList, new ArrayList<>(Arrays.asList(TaskProgress.TaskStatus.TODO.getValue())));
            }

        }

        // Removes the gathered entries from the list that the dictionary call returned and hands
        // that same list back.
        listIWithoutOpen.removeAll(statusToRemoveList);

        return listIWithoutOpen;
    }

    /**
     * Adds each base-list item whose id is in statusToRemove. The contains check keeps an item
     * from being listed twice when several rules name the same status.
     */
    private void addStatusToRemove(ArrayList<DictionaryItem> listIWithoutOpen, ArrayList<DictionaryItem> statusToRemoveList, ArrayList<Integer> statusToRemove) {
        for (int status : statusToRemove) {
            for (DictionaryItem item : listIWithoutOpen) {
                if (item.getId() == status && !statusToRemoveList.contains(item)) {
                    statusToRemoveList.add(item);
                }
            }
        }
    }

    /**
     * Caches the row's child views once, so each bind only sets values and doesn't look views up
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mBackgroundLil;
        private View mHeaderServiceCallIconView;
        private View mHeaderQCIconView;
        private View mHeaderMaintenanceIconView;
        private TextView mTitle;
        private TextView mText;
        private TextView mPriorityIv;
        private TextView mLevel;
        private TextView mLevelTitleTv;
        private View mColor;
        private Spinner mStatusSpn;
        private ImageView mSubTaskIconIv;
        private TextView mTaskIdIv;


        public ViewHolder(View itemView) {
            super(itemView);

            mBackgroundLil = itemView.findViewById(R.id.TGI_background_layout);
            mHeaderServiceCallIconView = itemView.findViewById(R.id.TGI_service_call_header);
            mHeaderQCIconView = itemView.findViewById(R.id.TGI_qc_header);
            mHeaderMaintenanceIconView = itemView.findViewById(R.id.TGI_maintenance_header);
            mTitle = itemView.findViewById(R.id.task_title_board_item_tv);
            mText = itemView.findViewById(R.id.task_text_board_item_tv);
            mPriorityIv = itemView.findViewById(R.id.task_priority_board_item_iv);
            mLevel = itemView.findViewById(R.id.task_level_board_item_tv);
            mLevelTitleTv = itemView.findViewById(R.id.task_level_board_item_title_tv);
            mColor = itemView.findViewById(R.id.color_board_item);
            mStatusSpn = itemView.findViewById(R.id.task_status_board_item_spn);
            mSubTaskIconIv = itemView.findViewById(R.id.task_sub_task_board_item_iv);
            mTaskIdIv = itemView.findViewById(R.id.task_number_item_tv);
        }
    }

    /**
     * Callbacks for the screen hosting the list: a row tap, and a status change that has passed
     * the permission checks.
     */
    public interface TaskGroupListener {
        void onTaskClick(TaskProgress task);
        void onStatusChanged(TaskProgress task, int status);
    }

}
