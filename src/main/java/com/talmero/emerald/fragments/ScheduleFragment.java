/*
 * Shows and edits a per-weekday notification schedule for one site as seven rows in a
 * RecyclerView. The rows start from the site's stored availability rules when the stored
 * notification settings hold an entry for the site, and from the locally saved schedule otherwise.
 * Each switch or time change is written into the row list, saved locally at once, and sent to the
 * server as a single-day rule. Only after the server accepts it is the site's cached rule list
 * patched and written back into the stored settings.
 */
package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.SettingsScheduleAdapter;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.NotificationSchedule;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.NotificationTimeRules;
import com.talmero.emerald.server.requests.UpdateTimeRuleRequest;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.notificationRulesResponse.ResponseDictionaryRulesValues;
import com.talmero.emerald.server.responses.notificationRulesResponse.RuleValues;

import java.util.ArrayList;
import java.util.HashMap;

public class ScheduleFragment extends BaseFragment {
    public final static String LOG_TAG = ScheduleFragment.class.getSimpleName();
    private static final String SITE_NAME = "SITE_NAME";
    private String mSiteName;
    private PersistenceManager pm;
    /**
     * Copy of the site's stored availability rules, or null when the stored settings have no
     * usable entry for mSiteName; null also turns off cache patching in updateArrayList.
     */
    private ArrayList<RuleValues> mListScheduleDaysFromServer;
    /**
     * Rows shown by the adapter, at index weekDay - 1. initView and onCreateView replace the list
     * object, and the adapter callbacks read the field, so they act on whichever list is current.
     */
    private ArrayList<NotificationSchedule> mScheduleList = new ArrayList<>();
    private RecyclerView mScheduleRv;

