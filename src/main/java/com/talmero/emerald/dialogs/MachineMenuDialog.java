/*
 * Shows a menu dialog with two camera entries, one for products and one for jobs. Each click
 * reports a Consts file-relation value to a listener without closing the dialog. newInstance can
 * hide both entries, and the window's y position is shifted when the view is created. The hide
 * flag and the listener live only in fields, so a rebuilt dialog shows both entries and has no
 * listener.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;
import com.talmero.emerald.utils.Consts;

public class MachineMenuDialog extends DialogFragment implements View.OnClickListener {
    private OnDialogItemClickListener mDialogItemClickListener;
    /**
     * When true, both camera entries are hidden and never get click handlers. The default false
     * shows them.
     */
    private boolean mHideCameraBtn = false;

    public static MachineMenuDialog newInstance(boolean isHideCameraBtn) {
        MachineMenuDialog dialog = new MachineMenuDialog();
        dialog.setShowCameraBtn(isHideCameraBtn);
        return dialog;
    }

    /**
     * Stores the value passed to newInstance as isHideCameraBtn; true hides both camera entries.
     */
    private void setShowCameraBtn(boolean hideCameraBtn) {
        mHideCameraBtn = hideCameraBtn;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.menu_dialog, container, false);

        if (mHideCameraBtn) {
            rootView.findViewById(R.id.MD_camera_ly).setVisibility(View.GONE);
            rootView.findViewById(R.id.MD_camera_job_ly).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.MD_camera_ly).setOnClickListener(this);
            rootView.findViewById(R.id.MD_camera_job_ly).setOnClickListener(this);
        }

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // Offsets the window's y position by -250 pixels from where its gravity places it.
            windowParams.y = -250;
            window.setAttributes(windowParams);
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Product camera passes FILE_OBJECT_RELATION_PRODUCT and job camera passes
        // FILE_OBJECT_RELATION_JOB. Clicks are dropped while no listener is set.
        switch (view.getId()) {
            case R.id.MD_camera_ly:
                if (mDialogItemClickListener != null)
                    mDialogItemClickListener.onCameraClick(Consts.FILE_OBJECT_RELATION_PRODUCT);
                break;
            case R.id.MD_camera_job_ly:
                if (mDialogItemClickListener != null)
                    mDialogItemClickListener.onCameraClick(Consts.FILE_OBJECT_RELATION_JOB);
                break;
        }
    }

    /**
     * The only way a listener is set. Call it after newInstance; a system-rebuilt dialog does not
     * restore it.
     */
    public void setmDialogItemClickListener(OnDialogItemClickListener mDialogItemClickListener) {
        this.mDialogItemClickListener = mDialogItemClickListener;
    }

    public interface OnDialogItemClickListener {
        void onCameraClick(int cameraId);
    }
}
