/*
 * Hosts the task screens: a task board in the main container and single-task fragments in a
 * full-screen container, with toolbar back and new-task buttons and a bottom navigation bar. When
 * a TaskFragment asks for a picture, the activity checks camera permission and then storage
 * permission, offers gallery or camera, and passes the resulting image file to the topmost
 * TaskFragment. The field outputFile carries the chosen or captured file from launch to
 * onActivityResult, and the saved state keeps it across recreation. Speech results under request
 * code 456 go to the visible TaskFragment.
 */
package com.talmero.emerald.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.TaskBoardFragment;
import com.talmero.emerald.fragments.TaskFragment;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.responses.task.TaskProgress;
import com.talmero.emerald.utils.BottomNavigationHelper;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.views.MyBottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <h1>TaskActivity</h1>
 * Responsible for all fragments which
 * are related to tasks(Task list, Task)
 */
public class TaskActivity extends BaseActivity implements View.OnClickListener, TaskBoardFragment.OnTaskBoardListener, TaskFragment.OnTaskFragmentListener {

    /**
     * Request codes. Gallery and camera results are matched in onActivityResult. The two storage
     * codes tell a storage prompt raised on its own from one raised on the way to the camera.
     * REQUEST_EXTERNAL_STORAGE is also the key used in mPermissionList.
     */
    private static final int REQUEST_FOR_ACTIVITY_GALLERY = 123;
    private static final int REQUEST_FOR_ACTIVITY_CAMERA = 234;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_STORAGE_FOR_CAMERA = 345;
    private static final String KEY_OUTPUT_FILE = "output_file";

    private static String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Records that storage write permission was found granted. Only verifyStoragePermissions sets
     * this entry, and verifyCameraPermissions reads it to decide whether the picture dialog may
     * open.
     */
    private SparseBooleanArray mPermissionList = new SparseBooleanArray();

    private MyBottomNavigationView bnv;

    private LinearLayout mBackBtn;
    private TextView mTitle;
    private LinearLayout mNewTaskBtn;
    private FrameLayout mContainer;
    private ProgressBar mProgressBar;

    private Uri photoURI;
    /**
     * Set before the camera starts, since the camera writes into it, or by
     * handleForRequestFromGallery after a pick. It is saved in onSaveInstanceState because the
     * activity can be recreated while the camera app is in front, and without that the field would
     * be null when the result arrives.
     */
    private File outputFile;


    @Override
    protected void onResume() {
        super.onResume();
        LanguageHelper.initLanguage(getBaseContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        initViews();

        initActionBar();

        setBottomNavigationView();

        // Only a fresh start adds the board; on recreation the fragment manager restores fragments
        // itself, and adding here would stack a second board. Only the pending camera file needs
        // restoring.
        if (savedInstanceState == null) {
            showTaskBoardFragment();
        } else {
            String path = savedInstanceState.getString(KEY_OUTPUT_FILE);
            if (path != null)
                outputFile = new File(path);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outputFile != null)
            outState.putString(KEY_OUTPUT_FILE, outputFile.getAbsolutePath());
    }

    private void initViews() {
        mContainer = findViewById(R.id.fragments_container);
        mProgressBar = findViewById(R.id.ATSK_progress_bar);
    }

    private void setBottomNavigationView() {
        bnv = new BottomNavigationHelper(this, findViewById(R.id.bottom_navigation_bnl)).setBottomNavigationViewForTask();
        bnv.setSelectedItem(2);
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        mBackBtn = toolbar.findViewById(R.id.AB_back_lil);
        mTitle = toolbar.findViewById(R.id.AB_title);
        mNewTaskBtn = toolbar.findViewById(R.id.AB_new_task_lil);

        initActionBarListeners();

        setSupportActionBar(toolbar);
    }

    private void initActionBarListeners() {
        mNewTaskBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.AB_back_lil:
                onBackPressed();
                break;
            case R.id.AB_new_task_lil:
                // A null task with FACTORY level opens the form for a new task, shown full screen
                // and put on the back stack so Back returns to the board.
                TaskFragment taskFragment = TaskFragment.newInstance(null, TaskLevel.FACTORY);
                gotoFragment(R.id.fragments_container_full_screen, taskFragment, true);
                break;
        }
    }

