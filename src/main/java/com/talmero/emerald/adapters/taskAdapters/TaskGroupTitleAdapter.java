/*
 * Shows the current user's tasks as collapsible groups. The incoming list is filtered to tasks
 * assigned to the selected site's user, sorted by the field that mGroupBy selects, then bucketed
 * into titled groups held in a LinkedHashMap. Each group row binds a nested TaskGroupItemAdapter
 * over that group's tasks and forwards its task and status callbacks to the outer
 * TaskGroupListener. setTaskList, sortBy and groupBy run as one chain, because the map's insertion
 * order, and so the row order, comes from the sorted list. mParentsList stays null when no list is
 * given, which getItemCount treats as zero rows.
 */
package com.talmero.emerald.adapters.taskAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.task.TaskObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskProgress;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;

public class TaskGroupTitleAdapter extends RecyclerView.Adapter<TaskGroupTitleAdapter.ViewHolder> {

    // Context
    private Context mContext;
    // List of tasks assigned to the current user
    private ArrayList<TaskProgress> mTasksList;
    // List consisting parents (titles)
    LinkedHashMap<String, GroupTask> mParentsList;
    // group by
    private int mGroupBy;
    // is descending
    private final boolean isDescending;
    // Listener for clicks
    private final TaskGroupListener mListener;
    // Object with additional data like Priority etc.
    private final TaskObjectsResponse mTaskObject;

    /**
     * Settings are stored before setTaskList runs because sorting and grouping read mGroupBy,
     * isDescending and mTaskObject. groupBy 0 to 4 selects priority, status, create date, target
     * start and target end. Any other value leaves the order unchanged and the group map empty,
     * since no grouping case matches.
     */
    public TaskGroupTitleAdapter(@NonNull Context context,
                                 int groupBy,
                                 boolean isDescending,
                                 TaskObjectsResponse taskObjectsResponse,
                                 ArrayList<TaskProgress> tasksList,
                                 @NonNull TaskGroupListener listener) {
        mListener = listener;
        mContext = context;
        mGroupBy = groupBy;
        mTaskObject = taskObjectsResponse;
        this.isDescending = isDescending;

        // A null list skips the whole chain, leaving mTasksList and mParentsList null.
        if(tasksList != null) setTaskList(tasksList);
    }

    /**
     * Set new data to Main list, keeping only the current user's tasks
     */
    private void setTaskList(ArrayList<TaskProgress> tasksList){
        mTasksList = new ArrayList<>();
        // The user id is stored as a string and parsed here; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        int myId = Integer.parseInt(PersistenceManager.getInstance().getSelectedSite().getUserId());
        // Matching tasks are copied into a new list, so the caller's list is left as it was.
        for (TaskProgress tp : tasksList) {
            if (tp.getmAssignee() == myId){
                mTasksList.add(tp);
            }
        }
        // Sorting ends by calling groupBy, so the group map is rebuilt from the freshly filtered
        // and sorted list.
        sortBy();
    }
    /**
     * Sort given array list
     */
    private void sortBy() {

        // sort array list
        Collections.sort(mTasksList, new Comparator<TaskProgress>() {
            @Override
            public int compare(TaskProgress a, TaskProgress b) {
                // Each case compares a single field; unknown modes return 0, so Collections.sort,
                // being stable, keeps the filtered order.
                switch (mGroupBy) {
                    case 0:
                        if(a.getmTaskPriorityID() == b.getmTaskPriorityID()) return 0;
                        // With isDescending false, a larger priority id returns -1 and sorts
                        // first, so ids 3, 1, 2 come out as 3, 2, 1; with isDescending true the
                        // same ids come out as 1, 2, 3.
                        if(a.getmTaskPriorityID() > b.getmTaskPriorityID()) return isDescending ? 1 : -1;
                        return isDescending ? -1 : 1;
                    case 1:
                        if(a.getmTaskStatus() == b.getmTaskStatus()) return 0;
                        if(a.getmTaskStatus() > b.getmTaskStatus()) return isDescending ? 1 : -1;
                        return isDescending ? -1 : 1;
                    case 2:
                        Date aDate2 = TimeUtils.getDateByFormat(a.getmCreateDate(), "yyyy-MM-dd HH:mm:ss");
                        Date bDate2 = TimeUtils.getDateByFormat(b.getmCreateDate(), "yyyy-MM-dd HH:mm:ss");

                        // A null parse result puts that task before every parsed date when
                        // ascending and after them when descending; two nulls count as equal.
                        if (aDate2 == null && bDate2 == null) return 0;
                        if (aDate2 == null) return isDescending ? 1 : -1;
                        if (bDate2 == null) return isDescending ? -1 : 1;

                        // Descending swaps the operands instead of negating the result, which
                        // gives newest first.
                        return isDescending ? bDate2.compareTo(aDate2) : aDate2.compareTo(bDate2);
                    case 3:
                        // Uses the same null ordering as the create-date case, applied to the
                        // target start time.
                        Date aDate3 = TimeUtils.getDateByFormat(a.getmTaskStartTimeTarget(), "yyyy-MM-dd HH:mm:ss");
                        Date bDate3 = TimeUtils.getDateByFormat(b.getmTaskStartTimeTarget(), "yyyy-MM-dd HH:mm:ss");

                        if (aDate3 == null && bDate3 == null) return 0;
                        if (aDate3 == null) return isDescending ? 1 : -1;
                        if (bDate3 == null) return isDescending ? -1 : 1;

                        return isDescending ? bDate3.compareTo(aDate3) : aDate3.compareTo(bDate3);
                    case 4:
                        // Uses the same null ordering as the create-date case, applied to the
                        // target end time.
                        Date aDate = TimeUtils.getDateByFormat(a.getmTaskEndTimeTarget(), "yyyy-MM-dd HH:mm:ss");
                        Date bDate = TimeUtils.getDateByFormat(b.getmTaskEndTimeTarget(), "yyyy-MM-dd HH:mm:ss");

                        if (aDate == null && bDate == null) return 0;
                        if (aDate == null) return isDescending ? 1 : -1;
                        if (bDate == null) return isDescending ? -1 : 1;

                        return isDescending ? bDate.compareTo(aDate) : aDate.compareTo(bDate);
                    default:
                        return 0;
                }
            }
        });

        groupBy();
    }

