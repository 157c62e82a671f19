/*
 * Shows a connectivity crouton while the network is down. It registers with
 * NetworkChangeReceiverManager in onResume and unregisters in onPause, so callbacks arrive only
 * while it is resumed. A lost network shows a CONNECTIVITY crouton in the main_layout view, and a
 * restored network hides it. Crouton requests from other code go through the same CroutonCreator,
 * and the base context is wrapped by ViewPump.
 */
package com.talmero.emerald.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.interfaces.OnCroutonRequestListener;
import com.talmero.emerald.managers.CroutonCreator;
import com.talmero.emerald.managers.NetworkChangeReceiverManager;
import com.talmero.emerald.utils.LanguageHelper;
import com.dordatec.logrecorder.ZLogger;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ConnectivityActivity extends BaseActivity implements NetworkChangeReceiverManager.OnNetworkConnectivityListener,
        OnCroutonRequestListener {

    private static final String LOG_TAG = ConnectivityActivity.class.getSimpleName();


    /**
     * Created in onCreate; each crouton method checks it for null before use.
     */
    private CroutonCreator mCroutonCreator;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCroutonCreator = new CroutonCreator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LanguageHelper.initLanguage(getBaseContext());
        // sets this class to be the class which notified about networks connectivity changes.
        NetworkChangeReceiverManager.getInstance().registerToConnectivityChanges(this);
        ZLogger.d(LOG_TAG, "onResume(), init NetworkChangeReceiverManager");
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetworkChangeReceiverManager.getInstance().unRegisterToConnectivityChanges(this);
        if (mCroutonCreator != null) {
            // Pending croutons are cancelled on pause, so none stays queued while the activity is
            // not resumed.
            mCroutonCreator.cancelAllCroutons();
        }
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        // Wrapping the base context makes view inflation in this activity go through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onConnectivityRestored() {
        onHideConnectivityCroutonRequest();
    }

    @Override
    public void onConnectivityLost() {
        // Style 0 and the main_layout container, so the layout of an activity built on this one
        // needs a view with that id.
        onShowCroutonRequest(ConnectivityActivity.this, getString(R.string.no_communication),
                0, R.id.main_layout, CroutonCreator.CroutonType.CONNECTIVITY);
    }

    @Override
    public void onShowCroutonRequest(Activity activity, String message, int style, int containerViewId, CroutonCreator.CroutonType croutonType) {
        if (mCroutonCreator != null) {
            mCroutonCreator.showCrouton(activity, message, style, containerViewId, croutonType);
        }
    }

    @Override
    public void onShowCroutonRequest(final Activity activity, final SpannableStringBuilder message, final int style,
                                     final int containerViewId, CroutonCreator.CroutonType croutonType) {
        if (mCroutonCreator != null) {
            mCroutonCreator.showCrouton(activity, message, style, containerViewId, croutonType);
        }
    }

    @Override
    public void onHideConnectivityCroutonRequest() {
        if (mCroutonCreator != null) {
            mCroutonCreator.hideConnectivityCrouton();
        }
    }
}
