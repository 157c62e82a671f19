/*
 * Shows notifications in a vertical RecyclerView inside a dialog. newInstance stores the listener
 * and puts the list into the fragment arguments. onCreate reads the list back from those
 * arguments, and onCreateView builds a TopNotificationAdapter from the list and the listener.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.TopNotificationAdapter;
import com.talmero.emerald.interfaces.TopNotificationListener;
import com.talmero.emerald.server.responses.notification.Notification;

import java.util.ArrayList;

public class TopNotificationDialog extends DialogFragment {


    private TopNotificationListener mListener;
    /**
     * This can also be set through setNotifications, but onCreate replaces it with the argument
     * list whenever arguments exist, so a value set before onCreate is overwritten.
     */
    ArrayList<Notification> mNotifications;

    public static TopNotificationDialog newInstance(ArrayList<Notification> notifications, TopNotificationListener context) {
        TopNotificationDialog dialog = new TopNotificationDialog();
        dialog.setListener(context);
        Bundle arguments = new Bundle();
        // The list is stored under Notification.TAG so it is kept with the fragment's arguments;
        // onCreate reads it back with the same key.
        arguments.putParcelableArrayList(Notification.TAG, notifications);
        dialog.setArguments(arguments);
        return dialog;
    }

    private void setListener(TopNotificationListener listener) {
        mListener = listener;
    }

    public void setNotifications(ArrayList<Notification> notifications) {
        mNotifications = notifications;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNotifications = getArguments().getParcelableArrayList(Notification.TAG);
        }
     // A theme of 0 lets DialogFragment pick its default dialog theme.
     setStyle(STYLE_NORMAL, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_notification, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.FTN_top_notification_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Without a list the RecyclerView gets no adapter and shows nothing.
        if (mNotifications != null) {
            TopNotificationAdapter adapter = new TopNotificationAdapter(mNotifications, mListener);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }
}
