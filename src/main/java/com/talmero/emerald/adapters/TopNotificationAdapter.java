/*
 * Shows notifications as single text rows, each holding the body text that the notification builds
 * from the row's context. Tapping a row's text passes that same body string to the listener, if
 * one was given.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.interfaces.TopNotificationListener;
import com.talmero.emerald.server.responses.notification.Notification;

import java.util.ArrayList;

public class TopNotificationAdapter extends RecyclerView.Adapter<TopNotificationAdapter.NotificationViewHolder> {

    private ArrayList<Notification>   mNotifications;
    /**
     * May be null; the click handler checks it before use.
     */
    private TopNotificationListener   mListener;

    public TopNotificationAdapter(ArrayList<Notification> notifications, TopNotificationListener listener) {
        mNotifications = notifications;
        mListener = listener;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_notification_item,parent,false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        holder.setData(mNotifications.get(position));
        // The click handler is set again on every bind, so a recycled row reports the notification
        // it currently shows, not the one it first held.
        holder.setClick(mNotifications.get(position));
    }

    @Override
    public int getItemCount() {
        return mNotifications.size();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView mText;

        NotificationViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.TNI_text);
        }

        public void setData(Notification notification) {
            mText.setText(notification.getmBody(itemView.getContext()));
        }

        void setClick(Notification notification) {
            // Only the text view takes clicks, not the whole item view.
            mText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The body is rebuilt at tap time from the clicked view's context rather
                        // than read from the displayed text.
                        mListener.onTopNotificationItemClick(notification.getmBody(view.getContext()));
                    }
                }
            });
        }
    }
}
