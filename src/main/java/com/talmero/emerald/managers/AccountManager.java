package com.talmero.emerald.managers;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.DepartmentsMachinesRequest;
import com.talmero.emerald.server.responses.DepartmentsMachinesResponse;
import com.talmero.emerald.server.responses.SessionId;
import com.talmero.emerald.server.responses.SessionResponse;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.TopicsResponse;
import com.talmero.emerald.server.responses.notificationRulesResponse.GetAppRulesResponse;
import com.talmero.emerald.server.responses.notificationRulesResponse.ResponseDictionaryRulesValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Holds the configured factories (sites), the selected one and their login sessions. The sites
 * are persisted as one list through PersistenceManager.saveSites after every change; the Site
 * objects handed out are the shared ones, so a session set on one is seen by every holder.
 * <p>
 * Logins: user name and password (JGetUserSessionID) or a Microsoft account (LoginWithAzureWeb,
 * with the MSAL ID token). The credentials are kept on the site (user name, and the password or
 * the ID token) so the session can be renewed silently. Every login reports back exactly once,
 * success or failure, on the main thread and never before the call that started it returned; an
 * answer that does not come within LOGIN_TIMEOUT_MILLIS is reported as a failure.
 */
public class AccountManager {

    private static final String LOG_TAG = AccountManager.class.getSimpleName();
    private static final long LOGIN_TIMEOUT_MILLIS = 30000;

    private static AccountManager msInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<Site> mSites;
    private OnSessionListener mSessionListener;
    private OnLoginListener mLoginListener;
    private boolean isSilentLoginRunning = false;

    public static synchronized AccountManager getInstance() {
        if (msInstance == null) {
            msInstance = new AccountManager();
        }
        return msInstance;
    }

    private AccountManager() {
        ArrayList<Site> sites = PersistenceManager.getInstance().getSites();
        mSites = sites != null ? sites : new ArrayList<Site>();
    }

    // region ========================= Listeners ==========================================

    /**
     * One listener at a time: a new registration replaces the previous one.
     */
    public void registerSessionActivationListener(OnSessionListener listener) {
        mSessionListener = listener;
    }

    public void unRegisterSessionActivationListener() {
        mSessionListener = null;
    }

    /**
     * One listener at a time: a new registration replaces the previous one.
     */
    public void registerLoginListener(OnLoginListener listener) {
        mLoginListener = listener;
    }

    // endregion

    // region ========================= Sites ==========================================

    public synchronized ArrayList<Site> getSites() {
        return mSites;
    }

    /**
     * Takes over a list that was already saved (e.g. read back from a sites file).
     */
    public synchronized void updateSites(ArrayList<Site> sites) {
        mSites = sites != null ? sites : new ArrayList<Site>();
    }

    public synchronized boolean isAtLeastOneSiteConnectedBefore() {
        return !mSites.isEmpty();
    }

    /**
     * Null for a null or unknown id.
     */
    public synchronized Site getSiteById(String siteId) {
        if (siteId == null) {
            return null;
        }
        for (Site site : mSites) {
            if (siteId.equals(site.getSiteId())) {
                return site;
            }
        }
        return null;
    }

    /**
     * By display name; null when no site has it.
     */
    public synchronized Site getSiteByName(String siteName) {
        if (siteName == null) {
            return null;
        }
        for (Site site : mSites) {
            if (siteName.equals(site.getSiteName())) {
                return site;
            }
        }
        return null;
    }

    /**
     * The selected site's id. While sites exist one of them is always selected: when the stored id
     * names no site, the first site becomes the selected one. Null only without sites.
     */
    public synchronized String getSelectedSiteId() {
        String selectedSiteId = PersistenceManager.getInstance().getSelectedSiteId();
        if (getSiteById(selectedSiteId) == null) {
            selectedSiteId = mSites.isEmpty() ? null : mSites.get(0).getSiteId();
            if (selectedSiteId != null) {
                PersistenceManager.getInstance().saveSelectedSite(selectedSiteId);
            }
        }
        return selectedSiteId;
    }

    public synchronized Site getSelectedSite() {
        return getSiteById(getSelectedSiteId());
    }

    public void saveSelectedSite(String siteId) {
        PersistenceManager.getInstance().saveSelectedSite(siteId);
    }

    /**
     * The name of another site that already uses this URL (case and a trailing '/' ignored), or
     * null when none does.
     */
    public synchronized String getAliasForSiteUrlExcludingSiteId(String siteUrl, String excludedSiteId) {
        if (siteUrl == null) {
            return null;
        }
        for (Site site : mSites) {
            if (!site.getSiteId().equals(excludedSiteId) && sameUrl(siteUrl, site.getSiteUrl())) {
                return site.getSiteName();
            }
        }
        return null;
    }

