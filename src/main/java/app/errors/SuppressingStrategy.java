/*
 * Overrides Kotlin's addSuppressed hook. When the platform API level is 19 or higher, the
 * Throwable's own addSuppressed is used; below that, the superclass handles it. The level is read
 * once, by reflection, in the static initializer of AndroidVersion.
 */
package app.errors;

import kotlin.internal.PlatformImplementations;

public class SuppressingStrategy extends PlatformImplementations {

    @Override
    public void addSuppressed(Throwable cause, Throwable exception){
        if (isAtLeastSdk(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    // An unknown SDK version counts as new enough
    private final boolean isAtLeastSdk(int i) {
        Integer num = AndroidVersion.instance.sdkVersion;
        return num == null || num.intValue() >= i;
    }

    private static final class AndroidVersion {

        public static final AndroidVersion instance = new AndroidVersion();
        public static final Integer sdkVersion;

        static {
            Integer g;
            try {
                // Where the class or field is absent, the lookup throws, is caught, and leaves g
                // null.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                g = obj instanceof Integer ? (Integer) obj : null;
                } catch (Throwable th) {
                    g = null;
                }
            // Only positive levels are kept. Zero, negative or missing values become null; for
            // example, SDK_INT 0 yields null, which then passes every isAtLeastSdk check.
            sdkVersion = (g == null || ((g.intValue() > 0 ? 1 : (g.intValue() == 0 ? 0 : -1)) <= 0) == true) ? null : g;
        }
    }
}
