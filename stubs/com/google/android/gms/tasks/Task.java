package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' Task (play-services-tasks, which no registry here serves): the
 * answer of a Firebase stand-in call. The stand-ins work locally, so a task is complete when it is
 * handed out; its listeners still run later, on the main thread, as the real ones do.
 */
public class Task<TResult> {
    private final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    /** The stand-ins only hand out tasks that completed with a result. */
    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