    private static boolean sameUrl(String url1, String url2) {
        return url2 != null && trimSlash(url1).equalsIgnoreCase(trimSlash(url2));
    }

    private static String trimSlash(String url) {
        String trimmed = url.trim();
        return trimmed.endsWith("/") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }

    /**
     * Forgets the site. When it was the selected one, the first remaining site (if any) is
     * selected. The server is told to stop sending this user's pushes to the device
     * (postDeleteToken), which then reloads the notification settings of the selected site.
     */
    public void deleteSite(String siteId) {
        Site site;
        synchronized (this) {
            site = getSiteById(siteId);
            if (site == null) {
                return;
            }
            boolean wasSelected = siteId.equals(PersistenceManager.getInstance().getSelectedSiteId());
            mSites.remove(site);
            saveSites();
            if (wasSelected) {
                saveSelectedSite(mSites.isEmpty() ? null : mSites.get(0).getSiteId());
            }
        }
        if (site.getSessionId() != null) {
            RequestsManager.getInstance().postDeleteToken(site.getSiteUrl(), site.getSessionId(),
                    RequestsManager.parseStringIdToInt(site.getUserId()), null);
        }
    }

    private synchronized void saveSites() {
        PersistenceManager.getInstance().saveSites(mSites);
    }

    // endregion

    // region ========================= Login ==========================================

    /**
     * Logs in with user name and password. A new site (or an unknown siteId) is added; otherwise
     * the site with siteId gets the new name, URL, user and session. The site becomes the
     * selected one, then OnLoginListener.onLoginSucceeded(siteName) is called; a failure calls
     * onLoginFailed with the error's kind (Credentials_mismatch for a wrong user or password).
     */
    public void performLogin(final boolean isNewSite, final String siteName, final String siteUrl, final String siteId,
                             final String userName, final String password) {
        RequestsManager.getInstance().getUserSessionId(siteUrl, userName, password, new LoginAttempt<SessionResponse>() {
            @Override
            void onSucceed(SessionResponse response) {
                Site site = storeLogin(isNewSite, siteName, siteUrl, siteId, userName, password, false, null,
                        response.getGetUserSessionIDResult().getSessionIds().get(0));
                onLoginSucceeded(site);
            }

            @Override
            void onFailed(ErrorObject error) {
                notifyLoginFailed(error);
            }
        });
    }

    /**
     * As performLogin, with a Microsoft account: the user name, ID token and account id come from
     * the MSAL sign-in. The site is marked as an Azure site and keeps the account id as its client
     * id.
     */
    public void performLoginAzure(final boolean isNewSite, final String siteName, final String siteUrl, final String siteId,
                                  final String userName, final String idToken, final String accountId) {
        RequestsManager.getInstance().loginWithAzure(siteUrl, userName, idToken, new LoginAttempt<SessionResponse.GetUserSessionIDResult>() {
            @Override
            void onSucceed(SessionResponse.GetUserSessionIDResult response) {
                Site site = storeLogin(isNewSite, siteName, siteUrl, siteId, userName, idToken, true, accountId,
                        response.getSessionIds().get(0));
                onLoginSucceeded(site);
            }

            @Override
            void onFailed(ErrorObject error) {
                notifyLoginFailed(error);
            }
        });
    }

