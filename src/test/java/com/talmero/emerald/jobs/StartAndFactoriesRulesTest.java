package com.talmero.emerald.jobs;

import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.SiteModel;
import com.talmero.emerald.polling.SiteJob;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.responses.ServerVersion;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.testsupport.PlayServices;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the start and factory jobs rest on: the factory store, retries of a network failure,
 * and the site pie aggregation and threshold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class StartAndFactoriesRulesTest {

    private FactoryServer mServer;
    /**
     * Holds the current throwaway server so tearDown can shut it; a helper that shuts it early
     * sets it back to null.
     */
    private MockWebServer mPlain;

    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        mServer.stop();
        if (mPlain != null) {
            mPlain.shutdown();
        }
    }

    /**
     * A server whose every answer is the given one (a body, or a dropped connection).
     */
    private String plainServer(final MockResponse answer) throws Exception {
        // Each call replaces the field, so a test that needs a second server shuts the first one
        // itself before calling again.
        mPlain = new MockWebServer();
        mPlain.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer;
            }
        });
        mPlain.start();
        return mPlain.url("/").toString();
    }

    /**
     * Turns a listener-based request into a list of callbacks, holding either the response or the
     * ErrorObject in arrival order.
     */
    private static <T> List<Object> call(Requester<T> requester) {
        final List<Object> results = new ArrayList<>();
        requester.send(new RequestsManager.OnRequestManagerResponseListener<T>() {
            @Override
            public void onRequestSucceed(T response) {
                results.add(response);
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                results.add(errorObject);
            }
        });
        StandIn.idleUntil(() -> !results.isEmpty(), 10000);
        // The extra idle gives a second, unexpected callback time to land, so the size-one checks
        // in the tests can catch a double report.
        StandIn.idleFor(300);
        return results;
    }

    private interface Requester<T> {
        void send(RequestsManager.OnRequestManagerResponseListener<T> listener);
    }

    /**
     * Only one of the two fields is set per login, which lets logIn tell success from failure and
     * read the plant name or error code.
     */
    private static final class LoginResult implements AccountManager.OnLoginListener {
        String mSucceeded;
        ErrorObject.ErrorCode mFailed;

        @Override
        public void onLoginSucceeded(String plantName) {
            mSucceeded = plantName;
        }

        @Override
        public void onLoginFailed(ErrorObject.ErrorCode errorCode) {
            mFailed = errorCode;
        }
    }

    private LoginResult logIn(boolean isNewSite, String name, String url, String siteId, String user, String password) {
        LoginResult result = new LoginResult();
        AccountManager.getInstance().registerLoginListener(result);
        AccountManager.getInstance().performLogin(isNewSite, name, url, siteId, user, password);
        // If neither callback fires within ten seconds, both fields stay null and the caller's
        // assertion fails.
        StandIn.idleUntil(() -> result.mSucceeded != null || result.mFailed != null, 10000);
        return result;
    }

    @Test
    public void aFactoryUrlIsFoundInAnyCaseAndDeletingTheSelectedFactorySelectsTheOther() {
        AccountManager accounts = AccountManager.getInstance();
        logIn(true, "North plant", mServer.url(), null, "dana", "dana123");
        // Swapping the host name gives a URL that matches no stored site, so the second login adds
        // a separate factory.
        String localhost = mServer.url().replace("127.0.0.1", "localhost");
        assertEquals("South plant", logIn(true, "South plant", localhost, null, "omer", "omer123").mSucceeded);

        // The same URL, in other case, belongs to the site that has it.
        assertEquals("North plant", accounts.getAliasForSiteUrlExcludingSiteId(mServer.url().toUpperCase(), null));

        // The test expects the deleted site to be South plant, since North plant is the one left
        // selected afterwards.
        accounts.deleteSite(accounts.getSelectedSite().getSiteId());
        StandIn.idleFor(500);
        assertEquals(1, accounts.getSites().size());
        assertEquals("North plant", accounts.getSelectedSite().getSiteName());
    }

    @Test
    public void aNetworkFailureIsRetriedBeforeGivingUpAndAServerErrorIsNot() throws Exception {
        // Every request gets its connection dropped, so each attempt counts as a network failure
        // and the call is retried.
        String url = plainServer(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        List<Object> results = StartAndFactoriesRulesTest.<List<ServerVersion>>call(listener -> RequestsManager.getInstance().getServerVersion(url, listener));

        assertEquals(1, results.size());
        assertEquals(ErrorObject.ErrorCode.Retrofit, ((ErrorObject) results.get(0)).getError());
        // Three requests reach the server but the listener hears only once: two retries follow the
        // first failure, then a single Retrofit error is reported.
        assertEquals(3, mPlain.getRequestCount());

        // Shut here because plainServer is about to overwrite the field, and tearDown only closes
        // whichever server is stored last.
        mPlain.shutdown();
        String failing = plainServer(new MockResponse().setResponseCode(500).setBody("{}"));
        results = StartAndFactoriesRulesTest.<List<ServerVersion>>call(listener -> RequestsManager.getInstance().getServerVersion(failing, listener));
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof ErrorObject);
        // An HTTP 500 is a server reply rather than a network failure, so it is reported after a
        // single request.
        assertEquals(1, mPlain.getRequestCount());
    }

    /**
     * Registers a temporary site pointing at a server that always returns the given body, runs one
     * SiteJob poll, and returns the model, or null if the job reported failure.
     */
    private SiteModel poll(String body) throws Exception {
        String url = plainServer(new MockResponse().setBody(body).setHeader("Content-Type", "application/json"));
        Site site = new Site();
        site.setSiteId("plain");
        site.setSiteName("Plain");
        site.setSiteUrl(url);
        site.setSessionId("session");
        AccountManager.getInstance().getSites().add(site);
        final List<Object> results = new ArrayList<>();
        SiteJob job = new SiteJob("plain");
        job.registerForDataChangesEvent(new SiteJob.OnReceiveDataListener() {
            @Override
            public void onDataReceivedSuccessfully(SiteModel siteModel) {
                results.add(siteModel);
            }

            @Override
            public void onDataReceivedFailed(String siteId, ErrorObject error) {
                // A failure with no ErrorObject is recorded under a label because the job gives no
                // error when it drops the data. The tests expect this to happen when the status
                // percentages add up to less than 99.
                results.add(error == null ? "below 99" : error);
            }
        });
        // A start delay of zero makes the first poll run at once; the job is stopped once a result
        // arrives, before the sixty-second period would repeat it.
        job.startJob(0, 60, TimeUnit.SECONDS);
        StandIn.idleUntil(() -> !results.isEmpty(), 10000);
        job.stopJob();
        // Removing the site and clearing mPlain undoes the setup, so a second poll in the same
        // test starts clean and tearDown does not shut the server twice.
        AccountManager.getInstance().getSites().remove(site);
        mPlain.shutdown();
        mPlain = null;
        return results.get(0) instanceof SiteModel ? (SiteModel) results.get(0) : null;
    }

    /**
     * Builds a status payload where only the stopped, down-time and working percentages vary. The
     * two communication-failure rows are fixed at 0.5 each, which adds 1 to any total.
     */
    private static String statuses(double stopped, double downTime, double working) {
        return "{\"PEE\": 61.5, \"MachineDepartmentStatus\": ["
                + "{\"MachineStatusID\": 3, \"MachinePC\": " + stopped + ", \"MachineCount\": 2, \"MachineStatus\": \"Stopped\"},"
                + "{\"MachineStatusID\": 9, \"MachinePC\": " + downTime + ", \"MachineCount\": 1, \"MachineStatus\": \"Down time\"},"
                + "{\"MachineStatusID\": 4, \"MachinePC\": 0.5, \"MachineCount\": 1, \"MachineStatus\": \"Communication failure\"},"
                + "{\"MachineStatusID\": 7, \"MachinePC\": 0.5, \"MachineCount\": 1, \"MachineStatus\": \"Setup communication failure\"},"
                + "{\"MachineStatusID\": 1, \"MachinePC\": " + working + ", \"MachineCount\": 7, \"MachineStatus\": \"Working\"}]}";
    }

    @Test
    public void sitePieAddsStoppedAndDownTimeAndShowsOnlyFrom99Percent() throws Exception {
        // Totals 20 + 10 + 0.5 + 0.5 + 68 = 99, so the pie is shown, with stopped and down time
        // merged into 30 and the two communication failures merged into 1 of no data.
        SiteModel shown = poll(statuses(20, 10, 68));
        assertNotNull(shown);
        assertEquals(30f, shown.getSitePieAndPeeData().getStoppedPercentage(), 0.001f);
        assertEquals(1f, shown.getSitePieAndPeeData().getNoDataPercentage(), 0.001f);
        assertEquals(68f, shown.getSitePieAndPeeData().getWorkingPercentage(), 0.001f);
        assertEquals(61.5f, shown.getSitePieAndPeeData().getPEE(), 0.001f);

        // The same payload with 67.5 working totals 98.5, and the poll is expected to report
        // failure instead of a model.
        assertNull(poll(statuses(20, 10, 67.5)));
    }
}
