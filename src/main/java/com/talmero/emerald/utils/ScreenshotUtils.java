/*
 * Captures the current screen and shares it. The window's root view is drawn into a bitmap and
 * written as a PNG under one fixed file name, so each capture overwrites the last. The file is
 * then offered to other apps through a content URI in a share chooser.
 */
package com.talmero.emerald.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtils {

    private static final String SCREENSHOT_FILE_NAME = "screenshot.png";

    /**
     * Draws the activity's window into a PNG in the app's Pictures folder and opens the share
     * chooser for it (through the app's FileProvider). Does nothing for a null activity or when
     * the file can't be written.
     */
    public static void takeScreenshot(Activity activity) {
        if (activity == null) {
            return;
        }
        View rootView = activity.getWindow().getDecorView().getRootView();
        // Before layout the view has no size, and creating a bitmap with a zero width or height
        // throws.
        if (rootView.getWidth() <= 0 || rootView.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(bitmap));

        // Null when shared storage isn't available.
        File directory = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            return;
        }
        File file = new File(directory, SCREENSHOT_FILE_NAME);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (IOException e) {
            return;
        } finally {
            // Runs on both the success path and the early return, so the bitmap is always freed
            // once written or abandoned.
            bitmap.recycle();
        }

        // The authority must equal the one the app's FileProvider declares.
        Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app open the content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
