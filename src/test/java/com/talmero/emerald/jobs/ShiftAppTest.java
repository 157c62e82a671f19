package com.talmero.emerald.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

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
import org.robolectric.annotation.Config;

import java.util.List;


/**
 * Shared start of the Shift group's job tests: the stand-in comes up, the app starts from the
 * launcher, a factory pointing at the stand-in is added, dana logs in and the focused site is opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServices.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w400dp-h1600dp")
public abstract class ShiftAppTest {

    protected FactoryServer server;
    protected Activity activity;

    @Before
    public void openSite() throws Exception {
        server = StandIn.start();
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity = StandIn.follow(activity, 3000);
        StandIn.addFactory(activity, "North plant", server.url());
        StandIn.logIn(activity, "dana", "dana123");
        StandIn.idleUntil(() -> StandIn.answerDialog(DialogInterface.BUTTON_NEGATIVE), 10000);
        StandIn.idleUntil(() -> workingTile() != null, 20000);
        workingTile().performClick();
        StandIn.idleUntil(() -> StandIn.shown(activity, R.id.SS_ly_shift), 10000);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private View workingTile() {
        ViewGroup container = activity.findViewById(R.id.pie_chart_container);
        if (container == null || container.getChildCount() == 0 || !container.getChildAt(0).hasOnClickListeners()) {
            return null;
        }
        return container.getChildAt(0);
    }

    /**
     * Taps the site screen's Shift tab and waits for the department cards.
     */
    protected void openShiftTab() {
        StandIn.tap(activity, R.id.SS_ly_shift);
        StandIn.idleUntil(() -> texts().contains("Packing"), 15000);
    }

    /**
     * Opens the shift tab, expands the Injection card and returns its page pager.
     */
    protected ViewPager2 openInjectionPages() {
        openShiftTab();
        ViewGroup cards = activity.findViewById(R.id.FSSD_departments_container);
        View injection = cards.getChildAt(0);
        injection.findViewById(R.id.IS_header).performClick();
        StandIn.idleFor(1000);
        return find(injection, ViewPager2.class);
    }

    /**
     * Opens the Injection card's all-machines page and taps its first machine.
     */
    protected void openShiftDetail() {
        ViewPager2 pager = openInjectionPages();
        pager.setCurrentItem(5, false);
        tapFirstRow(R.id.FA_t);
    }

    /**
     * Waits until the stand-in received a call on the route; true when it did.
     */
    protected boolean called(String route) {
        return StandIn.idleUntil(() -> !server.calls(route).isEmpty(), 15000);
    }

    protected boolean showsText(String text) {
        return StandIn.idleUntil(() -> texts().contains(text), 15000);
    }

    /**
     * The first shown view of the type under a view, or null.
     */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits for the list with the id to show a row and taps its first row.
     */
    protected void tapFirstRow(int listId) {
        tapFirstRow(listId, View.NO_ID);
    }

    /**
     * Waits for the list with the id to show a row and taps the view with the row id in its first row.
     */
    protected void tapFirstRow(int listId, int rowId) {
        StandIn.idleUntil(() -> {
            ViewGroup list = activity.findViewById(listId);
            return list != null && list.isShown() && list.getChildCount() > 0;
        }, 15000);
        View row = ((ViewGroup) activity.findViewById(listId)).getChildAt(0);
        (rowId == View.NO_ID ? row : row.findViewById(rowId)).performClick();
        StandIn.idleFor(500);
    }

    /**
     * The shown texts under a view.
     */
    protected static List<String> texts(View view) {
        return StandIn.texts(view);
    }

    protected List<String> texts() {
        return texts(activity.getWindow().getDecorView());
    }
}
