package com.talmero.emerald.adapters;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.DepartmentLastMessageByMachine;
import com.talmero.emerald.server.responses.MachineLastMessage;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.TimeUtils;
import com.talmero.emerald.views.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Shows each department as a header row followed by its machine rows in one flat list, with the
 * header of the top department kept pinned by StickyHeaderDecoration. Collapsing hides machine
 * rows but never removes them from the list.
 */
public class DepartmentsMessagesAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderDecoration.StickyHeaderInterface {
    private final static int TYPE_HEADER = 1;
    private final static int TYPE_ROW = 2;

    private List<DepartmentLastMessageByMachine> mList;
    private HashMap<String, Long> mReadMap;
    private String mSiteName;
    private int mDepartmentViewHeight = 0;
    private GestureDetector mTouchDetector;
    private RecyclerView mRecycler;
    /**
     * Flattened headers and machine rows. Every adapter position indexes into this list, so it
     * must stay the same length and order as getItemCount counts.
     */
    private ArrayList<Object> mAllItemsList = new ArrayList<>();
    private int mSavedHeaderPosition = 0;

    public interface OnItemClickListener {

        void onMachineSelected(MachineLastMessage machineLastMessage);

    }

    public class MachineViewHolder extends RecyclerView.ViewHolder {
        TextView mBody;
        TextView mSender;
        public TextView mMachineName;
        TextView mTime;
        ImageView mReadDotIv;

        MachineViewHolder(View itemView) {
            super(itemView);
            mBody = itemView.findViewById(R.id.notification_item_tv_body);
            mSender = itemView.findViewById(R.id.notification_item_tv_sender);
            mMachineName = itemView.findViewById(R.id.machine_name_tv);
            mTime = itemView.findViewById(R.id.notification_item_tv_time);
            mReadDotIv = itemView.findViewById(R.id.notification_item_read_dot_iv);
        }
    }

    public class DepartmentViewHolder extends RecyclerView.ViewHolder {
        ImageView mDropIcon;
        TextView mDepartmentName;
        TextView mDepartmentReadDotTv;

        DepartmentViewHolder(View itemView) {
            super(itemView);
            mDropIcon = itemView.findViewById(R.id.group_indicator);
            mDepartmentName = itemView.findViewById(R.id.department_name);
            mDepartmentReadDotTv = itemView.findViewById(R.id.notification_item_read_dot_tv);
        }

    }

    private final OnItemClickListener mListener;


    public DepartmentsMessagesAdapter(List<DepartmentLastMessageByMachine> list, OnItemClickListener listener) {
        mList = list;
        getAllItems();
        mListener = listener;
        // Read state is keyed as site name + ";" + notification id. For example, site "A" and id
        // 42 give "A;42".
        mReadMap = PersistenceManager.getInstance().getNotificationSeenStatus();
        mSiteName = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
    }

