// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk;

/** The SDK's logger: android.util.Log under one tag. */
public final class Log {
    private static final String TAG = "Didomi";

    private Log() {
    }

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        android.util.Log.e(TAG, message, throwable);
    }

    public static void i(String message) {
        android.util.Log.i(TAG, message);
    }

    public static void v(String message) {
        android.util.Log.v(TAG, message);
    }

    public static void w(String message) {
        android.util.Log.w(TAG, message);
    }
}
