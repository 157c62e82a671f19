package com.talmero.emerald.managers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.talmero.emerald.databinding.CustomProgressBarBinding;

/**
 * One app-wide modal progress spinner. While it shows, the screen under it can't be touched and
 * back does not close it; whoever shows it dismisses it.
 */
public class ProgressDialogManager {

    private static Dialog msDialog;
    private static Context msContext;

    /**
     * Shows the spinner over the given activity. A spinner already shown stays as it is when it
     * belongs to the same context, and moves to the new one otherwise.
     */
    public static void show(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (isShowing()) {
            if (msContext == context) {
                return;
            }
            dismiss();
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(CustomProgressBarBinding.inflate(LayoutInflater.from(context)).getRoot());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        msDialog = dialog;
        msContext = context;
        dialog.show();
    }

    /**
     * Safe to call when nothing is shown, and after the spinner's activity was closed.
     */
    public static void dismiss() {
        Dialog dialog = msDialog;
        msDialog = null;
        msContext = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already removed with its activity.
            }
        }
    }

    public static boolean isShowing() {
        return msDialog != null && msDialog.isShowing();
    }
}
