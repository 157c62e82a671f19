/*
 * Shows a list of technician service calls in a RecyclerView, each row showing the target user
 * name, a reformatted response date, and an icon and label picked by the response type code. Rows
 * that have a stop reason or a description get an expand icon that toggles a details area. The
 * expanded flag is stored on each CallsItem, so a recycled holder that is bound again shows the
 * right state. For open calls, and only when the user has the cancel-open-call permission, a row's
 * delete icon passes its call to the listener supplied by the fragment.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.TechniciansCallsFragment;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.server.responses.getOpenCallsAnd24Hours.CallsItem;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;

public class TechnicianCallsAdapter extends RecyclerView.Adapter<TechnicianCallsAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference, because the constructor assigns it directly, so
     * changes the caller makes to it show up here and in getItemCount.
     */
    private ArrayList<CallsItem> mTechnicianCalls;
    private final Context mContext;
    /**
     * Read only when each ViewHolder is built, to decide whether the delete icon is wired up or
     * hidden.
     */
    private final boolean mIsOpenCalls;
    private final TechniciansCallsFragment.OnCancelTechnicianCall mListener;

    public TechnicianCallsAdapter(ArrayList<CallsItem> technicianCalls, Context context,
                                  boolean isOpenCalls, TechniciansCallsFragment.OnCancelTechnicianCall listener) {
        mTechnicianCalls = technicianCalls;
        mContext = context;
        mIsOpenCalls = isOpenCalls;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.technician_call_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding order matters: updateItem sets the texts and the expand icon's visibility, then
        // setExpandView applies the stored expanded state to the same holder.
        holder.updateItem(mTechnicianCalls.get(position));
        setExpandView(position, holder);
        // A new listener replaces the old one on every bind, so a reused holder toggles the item
        // it now shows rather than one it showed before.
        holder.mExpandIc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the data item itself and then updates this holder directly,
                // without notifying the adapter, so only this row changes.
                mTechnicianCalls.get(position).setExpanded(!mTechnicianCalls.get(position).isExpanded());
                setExpandView(position, holder);
            }
        });
    }

    /**
     * Reads the item's flag rather than any holder state, so the icon's rotation (90 when
     * expanded, -90 when collapsed) and the details area always follow the data.
     */
    private void setExpandView(int position, ViewHolder holder) {
        if (mTechnicianCalls.get(position).isExpanded()) {
            holder.mExpandIc.setRotation(90);
            holder.mMoreInfoLy.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the details area from the layout, so the collapsed row shrinks to its
            // summary.
            holder.mExpandIc.setRotation(-90);
            holder.mMoreInfoLy.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mTechnicianCalls.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTechnicianName;
        private TextView mTime;
        private ImageView mTechnicianIcon;
        private TextView mCallText;
        /**
         * Set on every updateItem so that onClick reports the call this holder currently shows.
         */
        private CallsItem mCallItem;
        private final View mExpandIc;
        private final View mMoreInfoLy;
        private final TextView mDescriptionTv;
        private final TextView mStopReasonTv;
        private final TextView mDescriptionTvTitle;
        private final TextView mStopReasonTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mTechnicianIcon = itemView.findViewById(R.id.TCI_technician_icon);
            mCallText = itemView.findViewById(R.id.TCI_technician_subtext_tv);
            mTechnicianName = itemView.findViewById(R.id.TCI_technician_name);
            mTime = itemView.findViewById(R.id.TCI_time);
            mExpandIc = itemView.findViewById(R.id.TCI_expand_call);
            mMoreInfoLy = itemView.findViewById(R.id.TCI_more_info_ly);
            mStopReasonTv = itemView.findViewById(R.id.TCI_stop_reason);
            mDescriptionTv = itemView.findViewById(R.id.TCI_description);
            mDescriptionTvTitle = itemView.findViewById(R.id.TCI_description_title);
            mStopReasonTvTitle = itemView.findViewById(R.id.TCI_stop_reason_title);
            ImageView deleteIcon = itemView.findViewById(R.id.TCI_delete_call);
            // The permission is checked once, when the holder is created, not on each bind, so
            // holders that already exist keep the choice made then.
            if (mIsOpenCalls && UserPermissionManager.getInstance().isHasServiceCallsCancelOpenCallPermission()) {
                deleteIcon.setOnClickListener(this);
            } else {
                // With no click listener set, onClick is never reached from a hidden icon.
                deleteIcon.setVisibility(View.GONE);
            }
        }

        void updateItem(CallsItem technicianCall) {
            mCallItem = technicianCall;
            mTechnicianName.setText(technicianCall.getTargetUserName());
            setMoreDetailsView(technicianCall);
            // The date is parsed with the first pattern and written out with the second, as
            // day.month.year hours:minutes.
            String formattedTime = TimeUtils.convertDateFormat(mCallItem.getResponseDate(),
                    "yyyy-MM-dd'T'HH:mm:sss", "dd.MM.yyyy HH:mm");
            mTime.setText(formattedTime);
            initResponseType(technicianCall.getResponseType());
        }

        private void setMoreDetailsView(CallsItem technicianCall) {
            String eventName = technicianCall.getEventName();
            String additionalText = technicianCall.getAdditionalText();
            // The toggle is offered if either text is non-empty; INVISIBLE rather than GONE keeps
            // the icon's space, so collapsed rows still line up.
            if ((eventName != null && !eventName.isEmpty()) || (additionalText != null && !additionalText.isEmpty())) {
                mExpandIc.setVisibility(View.VISIBLE);
            } else {
                mExpandIc.setVisibility(View.INVISIBLE);
            }
            // Each text and its title are shown or hidden together; the title is the string
            // resource followed by a colon.
            if (eventName != null && !eventName.isEmpty()) {
                mStopReasonTv.setText(eventName);
                mStopReasonTv.setVisibility(View.VISIBLE);
                mStopReasonTvTitle.setText(String.format("%s:",itemView.getContext().getString(R.string.stop_event_reason)));
                mStopReasonTvTitle.setVisibility(View.VISIBLE);
            } else {
                mStopReasonTv.setVisibility(View.GONE);
                mStopReasonTvTitle.setVisibility(View.GONE);
            }
            if (additionalText != null && !additionalText.isEmpty()) {
                mDescriptionTv.setText(additionalText);
                mDescriptionTv.setVisibility(View.VISIBLE);
                mDescriptionTvTitle.setText(String.format("%s:", itemView.getContext().getString(R.string.call_description)));
                mDescriptionTvTitle.setVisibility(View.VISIBLE);
            } else {
                mDescriptionTv.setVisibility(View.GONE);
                mDescriptionTvTitle.setVisibility(View.GONE);
            }
        }

        /**
         * Codes 0, 1, 2, 4, 5 and 6 each get their own label. Code 3 and any other value fall to
         * the default, which looks the same as 0. Codes 2 and 6 share the declined icon but have
         * different labels.
         */
        private void initResponseType(int responseType) {
            switch (responseType) {
                case 0:
                    mTechnicianIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_waiting_for_reply_new));
                    mCallText.setText(mContext.getResources().getString(R.string.waiting_for_replay));
                    break;
                case 1:
                    mTechnicianIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_approved_call_new));
                    mCallText.setText(mContext.getResources().getString(R.string.approved));
                    break;
                case 2:
                    mTechnicianIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_declined_new));
                    mCallText.setText(mContext.getResources().getString(R.string.decline));
                    break;
                case 4:
                    mTechnicianIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_start_service_new));
                    mCallText.setText(mContext.getResources().getString(R.string.start_service));
                    break;
                case 5:
                    mTechnicianIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_finished_new));
                    mCallText.setText(mContext.getResources().getString(R.string.finish_service_));
                    break;
                case 6:
                    mTechnicianIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_declined_new));
                    mCallText.setText(mContext.getResources().getString(R.string.cancelled));
                    break;
                default:
                    mTechnicianIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_waiting_for_reply_new));
                    mCallText.setText(mContext.getResources().getString(R.string.waiting_for_replay));
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            // Only the delete icon has this holder as its click listener, and the id check keeps
            // other views from starting a cancel.
            if (view.getId() == R.id.TCI_delete_call) {
                // With no listener, tapping delete does nothing.
                if (mListener != null) {
                    mListener.onCancelTechnicianCall(mCallItem);
                }
            }
        }
    }
}
