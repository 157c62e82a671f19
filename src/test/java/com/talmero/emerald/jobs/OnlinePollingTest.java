package com.talmero.emerald.jobs;

import android.os.Looper;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The toolbar's refresh, the site data polling of M (every minute, silent re-login on an expired
 * session) and the factory list's polling (one SiteJob per site every 60 s).
 */
public class OnlinePollingTest extends OnlineBaseTest {

    @Test
    public void refreshReloadsSiteData() {
        openSite();
        int before = mServer.calls("GetSiteGeneralData").size();
        StandIn.tap(mActivity, R.id.AB_refresh);
        assertTrue(StandIn.idleUntil(() -> mServer.calls("GetSiteGeneralData").size() > before, 10000));
    }

    /**
     * A reply that comes while the app is in the background is dropped, and the refresh after it
     * still asks again.
     */
    @Test
    public void aReplyInTheBackgroundLetsTheNextRefreshAsk() {
        openSite();
        int before = mServer.calls("GetSiteGeneralData").size();
        mActivity.findViewById(R.id.AB_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PersistenceManager.getInstance().setAppInBackground(true);
        assertTrue(StandIn.idleUntil(() -> mServer.calls("GetSiteGeneralData").size() > before, 10000));
        StandIn.idleFor(2000);
        PersistenceManager.getInstance().setAppInBackground(false);

        StandIn.tap(mActivity, R.id.AB_refresh);
        assertTrue(StandIn.idleUntil(() -> mServer.calls("GetSiteGeneralData").size() > before + 1, 10000));
    }

    @Test
    public void siteDataPolledEveryMinute() {
        openSite();
        int before = mServer.calls("GetSiteGeneralData").size();
        minutePasses();
        assertEquals(before + 1, mServer.calls("GetSiteGeneralData").size());
    }

    /**
     * A request answered as an expired session (SessionInvalid) starts the silent
     * re-login, as Unauthorized does, and the polling goes on with the new session.
     */
    @Test
    public void expiredSessionLogsInSilently() {
        openSite();
        int logins = mServer.calls("JGetUserSessionID").size();
        mServer.expireSessions();
        minutePasses();
        assertTrue(StandIn.idleUntil(() -> mServer.calls("JGetUserSessionID").size() > logins, 10000));
    }

    @Test
    public void factoryListPolledEveryMinute() {
        logIn();
        StandIn.idleFor(2000);
        int before = mServer.calls("JGetMachinesStatus").size();
        assertTrue(before > 0);
        minutePasses();
        assertTrue(mServer.calls("JGetMachinesStatus").size() > before);
    }
}
