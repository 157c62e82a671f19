package com.talmero.emerald.testsupport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dordatec.pollingmachanaim.PollingManager;
import com.talmero.emerald.R;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.AzureManager;
import com.talmero.emerald.managers.ClosedCardsManager;
import com.talmero.emerald.managers.NetworkChangeReceiverManager;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.utils.ProductionProgressColorDefProvider;
import com.talmero.emerald.utils.SecurePreferences;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host side for tests and the starter: starts the factory server stand-in (stubs/server) with its
 * certificate trusted by this JVM through the trust store properties, lets the host do what a device
 * does at process start, steps the main looper while the network threads answer, and types into the
 * app's forms the way a user does.
 */
public final class StandIn {

    private static final String TRUST_STORE = "target/stand-in-truststore.p12";
    private static final String TRUST_STORE_PASSWORD = "stand-in";
    private static final long STEP_MILLIS = 20;

    private StandIn() {
    }

    /**
     * Starts the stand-in and trusts its certificate. Call it before anything opens a TLS
     * connection: the JVM reads the trust store properties once.
     */
    public static FactoryServer start() throws Exception {
        newProcess();
        FactoryServer server = FactoryServer.start();
        // One file per JVM: test runs of several builds at once share the working directory.
        File file = new File(TRUST_STORE.replace(".p12", "-" + ProcessHandle.current().pid() + ".p12"));
        file.getParentFile().mkdirs();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("factory-stand-in", server.certificate());
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        answersOnMainThread();
        startProviders();
        return server;
    }

    /**
     * Singletons outlive a test in this host as they never outlive a process on a device: each test
     * starts with them empty, as a new process does. Otherwise earlier tests' receivers would get
     * this test's broadcasts and their polling threads would go on.
     */
    private static void newProcess() throws Exception {
        clear(AccountManager.class, "msInstance");
        clear(RequestsManager.class, "msInstance");
        clear(NetworkChangeReceiverManager.class, "msInstance");
        clear(PersistenceManager.class, "msInstance");
        clear(SecurePreferences.class, "msInstance");
        clear(AzureManager.class, "msInstance");
        clear(NotificationManager.class, "mInstance");
        clear(ProductionProgressColorDefProvider.class, "INSTANCE");
        clear(ClosedCardsManager.class, "ourInstance");
        clear(LocalBroadcastManager.class, "mInstance");
        // the message bars' queue (a handler of the main looper)
        clear(Class.forName(Crouton.class.getPackage().getName() + ".Manager"), "INSTANCE");
        PollingManager polling = (PollingManager) clear(PollingManager.class, "msInstance");
        if (polling != null) {
            ((ExecutorService) field(PollingManager.class, "mScheduledThreadPoolExecutor").get(polling)).shutdownNow();
        }
        // the file provider's roots, kept per authority, lie in each test's own folders
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        // The process's lifecycle counts its started and resumed activities; a new process has
        // none, so the first activity to start brings the app to the foreground.
        Object process = ProcessLifecycleOwner.get();
        field(ProcessLifecycleOwner.class, "mStartedCounter").set(process, 0);
        field(ProcessLifecycleOwner.class, "mResumedCounter").set(process, 0);
        field(ProcessLifecycleOwner.class, "mPauseSent").set(process, true);
        field(ProcessLifecycleOwner.class, "mStopSent").set(process, true);
        PersistenceManager.initInstance(RuntimeEnvironment.getApplication());
    }

    private static Object clear(Class<?> type, String name) throws Exception {
        Object old = field(type, name).get(null);
        field(type, name).set(null, null);
        return old;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * A device creates the content providers the manifest declares when the app's process starts
     * (Firebase starts that way); Robolectric leaves that to the host.
     */
    private static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /**
     * On a device Retrofit hands the answers to the main thread; it tells a device by the VM name,
     * so its platform is picked under the device's VM name (after OkHttp picked its own).
     */
    private static void answersOnMainThread() throws ClassNotFoundException {
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StandIn.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Runs the main looper in short steps (its clock kept with real time, so timeouts fire as they
     * would) until the condition holds or the time is up. Returns the condition.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return condition.getAsBoolean();
            }
            try {
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return condition.getAsBoolean();
            }
        }
    }

    public static void idleFor(long millis) {
        idleUntil(() -> false, millis);
    }

    /**
     * Steps the looper for a while, bringing up each activity the app starts; the last one brought
     * up, or the given one.
     */
    public static Activity follow(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idleFor(100);
            Activity next = startNext();
            if (next != null) {
                activity = next;
            }
        }
        return activity;
    }

    /**
     * Steps the looper, bringing up each activity the app starts, until one of the given type is
     * on top or the time is up.
     */
    public static Activity followTo(Activity activity, Class<? extends Activity> type, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!type.isInstance(activity) && System.currentTimeMillis() < end) {
            activity = follow(activity, 100);
        }
        return activity;
    }

    /**
     * Steps the looper until the app asks to start an activity of the given type; its intent, or
     * null when the time is up.
     */
    public static Intent started(Class<? extends Activity> type, long millis) {
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(type.getName())) {
                next[0] = intent;
            }
            return next[0] != null;
        }, millis);
        return next[0];
    }

    /**
     * Builds the activity again as the system does after a rotation, its fragments restored from
     * the saved state; the new one.
     */
    public static Activity recreate(Activity activity) throws Exception {
        Activity again = ((ActivityController<?>) field(ShadowActivity.class, "controller").get(shadowOf(activity))).recreate().get();
        idleFor(500);
        return again;
    }

    /**
     * True when a dialog is on the screen.
     */
    public static boolean dialogShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * Brings up the activity the app last asked to start, or null when it asked for none (or for
     * one that is not on the class path).
     */
    public static Activity startNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Opens the new-factory form from the empty factory list when needed, types the factory's name
     * and URL (e.g. https://127.0.0.1:41234) and taps done.
     */
    public static void addFactory(Activity activity, String name, String url) {
        if (!idleUntil(() -> shown(activity, R.id.FNF_factory_url), 1000)) {
            tap(activity, R.id.plus_button);
            idleUntil(() -> shown(activity, R.id.FNF_factory_url), 5000);
        }
        type(activity, R.id.FNF_factory_name, name);
        type(activity, R.id.FNF_factory_url, url);
        tap(activity, R.id.FNF_done);
    }

    /**
     * Waits for the login form, types the user name and password and taps done.
     */
    public static void logIn(Activity activity, String userName, String password) {
        idleUntil(() -> shown(activity, R.id.password), 10000);
        type(activity, R.id.user_name, userName);
        type(activity, R.id.password, password);
        tap(activity, R.id.FL_done);
    }

    /**
     * Taps a button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL) of the alert dialog on
     * top; false when there is none.
     */
    public static boolean answerDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return false;
        }
        ((AlertDialog) dialog).getButton(button).performClick();
        idleFor(STEP_MILLIS);
        return true;
    }

    /**
     * The texts of the shown text views under a view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown()) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /**
     * The first shown text view under a view whose text is the given text, or null.
     */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleFor(STEP_MILLIS);
    }
}
