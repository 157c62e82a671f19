/*
 * Loads the top notifications for one site, exposes them as LiveData, and recovers from an invalid
 * session. postData sends the request for mSite. On SessionInvalid it either starts a silent login
 * and waits for AccountManager to call onSessionActivated, or resends at once when the stored
 * session has already changed. isFirst allows one silent login per cycle: it is cleared when a
 * login starts and set again after onSessionActivated resends the request.
 */
package com.talmero.emerald.server.viewModel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.responses.notification.NotificationResponse;

import java.util.ArrayList;

public class TopNotificationViewModel extends ViewModel implements AccountManager.OnSessionListener {
    private static final String LOG_TAG = "TopNotificationViewModel";
    private MutableLiveData<NotificationResponse> notificationResponseMutableLiveData = new MutableLiveData<>();
    private Site mSite;
    private String session;
    /**
     * True while a silent login may still be tried; once it is false, a further SessionInvalid is
     * only logged.
     */
    private boolean isFirst;

    public TopNotificationViewModel() {
        isFirst = true;
    }

    public TopNotificationViewModel(Site site) {
        this();
        mSite = site;
    }

    public Site getSite() {
        return mSite;
    }

    /**
     * Re-reads the selected site, so a site change made elsewhere is picked up before the request
     * goes out.
     */
    public void refreshData() {
        setSite(AccountManager.getInstance().getSelectedSite());
        postData();
    }

    public void postData() {


        // With no site set, nothing is sent and the LiveData keeps its previous value.
        if (mSite != null) {
            // Remembers the session this request used, so a SessionInvalid reply can be compared
            // with the session stored for the site at that later time.
            session = mSite.getSessionId();
            RequestsManager.getInstance().getTopNotification(mSite.getSiteUrl(),
                    mSite.getSessionId(), new RequestsManager.OnRequestManagerResponseListener<NotificationResponse>() {
                        @Override
                        public void onRequestSucceed(NotificationResponse result) {
                            // postValue, unlike setValue, may be called from any thread.
                            notificationResponseMutableLiveData.postValue(result);
                        }

                        @Override
                        public void onRequestFailed(final ErrorObject errorObject) {
                            switch (errorObject.getError()) {
                                case SessionInvalid:
                                    if (isFirst) {
                                        Log.e(LOG_TAG, "Session Invalid");
                                        // the stored session is still the one that failed, so a new login is needed
                                        if (session != null && session.equals(AccountManager.getInstance().getSiteById(mSite.getSiteId()).getSessionId())) {
                                            Log.e(LOG_TAG, "Session NEW");
                                            AccountManager.getInstance().registerSessionActivationListener(TopNotificationViewModel.this);
                                            Log.e("TEST_FOR_SESSION_ID", "TopNotificationViewModel Call");
                                            AccountManager.getInstance().activateSilentLogin();
                                            isFirst = false;
                                        } else {
                                            // The site's stored session differs from the one that
                                            // failed, so it was already replaced and the request
                                            // is resent without another login.
                                            Log.e(LOG_TAG, "onSessionActivated");
                                            TopNotificationViewModel.this.onSessionActivated();
                                        }
                                    } else {
                                        Log.e(LOG_TAG, "Stop session");
                                    }
                                    break;
                                default:
                                    Log.e(LOG_TAG, errorObject.getDetailedDescription());
                            }
                        }

                    }
            );
        }
    }

    public LiveData<NotificationResponse> getLiveGraphData() {
        return notificationResponseMutableLiveData;
    }


    public ArrayList<Notification> getValues() {
        if (notificationResponseMutableLiveData.getValue() != null) {
            return notificationResponseMutableLiveData.getValue().getNotification();
        }
        // null means no response has been stored yet.
        return null;
    }

    @Override
    public void onSessionActivated() {
        postData();
        // Re-armed after resending, so a later expiry can trigger another silent login.
        isFirst = true;
    }

    @Override
    public void onAllSessionFailed(ErrorObject errorObject) {
        Log.e(LOG_TAG, "on AllSession Failed");
    }

    public void setSite(Site site) {
        mSite = site;
    }
}