    /**
     * Builds mAllItemsList as header, its machines, next header, and so on. A null mList gives an
     * empty list, and a department with a null machine list contributes only its header. Each
     * machine is stamped with its department id on the way.
     */
    private void getAllItems() {
        mAllItemsList = new ArrayList<>();
        if (mList != null) {
            for (DepartmentLastMessageByMachine departmentLastMessageByMachine : mList) {
                mAllItemsList.add(departmentLastMessageByMachine);
                if (departmentLastMessageByMachine.getmMachineLastMessageList() != null) {
                    for (MachineLastMessage machineLastMessage : departmentLastMessageByMachine.getmMachineLastMessageList()) {
                        machineLastMessage.setmDepartmentId(departmentLastMessageByMachine.getmDepartmentId());
                        mAllItemsList.add(machineLastMessage);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.department_messages_item, parent, false);
            return new DepartmentViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.machine_messages_item, parent, false);
            return new MachineViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            final DepartmentViewHolder holder = (DepartmentViewHolder) rawHolder;
            final DepartmentLastMessageByMachine dep = (DepartmentLastMessageByMachine) mAllItemsList.get(rawHolder.getBindingAdapterPosition());
            holder.mDepartmentName.setText(LanguageHelper.defaultIsEng() ? dep.getmEName() : dep.getmLName());
            setRotation(dep, holder.mDropIcon);
            setDepartmentReadDot(dep, holder.mDepartmentReadDotTv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dep.isExpanded) {
                        holder.mDropIcon.setRotation(0);
                        dep.isExpanded = false;
                        setView(false, holder);
                    } else {
                        holder.mDropIcon.setRotation(90);
                        dep.isExpanded = true;
                        setView(true, holder);
                    }
                    // NO_POSITION (-1) is excluded, so a holder that has already left the adapter
                    // writes nothing back.
                    if (holder.getAdapterPosition() >= 0
                            && holder.getAdapterPosition() <= mAllItemsList.size())
                        mAllItemsList.set(holder.getAdapterPosition(), dep);
                    // Rebinds every row so machine rows pick up the new expanded flag and are
                    // shown or hidden in onBindViewHolder.
                    notifyDataSetChanged();
                }

                // Walks forward from the header and stops at the first non-machine item, which is
                // the next header. Only this department's rows change.
                private void setView(boolean expanded, DepartmentViewHolder holder) {
                    if (mAllItemsList.size() > holder.getAdapterPosition()) {
                        for (int i = holder.getAdapterPosition() + 1; i < mAllItemsList.size(); i++) {
                            if (mAllItemsList.get(i) instanceof MachineLastMessage) {
                                MachineLastMessage machineLastMessage = ((MachineLastMessage) mAllItemsList.get(i));
                                machineLastMessage.setExpanded(expanded);
                                mAllItemsList.set(i, machineLastMessage);
                            } else break;
                        }
                    }
                }
            });
        } else {
            final MachineViewHolder holder = (MachineViewHolder) rawHolder;
            final MachineLastMessage machineLastMessage = (MachineLastMessage) mAllItemsList.get(rawHolder.getAdapterPosition());
            holder.mMachineName.setText(LanguageHelper.defaultIsEng() ?
                    machineLastMessage.getmMachineEName() : machineLastMessage.getmMachineLName());
            // Expects each machine to carry at least one notification; only the first is shown.
            Notification notification = machineLastMessage.getmMachineLastNotification().get(0);
            // An id of 0 or less means no real notification. The texts are cleared so a recycled
            // view does not keep another row's message.
            if (notification.getmNotificationID() > 0) {
                String senderName = LanguageHelper.defaultIsEng() ? notification.getSenderUserDisplayName() : notification.getSenderUserDisplayHName();

                holder.mSender.setText(senderName != null ? senderName + ": "
                        : rawHolder.itemView.getContext().getString(R.string.factory_message) + ": ");
                holder.mBody.setText(machineLastMessage.getmMachineLastNotification().get(0).getmBody(rawHolder.itemView.getContext()));
                setTime(holder, machineLastMessage);
            } else {
                holder.mBody.setText("");
                holder.mTime.setText("");
                holder.mSender.setText("");
            }
            // A collapsed row stays in the adapter but becomes GONE with 0x0 layout params, so it
            // takes no space. An expanded row must get its full params back, or it would keep the
            // 0x0 size from an earlier bind.
            if (machineLastMessage.isExpanded) {
                rawHolder.itemView.setVisibility(View.VISIBLE);
                rawHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int id = machineLastMessage.getmMachineLastNotification().get(0).getmNotificationID();
                if (id > 0 && !mReadMap.containsKey(mSiteName + ";" + id)) {
                    holder.mReadDotIv.setVisibility(View.VISIBLE);
                } else {
                    holder.mReadDotIv.setVisibility(View.INVISIBLE);
                }
            } else {
                rawHolder.itemView.setVisibility(View.GONE);
                rawHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a row covered by the pinned header is treated as a tap on that
                    // header.
                    if (isHeaderOnTop(v)) {
                        onHeaderClicked();
                    } else {
                        mListener.onMachineSelected((MachineLastMessage) mAllItemsList.get(holder.getAdapterPosition()));
                    }
                }

                // true when the row lies under the sticky department header
                private boolean isHeaderOnTop(View v) {
                    int[] originalPos = new int[2];
                    v.getLocationInWindow(originalPos);
                    return originalPos[1] < mDepartmentViewHeight;
                }
            });
        }
    }

    /**
     * Counts unread notifications across all machines of the department, not only the first one
     * per machine. Expects the machine list to be non-null.
     */
    private void setDepartmentReadDot(DepartmentLastMessageByMachine dep, TextView mDepartmentReadDotTv) {
        int counter = 0;
        for (MachineLastMessage mlm : dep.getmMachineLastMessageList()) {
            for (Notification n : mlm.getmMachineLastNotification()) {
                if (n.getmNotificationID() > 0 && !mReadMap.containsKey(mSiteName + ";" + n.getmNotificationID())) {
                    counter++;
                }
            }
        }
        // The count is stored on the department so bindHeaderData can show it without recounting.
        // The pinned header therefore shows the count from the last bind of that department's row.
        dep.setNumOfNotReedMessage(counter);
        manegeDepartmentReadDot(mDepartmentReadDotTv, dep);
    }

    private void setRotation(DepartmentLastMessageByMachine dep, View holderDropIcon) {
        if (dep.isExpanded)
            holderDropIcon.setRotation(90);
        else
            holderDropIcon.setRotation(0);
    }

    /**
     * Shows the time format, then replaces it with the short date and time when the message was
     * not sent on today's day of year. Only day of year is compared, not the year.
     */
    private void setTime(MachineViewHolder holder, MachineLastMessage entry) {
        String sentTime = entry.getmMachineLastNotification().get(0).getmSentTime();
        holder.mTime.setText(TimeUtils.getDateWithTimeFormat(sentTime, "yyyy-MM-dd'T'HH:mm:sss"));
        Calendar calendar = Calendar.getInstance();
        Date notificationDate = TimeUtils.getDateForNotification(sentTime);
        calendar.setTime(notificationDate);
        if (calendar.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            holder.mTime.setText(TimeUtils.getShortDateWithTimeByFormat(sentTime, "yyyy-MM-dd'T'HH:mm:sss"));
        }
    }

    /**
     * Counts one header per department plus its machines, matching the length of mAllItemsList.
     * For example, two departments with 3 and 0 machines give 5. Collapsed rows are still counted.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (DepartmentLastMessageByMachine departmentLastMessageByMachine : mList) {
            count++;
            if (departmentLastMessageByMachine.getmMachineLastMessageList() != null) {
                count += departmentLastMessageByMachine.getmMachineLastMessageList().size();
            }
        }
        return count;
    }

    /**
     * Walks back to the nearest header. If none is found above, it falls back to position 0.
     */
    @Override
    public int getHeaderPositionForItem(int position) {
        while (!isHeader(position)) {
            position--;
            if (position < 0) {
                position = 0;
                break;
            }
        }
        return position;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.department_messages_item;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        DepartmentLastMessageByMachine dep = (DepartmentLastMessageByMachine) mAllItemsList.get(headerPosition);
        // Remembered so header taps (onHeaderClicked and onSingleTapUp) know which department to
        // collapse.
        mSavedHeaderPosition = headerPosition;
        TextView name = header.findViewById(R.id.department_name);
        name.setText(LanguageHelper.defaultIsEng() ? dep.getmEName() : dep.getmLName());
        TextView counter = header.findViewById(R.id.notification_item_read_dot_tv);
        manegeDepartmentReadDot(counter, dep);
        View expend = header.findViewById(R.id.group_indicator);
        setRotation(dep, expend);
    }

    private void manegeDepartmentReadDot(TextView counter, DepartmentLastMessageByMachine dep) {
        if (dep.getNumOfNotReedMessage() > 0) {
            counter.setVisibility(View.VISIBLE);
            counter.setText(String.valueOf(dep.getNumOfNotReedMessage()));
        } else {
            counter.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return getItemViewType(itemPosition) == TYPE_HEADER;
    }


    @Override
    public int getItemViewType(int position) {
        return mAllItemsList.get(position) instanceof DepartmentLastMessageByMachine ?
                TYPE_HEADER :
                TYPE_ROW;
    }

    /**
     * A tap on the pinned header only collapses its department, never expands it.
     */
    @Override
    public void onHeaderClicked() {
        DepartmentLastMessageByMachine dep = (DepartmentLastMessageByMachine) mAllItemsList.get(mSavedHeaderPosition);
        dep.isExpanded = false;
        mAllItemsList.set(mSavedHeaderPosition, dep);
        for (int i = mSavedHeaderPosition + 1; i < mAllItemsList.size(); i++) {
            if (mAllItemsList.get(i) instanceof MachineLastMessage) {
                MachineLastMessage machineLastMessage = ((MachineLastMessage) mAllItemsList.get(i));
                machineLastMessage.setExpanded(false);
                mAllItemsList.set(i, machineLastMessage);
            } else break;
        }
        notifyDataSetChanged();
    }

    /**
     * Turns the header height into a window y threshold used by isHeaderOnTop. For example, height
     * 60 with the RecyclerView at window y 200 gives 260. Needs mRecycler, which is set in
     * onAttachedToRecyclerView.
     */
    @Override
    public void setDepartmentViewHeight(int height) {
        int[] recyclerPos = new int[2];
        mRecycler.getLocationInWindow(recyclerPos);
        mDepartmentViewHeight = height + recyclerPos[1];
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new StickyHeaderDecoration(this));
        mRecycler = recyclerView;
        mTouchDetector = new GestureDetector(recyclerView.getContext(), new HeaderGestureListener());
        // Taps that reach the RecyclerView's own touch listener go to HeaderGestureListener.
        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mTouchDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * A single tap collapses the department whose header was last bound as pinned, then scrolls
     * back to that header so it stays in view after its rows shrink to nothing.
     */
    private class HeaderGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            DepartmentLastMessageByMachine dep = (DepartmentLastMessageByMachine) mAllItemsList.get(mSavedHeaderPosition);
            dep.isExpanded = false;
            mAllItemsList.set(mSavedHeaderPosition, dep);
            for (int i = mSavedHeaderPosition + 1; i < mAllItemsList.size(); i++) {
                if (mAllItemsList.get(i) instanceof MachineLastMessage) {
                    MachineLastMessage machineLastMessage = ((MachineLastMessage) mAllItemsList.get(i));
                    machineLastMessage.setExpanded(false);
                    mAllItemsList.set(i, machineLastMessage);
                } else break;
            }
            notifyDataSetChanged();
            mRecycler.scrollToPosition(mSavedHeaderPosition);
            return true;
        }
    }
}
