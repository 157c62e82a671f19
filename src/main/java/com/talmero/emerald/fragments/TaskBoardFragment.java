/*
 * Shows the signed-in user's tasks in two modes: a drag-and-drop board with one column per task
 * status, or a grouped list built by TaskGroupTitleAdapter. An activity-scoped AllDataViewModel
 * supplies the task list and the dictionary objects. Each change, along with search text, filter,
 * sort or group choices, rebuilds the visible mode from the cached mTasksList and mTaskObject.
 * Dragging a card between columns, or changing a status from the list, is checked against
 * permission and task-type rules and then posted to the server through updateTaskStatus. A
 * successful post refreshes the view model, and its observer redraws the screen.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.taskAdapters.TaskColumnAdapter;
import com.talmero.emerald.adapters.taskAdapters.TaskGroupTitleAdapter;
import com.talmero.emerald.dialogs.FilterTasksDialog;
import com.talmero.emerald.dialogs.GenericRadioDialog;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.TaskFilter;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.PostCreateTaskRequest;
import com.talmero.emerald.server.responses.task.SubSubject;
import com.talmero.emerald.server.responses.task.TaskObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskProgress;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.AnalyticsHelper;
import com.talmero.emerald.utils.TimeUtils;
import com.woxthebox.draglistview.BoardView;
import com.woxthebox.draglistview.ColumnProperties;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Relies on the Android lifecycle order onAttach, onCreateView, onResume: views must exist before
 * the view-model observers built in onResume call setupBoard or setupGroupRecycler.
 */
