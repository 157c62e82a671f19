/*
 * Keeps one shared helper that signs a user in through an MSAL single-account client and hands the
 * account's username, ID token and account ID to a registered listener. The MSAL client is built
 * asynchronously from a JSON config file that is rewritten from the persisted client and tenant
 * IDs each time a client is created. A login request from activateLogin goes loadAccount, then
 * getCurrentAccount, then signIn when no client exists yet, or straight to signIn otherwise. A
 * failed sign-in signs out and tries once more. mAzureApp, mListener and mSignInRetried are shared
 * by all of these callbacks.
 */
package com.talmero.emerald.managers;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.talmero.emerald.application.EmeraldApplication;
import com.talmero.emerald.models.AzureConfigPojo;
import com.talmero.emerald.models.Site;
import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.models.extensions.DirectoryObject;
import com.microsoft.graph.requests.extensions.GraphServiceClient;
import com.microsoft.graph.requests.extensions.IDirectoryObjectCollectionWithReferencesPage;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AzureManager {

    private AzureListener mListener;
    /**
     * Single shared instance, created lazily by initInstance or getInstance with the application
     * context.
     */
    private static AzureManager msInstance;
    private Site mSite;
    /**
     * Set only from MSAL creation callbacks, so it stays null until creation finishes; a failed
     * sign-out sets it back to null so the next loadAccount builds a fresh client.
     */
    private ISingleAccountPublicClientApplication mAzureApp;
    private String mSiteName = "";
    /**
     * Limits each login request to one sign-out-and-retry cycle; activateLogin clears it and a
     * successful sign-in clears it too.
     */
    private boolean mSignInRetried = false;

    private AzureManager(Context context) {
        initAzure(context);
    }

    public static void initInstance(Context context) {
        // When the stored tenant ID is the empty string, no instance is created here.
        if(PersistenceManager.getInstance().getAzureTenantID().equals("")){
            return;
        }
        if (msInstance == null)
            msInstance = new AzureManager(context);
    }

    public static AzureManager getInstance(Site site) {
        // The first call builds the instance with the application context; later calls store the
        // given site on the existing instance.
        if (msInstance == null) {
            msInstance = new AzureManager(EmeraldApplication.getAppContext());
        } else {
            msInstance.setSiteId(site);
        }
        return msInstance;
    }

    private void setSiteId(Site site) {
        mSite = site;
    }

    private void initAzure(Context context) {
        try {
            // Creation is asynchronous, so the constructor returns before mAzureApp is set.
            PublicClientApplication.createSingleAccountPublicClientApplication(context, getFile(),
                    new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                        @Override
                        public void onCreated(ISingleAccountPublicClientApplication application) {
                            mAzureApp = application;
                            if (mAzureApp == null) {
                                loadAccount();
                            }
                        }

                        @Override
                        public void onError(MsalException exception) {
                            String error = exception.getErrorCode();
                        }
                    });
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Both branches end in getCurrentAccount, which always goes on to signIn; when no client
     * exists, one is created first and the chain continues from its callback.
     */
    public void loadAccount() {
        if (mAzureApp == null) {
            PublicClientApplication.createSingleAccountPublicClientApplication(EmeraldApplication.getAppContext(),
                    getFile(), new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                        @Override
                        public void onCreated(ISingleAccountPublicClientApplication application) {
                            mAzureApp = application;
                            getCurrentAccount();
                        }

                        @Override
                        public void onError(MsalException exception) {
                            String error = exception.getErrorCode();
                        }
                    });
        } else
            getCurrentAccount();
    }

    // Writes the client/tenant configuration to a JSON file used to create the MSAL application
    private File getFile() {
        AzureConfigPojo data = new AzureConfigPojo(PersistenceManager.getInstance().getAzureClientID(), PersistenceManager.getInstance().getAzureTenantID());
        String dataJSONFormat = new Gson().toJson(data);
        // The config file has a fixed name in the app's external files directory and is
        // overwritten on every call, so it always carries the current persisted IDs.
        File root = EmeraldApplication.getAppContext().getExternalFilesDir(null);
        File file = new File(root, "file.json");
        try {
            FileWriter writer = new FileWriter(file);
            writer.write(dataJSONFormat);
            writer.close();
        } catch (IOException e) {
            // On a write error the file is still returned, holding whatever content it had before,
            // or nothing.
            e.printStackTrace();
        }
        return file;
    }

    private void getCurrentAccount() {
        mAzureApp.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(IAccount activeAccount) {
                // Sign-in starts whatever account was loaded, including when no account is signed
                // in.
                signIn();
            }

            @Override
            public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {
            }

            @Override
            public void onError(MsalException exception) {
            }
        });
    }

    /**
     * Entry point for a login request: the listener given here receives the result of this
     * request, and the retry flag is reset so this request gets its own single retry.
     */
    public void activateLogin(AzureListener clientId) {
        mListener = clientId;
        mSignInRetried = false;
        if (mAzureApp == null) {
            loadAccount();
        } else {
            signIn();
        }
    }

    private void signIn() {
        // With no client, nothing happens and the listener is never called.
        if (mAzureApp != null) {
            String[] Scopes = {"user.read"};
            // The interactive sign-in runs on the application's current activity with no login
            // hint and only the "user.read" scope.
            mAzureApp.signIn(((EmeraldApplication) EmeraldApplication.getAppContext().getApplicationContext()).getCurrentActivity(), null, Scopes, new AuthenticationCallback() {
                @Override
                public void onSuccess(IAuthenticationResult authenticationResult) {
                    mSignInRetried = false;
                    if (mListener != null) {
                        String name = authenticationResult.getAccount().getUsername();
                        String token = authenticationResult.getAccount().getIdToken();
                        String clientId = authenticationResult.getAccount().getId();
                        // The listener receives the username, ID token and account ID, in that
                        // order.
                        mListener.onSignedIn(name, token, clientId);
                    }
                }

                @Override
                public void onError(MsalException exception) {
                    // A failed sign-in signs out and then tries again. Only one retry is made
                    // per login request; a further error ends the flow.
                    if (mSignInRetried) {
                        return;
                    }
                    // The flag is set before signing out, so an error from the retried signIn hits
                    // the return above. For example, first error, then sign-out succeeds, then
                    // signIn fails again: the second error returns at once and the listener is
                    // never called.
                    mSignInRetried = true;
                    mAzureApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                        @Override
                        public void onSignOut() {
                            // mAzureApp can be replaced through setAzureApp while the sign-out
                            // runs, so the client is checked again before retrying.
                            if (mAzureApp == null)
                                loadAccount();
                            else
                                signIn();
                        }

                        @Override
                        public void onError(MsalException exception) {
                            // Dropping the client makes loadAccount rebuild it from the config
                            // file and then sign in again.
                            mAzureApp = null;
                            loadAccount();
                        }
                    });
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    private void callGraphAPI(IAuthenticationResult authenticationResult) {
        String name = authenticationResult.getAccount().getUsername();
        String token = authenticationResult.getAccount().getIdToken();
        String clientId = authenticationResult.getAccount().getId();
        GraphServiceClient.builder()
                .authenticationProvider(request -> {
                    Log.d(Site.TAG, "Authenticating request," + request.getRequestUrl());
                    request.addHeader("Authorization", "Bearer " + token);
                })
                .buildClient()
                .me().memberOf()
                .buildRequest()
                .get(new ICallback<IDirectoryObjectCollectionWithReferencesPage>() {
                    @Override
                    public void success(IDirectoryObjectCollectionWithReferencesPage iDirectoryObjectCollectionWithReferencesPage) {
                        List<String> grants = new ArrayList<>();
                        for (DirectoryObject entry : iDirectoryObjectCollectionWithReferencesPage.getCurrentPage()) {
                            grants.add(entry.id);
                        }

                        if (mListener != null) {
                            mListener.onSignedIn(name, token, clientId);
                        } else {
                            mSite.setClientId(clientId);
                            AccountManager.getInstance().activateSilentLoginAzure(name, token, mSite);
                        }
                    }

                    @Override
                    public void failure(ClientException ex) {
                    }
                });
    }

    /**
     * Called once per successful sign-in, on MSAL's callback.
     */
    public interface AzureListener {
        void onSignedIn(String name, String token, String clientId);
    }

    public ISingleAccountPublicClientApplication getAzureApp() {
        return mAzureApp;
    }

    /**
     * Replaces the client used by later sign-ins; passing null makes the next activateLogin
     * rebuild it through loadAccount.
     */
    public void setAzureApp(ISingleAccountPublicClientApplication mAzureApp) {
        this.mAzureApp = mAzureApp;
    }
}
