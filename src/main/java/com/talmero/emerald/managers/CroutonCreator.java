/*
 * Builds a styled message view for the Crouton library and shows it either inside a given view
 * group or over the activity's window. Both public overloads go through show, which inflates a
 * layout chosen by type, sets the duration, and makes a tap hide the crouton. For a container
 * crouton, show also cancels the crouton when the container detaches, and drops that listener once
 * the crouton is removed. One connectivity crouton is tracked in a field, so a new one replaces
 * the old one; hideConnectivityCrouton and cancelAllCroutons clear that field.
 */
package com.talmero.emerald.managers;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmero.emerald.databinding.CroutonErrorViewBinding;
import com.talmero.emerald.databinding.CroutonSuccessViewBinding;
import com.talmero.emerald.databinding.CrutonNetworkErrorViewBinding;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.LifecycleCallback;

/**
 * Shows the app's message bars (croutons) at the top of a container view. A tap hides a crouton.
 */
public class CroutonCreator {

    /**
     * The connectivity crouton shown last, or null. show replaces it, and hideConnectivityCrouton
     * and cancelAllCroutons set it back to null.
     */
    private Crouton mConnectivityCrouton;

    public enum CroutonType {
        CONNECTIVITY, CREDENTIALS_ERROR, NETWORK_ERROR, SUCCESS
    }

    /**
     * Plain text goes to show as a CharSequence, like the spannable overload below.
     */
    public void showCrouton(Activity activity, String text, int durationMillis, int containerViewId, CroutonType type) {
        show(activity, text, durationMillis, containerViewId, type);
    }

    /**
     * The builder is passed as a CharSequence, so its spans reach the TextView intact.
     */
    public void showCrouton(Activity activity, SpannableStringBuilder text, int durationMillis, int containerViewId, CroutonType type) {
        show(activity, text, durationMillis, containerViewId, type);
    }

    /**
     * A duration of 0 (or less) keeps the crouton until it is hidden. The crouton goes into the
     * view with containerViewId when the activity has such a view group (e.g. a fragment's root),
     * else over the activity's window.
     */
    private void show(Activity activity, CharSequence text, int durationMillis, int containerViewId, CroutonType type) {
        // A finishing activity gets no crouton at all, and no connectivity tracking changes
        // either.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View croutonView = createCroutonView(activity, text, type);

        // View.NO_ID skips the lookup. An id that is missing, or that belongs to a view that is
        // not a ViewGroup (a TextView, say), makes the container check fail, so the crouton is
        // shown over the window instead.
        View container = containerViewId != View.NO_ID ? activity.findViewById(containerViewId) : null;
        final Crouton crouton = container instanceof ViewGroup
                ? Crouton.make(activity, croutonView, (ViewGroup) container)
                : Crouton.make(activity, croutonView);
        // For example, 3000 stays 3000 ms, while 0 or -1 becomes DURATION_INFINITE and the crouton
        // stays until it is hidden or cancelled.
        crouton.setConfiguration(new Configuration.Builder()
                .setDuration(durationMillis > 0 ? durationMillis : Configuration.DURATION_INFINITE)
                .build());
        crouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final local is captured here, so each tap hides only its own crouton.
                Crouton.hide(crouton);
            }
        });

        if (container instanceof ViewGroup) {
            // A crouton whose container leaves the window gives way, so the croutons after it show.
            final View croutonContainer = container;
            final View.OnAttachStateChangeListener containerListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The listener removes itself first, so it runs at most once per container.
                    v.removeOnAttachStateChangeListener(this);
                    crouton.cancel();
                }
            };
            container.addOnAttachStateChangeListener(containerListener);
            crouton.setLifecycleCallback(new LifecycleCallback() {
                @Override
                public void onDisplayed() {
                }

                @Override
                public void onRemoved() {
                    // After a normal removal the container no longer holds the listener, so a
                    // later detach cannot cancel a crouton that is already gone.
                    croutonContainer.removeOnAttachStateChangeListener(containerListener);
                }
            });
        }

        // The previous connectivity crouton is hidden before the new one is stored and shown, so
        // at most one is tracked at a time.
        if (type == CroutonType.CONNECTIVITY) {
            hideConnectivityCrouton();
            mConnectivityCrouton = crouton;
        }
        crouton.show();
    }

    /**
     * SUCCESS uses the success layout. CONNECTIVITY and NETWORK_ERROR share the network error
     * layout. CREDENTIALS_ERROR and any other value use the error layout. Each binding exposes a
     * croutonText view that receives the text.
     */
    private View createCroutonView(Activity activity, CharSequence text, CroutonType type) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View root;
        TextView textView;
        switch (type) {
            case SUCCESS:
                CroutonSuccessViewBinding successBinding = CroutonSuccessViewBinding.inflate(inflater);
                root = successBinding.getRoot();
                textView = successBinding.croutonText;
                break;
            case CONNECTIVITY:
            case NETWORK_ERROR:
                CrutonNetworkErrorViewBinding networkBinding = CrutonNetworkErrorViewBinding.inflate(inflater);
                root = networkBinding.getRoot();
                textView = networkBinding.croutonText;
                break;
            case CREDENTIALS_ERROR:
            default:
                CroutonErrorViewBinding errorBinding = CroutonErrorViewBinding.inflate(inflater);
                root = errorBinding.getRoot();
                textView = errorBinding.croutonText;
                break;
        }
        textView.setText(text);
        return root;
    }

    /**
     * This goes through the library's static call, so it cancels every queued or shown crouton,
     * not only the ones this instance made.
     */
    public void cancelAllCroutons() {
        Crouton.cancelAllCroutons();
        mConnectivityCrouton = null;
    }

    /**
     * Does nothing when no connectivity crouton is tracked.
     */
    public void hideConnectivityCrouton() {
        if (mConnectivityCrouton != null) {
            Crouton.hide(mConnectivityCrouton);
            mConnectivityCrouton = null;
        }
    }
}
