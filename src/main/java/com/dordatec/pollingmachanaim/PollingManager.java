/*
 * Lazily creates one shared ScheduledThreadPoolExecutor with four core threads and lets callers
 * schedule one-shot delayed tasks on it. Each call returns the ScheduledFuture, which callers can
 * use to cancel the task or wait for it.
 */
package com.dordatec.pollingmachanaim;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PollingManager {

    private static PollingManager msInstance;
    private static final int CORE_POOL_SIZE = 4;
    private final ScheduledThreadPoolExecutor mScheduledThreadPoolExecutor;

    public static PollingManager getInstance() {
        if (msInstance == null) {
            msInstance = new PollingManager();
        }
        return msInstance;
    }

    private PollingManager() {
        mScheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE);
    }


    /**
     * Runs r once after the given delay and does not repeat it.
     */
    public ScheduledFuture<?> register(Runnable r, long time, TimeUnit unit) {
        return mScheduledThreadPoolExecutor.schedule(r, time, unit);
    }
}
