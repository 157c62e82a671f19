/*
 * Exercises the log recorder, the logger and the polling scheduler through their own calls,
 * without logging in or a server. The recorder test keeps one fixed order: file names and mail
 * details are set, the service is enabled and started by hand, and logs are sent plain. A file is
 * written, the logs are sent zipped, and finally recording is disabled. The logger test reads the
 * host's captured log lines. The polling test counts the runs of a job that reports finishing and
 * of one that never does.
 */
package com.talmero.emerald.jobs;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dordatec.logrecorder.LogRecorder;
import com.dordatec.logrecorder.LogRecorderService;
import com.dordatec.logrecorder.ZLogger;
import com.dordatec.pollingmachanaim.JobBase;
import com.dordatec.pollingmachanaim.PollingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library-like parts (com.dordatec): the log recorder, ZLogger and the polling scheduler,
 * through their public API.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksLibraryTest {

    @Test
    public void theLogRecorderRecordsIntoTwoFilesAndSendsThemPlainOrZipped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // initInstance must come before getInstance; the setters that follow give the names that
        // the service and the mail intent then use.
        LogRecorder.initInstance(app);
        LogRecorder recorder = LogRecorder.getInstance();
        recorder.setFirstLogsFileName("emerald_1.txt");
        recorder.setSecondLogsFileName("emerald_2.txt");
        recorder.setEmailInfo("qa@northplant.example", "Emerald logs", "Logs attached");

        // Enabling starts the recording service with the file names; it makes the logs folder.
        recorder.enabledLogRecorderService();
        // Enabling only asks for the service; the last started intent is taken and checked to
        // resolve against the manifest.
        Intent start = lastStartedService(app);
        assertEquals("emerald_1.txt", start.getStringExtra("LOG_FILE_NAME_EXTRA_1"));
        assertNotNull(app.getPackageManager().resolveService(start, 0));
        // The service is run by hand with that intent; the file list is still empty afterwards and
        // fills only once sending is asked for.
        Robolectric.buildService(LogRecorderService.class, start).create().startCommand(0, 1).destroy();
        assertTrue(recorder.getLogFiles().isEmpty());

        AtomicReference<Intent> sent = new AtomicReference<>();
        // With false the files go as they are; the intent is read on the next line without
        // waiting, so this callback must already have run.
        recorder.requestSendLogsIntent(false, sent::set);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.get().getAction());
        assertEquals("qa@northplant.example", sent.get().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        ArrayList<Uri> files = sent.get().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // the mail app gets the files through the app's provider, with leave to read them
        assertEquals("content", files.get(0).getScheme());
        assertTrue((sent.get().getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("emerald_1.txt", files.get(0).getLastPathSegment());
        assertEquals("emerald_2.txt", files.get(1).getLastPathSegment());
        // Sending produced both files, which the write below relies on.
        assertEquals(2, recorder.getLogFiles().size());
        // Gives the first file content before the zipped send.
        try (FileOutputStream out = new FileOutputStream(recorder.getLogFiles().get(0))) {
            out.write("E/Emerald: request failed".getBytes());
        }

        CountDownLatch zipped = new CountDownLatch(1);
        // The zipped send calls back later, so a latch waits up to five seconds for it.
        recorder.requestSendLogsIntent(true, intent -> {
            sent.set(intent);
            zipped.countDown();
        });
        assertTrue(zipped.await(5, TimeUnit.SECONDS));
        Uri zip = (Uri) sent.get().getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        List<String> entries = new ArrayList<>();
        // The zip is read back through the content resolver, the way a receiving app opens the
        // URI.
        try (ZipInputStream in = new ZipInputStream(app.getContentResolver().openInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                entries.add(entry.getName());
            }
        }
        // Exactly two entries, named after the two files, show the archive holds each file under
        // its own name.
        assertEquals(2, entries.size());
        assertTrue(entries.contains("emerald_1.txt") && entries.contains("emerald_2.txt"));

        // Disabling stops the service and removes what was recorded; sending is refused.
        recorder.disabledLogRecorderService();
        assertTrue(recorder.getLogFiles().isEmpty());
        // The send must throw; reaching the next line means it did not.
        try {
            recorder.requestSendLogsIntent(false, sent::set);
            throw new AssertionError("sent logs after they were removed");
        } catch (Exception e) {
            assertEquals("Logging is disabled", e.getMessage());
        }
    }

    /**
     * Drains the queue of started services and keeps the last one, or null when none was started.
     */
    private static Intent lastStartedService(Application app) {
        Intent last = null;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            last = intent;
        }
        return last;
    }

    @Test
    public void zLoggerDropsAllButErrorsUntilDebugIsSet() {
        // With DEBUG off, the debug line is dropped while the error line still goes out.
        ZLogger.d("Emerald", "hidden");
        ZLogger.e("Emerald", "failed");
        ZLogger.DEBUG = true;
        // DEBUG is static, so finally resets it for other tests even if logging throws.
        try {
            ZLogger.i("Emerald", "shown");
        } finally {
            ZLogger.DEBUG = false;
        }
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Emerald")) {
            messages.add(item.type + " " + item.msg);
        }
        // Exactly two lines in this order: the error from before DEBUG was set, then the info from
        // while it was on.
        assertEquals(List.of(Log.ERROR + " failed", Log.INFO + " shown"), messages);
    }

    @Test
    public void aJobRunsAgainOnlyAfterItsRunFinishedAndStopsWhenStopped() throws Exception {
        CountDownLatch once = new CountDownLatch(1);
        // A one-off registration on the shared PollingManager must run within two seconds.
        PollingManager.getInstance().register(once::countDown, 20, TimeUnit.MILLISECONDS);
        assertTrue(once.await(2, TimeUnit.SECONDS));

        AtomicInteger finishing = new AtomicInteger();
        JobBase polling = new JobBase() {
            @Override
            protected void executeJob(OnJobFinishedListener listener) {
                finishing.incrementAndGet();
                listener.onJobFinished();
            }
        };
        AtomicInteger hanging = new AtomicInteger();
        JobBase stuck = new JobBase() {
            @Override
            protected void executeJob(OnJobFinishedListener listener) {
                hanging.incrementAndGet();
            }
        };
        // Both jobs start at once and repeat every 20 ms, but a job comes around again only after
        // its listener is called.
        polling.startJob(0, 20, TimeUnit.MILLISECONDS);
        stuck.startJob(0, 20, TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        polling.stopJob();
        stuck.stopJob();
        // The count taken at stop must be unchanged 200 ms later, showing that stopJob ended
        // further runs.
        int runs = finishing.get();
        Thread.sleep(200);

        // 300 ms at 20 ms intervals allows about 15 runs; requiring only 3 leaves room for a slow
        // host.
        assertTrue("runs: " + runs, runs >= 3);
        assertEquals(runs, finishing.get());
        // The stuck job ran once: never calling onJobFinished kept it from being scheduled again.
        assertEquals(1, hanging.get());
    }
}