    /**
     * The site name travels in the arguments Bundle so onCreate can read it back after the
     * framework recreates the fragment.
     */
    public static ScheduleFragment newInstance(String siteName) {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putString(SITE_NAME, siteName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSiteName = getArguments().getString(SITE_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        cleanViewParentBeforeCreate(view);
        pm = PersistenceManager.getInstance();
        // All three checks are needed: the map may be null, may lack the site, or may map it to
        // null. In each of those cases mListScheduleDaysFromServer stays null.
        if (pm.getPreferenceNotificationsSettings() != null &&
                pm.getPreferenceNotificationsSettings().containsKey(mSiteName) &&
                (pm.getPreferenceNotificationsSettings().get(mSiteName)) != null) {
            // The values go into a new list, so entries appended later by updateArrayList land in
            // this list and reach the stored map only through saveToPersistenceManager.
            mListScheduleDaysFromServer = new ArrayList<>(pm.getPreferenceNotificationsSettings().get(mSiteName).getAvailability().getValues());
        }
        // initView must run first because it creates mScheduleRv and its adapter. When the server
        // sent no availability, the adapter is then pointed at the stored schedule.
        initView(view);
        // Without stored rules, the seven defaults built in initView are replaced by the locally
        // saved schedule.
        if (mListScheduleDaysFromServer == null)
            mScheduleList = pm.getNotificationSchedule();
        if (mScheduleRv.getAdapter() != null) {
            ((SettingsScheduleAdapter) mScheduleRv.getAdapter()).setList(mScheduleList);
        }
        return view;
    }


    private void initView(View view) {
        // Defaults: every day is inactive, from 00:00 to 23:59.
        mScheduleList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            mScheduleList.add(new NotificationSchedule(false, new NotificationSchedule.TimeHM(0, 0), new NotificationSchedule.TimeHM(23, 59)));
        }

        if (mListScheduleDaysFromServer != null) {
            for (RuleValues element : mListScheduleDaysFromServer) {
                int weekDay = element.getWeekDay();
                // Only weekDay 1 to 7 is used; other values are skipped. Times must be "HH:MM":
                // "08:30" splits into 8 and 30, while a value without a colon or with non-digits
                // throws from the index or from parseInt.
                if (weekDay > 0 && weekDay < 8) {
                    String[] mTestStart = element.getStartTime().split(":");
                    String[] mTestEnd = element.getEndTime().split(":");
                    NotificationSchedule mNewSchedule = new NotificationSchedule(element.isSelected(),
                            new NotificationSchedule.TimeHM(
                                    Integer.parseInt(mTestStart[0]), Integer.parseInt(mTestStart[1])),
                            new NotificationSchedule.TimeHM(
                                    Integer.parseInt(mTestEnd[0]), Integer.parseInt(mTestEnd[1])));
                    if (mScheduleList.size() >= weekDay) {
                        // weekDay 1 fills row 0 and weekDay 7 fills row 6. A later rule for the
                        // same day overwrites an earlier one.
                        mScheduleList.set(weekDay - 1, mNewSchedule);
                    }
                }
            }
        }

        mScheduleRv = view.findViewById(R.id.frag_schedule_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mScheduleRv.setLayoutManager(linearLayoutManager);
        mScheduleRv.setAdapter(new SettingsScheduleAdapter(getActivity(), mScheduleList, new SettingsScheduleAdapter.OnScheduleListener() {
            @Override
            public void onSwitchChanged(int position, NotificationSchedule notificationSchedule) {
                // Both callbacks store the row and save the whole list locally without waiting for
                // the server result. A failed request therefore leaves the local schedule changed
                // but the cached rules untouched.
                updateNewTimeRule(position, notificationSchedule);
                mScheduleList.set(position, notificationSchedule);
                if (mScheduleRv.getAdapter() != null) {
                    ((SettingsScheduleAdapter) mScheduleRv.getAdapter()).setList(mScheduleList);
                }
                pm.setNotificationSchedule(mScheduleList);
            }

            @Override
            public void onTimeChanged(int position, NotificationSchedule notificationSchedule) {
                mScheduleList.set(position, notificationSchedule);
                updateNewTimeRule(position, notificationSchedule);
                pm.setNotificationSchedule(mScheduleList);
            }
        }));
    }

    private void updateNewTimeRule(int position, NotificationSchedule notificationSchedule) {
        // Adapter rows are 0-based and the rule weekDay is 1-based, so position 0 becomes weekDay
        // 1 and position 6 becomes 7. Anything outside 1 to 7 sends nothing.
        final int finalPosition = position + 1;
        if (mSiteName != null && finalPosition > 0 && finalPosition < 8) {
            Site mSite = AccountManager.getInstance().getSiteByName(mSiteName);
            // With no matching Site, nothing is sent and no toast appears, though the caller has
            // already saved the row locally.
            if (mSite != null) {
                ArrayList<NotificationTimeRules> newRuleList = new ArrayList<>();
                newRuleList.add(new NotificationTimeRules(
                        finalPosition, notificationSchedule.getTimeFrom().toString(), notificationSchedule.getTimeTo().toString(), notificationSchedule.isActive()));
                UpdateTimeRuleRequest mNewRule = new UpdateTimeRuleRequest(mSite.getSessionId(), newRuleList);
                RequestsManager.getInstance().updateTimeRule(mSite.getSiteUrl(), mNewRule, new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
                    @Override
                    public void onRequestSucceed(StandardResponse response) {
                        // The context is null once the fragment is detached, and the toast is
                        // skipped then.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), R.string.updated_successfully, Toast.LENGTH_SHORT).show();
                        }
                        // The cached rules are patched only on success, keyed by the 1-based
                        // weekDay, so they follow what the server accepted.
                        updateArrayList(finalPosition, notificationSchedule);
                    }

                    @Override
                    public void onRequestFailed(ErrorObject error) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), R.string.failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    private void updateArrayList(int weekDay, NotificationSchedule notificationSchedule) {
        // When no rules were stored at creation, there is no list to patch and nothing is saved.
        // Otherwise the first entry with the same weekDay is updated in place, or a new entry is
        // appended if that day is missing.
        if (mListScheduleDaysFromServer != null) {
            for (RuleValues element : mListScheduleDaysFromServer) {
                if (element.getWeekDay() == weekDay) {
                    element.setStartTime(notificationSchedule.getTimeFrom().toString());
                    element.setEndTime(notificationSchedule.getTimeTo().toString());
                    element.setSelected(notificationSchedule.isActive());
                    saveToPersistenceManager();
                    return;
                }
            }
            mListScheduleDaysFromServer.add(new RuleValues(weekDay, notificationSchedule.getTimeFrom().toString(), notificationSchedule.getTimeTo().toString(), notificationSchedule.isActive()));
            saveToPersistenceManager();
        }
    }

    private void saveToPersistenceManager() {
        HashMap<String, ResponseDictionaryRulesValues> rulesMap;
        rulesMap = pm.getPreferenceNotificationsSettings();
        // Saving happens only while the site still has a non-null entry. The entry's availability
        // values are replaced by the whole working list, and then the full map is saved.
        if (rulesMap.containsKey(mSiteName) &&
                (rulesMap.get(mSiteName)) != null) {
            rulesMap.get(mSiteName).getAvailability().setValues(mListScheduleDaysFromServer);
            pm.savePreferenceNotificationsSettings(rulesMap);
        }
    }
}
