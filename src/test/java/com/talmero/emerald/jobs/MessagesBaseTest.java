package com.talmero.emerald.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.activities.SplashActivity;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.testsupport.PlayServices;
import com.talmero.emerald.testsupport.StandIn;


import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;



/**
 * Shared steps of the Messages group's tests: the stand-in, the way from
 * the launcher to MainActivity logged in, and reading what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public abstract class MessagesBaseTest {

    protected FactoryServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Launcher → factory form → login as dana → MainActivity with the site selected, as a user
     * does it; "added, add another?" is answered no.
     */
    protected Activity logInToMain() {
        Activity activity = StandIn.followTo(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class, 20000);
        StandIn.addFactory(activity, "North plant", server.url());
        StandIn.logIn(activity, "dana", "dana123");
        long end = System.currentTimeMillis() + 30000;
        while (!StandIn.answerDialog(DialogInterface.BUTTON_NEGATIVE) && System.currentTimeMillis() < end) {
            activity = StandIn.follow(activity, 200);
        }
        return StandIn.follow(activity, 1000);
    }

    /**
     * Every text shown: the activity's views and the dialog on top.
     */
    protected static String screen(Activity activity) {
        String texts = texts(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts += "\n" + texts(dialog.getWindow().getDecorView());
        }
        return texts;
    }

    protected static String texts(View view) {
        return String.join("\n", StandIn.texts(view));
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
