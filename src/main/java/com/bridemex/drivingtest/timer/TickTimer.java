package com.bridemex.drivingtest.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A clock that calls onTick every interval on the main thread and onFinish once millisInFuture
 * has passed. A millisInFuture of 0 sets no limit: the clock ticks until it is cancelled, which is
 * how the mock test counts its time up.
 */
public abstract class TickTimer {
    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTime;
    private long nextTick;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override public void run() {
            if (cancelled) return;
            long left = stopTime - SystemClock.elapsedRealtime();
            if (millisInFuture > 0 && left <= 0) {
                cancelled = true;
                onFinish();
                return;
            }
            onTick(millisInFuture > 0 ? left : 0);
            // Each tick is due a whole interval after the previous one was due, so late runs do
            // not add up.
            nextTick += interval;
            handler.postAtTime(this, nextTick);
        }
    };

    public TickTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized void start() {
        cancelled = false;
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        nextTick = SystemClock.uptimeMillis() + interval;
        handler.removeCallbacks(tick);
        handler.postAtTime(tick, nextTick);
    }

    public synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
