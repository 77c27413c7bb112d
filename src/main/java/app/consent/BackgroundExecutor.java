/*
 * Process-wide holder for one background thread pool. INSTANCE is the only instance, and
 * ExecutorFactory builds the pool on the first execute call; every later task reuses that pool.
 */
package app.consent;

import java.util.concurrent.ThreadPoolExecutor;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BackgroundExecutor {

    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    private static final Lazy executor = LazyKt.lazy(ExecutorFactory.INSTANCE);

    private BackgroundExecutor() {
    }

    private final ThreadPoolExecutor getExecutor() {
        return (ThreadPoolExecutor) executor.getValue();
    }

    public final void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }
}
