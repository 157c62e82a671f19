/*
 * Shows the notification history in one RecyclerView, arranged as topic groups, one topic's
 * notifications, machine groups, one machine's notifications or all notifications, with
 * mDisplayType recording the current arrangement. Each arrangement reads the persisted history
 * through filterNotificationList, which drops deleted notifications, and the grouped and all views
 * also skip type 2. The grouping methods store their result in mNotificationMap, and a later click
 * on a topic or machine row reads that entry back by key. Popups anchored under the sort icon
 * switch arrangement, mark everything seen, delete everything or reschedule a notification, and
 * after a change sortAndFilterList redraws whatever mDisplayType names. The host activity must
 * implement OnGeneralNotificationsFragmentListener, which onAttach enforces.
 */
package com.talmero.emerald.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.GeneralNotificationsAdapter;
import com.talmero.emerald.adapters.MachineNotificationAdapter;
import com.talmero.emerald.adapters.TopicsAdapter;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.utils.AnalyticsHelper;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.SwipeToDelete;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class GeneralNotificationsFragment extends BaseFragment implements TopicsAdapter.OnTopicSelected,
        View.OnClickListener, MachineNotificationAdapter.OnMachineSelected,
        GeneralNotificationsAdapter.OnGoToMachineListener {
    /**
     * Starts as TOPIC_LIST, so the first sortAndFilterList call from onCreateView draws the topic
     * groups and fills mNotificationMap before any row can be clicked.
     */
    private DisplayType mDisplayType = DisplayType.TOPIC_LIST;


    public DisplayType getmDisplayType() {
        return mDisplayType;
    }

    /**
     * Arrangements the list can be in; sortAndFilterList and showSortDialog branch on this value
     * to redraw or preselect the matching mode.
     */
    public enum DisplayType {
        MACHINE_LIST,
        MACHINE,
        GENERAL,
        TOPIC,
        TOPIC_LIST,
        SERVICE_CALL;
    }

    public enum FilterType {
        ALL,
        REGISTERED
    }

    /**
     * Only one popup is tracked at a time; each buildDialogView call replaces it, and onClick
     * dismisses a showing one before building the next.
     */
    private Dialog mDialog;
    private ImageView sortIv;
    private TextView groupByTv;
    private TextView sortTv;
    private RecyclerView rvGeneral;
    private OnGeneralNotificationsFragmentListener mListener;
    /**
     * Keys are normalized English topic names after sortByTopicName, or raw machine names after
     * sortByMachineName; the last grouping run decides which.
     */
    private HashMap<String, ArrayList<Notification>> mNotificationMap;
    /**
     * Swipe-to-delete helper bound to the current adapter; it is detached before every adapter
     * swap and rebuilt for flat notification lists only.
     */
    private ItemTouchHelper mItemTouchHelper;

    public static GeneralNotificationsFragment newInstance() {
        GeneralNotificationsFragment fragment = new GeneralNotificationsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_general_notifications, container, false);
        cleanViewParentBeforeCreate(rootView);
        initViews(rootView);
        initListeners(rootView);
        // Draws the default arrangement, which with mDisplayType still TOPIC_LIST means building
        // the topic map and topic adapter.
        sortAndFilterList();
        return rootView;
    }

    /* implements click listeners*/
    private void initListeners(View rootView){
        sortIv.setOnClickListener(this);
        rootView.findViewById(R.id.display_menu_notification_iv).setOnClickListener(this);
    }

    /*
        initiating the views
     */
    private void initViews(View rootView){
        sortIv = rootView.findViewById(R.id.display_type_general_notification_iv);
        sortTv = rootView.findViewById(R.id.display_type_general_notification_tv);
        groupByTv = rootView.findViewById(R.id.group_by_tv);
        rvGeneral = rootView.findViewById(R.id.rv_general_notification_fragment);
        rvGeneral.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created with no callback so the first detach call in any display method has an instance
        // to act on before a real helper is built.
        mItemTouchHelper = new ItemTouchHelper(null);
    }


    /*sort the notification list by topic and builds the notification map
    * flow :
    *   Gets the filtered notification list (from PersistenceManager).
    *   For each notification (except type 2) we get the topic name.
    *   We use a HashMap to group by topic name:
    *       First it converts the original topic name to lowercase and omits all illegal characters.
    *       It returns the map of topic names to their notifications
    *       (the map is kept for later filtering)
    */
    public HashMap<String, ArrayList<Notification>> sortByTopicName(){
        // The map is rebuilt from scratch on each call, so it always reflects the current history
        // and deleted set.
        mNotificationMap = new HashMap<String, ArrayList<Notification>>();
        // Without a context no resources can be read, and the method returns the empty map without
        // touching the views.
        if (getContext() != null) {
            //get list of english strings for saving in map
            String[] topicEngArray = getResources().getStringArray(R.array.topics_list);

            //pre-fill the map with an empty list for every known topic
            for (String topicName : topicEngArray){
                // Normalizes a name into a key, e.g. "Rules & Alerts" becomes "rules & alerts" and
                // then "rulesalerts", so translated titles can match later.
                topicName = topicName.toLowerCase().replaceAll("[^a-zA-Z0-9_-]","");
                mNotificationMap.put(topicName, new ArrayList<Notification>());
            }

            // Passing null makes the filter read the whole persisted history before removing
            // deleted notifications.
            ArrayList<Notification> notificationList = filterNotificationList(null);
            String topicName;
            for (Notification notification : notificationList) {
                if (notification.getmNotificationType() != 2){
                    // A fresh list is used when the topic was not pre-filled, so unknown topics
                    // still get their own key.
                    ArrayList<Notification> notList = new ArrayList<Notification>();
                    topicName = notification.getmTopicName();
                    if (topicName != null && !topicName.isEmpty()) {
                        //if notification has a topic
                        topicName = topicName.toLowerCase().replaceAll("[^a-zA-Z0-9_-]", "");
                        //if the topic has a list in the map then get it
                        if (mNotificationMap.containsKey(topicName)) {
                            notList = mNotificationMap.get(topicName);
                        }
                        //add the notification to the list
                        if (notList != null) {
                            notList.add(notification);
                        }
                        //update the map with the new list
                        mNotificationMap.put(topicName, notList);
                    } else {
                        if(notification.getmNotificationType() == 7) {
                            //if the notification is of type rule...
                            topicName = getString(R.string.rules_notifications).toLowerCase().replaceAll("[^a-zA-Z0-9_-]", "");
                            //...put the notification into the rules topic in notification map
                            notification.setmTopicName(topicName);
                            if (mNotificationMap.containsKey(topicName)) {
                                notList = mNotificationMap.get(topicName);
                            }
                            if (notList != null) {
                                notList.add(notification);
                            }
                            mNotificationMap.put(topicName, notList);
                        } else {
                            //if the notification has no topic put it in the general notification list instead
                            notification.setmTopicName(getString(R.string.general).toLowerCase().replaceAll("[^a-zA-Z0-9_-]", ""));
                            if (mNotificationMap.containsKey(notification.getmTopicName())) {
                                notList = mNotificationMap.get(notification.getmTopicName());
                            }
                            if (notList != null) {
                                notList.add(notification);
                            }
                            mNotificationMap.put(notification.getmTopicName(), notList);
                        }
                    }
                }
            }
            // The header shows the lowercased "topics" label, and the group-by label becomes
            // visible for grouped views.
            sortTv.setText(getString(R.string.topics).toLowerCase());
            groupByTv.setVisibility(View.VISIBLE);
        }
        return mNotificationMap;
    }

    /*
    * groups the notifications by machine name and shows the machines list.
     */
    public void sortByMachineName(){

        if (getContext() != null) {
            //update the map
            mNotificationMap = new HashMap<String, ArrayList<Notification>>();
            // Same source as the topic grouping: full history minus deleted entries.
            ArrayList<Notification> notificationList = filterNotificationList(null);
            String machineName;
            for (Notification notification : notificationList) {
                // The condition lets through any notification type other than 2.
                if (notification.getmNotificationType() == 7
                        || notification.getmNotificationType() != 2) {
                    // Notifications whose insight body has no machine name, or an empty one, are
                    // left out of every machine group.
                    if (notification.getmInsightBody().getmMachineName() != null && notification.getmInsightBody().getmMachineName().length() > 0) {
                        //add the notification to its machine's list.
                        ArrayList<Notification> machineNotifList = new ArrayList<Notification>();
                        // Machine names are used as keys exactly as received, with no lowercasing
                        // or character stripping.
                        if (mNotificationMap.containsKey(notification.getmInsightBody().getmMachineName())) {
                            machineNotifList = mNotificationMap.get(notification.getmInsightBody().getmMachineName());
                        }
                        if (machineNotifList != null) {
                            machineNotifList.add(notification);
                        }
                        //update the map with the new list
                        mNotificationMap.put(notification.getmInsightBody().getmMachineName(), machineNotifList);
                    }
                }
            }
            sortTv.setText(getString(R.string.machines).toLowerCase());
            groupByTv.setVisibility(View.VISIBLE);
            //update the adapter to the machine list
            rvGeneral.setAdapter(new MachineNotificationAdapter(getActivity(), mNotificationMap, PersistenceManager.getInstance().getNotificationSeenStatus(), this, this));

            //set current display type
            mDisplayType = DisplayType.MACHINE_LIST;
        }
    }

    /**
     * set the adapter to view all the notifications
     */
    public void showAll(){
        // Detaching first stops the old SwipeToDelete, which is bound to the previous adapter,
        // from acting on rows of the new one.
        mItemTouchHelper.attachToRecyclerView(null);
        GeneralNotificationsAdapter adapter =
                new GeneralNotificationsAdapter(getActivity(), getNotificationList(), false, this);
        rvGeneral.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGeneral.setAdapter(adapter);
        // A new helper is built around the new adapter so swipes delete from the list now on
        // screen.
        mItemTouchHelper = new ItemTouchHelper(new SwipeToDelete(adapter));
        mItemTouchHelper.attachToRecyclerView(rvGeneral);
        if(getResources() != null)
            sortTv.setText("  " + getString(R.string.all_notifications));
        groupByTv.setVisibility(View.GONE);
        mDisplayType = DisplayType.GENERAL;
    }

    /**
     * loads the topics list adapter
     */
    public void loadTopicAdapter(){
        // Topic groups get no swipe-to-delete; the helper is detached and not rebuilt here.
        mItemTouchHelper.attachToRecyclerView(null);
        // Regroups by topic on every call, so returning to the topic list picks up new, seen or
        // deleted notifications.
        TopicsAdapter adapter = new TopicsAdapter(getActivity(), sortByTopicName(), PersistenceManager.getInstance().getNotificationSeenStatus(), this, this);
        rvGeneral.setAdapter(adapter);
        mDisplayType = DisplayType.TOPIC_LIST;
    }


    /**
     * gets the filtered notification list without the notifications of type 2
     * @return
     */
    private ArrayList<Notification> getNotificationList(){
        ArrayList<Notification> notificationList = filterNotificationList(null);
        ArrayList<Notification> insightNotificationList = new ArrayList<>();
        // Guards a null result from the filter, in which case an empty list is returned.
        if(notificationList != null) {
            for (Notification notification : notificationList) {
                if(notification.getmNotificationType() != 2){
                    insightNotificationList.add(notification);
                }
            }
        }
        return insightNotificationList;
    }

    /*interface and lifecycle implementation*/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener causes a RuntimeException at attach time.
        if (context instanceof OnGeneralNotificationsFragmentListener) {
            mListener = (OnGeneralNotificationsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSettingsMainFragmentListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; callbacks that use mListener rely on the fragment still being
        // attached.
        mListener = null;
    }

    @Override
    public void onTopicClicked(String topicName) {
        mItemTouchHelper.attachToRecyclerView(null);
        // The header shows the translated topic name, and sortAndFilterList later reads it back
        // through getTitle to rebuild this view.
        sortTv.setText(LanguageHelper.translateTopics(getActivity(),topicName));
        groupByTv.setVisibility(View.GONE);
        // The clicked name is translated back to English and normalized so it matches the keys
        // built by sortByTopicName.
        topicName = LanguageHelper.translateToEng(getActivity(),topicName);
        topicName = topicName.toLowerCase().replaceAll("[^a-zA-Z0-9_-]","");
        // If the key is missing, get returns null and the filter falls back to the whole history
        // instead of an empty list.
        ArrayList<Notification> notList = filterNotificationList(mNotificationMap.get(topicName));
        GeneralNotificationsAdapter adapter = new GeneralNotificationsAdapter(getActivity(), notList, false, this);
        rvGeneral.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGeneral.setAdapter(adapter);
        mItemTouchHelper = new ItemTouchHelper(new SwipeToDelete(adapter));
        mItemTouchHelper.attachToRecyclerView(rvGeneral);
        mDisplayType = DisplayType.TOPIC;
        // The host is told only after the new adapter and display type are in place.
        mListener.onTopicClicked();
    }

    public boolean isTopicsDisplay(){
        return mDisplayType == DisplayType.TOPIC;
    }

    public boolean isMachineDisplay(){
        return mDisplayType == DisplayType.MACHINE;
    }

    /**
     * display the pop up menu when the relevant button is clicked
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Both buttons close any showing popup first, so at most one popup is on screen.
        switch (view.getId()){
            case R.id.display_type_general_notification_iv:
                if(mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                showSortDialog();
                break;

            case R.id.display_menu_notification_iv:
                if(mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                showMenuDialog();
                break;
        }
    }

    private void showMenuDialog() {
        buildDialogView(R.layout.notification_menu_popup, true);
        LinearLayout markAllReadLayout = mDialog.findViewById(R.id.notification_menu_mark_all_as_reed_lil);
        LinearLayout deleteAllReadLayout = mDialog.findViewById(R.id.notification_menu_delete_all_lil);

        // Stamps each notification seen with the current time under "siteName;id", e.g. site "A"
        // and id 17 give key "A;17".
        markAllReadLayout.setOnClickListener((view) -> {
            String siteId = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
            HashMap<String, Long> map = PersistenceManager.getInstance().getNotificationSeenStatus();
            for (Notification notification : PersistenceManager.getInstance().getNotificationHistory()) {
                map.put(siteId + ";" + notification.getmNotificationID(), new Date().getTime());
            }
            // The updated map is written back to persistence before redrawing, so the redraw reads
            // the new seen status.
            PersistenceManager.getInstance().setNotificationSeenStatus(map);
            // Redraws the current arrangement so seen markers update, then asks the host to reset
            // its counter.
            sortAndFilterList();
            mListener.onUpdateCounter(true);
            mDialog.dismiss();
        });

        deleteAllReadLayout.setOnClickListener((view) -> {
            // Deletion goes through the NotificationManager, and the redraw then filters the
            // deleted entries out of the history.
            NotificationManager.getInstance().deletedAllNotification();
            sortAndFilterList();
            mListener.onUpdateCounter(true);
            mDialog.dismiss();
        });

        mDialog.show();
    }

    /**
     * Both radio buttons in this popup redraw the current arrangement and close the popup.
     */
    private void showFilterDialog() {
        buildDialogView(R.layout.notification_filter_popup,true);
        RadioButton selectedRb = mDialog.findViewById(R.id.notification_filter_popup_selected_rb);
        RadioButton allRb = mDialog.findViewById(R.id.notification_filter_popup_all_rb);
        setDialogListeners(selectedRb, allRb);
        mDialog.show();
    }

    private void setDialogListeners(RadioButton selectedRb, RadioButton allRb) {
        allRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortAndFilterList();
                mDialog.dismiss();
            }
        });

        selectedRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortAndFilterList();
                mDialog.dismiss();
            }
        });
    }

    /**
     * configuration for the dialog popup
     * @param viewID
     * @param intentType
     */
    private void buildDialogView(final int viewID, final boolean intentType) {

        // Without an activity no dialog is built, and mDialog keeps whatever it held before.
        if (getActivity() == null) {
            return;
        }

        mDialog = new Dialog(getActivity());
        mDialog.setContentView(viewID);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setBackgroundDrawableResource(R.drawable.rounded_dialog);
            // Dims the screen behind the popup to 70 percent via FLAG_DIM_BEHIND.
            wlp.dimAmount = 0.7f;
            wlp.flags = wlp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // Places the popup 50 pixels below the sort icon's top edge, e.g. an icon at y 300
            // puts the popup at y 350.
            wlp.gravity = Gravity.TOP | Gravity.START;
            int[] position = {0,0};
            sortIv.getLocationOnScreen(position);
            wlp.y = position[1] + 50;

            // When true the popup spans the full screen width.
            if (intentType) {
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }

            window.setAttributes(wlp);

        }
    }

    /**
     * The header text doubles as the key source when sortAndFilterList redraws a single topic or
     * machine.
     */
    public String getTitle(){
        return sortTv.getText().toString();
    }

    /*retrieves the display type and loads the relevant view*/
    private void sortAndFilterList(){
        // Detached up front so every branch starts without a swipe helper; only flat lists attach
        // a new one.
        mItemTouchHelper.attachToRecyclerView(null);
        // SERVICE_CALL matches no branch, so nothing is redrawn for it.
        switch (mDisplayType){
            case TOPIC_LIST:
                loadTopicAdapter();
                break;
            case TOPIC:
                // Recovers the topic key from the header the same way onTopicClicked does:
                // translate to English, then normalize.
                String topicName = getTitle();
                topicName = LanguageHelper.translateToEng(getActivity(),topicName);
                topicName = topicName.toLowerCase().replaceAll("[^a-zA-Z0-9_-]","");
                ArrayList<Notification> notList = filterNotificationList(mNotificationMap.get(topicName));
                GeneralNotificationsAdapter adapter = new GeneralNotificationsAdapter(getActivity(), notList, false, this);
                rvGeneral.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvGeneral.setAdapter(adapter);
                mItemTouchHelper = new ItemTouchHelper(new SwipeToDelete(adapter));
                mItemTouchHelper.attachToRecyclerView(rvGeneral);
                break;
            case MACHINE_LIST:
                sortByMachineName();
                break;
            case MACHINE:
                // The header holds the raw machine name, which is the key sortByMachineName used.
                String machineName = getTitle();
                GeneralNotificationsAdapter adapterMachine = new GeneralNotificationsAdapter(getActivity(), filterNotificationList(mNotificationMap.get(machineName)), true, this);
                rvGeneral.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvGeneral.setAdapter(adapterMachine);
                mItemTouchHelper = new ItemTouchHelper(new SwipeToDelete(adapterMachine));
                mItemTouchHelper.attachToRecyclerView(rvGeneral);
                break;
            case GENERAL:
                showAll();
                break;
        }
    }

    /**
     * filters the deleted notifications from the list
     * @param notArray
     * @return
     */
    private ArrayList<Notification> filterNotificationList(ArrayList<Notification> notArray) {
        // Null means "use the full persisted history"; a given list is filtered as passed.
        if(notArray == null){
            notArray = PersistenceManager.getInstance().getNotificationHistory();
        }

        return NotificationManager.getInstance().filterDeletedNotificationsFromList(notArray);
    }

    /*displays the popup menu for choosing the display type (all, topics or machines)*/
    private void showSortDialog(){
        buildDialogView(R.layout.notification_display_type_popup, true);
        // The same popup offers all, topics and machines; each button switches mode and closes the
        // popup.
        RadioButton allRb = mDialog.findViewById(R.id.notification_display_type_popup_all_rb);
        final RadioButton machineRB = mDialog.findViewById(R.id.notification_display_type_popup_machines_rb);
        final RadioButton topicsRB = mDialog.findViewById(R.id.notification_display_type_popup_topics_rb);

        allRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll();
                mDialog.dismiss();
            }
        });

        topicsRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadTopicAdapter();
                mDialog.dismiss();
            }
        });

        machineRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortByMachineName();
                mDialog.dismiss();
            }
        });

        // Preselects the button matching the current mode, treating a single topic or machine as
        // its group mode.
        switch (mDisplayType){
            case GENERAL:
                allRb.setChecked(true);
                break;
            case TOPIC_LIST:
            case TOPIC:
                topicsRB.setChecked(true);
                break;
            case MACHINE_LIST:
            case MACHINE:
                machineRB.setChecked(true);
                break;
        }
        mDialog.show();
    }

    /**
     * set the adapter for the selected machine
     * @param machineName
     */
    @Override
    public void onMachineClicked(String machineName) {
        // Uses the machine name directly as the map key, matching sortByMachineName, and stores it
        // as the header for later redraws.
        mItemTouchHelper.attachToRecyclerView(null);
        sortTv.setText(machineName);
        groupByTv.setVisibility(View.GONE);
        ArrayList<Notification> notificationList = filterNotificationList(mNotificationMap.get(machineName));
        GeneralNotificationsAdapter adapter = new GeneralNotificationsAdapter(getActivity(), notificationList, true, this);
        rvGeneral.setAdapter(adapter);
        rvGeneral.setLayoutManager(new LinearLayoutManager(getActivity()));
        mItemTouchHelper = new ItemTouchHelper(new SwipeToDelete(adapter));
        mItemTouchHelper.attachToRecyclerView(rvGeneral);
        mDisplayType = DisplayType.MACHINE;
    }

    @Override
    public void onGoToMachine(Notification notification) {
        // Forwards the row's notification to the host, which opens the machine screen.
        mListener.onGoToMachineScreen(notification);
    }

    @Override
    public void onChildSeen() {
        // A single row became seen; false tells the host not to reset its counter.
        mListener.onUpdateCounter(false);
    }

    /**
     * reschedule alarm manager for notification
     * @param notification
     */
    @Override
    public void onReSchedule(Notification notification){
        // Tapping reschedule either cancels an existing resend alarm or starts the date and time
        // choosers.
        showReScheduleDialog(notification);
    }

    /**
     * cancels an existing resend alarm, otherwise shows the reschedule popup
     * @param notification
     */
    private void showReScheduleDialog(Notification notification) {
        String mSiteId = PersistenceManager.getInstance().getSelectedSiteId();
        // Resend alarms are keyed by "siteId_notificationId", a different separator from the
        // seen-status keys.
        if (PersistenceManager.getInstance().getAlarmNotificationResendMap().containsKey(mSiteId + "_" + notification.getmNotificationID())){
            NotificationManager.getInstance().removeNotificationFromAlarm(getContext(), mSiteId, notification);
            notifyAdapter();
        } else {
            // The snooze popup is built here, while the visible choice comes from the date and
            // time pickers that follow.
            buildDialogView(R.layout.notification_snooze_popup, true);
            openDateChooser(notification);
        }
    }

    private void openDateChooser(Notification notification) {
        // One calendar is shared by both pickers: the date picker sets the day, then the time
        // picker sets hour and minute.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                openTimeChooser(calendar, notification);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Days before today cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        datePickerDialog.show();
    }

    private void openTimeChooser(Calendar calendar, Notification notification) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                // Delay from now to the chosen moment in milliseconds, e.g. picking a time 30
                // minutes ahead gives about 1,800,000.
                int millis = (int) (calendar.getTimeInMillis() - System.currentTimeMillis());
                NotificationManager.getInstance().startAlarmBroadcastReceiver(getContext(), millis, notification);
                notifyAdapter();
            }
        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    private void notifyAdapter() {
        // Refreshes the adapter's resend map so rows show the new alarm state after adding or
        // cancelling one.
        GeneralNotificationsAdapter adapter = (GeneralNotificationsAdapter) rvGeneral.getAdapter();
        if (adapter != null){
            adapter.setNotificationResendMap(PersistenceManager.getInstance().getAlarmNotificationResendMap());
            rvGeneral.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the notifications screen to analytics only when attached to an activity.
        if(getActivity() != null)
            AnalyticsHelper.sendScreen(getActivity(),
                    AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Notifications),
                    "GeneralNotificationFragment");

    }

    /**
     * Callbacks the host activity must provide: topic opened, go to machine, and counter updates
     * where true means reset.
     */
    public interface OnGeneralNotificationsFragmentListener{
        void onTopicClicked();

        void onGoToMachineScreen(Notification object);

        void onUpdateCounter(boolean counterResetValue);
    }
}
