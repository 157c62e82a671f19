/*
 * Shows the splash layout on each resume and decides when to move on to MainActivity, after push
 * extras may have switched the persisted selected site. If any site was connected before, it
 * registers for session callbacks, starts a silent login and arms a four-second timer. A session
 * callback or the timer, whichever comes first, opens MainActivity, and mShouldGoToMainActivity
 * lets only the first of them do so. onPause cancels the timer and drops the session listener, so
 * a paused splash neither moves on by timeout nor receives callbacks.
 */
package com.talmero.emerald.activities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talmero.emerald.R;
import com.talmero.emerald.firebase.MyFirebaseMessagingService;
import com.talmero.emerald.flavor.FlavorManager;
import com.talmero.emerald.fragments.GifFragment;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.utils.LanguageHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends BaseActivity implements AccountManager.OnSessionListener {

    private static final int DELAY_IN_MILLIS_TO_FORCE_MOVE_TO_NEXT_ACTIVITY = 4000;

    private Timer mTimer;
    /**
     * Starts true and is flipped once by getAndSet, so the timer thread and the session callbacks
     * cannot both start MainActivity.
     */
    private AtomicBoolean mShouldGoToMainActivity = new AtomicBoolean(true);
    private boolean isNewVersion = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Language, push check and layout run in onResume, so they are applied again each time the
        // activity returns to the foreground.
        LanguageHelper.initLanguage(getBaseContext());
        checkSiteFromPush();
        setContentView(R.layout.activity_splash);
        // With no site connected before there is no session to wait for, so MainActivity opens at
        // once.
        if (AccountManager.getInstance().isAtLeastOneSiteConnectedBefore()) {
            FlavorManager.setSplashScreenTitle((TextView) findViewById(R.id.SA_powered_by_text));
            AccountManager.getInstance().registerSessionActivationListener(this);
            Log.e("TEST_FOR_SESSION_ID", "SplashActivity Call");
            AccountManager.getInstance().activateSilentLogin();
            // Falls back to the main activity if no session callback arrives in time.
            startTimer();
        } else {
            goToMainActivity();
        }
    }

    private void checkSiteFromPush() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            String selectedSiteId = null;
            // A push names its site under "SiteName", which is resolved to a Site through the
            // messaging service; other launches may carry the site id directly, and a null or
            // empty id leaves the stored selection unchanged.
            if (data.containsKey("SiteName")) {
                Site currentSite = MyFirebaseMessagingService.getNotificationSite(data.getString("SiteName"));
                if (currentSite != null) {
                    selectedSiteId = currentSite.getSiteId();
                }
            } else {
                selectedSiteId = data.getString("INTENT_GO_TO_MACHINE_SITE_ID");
            }
            if (selectedSiteId != null && selectedSiteId.length() > 0) {
                PersistenceManager.getInstance().saveSelectedSite(selectedSiteId);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelTimer();
        AccountManager.getInstance().unRegisterSessionActivationListener();
    }

    private void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread; the null check skips a run that overlaps
                // cancelTimer, and getAndSet stops it if a session callback already moved on.
                if (mTimer != null && mShouldGoToMainActivity.getAndSet(false)) {
                    goToMainActivity();
                }
            }
        }, DELAY_IN_MILLIS_TO_FORCE_MOVE_TO_NEXT_ACTIVITY);
    }

    private void goToMainActivity() {
        MainActivity.startMainActivity(this);
        finish();
    }

    private void openGifFragment() {
        findViewById(R.id.splash_container_fl).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().add(R.id.splash_container_fl, GifFragment.newInstance(), GifFragment.TAG).commit();
    }

    private boolean checkIfFirstLaunch() {
        PackageManager manager = this.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        isNewVersion = !versionName.equals(PersistenceManager.getInstance().getCurrentVersion());
        if (isNewVersion) {
            PersistenceManager.getInstance().setCurrentVersion(versionName);
        }
        return isNewVersion;
    }

    @Override
    public void onSessionActivated() {
        cancelTimerAndGoToNextActivity();
    }

    @Override
    public void onAllSessionFailed(ErrorObject errorObject) {
        // The selected site's session id is cleared before moving on, so MainActivity starts
        // without the failed session.
        AccountManager.getInstance().getSelectedSite().setSessionId(null);
        cancelTimerAndGoToNextActivity();
    }

    private void cancelTimerAndGoToNextActivity() {
        if (mShouldGoToMainActivity.getAndSet(false)) {
            cancelTimer();
            goToMainActivity();
        }
    }

    @Override
    public void onBackPressed() {
        if (isNewVersion) {
            goToMainActivity();
        } else {
            super.onBackPressed();
        }
    }
}
