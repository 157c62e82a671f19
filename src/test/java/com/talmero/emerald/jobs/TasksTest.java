package com.talmero.emerald.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talmero.emerald.R;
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

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Shared setup of the "Tasks" group's job tests: the factory server stand-in, the app started from
 * its launcher, a factory added and a user logged in as a user would, and taps on what the screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public abstract class TasksTest {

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
     * From the launcher: adds the stand-in factory, logs in and returns the main screen.
     */
    protected MainActivity logIn(String user, String password) {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity = follow(activity, MainActivity.class, 5000);
        StandIn.addFactory(activity, "North plant", server.url());
        StandIn.logIn(activity, user, password);
        StandIn.idleFor(3000);
        return (MainActivity) activity;
    }

    /**
     * Taps a bottom bar item by its title, through "More" when the item is among the extras.
     */
    protected static void tapBottom(Activity activity, int title) {
        String text = activity.getString(title);
        if (!showsText(activity, text)) {
            tapText(activity, activity.getString(R.string.more));
        }
        tapText(activity, text);
    }

    /**
     * The row (nearest ancestor) around the shown text that holds a view with the given id.
     */
    protected static <V extends View> V inRowOf(Activity activity, String text, int id) {
        View view = StandIn.withText(activity.getWindow().getDecorView(), text);
        assertNotNull("\"" + text + "\" is not shown", view);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /**
     * The calls the stand-in received on the given route (e.g. "CreateTask").
     */
    protected List<FactoryServer.Call> calls(String route) {
        return server.calls(route);
    }

    /**
     * Steps the looper until the app starts an activity of the given type, and brings it up.
     */
    protected <T extends Activity> T follow(Activity from, Class<T> type, long millis) {
        return Robolectric.buildActivity(type, started(type, millis)).setup().get();
    }

    /**
     * Steps the looper until the app starts an activity of the given type; its intent.
     */
    protected static Intent started(Class<? extends Activity> type, long millis) {
        Intent next = StandIn.started(type, millis);
        assertNotNull(type.getSimpleName() + " was not started", next);
        return next;
    }

    /**
     * Taps the shown view whose text is the given text (or the nearest clickable view holding it).
     */
    protected static void tapText(Activity activity, String text) {
        View view = StandIn.withText(activity.getWindow().getDecorView(), text);
        assertNotNull("\"" + text + "\" is not shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        StandIn.idleFor(200);
    }

    protected static boolean showsText(Activity activity, String text) {
        return StandIn.withText(activity.getWindow().getDecorView(), text) != null;
    }

    protected static void assertShows(Activity activity, String... texts) {
        for (String text : texts) {
            assertTrue("\"" + text + "\" is not shown; shown: " + texts(activity.getWindow().getDecorView()),
                    StandIn.idleUntil(() -> showsText(activity, text), 15000));
        }
    }

    protected static List<String> texts(View view) {
        return StandIn.texts(view);
    }
}
