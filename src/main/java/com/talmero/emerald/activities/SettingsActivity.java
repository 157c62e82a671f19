/*
 * Hosts the settings screens in one container and keeps a stack of flow levels in mFlowLevel that
 * follows the fragment back stack. The selection callbacks from the main and department/machine
 * fragments push a level, swap the fragment and call initActionBar, which reads the top level to
 * set the toolbar title, subtitle and back button. onBackPressed pops the level before the
 * fragment manager pops its entry. Departments and machines of the chosen site are fetched through
 * RequestsManager into mCurrentSiteData, which getSiteName, onMachineSelected and the public
 * getters read. A launch intent with site, department and machine ids skips the main menu and
 * opens that machine's detail directly, and the level stack and site data are kept across
 * recreation in the saved-instance bundle.
 */
package com.talmero.emerald.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.talmero.emerald.R;
import com.talmero.emerald.fragments.DefaultTabFragment;
import com.talmero.emerald.fragments.LanguageFragment;
import com.talmero.emerald.fragments.ScheduleFragment;
import com.talmero.emerald.fragments.SettingsDepartmentsMachinesFragment;
import com.talmero.emerald.fragments.SettingsMainFragment;
import com.talmero.emerald.managers.CroutonCreator;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.ProgressDialogManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.DepartmentsMachinesRequest;
import com.talmero.emerald.server.responses.DepartmentsMachinesResponse;
import com.talmero.emerald.server.responses.SettingsDepMachineResponse;
import com.talmero.emerald.server.responses.TopicItem;
import com.talmero.emerald.server.responses.notificationRulesResponse.ResponseDictionaryRulesValues;
import com.talmero.emerald.server.responses.notificationRulesResponse.RuleValues;
import com.talmero.emerald.utils.AnalyticsHelper;
import com.talmero.emerald.utils.BottomNavigationHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsActivity extends BaseActivity
        implements SettingsMainFragment.OnSettingsMainFragmentListener,
        SettingsDepartmentsMachinesFragment.OnSettingsDepartmentsMachineListener {

    //Intent Extra:
    private static final String SITE_ID = "site_id";
    /**
     * SITE_ID, DEPARTMENT_ID and MACHINE_ID must all be present in the launch intent for
     * goToMachineFromIntent to act; FLOW_LEVEL and SITE_DATA are bundle keys used only when saving
     * and restoring state.
     */
    private static final String DEPARTMENT_ID = "department_id";
    private static final String MACHINE_ID = "machine_id";
    private static final String FLOW_LEVEL = "flow_level";
    private static final String SITE_DATA = "site_data";

    public static final int CHANGE_LANGUAGE_REQUEST_CODE = 6200410;

    //Flow level:
    private static final int FLOW_LEVEL_MAIN = 0;
    /**
     * These values are pushed onto mFlowLevel and initActionBar switches on the top one, so a new
     * screen needs its own value and a matching case there, or its toolbar keeps the default
     * settings title.
     */
    private static final int FLOW_LEVEL_SITE = 1;
    private static final int FLOW_LEVEL_DEP = 2;
    private static final int FLOW_LEVEL_MACHINE = 3;
    private static final int FLOW_LEVEL_LANGUAGE = 4;
    private static final int FLOW_LEVEL_SCHEDULE = 5;
    private static final int FLOW_LEVEL_DEFAULT_TAB = 6;
    private static final int FLOW_LEVEL_TOP = 7;

    private FrameLayout mContainer;

    private ArrayList<Site> mSites;
    /**
     * Departments and machines of the currently opened site, tagged with that site's id and
     * original name after each successful fetch; onFactorySelected compares that id to decide
     * whether a new request is needed.
     */
    private DepartmentsMachinesResponse mCurrentSiteData;
    private HashMap<String, ResponseDictionaryRulesValues> mAllSitesDataRules;
    //Rules management:
    private RuleValues mDepSelected;
    /**
     * mDepSelected above holds the department rule row picked in onDepartmentSelected and supplies
     * the machine level's subtitle, and initActionBar clears it on the main and site levels; this
     * field keeps the picked topic row.
     */
    private RuleValues mTopicSelected;
    /**
     * The bottom entry is FLOW_LEVEL_MAIN; for example main, then a site, then a department gives
     * [0, 1, 2], and one back press leaves [0, 1] so the toolbar shows the site name again.
     */
    private ArrayList<Integer> mFlowLevel;
    private ArrayList<TopicItem> mTopics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        mAllSitesDataRules = PersistenceManager.getInstance().getPreferenceNotificationsSettings();
        // initVars must run before goToMachineFromIntent, because getSite iterates mSites.
        // initActionBar runs after both so it reads the level stack that was just seeded with
        // FLOW_LEVEL_MAIN, or restored together with the fragment back stack.
        initView();
        initVars();
        // After recreation the fragment manager restores the fragments itself, so only the level
        // stack and site data are read back; site data saved as null comes back from Gson as null.
        if (savedInstanceState != null) {
            mFlowLevel = savedInstanceState.getIntegerArrayList(FLOW_LEVEL);
            mCurrentSiteData = new Gson().fromJson(savedInstanceState.getString(SITE_DATA), DepartmentsMachinesResponse.class);
        } else if (!goToMachineFromIntent()) {
            openMainSettingsFragment();
        }

        initActionBar();
        setBottomNavigationView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.sendScreen(this, AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Settings),"SettingsActivity");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The response is stored as a JSON string through Gson so onCreate can rebuild the same
        // object type.
        outState.putIntegerArrayList(FLOW_LEVEL, mFlowLevel);
        outState.putString(SITE_DATA, new Gson().toJson(mCurrentSiteData));
    }

    private void initVars() {
        mSites = PersistenceManager.getInstance().getSites1_9v();
        mFlowLevel = new ArrayList<>();
        mFlowLevel.add(FLOW_LEVEL_MAIN);
    }

    private void initView() {
        mContainer = findViewById(R.id.SA_container);
    }

    private void setBottomNavigationView() {
        new BottomNavigationHelper(this, findViewById(R.id.bottom_navigation_bnl)).setBottomNavigationViewForSettings();
    }

    private void initActionBar() {
        Toolbar toolBar = findViewById(R.id.toolbar);
        final LinearLayout backBtn = toolBar.findViewById(R.id.ABS_back_lil);
        TextView titleTv = toolBar.findViewById(R.id.ABS_title);
        TextView toolbartitle = toolBar.findViewById(R.id.ABS_back_title);
        titleTv.setText(R.string.settings);
        // Hidden by default; the switch below shows it on every level but main, and it stays
        // hidden when the stack is empty, which onBackPressed produces just before finishing.
        backBtn.setVisibility(View.INVISIBLE);
        //Back Event:
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (mFlowLevel != null && mFlowLevel.size() > 0) {
            switch (mFlowLevel.get(mFlowLevel.size() - 1)) {
                case FLOW_LEVEL_MAIN:
                    titleTv.setText(R.string.settings);
                    backBtn.setVisibility(View.GONE);
                    // Leaving the department branch forgets the picked department, so a later
                    // machine level reached without a new department pick keeps the default title.
                    mDepSelected = null;
                    break;
                case FLOW_LEVEL_DEP:
                    backBtn.setVisibility(View.VISIBLE);
                    titleTv.setText(R.string.department);
                    toolbartitle.setText(getSiteName());
                    break;
                case FLOW_LEVEL_MACHINE:
                    backBtn.setVisibility(View.VISIBLE);
                    // mDepSelected is not saved across recreation, so after a restore on this
                    // level the title stays as set before the switch.
                    if (mDepSelected != null) {
                        String name = mDepSelected.getName();
                        titleTv.setText(R.string.machine_title);
                        toolbartitle.setText(name);
                    }
                    break;
                case FLOW_LEVEL_SITE:
                    backBtn.setVisibility(View.VISIBLE);
                    titleTv.setText(getSiteName());
                    toolbartitle.setText(R.string.settings);
                    mDepSelected = null;
                    break;
                case FLOW_LEVEL_LANGUAGE:
                    backBtn.setVisibility(View.VISIBLE);
                    titleTv.setText(R.string.language);
                    toolbartitle.setText(R.string.settings);
                    break;
                case FLOW_LEVEL_SCHEDULE:
                    backBtn.setVisibility(View.VISIBLE);
                    titleTv.setText(R.string.availability);
                    toolbartitle.setText(getSiteName());
                    break;
                case FLOW_LEVEL_DEFAULT_TAB:
                    backBtn.setVisibility(View.VISIBLE);
                    titleTv.setText(R.string.default_tab);
                    toolbartitle.setText(R.string.settings);
                    break;
                case FLOW_LEVEL_TOP:
                    backBtn.setVisibility(View.VISIBLE);
                    titleTv.setText(R.string.topics);
                    toolbartitle.setText(getSiteName());
                    break;
            }
        }

    }

    /**
     * Returns true when all three ids are present so onCreate skips the main fragment; an unknown
     * site id finishes the activity, otherwise the site's data is fetched and the machine detail
     * opened once the request answers.
     */
    private boolean goToMachineFromIntent() {
        final String siteId = getIntent().getStringExtra(SITE_ID);
        final String depId = getIntent().getStringExtra(DEPARTMENT_ID);
        final String machineId = getIntent().getStringExtra(MACHINE_ID);
        if (siteId != null && depId != null && machineId != null) {
            Site site = getSite(siteId);
            if(site != null) {
                ProgressDialogManager.show(this);
                getDepartmentsMachinesFromIntent(depId, machineId, site);
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Sends the same request as getDepartmentsMachines, but on success goes straight to the
     * machine detail without touching mFlowLevel, which stays at [FLOW_LEVEL_MAIN].
     */
    private void getDepartmentsMachinesFromIntent(final String depId, final String machineId, final Site site) {
        RequestsManager.getInstance().getDepartmentsMachines(new DepartmentsMachinesRequest(site.getSessionId()), site.getSiteUrl(), new RequestsManager.OnRequestManagerResponseListener<DepartmentsMachinesResponse>() {
            @Override
            public void onRequestSucceed(DepartmentsMachinesResponse object) {
                mCurrentSiteData = object;
                mCurrentSiteData.setmSiteId(site.getSiteId());
                mCurrentSiteData.setmOriginalSiteName(site.getOriginalSiteName());

                goToMachineFragment();
                ProgressDialogManager.dismiss();
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                // The main fragment was skipped in onCreate, so it is opened here instead.
                ProgressDialogManager.dismiss();
                openMainSettingsFragment();
                new CroutonCreator().showCrouton(SettingsActivity.this, getString(R.string.no_data_department_screen),
                        0, mContainer.getId(), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
            }

            private void goToMachineFragment() {
                // Finds the department whose id as a string equals depId, then the machine in it
                // whose id equals machineId; i and j are the indexes the fragment uses to find
                // them in mCurrentSiteData.
                for(int i=0; i<mCurrentSiteData.getmDepMachine().size(); i++) {
                    if(depId.equals(String.valueOf(mCurrentSiteData.getmDepMachine().get(i).getmDepartment().getmId()))) {
                        for(int j=0; j<mCurrentSiteData.getmDepMachine().get(i).getmMachineList().size(); j++) {
                            if(machineId.equals(""+mCurrentSiteData.getmDepMachine().get(i).getmMachineList().get(j).getmId())) {

                                // Committed without addToBackStack and with no main fragment
                                // added, so a back press finds no SettingsMainFragment and falls
                                // through to the default back handling, which closes the activity
                                // as the back stack is empty.
                                getSupportFragmentManager().beginTransaction().replace(R.id.SA_container,
                                        SettingsDepartmentsMachinesFragment.newInstance(SettingsDepartmentsMachinesFragment.Level.DETAIL_LEVEL_MACHINE,
                                                i, j, mCurrentSiteData.getmDepMachine().get(i).getmMachineList().get(j).getmMachineName(),
                                            site.getSiteName()), SettingsDepartmentsMachinesFragment.LOG_TAG).commit();

                                return;
                            }
                        }
                        // A matching department without the requested machine also ends the
                        // search, leaving the container as it was.
                        return;
                    }
                }
            }
        });
    }

    private Site getSite(String siteId) {
        // Linear search over the persisted sites by id; returns null when none matches, which
        // goToMachineFromIntent turns into finish().
        for(Site site : mSites){
            if(site.getSiteId().equals(siteId)) {
                return site;
            }
        }
        return null;
    }

    private void openMainSettingsFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.SA_container, SettingsMainFragment.newInstance(), SettingsMainFragment.LOG_TAG)
                .addToBackStack(null).commitAllowingStateLoss();
    }


    @Override
    public void onFactorySelected(int index, String siteId) {
        // The level is pushed before the data is known so the toolbar already shows the site
        // level; onRequestFailed in getDepartmentsMachines pops it again.
        mFlowLevel.add(FLOW_LEVEL_SITE);
        final Site site = getSite(siteId);
        NotificationManager.getInstance(site.getOriginalSiteName());
        // Fetches only when no data is held or it belongs to another site; reopening the same site
        // reuses mCurrentSiteData.
        if (mCurrentSiteData == null || !site.getSiteId().equals(mCurrentSiteData.getmSiteId())) {
            ProgressDialogManager.show(this);
            getDepartmentsMachines(site);
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.SA_container,
                    SettingsDepartmentsMachinesFragment.newInstance(SettingsDepartmentsMachinesFragment.Level.DETAIL_LEVEL_SITE, 0, 0, site.getSiteName(), site.getSiteName()), SettingsDepartmentsMachinesFragment.LOG_TAG)
                    .addToBackStack(null).commit();
        }
        // On the fetch path getSiteName still reads the previous site's data here, so the success
        // callback calls initActionBar again once mCurrentSiteData is replaced.
        initActionBar();
    }

    private void getDepartmentsMachines(final Site site) {
        RequestsManager.getInstance().getDepartmentsMachines(new DepartmentsMachinesRequest(site.getSessionId()), site.getSiteUrl(), new RequestsManager.OnRequestManagerResponseListener<DepartmentsMachinesResponse>() {
            @Override
            public void onRequestSucceed(DepartmentsMachinesResponse object) {
                mCurrentSiteData = object;
                mCurrentSiteData.setmSiteId(site.getSiteId());
                mCurrentSiteData.setmOriginalSiteName(site.getOriginalSiteName());
                // The site name is passed as both fragment titles, as on the cached path.
                getSupportFragmentManager().beginTransaction().replace(R.id.SA_container, SettingsDepartmentsMachinesFragment.newInstance(SettingsDepartmentsMachinesFragment.Level.DETAIL_LEVEL_SITE, 0, 0, site.getSiteName(), site.getSiteName()), SettingsDepartmentsMachinesFragment.LOG_TAG)
                        .addToBackStack(null).commitAllowingStateLoss();
                initActionBar();
                ProgressDialogManager.dismiss();
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                ProgressDialogManager.dismiss();
                // Undoes the FLOW_LEVEL_SITE pushed in onFactorySelected, since no fragment was
                // added for it.
                mFlowLevel.remove(mFlowLevel.size() - 1);
                initActionBar();
                new CroutonCreator().showCrouton(SettingsActivity.this, getString(R.string.no_data_department_screen),
                        0, mContainer.getId(), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
            }
        });
    }

    @Override
    public void onDefaultTabSelected() {
        // Default tab, language and schedule open from the main menu without site data; each
        // pushes its level and adds a back-stack entry, so one back press returns to the main
        // fragment.
        mFlowLevel.add(FLOW_LEVEL_DEFAULT_TAB);
        getSupportFragmentManager().beginTransaction().replace(R.id.SA_container, DefaultTabFragment.newInstance()).addToBackStack(DefaultTabFragment.LOG_TAG).commit();
        initActionBar();
    }

    @Override
    public void onLanguageSelected() {
        mFlowLevel.add(FLOW_LEVEL_LANGUAGE);
        getSupportFragmentManager().beginTransaction().replace(R.id.SA_container, LanguageFragment.newInstance()).addToBackStack(LanguageFragment.LOG_TAG).commit();
        initActionBar();
    }

    @Override
    public void onScheduleSelected(String title) {
        mFlowLevel.add(FLOW_LEVEL_SCHEDULE);
        getSupportFragmentManager().beginTransaction().replace(R.id.SA_container, ScheduleFragment.newInstance(title)).addToBackStack(ScheduleFragment.LOG_TAG).commit();
        initActionBar();
    }

    @Override
    public void onDepartmentSelected(int depIndex, String title) {
        mFlowLevel.add(FLOW_LEVEL_DEP);
        // Rule lists are read again from persistence on each pick and keyed by the name from
        // getSiteName, so the current site's name must match the map key; depIndex is the row in
        // that site's department rule values.
        HashMap<String, ResponseDictionaryRulesValues> allSites = PersistenceManager.getInstance().getPreferenceNotificationsSettings();
        mDepSelected = allSites.get(getSiteName()).getDepartments().getValues().get(depIndex);

        String name = mDepSelected.getName();
        getSupportFragmentManager().beginTransaction().replace(R.id.SA_container, SettingsDepartmentsMachinesFragment.newInstance(SettingsDepartmentsMachinesFragment.Level.DETAIL_LEVEL_DEPARTMENT, depIndex, 0, name, title)).addToBackStack(SettingsDepartmentsMachinesFragment.LOG_TAG).commit();
        initActionBar();
    }

    @Override
    public void onTopicSelected(int topicIndex, String title) {
        mFlowLevel.add(FLOW_LEVEL_TOP);
        HashMap<String, ResponseDictionaryRulesValues> allSites = PersistenceManager.getInstance().getPreferenceNotificationsSettings();
        // Same lookup as for departments but on the topics list; the row's name becomes the
        // fragment title while the toolbar shows the site name.
        mTopicSelected = allSites.get(getSiteName()).getTopics().getValues().get(topicIndex);

        String name = mTopicSelected.getName();
        getSupportFragmentManager().beginTransaction().replace(R.id.SA_container, SettingsDepartmentsMachinesFragment.newInstance(SettingsDepartmentsMachinesFragment.Level.DETAIL_LEVEL_TOPICS, topicIndex, 0, name, title)).addToBackStack(SettingsDepartmentsMachinesFragment.LOG_TAG).commit();
        initActionBar();
    }

    @Override
    public void onMachineSelected(int depIndex, int machineIndex, String title) {
        mFlowLevel.add(FLOW_LEVEL_MACHINE);
        // depIndex and machineIndex index into mCurrentSiteData, so this needs the site data
        // loaded by onFactorySelected or by the intent path.
        String machineName = mCurrentSiteData.getmDepMachine().get(depIndex)
                .getmMachineList().get(machineIndex)
                .getmMachineName();
        getSupportFragmentManager().beginTransaction().replace(R.id.SA_container, SettingsDepartmentsMachinesFragment.newInstance(SettingsDepartmentsMachinesFragment.Level.DETAIL_LEVEL_MACHINE, depIndex, machineIndex, machineName, title)).addToBackStack(SettingsDepartmentsMachinesFragment.LOG_TAG).commit();
        initActionBar();
    }

    private String getSiteName() {
        for (Site site : mSites) {
            // Matches mCurrentSiteData's site id against the persisted sites; with no site data or
            // no match the loop ends and an empty name is returned.
            if (mCurrentSiteData != null && mCurrentSiteData.getmSiteId().equals(site.getSiteId())) {
                return site.getSiteName();
            }
        }
        return "";
    }

    public ArrayList<TopicItem> getTopics() {
        if (mCurrentSiteData != null) {
            // Reloaded from persistence on each call under the site's original name; without site
            // data the last loaded list, or null, is returned.
            this.mTopics = PersistenceManager.getInstance().getTopicList(mCurrentSiteData.getmOriginalSiteName());
        }
        return mTopics;
    }

    public DepartmentsMachinesResponse getCurrentSiteData() {
        return mCurrentSiteData;
    }

    @Override
    public void onBackPressed() {
        if (mFlowLevel != null && mFlowLevel.size() > 0) {
            // The level is popped before deciding, so when the main fragment is showing the stack
            // becomes empty just before finish().
            mFlowLevel.remove(mFlowLevel.size() - 1);
            initActionBar();
        }
        Fragment f = getSupportFragmentManager().findFragmentByTag(SettingsMainFragment.LOG_TAG);
        // A visible main fragment means this is the root screen; finishing here instead of popping
        // its back-stack entry keeps the container from being left empty.
        if (f != null && f.isVisible()) {
            NotificationManager.getInstance(PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName());
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
