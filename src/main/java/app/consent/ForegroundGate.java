/*
 * Runs a callback once the app can be treated as being in the foreground. runWhenReady calls it at
 * once when the app's main process is listed with foreground importance. Otherwise it registers a
 * lifecycle listener on the Application that fires the callback on the next activity resume and
 * then removes itself. The singleton holds no state; each pending wait lives only in its own
 * listener.
 */
package app.consent;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.app.Activity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ForegroundGate {

    public static final ForegroundGate instance = new ForegroundGate();

    public interface Callback {
        void onReady();
    }

    private ForegroundGate() {
    }

    public final void runWhenReady(Application application, Callback callback) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // In the immediate case the callback runs on the calling thread before runWhenReady
        // returns.
        if (ForegroundGate.instance.isForegroundProcess(application)) {
            callback.onReady();
        } else {
            // Each call registers its own listener, so several pending calls each fire their
            // callback on the same resume.
            application.registerActivityLifecycleCallbacks(new ForegroundGate.ForegroundResumeListener(application, callback));
        }
    }

    /**
     * True only when ActivityManager lists a running process whose name equals the package name
     * and whose importance is foreground. A missing service or a null process list counts as not
     * foreground, so the caller falls back to waiting for a resume.
     */
    private final boolean isForegroundProcess(Application application) {
        Object systemService = application.getSystemService(Context.ACTIVITY_SERVICE);
        if (systemService == null) {
            return false;
        }
        if (!(systemService instanceof ActivityManager)) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) systemService).getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        String packageName = application.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "application.packageName");
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && Intrinsics.areEqual(info.processName, packageName)) {
                return true;
            }
        }
        return false;
    }

    public static final class ForegroundResumeListener implements Application.ActivityLifecycleCallbacks {
        final Application application;
        final ForegroundGate.Callback callback;

        ForegroundResumeListener(Application application, ForegroundGate.Callback callback) {
            this.application = application;
            this.callback = callback;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Unregistering before calling back makes this listener fire at most once, even if the
            // callback leads to more resumes.
            application.unregisterActivityLifecycleCallbacks(this);
            callback.onReady();
        }

        /**
         * The remaining lifecycle events only check their arguments and otherwise do nothing.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(outState, "outState");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }
    }
}