    /**
     * Function for grouping tasks by chosen variable
     */
    private void groupBy() {
        // Built fresh on each run. Groups enter the map in the order their first member appears in
        // the sorted list, which fixes the order of the group rows.
        mParentsList = new LinkedHashMap<>();
        for (TaskProgress task : mTasksList) {
            GroupTask parent;
            switch (mGroupBy) {
                case 0:
                    // by priority
                    String titleP = task.getmTaskPriorityTrans();
                    // The key is the translated priority text, so two priority ids with the same
                    // translation share one group.
                    parent = mParentsList.get(titleP);
                    if(parent == null) parent = new GroupTask(titleP);
                    parent.addChild(task);
                    mParentsList.put(titleP, parent);
                    break;
                case 1:
                    // by status
                    String sTitle = "2131952558 " + task.getmTaskStatus();

                    // Set real status value from server response
                    if(mTaskObject != null && mTaskObject.getDictionaryDTResponse() != null && mTaskObject.getDictionaryDTResponse().getStatusResponse().size() > 0){
                        // Status values act as 1-based indexes into the dictionary's status list:
                        // status 2 reads the entry at index 1, and its full name becomes the group
                        // key.
                        sTitle = mTaskObject.getDictionaryDTResponse().getStatusResponse().get(task.getmTaskStatus() - 1).getFullName();
                    }

                    parent = mParentsList.get(sTitle);
                    if(parent == null) parent = new GroupTask(sTitle);
                    parent.addChild(task);
                    mParentsList.put(sTitle, parent);
                    break;
                case 2:
                    // by date created
                    String title = TimeUtils.convertDateFormat(task.getmCreateDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM. yyyy");
                    parent = mParentsList.get(title);
                    if(parent == null) parent = new GroupTask(title);
                    parent.addChild(task);
                    mParentsList.put(title, parent);
                    break;
                case 3:
                    // by target start time
                    String date = TimeUtils.convertDateFormat(task.getmTaskStartTimeTarget(), "yyyy-MM-dd HH:mm:ss", "dd MMM. yyyy");
                    parent = mParentsList.get(date);
                    if(parent == null) parent = new GroupTask(date);
                    parent.addChild(task);
                    mParentsList.put(date, parent);
                    break;
                case 4:
                    // by target end time
                    String date2 = TimeUtils.convertDateFormat(task.getmTaskEndTimeTarget(), "yyyy-MM-dd HH:mm:ss", "dd MMM. yyyy");
                    parent = mParentsList.get(date2);
                    if(parent == null) parent = new GroupTask(date2);
                    parent.addChild(task);
                    mParentsList.put(date2, parent);
                    break;

            }
        }

        // within each group, system tasks come first
        for(GroupTask parent : mParentsList.values()){
            // Two scratch groups split the children while each half keeps its sorted order, giving
            // a stable partition: sorted system tasks, then the other tasks, still sorted.
            GroupTask sysList = new GroupTask(parent.groupTitle);
            GroupTask otherList = new GroupTask(parent.groupTitle);
            for(TaskProgress task : parent.getChildrenList()){
                if(task.getIsSystem()) sysList.getChildrenList().add(task);
                else otherList.getChildrenList().add(task);
            }

            // The parent's list is refilled in place rather than replaced. totalChildren, last set
            // by addChild, still matches because the number of children does not change.
            parent.getChildrenList().clear();
            parent.getChildrenList().addAll(sysList.getChildrenList());
            parent.getChildrenList().addAll(otherList.getChildrenList());
        }
    }

    @NonNull
    @Override
    public TaskGroupTitleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.task_group_title, parent, false));
    }

    /**
     * The map values are copied into a list on every bind to reach the group at this position.
     * Positions therefore follow map insertion order, and each bind costs time linear in the
     * number of groups.
     */
    @Override
    public void onBindViewHolder(@NonNull TaskGroupTitleAdapter.ViewHolder holder, int position) {
        // get temp parent object by position
        GroupTask parent = new ArrayList<>(mParentsList.values()).get(position);

        // set title
        holder.mTitle.setText(parent.getGroupTitle());

        // set sub tasks number
        holder.mChildrenNum.setText(String.valueOf(parent.getTotalChildren()));

        // start every bound group expanded
        holder.isExpended = true;
        // Holders are recycled, so the flag, visibility and chevron are reset together; otherwise
        // a group could appear collapsed because an earlier group shown in this holder was
        // collapsed.
        holder.mRecycler.setVisibility(View.VISIBLE);
        holder.mChevron.setRotation(0);

        // prepare recycler view
        holder.mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // A new child adapter is built on each bind over the group's own children list, and both
        // of its callbacks pass straight through to mListener.
        TaskGroupItemAdapter taskGroupAdapter = new TaskGroupItemAdapter(mContext, parent.getChildrenList(), mTaskObject, new TaskGroupItemAdapter.TaskGroupListener() {
            @Override
            public void onTaskClick(TaskProgress task) {
                mListener.onTaskClick(task);
            }

            @Override
            public void onStatusChanged(TaskProgress task, int position) {
                mListener.onStatusChanged(task, position);
            }
        });
        holder.mRecycler.setAdapter(taskGroupAdapter);
    }

    @Override
    public int getItemCount() {
        // Returns zero rows until a list has been set, because only groupBy creates mParentsList.
        return mParentsList == null ? 0 : mParentsList.size();
    }

    /**
     * Holds one group row. A tap on the header switches between expanded, with the nested list
     * visible and the chevron at 0 degrees, and collapsed, with the list gone and the chevron
     * rotated 270 degrees.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Expanded state belongs to the holder, not the group, and is reset to expanded each time
         * a group is bound.
         */
        private boolean isExpended = true;

        // Recycler View
        private TextView mTitle;
        private TextView mChildrenNum;
        private ImageView mChevron;
        private LinearLayout mItemLil;

        private RecyclerView mRecycler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTitle = itemView.findViewById(R.id.task_group_title_tv);
            mChildrenNum = itemView.findViewById(R.id.task_group_title_sum_tv);
            mChevron = itemView.findViewById(R.id.task_group_title_chevron_iv);
            mItemLil = itemView.findViewById(R.id.task_group_title_lil);
            mRecycler = itemView.findViewById(R.id.task_group_title_recycler);

            // The listener is attached once per holder and reads the holder's own flag, so it
            // keeps working across rebinds without being attached again.
            mItemLil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isExpended){
                        isExpended = false;
                        mRecycler.setVisibility(View.GONE);
                        mChevron.setRotation(270);
                    }
                    else{
                        isExpended = true;
                        mRecycler.setVisibility(View.VISIBLE);
                        mChevron.setRotation(0);
                    }
                }
            });
        }
    }

    /**
     * Class with data for every Parent/Header
     */
    private class GroupTask {
        // List consisting tasks for specific Parent in "Tasks"
        ArrayList<TaskProgress> childrenList;
        // Title of Group/Parent
        String groupTitle;
        // total number of children
        int totalChildren;

        /**
         * Uses the given list as is and counts it once; later direct changes to that list leave
         * totalChildren unchanged, and only addChild updates it.
         */
        public GroupTask(String title, ArrayList<TaskProgress> list){
            this.groupTitle = title;
            this.childrenList = list;
            this.totalChildren = childrenList.size();
        }

        public GroupTask(String title){
            this.groupTitle = title;
            this.childrenList = new ArrayList<>();
            this.totalChildren = 0;
        }

        public String getGroupTitle(){
            return groupTitle;
        }

        public int getTotalChildren() {
            return totalChildren;
        }

        public ArrayList<TaskProgress> getChildrenList() {
            return childrenList;
        }

        /**
         * The count is recomputed from the list size, so it is correct again even if the list was
         * edited directly before.
         */
        public void addChild(TaskProgress child){
            childrenList.add(child);
            totalChildren = childrenList.size();
        }
    }

    /**
     *
     * Interface for Clicks
     */
    public interface TaskGroupListener {
        /**
         *
         * Function when Task is Clicked
         */
        void onTaskClick(TaskProgress task);

        /**
         *
         * Function when Status (CheckBox) is Changed
         */
        void onStatusChanged(TaskProgress task, int position);
    }
}
