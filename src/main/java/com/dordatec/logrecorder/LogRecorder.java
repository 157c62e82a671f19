package com.dordatec.logrecorder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Singleton front end. It persists settings in shared preferences and forwards changes to
 * LogRecorderService through a bound Messenger. getInstance returns null until initInstance has
 * run.
 */
public class LogRecorder {

    public interface SendLogsListener {
        void onCompleted(Intent sendLogsIntent);
    }

    private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String DEFAULT_FILE_NAME_1 = "log_file_1.txt";
    private static final String DEFAULT_FILE_NAME_2 = "log_file_2.txt";
    private static final String ZIP_LOG_FILES_NAME = "Logs.zip";
    /**
     * Preference key for the enabled state. It defaults to true, so a fresh install starts
     * recording.
     */
    private static final String LOGGING = "logging state";
    //singleton
    private static LogRecorder msInstance;
    //service connection
    private boolean mIsBound = false;
    private Messenger mService;
    //service params
    private final boolean mIsEnabled;
    private final Context mContext;
    private LogType mLogType;
    private String mLogHeader;
    private String mSecondLogsFileName;
    private String mFirstLogsFileName;
    //email details
    private String mEmailText;
    private String mEmailSubject;
    private String mEmail;

    /**
     * Log recorder class constructor.
     * This class record logcat into 2 text files.
     * Use this to record your application logs for QA debug
     * Operates in background thread to avoid application freeze
     *
     * @param context the application context
     */
    private LogRecorder(Context context) {
        mContext = context;
        mEmail = "";
        String defaultHeader = "";
        // mIsEnabled is final and read once here. Later enable or disable calls update the
        // preference and the service, and isEnabled() reads the current preference.
        mIsEnabled = mContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).getBoolean(LOGGING, true);
        mFirstLogsFileName = mContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).getString(Constants.LOG_FILE_NAME_EXTRA_1, DEFAULT_FILE_NAME_1);
        mSecondLogsFileName = mContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).getString(Constants.LOG_FILE_NAME_EXTRA_2, DEFAULT_FILE_NAME_2);
        // Stored as the LogType id, with 0 when never set.
        mLogType = LogType.createFromId(mContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).getInt(Constants.LOG_TYPE_EXTRA, 0));
        try {
            defaultHeader = String.format("App version = %s",
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A header saved through setLogHeader takes precedence over the version header built
        // above.
        mLogHeader = mContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).getString(Constants.LOG_HEADER, defaultHeader);
        // Starting or stopping here also rewrites the LOGGING preference with the value just read.
        if (mIsEnabled) {
            enabledLogRecorderService();
        } else {
            disabledLogRecorderService();
        }
    }

    /**
     * Return true if Log Recorder is Enabled
     *
     * @return the state of log recorder, enabled / disbaled
     */
    public boolean isEnabled() {
        return mContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).getBoolean(LOGGING, true);
    }

    /**
     * The service only gets the message once it is connected. Before that, the preference still
     * persists the name, and the next service start picks it up from the start intent.
     */
    public void setFirstLogsFileName(String fileName) {
        mFirstLogsFileName = fileName;
        mContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).edit().putString(Constants.LOG_FILE_NAME_EXTRA_1, fileName).apply();
        sendMessageToService(LogRecorderService.MSG_FILE_1_NAME_CHANGE, fileName);
    }

    public void setSecondLogsFileName(String fileName) {
        mSecondLogsFileName = fileName;
        mContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).edit().putString(Constants.LOG_FILE_NAME_EXTRA_2, fileName).apply();
        sendMessageToService(LogRecorderService.MSG_FILE_2_NAME_CHANGE, fileName);
    }

    public void setLogHeader(String logHeader) {
        mLogHeader = logHeader;
        mContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).edit().putString(Constants.LOG_HEADER, logHeader).apply();
        sendMessageToService(LogRecorderService.MSG_LOG_HEADER_CHANGE, logHeader);
    }

    /**
     * init instance of log recorder obj
     *
     * @param context the application context
     */
    public static void initInstance(Context context) {
        // Only the first context is kept; later calls are ignored.
        if (msInstance == null) {
            msInstance = new LogRecorder(context);
        }
    }

    /**
     * get instance of log recorder obj
     */
    public static LogRecorder getInstance() {
        return msInstance;
    }

    /**
     * Start background service to enable log recorder.
     */
    public void enabledLogRecorderService() {
        mContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).edit().putBoolean(LOGGING, true).apply();
        startTimerLogService();
    }

    /**
     * Stops background service for log recorder.
     * and remove directory + files created.
     */
    public void disabledLogRecorderService() {
        mContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).edit().putBoolean(LOGGING, false).apply();
        stopTimerLogService();
        // Disabling also deletes every recorded file, so nothing is left to send afterwards.
        removeExistingFiles();
    }

    /**
     * remove logs directory if exists
     * including all files in directory
     */
    private void removeExistingFiles() {
        File rootCacheDirectory = getRootCacheDirectory();
        File logsCacheDirectory = new File(rootCacheDirectory, Constants.LOGS_CACHE_DIR);
        if (logsCacheDirectory.exists()) {
            // Only one level deep: the logs directory holds plain files only.
            for (String file : logsCacheDirectory.list()) {
                new File(logsCacheDirectory, file).delete();
            }
            // The directory delete succeeds only after its contents are removed above.
            logsCacheDirectory.delete();
        }
    }

    /**
     * set which type of logs should be recorded
     * and notify the running log recorder service
     *
     * @param logType LogType enum
     */
    public void setRecorderLogType(LogType logType) {
        mLogType = logType;
        mContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).edit().putInt(Constants.LOG_TYPE_EXTRA, logType.getId()).apply();
        // The LogType travels as a plain object in msg.obj, which works only while the service
        // runs in the caller's process.
        sendMessageToService(LogRecorderService.MSG_CHANGE_LOG_LEVEL, logType);
    }

    public void setEmailInfo(String email, String subject, String text) {
        mEmail = email;
        mEmailSubject = subject;
        mEmailText = text;
    }

    /**
     * Sends logs as an email
     * <pre>
     *  LogRecorder.getInstance().requestSendLogsIntent(true, new SendLogsListener() {
     * 			&#064;Override
     * 			public void onCompleted(Intent emailIntent) {
     * 				startActivity(Intent.createChooser(emailIntent, getString(R.string.action_send_logs)));
     *                        }
     *        });
     * </pre>
     *
     * @param zipFiles the difference between zip files or normal attach files
     * @param listener SendLogsListener listener to listen until adding all log files to email
     */
    public void requestSendLogsIntent(boolean zipFiles, final SendLogsListener listener) throws Exception {
        // Checked against the current preference.
        if (!isEnabled()) {
            throw new Exception("Logging is disabled");
        }
        File rootCacheDirectory = getRootCacheDirectory();
        if (!rootCacheDirectory.canWrite()) {
            throw new Exception("can't write on cache directory file");
        }
        File logsCacheDirectory = new File(rootCacheDirectory, Constants.LOGS_CACHE_DIR);
        if (!logsCacheDirectory.exists()) {
            throw new Exception("logs cache directory doesn't exist");
        }
        // The zip path calls the listener on a background thread. The plain path calls it on the
        // caller's thread.
        if (zipFiles) {
            zipFiles(logsCacheDirectory, new OnZipFilesListener() {

                @Override
                public void onZipFileFinished(ArrayList<Uri> files) throws FileNotFoundException {
                    listener.onCompleted(getShareIntent(files));
                }

                // On failure the list holds the plain log files, so the listener still gets an
                // intent with them attached unzipped.
                @Override
                public void onZipFileFailed(ArrayList<Uri> files) throws FileNotFoundException {
                    listener.onCompleted(getShareIntent(files));
                }
            });
        } else {
            // Missing log files are created empty here, so this list normally holds both files.
            ArrayList<Uri> files = createFilesUriList(logsCacheDirectory);
            listener.onCompleted(getShareIntent(files));
        }
    }

    private Intent getShareIntent(ArrayList<Uri> uriFiles) throws FileNotFoundException {
        Intent emailIntent;
        if (uriFiles.isEmpty()) {
            throw new FileNotFoundException("No log files available");
        }
        emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mEmail});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mEmailSubject);
        ArrayList<String> extra_text = new ArrayList<>();
        extra_text.add(mEmailText);
        emailIntent.putStringArrayListExtra(Intent.EXTRA_TEXT, extra_text);
        emailIntent.setType("text/html");
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriFiles);
        // NEW_TASK allows the intent to be started from a non-activity context; the grant lets the
        // mail app read the attached files.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return emailIntent;
    }

    /**
     * Returns only existing files, first then second. Returns an empty list when the logs
     * directory is missing.
     */
    public ArrayList<File> getLogFiles() {
        File rootCacheDirectory = getRootCacheDirectory();
        File logsCacheDirectory = new File(rootCacheDirectory, Constants.LOGS_CACHE_DIR);
        ArrayList<File> fileArrayList = new ArrayList<>();
        if (!logsCacheDirectory.exists()) {
            return fileArrayList;
        }
        File logs1 = new File(logsCacheDirectory, mFirstLogsFileName);
        File logs2 = new File(logsCacheDirectory, mSecondLogsFileName);
        if (logs1.exists()) {
            fileArrayList.add(logs1);
        }
        if (logs2.exists()) {
            fileArrayList.add(logs2);
        }
        return fileArrayList;
    }

    /**
     * zip both logs files + put them on logs directory
     *
     * @param logsCacheDirectory File of logs cache directory
     * @param listener           callback to listen while zip files are finished
     */
    private void zipFiles(final File logsCacheDirectory, final OnZipFilesListener listener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // File names are read when the thread runs. A rename between the request and the
                // run changes which files are zipped.
                File logs1 = new File(logsCacheDirectory, mFirstLogsFileName);
                File logs2 = new File(logsCacheDirectory, mSecondLogsFileName);
                ArrayList<Uri> result = new ArrayList<>();
                ArrayList<File> files = new ArrayList<>();
                files.add(logs1);
                files.add(logs2);
                try {
                    // The zip sits beside the logs. It is overwritten on each request and deleted
                    // with them by removeExistingFiles.
                    File zipFile = new File(logsCacheDirectory, ZIP_LOG_FILES_NAME);
                    CompressionUtils.zipFiles(files, zipFile);
                    result.add(getShareableUri(zipFile));
                    listener.onZipFileFinished(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        listener.onZipFileFailed(createFilesUriList(logsCacheDirectory));
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Unlike getLogFiles, this creates any missing log file empty.
     */
    private ArrayList<Uri> createFilesUriList(File logsCacheDirectory) {
        File logs1 = new File(logsCacheDirectory, mFirstLogsFileName);
        File logs2 = new File(logsCacheDirectory, mSecondLogsFileName);
        ArrayList<Uri> uris = new ArrayList<>();
        Uri uri1 = getUriOfFile(logs1);
        if (uri1 != null) {
            uris.add(uri1);
        }
        Uri uri2 = getUriOfFile(logs2);
        if (uri2 != null) {
            uris.add(uri2);
        }
        return uris;
    }

    /**
     * Returns null when the file neither exists nor can be created; callers drop nulls.
     */
    private Uri getUriOfFile(File file) {
        Uri uri = null;
        if (file.exists()) {
            uri = getShareableUri(file);
        } else {
            try {
                file.createNewFile();
                uri = getShareableUri(file);
            } catch (Exception e) {
            }
        }
        return uri;
    }

    /**
     * A content uri of the app's file provider, which the mail app is granted to read; a file uri
     * can't leave the app.
     */
    private Uri getShareableUri(File file) {
        return FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
    }

    /**
     * Callback
     */
    private interface OnZipFilesListener {
        void onZipFileFinished(ArrayList<Uri> uris) throws FileNotFoundException;

        void onZipFileFailed(ArrayList<Uri> uris) throws FileNotFoundException;
    }

    /**
     * Resolution order: external cache if storage is mounted and permission is granted, then the
     * internal cache, then a path built from the package name. The service writes under the root
     * it was started with. A different root resolved here later would point requests at another
     * directory.
     */
    private File getRootCacheDirectory() {
        String state = "";
        try {
            // An exception leaves state empty, which fails the mounted check and falls through to
            // the internal cache.
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        }
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(state) && hasExternalStoragePermission(mContext)) {
            appCacheDir = getExternalCacheDir(mContext);
        }
        if (appCacheDir == null) {
            appCacheDir = mContext.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + mContext.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    private File getExternalCacheDir(Context context) {
        // Builds <external storage>/Android/data/<package>/cache directly.
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            // Null makes the caller fall back to the internal cache.
            if (!appCacheDir.mkdirs()) {
                return null;
            }
            try {
                // .nomedia stops media scanners from indexing the folder. Failure to create it is
                // ignored.
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
            }
        }
        return appCacheDir;
    }

    /**
     * Check if application has WRITE_EXTERNAL_STORAGE permission
     */
    private boolean hasExternalStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stop timer task of log recorder
     */
    private void stopTimerLogService() {
        // Unbind first. A service that is still bound is not destroyed by stopService alone.
        doUnbindService();
        Intent intent = new Intent(mContext, LogRecorderService.class);
        mContext.stopService(intent);
    }

    /**
     * Start timer task of log recorder
     */
    private void startTimerLogService() {
        Intent intent = new Intent(mContext, LogRecorderService.class);
        // The service reads its initial settings only from this intent. Later changes reach it by
        // message.
        intent.putExtra(Constants.LOG_TYPE_EXTRA, mLogType.getId());
        intent.putExtra(Constants.LOG_FILE_NAME_EXTRA_1, mFirstLogsFileName);
        intent.putExtra(Constants.LOG_FILE_NAME_EXTRA_2, mSecondLogsFileName);
        intent.putExtra(Constants.CACHED_DIRECTORY_EXTRA, getRootCacheDirectory().toString());
        intent.putExtra(Constants.LOG_HEADER, mLogHeader);
        // startService keeps the service running independently of the binding. bindService only
        // supplies the Messenger for updates.
        mContext.startService(intent);
        mIsBound = mContext.bindService(intent, mConnection, Context.BIND_NOT_FOREGROUND | Context.BIND_AUTO_CREATE);
    }

    /**
     * send a message to the bound service
     */
    private void sendMessageToService(int msgType, Object object) {
        // Messages sent before onServiceConnected or after a disconnect are dropped silently.
        if (mService != null) {
            Message msg = Message.obtain(null, msgType, object);
            try {
                mService.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both callbacks run on the main thread.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            mService = new Messenger(service);
            mIsBound = true;
        }

        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };

    /**
     * disconnect bind to service
     */
    private void doUnbindService() {
        // The flag prevents a second unbindService, which would throw IllegalArgumentException.
        if (mIsBound) {
            mContext.unbindService(mConnection);
            mIsBound = false;
        }
    }
}
