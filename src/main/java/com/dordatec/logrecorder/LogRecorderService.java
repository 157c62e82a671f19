/*
 * A started and bound service that every ten seconds runs logcat at the chosen level and appends
 * the dump, preceded by a header, to one file in a "Logs" subdirectory, then clears logcat. The
 * start intent supplies the level, two file names, the root directory and the header. On each
 * start, init picks one of the two files, alternating through a preference flag, and empties it. A
 * Messenger handler lets bound clients change the level, the names and the header while the
 * service runs, and the scheduler thread reads those fields on its next dump. Destroying the
 * service cancels the repeating task and shuts the scheduler down.
 */
package com.dordatec.logrecorder;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LogRecorderService extends Service {

    private static final String LOG_TAG = LogRecorderService.class.getSimpleName();
    /**
     * Preference key telling init which file to use next; init inverts the stored value each time
     * it runs.
     */
    private static final String WRITE_TO_FIRST_LOG_FILE = "WRITE_TO_FIRST_LOG_FILE";
    /**
     * Period in seconds of the repeating dump; the first dump runs with no delay.
     */
    private static final int TIMEOUT_SECONDS = 10;
    //constants
    public static final int MSG_CHANGE_LOG_LEVEL = 3;
    /**
     * Together with MSG_CHANGE_LOG_LEVEL, these are the what codes IncomingHandler handles, with
     * the new value carried in obj.
     */
    public static final int MSG_FILE_1_NAME_CHANGE = 4;
    public static final int MSG_FILE_2_NAME_CHANGE = 5;
    public static final int MSG_LOG_HEADER_CHANGE = 6;
    //object
    private final ScheduledExecutorService mScheduler = Executors.newScheduledThreadPool(1);
    /**
     * Handle of the current repeating dump; startTimer replaces it and cancelTimer cancels it.
     */
    private ScheduledFuture<?> mScheduledFuture = null;
    //members
    private LogType mLogType;
    private String mFileName1;
    private String mFileName2;
    private String mRootDirectory;
    /**
     * File the dumps are appended to, chosen once per start by init; file-name messages don't
     * change it.
     */
    private File mLogFile;
    //logcat text
    private String mLogStartText;
    //messenger
    private final Messenger mMessenger = new Messenger(new IncomingHandler());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any failure while reading extras or starting the timer stops the service, including the
        // NullPointerException from a null intent, which a sticky restart can deliver.
        try {
            //get log type
            mLogType = LogType.createFromId(intent.getIntExtra(Constants.LOG_TYPE_EXTRA, 0));
            //get cached directories for logs
            mFileName1 = intent.getStringExtra(Constants.LOG_FILE_NAME_EXTRA_1);
            mFileName2 = intent.getStringExtra(Constants.LOG_FILE_NAME_EXTRA_2);
            mRootDirectory = intent.getStringExtra(Constants.CACHED_DIRECTORY_EXTRA);
            mLogStartText = intent.getStringExtra(Constants.LOG_HEADER);
            //init params for service
            init();
            //start timer - interval is set by TIMEOUT_SECONDS
            startTimer();
        } catch (Exception e) {
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients get a Messenger that delivers their messages to IncomingHandler.
        return mMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelTimer only queues the cancellation, and shutdown still runs that queued task while
        // refusing new ones.
        cancelTimer();
        mScheduler.shutdown();
    }

    /**
     * start reapeting task for logcat save log file
     */
    private void startTimer() {
        // Cancelling first keeps a repeated start command from running two dump loops; false lets
        // a dump in progress finish.
        if (mScheduledFuture != null) {
            mScheduledFuture.cancel(false);
        }
        mScheduledFuture = mScheduler.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                saveLogFile();
            }
        }, 0, TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * stop repeated task
     */
    public void cancelTimer() {
        if (mScheduledFuture != null) {
            // The pool has one thread, so this task runs only after any dump in progress ends, and
            // cancel(true) stops later runs without cutting a dump off.
            mScheduler.execute(new Runnable() {

                @Override
                public void run() {
                    if (mScheduledFuture == null) {
                        return;
                    }
                    mScheduledFuture.cancel(true);
                }
            });
        }
    }

    /**
     * saving log file in background thread,
     * appends the current logcat output and clears logcat
     */
    private void saveLogFile() {
        Process logcat = null;
        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        try {
            // -d dumps the current buffer and exits, -v long prints each entry over several lines,
            // and *:X keeps every tag at level X or higher.
            logcat = Runtime.getRuntime().exec(String.format("logcat -d -v long *:%s", mLogType.getLogLetter()));
            InputStreamReader inputReader = new InputStreamReader(logcat.getInputStream());
            bufferedReader = new BufferedReader(inputReader);
            // The header starts every dump, so it appears before each ten-second chunk, not once
            // per file.
            StringBuilder stringBuilder = new StringBuilder(mLogStartText);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
            // Opened in append mode, so chunks accumulate until init empties the file on a later
            // start.
            FileWriter fileWriter = new FileWriter(mLogFile, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.append(stringBuilder.toString());
            // Closing the BufferedWriter flushes the text to the file; the second close in finally
            // does nothing for a writer that is already closed.
            closeWriter(bufferedWriter);
            closeWriter(fileWriter);
            closeReader(inputReader);
            closeReader(bufferedReader);
            // Clearing the buffer keeps the next dump to new lines only; waitFor holds this run
            // until the clear is done.
            Process clearLogcat = Runtime.getRuntime().exec("logcat -c");
            clearLogcat.waitFor();
            clearLogcat.destroy();
        } catch (Exception e) {
            // Failures are logged and swallowed, because an exception escaping the task would stop
            // every later scheduled run.
            ZLogger.e(LOG_TAG, "failed to save log file: " + e.getMessage());
        } finally {
            if (bufferedWriter != null) {
                closeWriter(bufferedWriter);
            }
            if (bufferedReader != null) {
                closeReader(bufferedReader);
            }
            if (logcat != null) {
                // Ends the logcat process if a failure left it running.
                logcat.destroy();
            }
        }
    }

    /**
     * Close failures are logged instead of thrown, so cleanup in finally can't replace the
     * original error.
     */
    private void closeWriter(Writer writer) {
        try {
            writer.close();
        } catch (Exception e) {
            ZLogger.e(LOG_TAG, "failed to close writer: " + e.getMessage());
        }
    }

    private void closeReader(Reader reader) {
        try {
            reader.close();
        } catch (Exception e) {
            ZLogger.e(LOG_TAG, "failed to close reader: " + e.getMessage());
        }
    }

    /**
     * initialize log recorder service
     * get log-1/log-2 file
     * create logs directory if not exists
     * empty it's content
     */
    private void init() {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(Constants.SHARED_PREFS_NAME, MODE_PRIVATE);
            // The default is true, so the first start ever writes to the first file; with the flag
            // inverted each time, starts use file 1, file 2, file 1, and so on.
            boolean wasLastWriteToFirstLogFile = sharedPreferences.getBoolean(WRITE_TO_FIRST_LOG_FILE, true);
            String fileName = (wasLastWriteToFirstLogFile ? mFileName1 : mFileName2);
            sharedPreferences.edit().putBoolean(WRITE_TO_FIRST_LOG_FILE, !wasLastWriteToFirstLogFile).apply();
            //create directory if not exists
            File cacheDirectory = new File(mRootDirectory, Constants.LOGS_CACHE_DIR);
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdirs();
            }
            mLogFile = new File(cacheDirectory, fileName);
            //delete content if file exists
            if (mLogFile.exists()) {
                // An existing file is truncated, so each start begins its file empty while the
                // other file keeps the previous run's logs.
                PrintWriter writer = new PrintWriter(mLogFile);
                writer.print("");
                writer.close();
            }
        } catch (Exception e) {
            ZLogger.e(LOG_TAG, "failed to init Log Recorder Service: " + e.getMessage());
        }
    }

    /**
     * imcoming messenger handler
     */
    private class IncomingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // The handler is created with the service, so it runs on the main thread; each change
            // takes effect on the next dump.
            switch (msg.what) {
                case MSG_CHANGE_LOG_LEVEL: {
                    // The sender must put a LogType object in obj, not its id, or this cast fails.
                    mLogType = (LogType) msg.obj;
                    break;
                }
                case MSG_FILE_1_NAME_CHANGE: {
                    // Only the stored name changes; mLogFile stays as init chose it, so the new
                    // name applies from the next start.
                    mFileName1 = (String) msg.obj;
                    break;
                }
                case MSG_FILE_2_NAME_CHANGE: {
                    mFileName2 = (String) msg.obj;
                    break;
                }
                case MSG_LOG_HEADER_CHANGE: {
                    mLogStartText = (String) msg.obj;
                    break;
                }
                default: {
                    // The base Handler ignores unknown codes.
                    super.handleMessage(msg);
                }
            }
        }
    }
}