    /**
     * Renews the selected site's session with its stored credentials (password, or the ID token
     * of an Azure site). On success the new session is saved and OnSessionListener.onSessionActivated
     * is called; on failure the site's session is cleared and onAllSessionFailed gets the error.
     * A call while a renewal is running joins it.
     */
    public void activateSilentLogin() {
        final Site site = getSelectedSite();
        if (site == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifySessionFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, "No site to log in to"));
                }
            });
            return;
        }
        if (isSilentLoginRunning) {
            return;
        }
        isSilentLoginRunning = true;
        if (site.isAzure()) {
            RequestsManager.getInstance().loginWithAzure(site.getSiteUrl(), site.getUserName(), site.getPassword(),
                    new SilentLoginAttempt<SessionResponse.GetUserSessionIDResult>(site) {
                        @Override
                        SessionId getSessionId(SessionResponse.GetUserSessionIDResult response) {
                            return response.getSessionIds().get(0);
                        }
                    });
        } else {
            RequestsManager.getInstance().getUserSessionId(site.getSiteUrl(), site.getUserName(), site.getPassword(),
                    new SilentLoginAttempt<SessionResponse>(site) {
                        @Override
                        SessionId getSessionId(SessionResponse response) {
                            return response.getGetUserSessionIDResult().getSessionIds().get(0);
                        }
                    });
        }
    }

    /**
     * Renews the session of an Azure site with a fresh MSAL sign-in (user name and ID token), then
     * reports as activateSilentLogin does.
     */
    public void activateSilentLoginAzure(final String userName, final String idToken, Site site) {
        final Site storedSite = site != null ? getSiteById(site.getSiteId()) : null;
        if (storedSite == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifySessionFailed(new ErrorObject(ErrorObject.ErrorCode.SessionInvalid, "No site to log in to"));
                }
            });
            return;
        }
        if (site.getClientId() != null) {
            storedSite.setClientId(site.getClientId());
        }
        RequestsManager.getInstance().loginWithAzure(storedSite.getSiteUrl(), userName, idToken, new LoginAttempt<SessionResponse.GetUserSessionIDResult>() {
            @Override
            void onSucceed(SessionResponse.GetUserSessionIDResult response) {
                storedSite.setUserName(userName);
                storedSite.setPassword(idToken);
                applySession(storedSite, response.getSessionIds().get(0));
                saveSites();
                notifySessionActivated();
            }

            @Override
            void onFailed(ErrorObject error) {
                storedSite.setSessionId(null);
                saveSites();
                notifySessionFailed(error);
            }
        });
    }

    private abstract class SilentLoginAttempt<T> extends LoginAttempt<T> {
        private final Site mSite;

        SilentLoginAttempt(Site site) {
            mSite = site;
        }

        abstract SessionId getSessionId(T response);

        @Override
        void onSucceed(T response) {
            isSilentLoginRunning = false;
            applySession(mSite, getSessionId(response));
            saveSites();
            notifySessionActivated();
        }

        @Override
        void onFailed(ErrorObject error) {
            isSilentLoginRunning = false;
            mSite.setSessionId(null);
            saveSites();
            notifySessionFailed(error);
        }
    }

    /**
     * Adds or updates the site of a successful login, selects it and saves the sites.
     */
    private Site storeLogin(boolean isNewSite, String siteName, String siteUrl, String siteId, String userName,
                            String secret, boolean isAzure, String clientId, SessionId sessionId) {
        Site site;
        synchronized (this) {
            site = isNewSite ? null : getSiteById(siteId);
            if (site == null) {
                site = new Site();
                site.setSiteId(UUID.randomUUID().toString());
                mSites.add(site);
            }
            site.setSiteName(siteName);
            site.setSiteUrl(siteUrl);
            site.setUserName(userName);
            site.setPassword(secret);
            site.setAzure(isAzure);
            if (clientId != null) {
                site.setClientId(clientId);
            }
            applySession(site, sessionId);
            saveSites();
            saveSelectedSite(site.getSiteId());
        }
        return site;
    }

    /**
     * The session and what the server tells about the user and the site. A site name the server
     * leaves out keeps the one known (or the display name).
     */
    private static void applySession(Site site, SessionId sessionId) {
        site.setSessionId(sessionId.getSessionId());
        site.setUserId(sessionId.getmUserID());
        site.setTemplateId(sessionId.getTemplateID());
        site.setmVersionNumber(parseVersion(sessionId.getmSiteVersion()));
        if (!TextUtils.isEmpty(sessionId.getmSiteName())) {
            site.setOriginalSiteName(sessionId.getmSiteName());
        } else if (site.getOriginalSiteName() == null) {
            site.setOriginalSiteName(site.getSiteName());
        }
    }

    /**
     * "2.1" gives 2.1; text that is not a number gives 1.8, the version of a server that sends none.
     */
    private static double parseVersion(String version) {
        try {
            return Double.parseDouble(version);
        } catch (NumberFormatException | NullPointerException e) {
            return 1.8;
        }
    }

    private void onLoginSucceeded(Site site) {
        if (mLoginListener != null) {
            mLoginListener.onLoginSucceeded(site.getSiteName());
        }
        registerSiteForNotifications(site);
    }

    private void notifyLoginFailed(ErrorObject error) {
        if (mLoginListener != null) {
            mLoginListener.onLoginFailed(error.getError());
        }
    }

    private void notifySessionActivated() {
        if (mSessionListener != null) {
            mSessionListener.onSessionActivated();
        }
    }

    private void notifySessionFailed(ErrorObject error) {
        if (mSessionListener != null) {
            mSessionListener.onAllSessionFailed(error);
        }
    }

    /**
     * Wraps one login request: the answer is handled once, on the main thread, after the call that
     * sent the request returned; without an answer in LOGIN_TIMEOUT_MILLIS it fails.
     */
    private abstract class LoginAttempt<T> implements RequestsManager.OnRequestManagerResponseListener<T> {
        private boolean isDone = false;
        private final Runnable mTimeout = new Runnable() {
            @Override
            public void run() {
                finish(null, new ErrorObject(ErrorObject.ErrorCode.Retrofit, "No answer from the server"));
            }
        };

        LoginAttempt() {
            mHandler.postDelayed(mTimeout, LOGIN_TIMEOUT_MILLIS);
        }

        abstract void onSucceed(T response);

        abstract void onFailed(ErrorObject error);

        @Override
        public void onRequestSucceed(final T response) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish(response, null);
                }
            });
        }

        @Override
        public void onRequestFailed(final ErrorObject errorObject) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish(null, errorObject);
                }
            });
        }

        private void finish(T response, ErrorObject error) {
            if (isDone) {
                return;
            }
            isDone = true;
            mHandler.removeCallbacks(mTimeout);
            if (error == null) {
                onSucceed(response);
            } else {
                onFailed(error);
            }
        }
    }

    // endregion

    // region ========================= After login ==========================================

    /**
     * Hands the push token to the site's server, loads the site's notification settings and topic
     * list, and registers the site's departments and machines for pushes (all of them on the first
     * login of the site). Results are only logged.
     */
    private void registerSiteForNotifications(final Site site) {
        String token = PersistenceManager.getInstance().getNotificationToken();
        if (token != null) {
            RequestsManager.getInstance().postNewNotificationToken(site.getSiteUrl(), site.getSessionId(),
                    RequestsManager.parseStringIdToInt(site.getUserId()), token, new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
                        @Override
                        public void onRequestSucceed(StandardResponse response) {
                            Log.d(LOG_TAG, "token registered for " + site.getSiteName());
                        }

                        @Override
                        public void onRequestFailed(ErrorObject errorObject) {
                            Log.d(LOG_TAG, "token not registered: " + errorObject);
                        }
                    });
        }
        getNotificationsPreferencesFromServer(site);
        RequestsManager.getInstance().getTopics(site, new RequestsManager.OnRequestManagerResponseListener<TopicsResponse>() {
            @Override
            public void onRequestSucceed(TopicsResponse response) {
                boolean isFirstTime = PersistenceManager.getInstance().setTopicListForSite(response, site.getOriginalSiteName());
                registerDepartmentsAndMachines(site, isFirstTime);
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                Log.d(LOG_TAG, "topics not loaded: " + errorObject);
            }
        });
    }

    private void registerDepartmentsAndMachines(final Site site, final boolean isFirstTime) {
        RequestsManager.getInstance().getDepartmentsMachines(new DepartmentsMachinesRequest(site.getSessionId()), site.getSiteUrl(),
                new RequestsManager.OnRequestManagerResponseListener<DepartmentsMachinesResponse>() {
                    @Override
                    public void onRequestSucceed(DepartmentsMachinesResponse response) {
                        response.setmSiteId(site.getSiteId());
                        response.setmOriginalSiteName(site.getOriginalSiteName());
                        NotificationManager notificationManager = NotificationManager.getInstance(site.getOriginalSiteName());
                        if (isFirstTime) {
                            notificationManager.registerAllSiteAllTopics(response);
                        } else {
                            notificationManager.checkAndRegisterAllDepartmentsAndMachines(response);
                        }
                        notificationManager.saveMapToPrefs();
                    }

                    @Override
                    public void onRequestFailed(ErrorObject errorObject) {
                        Log.d(LOG_TAG, "departments not loaded: " + errorObject);
                    }
                });
    }

    /**
     * Reloads the notification settings (app rules) of the selected site from its server and
     * stores them under the site's name.
     */
    public void getNotificationsPreferencesFromServer() {
        Site site = getSelectedSite();
        if (site != null && site.getSessionId() != null) {
            getNotificationsPreferencesFromServer(site);
        }
    }

    private void getNotificationsPreferencesFromServer(final Site site) {
        RequestsManager.getInstance().getAppRules(site.getSiteUrl(), site.getSessionId(), site.getUserId(),
                new RequestsManager.OnRequestManagerResponseListener<GetAppRulesResponse>() {
                    @Override
                    public void onRequestSucceed(GetAppRulesResponse response) {
                        HashMap<String, ResponseDictionaryRulesValues> settings = PersistenceManager.getInstance().getPreferenceNotificationsSettings();
                        if (settings == null) {
                            settings = new HashMap<>();
                        }
                        settings.put(site.getSiteName(), response.getResponseDictionaryValues());
                        PersistenceManager.getInstance().savePreferenceNotificationsSettings(settings);
                    }

                    @Override
                    public void onRequestFailed(ErrorObject errorObject) {
                        Log.d(LOG_TAG, "notification settings not loaded: " + errorObject);
                    }
                });
    }

    // endregion

    public interface OnSessionListener {
        void onSessionActivated();

        void onAllSessionFailed(ErrorObject error);
    }

    public interface OnLoginListener {
        void onLoginSucceeded(String plantName);

        void onLoginFailed(ErrorObject.ErrorCode errorCode);
    }
}
