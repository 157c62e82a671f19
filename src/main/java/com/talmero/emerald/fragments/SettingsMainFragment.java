/*
 * Builds the settings screen: the app version, the current language, the default tab, and a list
 * of the sites that support notifications. onCreateView loads the sites and applies the saved
 * language before initViews fills the labels. initViews then hides the sections that the flavor,
 * the permissions or the version rule out, and calls setListeners, which builds the filtered site
 * lists and the adapter. Every click is forwarded to the host through
 * OnSettingsMainFragmentListener, which onAttach requires.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.BuildConfig;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.SettingsAdapter;
import com.talmero.emerald.flavor.FlavorManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.managers.VersionManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Main settings screen: language, default tab and the sites available for notifications.
 */

public class SettingsMainFragment extends BaseFragment {
    public static final String LOG_TAG = "SettingsMainFragment";
    private LinearLayout mLanguageLil, mDefaultTabLil;
    /**
     * Parallel lists: mSitesNameList holds site names and mSiteNameList holds the matching site
     * ids at the same index.
     */
    private ArrayList<String> mSitesNameList, mSiteNameList;
    /**
     * One false entry per kept site, the same length as the two name lists, passed to the adapter
     * as registration flags.
     */
    private ArrayList<Boolean> mRegisterSitesList;

    private OnSettingsMainFragmentListener mListener;
    private ArrayList<Site> mSites;
    private RecyclerView mFactoryRv;

    public SettingsMainFragment() {
        // Required empty public constructor
    }

    public static SettingsMainFragment newInstance() {
        return new SettingsMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_main, container, false);
        cleanViewParentBeforeCreate(view);

        // May be null or empty; getSitesLists treats both as no sites.
        mSites = PersistenceManager.getInstance().getSites1_9v();

        if(getActivity() != null) {
            //Language Configuration
            LanguageHelper.initLanguage(getActivity().getBaseContext());
        }

        initViews(view);
        return view;
    }

    private void initViews(View view) {
        TextView tvVersion = view.findViewById(R.id.frag_settings_main_title_version_number_tv);
        // append keeps the layout's own text and adds a space and the build's version name after
        // it.
        tvVersion.append(" " + BuildConfig.VERSION_NAME);

        mLanguageLil = view.findViewById(R.id.frag_settings_main_title_language_Lil);
        mDefaultTabLil = view.findViewById(R.id.frag_settings_main_title_default_tab_Lil);
        TextView tvLanguage = view.findViewById(R.id.frag_settings_main_title_language_tv);
        TextView tvDefaultTab = view.findViewById(R.id.frag_settings_main_title_default_tab_tv);

        mFactoryRv = view.findViewById(R.id.settings_factory_rv);
        mFactoryRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getDisplayLanguage names the language in the device's display locale, for example a code
        // of "en" shows as English on an English device.
        Locale locale = new Locale(LanguageHelper.getDefaultLanguage());
        tvLanguage.setText(locale.getDisplayLanguage());

        int defaultTab = PersistenceManager.getInstance().getDefaultTab();

        // Values 0, 1 and 2 map to the Online, Shift and Production progress headers; any other
        // value leaves the layout's text unchanged.
        switch (defaultTab) {
            case 0:
                tvDefaultTab.setText(getResources().getString(R.string.online_report_header_singline));
                break;
            case 1:
                tvDefaultTab.setText(getResources().getString(R.string.shift_report_header_singline));
                break;
            case 2:
                tvDefaultTab.setText(getResources().getString(R.string.production_progress_header_singline));
        }

        // The notifications title and the site list are hidden if the flavor turns the
        // notification button off or the user lacks the permission; the adapter is still attached
        // later.
        if (!FlavorManager.showNotificationBtnInToolBar()
                || !UserPermissionManager.getInstance().isHasNotificationsPermission()) {
            view.findViewById(R.id.frag_settings_title_notifications_tv).setVisibility(View.GONE);
            mFactoryRv.setVisibility(View.GONE);
        }

        // Without shift support there is no default tab to choose, so the row and its hint are
        // hidden.
        if(!VersionManager.getSupportVersion(VersionManager.SupportVersion.SHIFT, null)) {
            mDefaultTabLil.setVisibility(View.GONE);
            view.findViewById(R.id.frag_settings_main_title_default_tab_hint_tv).setVisibility(View.GONE);
        }

        setListeners();
    }

    private void setListeners() {
        mLanguageLil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is non-null while attached, because onAttach throws otherwise.
                mListener.onLanguageSelected();
            }
        });

        mDefaultTabLil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDefaultTabSelected();
            }
        });
        // Must run after onCreateView has loaded mSites.
        getSitesLists();
        // When no site supports notifications no adapter is set and the list stays empty.
        if (mRegisterSitesList.size() > 0) {
            mFactoryRv.setAdapter(new SettingsAdapter(mSitesNameList, mSiteNameList,
                    mRegisterSitesList, SettingsDepartmentsMachinesFragment.Level.DETAIL_LEVEL_SITE, false,
                    new SettingsAdapter.OnItemClickListener() {
                        @Override
                        public void onSiteSelected(SettingsDepartmentsMachinesFragment.Level level, int position, String siteId) {
                            // position indexes the filtered list built in getSitesLists, not
                            // mSites, so the site id is taken from that list.
                            mListener.onFactorySelected(position, mSiteNameList.get(position));
                        }

                        @Override
                        public void onChildRegistered() {
                            //unused
                        }

                        @Override
                        public void onMachineRegister(SettingsDepartmentsMachinesFragment.Level level, int position,
                                                      Boolean isValueChanged,
                                                      SettingsAdapter.OnEnabledItemListener listener) {
                            //unused
                        }
                    }, null));
        }
    }

    /**
     * Keeps only the sites that support notifications, so positions shift: with three sites where
     * the second is unsupported, the lists hold two entries and position 1 maps to the third
     * site's id.
     */
    private void getSitesLists() {
        mSitesNameList = new ArrayList<>();
        mSiteNameList = new ArrayList<>();
        mRegisterSitesList = new ArrayList<>();
        if (mSites != null && mSites.size() > 0) {
            for (Site site : mSites) {
                if (VersionManager.getSupportVersion(VersionManager.SupportVersion.NOTIFICATIONS,
                        site.getSiteId())) {
                    mSitesNameList.add(site.getSiteName());
                    mSiteNameList.add(site.getSiteId());
                    mRegisterSitesList.add(false);
                }
            }
        }
    }

    // ------------------------ Life cycle methods ---------------------------
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSettingsMainFragmentListener) {
            mListener = (OnSettingsMainFragmentListener) context;
        } else {
            // Fails fast when the host does not implement the listener, so the click handlers can
            // call it without a null check.
            throw new RuntimeException(context.toString()
                    + " must implement OnSettingsMainFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    // ----- interface ------------------
    public interface OnSettingsMainFragmentListener {
        void onLanguageSelected();

        void onScheduleSelected(String siteId);

        void onFactorySelected(int position, String siteId);

        void onDefaultTabSelected();
    }
}
