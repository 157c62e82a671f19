/*
 * Shows a swipeable pager of machines for a shift, one page per machine, opened at the machine the
 * caller picked. startActualZoomActivity packs the machine list, dates, shift and department into
 * Intent extras, and turns the notification SparseArray into a JSON map. onCreate then calls
 * getExtras to unpack them, initSlideActualZooms to build the SlideActualZoomAdapter and pick the
 * starting page, and setSnackBar to show a one-time swipe hint. The fields that getExtras fills
 * are the shared state the later two steps read, so that call has to come first.
 */
package com.talmero.emerald.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.SlideActualZoomAdapter;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActualZoomActivity extends BaseActivity {
    private static final String MACHINE_ID = "MACHINE_ID";
    public static final String MACHINES = "MACHINES";
    public static final String START_DATE = "START_DATE";
    public static final String END_DATE = "END_DATE";
    public static final String CURRENT_END = "CURRENT_END";
    public static final String SHIFT_NAME = "SHIFT_NAME";
    public static final String DEPARTMENT_ID = "DEPARTMENT_ID";
    public static final String MACHINE = "MACHINE";
    public static final String EVENT_FILTER_DETAILS = "EVENT_FILTER_DETAILS";
    private static final String NOTIFICATIONS = "NOTIFICATIONS";
    public static final String SHIFT_ID = "SHIFT_ID";


    /**
     * One shared Gson instance writes the notifications in the static starter and parses them back
     * in getExtras.
     */
    private static Gson mGson = new Gson();


    private int mMachineId;
    private ArrayList<Machine> mMachines;
    private String mStartDate = "", mEndDate = "";
    private String mCurrentEnd;
    private String mShiftName;
    private int mDepartmentId;
    private int mShiftId;
    SparseArray<List<Notification>> mNotifications;

    /**
     * Builds the Intent for this activity and starts it; machines travel as a parcelable list and
     * notifications as a JSON string under a private key.
     */
    public static void startActualZoomActivity(Activity activity, int machineId, ArrayList<Machine> machines,
                                               String startDate, String endDate, String currentEnd,
                                               String shiftName, int shiftId, int departmentId,
                                               SparseArray<List<Notification>> notifications) {
        Intent intent = new Intent(activity, ActualZoomActivity.class);
        intent.putExtra(MACHINE_ID, machineId);
        intent.putExtra(MACHINES, machines);
        intent.putExtra(START_DATE, startDate);
        intent.putExtra(END_DATE, endDate);
        intent.putExtra(CURRENT_END, currentEnd);
        intent.putExtra(SHIFT_NAME, shiftName);
        intent.putExtra(DEPARTMENT_ID, departmentId);
        intent.putExtra(SHIFT_ID, shiftId);

        // The SparseArray is copied into a HashMap so Gson can write it; the keys become JSON
        // object names, so a map like {3: [...]} is written as {"3": [...]}.
        Map<Integer, List<Notification>> notificationMap = null;
        if (notifications != null) {
            notificationMap = new HashMap<>();
            for (int i = 0; i < notifications.size(); i++) {
                notificationMap.put(notifications.keyAt(i), notifications.valueAt(i));
            }
        }
        // A null notifications argument leaves the map null, which is written as the JSON text
        // null and later read back as null.
        intent.putExtra(NOTIFICATIONS, mGson.toJson(notificationMap));

        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the app language through LanguageHelper each time the activity comes back to
        // the foreground.
        LanguageHelper.initLanguage(getBaseContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actual_zoom);

        getExtras();

        initSlideActualZooms();

        setSnackBar();
    }

    private void getExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            mMachineId = extras.getInt(MACHINE_ID);
            mMachines = extras.getParcelableArrayList(MACHINES);
            mStartDate = extras.getString(START_DATE);
            mEndDate = extras.getString(END_DATE);
            mCurrentEnd = extras.getString(CURRENT_END);
            mShiftName = extras.getString(SHIFT_NAME);
            mDepartmentId = extras.getInt(DEPARTMENT_ID);
            mShiftId = extras.getInt(SHIFT_ID);

            // The TypeToken turns the JSON names back into Integer keys, so the map can be copied
            // into a SparseArray keyed by the same ids.
            Map<Integer, List<Notification>> notificationMap = mGson.fromJson(extras.getString(NOTIFICATIONS), new TypeToken<Map<Integer, List<Notification>>>() {
            }.getType());
            // When no notifications were sent, mNotifications stays null and is passed to the
            // adapter that way.
            if (notificationMap != null) {
                mNotifications = new SparseArray<>();
                for (Map.Entry<Integer, List<Notification>> entry : notificationMap.entrySet()) {
                    mNotifications.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    private void initSlideActualZooms() {
        // Only onMachineChanged does anything: it records the machine of the page now shown. The
        // report, task and shift callbacks are left empty here.
        SlideActualZoomAdapter slideActualZoomAdapter = new SlideActualZoomAdapter(getSupportFragmentManager(), mMachines,
                mStartDate, mEndDate, mCurrentEnd, mShiftName, mShiftId, mDepartmentId, mNotifications,
                new SlideActualZoomAdapter.OnSlideActualZoomAdapterListener() {
                    @Override
                    public void onReportEventPressed(Machine machine) {

                    }

                    @Override
                    public void onMachineChanged(int machineId) {
                        mMachineId = machineId;
                    }

                    @Override
                    public void onTaskPressed(TaskLevel taskLevel) {

                    }

                    @Override
                    public void onShiftChange(int shiftId) {

                    }
                });

        ViewPager viewPager = findViewById(R.id.AAZ_view_pager);
        viewPager.setAdapter(slideActualZoomAdapter);
        // Opens the pager at the position of mMachineId in mMachines rather than at the first
        // page.
        viewPager.setCurrentItem(getCurrentItem());
    }

    /**
     * Linear search for the index of the machine whose id equals mMachineId; with ids 12, 7, 30
     * and mMachineId 30 it returns 2.
     */
    private int getCurrentItem() {
        if (mMachines != null) {
            for (int i = 0; i < mMachines.size(); i++) {
                if (mMachines.get(i).getId() == mMachineId) {
                    return i;
                }
            }
        }

        // No match, or no machine list, falls back to the first page.
        return 0;
    }

    private void setSnackBar() {
        // The swipe hint is only useful when there is a next machine to swipe to.
        if (mMachines.size() > 1) {
            if (PersistenceManager.getInstance().
                    isDisplayedForTheFirstTime(PersistenceManager.Screens.ACTUAL_ZOOM)) {
                final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.swipe_left_to_view_next_machine), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(getString(R.string.got_it), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                        // The screen is marked as seen only when the action is tapped, so the
                        // indefinite hint keeps coming back until the user presses it.
                        PersistenceManager.getInstance().
                                setDisplayedForTheFirstTime(PersistenceManager.Screens.ACTUAL_ZOOM);
                    }
                });
                snackbar.setActionTextColor(getResources().getColor(R.color.tabIndicatorColor));
                snackbar.show();
            }
        }
    }
}