    /**
     * Display the Task Board Fragment.
     */
    private void showTaskBoardFragment() {
        TaskBoardFragment taskBoardFragment = TaskBoardFragment.newInstance();
        gotoFragment(R.id.fragments_container, taskBoardFragment, true);
    }

    /**
     * Replaces the fragment in the given container. With addToBackStack the transaction is
     * recorded under an empty name, so one Back press reverses it; onBackPressed relies on this.
     */
    private void gotoFragment(int container, Fragment fragment, boolean addToBackStack) {
        if (addToBackStack)
            getSupportFragmentManager().beginTransaction()
                    .replace(container, fragment)
                    .addToBackStack("")
                    .commit();
        else
            getSupportFragmentManager().beginTransaction()
                    .replace(container, fragment)
                    .commit();
    }

    /**
     * callback from {@link TaskFragment}.
     * This callback will be called on add image press from add task fragment
     */
    @Override
    public void onAddPictureForTask() {
        verifyCameraPermissions();
    }

    @Override
    public void onHideNewTaskButton(boolean hide) {
        mNewTaskBtn.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    public void verifyCameraPermissions() {

        // With camera granted, the dialog opens only if the storage flag is already recorded;
        // otherwise the storage check runs with isForCamera true. If that check finds storage
        // granted it only records the flag, so the dialog opens on a later call.
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSION_CAMERA,
                    REQUEST_FOR_ACTIVITY_CAMERA
            );
        } else if (mPermissionList.get(REQUEST_EXTERNAL_STORAGE)) {
            showCameraDialog();
        } else {
            verifyStoragePermissions(true);
        }
    }

    /**
     * Checks if the app has permission to write to device storage
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public void verifyStoragePermissions(boolean isForCamera) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The request code, chosen by isForCamera, lets a permission-result handler tell the two
        // cases apart; read and write storage are requested together.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            int PERMISSION_CODE = isForCamera ? REQUEST_STORAGE_FOR_CAMERA : REQUEST_EXTERNAL_STORAGE;

            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    PERMISSION_CODE
            );
        } else {
            mPermissionList.put(REQUEST_EXTERNAL_STORAGE, true);
        }
    }

    /**
     * display dialog to get picture fom camera or gallary
     */
    private void showCameraDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.show_camera_dialog_title);

        builder.setPositiveButton(R.string.show_camera_dialog_gallery, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Lets the user choose an existing photo; the result returns under
                // REQUEST_FOR_ACTIVITY_GALLERY and is resolved by handleForRequestFromGallery.
                Intent intentImage = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentImage, REQUEST_FOR_ACTIVITY_GALLERY);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.show_camera_dialog_take_a_picture, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                File mediaStorageDir;
                // From Android 10 the app-specific Pictures directory is used; older versions
                // write to the shared public Pictures directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mediaStorageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                } else {
                    mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                }

                String mSelectedSiteId = PersistenceManager.getInstance().getSelectedSiteId();

                // Site name plus the time in milliseconds, e.g. site Plant at 1234567 gives
                // Plant_1234567.jpg, so successive photos do not overwrite each other.
                outputFile = new File(mediaStorageDir,
                        AccountManager.getInstance().getSiteById(mSelectedSiteId).getOriginalSiteName() + "_" + Calendar.getInstance().getTimeInMillis() + ".jpg");

                // Creating the File object touches no disk, so making the directory here is still
                // in time for the camera to write.
                mediaStorageDir.mkdirs();


                if (outputFile != null) {
                    //create new intent to take a picture and return control to the calling application
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera gets a content URI, not a path; getUriForFile throws unless a
                    // FileProvider with authority package name plus ".provider" covers this
                    // directory.
                    photoURI = FileProvider.getUriForFile(TaskActivity.this, getApplicationContext().getPackageName() + ".provider", outputFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI); // set the image file name
                    startActivityForResult(intent, REQUEST_FOR_ACTIVITY_CAMERA); // start the image capture Intent
                }

                dialog.dismiss();
            }
        });

        builder.setCancelable(true);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored. For the camera, outputFile already names the image; for
        // the gallery a true return from handleForRequestFromGallery means no usable file, so
        // nothing is passed on.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_ACTIVITY_GALLERY || requestCode == REQUEST_FOR_ACTIVITY_CAMERA) {
                if(requestCode == REQUEST_FOR_ACTIVITY_GALLERY && handleForRequestFromGallery(data)){
                    return;
                }
                // The last fragment in the list is taken as the one on screen; if it is not a
                // TaskFragment the image is dropped.
                Fragment fragment = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
                if (fragment instanceof TaskFragment)
                    ((TaskFragment) fragment).setImageForUpload(outputFile);

            } else if (requestCode == 456 && data != null) {
                // speech recognition result
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof TaskFragment && fragment.isVisible()) {
                        ((TaskFragment) fragment).setTextFromSpeech(result.get(0));
                    }
                }
            }
        }

    }

    private boolean handleForRequestFromGallery(@Nullable Intent data) {
        // Returns true when the pick is unusable and false once outputFile is set. From Android 10
        // the content is copied into internal storage under its display name; earlier versions use
        // the file path from the media DATA column directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            photoURI = data.getData();
            Cursor returnCursor = getContentResolver().query(photoURI, null, null, null, null);
            if (returnCursor == null)
                return true;
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            // getName keeps only the last segment, so a display name such as a/b.jpg becomes
            // b.jpg.
            String name = new File(returnCursor.getString(nameIndex)).getName();
            returnCursor.close();
            outputFile = new File(getFilesDir(), name);
            try {
                // The copy must sit directly in getFilesDir. A name of ".." survives getName;
                // filesDir/.. resolves to the parent of filesDir, whose own parent is not
                // filesDir, so the pick is refused.
                if (!getFilesDir().getCanonicalFile().equals(outputFile.getCanonicalFile().getParentFile())) {
                    Log.e("Exception", "Invalid file name " + name);
                    return true;
                }
                try (InputStream inputStream = getContentResolver().openInputStream(photoURI);
                     FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                    int read = 0;
                    int maxBufferSize = 1024 * 1024;
                    int bytesAvailable = inputStream.available();
                    // For example, an estimate of 300000 gives a 300000-byte buffer and 5000000 is
                    // capped at 1048576; the loop reads until -1 whatever the buffer size.
                    int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    // a zero-length buffer would make read() return 0 forever
                    if (bufferSize <= 0)
                        bufferSize = maxBufferSize;
                    final byte[] buffers = new byte[bufferSize];
                    while ((read = inputStream.read(buffers)) != -1) {
                        outputStream.write(buffers, 0, read);
                    }
                }
                Log.e("File Path", "Path " + outputFile.getAbsolutePath());
            } catch (Exception e) {
                Log.e("Exception", e.getMessage());
                return true;
            }
        } else {
            // A missing cursor or a null path means no usable file.
            photoURI = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(photoURI,
                    filePath, null, null, null);
            if (cursor == null)
                return true;
            cursor.moveToFirst();
            String imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
            cursor.close();
            if (imagePath == null)
                return true;
            outputFile = new File(imagePath);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // super pops the top back-stack entry first. If a board or task fragment remains the
        // activity stays; once the board itself, which was also put on the back stack, is popped,
        // the activity finishes rather than show an empty container.
        super.onBackPressed();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof TaskBoardFragment || fragment instanceof TaskFragment)
                    return;
            }
        }
        this.finish();
    }

    @Override
    public void onTaskClicked(TaskProgress task) {
        // The task's stored level code becomes a TaskLevel, and the fragment opens full screen on
        // the back stack like a new task.
        TaskFragment taskFragment = TaskFragment.newInstance(task, TaskLevel.getEnum(task.getmTaskLevel()));
        gotoFragment(R.id.fragments_container_full_screen, taskFragment, true);
    }
}
