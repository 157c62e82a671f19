/*
 * Shows a dialog where the user writes a closing report for a service call or a notification and
 * attaches photos before sending it. onCreate reads whichever of the two items was passed in;
 * onViewCreated then wires the done button's enabled state and the click handlers. The attach
 * buttons run a permission check, then a gallery-or-camera chooser, then onActivityResult; that
 * path adds the chosen image file to mFilesForUpload and rebuilds the photo strip. The outputFile
 * and photoURI fields carry the target file from the chooser or the gallery handler into
 * onActivityResult. On done, the report text and files go to the parent fragment's listener.
 */
package com.talmero.emerald.dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.taskAdapters.TaskPhotosAdapter;
import com.talmero.emerald.databinding.FragmentServiceReportDialogBinding;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.allOpenCallsResponse.ServiceCallsItem;
import com.talmero.emerald.server.responses.notification.Notification;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class ServiceReportDialog extends DialogFragment {
    public static final String TAG = "ServiceReportDialog";
    private static final String KEY_CALL = "KEY_CALL";
    private static final String KEY_NOTIFICATION = "KEY_NOTIFICATION";
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The request codes let onRequestPermissionsResult and onActivityResult tell their own results
     * apart from other requests that reach this fragment.
     */
    private static final int KEY_REQUEST_FOR_PERMISSIONS = 45678;
    private static final int REQUEST_FOR_ACTIVITY_GALLERY = 1234;
    private static final int REQUEST_FOR_ACTIVITY_CAMERA = 2345;
    /**
     * Holds every image picked or taken while the dialog is open, in order, and is handed
     * unchanged to the listener on done.
     */
    private final ArrayList<File> mFilesForUpload = new ArrayList<>();
    private ServiceCallsItem mCallItem;
    private Notification mNotification;
    private ServiceReportDialogListener mListener;
    /**
     * photoURI and outputFile are set just before the camera is launched, or while a gallery
     * result is handled, and are read in onActivityResult.
     */
    private Uri photoURI;
    private File outputFile;
    private FragmentServiceReportDialogBinding binding;
    private int mApiCallsBeforeExitCounter = 0;

    public static ServiceReportDialog newInstance(ServiceCallsItem call) {

        ServiceReportDialog fragment = new ServiceReportDialog();

        Bundle args = new Bundle();
        args.putParcelable(KEY_CALL, call);
        fragment.setArguments(args);
        return fragment;
    }

    public static ServiceReportDialog newInstance(Notification notification) {

        ServiceReportDialog fragment = new ServiceReportDialog();

        Bundle args = new Bundle();
        args.putParcelable(KEY_NOTIFICATION, notification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ServiceReportDialogStyle);
        // Only one factory sets arguments, so at most one of mCallItem and mNotification is
        // filled; both stay null when there are no arguments.
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_CALL)) {
                mCallItem = getArguments().getParcelable(KEY_CALL);
            }
            if (getArguments().containsKey(KEY_NOTIFICATION))
                mNotification = getArguments().getParcelable(KEY_NOTIFICATION);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentServiceReportDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEnabledButton();
        initListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The listener is taken only from a parent fragment that implements the interface, so when
        // the dialog is shown from an activity mListener stays null.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ServiceReportDialogListener) {
            mListener = (ServiceReportDialogListener) parentFragment;
        }
        super.onAttach(context);
    }

    /**
     * The done button is locked only when the item does not allow closing without info, and only
     * then does the text watcher get attached; the call item is checked before the notification.
     */
    private void initEnabledButton() {
        if (mCallItem != null) {
            if (!mCallItem.getNewestCall().isAllowToCloseServiceCallNoInfo()) {
                binding.FSRDDoneBUT.setEnabled(false);
                binding.FSRDDoneBUT.setBackgroundResource(R.drawable.background_gray);
                binding.FSRDServiceReportET.addTextChangedListener(initTextChangedListener());
            }
        } else if (mNotification != null) {
            if (!mNotification.isAllowToCloseServiceCallNoInfo()) {
                binding.FSRDDoneBUT.setEnabled(false);
                binding.FSRDDoneBUT.setBackgroundResource(R.drawable.background_gray);
                binding.FSRDServiceReportET.addTextChangedListener(initTextChangedListener());

            }
        }
    }

    private TextWatcher initTextChangedListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void setButtonEnabled() {
        // Trimming keeps whitespace-only text from counting, so "   " keeps the button gray and
        // disabled while " a " enables it.
        if (binding.FSRDServiceReportET.getText().toString().trim().length() > 0) {
            binding.FSRDDoneBUT.setEnabled(true);
            binding.FSRDDoneBUT.setBackgroundResource(R.drawable.background_purple);
        } else {
            binding.FSRDDoneBUT.setEnabled(false);
            binding.FSRDDoneBUT.setBackgroundResource(R.drawable.background_gray);
        }
    }

    private void initListeners() {
        binding.FSRDAddFileTV.setOnClickListener(v -> {
            if (checkPermission())
                showImageDialog();
            else {
                Activity activity = getActivity();
                // The fragment's own requestPermissions is used, so the answer arrives in this
                // fragment's onRequestPermissionsResult rather than the activity's.
                if (activity != null)
                    requestPermissions(PERMISSIONS, KEY_REQUEST_FOR_PERMISSIONS);
            }
        });

        binding.FSRDAttachFilesIV.setOnClickListener(v -> {
            if (checkPermission())
                showImageDialog();
            else {
                Activity activity = getActivity();
                if (activity != null)
                    requestPermissions(PERMISSIONS, KEY_REQUEST_FOR_PERMISSIONS);
            }
        });
        binding.FSRDDoneBUT.setOnClickListener(v -> {
            if (mCallItem != null) {
                // The raw, untrimmed text is sent, together with the live file list.
                mListener.onSendFinishCallReport(mCallItem, mFilesForUpload, binding.FSRDServiceReportET.getText().toString());
            } else if (mNotification != null) {
                mListener.onSendFinishNotificationReport(mNotification, mFilesForUpload, binding.FSRDServiceReportET.getText().toString());
            }
            dismiss();
        });
        binding.FSRDexitButtonIV.setOnClickListener(v -> {
            dismiss();
        });
    }

    private boolean checkPermission() {
        // All three permissions must be granted, and a detached fragment with no context counts as
        // not granted.
        return getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == KEY_REQUEST_FOR_PERMISSIONS) {
            // An empty result array, as when the request is interrupted, is treated as a refusal
            // and shows the toast.
            if (grantResults.length > 0 && checkIfHaveAllPermissions(grantResults)) {
                showImageDialog();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.uploading_images_is_not_possible_without_these_permissions), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean checkIfHaveAllPermissions(int[] grantResults) {
        boolean hasAll = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                hasAll = false;
                break;
            }
        }
        return hasAll;
    }

    private void showImageDialog() {
        if (getContext() == null)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.show_camera_dialog_title);

        builder.setPositiveButton(R.string.show_camera_dialog_gallery, (dialog, which) -> {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, REQUEST_FOR_ACTIVITY_GALLERY);
            dialog.dismiss();
        });

        builder.setNegativeButton(R.string.show_camera_dialog_take_a_picture, (dialog, which) -> {
            File mediaStorageDir;
            // From Android Q the photo goes into the app-specific pictures directory; earlier
            // versions use the shared public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mediaStorageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            } else {
                mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            }

            String id = PersistenceManager.getInstance().getSelectedSiteId();
            // The name is the site's original name, an underscore, the current time in
            // milliseconds and ".jpg".
            outputFile = new File(mediaStorageDir, AccountManager.getInstance().getSiteById(id).getOriginalSiteName() + "_" + Calendar.getInstance().getTimeInMillis() + ".jpg");

            // The authority must match the FileProvider declared for this package, otherwise
            // getUriForFile throws.
            photoURI = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", outputFile);

            Intent camIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full image to outputFile, so
            // onActivityResult uses that file rather than the returned intent.
            camIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            startActivityForResult(camIntent, REQUEST_FOR_ACTIVITY_CAMERA);
            dialog.dismiss();
        });
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_ACTIVITY_GALLERY || requestCode == REQUEST_FOR_ACTIVITY_CAMERA) {
                // A gallery result is added only when handleForRequestFromGallery returns false; a
                // camera result always adds the outputFile prepared before launch. For example, a
                // gallery pick whose cursor comes back null returns true and nothing is added.
                if (requestCode != REQUEST_FOR_ACTIVITY_GALLERY || !handleForRequestFromGallery(data)) {
                    setImageForUpload(outputFile);
                }

            }
        }
    }

    public void setImageForUpload(File photoPath) {
        // Each call appends one entry, so the same file can appear twice if it is chosen twice.
        mFilesForUpload.add(new File(photoPath, ""));
        setPhotoRecycler();
    }

    private void setPhotoRecycler() {
        // A new layout manager and adapter are built on every add, both over the shared
        // mFilesForUpload list.
        binding.FSRDShowPhotosRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        TaskPhotosAdapter photosAdapter = new TaskPhotosAdapter(getChildFragmentManager(), mFilesForUpload, null);
        binding.FSRDShowPhotosRv.setAdapter(photosAdapter);
    }

    /**
     * Returns true to mean "do not add a file" and false once outputFile points at the chosen
     * image.
     */
    private boolean handleForRequestFromGallery(Intent data) {
        if (getContext() == null)
            return true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            photoURI = data.getData();

            // From Q the picked content is read through the content resolver and copied into the
            // app's internal files directory under its display name.
            Cursor returnCursor = getContext().getContentResolver().query(photoURI, null, null, null, null);

            if (returnCursor == null) {
                return true;
            }

            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

            returnCursor.moveToFirst();

            // Wrapping the display name in File and taking getName keeps only its last path
            // segment, so the copy stays directly inside the files directory.
            String name = new File(returnCursor.getString(nameIndex)).getName();
            returnCursor.close();

            outputFile = new File(getContext().getFilesDir(), name);

            try (InputStream inputStream = getContext().getContentResolver().openInputStream(photoURI);
                 FileOutputStream outputStream = new FileOutputStream(outputFile)) {

                int read;

                int maxBufferSize = 1024 * 1024;

                int bytesAvailable = inputStream.available();
                // The buffer is sized from available(), capped at 1 MiB; for example, 300000
                // available bytes gives a 300000-byte buffer, while 0 available gives the full
                // 1048576-byte buffer.
                int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;

                final byte[] buffers = new byte[bufferSize];

                // The loop reads until end of stream, so the whole image is copied even when the
                // buffer is smaller than the file.
                while ((read = inputStream.read(buffers)) != -1) {
                    outputStream.write(buffers, 0, read);
                }

                Log.e("File Path", "Path " + outputFile.getAbsolutePath());
            } catch (Exception e) {
                if (e.getMessage() != null)
                    Log.e("Exception", e.getMessage());
                // Any failure while opening or copying skips the add by returning true.
                return true;
            }

        } else {
            photoURI = data.getData();
            // Before Q the MediaStore DATA column gives a file path, and that existing file is
            // used directly without copying.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContext().getContentResolver().query(photoURI, filePathColumn, null, null, null);

            if (cursor == null) {
                return true;
            }

            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);

            cursor.close();
            outputFile = new File(picturePath);
        }

        return false;
    }

    public interface ServiceReportDialogListener {
        void onSendCallReport(ServiceCallsItem call, int status);

        void onSendFinishCallReport(ServiceCallsItem call, ArrayList<File> files, String comment);

        void onSendNotificationReport(Notification notification, int status);

        void onSendFinishNotificationReport(Notification notification,ArrayList<File> files, String comment);
    }
}
