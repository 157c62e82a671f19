/*
 * Runs execute() over and over with a fixed delay, on the main looper or on a given thread's
 * looper; run() calls execute() and then posts itself again.
 */
package com.talmero.emerald.polling.schedules;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public abstract class SchedulerHandler extends Handler implements Runnable {

    private boolean isCancel;
    private final long mDelayMillis;

    public SchedulerHandler(long delayMillis) {
        super(Looper.getMainLooper());
        mDelayMillis = delayMillis;
    }

    public SchedulerHandler(long delayMillis, HandlerThread handlerThread) {
        super(handlerThread.getLooper());
        mDelayMillis = delayMillis;
    }

    public void start() {
        isCancel = false;
        post(this);
    }

    public void start(long delayOnStart) {
        isCancel = false;
        postDelayed(this, delayOnStart);
    }

    public void stop() {
        isCancel = true;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        // The flag ends the loop even when stop() is called from inside execute(), because the
        // repost that follows would otherwise outlive removeCallbacks.
        if (isCancel) {
            return;
        }
        execute();
        postDelayed(this, mDelayMillis);
    }

    protected abstract void execute();
}
