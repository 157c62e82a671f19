/*
 * Sets up process-wide services when the app starts: it stores the application context for static
 * access, creates the analytics instance, initialises the persistence and Azure singletons, joins
 * the default event bus, starts Intercom, installs a default font through ViewPump and tracks
 * whether the process is in the foreground. Order matters: PersistenceManager is initialised
 * before the selected-site check and the lifecycle callbacks use it, and Intercom is initialised
 * before a user is registered by site. Afterwards, events posted on the bus can show or hide the
 * Intercom launcher.
 */
package com.talmero.emerald.application;

import android.app.Activity;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.dordatec.logrecorder.ZLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talmero.emerald.BuildConfig;
import com.talmero.emerald.R;
import com.talmero.emerald.event.HideIntercomIconEvent;
import com.talmero.emerald.managers.AzureManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.intercom.android.sdk.Company;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmeraldApplication extends MultiDexApplication {

    /**
     * Set in onCreate and read through getAppContext; null until then, so static callers must not
     * run before the application is created.
     */
    private static Context msApplicationContext;
    private static FirebaseAnalytics sAnalytics;
    /**
     * Stays null until setCurrentActivity is called.
     */
    private Activity mCurrentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();

        msApplicationContext = getApplicationContext();
        // ZLogger prints its verbose to warning levels only in debug builds.
        ZLogger.DEBUG = BuildConfig.DEBUG;

        sAnalytics = FirebaseAnalytics.getInstance(this);

        // In order to be able to use preferences in future activities, initialise here
        PersistenceManager.initInstance(msApplicationContext);
        // Initialise Azure manager instance
        AzureManager.initInstance(msApplicationContext);
        // Registering event bus
        EventBus.getDefault().register(this);
        // Initialize Intercom for the first time
        initIntercom();
        // If site is already selected then ensure that Intercom is as per site
        if (PersistenceManager.getInstance().getSelectedSite() != null) {
            // Runs after initIntercom so it uses the client set up there; with no saved site the
            // user stays unidentified.
            initIntercomWithUserBySite();
        }

        // Every inflated text view gets the default font unless its fontPath attribute names
        // another one.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/DroidSans.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Observes the whole process rather than one activity: ProcessLifecycleOwner reports
        // onCreate once and sends onPause and onStop a little after the last activity pauses and
        // stops, so the flag turns true only when no activity is in front.
        DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
                Log.e("Checking_life_cycle", "onCreate");
                PersistenceManager.getInstance().setAppInBackground(false);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
                Log.e("Checking_life_cycle", "onStart");
                PersistenceManager.getInstance().setAppInBackground(false);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
                Log.e("Checking_life_cycle", "onResume");
                PersistenceManager.getInstance().setAppInBackground(false);
            }

            // Pause already counts as background, so the flag flips before onStop; onStart and
            // onResume set it back to false on return.
            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
                Log.e("Checking_life_cycle", "onPause");
                PersistenceManager.getInstance().setAppInBackground(true);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
                Log.e("Checking_life_cycle", "onStop");
                PersistenceManager.getInstance().setAppInBackground(true);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                Log.e("Checking_life_cycle", "onDestroy");
                PersistenceManager.getInstance().setAppInBackground(true);
            }
        };

        // A typical trip to the home screen and back gives onPause true, onStop true, then onStart
        // false and onResume false.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * EventBus calls this on the posting thread, as no threadMode is set; a null event is ignored,
     * isHideIcon true maps to GONE and false to VISIBLE.
     */
    @Subscribe
    public void hideIntercomIcon(HideIntercomIconEvent event) {
        if (event != null) {
            Intercom.client().setLauncherVisibility(event.isHideIcon() ? Intercom.Visibility.GONE
                    : Intercom.Visibility.VISIBLE);
        }
    }

    /**
     * Assumes a saved site, which onCreate checks first. The Intercom user id joins site name and
     * user id with an underscore, so site "plant1" and user 42 give "plant1_42"; the company uses
     * the site name as both its name and its id.
     */
    private void initIntercomWithUserBySite() {
        Site currentSite = PersistenceManager.getInstance().getSelectedSite();

        Registration registration = Registration.create()
                .withUserId(currentSite.getOriginalSiteName() + "_"
                        + currentSite.getUserId());

        // Logging the user in Intercom
        Intercom.client().registerIdentifiedUser(registration);

        // Creating user attributes
        Company company = new Company.Builder()
                .withName(currentSite.getOriginalSiteName())
                .withCompanyId(currentSite.getOriginalSiteName())
                .build();

        UserAttributes userAttributes = new UserAttributes.Builder()
                .withName(currentSite.getUserName())
                .withCompany(company)
                .withCustomAttribute("site_name", currentSite.getOriginalSiteName())
                .build();

        // Updating other user attributes
        Intercom.client().updateUser(userAttributes);
    }

    /**
     * Registers an anonymous user and shows the launcher; onCreate then registers an identified
     * user if a site is saved.
     */
    private void initIntercom() {
        Intercom.initialize(
                this,
                "YOUR_INTERCOM_API_KEY",
                "YOUR_INTERCOM_APP_ID");

        // Registering unidentified user
        Intercom.client().registerUnidentifiedUser();

        // Showing the intercom icon
        Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    /**
     * Returns the instance created in onCreate, which sets the field once.
     */
    public synchronized FirebaseAnalytics getDefaultTracker() {
        return sAnalytics;
    }

    /**
     * Logs disk and network access on the calling thread; leaked SQLite or closeable objects are
     * logged and then end the process through penaltyDeath.
     */
    private void initStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext() {
        return msApplicationContext;
    }
}
