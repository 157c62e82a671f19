/*
 * Binds task records into draggable cards for one column of a task board, using the
 * DragItemAdapter base class from the drag-list library. The constructor hands the task list to
 * setItemList and also keeps it, so getUniqueItemId, onBindViewHolder and the click handler can
 * read tasks by adapter position. Each bind picks the card border from the task's system type or
 * from an overdue target time. It then fills in the title, text, assignee, level, color strip and
 * priority. A tap on a card passes its task to OnColumnListener.
 */
package com.talmero.emerald.adapters.taskAdapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.TaskFragment;
import com.talmero.emerald.server.responses.task.TaskObjectsResponse;
import com.talmero.emerald.server.responses.task.TaskProgress;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.TimeUtils;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.Date;

public class TaskColumnAdapter extends DragItemAdapter<TaskProgress, TaskColumnAdapter.ViewHolder> {

    /**
     * Indexed by adapter position in getUniqueItemId, onBindViewHolder and the click listener; it
     * is the same reference given to setItemList in the constructor.
     */
    private ArrayList<TaskProgress> mTasksList;
    /**
     * May be null; onBindViewHolder then leaves both level text views empty instead of looking up
     * level names.
     */
    private final TaskObjectsResponse mTaskObject;
    private final OnColumnListener mListener;
    private LinearLayout mHeader;

    public TaskColumnAdapter(TaskObjectsResponse dictionaryDT, ArrayList<TaskProgress> list, View header, OnColumnListener listener) {
        mTaskObject = dictionaryDT;
        mTasksList = list;
        mHeader = (LinearLayout) header;
        mListener = listener;
        // Registers the tasks with DragItemAdapter, which uses them as the column's items for
        // counting and for drag moves.
        setItemList(list);
    }