public class TaskBoardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity callback for task taps; set in onAttach and cleared in onDetach, so adapter
     * clicks must only arrive while the fragment is attached.
     */
    private OnTaskBoardListener mListener;
    private boolean isCreateTaskPermission;
    private BoardView mBoardView;
    private RecyclerView mGroupRv;
    private AutoCompleteTextView mTextBarAC;
    private ImageView mFilterIv;
    private ImageView mSortIv;
    private ImageView mSearchIv;
    private ImageView mGroupIv;

    /**
     * Dialog position chosen in the sort dialog; sortColumn's switch reads it as a raw index (0
     * start time, 1 end target, 2 priority, 3 last name, 4 level, 5 create date) rather than
     * through the GROUP_BY constants.
     */
    private int mSortBy = GROUP_BY_PRIORITY;
    /**
     * Dialog position chosen in the group dialog, handed unchanged to TaskGroupTitleAdapter, which
     * decides how the list is grouped.
     */
    private int mGroupBy = GROUP_BY_STATUS;

    /**
     * Kept on the fragment instance rather than the view, so a recreated view still gets the same
     * filter and the matching icon tint in initViews.
     */
    private TaskFilter mTaskFilter = new TaskFilter();
    /**
     * Dictionary data from the view model; setupBoard draws nothing while it is null, and column
     * titles are read from its status list.
     */
    private TaskObjectsResponse mTaskObject;
    /**
     * Last task list pushed by the view model; both rebuild paths filter it, and updateTaskStatus
     * edits the matching entry in place after a successful post.
     */
    private ArrayList<TaskProgress> mTasksList;
    private RelativeLayout mTaskBoardTab;
    private View mTaskBoardUnderline;
    private TextView mTaskBoardTv;
    private RelativeLayout mMyTasksTab;
    private View mMyTasksUnderline;
    private TextView mMyTasksTv;
    /**
     * True while the board is shown, false for the grouped list; every rebuild path checks it to
     * decide which one to redraw. Starts false, so the list appears first.
     */
    private boolean isShowBoard = false;
    /**
     * Sort order flag for the grouped list, written only by the group dialog and passed to
     * TaskGroupTitleAdapter; the board's column sort does not read it.
     */
    private boolean isDescending = true;
    private AllDataViewModel allDataViewModel;
    /**
     * Column index where the current drag was last refused, or -1; lets canDropItemAtPosition
     * refuse the same column again without another alert while the card hovers there.
     */
    private int newColumnCannotDrop = -1;
    /**
     * Task picked up by the current drag, set in canDragItemAtPosition and onItemDragStarted; the
     * drop rules read its flags, and onItemDragEnded only posts a status change while it is
     * non-null.
     */
    private TaskProgress mDraggingTask;
    private ProgressBar progressBar;

    /**
     * Public grouping codes shared with callers; inside this class only GROUP_BY_PRIORITY and
     * GROUP_BY_STATUS are used, as initial values for mSortBy and mGroupBy.
     */
    public static final int GROUP_BY_PRIORITY = 0;
    public static final int GROUP_BY_STATUS = 1;
    public static final int GROUP_BY_CREATE_DATE = 2;
    public static final int GROUP_BY_START_DATE = 3;
    public static final int GROUP_BY_END_DATE = 4;


    public static TaskBoardFragment newInstance() {
        return new TaskBoardFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so observers are re-registered and fresh fetches start each time
        // the fragment returns to the foreground.
        initViewModels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_task_board, container, false);
        // View lookups must run before configBoard and initBoardListener, because both dereference
        // mBoardView.
        cleanViewParentBeforeCreate(v);
        initViews(v);
        configBoard();
        initBoardListener();

        return v;
    }

    /**
     * Rebuilds the whole board from mTasksList. One column is added per TaskStatus in values()
     * order, so column index i stands for the status whose value is i + 1. The drag rules and
     * onItemDragEnded depend on that mapping.
     */
    private void setupBoard() {
        // Cleared before the null check, so a missing mTaskObject leaves an empty board rather
        // than stale columns.
        mBoardView.clearBoard();

        if (mTaskObject == null) {
            return;
        }

        // Search text is lower-cased once here; the per-task field checks below lower-case only
        // the text fields.
        String searchText = "";
        if (mTextBarAC != null && mTextBarAC.getText() != null) {
            searchText = mTextBarAC.getText().toString().toLowerCase();
        }
        for (TaskProgress.TaskStatus status : TaskProgress.TaskStatus.values()) {

            ArrayList<TaskProgress> taskProgressList = new ArrayList<>();
            if (mTasksList != null) {
                for (TaskProgress taskProgress : mTasksList) {
                    // Search takes effect only from two characters up; with a single character
                    // typed, every task passes this step. A task is skipped only when none of
                    // text, task id, subject, maintenance id, notification id or QC-test id
                    // contains the text, so typing "42" keeps task 1423 and any task whose text
                    // contains 42.
                    if (!searchText.isEmpty() && searchText.length() > 1 &&
                            !taskProgress.getmText().toLowerCase().contains(searchText) &&
                            !String.valueOf(taskProgress.getmTaskID()).toLowerCase().contains(searchText) &&
                            !taskProgress.getmSubjectTrans().toLowerCase().contains(searchText) &&
                            !String.valueOf(taskProgress.getmMaintenanceID()).contains(searchText.toLowerCase()) &&
                            !String.valueOf(taskProgress.getmNotificationID()).contains(searchText.toLowerCase()) &&
                            !String.valueOf(taskProgress.getmQCTestIdAfterRun()).contains(searchText.toLowerCase())) {
                        continue;
                    }

                    // A task lands in a column only when its status value equals that column's
                    // status, and it also has to pass both the filter and the overdue check.
                    if (taskProgress.getmTaskStatus() == status.getValue() &&
                            isTaskFilteredIn(taskProgress) && isOverdueFilteredIn(taskProgress)) {
                        taskProgressList.add(taskProgress);
                    }
                }
            }
            // Sorting happens before the adapter is built, so each column's order follows mSortBy
            // and then puts system tasks first.
            sortColumn(taskProgressList);

            // Each column gets its own header view, with the status title and the number of tasks
            // that survived search and filter.
            View headerView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.task_column_header, null, false);

            ((TextView) headerView.findViewById(R.id.column_header_title_tv)).setText(mTaskObject.getDictionaryDTResponse().getStatusResponse().get(status.getValue() - 1).getFullName());

            ((TextView) headerView.findViewById(R.id.column_header_tasks_num_tv)).setText(String.valueOf(taskProgressList.size()));

            // Taps on a card are forwarded to the host activity through mListener.
            ColumnProperties column = ColumnProperties.Builder.newBuilder(new TaskColumnAdapter(mTaskObject, taskProgressList, headerView, new TaskColumnAdapter.OnColumnListener() {
                @Override
                public void onItemClick(TaskProgress task) {
                    mListener.onTaskClicked(task);
                }

            }))
                    .setLayoutManager(new LinearLayoutManager(getActivity()))
                    .setHasFixedItemSize(false)
                    .setColumnBackgroundColor(0)
                    .setItemsSectionBackgroundColor(Color.WHITE)
                    .setHeader(headerView)
                    .build();

            // Columns are appended in loop order, which is what makes the column index equal
            // status value minus one.
            mBoardView.addColumn(column);
        }
    }

    /**
     * Returns true for every task when the only-overdue filter is off. When it is on, a task
     * passes only if its end target parses with the given pattern and lies before the current
     * time; a task with no parsable end date is dropped.
     */
    private boolean isOverdueFilteredIn(TaskProgress taskProgress) {
        Date endDate = TimeUtils.getDateByFormat(taskProgress.getmTaskEndTimeTarget(), "yyyy-MM-dd HH:mm:ss");
        return !mTaskFilter.isOnlyOverdue() || (endDate != null && new Date().after(endDate));
    }

    /**
     * Filter categories are combined with OR: a task passes if it matches any selected priority,
     * subject, status, assignee, machine or department, or if every selection list is empty.
     * Example: with priority 3 selected and machine 10 selected, a priority-3 task on machine 99
     * passes, and so does a priority-1 machine-level task on machine 10. Machine and department
     * ids count only when the task's level matches.
     */
    private boolean isTaskFilteredIn(TaskProgress taskProgress) {
        return mTaskFilter.getmSelectedPriority().contains(taskProgress.getmTaskPriorityID()) ||
                mTaskFilter.getSelectedSubjects().contains(taskProgress.getmSubjectID()) ||
                mTaskFilter.getSelectedStatus().contains(taskProgress.getmTaskStatus()) ||
                mTaskFilter.getAssignUsers().contains(taskProgress.getmAssignee()) ||
                (taskProgress.getmTaskLevel() == TaskLevel.MACHINE.getId() && mTaskFilter.getmSelectedMachines().contains(taskProgress.getmObjectID())) ||
                (taskProgress.getmTaskLevel() == TaskLevel.DEPARTMENT.getId() && mTaskFilter.getmSelectedDepartments().contains(taskProgress.getmObjectID())) ||
                (mTaskFilter.getmSelectedPriority().isEmpty() &&
                        mTaskFilter.getmSelectedMachines().isEmpty() &&
                        mTaskFilter.getmSelectedDepartments().isEmpty() &&
                        mTaskFilter.getSelectedSubjects().isEmpty() &&
                        mTaskFilter.getSelectedStatus().isEmpty() &&
                        mTaskFilter.getAssignUsers().isEmpty());
    }

    /**
     * Sorts the column list in place with a comparator chosen by mSortBy, then splits it into
     * system tasks followed by the rest. Each group keeps its sorted order.
     */
    private void sortColumn(ArrayList<TaskProgress> taskProgress) {
        Collections.sort(taskProgress, new Comparator<TaskProgress>() {
            @Override
            public int compare(TaskProgress o1, TaskProgress o2) {

                // mSortBy values outside 0 to 5 fall through to return 0, which leaves the list in
                // its incoming order.
                switch (mSortBy) {
                    case 2:
                        // Priority id compared with its sign flipped, so higher ids come first:
                        // ids 1, 3, 2 sort to 3, 2, 1.
                        return Double.compare(o1.getmTaskPriorityID(), o2.getmTaskPriorityID()) * -1;
                    // Sorts by end target time, earliest first. A task whose end date is missing
                    // or unparsable sorts before every dated task, and two undated tasks compare
                    // equal.
                    case 1:

                        Date overdueDate1 = TimeUtils.getDateByFormat(o1.getmTaskEndTimeTarget(), "yyyy-MM-dd HH:mm:ss");
                        Date overdueDate2 = TimeUtils.getDateByFormat(o2.getmTaskEndTimeTarget(), "yyyy-MM-dd HH:mm:ss");
                        if (overdueDate1 == null && overdueDate2 == null) {
                            return 0;
                        }
                        if (overdueDate1 == null) {
                            return -1;
                        }
                        if (overdueDate2 == null) {
                            return 1;
                        }

                        if (overdueDate1.equals(overdueDate2)) {
                            return 0;
                        }
                        return overdueDate1.before(overdueDate2) ? -1 : 1;
                    // Sorts by start target time, with the same null handling as above: undated
                    // tasks first, then earliest start first.
                    case 0:
                        Date startDate1 = TimeUtils.getDateByFormat(o1.getmTaskStartTimeTarget(), "yyyy-MM-dd HH:mm:ss");
                        Date startDate2 = TimeUtils.getDateByFormat(o2.getmTaskStartTimeTarget(), "yyyy-MM-dd HH:mm:ss");
                        if (startDate1 == null && startDate2 == null) {
                            return 0;
                        }
                        if (startDate1 == null) {
                            return -1;
                        }
                        if (startDate2 == null) {
                            return 1;
                        }

                        if (startDate1.equals(startDate2)) {
                            return 0;
                        }
                        return startDate1.before(startDate2) ? -1 : 1;
                    // Task level ascending, compared as doubles from the int getters.
                    case 4:
                        return Double.compare(o1.getmTaskLevel(), o2.getmTaskLevel());
                    // Sorts by creation date, earliest first, with undated tasks first.
                    case 5:
                        Date createDate1 = TimeUtils.getDateByFormat(o1.getmCreateDate(), "yyyy-MM-dd HH:mm:ss");
                        Date createDate2 = TimeUtils.getDateByFormat(o2.getmCreateDate(), "yyyy-MM-dd HH:mm:ss");
                        if (createDate1 == null && createDate2 == null) {
                            return 0;
                        }
                        if (createDate1 == null) {
                            return -1;
                        }
                        if (createDate2 == null) {
                            return 1;
                        }

                        if (createDate1.equals(createDate2)) {
                            return 0;
                        }
                        return createDate1.before(createDate2) ? -1 : 1;
                    // Last name compared case-insensitively, so "adams" sorts before "Baker".
                    case 3:
                        return o1.getmLName().compareToIgnoreCase(o2.getmLName());
                }
                return 0;
            }
        });

        //order by is system
        ArrayList<TaskProgress> systemList = new ArrayList<>();
        // The partition is a second pass instead of part of the comparator, so system tasks always
        // lead within a column whatever the sort key. Example: sorted [A plain, B system, C plain]
        // becomes [B, A, C].
        ArrayList<TaskProgress> otherList = new ArrayList<>();
        for (TaskProgress task : taskProgress) {
            if (task.getIsSystem()) {
                systemList.add(task);
            } else {
                otherList.add(task);
            }
        }
        // Refills the caller's list in place, because setupBoard keeps using the same list object
        // for the column adapter.
        taskProgress.clear();
        taskProgress.addAll(systemList);
        taskProgress.addAll(otherList);
    }

    /**
     * Turns off all column snapping so the board scrolls freely and dragged cards stay where the
     * finger releases them.
     */
    private void configBoard() {
        mBoardView.setSnapToColumnsWhenScrolling(false);
        mBoardView.setSnapToColumnWhenDragging(false);
        mBoardView.setSnapDragItemToTouch(false);
        mBoardView.setSnapToColumnInLandscape(false);
        mBoardView.setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER);
    }

    private void initBoardListener() {
        // The user id is parsed once here and captured by both callbacks, so the permission checks
        // below compare against the id current when the view was created.
        final int userId = Integer.parseInt(PersistenceManager.getInstance().getSelectedSite().getUserId());
        mBoardView.setBoardListener(new BoardView.BoardListener() {
            @Override
            public void onItemDragStarted(int column, int row) {
                // Reads the picked-up card from the column adapter's current list.
                mDraggingTask = (TaskProgress) mBoardView.getAdapter(column).getItemList().get(row);
            }

            @Override
            public void onItemChangedPosition(int oldColumn, int oldRow, int newColumn, int newRow) {
            }

            @Override
            public void onItemChangedColumn(int oldColumn, int newColumn) {
            }

            @Override
            public void onItemDragEnded(int fromColumn, int fromRow, int toColumn, int toRow) {
                // only a move to another column changes the status; otherwise the item goes back
                if (mDraggingTask != null && fromColumn != toColumn) {
                    // By the time the drag ends, the card already sits at toColumn/toRow, so it is
                    // read from there and given the status toColumn + 1. mDraggingTask is cleared
                    // so a later drag starts fresh.
                    updateTaskStatus((TaskProgress) mBoardView.getAdapter(toColumn).getItemList().get(toRow), toColumn + 1);
                    mDraggingTask = null;
                } else {
                    // A drop in the same column, or after the dragged task was cleared, moves the
                    // card back to where it came from, so reordering within a column never sticks.
                    mBoardView.moveItem(toColumn, toRow, fromColumn, fromRow, false);
                }
            }

            @Override
            public void onFocusedColumnChanged(int oldColumn, int newColumn) {
            }

            @Override
            public void onColumnDragStarted(int position) {
            }

            @Override
            public void onColumnDragChangedPosition(int oldPosition, int newPosition) {
            }

            @Override
            public void onColumnDragEnded(int position) {
            }
        });

        mBoardView.setBoardCallback(new BoardView.BoardCallback() {
            @Override
            public boolean canDragItemAtPosition(int column, int row) {
                // Reset at the start of each drag, so an alert shown for a refused column in an
                // earlier drag can appear again.
                newColumnCannotDrop = -1;
                //get task by position
                mDraggingTask = (TaskProgress) mBoardView.getAdapter(column).getItemList().get(row);

                // From the open column only system QC-test tasks may be picked up; every other
                // task is refused with the missing-assignee message.
                if (column == TaskProgress.TaskStatus.OPEN.getValue() - 1) { // not allowed to drag from open status
                    if (!mDraggingTask.getIsSystem() || (mDraggingTask.getIsSystem() && TaskFragment.IsServiceType.getByName(mDraggingTask.getmSubjectTrans()) != TaskFragment.IsServiceType.QC_TEST)) {
                        if (getActivity() != null) {
                            Crouton.makeText(getActivity(), getString(R.string.cant_drag_missing_assignee), Style.ALERT).show();
                        }
                        return false;
                    }
                }
                // Without task-manager permission, cards in the cancelled column can be picked up
                // only by their creator.
                if (column == TaskProgress.TaskStatus.CANCELLED.getValue() - 1 && !UserPermissionManager.getInstance().isHasAddTaskManagerPermission()) { // not allowed to uncancel task
                    if (mDraggingTask.getmTaskCreateUser() != userId) {
                        if (getActivity() != null) {
                            Crouton.makeText(getActivity(), getString(R.string.no_permission_found), Style.ALERT).show();
                        }
                        // Cleared so onItemDragEnded treats any drag end as a return to the start
                        // position.
                        mDraggingTask = null;

                        return false;
                    }
                }

                return true;
            }

            @Override
            public boolean canDropItemAtPosition(int oldColumn, int oldRow, int newColumn, int newRow) {
                // Once a column has refused this drag, hovering over it again fails silently
                // instead of showing the alert on every move event.
                if (newColumnCannotDrop == newColumn) //avoid toast spam
                    return false;

                // No task may be dropped into the open column, including back into it; system
                // tasks get the no-permission message and others a status-specific one.
                if (newColumn == TaskProgress.TaskStatus.OPEN.getValue() - 1) { // not allowed to change status to open from another status
                    if (getActivity() != null) {
                        if (mDraggingTask.getIsSystem()) {
                            Crouton.makeText(getActivity(), getString(R.string.no_permission_found), Style.ALERT).show();
                        } else {
                            Crouton.makeText(getActivity(), getString(R.string.drop_task_to_open_status_error), Style.ALERT).show();
                        }
                    }
                    // Each refusal records its column, which is how the early return above
                    // suppresses repeated alerts.
                    newColumnCannotDrop = newColumn;
                    return false;
                }
                // A card leaving the open column is allowed only when it is a system QC test going
                // to cancelled; any other target or task type is refused.
                if (oldColumn == TaskProgress.TaskStatus.OPEN.getValue() - 1 && (newColumn != TaskProgress.TaskStatus.CANCELLED.getValue() - 1 || !mDraggingTask.getIsSystem() || (mDraggingTask.getIsSystem() && TaskFragment.IsServiceType.getByName(mDraggingTask.getmSubjectTrans()) != TaskFragment.IsServiceType.QC_TEST))) { // from open only a system QC test may move, and only to cancelled
                    noPermissionCrouton();
                    newColumnCannotDrop = newColumn;
                    return false;
                }
                // Rules for cards leaving to-do; a target with no rule here falls through to the
                // later checks.
                if (oldColumn == TaskProgress.TaskStatus.TODO.getValue() - 1) {
                    // A system task may go from to-do straight to done only if it is a maintenance
                    // ticket.
                    if (newColumn == TaskProgress.TaskStatus.DONE.getValue() - 1 && mDraggingTask.getIsSystem() && TaskFragment.IsServiceType.getByName(mDraggingTask.getmSubjectTrans()) != TaskFragment.IsServiceType.MAINTENANCE_TICKET) {
                        noPermissionCrouton();

                        newColumnCannotDrop = newColumn;
                        return false;
                    }
                    // Moving to in progress needs level-1 permission (manager, creator with
                    // add-task right, or assignee) and is never allowed for QC tests, system or
                    // not.
                    if (newColumn == TaskProgress.TaskStatus.IN_PROGRESS.getValue() - 1) {
                        if (isNoPermissionLevel1(mDraggingTask, userId) || TaskFragment.IsServiceType.getByName(mDraggingTask.getmSubjectTrans()) == TaskFragment.IsServiceType.QC_TEST) {
                            noPermissionCrouton();
                            newColumnCannotDrop = newColumn;
                            return false;
                        }
                    }
                    // Cancelling from to-do needs level-2 permission (manager or creator) and is
                    // never allowed for maintenance tickets.
                    if (newColumn == TaskProgress.TaskStatus.CANCELLED.getValue() - 1) {
                        if (isNoPermissionLevel2(mDraggingTask, userId) || TaskFragment.IsServiceType.getByName(mDraggingTask.getmSubjectTrans()) == TaskFragment.IsServiceType.MAINTENANCE_TICKET) {
                            noPermissionCrouton();

                            newColumnCannotDrop = newColumn;
                            return false;
                        }
                    }
                }
                // Rules for cards leaving in progress; a system QC test is refused for every
                // target before the per-target checks run.
                if (oldColumn == TaskProgress.TaskStatus.IN_PROGRESS.getValue() - 1) {
                    if (mDraggingTask.getIsSystem() && TaskFragment.IsServiceType.getByName(mDraggingTask.getmSubjectTrans()) == TaskFragment.IsServiceType.QC_TEST) {
                        noPermissionCrouton();
                        newColumnCannotDrop = newColumn;
                        return false;
                    } 
                    // Back to to-do needs level-1 permission and is never allowed for system
                    // tasks.
                    if (newColumn == TaskProgress.TaskStatus.TODO.getValue() - 1) {
                        if (isNoPermissionLevel1(mDraggingTask, userId) || mDraggingTask.getIsSystem()) {
                            noPermissionCrouton();
                            newColumnCannotDrop = newColumn;
                            return false;
                        }
                    }
                    if (newColumn == TaskProgress.TaskStatus.DONE.getValue() - 1) {
                        if (isNoPermissionLevel1(mDraggingTask, userId)) {
                            noPermissionCrouton();
                            newColumnCannotDrop = newColumn;
                            return false;
                        }
                    }
                    // Cancelling needs level-2 permission, and a system maintenance ticket cannot
                    // be cancelled here.
                    if (newColumn == TaskProgress.TaskStatus.CANCELLED.getValue() - 1) {
                        if (isNoPermissionLevel2(mDraggingTask, userId) || (mDraggingTask.getIsSystem() && TaskFragment.IsServiceType.getByName(mDraggingTask.getmSubjectTrans()) == TaskFragment.IsServiceType.MAINTENANCE_TICKET)) {
                            noPermissionCrouton();
                            newColumnCannotDrop = newColumn;
                            return false;
                        }
                    }
                }
                // Done cards: system tasks cannot move at all, and plain tasks may only go back to
                // to-do, with level-1 permission.
                if (oldColumn == TaskProgress.TaskStatus.DONE.getValue() - 1) {
                    if (mDraggingTask.getIsSystem()) {
                        noPermissionCrouton();
                        newColumnCannotDrop = newColumn;
                        return false;
                    }
                    if (newColumn == TaskProgress.TaskStatus.IN_PROGRESS.getValue() - 1 || newColumn == TaskProgress.TaskStatus.CANCELLED.getValue() - 1) {
                        noPermissionCrouton();
                        newColumnCannotDrop = newColumn;
                        return false;
                    }
                    if (newColumn == TaskProgress.TaskStatus.TODO.getValue() - 1 && isNoPermissionLevel1(mDraggingTask, userId)) {
                        noPermissionCrouton();
                        newColumnCannotDrop = newColumn;
                        return false;
                    }
                }
                // Cancelled cards follow the same shape: system tasks stay, and plain tasks may
                // only be reopened to to-do with level-1 permission.
                if (oldColumn == TaskProgress.TaskStatus.CANCELLED.getValue() - 1) {
                    if (mDraggingTask.getIsSystem()) {
                        noPermissionCrouton();
                        newColumnCannotDrop = newColumn;
                        return false;
                    }
                    if (newColumn == TaskProgress.TaskStatus.IN_PROGRESS.getValue() - 1 || newColumn == TaskProgress.TaskStatus.DONE.getValue() - 1) {
                        noPermissionCrouton();
                        newColumnCannotDrop = newColumn;
                        return false;
                    }
                    if (newColumn == TaskProgress.TaskStatus.TODO.getValue() - 1 && isNoPermissionLevel1(mDraggingTask, userId)) {
                        noPermissionCrouton();
                        newColumnCannotDrop = newColumn;
                        return false;
                    }
                }
                // Checked for every source column: a task with open sub-tasks cannot be dropped
                // into done. updateTaskStatus repeats this check for status changes from the list.
                if (newColumn == TaskProgress.TaskStatus.DONE.getValue() - 1 && mDraggingTask.getNumOfOpenSubTasks() > 0) {
                    if (getActivity() != null) {
                        Crouton.makeText(getActivity(), getString(R.string.step_task_not_finished), Style.ALERT).show();
                    }
                    newColumnCannotDrop = newColumn;
                    return false;
                }

                return true;
            }

            // Shared by most refusals above; skips the alert when the fragment has no activity.
            private void noPermissionCrouton() {
                if (getActivity() != null)
                    Crouton.makeText(getActivity(), getString(R.string.no_permission_found), Style.ALERT).show();
            }
        });
    }

    /**
     * Returns true when the user lacks level-1 rights over the task. A task manager always has
     * them. A user with add-task permission has them on tasks they created. Anyone else has them
     * only as the assignee. Example: user 7 without manager rights, task created by 3 and assigned
     * to 7, gives false, so the move is allowed.
     */
    public static boolean isNoPermissionLevel1(TaskProgress mDraggingTask, int userId) {
        if (UserPermissionManager.getInstance().isHasAddTaskManagerPermission())
            return false;
        if (UserPermissionManager.getInstance().isHasAddTaskPermission() && mDraggingTask.getmTaskCreateUser() == userId)
            return false;
        return mDraggingTask.getmAssignee() != userId;
    }

    /**
     * Returns true unless the user is a task manager or created the task; the assignee alone does
     * not qualify, so cancelling is stricter than moving.
     */
    public static boolean isNoPermissionLevel2(TaskProgress mDraggingTask, int userId) {
        if (UserPermissionManager.getInstance().isHasAddTaskManagerPermission())
            return false;
        else
            return !(mDraggingTask.getmTaskCreateUser() == userId);
    }

    private void initViewModels() {

        if (getActivity() != null) {
            // Scoped to the activity, so the same AllDataViewModel and its cached data are shared
            // with other fragments of that activity; the two get calls start the fetches that feed
            // the observers.
            allDataViewModel = new ViewModelProvider(getActivity()).get(AllDataViewModel.class);
            allDataViewModel.getTasksProgress();
            allDataViewModel.getTaskObjects();
        }
        // One-element array so both anonymous observers can increment the same counter; it counts
        // onChanged calls from either source and starts at zero on each resume.
        final int[] requestCounter = {0};
        if (allDataViewModel != null) {
            // Removing old observers first keeps repeated onResume calls from stacking duplicate
            // observers on the same LiveData.
            allDataViewModel.getLiveTasksData().removeObservers(this);
            allDataViewModel.getTaskObjectsLiveData().removeObservers(this);
            allDataViewModel.getLiveTasksData().observe(this, new Observer<ArrayList<TaskProgress>>() {
                @Override
                public void onChanged(ArrayList<TaskProgress> tasks) {
                    mTasksList = tasks;

                    // A task update redraws whichever mode is visible.
                    if (isShowBoard)
                        setupBoard();
                    else
                        setupGroupRecycler();

                    // On the second callback the loading spinner is hidden and the filter button
                    // shown, so filtering is offered only after data has arrived.
                    requestCounter[0]++;
                    if (requestCounter[0] == 2) {
                        mFilterIv.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
            allDataViewModel.getTaskObjectsLiveData().observe(this, new Observer<TaskObjectsResponse>() {
                @Override
                public void onChanged(TaskObjectsResponse taskObject) {
                    mTaskObject = taskObject;

                    // Only the list is redrawn here; the board picks up the new mTaskObject on its
                    // next rebuild.
                    if (!isShowBoard)
                        setupGroupRecycler();

                    requestCounter[0]++;
                    if (requestCounter[0] == 2) {
                        mFilterIv.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    /**
     * Binds every view, wires clicks to onClick, and applies the initial mode, search listener and
     * filter tint. It must run before any method that touches these fields.
     */
    private void initViews(View view) {
        isCreateTaskPermission = UserPermissionManager.getInstance().isHasAddTaskPermission();
        progressBar = view.findViewById(R.id.FTB_progress_bar);
        mTextBarAC = view.findViewById(R.id.FTB_text_bar_ac);
        mSearchIv = view.findViewById(R.id.FTB_search_iv);
        mFilterIv = view.findViewById(R.id.FTB_filter_iv);
        mBoardView = view.findViewById(R.id.FTB_board_view);
        mGroupRv = view.findViewById(R.id.FTFD_group_view_rv);
        mSortIv = view.findViewById(R.id.FTB_sort_iv);
        mGroupIv = view.findViewById(R.id.FTB_group_iv);
        mTaskBoardTab = view.findViewById(R.id.FTB_task_board_rl);
        mTaskBoardUnderline = view.findViewById(R.id.FTB_task_board_underline);
        mTaskBoardTv = view.findViewById(R.id.FTB_task_board_tv);
        mMyTasksTab = view.findViewById(R.id.FTB_my_tasks_rl);
        mMyTasksUnderline = view.findViewById(R.id.FTB_my_task_underline);
        mMyTasksTv = view.findViewById(R.id.FTB_my_tasks_tv);

        mTaskBoardTab.setOnClickListener(this);
        mMyTasksTab.setOnClickListener(this);
        mFilterIv.setOnClickListener(this);
        mSortIv.setOnClickListener(this);
        mGroupIv.setOnClickListener(this);
        mSearchIv.setOnClickListener(this);

        // Applies the current mode before any data exists; the rebuild it triggers finds empty
        // data and draws nothing.
        toggleGroupView(isShowBoard);

        initSearchTasks();

        // Purple tint marks an active filter and gray an inactive one; openFilterDialog refreshes
        // it when the dialog is dismissed.
        if (mTaskFilter.isFilterActive())
            mFilterIv.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
        else
            mFilterIv.setColorFilter(getContext().getResources().getColor(R.color.filterGrayColor));
    }

    /**
     * Each text change redraws the visible mode, so search is live; the search icon turns blue
     * while any text is present.
     */
    private void initSearchTasks() {
        mTextBarAC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mSearchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_blue));
                } else {
                    mSearchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
                }
                // The rebuild itself ignores a single character, so typing the first letter only
                // changes the icon.
                if (isShowBoard)
                    setupBoard();
                else
                    setupGroupRecycler();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.FTB_task_board_rl:
                toggleGroupView(true);
                break;
            case R.id.FTB_my_tasks_rl:
                toggleGroupView(false);
                break;
            case R.id.FTB_sort_iv:
                openSortDialog();
                break;
            case R.id.FTB_group_iv:
                openGroupDialog();
                break;
            // The search icon rebuilds the board directly, without checking which mode is visible.
            case R.id.FTB_search_iv:
                setupBoard();
                break;
            case R.id.FTB_filter_iv:
                openFilterDialog();
                break;
        }
    }


    /**
     * Switches between board and grouped list: it flips the visibility of each container, tab
     * underline and colour, and shows the sort icon for the board or the group icon for the list.
     * Each switch rebuilds the newly shown mode and reports an analytics screen.
     */
    public void toggleGroupView(boolean showBoard) {
        isShowBoard = showBoard;
        if (showBoard) {
            mBoardView.setVisibility(View.VISIBLE);
            mSortIv.setVisibility(View.VISIBLE);
            mGroupIv.setVisibility(View.INVISIBLE);
            mGroupRv.setVisibility(View.GONE);
            mTaskBoardUnderline.setVisibility(View.VISIBLE);
            mTaskBoardTv.setTextColor(getResources().getColor(R.color.tabIndicatorColorPurple));
            mMyTasksUnderline.setVisibility(View.INVISIBLE);
            mMyTasksTv.setTextColor(getResources().getColor(R.color.tab_gray));
            mTaskBoardTab.setBackgroundColor(getResources().getColor(R.color.tabBackground));
            mMyTasksTab.setBackgroundColor(getResources().getColor(R.color.white));
            // Rebuilt on each switch, because updates that arrived while the list was showing did
            // not redraw the board.
            setupBoard();
            AnalyticsHelper.sendScreen(getActivity(), AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.My_Tasks), "TaskBoardFragment");
        } else {
            mBoardView.setVisibility(View.GONE);
            mSortIv.setVisibility(View.INVISIBLE);
            mGroupIv.setVisibility(View.VISIBLE);
            mGroupRv.setVisibility(View.VISIBLE);
            mMyTasksUnderline.setVisibility(View.VISIBLE);
            mMyTasksTv.setTextColor(getResources().getColor(R.color.tabIndicatorColorPurple));
            mTaskBoardUnderline.setVisibility(View.INVISIBLE);
            mTaskBoardTv.setTextColor(getResources().getColor(R.color.tab_gray));
            mTaskBoardTab.setBackgroundColor(getResources().getColor(R.color.white));
            mMyTasksTab.setBackgroundColor(getResources().getColor(R.color.tabBackground));
            setupGroupRecycler();
            AnalyticsHelper.sendScreen(getActivity(), AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Task_Management), "TaskBoardFragment");
        }
    }

    /**
     * Builds the grouped list from mTasksList with the same search, filter and overdue rules as
     * the board but without splitting by status; grouping and order are left to
     * TaskGroupTitleAdapter. A new layout manager and adapter are set on every call.
     */
    public void setupGroupRecycler() {
        ArrayList<TaskProgress> myTasks = new ArrayList<>();
        String searchText = "";
        if (mTextBarAC != null && mTextBarAC.getText() != null) {
            searchText = mTextBarAC.getText().toString().toLowerCase();
        }
        if (mTasksList != null) {
            for (TaskProgress taskProgress : mTasksList) {
                // Same two-character search rule as setupBoard: a task is skipped only when none
                // of its searchable fields contains the text.
                if (!searchText.isEmpty() && searchText.length() > 1 &&
                        !taskProgress.getmText().toLowerCase().contains(searchText) &&
                        !String.valueOf(taskProgress.getmTaskID()).toLowerCase().contains(searchText) &&
                        !taskProgress.getmSubjectTrans().toLowerCase().contains(searchText) &&
                        !String.valueOf(taskProgress.getmMaintenanceID()).contains(searchText.toLowerCase()) &&
                        !String.valueOf(taskProgress.getmNotificationID()).contains(searchText.toLowerCase()) &&
                        !String.valueOf(taskProgress.getmQCTestIdAfterRun()).contains(searchText.toLowerCase())) {
                    continue;
                }

                if (isTaskFilteredIn(taskProgress) && isOverdueFilteredIn(taskProgress)) {
                    myTasks.add(taskProgress);
                }

            }
        }
        mGroupRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.Adapter adapter = new TaskGroupTitleAdapter(getActivity(), mGroupBy, isDescending, mTaskObject, myTasks, new TaskGroupTitleAdapter.TaskGroupListener() {
            @Override
            public void onTaskClick(TaskProgress task) {
                mListener.onTaskClicked(task);
            }

            @Override
            public void onStatusChanged(TaskProgress task, int status) {
                // Status changes made in the list go through the same server path as board drops,
                // but without the board's drop rules; only the checks inside updateTaskStatus
                // apply.
                updateTaskStatus(task, status);
            }
        });

        mGroupRv.setAdapter(adapter);
    }

    /**
     * Shows the group-by options with the current choice and direction preselected; a choice
     * redraws the list.
     */
    private void openGroupDialog() {
        GenericRadioDialog.newInstance(getString(R.string.group_by), mGroupBy, isDescending, Arrays.asList(getResources().getStringArray(R.array.group_my_tasks)), true, new GenericRadioDialog.OnCheckedListener() {
            @Override
            public void onChecked(int i, boolean descending) {
                // Both the group index and the direction are stored; isDescending is also what the
                // sort dialog preselects.
                mGroupBy = i;
                isDescending = descending;
                setupGroupRecycler();
            }
        }).show(getChildFragmentManager(), "");
    }

    /**
     * Opens the filter dialog with the dictionary data and current filter; applying swaps in the
     * dialog's filter and redraws the visible mode.
     */
    private void openFilterDialog() {
        FilterTasksDialog.newInstance(mTaskObject, mTaskFilter, new FilterTasksDialog.OnApplyClickListener() {
            @Override
            public void onApplyClick(TaskFilter taskFilter) {
                // The filter object is replaced by the one the dialog returns, not merged into the
                // old one.
                mTaskFilter = taskFilter;
                if (isShowBoard)
                    setupBoard();
                else
                    setupGroupRecycler();
            }

            @Override
            public void onFilterDismissed(TaskFilter taskFilter) {
                // Tint is decided from mTaskFilter, so a dismissal without apply reflects the last
                // applied filter.
                if (mTaskFilter.isFilterActive())
                    mFilterIv.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
                else
                    mFilterIv.setColorFilter(getContext().getResources().getColor(R.color.filterGrayColor));
            }
        }).show(getChildFragmentManager(), "");
    }

    /**
     * Shows the sort options. Only the index is kept; the direction returned by the dialog is not
     * stored.
     */
    private void openSortDialog() {
        GenericRadioDialog.newInstance(getString(R.string.sort_by), mSortBy, isDescending, Arrays.asList(getResources().getStringArray(R.array.group_by_tasks)), true, new GenericRadioDialog.OnCheckedListener() {
            @Override
            public void onChecked(int i, boolean descending) {
                mSortBy = i;
                if (isShowBoard)
                    setupBoard();
                else
                    setupGroupRecycler();
            }
        }).show(getChildFragmentManager(), "");
    }


    /**
     * Sends a status change for one task to the server. A cancel by a user who is neither creator
     * nor task manager is refused, as is done while sub-tasks are open. Otherwise it rebuilds the
     * full create-task request from the task's current fields plus the new status, task id and
     * history id.
     */
    private void updateTaskStatus(final TaskProgress mDraggingTask, final int newStatus) {
        // The user id comes from PersistenceManager here but the session from AccountManager
        // below; both must refer to the same selected site.
        if (!UserPermissionManager.getInstance().isHasAddTaskManagerPermission() && mDraggingTask.getmTaskCreateUser() != Integer.valueOf(PersistenceManager.getInstance().getSelectedSite().getUserId()) && newStatus == TaskProgress.TaskStatus.CANCELLED.getValue()) {//only the creator or a task manager may cancel a task
            Crouton.makeText(getActivity(), com.talmero.emerald.R.string.cancel_task_not_allowed, Style.ALERT).show();
            return;
        }
        // Clearing the field shared with the board keeps a later drag end from reusing this task.
        if (newStatus == TaskProgress.TaskStatus.DONE.getValue() && mDraggingTask.getNumOfOpenSubTasks() > 0) {
            if (getActivity() != null)
                Crouton.makeText(getActivity(), getString(R.string.step_task_not_finished), Style.ALERT).show();
            this.mDraggingTask = null;
            return;
        }

        Site site = AccountManager.getInstance().getSelectedSite();


        // Every editable field is copied from the cached task, so the post rewrites the task with
        // its current values and changes only the status.
        PostCreateTaskRequest taskRequest = new PostCreateTaskRequest(site.getSessionId(), mDraggingTask.getmTaskCreateUser(), mDraggingTask.getmSubjectID(), getSubSubjectIds(mDraggingTask.getmSubSubject(), mDraggingTask.getmSubSubjectID()), mDraggingTask.getmText(), mDraggingTask.getmTaskLevel(), mDraggingTask.getmObjectID(),
                mDraggingTask.getmTaskPriorityID(), mDraggingTask.getmAssignee(), mDraggingTask.getmTaskStartTimeTarget(), mDraggingTask.getmTaskEndTimeTarget(), mDraggingTask.getmExecutionTime());

        // Task id and history id tell the server to update the existing task instead of creating a
        // new one.
        taskRequest.setStatusId(newStatus);
        taskRequest.setTaskId(mDraggingTask.getmTaskID());
        taskRequest.setTaskHistoryId(mDraggingTask.getmHistoryID());


        RequestsManager.getInstance().postCreateTask(taskRequest, new RequestsManager.OnRequestManagerResponseListener() {
            @Override
            public void onRequestSucceed(Object response) {
                if (getActivity() != null)
                    Crouton.makeText(getActivity(), getString(R.string.task_updated), Style.INFO).show();
                // The local copy is changed first so a redraw before the refresh already shows the
                // new status; the refetch then replaces the list via the observer.
                for (TaskProgress taskProgress : mTasksList) {
                    if (taskProgress.getmTaskID() == mDraggingTask.getmTaskID()) {
                        taskProgress.setmTaskStatus(newStatus);
                        allDataViewModel.getTasksProgress();
                        break;
                    }
                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                // The local list still holds the old status, so rebuilding puts the card back.
                if (isShowBoard && getActivity() != null)
                    setupBoard();
                // The board redraw above already guarded on the activity; the error message is
                // skipped when the fragment is detached.
                if (getActivity() == null)
                    return;
                String errorMsg = getString(R.string.task_update_failed);
                // Prefers the server's detailed description and falls back to the generic
                // update-failed text when it is absent or empty.
                if (error != null && !error.getDetailedDescription().isEmpty()) {
                    errorMsg = error.getDetailedDescription();
                }
                Crouton.makeText(getActivity(), errorMsg, Style.ALERT).show();
            }
        });
    }

    /**
     * Produces the sub-subject id list for the request: the first entry of the list if it has any,
     * otherwise the single id when non-zero, otherwise empty. Example: list [5, 9] gives [5]; an
     * empty list with id 4 gives [4]; a null list always gives empty.
     */
    private ArrayList<Integer> getSubSubjectIds(ArrayList<SubSubject> mSubSubjectList, int subSubjectID) {
        if (mSubSubjectList == null)
            return new ArrayList<>();
        ArrayList<Integer> subSubjectIds = new ArrayList<>();
        if (mSubSubjectList.size() > 0) {
            subSubjectIds.add(mSubSubjectList.get(0).getSubSubjectId());
        } else if (subSubjectID != 0) {
            subSubjectIds.add(subSubjectID);
        }
        return subSubjectIds;

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement OnTaskBoardListener; any other host fails at attach
        // time with a RuntimeException naming it.
        if (context instanceof OnTaskBoardListener) {
            mListener = (OnTaskBoardListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTaskBoardListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to a finished activity.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the tasks observer is removed here; both were registered with the fragment as
        // lifecycle owner.
        if (allDataViewModel != null)
            allDataViewModel.getLiveTasksData().removeObservers(this);
    }

    /**
     * Callback the host implements to open a tapped task, from either the board or the grouped
     * list.
     */
    public interface OnTaskBoardListener {
        void onTaskClicked(TaskProgress task);
    }
}
