/*
 * Runs the app's start, factory add, edit and remove, login, password reset, sign-up, site
 * selection, backup and Microsoft sign-in flows under Robolectric against a FactoryServer that
 * setUp starts and tearDown stops for every test. Each test begins at launch, which builds
 * SplashActivity and follows it to the activity it starts, keeping that activity's controller in
 * the shared static sController. launchWithFactory builds on launch and leaves one factory added
 * and logged in. Helpers such as screen, waitFor and assertShows step the looper until the given
 * text is visible, and the test then checks the server's recorded calls by route name.
 * MicrosoftSignIn replaces PublicClientApplication's factory so that MSAL sign-in completes with
 * proxy objects, and only the two tests whose Config lists it use it.
 */
package com.talmero.emerald.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.Spinner;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.activities.SplashActivity;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.testsupport.PlayServices;
import com.talmero.emerald.testsupport.StandIn;
import com.talmero.emerald.views.FocusedView;
import com.talmero.emerald.views.PieChartView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of "Start and factories" (jobs.md), each walked from the launcher against the factory
 * server stand-in and its sample factory (users dana/dana123, omer/omer123, ...).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class StartAndFactoriesTest {

    /** The controller of the activity last brought up by follow. */
    static ActivityController<? extends Activity> sController;

    /**
     * A new server for each test, so route call counts start at zero in every test; url() is the
     * address factories are pointed at.
     */
    private FactoryServer mServer;

    @Before
    public void setUp() throws Exception {
        // Started before each test, so data changes made by one test, such as the added init offer
        // or a user flag, do not carry over into the next.
        mServer = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including failed ones, so the next setUp can start a fresh
        // server.
        mServer.stop();
    }

    /**
     * Launcher → SplashActivity → the activity it starts (MainActivity).
     */
    static Activity launch() {
        // setup() runs create, start and resume, so the splash's start logic has already run and
        // queued its next activity before follow looks for it.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash gets up to 6000 ms of looper time to start MainActivity; if it never does,
        // the splash itself comes back and the instanceof check in
        // appStartShowsTheEmptyFactoryList fails.
        return follow(activity, 6000, MainActivity.class);
    }

    /**
     * Steps the looper until an activity of the given type was started, and brings it up.
     */
    static Activity follow(Activity from, long millis, Class<? extends Activity> type) {
        // Null when no activity of that type was started within millis.
        Intent next = StandIn.started(type, millis);
        // Returns the origin rather than failing, and sController then still refers to the
        // previously followed activity.
        if (next == null) {
            return from;
        }
        // Building from the started intent keeps its extras; the stored controller lets tests
        // pause and resume the activity later.
        sController = Robolectric.buildActivity(type, next).setup();
        return sController.get();
    }

    /**
     * From the launcher, adds the stand-in's factory and logs in; answers "done" to "add another?".
     */
    static Activity launchWithFactory(FactoryServer server, String name, String user, String password) {
        Activity activity = launch();
        StandIn.addFactory(activity, name, server.url());
        StandIn.logIn(activity, user, password);
        // Waits up to 10000 ms for the success text, which appears only after login succeeds; the
        // wait's result is not checked, so a failed login shows up in the caller's later
        // assertions.
        StandIn.idleUntil(() -> screen(activity).contains(activity.getString(R.string.add_successfully)), 10000);
        // The negative button declines adding another factory and leaves the factory list on
        // screen.
        StandIn.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // Gives the dismissal and the list's first load half a second of looper time.
        StandIn.idleFor(500);
        return activity;
    }

    /**
     * Every text the user sees: the activity's views and the dialog on top.
     */
    static String screen(Activity activity) {
        // A dialog lives in its own window, so the activity's decor view is read first and the
        // dialog's is added separately.
        List<String> texts = StandIn.texts(activity.getWindow().getDecorView());
        // Only the latest dialog counts, and only while it is still showing, so a dismissed dialog
        // adds nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.addAll(StandIn.texts(dialog.getWindow().getDecorView()));
        }
        // A newline follows each text, so a check like a factory name plus a newline plus the
        // success message matches two adjacent views in order.
        StringBuilder screen = new StringBuilder();
        for (String text : texts) {
            screen.append(text).append('\n');
        }
        return screen.toString();
    }

    /**
     * Polls the joined screen text for a substring and returns false rather than throwing when
     * millis run out.
     */
    static boolean waitFor(Activity activity, String text, long millis) {
        return StandIn.idleUntil(() -> screen(activity).contains(text), millis);
    }

    static void assertShows(Activity activity, String text, long millis) {
        // On failure the message includes the whole screen text, showing what was visible instead.
        if (!waitFor(activity, text, millis)) {
            throw new AssertionError("\"" + text + "\" not shown; the screen shows:\n" + screen(activity));
        }
    }

    /**
     * Taps a button of the app's (AppCompat) alert dialog on top.
     */
    static void answerAppDialog(int button) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets the click's handlers run before the caller continues.
        StandIn.idleFor(100);
    }

    /**
     * The next activity started for a result with the given action (permission requests skipped).
     */
    static Intent startedForResult(Activity activity, String action) {
        ShadowActivity.IntentForResult next;
        // Each call removes an entry from the queue, so skipped intents, such as permission
        // requests, are consumed and later calls never see them.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        // Reaching the end of the queue without the wanted action fails the test.
        throw new AssertionError("nothing started for " + action);
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type, including the root
     * itself, or null when there is none.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Picks an item of the focused factory tile's menu (add, edit, remove).
     */
    static void focusedTileMenu(Activity activity, int itemId) {
        // The focused tile is found by its view class, so the factory list must be showing at
        // least one tile.
        View focused = find(activity.getWindow().getDecorView(), FocusedView.class);
        ((Toolbar) focused.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        StandIn.idleFor(300);
    }

    static void tapLink(Activity activity, int id) {
        // The text must be a Spanned with at least one ClickableSpan; the first span is clicked as
        // if the user tapped the link.
        TextView view = activity.findViewById(id);
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
        StandIn.idleFor(300);
    }

    @Test
    public void appStartShowsTheEmptyFactoryList() {
        Activity activity = launch();

        assertTrue(activity instanceof MainActivity);
        // Passes only if the splash started MainActivity and, within 3000 ms, the plus button that
        // the empty list shows appears.
        assertTrue(StandIn.idleUntil(() -> StandIn.shown(activity, R.id.plus_button), 3000));
    }

    @Test
    public void addFactoryLogsInAfterAWrongPassword() {
        Activity activity = launch();
        StandIn.addFactory(activity, "North plant", mServer.url());
        StandIn.logIn(activity, "dana", "wrong");
        // The wrong password must give the credentials error while the login form stays open, so
        // only the password needs retyping.
        assertShows(activity, activity.getString(R.string.credentials_error), 8000);

        StandIn.type(activity, R.id.password, "dana123");
        StandIn.tap(activity, R.id.FL_done);

        assertShows(activity, "North plant\n" + activity.getString(R.string.add_successfully), 8000);
        // One TestApi call means the URL was checked once; two session requests are the failed
        // login and the successful one.
        assertEquals(1, mServer.calls("TestApi").size());
        assertEquals(2, mServer.calls("JGetUserSessionID").size());
        assertEquals("North plant", AccountManager.getInstance().getSelectedSite().getSiteName());
    }

    @Test
    public void aLoginFailureShowsAfterTwoQuickUrlMistakes() {
        Activity activity = launch();
        // addFactory submits the malformed URL once and the extra tap submits it again, which
        // makes the two quick URL mistakes in the test's name.
        StandIn.addFactory(activity, "North plant", "plant 1");
        StandIn.tap(activity, R.id.FNF_done);
        StandIn.addFactory(activity, "North plant", mServer.url());
        StandIn.logIn(activity, "dana", "wrong");

        // After those mistakes, the wrong password leads to the could-not-log-in text rather than
        // the credentials error expected in addFactoryLogsInAfterAWrongPassword.
        assertShows(activity, activity.getString(R.string.could_not_log_in), 8000);
    }

    @Test
    public void factoryListShowsALivePiePerFactoryAndRefusesADuplicateUrl() {
        Activity activity = launchWithFactory(mServer, "North plant", "dana", "dana123");
        focusedTileMenu(activity, R.id.add_button);
        // The same server URL with a trailing slash, so the duplicate check has to treat both
        // spellings as one factory.
        StandIn.addFactory(activity, "Copy", mServer.url() + "/");
        assertShows(activity, activity.getString(R.string.login_alias_already_exists_with_the_same_url), 3000);

        StandIn.type(activity, R.id.FNF_factory_name, "South plant");
        // The loopback host written by name reaches the same server under a URL that no longer
        // matches the first factory's.
        StandIn.type(activity, R.id.FNF_factory_url, mServer.url().replace("127.0.0.1", "localhost"));
        StandIn.tap(activity, R.id.FNF_done);
        StandIn.logIn(activity, "omer", "omer123");
        assertShows(activity, activity.getString(R.string.add_successfully), 8000);
        StandIn.answerDialog(DialogInterface.BUTTON_NEGATIVE);

        // With two factories listed, at least two status polls are awaited.
        assertTrue(StandIn.idleUntil(() -> mServer.calls("JGetMachinesStatus").size() >= 2, 8000));
        assertShows(activity, "South plant", 3000);
        View focused = find(activity.getWindow().getDecorView(), FocusedView.class);
        // The pie appears inside the focused tile only once its data has arrived, so the test
        // waits for it.
        assertTrue(StandIn.idleUntil(() -> find(focused, PieChartView.class) != null, 5000));
        assertTrue(StandIn.idleUntil(() -> mServer.calls("JGetOEEPPEE").size() >= 1, 5000));
        assertEquals(2, AccountManager.getInstance().getSites().size());
        // the tiles keep their figures, although selecting the new site cancelled the calls in flight
        StandIn.idleFor(2000);
        // After two more seconds, no tile may have fallen back to the no-data text.
        assertFalse(screen(activity).contains(activity.getString(R.string.no_data)));
    }

    @Test
    public void anExpiredSessionIsRenewedSilentlyFromTheFactoryList() {
        Activity activity = launchWithFactory(mServer, "North plant", "dana", "dana123");
        // The first poll shows the session was in use before the server expires it.
        StandIn.idleUntil(() -> mServer.calls("JGetMachinesStatus").size() >= 1, 5000);
        mServer.expireSessions();

        // Back to the list: polling starts again and meets the 401 of the expired session.
        sController.pause().resume();

        // Two session requests are the first login and the silent renewal; no login screen takes
        // part.
        assertTrue(StandIn.idleUntil(() -> mServer.calls("JGetUserSessionID").size() >= 2, 10000));
        // requests sent with the old session before the renewal may each renew it once more
        StandIn.idleFor(1000);
        // The counts are read after the settling second; the next pause and resume must poll again
        // without another login, which shows the renewed session is reused.
        int logins = mServer.calls("JGetUserSessionID").size();
        int polls = mServer.calls("JGetMachinesStatus").size();
        sController.pause().resume();
        assertTrue(StandIn.idleUntil(() -> mServer.calls("JGetMachinesStatus").size() > polls, 5000));
        assertEquals(logins, mServer.calls("JGetUserSessionID").size());
    }

    @Test
    public void editFactoryRenamesItAndLogsInAgain() {
        Activity activity = launchWithFactory(mServer, "North plant", "dana", "dana123");
        focusedTileMenu(activity, R.id.edit_button);
        assertTrue(StandIn.idleUntil(() -> StandIn.shown(activity, R.id.FNF_factory_url), 3000));
        // Edit opens the factory form already filled in with the current name.
        assertEquals("North plant", ((TextView) activity.findViewById(R.id.FNF_factory_name)).getText().toString());

        StandIn.type(activity, R.id.FNF_factory_name, "North line");
        StandIn.type(activity, R.id.FNF_factory_url, mServer.url());
        StandIn.tap(activity, R.id.FNF_done);
        // Submitting the form leads to the login step, where the stored user name is kept and only
        // the password is asked for.
        StandIn.idleUntil(() -> StandIn.shown(activity, R.id.password), 5000);
        assertEquals("dana", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        StandIn.type(activity, R.id.password, "dana123");
        StandIn.tap(activity, R.id.FL_done);

        assertShows(activity, "North line\n" + activity.getString(R.string.updated_successfully), 8000);
        // The rename replaces the existing site rather than adding a second one.
        assertEquals(1, AccountManager.getInstance().getSites().size());
        assertEquals("North line", AccountManager.getInstance().getSites().get(0).getSiteName());
    }

    @Test
    public void forgotPasswordMailsTheAddressAfterABadOne() {
        Activity activity = launch();
        StandIn.addFactory(activity, "North plant", mServer.url());
        // The login form appears only after the factory URL has been accepted.
        StandIn.idleUntil(() -> StandIn.shown(activity, R.id.password), 8000);
        StandIn.tap(activity, R.id.FL_forgot_password);
        StandIn.type(activity, R.id.FL_forgot_email_et, "omer@");
        StandIn.tap(activity, R.id.FL_send_password);
        StandIn.idleFor(500);
        // An address without a domain is rejected in the app, so no reset request reaches the
        // server.
        assertEquals(0, mServer.calls("SendResetPAssword").size());

        StandIn.type(activity, R.id.FL_forgot_email_et, "omer@northplant.example");
        StandIn.tap(activity, R.id.FL_send_password);

        assertShows(activity, activity.getString(R.string.operation_succeeded), 5000);
        // The first reset request's body carries the corrected address.
        assertTrue(mServer.calls("SendResetPAssword").get(0).body.contains("omer@northplant.example"));
        // After success the user is back on the login form.
        assertTrue(StandIn.shown(activity, R.id.password));
    }

    @Test
    public void signUpSendsThePositionIdAndAsksToVerify() {
        Activity activity = launch();
        StandIn.addFactory(activity, "North plant", mServer.url());
        StandIn.idleUntil(() -> StandIn.shown(activity, R.id.password), 8000);
        tapLink(activity, R.id.FL_signup_spannable);
        Spinner positions = activity.findViewById(R.id.frag_signup_position);
        // The position spinner is filled from the server, so three entries are awaited before a
        // choice is made.
        assertTrue(StandIn.idleUntil(() -> positions.getCount() == 3, 5000));

        StandIn.type(activity, R.id.frag_signup_first_name, "Noa");
        StandIn.type(activity, R.id.frag_signup_last_name, "Peretz");
        StandIn.type(activity, R.id.frag_signup_email, "noa@northplant.example");
        StandIn.type(activity, R.id.frag_signup_password, "noa12");
        StandIn.type(activity, R.id.frag_signup_retype_password, "noa21");
        StandIn.tap(activity, R.id.frag_signup_create_account);
        StandIn.idleFor(500);
        // A retyped password that does not match stops the request altogether.
        assertEquals(0, mServer.calls("UpdateUserDetails").size());

        StandIn.type(activity, R.id.frag_signup_retype_password, "noa12");
        positions.setSelection(2);
        StandIn.tap(activity, R.id.frag_signup_create_account);

        assertTrue(StandIn.idleUntil(() -> StandIn.shown(activity, R.id.frag_verification_span_tv), 5000));
        // The request body is JSON whose baseUser object carries the form's fields.
        JsonObject user = JsonParser.parseString(mServer.calls("UpdateUserDetails").get(0).body).getAsJsonObject().getAsJsonObject("baseUser");
        // The third position in the list, "Shift manager", has id 3.
        assertEquals(3, user.get("Position").getAsInt());
        assertEquals("noa@northplant.example", user.get("Email").getAsString());
    }

    @Test
    public void deleteFactoryForgetsItAfterConfirming() {
        Activity activity = launchWithFactory(mServer, "North plant", "dana", "dana123");
        focusedTileMenu(activity, R.id.remove_button);
        assertShows(activity, activity.getString(R.string.will_be_permanently_deleted), 3000);
        // The positive button confirms the permanent-delete prompt.
        StandIn.answerDialog(DialogInterface.BUTTON_POSITIVE);

        // Deletion revokes the token on the server exactly once, empties the site list and returns
        // the list to its empty state with the plus button.
        assertTrue(StandIn.idleUntil(() -> mServer.calls("DeleteToken").size() == 1, 5000));
        assertTrue(AccountManager.getInstance().getSites().isEmpty());
        assertTrue(StandIn.idleUntil(() -> StandIn.shown(activity, R.id.plus_button), 3000));
    }

    @Test
    public void selectFactoryLoadsTheChosenSite() {
        Activity activity = launchWithFactory(mServer, "North plant", "dana", "dana123");
        focusedTileMenu(activity, R.id.add_button);
        StandIn.addFactory(activity, "South plant", mServer.url().replace("127.0.0.1", "localhost"));
        StandIn.logIn(activity, "lior", "lior123");
        // Unlike launchWithFactory, the wait's result is ignored here; later assertions catch a
        // failed login.
        waitFor(activity, activity.getString(R.string.add_successfully), 8000);
        StandIn.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        StandIn.idleFor(1000);
        // The number of KPI translation calls before selection, so the wait below can detect the
        // reload that selection causes.
        int kpiNames = mServer.calls("GetTranslationForKPIS").size();
        // lior's template has no insights menu, dana's has
        assertFalse(screen(activity).contains(activity.getString(R.string.insights)));

        RecyclerView tiles = activity.findViewById(R.id.multi_site_recycler_view);
        // Tapping the first tile selects the first factory, whose template and data are then
        // loaded again.
        tiles.getChildAt(0).performClick();

        assertTrue(StandIn.idleUntil(() -> mServer.calls("GetTranslationForKPIS").size() > kpiNames, 8000));
        assertShows(activity, activity.getString(R.string.insights), 8000);
        assertEquals("North plant", AccountManager.getInstance().getSelectedSite().getSiteName());
        assertEquals("North plant", ((TextView) activity.findViewById(R.id.AB_title)).getText().toString());
        for (String route : new String[]{"GetManagerPermissionsForUserTemplateDef", "GetMachineStatusDetails", "GetJobDefinitions",
                "GetProductionProgressColorDefinition"}) {
            // Each route must have been called at least once; the failure message lists every
            // recorded call.
            assertFalse(route + " not called: " + mServer.calls(), mServer.calls(route).isEmpty());
        }
    }

    @Test
    public void fiveToolbarTapsSaveAndRetrieveTheSites() throws Exception {
        Activity activity = launchWithFactory(mServer, "North plant", "dana", "dana123");
        View toolbar = activity.findViewById(R.id.toolbar);
        // Five toolbar taps open the save-or-restore dialog, and the positive button picks save.
        for (int i = 0; i < 5; i++) {
            toolbar.performClick();
        }
        answerAppDialog(DialogInterface.BUTTON_POSITIVE);
        // The app asks for a document to be created; the test answers with a content URI whose
        // output stream it captures.
        Intent create = startedForResult(activity, Intent.ACTION_CREATE_DOCUMENT);
        Uri file = Uri.parse("content://documents/saved_sites.txt");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Registered before the result is delivered, because the app writes the sites as soon as
        // it gets the URI.
        shadowOf(activity.getContentResolver()).registerOutputStream(file, saved);
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(file));
        assertTrue(saved.toString("UTF-8").contains("North plant"));

        String siteId = AccountManager.getInstance().getSelectedSiteId();
        // Deleting the selected site makes the restore visible in the checks below.
        AccountManager.getInstance().deleteSite(siteId);
        for (int i = 0; i < 5; i++) {
            toolbar.performClick();
        }
        // The negative button picks restore.
        answerAppDialog(DialogInterface.BUTTON_NEGATIVE);
        Intent open = startedForResult(activity, Intent.ACTION_OPEN_DOCUMENT);
        // The saved bytes are served back, and a cursor supplies the display name that the app
        // queries through OpenableColumns.
        shadowOf(activity.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(saved.toByteArray()));
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        cursor.setResults(new Object[][]{{"saved_sites.txt"}});
        shadowOf(activity.getContentResolver()).setCursor(file, cursor);
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, new Intent().setData(file));

        // Restoring restarts the app from SplashActivity and brings back the same site id, not
        // just its name.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("North plant", AccountManager.getInstance().getSelectedSite().getSiteName());
        assertEquals(siteId, AccountManager.getInstance().getSelectedSiteId());
    }

    @Test
    public void whatsNewShowsTheFeaturePages() {
        Activity activity = launchWithFactory(mServer, "North plant", "dana", "dana123");
        // Tapping the logo opens the feature pages.
        StandIn.tap(activity, R.id.AB_ly_logo);
        assertShows(activity, activity.getString(R.string.gif_machine_performance_title), 3000);

        ((ViewPager2) activity.findViewById(R.id.gif_fragment_pager)).setCurrentItem(1, false);
        assertShows(activity, activity.getString(R.string.gif_favorite_insights_title), 3000);

        // close goes back to the factory list
        StandIn.tap(activity, R.id.gif_fragment_close_iv);
        // Closing hides the pager but keeps the activity, with the factory list visible again.
        assertFalse(activity.isFinishing());
        assertFalse(StandIn.shown(activity, R.id.gif_fragment_pager));
        assertTrue(StandIn.shown(activity, R.id.multi_site_recycler_view));
    }

    /**
     * The server names the KPIs in English and Hebrew only: in Spanish the tile shows the English
     * name.
     */
    @Test
    public void aKpiNameMissingInTheAppsLanguageShowsInEnglish() {
        // Stored before launch, so the app starts in that language.
        PersistenceManager.getInstance().setSelectedLanguage("es");
        Activity activity = launchWithFactory(mServer, "North plant", "dana", "dana123");

        assertShows(activity, "Daily shifts PE", 8000);
    }

    /**
     * The Microsoft sign-in (MSAL) needs a Microsoft tenant this machine hasn't: here it answers
     * with the account of the sample factory's user dana, whose ID token the stand-in accepts.
     */
    @Implements(PublicClientApplication.class)
    public static class MicrosoftSignIn {
        /**
         * The scopes of each signIn call, comma-joined and in call order; the list is static, so
         * launchWithMicrosoftLogin clears it.
         */
        static final List<String> SIGN_INS = new ArrayList<>();

        @Implementation
        protected static void createSingleAccountPublicClientApplication(Context context, File configFile,
                IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
            // The config file is ignored and the listener gets a proxy application at once.
            // signIn's third argument is the scope array and its fourth the callback, which
            // succeeds immediately with a result whose every method returns an account proxy; that
            // account answers getUsername and getIdToken with the sample user's values.
            // getCurrentAccountAsync reports no signed-in account, so the app goes on to signIn.
            listener.onCreated(fake(ISingleAccountPublicClientApplication.class, (method, args) -> {
                if (method.equals("signIn")) {
                    SIGN_INS.add(String.join(",", (String[]) args[2]));
                    ((AuthenticationCallback) args[3]).onSuccess(fake(IAuthenticationResult.class,
                            (m, a) -> fake(IAccount.class, (name, none) -> name.equals("getUsername") ? "dana"
                                    : name.equals("getIdToken") ? "id-token-dana" : "account-dana")));
                } else if (method.equals("getCurrentAccountAsync")) {
                    ((ISingleAccountPublicClientApplication.CurrentAccountCallback) args[0]).onAccountLoaded(null);
                }
                // Every other method of the application proxy returns null.
                return null;
            }));
        }

        private static <T> T fake(Class<T> type, BiFunction<String, Object[], Object> answer) {
            // Builds a dynamic proxy for the type: hashCode returns 0, equals returns false and
            // toString returns the simple type name, and every other call goes to answer with the
            // method name and its arguments.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (proxy, method, args) -> method.getName().equals("hashCode") ? 0
                            : method.getName().equals("equals") ? Boolean.FALSE
                            : method.getName().equals("toString") ? type.getSimpleName()
                            : answer.apply(method.getName(), args)));
        }
    }

    private Activity launchWithMicrosoftLogin() {
        // The list is static, so sign-ins from earlier tests are removed first.
        MicrosoftSignIn.SIGN_INS.clear();
        JsonObject offer = new JsonObject();
        offer.addProperty("Key", "DisplayLoginWithAzure");
        offer.addProperty("Value", "true");
        // A DisplayLoginWithAzure entry set to true in the server's init data makes the login form
        // offer the Microsoft button, which the test waits for below.
        mServer.data().getAsJsonArray("init").add(offer);
        // Added before launch, so the app's first init request already returns it.
        Activity activity = launch();
        StandIn.addFactory(activity, "North plant", mServer.url());
        assertTrue(StandIn.idleUntil(() -> StandIn.shown(activity, R.id.FL_azure_lil), 8000));
        StandIn.tap(activity, R.id.FL_azure_lil);
        return activity;
    }

    @Test
    @Config(shadows = {PlayServices.class, MicrosoftSignIn.class},
            instrumentedPackages = {"com.google.android.gms.common", "com.microsoft.identity.client"})
    public void loginWithMicrosoftAddsTheFactory() {
        Activity activity = launchWithMicrosoftLogin();

        assertShows(activity, activity.getString(R.string.add_successfully), 8000);
        // Exactly one sign-in, asking only for the user.read scope.
        assertEquals(Collections.singletonList("user.read"), MicrosoftSignIn.SIGN_INS);
        // The server login request carries the ID token from the proxy account.
        assertTrue(mServer.calls("LoginWithAzureWeb").get(0).body.contains("id-token-dana"));
        assertTrue(AccountManager.getInstance().getSelectedSite().isAzure());
    }

    @Test
    @Config(shadows = {PlayServices.class, MicrosoftSignIn.class},
            instrumentedPackages = {"com.google.android.gms.common", "com.microsoft.identity.client"})
    public void anAzureUserNoLongerValidSignsInAgain() {
        Activity activity = launchWithMicrosoftLogin();
        waitFor(activity, activity.getString(R.string.add_successfully), 8000);
        StandIn.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // Earlier starts are cleared, so the final check sees only the restart that follows the
        // new sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The tenant no longer allows the user: the check (sent with a request once the interval
        // passed) answers 405.
        JsonObject dana = mServer.data().getAsJsonArray("users").get(0).getAsJsonObject();
        dana.addProperty("AzureDisabled", true);
        // The user flag makes the server refuse the validity check, and checkUserValid(null) sends
        // that check immediately.
        RequestsManager.getInstance().checkUserValid(null);

        // A second web login shows that the app signed in again by itself.
        assertTrue(StandIn.idleUntil(() -> mServer.calls("LoginWithAzureWeb").size() >= 2, 5000));
        // The flag is cleared once the second login has been seen.
        dana.remove("AzureDisabled");
        assertEquals(activity.getString(R.string.reconnect_azure_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(MicrosoftSignIn.SIGN_INS.size() >= 2);
        // The activity finishes and MainActivity is started again.
        assertTrue(StandIn.idleUntil(() -> activity.isFinishing(), 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
