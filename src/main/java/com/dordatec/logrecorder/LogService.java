/*
 * An IntentService that dumps logcat at a chosen level, prefixed with the app version, appends the
 * dump to a log file, clears logcat and then re-queues itself after ten seconds. Its state is
 * static. init must run before the first start to pick the file, alternating between two names on
 * each call through a preference flag, and to truncate it. setRecordedLogType and setEnableToast
 * apply to later runs. stop only clears the flag that the delayed restart checks.
 */
package com.dordatec.logrecorder;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class LogService extends IntentService {

    /**
     * onHandleIntent maps these levels to the logcat letters E and V.
     */
    public static enum LogType {VERBOSE, ERROR}

    protected static final String LOG_TAG = LogService.class.getSimpleName();
    private static LogType msLogType = LogType.VERBOSE;
    /**
     * Controls only whether failures are written with Log.e.
     */
    private static boolean msEnableToast = true;
    private static boolean mIsServiceWorking;
    /**
     * Null until init runs; a run without it fails at the FileWriter and doesn't re-queue.
     */
    private static File mLogFile;

    /**
     * The name argument is ignored; the worker thread is always named by LOG_TAG.
     */
    public LogService(String name) {
        super(LOG_TAG);
    }

    /**
     * The system creates the service through this no-argument constructor.
     */
    public LogService() {
        this(LOG_TAG);
    }

    /**
     * Enables or disables error logging of the service.
     * Enabled by default,
     * in order to disable call with false.
     */
    public static void setEnableToast(boolean enableToast) {
        msEnableToast = enableToast;
    }

    /**
     * Sets which type of logs should be recorded: VERBOSE or ERROR
     * If not set, recorded logs type will be VERBOSE
     */
    public static void setRecordedLogType(LogType logType) {
        msLogType = logType;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Each run sets the flag, so any start intent resumes the loop even after stop.
            mIsServiceWorking = true;

            String logLevelCommandParam;
            switch (msLogType) {
                case ERROR:
                    logLevelCommandParam = "E";
                    break;
                case VERBOSE:
                    logLevelCommandParam = "V";
                    break;
                default:
                    logLevelCommandParam = "V";
                    break;
            }
            String cmd = "logcat -d -v long *:" + logLevelCommandParam;
            Process logcat = Runtime.getRuntime().exec(cmd);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
            StringBuilder stringBuilder;
            try {
                // The version header is added at the start of every dump.
                stringBuilder = new StringBuilder("App version = " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "\n");

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
            } finally {
                // The process is released even if reading fails.
                releaseProcess(logcat);
            }
            // Append mode: each dump adds to the file that init chose and emptied.
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(mLogFile, true));
            bufferedWriter.append(stringBuilder.toString());
            bufferedWriter.close();
            Process clearLogcat = Runtime.getRuntime().exec("logcat -c");
            try {
                clearLogcat.waitFor();
            } finally {
                releaseProcess(clearLogcat);
            }
            // Reached only after a successful dump, so any exception ends the loop.
            restartLogService();
        } catch (Exception e) {
            if (msEnableToast) {
                Log.e(LOG_TAG, "failed writing to log file, " + e.getMessage());
            }
        }
    }

    /**
     * destroy ends the process first, then each of its three streams is closed.
     */
    private static void releaseProcess(Process process) throws IOException {
        process.destroy();
        process.getInputStream().close();
        process.getOutputStream().close();
        process.getErrorStream().close();
    }

    private void restartLogService() {
        new Thread(new Runnable() {

            // Ten seconds, in milliseconds, for Thread.sleep.
            private static final int INTERVAL = 10 * 1000;

            @Override
            public void run() {
                try {
                    Thread.sleep(INTERVAL);
                    // Checked after the sleep, so a stop() call within those ten seconds prevents
                    // the next start.
                    if (mIsServiceWorking) {
                        startService(new Intent(getApplicationContext(), LogService.class));
                    }
                } catch (Exception e) {
                    if (msEnableToast) {
                        Log.e(LOG_TAG, "failed restarting log service, " + e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Initializes params for service to run as expected.
     *
     * @param context application context, used for preferences and the cache directory.
     */
    public static void init(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
            // Uses its own preference key and file names, not the ones in Constants.
            boolean wasLastWriteToFirstLogFile = sharedPreferences.getBoolean("write_to_first_log_file", true);
            String fileName = (wasLastWriteToFirstLogFile ? "example_first_logs.txt" : "example_second_logs.txt");
            // commit writes the flag synchronously, before the file is chosen.
            sharedPreferences.edit().putBoolean("write_to_first_log_file", !wasLastWriteToFirstLogFile).commit();
            // The logs go into a "tempCache" subdirectory of the cache directory that Universal
            // Image Loader's StorageUtils returns.
            File cachedDir = StorageUtils.getCacheDirectory(context);
            File cachedDirectory = new File(cachedDir, "tempCache");
            if (!cachedDirectory.exists()) {
                cachedDirectory.mkdirs();
            }
            mLogFile = new File(cachedDirectory, fileName);
            if (mLogFile.exists()) {
                // Truncates the file so this round starts empty.
                PrintWriter writer = new PrintWriter(mLogFile);
                writer.print("");
                writer.close();
            }
        } catch (Exception e) {
            if (msEnableToast) {
                Log.e(LOG_TAG, "failed initializing log service, " + e.getMessage());
            }
        }
    }

    /**
     * Stops log service from working.
     * this method must be called in order to stop background service.
     */
    public static void stop() {
        // Only clears the flag; the pending restart sees it after its sleep and doesn't start the
        // service.
        mIsServiceWorking = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service runs only through startService.
        return null;
    }
}