    @Override
    public long getUniqueItemId(int position) {
        // Turns the task ID into a long through its decimal text, so an ID of 1234 becomes "1234"
        // and then 1234L; text that is not a plain number throws NumberFormatException.
        return Long.parseLong(String.valueOf(mTasksList.get(position).getmTaskID()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_board_item, parent, false);
        // Passes the handle view task_root_board_item_tv with dragOnLongPress true, so a long
        // press on that view starts dragging the card.
        return new ViewHolder(view, R.id.task_root_board_item_tv, true);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Lets DragItemAdapter prepare the holder for dragging before the card's own fields are
        // set.
        super.onBindViewHolder(holder, position);
        TaskProgress item = mTasksList.get(position);

        // mutate() gives this card its own copy of the background drawable, so stroke changes do
        // not spread to other cards inflated from the same resource; the cast requires the layout
        // background to be a GradientDrawable.
        GradientDrawable border = (GradientDrawable) holder.mBackgroundLil.getBackground().mutate();
        // Holders are reused, so each branch sets the title and all three header icons again
        // rather than relying on what an earlier bind left behind.
        if (item.getIsSystem()) {
            holder.mTitle.setVisibility(View.GONE);
            // Only SERVICE_CALL, QC_TEST and MAINTENANCE_TICKET are handled; each gives a 5-pixel
            // colored border and shows just its own header icon.
            switch (TaskFragment.IsServiceType.getByName(item.getmSubjectTrans())) {
                case SERVICE_CALL:
                    border.setStroke(5, Color.parseColor("#404d61"));
                    holder.mHeaderServiceCallIconView.setVisibility(View.VISIBLE);
                    holder.mHeaderQCIconView.setVisibility(View.GONE);
                    holder.mHeaderMaintenanceIconView.setVisibility(View.GONE);
                    break;
                case QC_TEST:
                    border.setStroke(5, Color.parseColor("#244d8e"));
                    holder.mHeaderQCIconView.setVisibility(View.VISIBLE);
                    holder.mHeaderServiceCallIconView.setVisibility(View.GONE);
                    holder.mHeaderMaintenanceIconView.setVisibility(View.GONE);
                    break;
                case MAINTENANCE_TICKET:
                    border.setStroke(5, Color.parseColor("#774c22"));
                    holder.mHeaderMaintenanceIconView.setVisibility(View.VISIBLE);
                    holder.mHeaderServiceCallIconView.setVisibility(View.GONE);
                    holder.mHeaderQCIconView.setVisibility(View.GONE);
                    break;
            }

        } else {
            holder.mTitle.setVisibility(View.VISIBLE);
            // A stroke width of 0 clears any border left on a recycled card by a system task or an
            // overdue highlight.
            border.setStroke(0, Color.parseColor("#FFFFFF"));
            holder.mHeaderMaintenanceIconView.setVisibility(View.GONE);
            holder.mHeaderServiceCallIconView.setVisibility(View.GONE);
            holder.mHeaderQCIconView.setVisibility(View.GONE);
        }

        // The sub-task icon appears only when at least one sub-task is still open.
        if (item.getNumOfOpenSubTasks() > 0) {
            holder.mSubTaskIconIv.setVisibility(View.VISIBLE);
        } else {
            holder.mSubTaskIconIv.setVisibility(View.GONE);
        }

        if (item.getmSubSubject() != null && item.getmSubSubject().size() > 0) {

            // The title reads "subject - first sub-subject", for example "Repair - Motor". It
            // falls back to the subject alone when that text is null or when there are no
            // sub-subjects.
            holder.mTitle.setText(item.getmSubSubject() != null && item.getmSubSubject().get(0).getText() != null ? item.getmSubjectTrans() + " - " + item.getmSubSubject().get(0).getText() : item.getmSubjectTrans());
        } else {
            holder.mTitle.setText(item.getmSubjectTrans());
        }

        holder.mText.setText(item.getmText());
        holder.mTaskIdTv.setText(String.valueOf(item.getmTaskID()));

        // isEmpty is called on this value below, so the display name must not be null; an empty
        // name hides both the label and the value.
        final String assignee = item.getmAssigneeDisplayName();

        holder.mAssignee.setText(assignee);
        holder.mAssigneeTitleTv.setVisibility(assignee.isEmpty() ? View.GONE : View.VISIBLE);
        holder.mAssignee.setVisibility(assignee.isEmpty() ? View.GONE : View.VISIBLE);

        if (mTaskObject != null) {
            // Task levels are 1-based, while the level list is indexed from 0, so level 1 reads
            // element 0. A level of 0, or one above the list size, throws
            // IndexOutOfBoundsException.
            final String levelName = mTaskObject.getDictionaryDTResponse().getLevelResponse().get(item.getmTaskLevel() - 1).getFullName();
            holder.mLevelTitleTv.setText(levelName);
            // The level value comes from the English or the local name, depending on
            // LanguageHelper.defaultIsEng.
            holder.mLevel.setText(LanguageHelper.defaultIsEng() ? item.getmEName() : item.getmLName());
        } else {
            holder.mLevelTitleTv.setText("");
            holder.mLevel.setText("");
        }

        //Highlight the border of non-system tasks whose target time has already passed
        holder.mColor.setVisibility(View.GONE);
        if (item.getmTaskStatus() == TaskProgress.TaskStatus.OPEN.getValue()
                || item.getmTaskStatus() == TaskProgress.TaskStatus.TODO.getValue()) {
            Date startTime = TimeUtils.getDateByFormat(item.getmTaskStartTimeTarget(), "yyyy-MM-dd HH:mm:ss");
            if (startTime != null && startTime.before(new Date()) && !item.getIsSystem())
                border.setStroke(5, holder.mBackgroundLil.getResources().getColor(R.color.C6));

        } else if (item.getmTaskStatus() == TaskProgress.TaskStatus.DONE.getValue()
                || item.getmTaskStatus() == TaskProgress.TaskStatus.IN_PROGRESS.getValue()) {
            Date endTime = TimeUtils.getDateByFormat(item.getmTaskEndTimeTarget(), "yyyy-MM-dd HH:mm:ss");
            if (endTime != null && endTime.before(new Date()) && !item.getIsSystem())
                border.setStroke(5, holder.mBackgroundLil.getResources().getColor(R.color.C6));

        }

        // display color
        if (item.getmColor() != null && !TextUtils.isEmpty(item.getmColor())) {
            // mColor was already hidden above and is shown only for a non-empty value;
            // Color.parseColor throws IllegalArgumentException for text it cannot parse.
            holder.mColor.setVisibility(View.VISIBLE);
            holder.mColor.setBackgroundColor(Color.parseColor(item.getmColor()));
        } else {
            holder.mColor.setVisibility(View.GONE);
        }

        // Priority IDs map 3 to high (C3), 2 to medium (C4) and 1 to low (C5); only these three
        // IDs set the text and color.
        switch (item.getmTaskPriorityID()) {
            case 3:
                holder.mPriorityTv.setText(TaskProgress.TaskPriority.HIGH.getText(holder.itemView.getContext()));
                holder.mPriorityTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.C3));
                break;
            case 2:
                holder.mPriorityTv.setText(TaskProgress.TaskPriority.MEDIUM.getText(holder.itemView.getContext()));
                holder.mPriorityTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.C4));
                break;
            case 1:
                holder.mPriorityTv.setText(TaskProgress.TaskPriority.LOW.getText(holder.itemView.getContext()));
                holder.mPriorityTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.C5));
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the card is tapped, not when it is bound, because
                // dragging can move the card. A negative value means the holder is no longer
                // bound, so the tap is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0) {
                    mListener.onItemClick(mTasksList.get(adapterPosition));
                }
            }
        });
    }


    /**
     * Looks up each child view of the card once, when the holder is created, so binds only set
     * values on them.
     */
    public class ViewHolder extends DragItemAdapter.ViewHolder {
        private TextView mTitle;
        private TextView mText;
        private TextView mAssignee;
        private TextView mAssigneeTitleTv;
        private LinearLayout mBackgroundLil;
        private View mHeaderServiceCallIconView;
        private View mHeaderQCIconView;
        private View mHeaderMaintenanceIconView;
        private TextView mPriorityTv;
        private TextView mLevel;
        private TextView mLevelTitleTv;
        private TextView mTaskIdTv;
        private View mColor;
        private ImageView mSubTaskIconIv;


        /**
         * handleResId and dragOnLongPress go to the DragItemAdapter holder, which uses them to
         * decide which view starts a drag and how.
         */
        public ViewHolder(final View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView, handleResId, dragOnLongPress);
            mTitle = itemView.findViewById(R.id.task_title_board_item_tv);
            mText = itemView.findViewById(R.id.task_text_board_item_tv);
            mAssignee = itemView.findViewById(R.id.task_assignee_board_item_tv);
            mAssigneeTitleTv = itemView.findViewById(R.id.TBI_assignee_title_tv);
            mBackgroundLil = itemView.findViewById(R.id.TGI_background_layout);
            mHeaderServiceCallIconView = itemView.findViewById(R.id.TGI_service_call_header);
            mHeaderQCIconView = itemView.findViewById(R.id.TGI_qc_header);
            mHeaderMaintenanceIconView = itemView.findViewById(R.id.TGI_maintenance_header);
            mPriorityTv = itemView.findViewById(R.id.task_priority_board_item_iv);
            mLevel = itemView.findViewById(R.id.task_level_board_item_tv);
            mLevelTitleTv = itemView.findViewById(R.id.task_level_board_item_title_tv);
            mTaskIdTv = itemView.findViewById(R.id.task_number_item_tv);
            mColor = itemView.findViewById(R.id.color_board_item);
            mSubTaskIconIv = itemView.findViewById(R.id.task_sub_task_board_item_iv);

        }

    }

    /**
     * Receives the task of the tapped card, looked up from the adapter's list at its current
     * position.
     */
    public interface OnColumnListener {
        void onItemClick(TaskProgress task);
    }

}
