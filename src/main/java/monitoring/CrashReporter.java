package monitoring;

import com.google.firebase.perf.FirebasePerformance;

/**
 * The app's performance monitoring, which collects only with the user's consent.
 */
public class CrashReporter {
    private static CrashReporter instance;

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void setCollectionEnabled(boolean enabled) {
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(enabled);
    }
}
