package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Tasks: makes the completed tasks that the Firebase stand-ins hand out.
 */
public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }
}
