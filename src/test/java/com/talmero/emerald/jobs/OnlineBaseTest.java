package com.talmero.emerald.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.SplashActivity;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.testsupport.PlayServices;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared walk of the Online group: the launcher, a factory added and logged in as the sample
 * factory's manager (dana), the focused site tile, its Online tab, a machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServices.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w400dp-h1600dp")
public abstract class OnlineBaseTest {

    protected FactoryServer mServer;
    protected Activity mActivity;

    @Before
    public void startApp() throws Exception {
        // the user has granted the storage and camera prompts
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        mServer = StandIn.start();
        mActivity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        mActivity = next(mActivity, 3000);
    }

    @After
    public void stopServer() throws Exception {
        mServer.stop();
    }

    /**
     * Adds the stand-in factory, logs in and answers "Done" to "add another factory?".
     */
    protected void logIn() {
        StandIn.addFactory(mActivity, "North plant", mServer.url());
        StandIn.logIn(mActivity, "dana", "dana123");
        StandIn.idleUntil(() -> StandIn.answerDialog(DialogInterface.BUTTON_NEGATIVE), 10000);
    }

    /**
     * Logs in, taps the focused site tile and waits for the Online tab's departments.
     */
    protected void openSite() {
        logIn();
        ViewGroup pie = mActivity.findViewById(R.id.pie_chart_container);
        StandIn.idleUntil(() -> pie.getChildCount() > 0 && pie.getChildAt(0).hasOnClickListeners(), 10000);
        pie.getChildAt(0).performClick();
        if (!StandIn.idleUntil(() -> texts().contains("Injection"), 15000)) {
            // a first load cancelled by the site switch waits for the next tick: the user refreshes
            StandIn.tap(mActivity, R.id.AB_refresh);
            if (!StandIn.idleUntil(() -> texts().contains("Injection"), 15000)) {
                throw new AssertionError("no departments: " + texts() + " " + mServer.calls());
            }
        }
        // the first refresh chain runs to its end
        StandIn.idleFor(3000);
    }

    /**
     * Expands every department (the toolbar's expand button) and taps the machine's cell.
     */
    protected void tapMachine(String name) {
        expandAll(name);
        View cell = find(name);
        if (cell == null) {
            throw new AssertionError(name + " not in " + texts());
        }
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        StandIn.idleFor(100);
    }

    /**
     * Taps the expand button until the machine's cell shows (it toggles: a second tap when the
     * first one collapsed).
     */
    protected void expandAll(String name) {
        for (int i = 0; i < 2 && find(name) == null; i++) {
            StandIn.tap(mActivity, R.id.FSD_expand_btn);
            StandIn.idleUntil(() -> find(name) != null, 3000);
        }
    }

    /**
     * Opens the live machine screen of the machine and waits for its name in the header.
     */
    protected void openMachine(String name) {
        openSite();
        tapMachine(name);
        StandIn.idleUntil(() -> StandIn.shown(mActivity, R.id.single_machine_name)
                && name.equals(((TextView) mActivity.findViewById(R.id.single_machine_name)).getText().toString()), 10000);
    }

    /**
     * Lets a minute and a bit pass in real time (the app's timers compare with the wall clock and
     * the factory list polls on its own threads), then the main looper's minute, and lets the
     * answers come in.
     */
    protected void minutePasses() {
        StandIn.idleFor(61000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        StandIn.idleFor(3000);
    }

    protected static Activity next(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            StandIn.idleFor(100);
            Activity next = StandIn.startNext();
            if (next != null) {
                return next;
            }
        }
        return activity;
    }

    protected List<String> texts() {
        return texts(mActivity.getWindow().getDecorView());
    }

    protected static List<String> texts(View root) {
        return StandIn.texts(root);
    }

    protected View find(String text) {
        return StandIn.withText(mActivity.getWindow().getDecorView(), text);
    }
}
