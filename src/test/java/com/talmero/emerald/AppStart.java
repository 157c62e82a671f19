package com.talmero.emerald;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talmero.emerald.activities.SplashActivity;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.testsupport.PlayServices;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;


/**
 * Starts the app the way a device would, with Robolectric as the host: the factory server stand-in
 * (stubs/server) comes up, the launcher activity (SplashActivity) starts, every activity the app
 * starts is brought up in turn, and the screen's visible texts are printed and saved as a picture
 * (target/screen.png). Run it with: mvn -B test -Dtest=AppStart
 * With -Dlogin=user/password it also adds a factory pointing at the stand-in and logs in, as a
 * user would type it (users and passwords are in stubs/server/factory.json).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class AppStart {

    @Test
    public void start() throws Exception {
        FactoryServer server = StandIn.start();
        System.out.println("Factory server stand-in: " + server.url());
        try {
            // setup() takes the activity through create, start and resume, so its window exists
            // before texts or pictures are taken.
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            activity = StandIn.follow(activity, 3000);
            String login = System.getProperty("login", "");
            // The property is split at the first slash, so the password may itself hold slashes:
            // -Dlogin=a/b/c gives user a and password b/c. Without a slash the login steps are
            // skipped.
            if (login.contains("/")) {
                // The launcher gets its own picture, because target/screen.png is written with the
                // final screen.
                show(activity, "target/launcher.png");
                StandIn.addFactory(activity, "Stand-in factory", server.url());
                StandIn.logIn(activity, login.substring(0, login.indexOf('/')), login.substring(login.indexOf('/') + 1));
                activity = StandIn.follow(activity, 8000);
            }
            show(activity, "target/screen.png");
        } finally {
            System.out.println("Requests received: " + server.calls().size());
            for (FactoryServer.Call call : server.calls()) {
                System.out.println("  " + call.method + " " + call.path);
            }
            server.stop();
        }
    }

    private static void show(Activity activity, String picture) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName() + " shows:");
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // Only the most recent dialog is checked, and only while it is still showing, so an older
        // dialog underneath is not listed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("--- dialog on top:");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // A decor view with zero width or height has not been laid out, and Bitmap.createBitmap
        // rejects zero sizes, so then only the texts are printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(picture);
            // Creates the picture's directory, such as target/, when it does not exist yet.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown() is false when this view or any ancestor is not visible, so hidden subtrees add
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Non-empty text comes first; an empty EditText is listed by its hint in brackets, so
            // a blank field with the hint Password gives [Password].
            if (textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
