package com.dordatec.pollingmachanaim;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A job that runs again and again through PollingManager. Each run is scheduled only after the
 * previous one reported it finished, so runs never overlap; a run that never reports finished
 * ends the polling.
 */
public abstract class JobBase {

    private final Object mLock = new Object();
    private ScheduledFuture<?> mScheduledFuture;
    private long mInterval;
    private TimeUnit mTimeUnit;
    /**
     * Changes on every start and stop, so a run that finishes after them schedules nothing.
     */
    private int mGeneration;
    private boolean mIsRunning;

    /**
     * Does the job's work and calls listener.onJobFinished() when it is done (on any thread).
     */
    protected abstract void executeJob(OnJobFinishedListener listener);

    /**
     * Runs the job after initialDelay, then interval after each finished run, until stopJob.
     * Starting a running job restarts it with the new timing.
     */
    public void startJob(long initialDelay, long interval, TimeUnit unit) {
        synchronized (mLock) {
            cancelScheduled();
            mGeneration++;
            mInterval = interval;
            mTimeUnit = unit;
            mIsRunning = true;
            schedule(initialDelay, mGeneration);
        }
    }

    /**
     * Cancels the pending run. A run already under way may still finish, but no next run follows.
     */
    public void stopJob() {
        synchronized (mLock) {
            mGeneration++;
            mIsRunning = false;
            cancelScheduled();
        }
    }

    private void schedule(long delay, final int generation) {
        mScheduledFuture = PollingManager.getInstance().register(new Runnable() {
            @Override
            public void run() {
                executeJob(new OnJobFinishedListener() {
                    private boolean mFinished = false;

                    @Override
                    public void onJobFinished() {
                        synchronized (mLock) {
                            // One next run per finished run, and none after a stop or restart.
                            if (mFinished || !mIsRunning || generation != mGeneration) {
                                return;
                            }
                            mFinished = true;
                            schedule(mInterval, generation);
                        }
                    }
                });
            }
        }, delay, mTimeUnit);
    }

    private void cancelScheduled() {
        if (mScheduledFuture != null) {
            mScheduledFuture.cancel(false);
            mScheduledFuture = null;
        }
    }

    public interface OnJobFinishedListener {
        void onJobFinished();
    }
}
