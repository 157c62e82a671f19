/*
 * Shows and edits one site's notification rules at a single detail level: site, department, topic
 * or machine. Each `onResume` rebuilds the screen from the rules cached in `PersistenceManager`
 * under the site name: the rule switches, a list of departments or machines, and a list of topics.
 * Turning a switch on or off, or ticking a row in a `SettingsAdapter` list, sends a request
 * through `RequestsManager`. On success the change is written into the cached rule objects and
 * saved back to `PersistenceManager`; on failure the switch or list goes back to its stored state.
 * Row taps that open a deeper level go to the hosting activity, which `onAttach` requires to
 * implement both listener interfaces.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.SettingsAdapter;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.NotificationRules;
import com.talmero.emerald.server.requests.UpdateRuleRequest;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.notificationRulesResponse.ResponseDictionaryRulesValues;
import com.talmero.emerald.server.responses.notificationRulesResponse.RuleValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SettingsDepartmentsMachinesFragment extends Fragment implements SettingsAdapter.OnItemClickListener {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back,
     * so both sides must use the same strings.
     */
    private static final String DETAIL_LEVEL = "DETAIL_LEVEL";
    private static final String FIRST_POSITION = "FIRST_POSITION";
    private static final String SECOND_POSITION = "SECOND_POSITION";
    private static final String TITLE_NAME = "TITLE_NAME";
    private static final String SITE_NAME = "SITE_NAME";

    /**
     * Picks the branch of the switch in initViews. A sub-level value matches no case there, so
     * none of the level-specific setup runs for it.
     */
    private Level mDetailLevel;
    /**
     * Index of the chosen department or topic in the site's lists, used at the DEPARTMENT and
     * TOPICS levels. onSiteSelected also passes it as the department argument of
     * onMachineSelected.
     */
    private int mDepPosition;
    private int mMachinePosition;
    private String mTitleName;
    private String mSiteName;
    private Switch mNotificationsSwitch;
    private Switch mServiceCallSwitch;
    private Switch mTaskSwitch;
    private Switch mMachinesSwitch;
    private Switch mRulesNotificationsSwitch;
    private Switch mTopicsSwitch;
    private LinearLayout mMachinesSwitchLil;
    private LinearLayout mTopicsSwitchLil;
    private LinearLayout mNotificationSwitchLil;
    private LinearLayout mRulesNotificationsSwitchLil;
    private LinearLayout mAvailibilityLil;
    private LinearLayout mServiceCallSwitchLil;
    private LinearLayout mTaskSwitchLil;
    private LinearLayout mDepartmentLil;
    private LinearLayout mTopicsLil;
    private TextView mNotificationText;
    private TextView mRulesNotificationsText;
    private TextView mTaskText;
    private TextView mServiceCallText;
    private RecyclerView mTopicsRv;
    private RecyclerView mSubLevelRv;
    /**
     * Both are built with the ArrayList copy constructor, which copies only the list. The
     * RuleValues elements are still those held by mAppRulesCurrentSite, so setSelected on them
     * changes the cached rules. Each stays null while the site has no entries of that kind.
     */
    private ArrayList<RuleValues> mTopics;
    private ArrayList<RuleValues> mMachinesDepartments;
    /**
     * These track the state of the four general switches, which match notification alarm IDs 1 to
     * 4 in initSwitchListeners.
     */
    private boolean isNotificationsChecked;
    private boolean isRulesNotificationsChecked;
    private boolean isServiceCallChecked;
    private boolean isTaskChecked;
    /**
     * The site's rule set taken from the persisted map. While it is null, initViews skips the
     * department and topic branches, and the switches start unchecked.
     */
    private ResponseDictionaryRulesValues mAppRulesCurrentSite;
    private OnSettingsDepartmentsMachineListener mSettingsDepartmentMachineListener;
    private SettingsMainFragment.OnSettingsMainFragmentListener mSettingsSettingsMainFragmentListener;
    /**
     * The child list of the department (or topic) at mDepPosition. It feeds the master switch's
     * bulk request, the sub-level list and setSwitchButton.
     */
    private ArrayList<RuleValues> mDepartmentPositionReference;
    private ArrayList<RuleValues> mTopicsPositionReference;
    public static final String LOG_TAG = "SettingsDepartmentsMachinesFragment";
    private ProgressBar mNotificationsProgressBar;
    private ProgressBar mRulesNotificationsProgressBar;
    private ProgressBar mTasksProgressBar;
    private ProgressBar mServiceCallsProgressBar;
    private ProgressBar mMachinesProgressBar;
    private ProgressBar mTopicsProgressBar;

    /**
     * Only SITE, DEPARTMENT, TOPICS and MACHINE are handled as fragment levels in initViews. The
     * two SUB_LEVEL values tag list rows in setSubLevelRv, and onMachineRegister switches on them.
     */
    public enum Level {
        DETAIL_LEVEL_SITE,
        DETAIL_LEVEL_DEPARTMENT,
        DETAIL_LEVEL_TOPICS,
        DETAIL_SUB_LEVEL_DEPARTMENT,
        DETAIL_SUB_LEVEL_TOPICS,
        DETAIL_LEVEL_MACHINE
    }

    // Interface
    public interface OnSettingsDepartmentsMachineListener {
        void onDepartmentSelected(int departmentID, String siteName);
        void onTopicSelected(int topicID, String siteName);
        void onMachineSelected(int departmentID, int machineID, String siteName);
    }

    /**
     * FirstPosition becomes mDepPosition and secondPosition becomes mMachinePosition. At
     * DETAIL_LEVEL_SITE, onCreate ignores titleName and uses the notifications string resource
     * instead.
     */
    public static SettingsDepartmentsMachinesFragment newInstance(Level detailLevel, int FirstPosition, int secondPosition, String titleName, String siteName) {
        SettingsDepartmentsMachinesFragment fragment = new SettingsDepartmentsMachinesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DETAIL_LEVEL, detailLevel);
        bundle.putInt(FIRST_POSITION, FirstPosition);
        bundle.putInt(SECOND_POSITION, secondPosition);
        bundle.putString(TITLE_NAME, titleName);
        bundle.putString(SITE_NAME, siteName);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDetailLevel = (Level) getArguments().getSerializable(DETAIL_LEVEL);
            mDepPosition = getArguments().getInt(FIRST_POSITION);
            mMachinePosition = getArguments().getInt(SECOND_POSITION);
            mSiteName = getArguments().getString(SITE_NAME);
            // At site level the heading always comes from the string resource. Every other level
            // uses the title passed to newInstance.
            mTitleName = mDetailLevel == Level.DETAIL_LEVEL_SITE ? getString(R.string.notifications) : getArguments().getString(TITLE_NAME);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is rebuilt on every resume, not once in onViewCreated. It re-reads the
        // persisted rules, so changes saved by a deeper settings screen show up when the user
        // comes back. The same Switch objects keep their old listeners across resumes, which is
        // why each switch is disabled before it is set again.
        if (getView() != null){
            initViews(getView());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_departments_machines,container,false);
    }

    /**
     * Does no setup here; all binding happens in initViews from onResume.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initViews(View view) {
        // The rule set is assigned only when the name, the map and the key are all present. If a
        // later resume finds none of them, the field keeps the value from the earlier resume.
        if (mSiteName != null)
            if (PersistenceManager.getInstance().getPreferenceNotificationsSettings() != null)
            if (PersistenceManager.getInstance().getPreferenceNotificationsSettings().containsKey(mSiteName))
                mAppRulesCurrentSite = PersistenceManager.getInstance().getPreferenceNotificationsSettings().get(mSiteName);

        mTopicsRv = view.findViewById(R.id.frag_settings_dep_machine_topic_rv);
        mTopicsLil = view.findViewById(R.id.frag_settings_dep_machine_topics_lil);
        mAvailibilityLil = view.findViewById(R.id.frag_settings_availability_lil);
        mDepartmentLil = view.findViewById(R.id.frag_settings_department_lil);
        view.findViewById(R.id.settings_availability_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSettingsSettingsMainFragmentListener != null && mSiteName != null)
                    mSettingsSettingsMainFragmentListener.onScheduleSelected(mSiteName);
            }
        });

        mNotificationSwitchLil = view.findViewById(R.id.FSDM_notification_title_lil);
        mRulesNotificationsSwitchLil = view.findViewById(R.id.FSDM_rules_notification_title_lil);
        mTaskSwitchLil = view.findViewById(R.id.FSDM_task_title_lil);
        mServiceCallSwitchLil = view.findViewById(R.id.FSDM_service_call_title_lil);
        mMachinesSwitchLil = view.findViewById(R.id.FSDM_settings_machines_title_lil);
        mTopicsSwitchLil = view.findViewById(R.id.FSDM_settings_topics_title_lil);

        mNotificationsSwitch = view.findViewById(R.id.frag_notifications_switch);
        mTaskSwitch = view.findViewById(R.id.frag_task_switch);
        mRulesNotificationsSwitch = view.findViewById(R.id.frag_rules_notifications_switch);
        mServiceCallSwitch = view.findViewById(R.id.frag_service_call_switch);
        mMachinesSwitch = view.findViewById(R.id.frag_settings_machines_switch);
        mTopicsSwitch = view.findViewById(R.id.frag_settings_topics_switch);

        mNotificationText = view.findViewById(R.id.frag_notifications_text);
        mRulesNotificationsText = view.findViewById(R.id.frag_rules_notifications_text);
        mTaskText = view.findViewById(R.id.frag_task_text);
        mServiceCallText = view.findViewById(R.id.frag_service_call_text);
        TextView machinesText = view.findViewById(R.id.frag_settings_machines_text);
        TextView topicsText = view.findViewById(R.id.frag_settings_topics_text);

        mNotificationsProgressBar = view.findViewById(R.id.FSDM_progressbar_notifications);
        mRulesNotificationsProgressBar = view.findViewById(R.id.FSDM_progressbar_rules_notifications);
        mTasksProgressBar = view.findViewById(R.id.FSDM_progressbar_task);
        mServiceCallsProgressBar = view.findViewById(R.id.FSDM_progressbar_service_call);
        mMachinesProgressBar = view.findViewById(R.id.FSDM_progressbar_settings_machines);
        mTopicsProgressBar = view.findViewById(R.id.FSDM_progressbar_settings_topics);

        mSubLevelRv = view.findViewById(R.id.frag_settings_dep_machine_sub_level_rv);
        TextView subLevelTitleText = view.findViewById(R.id.frag_settings_dep_machine_title_sub_level);

        // The site's topics and departments getters must return non-null lists, since size() is
        // called on them directly. An empty list leaves the field unchanged, so a copy from an
        // earlier resume stays in place.
        if (mAppRulesCurrentSite != null) {
            if (mAppRulesCurrentSite.getTopics().getValues().size() > 0) {
                mTopics = new ArrayList<>(mAppRulesCurrentSite.getTopics().getValues());
            }
            if (mAppRulesCurrentSite.getDepartments().getValues().size() > 0) {
                mMachinesDepartments = new ArrayList<>(mAppRulesCurrentSite.getDepartments().getValues());
            }
        }
        //duplicate for each lil
        mNotificationText.setText(mTitleName);
        machinesText.setText(mTitleName);
        topicsText.setText(mTitleName);


        // Hides the topics section when there are no topics. At site level,
        // initVisibilityAccordingTitleSwitch runs later and sets this section's final visibility
        // from the main notifications switch.
        if (mTopics == null || mTopics.isEmpty()) {
            mTopicsLil.setVisibility(View.GONE);
        }

        // Only the first three branches set up lists and listeners. The machine branch only hides
        // sections.
        switch (mDetailLevel) {
            case DETAIL_LEVEL_SITE:
                setLevelSite(subLevelTitleText);
                break;
            case DETAIL_LEVEL_DEPARTMENT:
                if (mAppRulesCurrentSite != null) {
                    // mDepPosition must be a valid index into the site's departments, or get
                    // throws IndexOutOfBoundsException.
                    mDepartmentPositionReference = mAppRulesCurrentSite.getDepartments().getValues().get(mDepPosition).getValues();
                    // The master switch for all machines in the department. It sends only machines
                    // whose state differs from the new value. For example, machines selected true,
                    // false, true and the switch turned on sends only the second ID; if all
                    // already match, no request is made. The isEnabled check ignores the changes
                    // setSwitchButton makes while the switch is disabled.
                    mMachinesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (mMachinesSwitch.isEnabled()) {
                            ArrayList<Integer> machinesIDs = new ArrayList<>();
                            for (RuleValues machine : mDepartmentPositionReference)
                                if (machine.isSelected() != isChecked)
                                    machinesIDs.add(machine.getID());
                            if (machinesIDs.size() > 0) {
                                updateMachineRuleRequest(machinesIDs, isChecked, true, mMachinesProgressBar, null);
                            }
                        }
                    });
                    setSubLevelDepartment(subLevelTitleText, R.string.machines);
                }
                break;
            case DETAIL_LEVEL_TOPICS:
                if (mAppRulesCurrentSite != null) {
                    // Topics are sent by alarm ID (getAlarmID), while machines use getID. The same
                    // split appears in setSubLevelRv.
                    mTopicsPositionReference = mAppRulesCurrentSite.getTopics().getValues().get(mDepPosition).getValues();
                    mTopicsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (mTopicsSwitch.isEnabled()) {
                            ArrayList<Integer> topicsIds = new ArrayList<>();
                            for (RuleValues topic : mTopicsPositionReference)
                                if (topic.isSelected() != isChecked)
                                    topicsIds.add(topic.getAlarmID());
                            if (topicsIds.size() > 0) {
                                updateAlarmRuleRequest(topicsIds, isChecked, true, mTopicsProgressBar, null);
                            }
                        }
                    });
                    setSubLevelTopics(subLevelTitleText);
                }
                break;
            // At machine level no listeners are bound. The notification, department, machines and
            // topics switch rows keep their layout visibility.
            case DETAIL_LEVEL_MACHINE:
                mTaskSwitchLil.setVisibility(View.GONE);
                mRulesNotificationsSwitchLil.setVisibility(View.GONE);
                mServiceCallSwitchLil.setVisibility(View.GONE);
                mAvailibilityLil.setVisibility(View.GONE);
                mTopicsLil.setVisibility(View.GONE);
                subLevelTitleText.setVisibility(View.GONE);
                mSubLevelRv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The site level shows the four general switches, hides the two master switches, and fills
     * both the department list and the topic list.
     */
    private void setLevelSite(TextView subLevelTitleText) {
        mNotificationSwitchLil.setVisibility(View.VISIBLE);
        mTaskSwitchLil.setVisibility(View.VISIBLE);
        mRulesNotificationsSwitchLil.setVisibility(View.VISIBLE);
        mServiceCallSwitchLil.setVisibility(View.VISIBLE);
        mMachinesSwitchLil.setVisibility(View.GONE);
        mTopicsSwitchLil.setVisibility(View.GONE);
        mAvailibilityLil.setVisibility(View.VISIBLE);
        subLevelTitleText.setText(R.string.departments);
        // initVisibilityAccordingTitleSwitch, called from initSwitchListeners below, can override
        // this.
        if (mTopics != null)
            if (!mTopics.isEmpty())
                mTopicsLil.setVisibility(View.VISIBLE);
        initSwitchListeners();
        setLevelSiteDepartmentRv();
        setLevelSiteTopicsRv();
    }

    /**
     * The row click toggles the master switch, which fires the checked-change listener bound in
     * initViews just before this call. That listener must already exist for the tap to send a
     * request.
     */
    private void setSubLevelDepartment(TextView subLevelTitleText, int titleResId) {
        mMachinesSwitchLil.setVisibility(View.VISIBLE);
        mMachinesSwitchLil.setOnClickListener((v) -> {
            if (mMachinesSwitch.isEnabled())
                mMachinesSwitch.setChecked(!mMachinesSwitch.isChecked());
        });
        mTopicsSwitchLil.setVisibility(View.GONE);
        mNotificationSwitchLil.setVisibility(View.GONE);
        mTaskSwitchLil.setVisibility(View.GONE);
        mRulesNotificationsSwitchLil.setVisibility(View.GONE);
        mServiceCallSwitchLil.setVisibility(View.GONE);
        mAvailibilityLil.setVisibility(View.GONE);
        mTopicsLil.setVisibility(View.GONE);
        subLevelTitleText.setText(titleResId);
        // Also calls setSwitchButton, which sets the master switch from the machines' current
        // selection.
        setSubLevelRv(mDepartmentPositionReference, Level.DETAIL_SUB_LEVEL_DEPARTMENT);
    }

    private void setSubLevelTopics(TextView subLevelTitleText) {
        mTopicsSwitchLil.setVisibility(View.VISIBLE);
        mTopicsSwitchLil.setOnClickListener((v) -> {
            if (mTopicsSwitch.isEnabled())
                mTopicsSwitch.setChecked(!mTopicsSwitch.isChecked());
        });
        mMachinesSwitchLil.setVisibility(View.GONE);
        mNotificationSwitchLil.setVisibility(View.GONE);
        mTaskSwitchLil.setVisibility(View.GONE);
        mRulesNotificationsSwitchLil.setVisibility(View.GONE);
        mServiceCallSwitchLil.setVisibility(View.GONE);
        mAvailibilityLil.setVisibility(View.GONE);
        mTopicsLil.setVisibility(View.GONE);
        subLevelTitleText.setText(R.string.topics);
        setSubLevelRv(mTopicsPositionReference, Level.DETAIL_SUB_LEVEL_TOPICS);
    }

    /**
     * Lists the site's departments. Row IDs come from getID, and the row level is
     * DETAIL_LEVEL_DEPARTMENT, so a tap reaches onSiteSelected as a department choice. The false
     * flag marks these rows as site-level, in contrast to the true passed by setSubLevelRv.
     */
    private void setLevelSiteDepartmentRv() {
        //SetDepartments:
        if (mMachinesDepartments != null) {
            ArrayList<String> topicNames = new ArrayList<>();
            ArrayList<String> topicIds = new ArrayList<>();
            ArrayList<Boolean> topicIsSelected = new ArrayList<>();
            for (RuleValues topic : mMachinesDepartments) {
                topicNames.add(topic.getName());
                topicIds.add(String.valueOf(topic.getID()));
                topicIsSelected.add(topic.isSelected());
            }
            mSubLevelRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            mSubLevelRv.setAdapter(new SettingsAdapter(topicNames, topicIds, topicIsSelected,
                    Level.DETAIL_LEVEL_DEPARTMENT, false, this, mSiteName));
        }
    }
    /**
     * Topics at site level also use getID for row IDs, unlike the sub-level topic rows, which use
     * getAlarmID.
     */
    private void setLevelSiteTopicsRv() {
        //SetTOpics:
        if (mTopics != null) {
            ArrayList<String> topicNames = new ArrayList<>();
            ArrayList<String> topicIds = new ArrayList<>();
            ArrayList<Boolean> topicIsSelected = new ArrayList<>();
            for (RuleValues topic : mTopics) {
                topicNames.add(topic.getName());
                topicIds.add(String.valueOf(topic.getID()));
                topicIsSelected.add(topic.isSelected());
            }
            mTopicsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            mTopicsRv.setAdapter(new SettingsAdapter(topicNames, topicIds, topicIsSelected, Level.DETAIL_LEVEL_TOPICS, false, this, mSiteName));
        }
    }

    /**
     * Builds three parallel lists (name, ID as text, selected) in the order of the input list, so
     * index i of each describes the same rule. With DETAIL_SUB_LEVEL_DEPARTMENT, a machine with ID
     * 12 becomes the string "12"; otherwise the alarm ID is used. Building a new adapter from the
     * model undoes any row state that the model does not hold.
     */
    private void setSubLevelRv(ArrayList<RuleValues> list, Level detailLevel) {
        ArrayList<String> departmentNames = new ArrayList<>();
        ArrayList<String> departmentIds = new ArrayList<>();
        ArrayList<Boolean> departmentsIsSelected = new ArrayList<>();
        for (RuleValues rule : list) {
            departmentNames.add(rule.getName());
            departmentIds.add(String.valueOf(detailLevel == Level.DETAIL_SUB_LEVEL_DEPARTMENT ? rule.getID() : rule.getAlarmID()));
            departmentsIsSelected.add(rule.isSelected());
        }
        // Sets the master switch before the rows so both show the same model state.
        setSwitchButton(list);
        mSubLevelRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSubLevelRv.setAdapter(new SettingsAdapter(departmentNames, departmentIds,
                departmentsIsSelected, detailLevel, true, this, mSiteName));
    }

    /**
     * Checks both master switches when at least one item is selected and clears them otherwise.
     * For example, selections false, true, false give checked, and an empty list gives unchecked.
     * Both switches are disabled around setChecked so their listeners, which need isEnabled, do
     * not send a request for this change.
     */
    private void setSwitchButton(ArrayList<RuleValues> list) {
        mMachinesSwitch.setEnabled(false);
        mTopicsSwitch.setEnabled(false);

        mMachinesSwitch.setChecked(false);
        mTopicsSwitch.setChecked(false);
        for (RuleValues rule : list) {
            if (rule.isSelected()) {
                mMachinesSwitch.setChecked(true);
                mTopicsSwitch.setChecked(true);
                break;
            }
        }
        mMachinesSwitch.setEnabled(true);
        mTopicsSwitch.setEnabled(true);
    }

    /**
     * Binds the row taps, then fills the four general switches from the site's notification rules.
     * Each switch is set while disabled and before its listener is (re)attached, so filling from
     * stored state never sends a request, even though listeners from an earlier resume are still
     * attached.
     */
    private void initSwitchListeners() {
        mNotificationSwitchLil.setOnClickListener((v) -> {
            if (mNotificationsSwitch.isEnabled())
                mNotificationsSwitch.setChecked(!mNotificationsSwitch.isChecked());
        });
        mRulesNotificationsSwitchLil.setOnClickListener((v) -> {
            if (mRulesNotificationsSwitch.isEnabled())
                mRulesNotificationsSwitch.setChecked(!mRulesNotificationsSwitch.isChecked());
        });
        mTaskSwitchLil.setOnClickListener((v) -> {
            if (mTaskSwitch.isEnabled())
                mTaskSwitch.setChecked(!mTaskSwitch.isChecked());
        });
        mServiceCallSwitchLil.setOnClickListener((v) -> {
            if (mServiceCallSwitch.isEnabled())
                mServiceCallSwitch.setChecked(!mServiceCallSwitch.isChecked());
        });
        // init switch
        mNotificationsSwitch.setEnabled(false);
        mTaskSwitch.setEnabled(false);
        mRulesNotificationsSwitch.setEnabled(false);
        mServiceCallSwitch.setEnabled(false);
        isNotificationsChecked = false;
        isRulesNotificationsChecked = false;
        isTaskChecked = false;
        isServiceCallChecked = false;

        mTaskSwitch.setChecked(false);
        mNotificationsSwitch.setChecked(false);
        mRulesNotificationsSwitch.setChecked(false);
        mServiceCallSwitch.setChecked(false);
        if (mAppRulesCurrentSite != null) {
            if (mAppRulesCurrentSite.getNotifications().getValues().size() > 0) {
                for (RuleValues rule : mAppRulesCurrentSite.getNotifications().getValues()) {
                    // Alarm IDs 1 to 4 map to the general notifications, rules notifications, task
                    // and service call switches; any other ID is ignored. If two rules share an
                    // ID, the later one wins. A non-empty name from the server replaces that
                    // switch's label.
                    switch (rule.getAlarmID()) {
                        case 1:
                            isNotificationsChecked = rule.isSelected();
                            if (rule.getName() != null && !rule.getName().isEmpty())
                                mNotificationText.setText(rule.getName());
                            break;
                        case 2:
                            isRulesNotificationsChecked = rule.isSelected();
                            if (rule.getName() != null && !rule.getName().isEmpty())
                                mRulesNotificationsText.setText(rule.getName());
                            break;
                        case 3:
                            isTaskChecked = rule.isSelected();
                            if (rule.getName() != null && !rule.getName().isEmpty())
                                mTaskText.setText(rule.getName());
                            break;
                        case 4:
                            isServiceCallChecked = rule.isSelected();
                            if (rule.getName() != null && !rule.getName().isEmpty())
                                mServiceCallText.setText(rule.getName());
                            break;
                    }
                }
            }
        }
        // notifications switch
        mNotificationsSwitch.setChecked(isNotificationsChecked);
        // The main notifications switch decides whether the department, topics and availability
        // sections are shown.
        initVisibilityAccordingTitleSwitch(isNotificationsChecked);
        mNotificationsSwitch.setEnabled(true);
        mNotificationsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mNotificationsSwitch.isEnabled()) {
                isNotificationsChecked = isChecked;
                // A one-element list holding the rule type, here 1 for the general notifications
                // switch.
                ArrayList<Integer> ruleType = new ArrayList<>(Arrays.asList(1));
                updateGeneralNotificationStatusRequest(ruleType, isChecked, mNotificationsSwitch, mNotificationsProgressBar);
            }
        });

        // rules notifications switch
        mRulesNotificationsSwitch.setChecked(isRulesNotificationsChecked);
        mRulesNotificationsSwitch.setEnabled(true);
        mRulesNotificationsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mRulesNotificationsSwitch.isEnabled()) {
                isRulesNotificationsChecked = isChecked;
                ArrayList<Integer> ruleType = new ArrayList<>(Arrays.asList(2));
                updateGeneralNotificationStatusRequest(ruleType, isChecked, mRulesNotificationsSwitch, mRulesNotificationsProgressBar);
            }
        });

        // task switch
        mTaskSwitch.setChecked(isTaskChecked);
        mTaskSwitch.setEnabled(true);
        mTaskSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mTaskSwitch.isEnabled()) {
                isTaskChecked = isChecked;
                ArrayList<Integer> ruleType = new ArrayList<>(Arrays.asList(3));
                updateGeneralNotificationStatusRequest(ruleType, isChecked, mTaskSwitch, mTasksProgressBar);
            }
        });

        //servise call switch
        mServiceCallSwitch.setChecked(isServiceCallChecked);
        mServiceCallSwitch.setEnabled(true);
        mServiceCallSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mServiceCallSwitch.isEnabled()) {
                isServiceCallChecked = isChecked;
                ArrayList<Integer> ruleType = new ArrayList<>(Arrays.asList(4));
                updateGeneralNotificationStatusRequest(ruleType, isChecked, mServiceCallSwitch, mServiceCallsProgressBar);
            }
        });
    }


    /**
     * Shows or hides the department, topics and availability sections together, following the main
     * notifications switch.
     */
    private void initVisibilityAccordingTitleSwitch(boolean isChecked) {
        if (!isChecked) {
            mDepartmentLil.setVisibility(View.GONE);
            mTopicsLil.setVisibility(View.GONE);
            mAvailibilityLil.setVisibility(View.GONE);
        } else {
            mDepartmentLil.setVisibility(View.VISIBLE);
            mTopicsLil.setVisibility(View.VISIBLE);
            mAvailibilityLil.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSettingsDepartmentsMachineListener)
            mSettingsDepartmentMachineListener = (OnSettingsDepartmentsMachineListener) context;
        else
            throw (new RuntimeException(context.toString() + " must implement OnSettingsDepartmentsMachineListener"));

        if (context instanceof SettingsMainFragment.OnSettingsMainFragmentListener)
            mSettingsSettingsMainFragmentListener = (SettingsMainFragment.OnSettingsMainFragmentListener) context;
        else
            throw (new RuntimeException(context.toString() + " must implement " + "OnSettingsMainFragmentListener"));

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSettingsDepartmentMachineListener = null;
        mSettingsSettingsMainFragmentListener = null;
    }

    @Override
    public void onMachineRegister(Level detailLevel, int machineID, Boolean isChecked, SettingsAdapter.OnEnabledItemListener onEnabledItemListener) {
        ArrayList<Integer> machineIDs = new ArrayList<>();
        machineIDs.add(machineID);
        switch (detailLevel) {
            case DETAIL_SUB_LEVEL_TOPICS:
                updateAlarmRuleRequest(machineIDs, isChecked, false, null, onEnabledItemListener);
                break;
            case DETAIL_SUB_LEVEL_DEPARTMENT:
                updateMachineRuleRequest(machineIDs, isChecked, false, null, onEnabledItemListener);
                break;
        }
    }

    /**
     * Sends one general rule change. If the site is not found, it returns at once with no request
     * or progress bar, and the switch stays in its new position. The switch stays disabled until
     * the reply arrives, which also blocks a second tap.
     */
    private void updateGeneralNotificationStatusRequest(ArrayList<Integer> ruleType, Boolean isChecked, Switch switcher, ProgressBar progressBar) {
        String clientFullUrl;
        Site site = AccountManager.getInstance().getSiteByName(mSiteName);
        if (site == null)
            return;
        else
            clientFullUrl = site.getSiteUrl();
        progressBar.setVisibility(View.VISIBLE);
        switcher.setEnabled(false);
        UpdateRuleRequest updateRuleRequest = getUpdateRuleRequest(ruleType, site, isChecked);
        RequestsManager.getInstance().updateGeneralNotificationStatus(clientFullUrl, updateRuleRequest, new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
            @Override
            public void onRequestSucceed(StandardResponse response) {
                progressBar.setVisibility(View.GONE);
                if (response.getmError() == null) {
                    // The switch is still disabled at this point, so the setChecked calls in the
                    // other branches restore the old state without firing the listener again.
                    updateArrayListGeneralNotification(ruleType, isChecked);
                    // Only type 1, the main notifications switch, affects which sections are
                    // visible.
                    if (ruleType.get(0) == 1) {
                        initVisibilityAccordingTitleSwitch(isChecked);
                    }
                    switcher.setEnabled(true);
                    makeToast(R.string.updated_successfully);
                } else {
                    if (getContext() != null)
                        Toast.makeText(getContext(), response.getmError().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    // Flips the switch back while it is still disabled, so the revert sends no
                    // request.
                    switcher.setChecked(!isChecked);
                    switcher.setEnabled(true);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                progressBar.setVisibility(View.GONE);
                switcher.setChecked(!isChecked);
                switcher.setEnabled(true);
                makeToast(R.string.failed);
            }
        });
    }

    /**
     * Shows nothing once the fragment has lost its context, for example when a reply arrives after
     * detach.
     */
    private void makeToast(int resId){
        if (getContext() != null)
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Finds the first cached notification rule whose alarm ID is in ruleType, sets it, saves and
     * returns. If none matches, a new RuleValues built from the first type and the new state is
     * appended and saved. Nothing happens while mAppRulesCurrentSite is null.
     */
    private void updateArrayListGeneralNotification(ArrayList<Integer> ruleType, Boolean isChecked) {
        //Update the local array
        if (mAppRulesCurrentSite != null) {
            for (RuleValues rule : mAppRulesCurrentSite.getNotifications().getValues()) {
                for (Integer ruleID : ruleType) {
                    if (rule.getAlarmID() == ruleID) {
                        rule.setSelected(isChecked);
                        saveNewArrayForNotificationsToPersistenceManager();
                        return;
                    }
                }
            }
            RuleValues rule = new RuleValues(ruleType.get(0), isChecked);
            mAppRulesCurrentSite.getNotifications().getValues().add(rule);
            saveNewArrayForNotificationsToPersistenceManager();
        }
    }

    /**
     * Copies the in-memory notification list into this site's entry of the persisted map and saves
     * the whole map. If the site has no entry, nothing is saved.
     */
    private void saveNewArrayForNotificationsToPersistenceManager() {
        HashMap<String, ResponseDictionaryRulesValues> rules = PersistenceManager.getInstance().getPreferenceNotificationsSettings();
        ResponseDictionaryRulesValues appRulesValues = rules.get(mSiteName);
        if (appRulesValues != null) {
            appRulesValues.getNotifications().setValues(mAppRulesCurrentSite.getNotifications().getValues());
            PersistenceManager.getInstance().savePreferenceNotificationsSettings(rules);
        }
    }

    /**
     * is_request_for_all_machines is true when the master switch sends the request, together with
     * its progress bar, and false when a single row does, together with the row's listener. Either
     * way the master switch is disabled until the reply, so no other bulk request can start while
     * one is pending.
     */
    private void updateMachineRuleRequest(ArrayList<Integer> machineIDs, Boolean isChecked, Boolean is_request_for_all_machines, ProgressBar progressBar, SettingsAdapter.OnEnabledItemListener onEnabledItemListener) {
        String clientFullUrl;
        Site site = AccountManager.getInstance().getSiteByName(mSiteName);
        if (site == null)
            return;
        else
            clientFullUrl = site.getSiteUrl();

        setEnabledForRequest(progressBar, mMachinesSwitch, onEnabledItemListener, false);

        UpdateRuleRequest updateRuleRequest = getUpdateRuleRequest(machineIDs, site, isChecked);
        RequestsManager.getInstance().updateMachineRule(clientFullUrl, updateRuleRequest, new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
            @Override
            public void onRequestSucceed(StandardResponse response) {
                // Re-enables before the branches below. setSwitchButton disables the switches
                // again around its own setChecked calls.
                setEnabledForRequest(progressBar, mMachinesSwitch, onEnabledItemListener, true);

                if (response.getmError() == null) {
                    updateArrayListMachine(mMachinesDepartments, machineIDs, isChecked);
                    makeToast(R.string.updated_successfully);
                } else {
                    // On a server error the model is unchanged, so rebuilding the rows from it
                    // restores their stored state.
                    setSubLevelRv(mDepartmentPositionReference, Level.DETAIL_SUB_LEVEL_DEPARTMENT);
                    if (getContext() != null)
                        Toast.makeText(getContext(), response.getmError().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
                // After a bulk request the master switch and the rows are rebuilt from the model,
                // whether the server accepted the change or not.
                if (is_request_for_all_machines) { //update the toggle button of machines and topics
                    setSwitchButton(mDepartmentPositionReference);
                    setSubLevelRv(mDepartmentPositionReference, Level.DETAIL_SUB_LEVEL_DEPARTMENT);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                setEnabledForRequest(progressBar, mMachinesSwitch, onEnabledItemListener, true);
                // On transport failure only the master switch is reset; the rows are not rebuilt.
                if (is_request_for_all_machines) {
                    setSwitchButton(mDepartmentPositionReference);
                }
                makeToast(R.string.failed);
            }
        });
    }

    /**
     * Works like updateMachineRuleRequest, but for topic alarms: it uses the topics master switch,
     * the alarm IDs and mTopics.
     */
    private void updateAlarmRuleRequest(ArrayList<Integer> topicsIds, Boolean isChecked, Boolean is_request_for_all_topics, ProgressBar progressBar, SettingsAdapter.OnEnabledItemListener onEnabledItemListener) {
        String clientFullUrl;
        Site site = AccountManager.getInstance().getSiteByName(mSiteName);
        if (site == null)
            return;
        else
            clientFullUrl = site.getSiteUrl();

        setEnabledForRequest(progressBar, mTopicsSwitch, onEnabledItemListener, false);

        UpdateRuleRequest updateRuleRequest = getUpdateRuleRequest(topicsIds, site, isChecked);
        RequestsManager.getInstance().updateAlarmRule(clientFullUrl, updateRuleRequest, new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
            @Override
            public void onRequestSucceed(StandardResponse response) {
                setEnabledForRequest(progressBar, mTopicsSwitch, onEnabledItemListener, true);
                if (response.getmError() == null) {
                    updateArrayListTopics(mTopics, topicsIds, isChecked);
                    makeToast(R.string.updated_successfully);
                } else {
                    if (getContext() != null)
                        Toast.makeText(getContext(), response.getmError().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    // Rebuilds the topic rows from the unchanged model so they show the stored
                    // state after a rejected change.
                    setSubLevelRv(mTopicsPositionReference, Level.DETAIL_SUB_LEVEL_TOPICS);
                }
                if (is_request_for_all_topics) { //Update the toggle button of machines and topics
                    setSwitchButton(mTopicsPositionReference);
                    setSubLevelRv(mTopicsPositionReference, Level.DETAIL_SUB_LEVEL_TOPICS);
                }
            }


            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                setEnabledForRequest(progressBar, mTopicsSwitch, onEnabledItemListener, true);
                makeToast(R.string.failed);
                if (is_request_for_all_topics) {
                    setSwitchButton(mTopicsPositionReference);
                }
            }
        });
    }

    /**
     * Wraps all IDs into one NotificationRules entry sharing a single state, sent with the site's
     * session ID. For example, IDs [5, 7] with true give one entry covering both.
     */
    private UpdateRuleRequest getUpdateRuleRequest(ArrayList<Integer> machineIDs, Site site, Boolean isChecked) {
        ArrayList<NotificationRules> affectedMachines = new ArrayList<>();
        affectedMachines.add(new NotificationRules(machineIDs, isChecked));
        return new UpdateRuleRequest(site.getSessionId(), affectedMachines);
    }

    /**
     * When enable is false, the progress bar is shown and the switch and row are locked; when
     * true, it is the reverse. A null progress bar or listener is skipped, but the switch must not
     * be null.
     */
    private void setEnabledForRequest(View progressBar, Switch switcher, SettingsAdapter.OnEnabledItemListener onEnabledItemListener, boolean enable) {
        if (progressBar != null)
            progressBar.setVisibility(enable ? View.GONE : View.VISIBLE);
        if (onEnabledItemListener != null)
            onEnabledItemListener.enabledItem(enable);
        switcher.setEnabled(enable);
    }

    /**
     * For each ID, every department is first cleared and then marked selected again if any of its
     * machines is selected after the change. For example, a department with machines A on and B
     * off, after turning A off, ends unselected; after turning B on, it ends selected. Repeating
     * this for several IDs gives the same result each time.
     */
    private void updateArrayListMachine(ArrayList<RuleValues> list, ArrayList<Integer> machineIds, Boolean isChecked) {
        for (int machineID : machineIds)
            for (RuleValues department : list) {
                department.setSelected(false);
                for (RuleValues machine : department.getValues()) {
                    if (machine.getID() == machineID) {
                        machine.setSelected(isChecked);
                        if (isChecked)
                            department.setSelected(true);

                    }
                    if (machine.isSelected())
                        department.setSelected(true);
                }
            }
        //Load the currents settings from PM
        HashMap<String, ResponseDictionaryRulesValues> rules = PersistenceManager.getInstance().getPreferenceNotificationsSettings();
        ResponseDictionaryRulesValues appRulesValues = rules.get(mSiteName);
        if (appRulesValues != null) {
            appRulesValues.getDepartments().setValues(list);
            PersistenceManager.getInstance().savePreferenceNotificationsSettings(rules);
        }
        setSwitchButton(mDepartmentPositionReference);
    }

    /**
     * Same method as updateArrayListMachine, but matching alarms by alarm ID and setting each
     * topic's flag from its alarms.
     */
    private void updateArrayListTopics(ArrayList<RuleValues> topics, ArrayList<Integer> alarmIDs, Boolean isChecked) {
        for (int alarmID : alarmIDs)
            for (RuleValues topic : topics) {
                topic.setSelected(false);
                for (RuleValues alarm : topic.getValues()) {
                    if (alarm.getAlarmID() == alarmID) {
                        alarm.setSelected(isChecked);
                        if (isChecked)
                            topic.setSelected(true);
                    }
                    if (alarm.isSelected())
                        topic.setSelected(true);
                }
            }
        //Load the currents settings from PM
        HashMap<String, ResponseDictionaryRulesValues> rules = PersistenceManager.getInstance().getPreferenceNotificationsSettings();
        ResponseDictionaryRulesValues appRulesValues = rules.get(mSiteName);
        if (appRulesValues != null) {
            appRulesValues.getTopics().setValues(topics);
            PersistenceManager.getInstance().savePreferenceNotificationsSettings(rules);
        }
        setSwitchButton(mTopicsPositionReference);
    }

    @Override
    public void onSiteSelected(Level detailLevel, int position, String siteName) {
        if (mDetailLevel == Level.DETAIL_LEVEL_DEPARTMENT)
            mSettingsDepartmentMachineListener.onMachineSelected(mDepPosition, position, mSiteName);
        else
            switch (detailLevel) {
                case DETAIL_LEVEL_DEPARTMENT:
                    mSettingsDepartmentMachineListener.onDepartmentSelected(position, mSiteName);
                    break;
                case DETAIL_LEVEL_TOPICS:
                    mSettingsDepartmentMachineListener.onTopicSelected(position, mSiteName);
                    break;
            }
    }

    @Override
    public void onChildRegistered() {
        mNotificationsSwitch.setChecked(true);
    }
}
