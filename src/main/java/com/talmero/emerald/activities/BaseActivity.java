/*
 * Gives every screen that extends it reconnect handling for Azure sign-in. onCreate registers an
 * AzureBroadcastReceiver for the reconnect action on the local broadcast bus, and onDestroy
 * unregisters it. When the receiver calls onReconnect, the activity shows a toast and asks
 * AzureManager to log in again. The login result goes to performLoginAzure, which logs in to the
 * saved site through AccountManager; with no saved site, it hands off to a LoginFragment, or else
 * signs out and restarts at SplashActivity.
 */
package com.talmero.emerald.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talmero.emerald.R;
import com.talmero.emerald.application.EmeraldApplication;
import com.talmero.emerald.fragments.LoginFragment;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.AzureManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.ProgressDialogManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.utils.broadcast.AzureBroadcastReceiver;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

/**
 * Base activity that listens for Azure reconnect broadcasts and logs in again when asked.
 */
public class BaseActivity extends AppCompatActivity implements AzureBroadcastReceiver.AzureBroadcastListener {

    /**
     * Created once in registerReceiver; the null check there means it is registered at most once
     * per instance.
     */
    AzureBroadcastReceiver mAzureBroadcast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate and removed only in onDestroy, so reconnect requests reach the
        // activity even while it is paused.
        registerReceiver();

    }

    @Override
    protected void onResume() {
        // Each resume records this instance on the application as its current activity.
        super.onResume();

        ((EmeraldApplication) getApplication()).setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        removeBroadcasts();
    }


    /* Reconnect to Azure */
    public void reconnectAzure() {
        // performLoginAzure is passed as the callback that receives user name, ID token and account id.
        AzureManager.getInstance(null).activateLogin(this::performLoginAzure);
    }

    @Override
    public void onReconnect(String message) {
        Toast.makeText(this, getResources().getString(R.string.reconnect_azure_msg), Toast.LENGTH_SHORT).show();
        reconnectAzure();
    }

    private void performLoginAzure(String userName, String idToken, String accountId) {
        // The progress dialog stays up while the site login runs; onLoginFailed takes it down.
        ProgressDialogManager.show(this);

        Site site = PersistenceManager.getInstance().getSelectedSite();

        // With no saved site, loginWithoutSite runs instead of the site login.
        if (site == null) {
            loginWithoutSite();
            return;
        }

        // siteId falls back to an empty string when the saved site has an empty id, and is passed
        // on that way.
        String siteId = "";
        if (site != null) {
            if (site.getSiteId().length() > 0) {
                siteId = site.getSiteId();
            }
        }

        // The listener is registered on AccountManager before the login call below, so it is in
        // place when the result is reported.
        AccountManager.getInstance().registerLoginListener(new AccountManager.OnLoginListener() {

            @Override
            public void onLoginSucceeded(String plantName) {
                // A successful login reopens MainActivity and closes this activity. A failed login
                // only takes the progress down.
                MainActivity.startMainActivity(BaseActivity.this);
                finish();
            }

            @Override
            public void onLoginFailed(ErrorObject.ErrorCode errorCode) {
                ProgressDialogManager.dismiss();
            }

        });

        if (site != null) {
            AccountManager.getInstance().performLoginAzure(false,
                    site.getSiteName(),
                    site.getSiteUrl(), siteId, userName, idToken, accountId);
        }


    }

    /**
     * The first LoginFragment attached to this activity performs the login itself, and nothing
     * else runs.
     */
    private void loginWithoutSite() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                ((LoginFragment) fragment).performLogin();
                return;
            }
        }

        // With no LoginFragment on screen, the Azure account is signed out. Both the success and
        // the error callback show the same error toast, open SplashActivity and finish this
        // activity.
        AzureManager.getInstance(null).getAzureApp().signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {
                Toast.makeText(BaseActivity.this, getResources().getString(R.string.sorry_an_error_occurred), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(BaseActivity.this, SplashActivity.class));
                finish();
            }

            @Override
            public void onError(MsalException exception) {
                Toast.makeText(BaseActivity.this, getResources().getString(R.string.sorry_an_error_occurred), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(BaseActivity.this, SplashActivity.class));
                finish();
            }
        });
    }


    /* Base Broadcast Receiver */

    private void registerReceiver() {
        if (mAzureBroadcast == null) {
            mAzureBroadcast = new AzureBroadcastReceiver(this);

            LocalBroadcastManager.getInstance(this).registerReceiver(mAzureBroadcast,
                    new IntentFilter(AzureBroadcastReceiver.ACTION_RECONNECT_TO_AZURE));
        }
    }

    private void removeBroadcasts() {
        // Any exception from unregistering is printed and swallowed so onDestroy still completes.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mAzureBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
